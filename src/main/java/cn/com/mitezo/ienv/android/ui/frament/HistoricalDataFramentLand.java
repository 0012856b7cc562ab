/*
 * Shows one device's wind speed and temperature on a single line chart, with wind on the left axis
 * and temperature on the right, either replaying stored records or tracing live readings. On
 * creation and on each re-show it loads the settings row and the per-device row, inserting
 * defaults if absent, then either plots stored rows through setHistoryData or seeds extrema and
 * starts feedMultiple's timer. Live EventBus readings update the latest values, extrema, axis
 * ranges and alarm lines, and each timer tick posts addEntry to mHandler to append them. A
 * broadcast receiver and onDestroyView stop the timer.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.app.DemoBase;
import cn.com.mitezo.ienv.android.app.MyApplication;
import cn.com.mitezo.ienv.android.db.DeviceNoteSetting;
import cn.com.mitezo.ienv.android.db.DeviceTimeBean;
import cn.com.mitezo.ienv.android.db.DeviceTimeBean_Table;
import cn.com.mitezo.ienv.android.db.DeviceWindSpeed;
import cn.com.mitezo.ienv.android.db.DeviceWindSpeed_Table;
import cn.com.mitezo.ienv.android.ui.act.MainTabActivity;
import cn.com.mitezo.ienv.android.ui.view.MyMarkerView;
import cn.com.mitezo.ienv.android.ui.view.MyYAxisValueTemperatureFormatter;
import cn.com.mitezo.ienv.android.ui.view.MyYAxisValueWindSpeedFormatter;
import cn.com.mitezo.ienv.android.utils.BluetoothHelper;
import cn.com.mitezo.ienv.android.utils.PostDataEvent;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.raizlabs.android.dbflow.sql.language.Select;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Listens to its own chart's value selection, registered in onCreateView. The fields below are
 * shared between the lifecycle callbacks, the EventBus handler and the timer ticks; the timer
 * thread never touches the chart itself and only posts work to mHandler.
 */
public class HistoricalDataFramentLand extends DemoBase implements
        OnChartValueSelectedListener {
    /**
     * Root returned by onCreateView and the view that ButterKnife searches for the bound ids.
     */
    private View view;

    /**
     * Bound by ButterKnife.bind in onCreateView and cleared by ButterKnife.unbind in
     * onDestroyView; the fields are package-visible because the binder class assigns them
     * directly, and they are null before binding and after unbinding.
     */
    @Bind(R.id.logger_name_tv)
    TextView loggerNameTv;//report_name
    @Bind(R.id.wind_speed_tv)
    TextView windSpeedTv;
    @Bind(R.id.temperature_tv)
    TextView temperatureTv;
    /**
     * Same view as mChart, which onCreateView also fetches by this id; all chart work goes through
     * mChart.
     */
    @Bind(R.id.chart1)
    LineChart chart1;
    @Bind(R.id.record_frequency_tv)
    TextView recordFrequencyTv;
    @Bind(R.id.record_count_tv)
    TextView recordCountTv;
    @Bind(R.id.wind_speed_max_tv)
    TextView windSpeedMaxTv;
    @Bind(R.id.temperature_max_tv)
    TextView temperatureMaxTv;
    @Bind(R.id.wind_speed_min_tv)
    TextView windSpeedMinTv;
    @Bind(R.id.temperature_min_tv)
    TextView temperatureMinTv;
    @Bind(R.id.wind_speed_high_alarm_tv)
    TextView windSpeedHighAlarmTv;
    @Bind(R.id.temperature_high_alarm_tv)
    TextView temperatureHighAlarmTv;
    @Bind(R.id.wind_speed_low_alarm_tv)
    TextView windSpeedLowAlarmTv;
    @Bind(R.id.temperature_low_alarm_tv)
    TextView temperatureLowAlarmTv;

    /**
     * Holds the last converted reading of whichever quantity the latest event carried;
     * temperatureAndWindSpeed compares it against that quantity's extrema.
     */
    private float default_event_msg = 0.0f;//风速和温度事件接收的数据;
    /**
     * Rows loaded by setHistoryData when the stored count is at most 10000; larger counts use a
     * local list instead.
     */
    private List<DeviceWindSpeed> deviceWindSpeeds;

    private LineChart mChart;
    /**
     * Wind speed axis: dataset 0 depends on it, its range follows the wind extrema with a floor of
     * 0, and ll3 and ll4 are drawn on it.
     */
    private YAxis leftAxis;
    /**
     * Temperature axis: dataset 1 depends on it, its range is the extrema plus and minus 1 with no
     * floor, and ll1 and ll2 are drawn on it.
     */
    private YAxis rightAxis;
    /**
     * Temperature low-alarm line; ll2 is the high one. Both are rebuilt as new objects each time
     * the limits are redrawn.
     */
    private LimitLine ll1;
    private LimitLine ll2;
    /**
     * Wind speed low-alarm line; ll4 is the high one.
     */
    private LimitLine ll3;
    private LimitLine ll4;
    /**
     * The settings row, queried without a filter and so shared by every device: display units,
     * record frequency and alarm thresholds, all as strings. Thresholds are converted here as if
     * stored in ℃ and m/s.
     */
    private DeviceNoteSetting deviceNoteSetting;
    /**
     * Per-device row keyed by MainTabActivity.device_address; only report_name is read and written
     * here.
     */
    private DeviceTimeBean deviceTimeBean;

    //温度和风速相关的初始化参数
    private float temperature_value;//温度值
    private float windSpeed_value;//风速值
    private float max_temperature_value = 0;//温度最大值
    private float min_temperature_value = 0;//温度最小值
    /**
     * Stays true until the first reading seeds both max and min. Without it both would start at 0,
     * and readings of 20 to 25, for example, would leave the minimum at 0.
     */
    private boolean first_temperature = true;
    private boolean first_windSpeed = true;
    private float max_windSpeed_value = 0;//风速最大值
    private float min_windSpeed_value = 0;//风速最小值
    /**
     * Ticks appended since live mode started. It is incremented after each addEntry and shown in
     * recordCountTv; it is not read from the database.
     */
    private long total_record_number = 0;

    /**
     * Number of chart points kept visible while scrolling; every branch of feedMultiple sets it to
     * 1000.
     */
    private int visibleXCount = 1000;
    /**
     * Live sampling timer and its task. Both are nulled together when stopped, and onHiddenChanged
     * restarts live mode only when both are null.
     */
    private Timer timer;
    /**
     * Receives each tick from the timer thread so that addEntry runs on this handler's thread and
     * not on the timer's; onDestroyView empties its queue.
     */
    private final Handler mHandler = new Handler();
    private TimerTask timerTask;
    private float left_max_windSpeed_value;//从左向右时左边y轴风速最大值
    private float left_min_windSpeed_value;//从左向右时左边y轴风速最小值
    private float right_max_temperature_value;//从左向右时右边y轴温度最大值
    private float right_min_temperature_value;//从左向右时右边y轴温度最小值

    /**
     * Set from MainTabActivity.windSpeedAndtemperature when live mode starts;
     * temperatureAndWindSpeed converts incoming readings into these units.
     */
    private String temperatureUnit_value;//当前切换温度单位
    private String windSpeedUnit_value;//当前切换风速单位


    /**
     * Plain factory with no arguments bundle; every input comes from the database and from static
     * fields of MainTabActivity and MyApplication.
     */
    public static HistoricalDataFramentLand newInstance() {
        return new HistoricalDataFramentLand();
    }

    /**
     * Builds and configures the chart. Only when MainTabActivity.flag is 2 does it then fill the
     * chart, in one of two modes chosen by MyApplication.light_switch and the stored record count,
     * and set the logger name label. With any other flag the view is returned with an empty chart
     * and the labels keep their layout text.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.history_frament_layout_land, null);
        // Must run before any bound TextView is used; it assigns the fields through
        // HistoricalDataFramentLand$$ViewBinder, which fails if a required id is missing from the
        // layout.
        ButterKnife.bind(this, view);
        //注册广播，用于停止定时器或蓝牙断开后停止实时数据
        getActivity().registerReceiver(mRealTimeDataLandUpdateReceiver, BluetoothHelper.makeGattUpdateIntentFilter());
        // Same view as the bound chart1.
        mChart = (LineChart) view.findViewById(R.id.chart1);
        // Routes taps to onValueSelected, which recenters the chart on the tapped point.
        mChart.setOnChartValueSelectedListener(this);

        // no description text
        mChart.setDescription("");
        mChart.setNoDataTextDescription("You need to provide data for the chart.");

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setDragEnabled(true);
        mChart.setScaleXEnabled(true);
        // Vertical scaling is off because the code sets the axis ranges explicitly from the
        // extrema; only horizontal zoom is allowed.
        mChart.setScaleYEnabled(false);

        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);

        mChart.setPinchZoom(true);

        mChart.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Marker shown for highlighted values, inflated from custom_marker_view.
        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);

        // set the marker to the chart
        mChart.setMarkerView(mv);
        // From here on onEventMainThread receives each PostDataEvent; onDestroyView unregisters
        // it.
        EventBus.getDefault().register(this);

        // Takes the first settings row with no filter, so one settings row serves all devices.
        deviceNoteSetting = new Select().from(DeviceNoteSetting.class)
                .querySingle();
        // Per-device row for the currently selected device address.
        deviceTimeBean = new Select().from(DeviceTimeBean.class)
                .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address))
                .querySingle();
        // Inserts defaults when no settings row exists. These are the same values the alarm labels
        // fall back to in windSpeedAndtemperatureAlarm, for example 10.0 m/s shown as 36.0 km/h.
        if (deviceNoteSetting == null) {
            deviceNoteSetting = new DeviceNoteSetting();
            deviceNoteSetting.wind_speed_unit = "m/s";
            deviceNoteSetting.temperature_unit = "℃";
            deviceNoteSetting.record_frequency = "";
            deviceNoteSetting.end_time = "23:59:59";
            deviceNoteSetting.w_highalarm_number = "10.0";
            deviceNoteSetting.w_lowalarm_number = "1.0";
            deviceNoteSetting.t_highalarm_number = "30.0";
            deviceNoteSetting.t_lowalarm_number = "10.0";
            deviceNoteSetting.insert();
        }

        // An empty report_name here makes the logger-name block below generate and store a name.
        if (deviceTimeBean == null) {
            deviceTimeBean = new DeviceTimeBean();
            deviceTimeBean.device_address = MainTabActivity.device_address;
            deviceTimeBean.start_time = "";
            deviceTimeBean.pdf_end_time = "";
            deviceTimeBean.report_name = "";
            deviceTimeBean.broken_line_image = "";
            deviceTimeBean.insert();
        }

        mChart.getLegend();
        mChart.getLegend().setEnabled(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(12f);//X轴文字大小
        xAxis.setTextColor(Color.parseColor("#f8ab2c"));//文字颜色
        xAxis.setDrawGridLines(true);//是否绘制网格线
        xAxis.setDrawAxisLine(true);//是否绘制轴线
        xAxis.setSpaceBetweenLabels(1);//设置标签间隔
        xAxis.setAxisLineWidth(2f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置位置

        //左边的Y轴
        leftAxis = mChart.getAxisLeft();
        // Left axis is the wind speed axis; its text and line color string match dataset 0 as
        // built in setHistoryData.
        leftAxis.setTextColor(Color.parseColor("#359ec7"));//文字颜色
        leftAxis.setDrawGridLines(true);//是否绘制网格线
        leftAxis.setGranularityEnabled(true);//设置最小间隔 防止当放大时出现重复标签
        leftAxis.setAxisLineWidth(2f);
        leftAxis.setAxisLineColor(Color.parseColor("#359ec7"));//设置Y轴线颜色
        leftAxis.setSpaceTop(15f);//设置Y轴最大值与最小值距离图表最上下的百分比

        //右边的Y轴
        rightAxis = mChart.getAxisRight();
        // Right axis is the temperature axis; its color string matches dataset 1.
        rightAxis.setTextColor(Color.parseColor("#f8ab2c"));//文字颜色
        rightAxis.setDrawGridLines(true);
        rightAxis.setDrawZeroLine(false);//设置y轴上0基线不绘制
        rightAxis.setGranularityEnabled(false);//不设置最小间隔
        rightAxis.setAxisLineWidth(2f);
        rightAxis.setAxisLineColor(Color.parseColor("#f8ab2c"));//设置Y轴线颜色
        rightAxis.setSpaceTop(15f);//设置Y轴最大值与最小值距离图表最上下的百分比

        // Any other flag skips all data loading and the logger-name block, so nothing below runs.
        if (MainTabActivity.flag == 2) {//正在记录数据的时候
            //判断记录数据的状态，是正常存数据，还是当前为下载数据后，此时需要显示的是下载数据
            String record_count = BluetoothHelper.getSQL(DeviceWindSpeed.class, 5, MainTabActivity.device_address);
            // History mode needs live mode off and at least one stored record. With light_switch
            // off and zero records neither branch runs, and only the logger name is set.
            if (!MyApplication.light_switch && Integer.valueOf(record_count) > 0) {//显示的是下载数据
                String wind_speed_unit = deviceNoteSetting.wind_speed_unit;
                String temperature_unit = deviceNoteSetting.temperature_unit;
                // Plots every stored point first; the axis ranges, labels and limit lines are set
                // afterwards.
                setHistoryData(record_count, wind_speed_unit, temperature_unit);
                if (MainTabActivity.flag == 2 && !MyApplication.light_switch) {
                    //获取在数据库中存放的峰值
                    String wind_speed_max = BluetoothHelper.getSQL(DeviceWindSpeed.class, 1, MainTabActivity.device_address);
                    // Query codes 1 to 4 return the stored wind and temperature max and min as
                    // strings. They are converted from m/s and ℃ in the same way as each plotted
                    // point.
                    String wind_speed_min = BluetoothHelper.getSQL(DeviceWindSpeed.class, 2, MainTabActivity.device_address);
                    float wind_speed_max_float = 0.0f;
                    float wind_speed_min_float = 0.0f;

                    //初始化从左边Y轴的风速最大值
                    if (wind_speed_unit.equals("m/s")) {
                        // Conversion truncates to one decimal as floor(v × factor × 10) / 10. For
                        // example 2.345 m/s in km/h is 2.345 × 3.6 = 8.442; × 10 = 84.42, floor
                        // gives 84, so the result is 8.4. The double result goes through a string
                        // back to a float.
                        wind_speed_max_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(wind_speed_max) * 10) / 10));
                        wind_speed_min_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(wind_speed_min) * 10) / 10));
                    } else if (wind_speed_unit.equals("km/h")) {
                        wind_speed_max_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(wind_speed_max) * 3.6 * 10) / 10));
                        wind_speed_min_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(wind_speed_min) * 3.6 * 10) / 10));
                    } else if (wind_speed_unit.equals("ft/min")) {
                        // ft/min drops the decimal entirely: 1.0 m/s × 196.85 = 196.85, floored to
                        // 196.0.
                        wind_speed_max_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(wind_speed_max) * 196.85)));//保留整数位
                        wind_speed_min_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(wind_speed_min) * 196.85)));
                    } else if (wind_speed_unit.equals("knots")) {
                        wind_speed_max_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(wind_speed_max) * 1.943 * 10) / 10));
                        wind_speed_min_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(wind_speed_min) * 1.943 * 10) / 10));
                    } else if (wind_speed_unit.equals("mph")) {
                        wind_speed_max_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(wind_speed_max) * 2.237 * 10) / 10));
                        wind_speed_min_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(wind_speed_min) * 2.237 * 10) / 10));
                    }
                    // The axis spans one unit beyond the extremes, and the minimum is clamped at 0
                    // when the low value is 1 or less. A min of 0.6 gives 0 and a min of 3.2 gives
                    // 2.2. An unknown unit leaves both values at 0, giving a range of 0 to 1.
                    leftAxis.setAxisMaxValue(wind_speed_max_float + 1);//最大值
                    if (wind_speed_min_float > 1) {
                        leftAxis.setAxisMinValue(wind_speed_min_float - 1);//最小值
                    } else {
                        leftAxis.setAxisMinValue(0);//最小值
                    }

                    //初始化最大最小值
                    String temperature_max = BluetoothHelper.getSQL(DeviceWindSpeed.class, 3, MainTabActivity.device_address);
                    String temperature_min = BluetoothHelper.getSQL(DeviceWindSpeed.class, 4, MainTabActivity.device_address);
                    float temperature_max_float = 0.0f;
                    float temperature_min_float = 0.0f;

                    //初始化右边Y轴的温度最大值
                    if (temperature_unit.equals("℃")) {
                        temperature_max_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(temperature_max) * 10) / 10));
                        temperature_min_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(temperature_min) * 10) / 10));
                    } else if (temperature_unit.equals("℉")) {
                        // Fahrenheit is c × 1.8 + 32, floored to one decimal: 25.0 ℃ gives 77.0 ℉.
                        temperature_max_float = Float.valueOf(String.valueOf(Math.floor((Float.valueOf(temperature_max) * 1.8 + 32) * 10) / 10));
                        temperature_min_float = Float.valueOf(String.valueOf(Math.floor((Float.valueOf(temperature_min) * 1.8 + 32) * 10) / 10));
                    }
                    rightAxis.setAxisMaxValue(temperature_max_float + 1);//最大值
                    // The temperature minimum is not clamped, so a low of -5.0 gives an axis
                    // minimum of -6.0.
                    rightAxis.setAxisMinValue(temperature_min_float - 1);//最小值
                    //初始化最大值最小值和数据记录条数
                    windSpeedMaxTv.setText(wind_speed_max_float + "");//风速最大值
                    windSpeedMinTv.setText(wind_speed_min_float + "");//风速最小值
                    temperatureMaxTv.setText(temperature_max_float + "");//温度最大值
                    temperatureMinTv.setText(temperature_min_float + "");//温度最小值
                    // Shows the count string exactly as returned, not a recount of plotted points;
                    // above 40000 setHistoryData plots nothing while this label still shows the
                    // total.
                    recordCountTv.setText(record_count);//记录数据条数

                    // The formatters are built with the unit strings from settings, so axis labels
                    // follow the units selected there.
                    YAxisValueFormatter custom_wind_speed = new MyYAxisValueWindSpeedFormatter(wind_speed_unit);
                    leftAxis.setValueFormatter(custom_wind_speed);
                    YAxisValueFormatter custom_temperature = new MyYAxisValueTemperatureFormatter(temperature_unit);
                    rightAxis.setValueFormatter(custom_temperature);
                    // Redraws the alarm labels and limit lines from settings in the same units,
                    // replacing any lines left over from live mode.
                    historyWindSpeedAndtemperatureAlarm(wind_speed_unit, temperature_unit);
                }

            } else if (MyApplication.light_switch) {
                // Live mode: the latest reading and its units come from the static
                // MainTabActivity.windSpeedAndtemperature, and later readings arrive as events.
                temperature_value = MainTabActivity.windSpeedAndtemperature.getTemperature_float();
                windSpeed_value = MainTabActivity.windSpeedAndtemperature.getWind_speed_float();
                windSpeedUnit_value = MainTabActivity.windSpeedAndtemperature.getWind_speed_unit();
                temperatureUnit_value = MainTabActivity.windSpeedAndtemperature.getTemperature_unit();
                // Seeds both extrema and a ±1 axis range from the current reading; a temperature
                // of 22.0 gives an axis from 21.0 to 23.0.
                if (first_temperature) {
                    max_temperature_value = temperature_value;
                    min_temperature_value = temperature_value;
                    first_temperature = false;
                    rightAxis.setAxisMaxValue(temperature_value + 1);//最大值
                    rightAxis.setAxisMinValue(temperature_value - 1);//最小值
                }
                if (first_windSpeed) {
                    max_windSpeed_value = windSpeed_value;
                    min_windSpeed_value = windSpeed_value;
                    first_windSpeed = false;
                    leftAxis.setAxisMaxValue(windSpeed_value + 1);//最大值
                    // Same 0 floor as the history branch: 0.7 m/s gives an axis from 0 to 1.7.
                    if (windSpeed_value > 1) {
                        leftAxis.setAxisMinValue(windSpeed_value - 1);//最小值
                    } else {
                        leftAxis.setAxisMinValue(0);//最小值
                    }
                }
                YAxisValueFormatter custom_wind_speed = new MyYAxisValueWindSpeedFormatter(windSpeedUnit_value);
                leftAxis.setValueFormatter(custom_wind_speed);
                YAxisValueFormatter custom_temperature = new MyYAxisValueTemperatureFormatter(temperatureUnit_value);
                rightAxis.setValueFormatter(custom_temperature);
                // Starts sampling: replaces the chart data with an empty LineData and schedules
                // ticks at the configured record frequency.
                feedMultiple(2);
            }
            // Re-reads the per-device row after any insert above, then fills report_name if it is
            // still empty.
            deviceTimeBean = new Select().from(DeviceTimeBean.class)
                    .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address))
                    .querySingle();
            String log_name_text = deviceTimeBean.report_name;
            if (log_name_text.equals("")) {//如果没有数据
                // The generated name is the saved device name followed by a 14-digit
                // yyyyMMddHHmmss timestamp.
                Date date = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                String time = simpleDateFormat.format(date);
                SharedPreferences deviceName_sharedPreferences = getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE);
                // A missing preference yields an empty device name, which leaves only the
                // timestamp.
                String device_name = deviceName_sharedPreferences.getString("device_name", "");
                //将Logger Name的值换成 + 设备名称 + 时间
                log_name_text = device_name + time;
                // Caps the name at 21 UTF-8 bytes. A 12-byte device name plus the 14-digit
                // timestamp is 26 bytes and gets cut; a 4-byte name gives 18 bytes and is kept.
                try {
                    byte[] log_name_bytes = log_name_text.getBytes("utf-8");
                    //如果logger name超过21个字节，截取前21个字节
                    if (log_name_bytes.length > 21) {
                        log_name_text = BluetoothHelper.getByteStr(log_name_text, 0, 21);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Saved so that later views reuse the same name instead of generating a new
                // timestamp.
                deviceTimeBean.report_name = log_name_text;
                deviceTimeBean.update();
                loggerNameTv.setText("Logger Name:\n" + log_name_text);
            } else {
                loggerNameTv.setText("Logger Name:\n" + log_name_text);
            }
        }
        return view;
    }

    /**
     * Hiding clears the chart only in history mode, so a live trace and its timer keep running
     * while hidden. Showing repeats onCreateView's loading with three differences. Stored points
     * are plotted whatever the flag is. The live branch runs only when no timer exists. Live mode
     * resets its counters and indices before starting.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (!MyApplication.light_switch) {
                // clear drops the data, so the next show rebuilds the datasets through
                // setHistoryData's create branch.
                mChart.clear();
                mChart.invalidate();
            }
        } else {
            // The settings and device rows are re-read on every show, so units and thresholds
            // reflect the stored rows at that moment.
            deviceNoteSetting = new Select().from(DeviceNoteSetting.class)
                    .querySingle();
            deviceTimeBean = new Select().from(DeviceTimeBean.class)
                    .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address))
                    .querySingle();
            if (deviceNoteSetting == null) {
                deviceNoteSetting = new DeviceNoteSetting();
                deviceNoteSetting.wind_speed_unit = "m/s";
                deviceNoteSetting.temperature_unit = "℃";
                deviceNoteSetting.record_frequency = "";
                deviceNoteSetting.end_time = "23:59:59";
                deviceNoteSetting.w_highalarm_number = "10.0";
                deviceNoteSetting.w_lowalarm_number = "1.0";
                deviceNoteSetting.t_highalarm_number = "30.0";
                deviceNoteSetting.t_lowalarm_number = "10.0";
                deviceNoteSetting.insert();
            }

            if (deviceTimeBean == null) {
                deviceTimeBean = new DeviceTimeBean();
                deviceTimeBean.device_address = MainTabActivity.device_address;
                deviceTimeBean.start_time = "";
                deviceTimeBean.pdf_end_time = "";
                deviceTimeBean.report_name = "";
                deviceTimeBean.broken_line_image = "";
                deviceTimeBean.insert();
            }

            //判断记录数据的状态，是正常存数据，还是当前为下载数据后，此时需要显示的是下载数据
            String record_count = BluetoothHelper.getSQL(DeviceWindSpeed.class, 5, MainTabActivity.device_address);
            // Unlike onCreateView there is no outer flag check here. Stored points are plotted
            // even when flag is not 2, while the axis ranges, labels and alarm lines below still
            // need flag 2.
            if (!MyApplication.light_switch && Integer.valueOf(record_count) > 0) {//显示的是下载数据
                String wind_speed_unit = deviceNoteSetting.wind_speed_unit;
                String temperature_unit = deviceNoteSetting.temperature_unit;
                setHistoryData(record_count, wind_speed_unit, temperature_unit);
                if (MainTabActivity.flag == 2 && !MyApplication.light_switch) {
                    //获取在数据库中存放的峰值
                    String wind_speed_max = BluetoothHelper.getSQL(DeviceWindSpeed.class, 1, MainTabActivity.device_address);
                    String wind_speed_min = BluetoothHelper.getSQL(DeviceWindSpeed.class, 2, MainTabActivity.device_address);
                    float wind_speed_max_float = 0.0f;
                    float wind_speed_min_float = 0.0f;

                    //初始化从左边Y轴的风速最大值
                    if (wind_speed_unit.equals("m/s")) {
                        wind_speed_max_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(wind_speed_max) * 10) / 10));
                        wind_speed_min_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(wind_speed_min) * 10) / 10));
                    } else if (wind_speed_unit.equals("km/h")) {
                        wind_speed_max_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(wind_speed_max) * 3.6 * 10) / 10));
                        wind_speed_min_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(wind_speed_min) * 3.6 * 10) / 10));
                    } else if (wind_speed_unit.equals("ft/min")) {
                        wind_speed_max_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(wind_speed_max) * 196.85)));//保留整数位
                        wind_speed_min_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(wind_speed_min) * 196.85)));
                    } else if (wind_speed_unit.equals("knots")) {
                        wind_speed_max_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(wind_speed_max) * 1.943 * 10) / 10));
                        wind_speed_min_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(wind_speed_min) * 1.943 * 10) / 10));
                    } else if (wind_speed_unit.equals("mph")) {
                        wind_speed_max_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(wind_speed_max) * 2.237 * 10) / 10));
                        wind_speed_min_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(wind_speed_min) * 2.237 * 10) / 10));
                    }
                    leftAxis.setAxisMaxValue(wind_speed_max_float + 1);//最大值
                    if (wind_speed_min_float > 1) {
                        leftAxis.setAxisMinValue(wind_speed_min_float - 1);//最小值
                    } else {
                        leftAxis.setAxisMinValue(0);//最小值
                    }

                    //初始化最大最小值
                    String temperature_max = BluetoothHelper.getSQL(DeviceWindSpeed.class, 3, MainTabActivity.device_address);
                    String temperature_min = BluetoothHelper.getSQL(DeviceWindSpeed.class, 4, MainTabActivity.device_address);
                    float temperature_max_float = 0.0f;
                    float temperature_min_float = 0.0f;

                    //初始化右边Y轴的温度最大值
                    if (temperature_unit.equals("℃")) {
                        temperature_max_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(temperature_max) * 10) / 10));
                        temperature_min_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(temperature_min) * 10) / 10));
                    } else if (temperature_unit.equals("℉")) {
                        temperature_max_float = Float.valueOf(String.valueOf(Math.floor((Float.valueOf(temperature_max) * 1.8 + 32) * 10) / 10));
                        temperature_min_float = Float.valueOf(String.valueOf(Math.floor((Float.valueOf(temperature_min) * 1.8 + 32) * 10) / 10));
                    }
                    rightAxis.setAxisMaxValue(temperature_max_float + 1);//最大值
                    rightAxis.setAxisMinValue(temperature_min_float - 1);//最小值
                    //初始化最大值最小值和数据记录条数
                    windSpeedMaxTv.setText(wind_speed_max_float + "");//风速最大值
                    windSpeedMinTv.setText(wind_speed_min_float + "");//风速最小值
                    temperatureMaxTv.setText(temperature_max_float + "");//温度最大值
                    temperatureMinTv.setText(temperature_min_float + "");//温度最小值
                    recordCountTv.setText(record_count);//记录数据条数

                    YAxisValueFormatter custom_wind_speed = new MyYAxisValueWindSpeedFormatter(wind_speed_unit);
                    leftAxis.setValueFormatter(custom_wind_speed);
                    YAxisValueFormatter custom_temperature = new MyYAxisValueTemperatureFormatter(temperature_unit);
                    rightAxis.setValueFormatter(custom_temperature);
                    historyWindSpeedAndtemperatureAlarm(wind_speed_unit, temperature_unit);
                }
            } else if (MyApplication.light_switch && timer == null && timerTask == null) {
                // Live mode restarts only when the receiver or onDestroyView has cancelled and
                // nulled both timer and timerTask; a trace that is already running is left as it
                // is.
                temperature_value = MainTabActivity.windSpeedAndtemperature.getTemperature_float();
                windSpeed_value = MainTabActivity.windSpeedAndtemperature.getWind_speed_float();
                windSpeedUnit_value = MainTabActivity.windSpeedAndtemperature.getWind_speed_unit();
                temperatureUnit_value = MainTabActivity.windSpeedAndtemperature.getTemperature_unit();

                YAxisValueFormatter custom_wind_speed = new MyYAxisValueWindSpeedFormatter(windSpeedUnit_value);
                leftAxis.setValueFormatter(custom_wind_speed);
                YAxisValueFormatter custom_temperature = new MyYAxisValueTemperatureFormatter(temperatureUnit_value);
                rightAxis.setValueFormatter(custom_temperature);

                // Starting over: the counters, extrema, first_ flags and last event value all go
                // back to their initial states before the new trace.
                total_record_number = 0;
                max_windSpeed_value = 0;
                min_windSpeed_value = 0;
                max_temperature_value = 0;
                min_temperature_value = 0;
                first_temperature = true;
                first_windSpeed = true;
                default_event_msg = 0;

                // The indices restart at 0 because feedMultiple installs an empty LineData. New
                // entries take x indices from 0, and removal starts from the oldest entry again.
                remove_temperature_index = 0;
                add_temperature_index = 0;
                remove_windSpeed_index = 0;
                add_windSpeed_index = 0;
                // Always taken here, since both flags were just set to true; seeds the extrema
                // from the current reading as in onCreateView.
                if (first_temperature) {
                    max_temperature_value = temperature_value;
                    min_temperature_value = temperature_value;
                    first_temperature = false;
                    rightAxis.setAxisMaxValue(temperature_value + 1);//最大值
                    rightAxis.setAxisMinValue(temperature_value - 1);//最小值
                }
                if (first_windSpeed) {
                    max_windSpeed_value = windSpeed_value;
                    min_windSpeed_value = windSpeed_value;
                    first_windSpeed = false;
                    leftAxis.setAxisMaxValue(windSpeed_value + 1);//最大值
                    if (windSpeed_value > 1) {
                        leftAxis.setAxisMinValue(windSpeed_value - 1);//最小值
                    } else {
                        leftAxis.setAxisMinValue(0);//最小值
                    }
                }

                feedMultiple(2);
            }

            // Same logger-name generation as in onCreateView; a name already saved there is
            // reused.
            deviceTimeBean = new Select().from(DeviceTimeBean.class)
                    .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address))
                    .querySingle();
            String log_name_text = deviceTimeBean.report_name;
            if (log_name_text.equals("")) {//如果没有数据
                Date date = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                String time = simpleDateFormat.format(date);

                SharedPreferences deviceName_sharedPreferences = getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE);
                String device_name = deviceName_sharedPreferences.getString("device_name", "");
                //将Logger Name的值换成 + 设备名称 + 时间
                log_name_text = device_name + time;
                try {
                    byte[] log_name_bytes = log_name_text.getBytes("utf-8");
                    //如果logger name超过21个字节，截取前21个字节
                    if (log_name_bytes.length > 21) {
                        log_name_text = BluetoothHelper.getByteStr(log_name_text, 0, 21);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                deviceTimeBean.report_name = log_name_text;
                deviceTimeBean.update();
                loggerNameTv.setText("Logger Name:\n" + log_name_text);
            } else {
                loggerNameTv.setText("Logger Name:\n" + log_name_text);
            }
        }
    }

    /**
     * Releases what onCreateView acquired: the event subscription, the bound views, the broadcast
     * receiver, the timer and any queued ticks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Events stop before unbind nulls the TextViews that onEventMainThread writes to.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        //注销广播
        if (mRealTimeDataLandUpdateReceiver != null) {
            getActivity().unregisterReceiver(mRealTimeDataLandUpdateReceiver);
        }
        if (timer != null) {
            // Cancelling the timer stops future ticks. Ticks already posted to mHandler are
            // removed below; otherwise addEntry could run after the view is gone.
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // Passing null removes every pending callback and message on this handler.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Live-only handler that EventBus calls on the main thread; readings are ignored unless flag
     * is 2 and light_switch is on. The order matters: temperatureAndWindSpeed first updates the
     * values and extrema, then the labels show them, and then the alarm labels are refreshed for
     * the event's unit.
     */
    public void onEventMainThread(PostDataEvent event) {
        //正在记录数据，并且处于实时数据状态
        if (MainTabActivity.flag == 2) {
            if (MyApplication.light_switch) {
                temperatureAndWindSpeed(event);
                maxAndminWindSpeedAndtemperature();
                windSpeedAndtemperatureAlarm(event);
            }
        }
    }

    /*通过接收到的值变换显示的值*/
    private void temperatureAndWindSpeed(PostDataEvent event) {
        // Each event carries one quantity, named by getMsgType, as a raw value from
        // getmDefaultData that is treated as ℃ or m/s and converted into the unit set when live
        // mode started. The converted value becomes temperature_value or windSpeed_value, which
        // the next timer tick plots, and it may widen that quantity's axis range.
        if (event.getMsgType().equals("temperature")) {
            // OL and -OL messages carry no number. They plot fixed values while the label shows
            // the message text.
            if (!event.getMsg().equals("OL") && !event.getMsg().equals("-OL")) {
                if (temperatureUnit_value.equals("℃")) {
                    // Example: 23.47 ℃ gives floor(234.7) = 234, which is 23.4.
                    default_event_msg = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(event.getmDefaultData()) * 10) / 10));
                } else if (temperatureUnit_value.equals("℉")) {
                    // ℉ conversion: 23.4 ℃ gives 23.4 × 1.8 + 32 = 74.12, and floor(741.2) / 10 =
                    // 74.1.
                    default_event_msg = Float.valueOf(String.valueOf(Math.floor((Float.valueOf(event.getmDefaultData()) * 1.8 + 32) * 10) / 10));
                }
                temperature_value = default_event_msg;
                temperatureTv.setText(getResources().getString(R.string.wind_speed_land_realtime_temperature_string) + default_event_msg + temperatureUnit_value);
            } else {
                if (event.getMsg().equals("OL")) {
                    if (temperatureUnit_value.equals("℃")) {
                        // OL plots 50.1 in ℃; in ℉, floor((50.1 × 1.8 + 32) × 10) / 10 gives
                        // 122.1.
                        default_event_msg = 50.1f;
                    } else if (temperatureUnit_value.equals("℉")) {
                        default_event_msg = Float.valueOf(String.valueOf(Math.floor((50.1 * 1.8 + 32) * 10) / 10));
                    }
                    temperature_value = default_event_msg;
                    temperatureTv.setText(getResources().getString(R.string.wind_speed_land_realtime_temperature_string) + "OL");
                }
                if (event.getMsg().equals("-OL")) {
                    if (temperatureUnit_value.equals("℃")) {
                        // -OL plots -10.1 in ℃; the same ℉ conversion gives 13.8.
                        default_event_msg = -10.1f;
                    } else if (temperatureUnit_value.equals("℉")) {
                        default_event_msg = Float.valueOf(String.valueOf(Math.floor((-10.1 * 1.8 + 32) * 10) / 10));
                    }
                    temperature_value = default_event_msg;
                    temperatureTv.setText(getResources().getString(R.string.wind_speed_land_realtime_temperature_string) + "-OL");
                }
            }
            // The extrema only widen. A new high moves the axis max to value + 1 and a new low
            // moves the axis min to value - 1; for example, 31.0 after a max of 30.0 gives an axis
            // max of 32.0.
            if (max_temperature_value < default_event_msg) {
                max_temperature_value = default_event_msg;
                rightAxis.setAxisMaxValue(default_event_msg + 1);
            }
            if (min_temperature_value > default_event_msg) {
                min_temperature_value = default_event_msg;
                rightAxis.setAxisMinValue(default_event_msg - 1);//最小值
            }
            // The limit lines use the event's own unit, not temperatureUnit_value. Thresholds are
            // converted from the settings strings, so 30.0 becomes 86.0 in ℉.
            if (event.getUnit().equals("℃")) {
                ll1 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(deviceNoteSetting.t_lowalarm_number) * 10) / 10)), "");
                ll2 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(deviceNoteSetting.t_highalarm_number) * 10) / 10)), "");
            } else if (event.getUnit().equals("℉")) {
                ll1 = new LimitLine(Float.valueOf(String.valueOf(Math.floor((Float.valueOf(deviceNoteSetting.t_lowalarm_number) * 1.8 + 32) * 10) / 10)), "");
                ll2 = new LimitLine(Float.valueOf(String.valueOf(Math.floor((Float.valueOf(deviceNoteSetting.t_highalarm_number) * 1.8 + 32) * 10) / 10)), "");
            }

            ll1.setLineWidth(2f);
            ll1.enableDashedLine(10f, 10f, 0f);
            ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            ll1.setTextSize(10f);
            ll1.setLineColor(Color.parseColor("#f8ab2c"));

            ll2.setLineWidth(2f);
            ll2.enableDashedLine(10f, 10f, 0f);
            ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            ll2.setTextSize(10f);
            ll2.setLineColor(Color.parseColor("#f8ab2c"));

            // The old lines are removed first; without this, every event would add two more lines
            // to the axis.
            rightAxis.removeAllLimitLines();
            rightAxis.addLimitLine(ll1);
            rightAxis.addLimitLine(ll2);
        } else if (event.getMsgType().equals("windSpeed")) {
            // The wind path mirrors the temperature path across five units. ft/min goes through
            // DecimalFormat("0") to an integer: 2.0 m/s × 196.85 = 393.7, which is floored to 393.
            if (!event.getMsg().equals("OL") && !event.getMsg().equals("-OL")) {
                if (windSpeedUnit_value.equals("m/s")) {
                    default_event_msg = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(event.getmDefaultData()) * 10) / 10));
                } else if (windSpeedUnit_value.equals("km/h")) {
                    default_event_msg = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(event.getmDefaultData()) * 3.6 * 10) / 10));
                } else if (windSpeedUnit_value.equals("ft/min")) {
                    DecimalFormat decimalFormat = new DecimalFormat("0");//只保留整数位
                    String new_windSpeed = decimalFormat.format(Math.floor(Float.valueOf(event.getmDefaultData()) * 196.85));//format 返回的是字符串
                    default_event_msg = Float.valueOf(new_windSpeed);
                } else if (windSpeedUnit_value.equals("knots")) {
                    default_event_msg = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(event.getmDefaultData()) * 1.943 * 10) / 10));
                } else if (windSpeedUnit_value.equals("mph")) {
                    default_event_msg = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(event.getmDefaultData()) * 2.237 * 10) / 10));
                }
                windSpeed_value = default_event_msg;
                windSpeedTv.setText(getResources().getString(R.string.wind_speed_land_realtime_windspeed_string) + default_event_msg + windSpeedUnit_value);
            } else {
                if (event.getMsg().equals("OL")) {
                    if (windSpeedUnit_value.equals("m/s")) {
                        // OL plots 45.1 m/s, converted the same way to 162.3 km/h, 8877 ft/min,
                        // 87.6 knots or 100.8 mph.
                        default_event_msg = 45.1f;
                    } else if (windSpeedUnit_value.equals("km/h")) {
                        default_event_msg = Float.valueOf(String.valueOf(Math.floor(45.1 * 3.6 * 10) / 10));
                    } else if (windSpeedUnit_value.equals("ft/min")) {
                        DecimalFormat decimalFormat = new DecimalFormat("0");//只保留整数位
                        String new_windSpeed = decimalFormat.format(Math.floor(45.1 * 196.85));//format 返回的是字符串
                        default_event_msg = Float.valueOf(new_windSpeed);
                    } else if (windSpeedUnit_value.equals("knots")) {
                        default_event_msg = Float.valueOf(String.valueOf(Math.floor(45.1 * 1.943 * 10) / 10));
                    } else if (windSpeedUnit_value.equals("mph")) {
                        default_event_msg = Float.valueOf(String.valueOf(Math.floor(45.1 * 2.237 * 10) / 10));
                    }
                    windSpeed_value = default_event_msg;
                    windSpeedTv.setText(getResources().getString(R.string.wind_speed_land_realtime_windspeed_string) + "OL");
                }
                if (event.getMsg().equals("-OL")) {
                    // -OL plots 0.0 in every unit, so no conversion is needed.
                    default_event_msg = 0.0f;
                    windSpeed_value = default_event_msg;
                    windSpeedTv.setText(getResources().getString(R.string.wind_speed_land_realtime_windspeed_string) + "-OL");
                }
            }

            // Widens in the same way as temperature, but the axis minimum is clamped to 0 once the
            // new low is 1 or less: a new low of 0.4 gives 0, while a new low of 2.5 gives 1.5.
            if (max_windSpeed_value < default_event_msg) {
                max_windSpeed_value = default_event_msg;
                leftAxis.setAxisMaxValue(default_event_msg + 1);
            }
            if (min_windSpeed_value > default_event_msg) {
                min_windSpeed_value = default_event_msg;
                if (min_windSpeed_value > 1) {
                    leftAxis.setAxisMinValue(default_event_msg - 1);//最小值
                } else {
                    leftAxis.setAxisMinValue(0);//最小值
                }
            }
            // Wind thresholds are converted from m/s according to the event's unit; ft/min rounds
            // down to an integer, so 10.0 gives 1968.
            if (event.getUnit().equals("m/s")) {
                ll3 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(deviceNoteSetting.w_lowalarm_number) * 10) / 10)), "");
                ll4 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(deviceNoteSetting.w_highalarm_number) * 10) / 10)), "");
            } else if (event.getUnit().equals("km/h")) {
                ll3 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(deviceNoteSetting.w_lowalarm_number) * 3.6 * 10) / 10)), "");
                ll4 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(deviceNoteSetting.w_highalarm_number) * 3.6 * 10) / 10)), "");
            } else if (event.getUnit().equals("ft/min")) {
                DecimalFormat decimalFormat1 = new DecimalFormat("0");//只保留整数位
                String new_windSpeed1 = decimalFormat1.format(Math.floor(Float.valueOf(deviceNoteSetting.w_lowalarm_number) * 196.85));//format 返回的是字符串
                ll3 = new LimitLine(Float.valueOf(new_windSpeed1), "");

                DecimalFormat decimalFormat2 = new DecimalFormat("0");//只保留整数位
                String new_windSpeed2 = decimalFormat2.format(Math.floor(Float.valueOf(deviceNoteSetting.w_highalarm_number) * 196.85));//format 返回的是字符串
                ll4 = new LimitLine(Float.valueOf(new_windSpeed2), "");
            } else if (event.getUnit().equals("knots")) {
                ll3 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(deviceNoteSetting.w_lowalarm_number) * 1.943 * 10) / 10)), "");
                ll4 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(deviceNoteSetting.w_highalarm_number) * 1.943 * 10) / 10)), "");
            } else if (event.getUnit().equals("mph")) {
                ll3 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(deviceNoteSetting.w_lowalarm_number) * 2.237 * 10) / 10)), "");
                ll4 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(deviceNoteSetting.w_highalarm_number) * 2.237 * 10) / 10)), "");
            }


            ll3.setLineWidth(2f);
            ll3.enableDashedLine(10f, 10f, 0f);
            ll3.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            ll3.setTextSize(10f);
            ll3.setLineColor(Color.parseColor("#359ec7"));

            ll4.setLineWidth(2f);
            ll4.enableDashedLine(10f, 10f, 0f);
            ll4.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
            ll4.setTextSize(10f);
            ll4.setLineColor(Color.parseColor("#359ec7"));

            // Replaces the left-axis lines so that each event leaves exactly ll3 and ll4 there.
            leftAxis.removeAllLimitLines();
            leftAxis.addLimitLine(ll3);
            leftAxis.addLimitLine(ll4);
        }
    }

    /*初始化记录频率和温度风速的报警值*/
    public void windSpeedAndtemperatureAlarm(PostDataEvent event) {
        // Fills the record frequency label and the alarm labels for one event. Only the branch
        // matching the event's unit runs, so a temperature event in ℃ or ℉ refreshes the two
        // temperature labels and leaves the wind labels as they were; a wind event does the
        // reverse.
        if (MainTabActivity.flag == 2) {//正在记录数据
            if (!deviceNoteSetting.record_frequency.equals("")) {
                recordFrequencyTv.setText(deviceNoteSetting.record_frequency);
            } else {
                // An empty frequency shows 0.5s, which matches feedMultiple's default period of
                // 500 ms.
                recordFrequencyTv.setText("0.5s");
            }
        }
        double temperature_high_number_double = 0.0;
        double temperature_low_number_double = 0.0;
        String temperature_high_number_text = deviceNoteSetting.t_highalarm_number;
        // Empty threshold strings are never parsed; the label then shows a fixed default equal to
        // the default setting converted into the current unit.
        if (!temperature_high_number_text.equals("")) {
            temperature_high_number_double = Double.valueOf(temperature_high_number_text);
        }
        String temperature_low_number_text = deviceNoteSetting.t_lowalarm_number;
        if (!temperature_low_number_text.equals("")) {
            temperature_low_number_double = Double.valueOf(temperature_low_number_text);
        }
        if (event.getUnit().equals("℃")) {
            if (!temperature_high_number_text.equals("")) {
                temperatureHighAlarmTv.setText(temperature_high_number_text);
            } else {
                temperatureHighAlarmTv.setText("30.0");//默认数据显示
            }
            if (!temperature_low_number_text.equals("")) {
                temperatureLowAlarmTv.setText(temperature_low_number_text);
            } else {
                temperatureLowAlarmTv.setText("10.0");//默认数据显示
            }
        } else if (event.getUnit().equals("℉")) {
            if (!temperature_high_number_text.equals("")) {
                // ℉ threshold: 10.0 ℃ gives 1.8 × 10.0 + 32 = 50.0, the same value as the fallback
                // label.
                double real_temperature_high_number_double = Math.floor((1.8 * temperature_high_number_double + 32) * 10) / 10;
                temperatureHighAlarmTv.setText(real_temperature_high_number_double + "");
            } else {
                temperatureHighAlarmTv.setText("86.0");//默认数据显示
            }
            if (!temperature_low_number_text.equals("")) {
                double real_temperature_low_number_double = Math.floor((1.8 * temperature_low_number_double + 32) * 10) / 10;
                temperatureLowAlarmTv.setText(real_temperature_low_number_double + "");
            } else {
                temperatureLowAlarmTv.setText("50.0");//默认数据显示
            }
        }
        double wind_speed_high_number_double = 0.0;
        double wind_speed_low_number_double = 0.0;
        String wind_speed_high_number_text = deviceNoteSetting.w_highalarm_number;
        if (!wind_speed_high_number_text.equals("")) {
            wind_speed_high_number_double = Double.valueOf(wind_speed_high_number_text);
        }
        String wind_speed_low_number_text = deviceNoteSetting.w_lowalarm_number;
        if (!wind_speed_low_number_text.equals("")) {
            wind_speed_low_number_double = Double.valueOf(wind_speed_low_number_text);
        }
        if (event.getUnit().equals("m/s")) {
            if (!wind_speed_high_number_text.equals("")) {
                windSpeedHighAlarmTv.setText(wind_speed_high_number_text);
            } else {
                windSpeedHighAlarmTv.setText("10.0");//默认数据显示
            }
            if (!wind_speed_low_number_text.equals("")) {
                windSpeedLowAlarmTv.setText(wind_speed_low_number_text);
            } else {
                windSpeedLowAlarmTv.setText("1.0");//默认数据显示
            }
        } else if (event.getUnit().equals("km/h")) {
            if (!wind_speed_high_number_text.equals("")) {
                double real_wind_speed_high_number_double = Math.floor(wind_speed_high_number_double * 3.6 * 10) / 10;
                windSpeedHighAlarmTv.setText(real_wind_speed_high_number_double + "");
            } else {
                windSpeedHighAlarmTv.setText("36.0");//默认数据显示
            }
            if (!wind_speed_low_number_text.equals("")) {
                double real_wind_speed_low_number_double = Math.floor(wind_speed_low_number_double * 3.6 * 10) / 10;
                windSpeedLowAlarmTv.setText(real_wind_speed_low_number_double + "");
            } else {
                windSpeedLowAlarmTv.setText("3.6");//默认数据显示
            }
        } else if (event.getUnit().equals("ft/min")) {
            if (!wind_speed_high_number_text.equals("")) {
                // ft/min labels keep one decimal here, unlike the plotted values and limit lines:
                // 1.0 m/s gives floor(1968.5) / 10 = 196.8.
                double real_wind_speed_high_number_double = Math.floor(wind_speed_high_number_double * 196.85 * 10) / 10;
                windSpeedHighAlarmTv.setText(real_wind_speed_high_number_double + "");
            } else {
                windSpeedHighAlarmTv.setText("1968.5");//默认数据显示
            }
            if (!wind_speed_low_number_text.equals("")) {
                double real_wind_speed_low_number_double = Math.floor(wind_speed_low_number_double * 196.85 * 10) / 10;
                windSpeedLowAlarmTv.setText(real_wind_speed_low_number_double + "");
            } else {
                windSpeedLowAlarmTv.setText("196.8");//默认数据显示
            }
        } else if (event.getUnit().equals("knots")) {
            if (!wind_speed_high_number_text.equals("")) {
                // knots: 10.0 × 1.943 = 19.43, shown as 19.4, which is also the fallback used when
                // the setting is empty.
                double real_wind_speed_high_number_double = Math.floor(wind_speed_high_number_double * 1.943 * 10) / 10;
                windSpeedHighAlarmTv.setText(real_wind_speed_high_number_double + "");
            } else {
                windSpeedHighAlarmTv.setText("19.4");//默认数据显示
            }
            if (!wind_speed_low_number_text.equals("")) {
                double real_wind_speed_low_number_double = Math.floor(wind_speed_low_number_double * 1.943 * 10) / 10;
                windSpeedLowAlarmTv.setText(real_wind_speed_low_number_double + "");
            } else {
                windSpeedLowAlarmTv.setText("1.9");//默认数据显示
            }
        } else if (event.getUnit().equals("mph")) {
            if (!wind_speed_high_number_text.equals("")) {
                double real_wind_speed_high_number_double = Math.floor(wind_speed_high_number_double * 2.237 * 10) / 10;
                windSpeedHighAlarmTv.setText(real_wind_speed_high_number_double + "");
            } else {
                windSpeedHighAlarmTv.setText("22.3");//默认数据显示
            }
            if (!wind_speed_low_number_text.equals("")) {
                double real_wind_speed_low_number_double = Math.floor(wind_speed_low_number_double * 2.237 * 10) / 10;
                windSpeedLowAlarmTv.setText(real_wind_speed_low_number_double + "");
            } else {
                windSpeedLowAlarmTv.setText("2.2");//默认数据显示
            }
        }
    }

    /**
     * The oldest and next x index for each live dataset. addEntry advances them, and
     * onHiddenChanged resets them together with a fresh LineData.
     */
    private int remove_temperature_index = 0;
    private int add_temperature_index = 0;
    private int remove_windSpeed_index = 0;
    private int add_windSpeed_index = 0;

    /*
    * 历史数据
    * */
    public void historyWindSpeedAndtemperatureAlarm(String temp_windSpeed_unit, String temp_temperature_unit) {
        // History counterpart of the live alarm code. It reduces the reading labels to their
        // prefix text, then converts the stored thresholds into the given units for both alarm
        // labels and all four limit lines. There is no empty-string fallback here, so each
        // threshold string must parse as a float. Units that match no branch leave the values at
        // 0.0.
        windSpeedTv.setText(getResources().getString(R.string.wind_speed_land_realtime_windspeed_string));
        temperatureTv.setText(getResources().getString(R.string.wind_speed_land_realtime_temperature_string));
        if (MainTabActivity.flag == 2) {//正在记录数据
            if (!deviceNoteSetting.record_frequency.equals("")) {
                recordFrequencyTv.setText(deviceNoteSetting.record_frequency);
            } else {
                recordFrequencyTv.setText("0.5s");
            }
        }
        float temp_windSpeedHighAlarm = 0.0f;
        float temp_windSpeedLowAlarm = 0.0f;
        String windSpeedHighAlarm_text = deviceNoteSetting.w_highalarm_number;
        String windSpeedLowAlarm_text = deviceNoteSetting.w_lowalarm_number;

        if (temp_windSpeed_unit.equals("m/s")) {
            temp_windSpeedHighAlarm = Float.valueOf(windSpeedHighAlarm_text);
            temp_windSpeedLowAlarm = Float.valueOf(windSpeedLowAlarm_text);
        } else if (temp_windSpeed_unit.equals("km/h")) {
            temp_windSpeedHighAlarm = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(windSpeedHighAlarm_text) * 3.6 * 10) / 10));
            temp_windSpeedLowAlarm = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(windSpeedLowAlarm_text) * 3.6 * 10) / 10));
        } else if (temp_windSpeed_unit.equals("ft/min")) {
            // ft/min is an integer here: 10.0 gives floor(1968.5) = 1968.0, whereas
            // windSpeedAndtemperatureAlarm shows 1968.5.
            temp_windSpeedHighAlarm = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(windSpeedHighAlarm_text) * 196.85)));
            temp_windSpeedLowAlarm = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(windSpeedLowAlarm_text) * 196.85)));
        } else if (temp_windSpeed_unit.equals("knots")) {
            temp_windSpeedHighAlarm = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(windSpeedHighAlarm_text) * 1.943 * 10) / 10));
            temp_windSpeedLowAlarm = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(windSpeedLowAlarm_text) * 1.943 * 10) / 10));
        } else if (temp_windSpeed_unit.equals("mph")) {
            temp_windSpeedHighAlarm = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(windSpeedHighAlarm_text) * 2.237 * 10) / 10));
            temp_windSpeedLowAlarm = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(windSpeedLowAlarm_text) * 2.237 * 10) / 10));
        }

        windSpeedHighAlarmTv.setText(temp_windSpeedHighAlarm + "");
        windSpeedLowAlarmTv.setText(temp_windSpeedLowAlarm + "");

        float temp_temperatureHighAlarm = 0.0f;
        float temp_temperatureLowAlarm = 0.0f;
        String temperatureHighAlarm_text = deviceNoteSetting.t_highalarm_number;
        String temperatureLowAlarm_text = deviceNoteSetting.t_lowalarm_number;

        if (temp_temperature_unit.equals("℃")) {
            temp_temperatureHighAlarm = Float.valueOf(temperatureHighAlarm_text);
            temp_temperatureLowAlarm = Float.valueOf(temperatureLowAlarm_text);
        } else if (temp_temperature_unit.equals("℉")) {
            temp_temperatureHighAlarm = Float.valueOf(String.valueOf(Math.floor((Float.valueOf(temperatureHighAlarm_text) * 1.8 + 32) * 10) / 10));
            temp_temperatureLowAlarm = Float.valueOf(String.valueOf(Math.floor((Float.valueOf(temperatureLowAlarm_text) * 1.8 + 32) * 10) / 10));
        }
        temperatureHighAlarmTv.setText(temp_temperatureHighAlarm + "");
        temperatureLowAlarmTv.setText(temp_temperatureLowAlarm + "");

        // The low threshold goes on ll1 and the high on ll2; they are redrawn on the temperature
        // axis after the old lines are removed.
        ll1 = new LimitLine(temp_temperatureLowAlarm, "");
        ll2 = new LimitLine(temp_temperatureHighAlarm, "");

        ll1.setLineWidth(2f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(10f);
        ll1.setLineColor(Color.parseColor("#f8ab2c"));

        ll2.setLineWidth(2f);
        ll2.enableDashedLine(10f, 10f, 0f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll2.setTextSize(10f);
        ll2.setLineColor(Color.parseColor("#f8ab2c"));

        rightAxis.removeAllLimitLines();
        rightAxis.addLimitLine(ll1);
        rightAxis.addLimitLine(ll2);

        // Wind thresholds go on the left axis, the low one on ll3 and the high one on ll4.
        ll3 = new LimitLine(temp_windSpeedLowAlarm, "");
        ll4 = new LimitLine(temp_windSpeedHighAlarm, "");

        ll3.setLineWidth(2f);
        ll3.enableDashedLine(10f, 10f, 0f);
        ll3.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        ll3.setTextSize(10f);
        ll3.setLineColor(Color.parseColor("#359ec7"));

        ll4.setLineWidth(2f);
        ll4.enableDashedLine(10f, 10f, 0f);
        ll4.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        ll4.setTextSize(10f);
        ll4.setLineColor(Color.parseColor("#359ec7"));

        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(ll3);
        leftAxis.addLimitLine(ll4);
    }

    /*初始化记录数据条数和温度风速最大值最小值*/
    public void maxAndminWindSpeedAndtemperature() {
        // Copies the live counters into the labels. The values are already in display units,
        // because they are tracked after conversion. Only the live path calls this; history labels
        // are set directly from query results in onCreateView and onHiddenChanged.
        recordCountTv.setText(total_record_number + "");//记录数据条数
        windSpeedMaxTv.setText(max_windSpeed_value + "");//风速最大值
        windSpeedMinTv.setText(min_windSpeed_value + "");//风速最小值
        temperatureMaxTv.setText(max_temperature_value + "");//温度最大值
        temperatureMinTv.setText(min_temperature_value + "");//温度最小值
    }

    /**
     * Starts a live trace. It installs an empty LineData, so addEntry creates the two datasets on
     * the first tick. Only when flag is 2 does it schedule the tick task, with no initial delay;
     * any other flag creates a Timer but schedules nothing on it.
     */
    private void feedMultiple(final int flag) {

        // Replaces whatever the chart showed before, including history data.
        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);
        // add empty data
        mChart.setData(data);
        mChart.getLegend().setEnabled(false);

        /**定时器开始的时候*/
        timerTask = new TimerTask() {
            @Override
            public void run() {
                /*添加一条数据*/
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Ticks reach here through mHandler, so the chart update and
                        // total_record_number++ run on the handler's thread rather than the timer
                        // thread.
                        addEntry(visibleXCount);
                        total_record_number++;
                    }
                });
            }
        };
        // The task runs on this Timer's own thread and posts each tick to the main thread. Each
        // tick plots the latest temperature_value and windSpeed_value, so a reading repeats until
        // the next event replaces it.
        timer = new Timer();
        if (flag == 2) {
            //如果是记录数据，打开定时器
            int record_frequency = 500;
            visibleXCount = 1000;
            if (!deviceNoteSetting.record_frequency.equals("")) {//默认的数据记录频率是0.5s
                if (deviceNoteSetting.record_frequency.equals("0.5s")) {
                    record_frequency = 500;
                    visibleXCount = 1000;
                } else if (deviceNoteSetting.record_frequency.equals("1s")) {
                    record_frequency = 1000;
                    visibleXCount = 1000;
                } else if (deviceNoteSetting.record_frequency.equals("2s")) {
                    record_frequency = 2000;
                    visibleXCount = 1000;
                } else if (deviceNoteSetting.record_frequency.equals("5s")) {
                    record_frequency = 5000;
                    visibleXCount = 1000;
                } else if (deviceNoteSetting.record_frequency.equals("30s")) {
                    record_frequency = 30000;
                    visibleXCount = 1000;
                } else if (deviceNoteSetting.record_frequency.equals("1min")) {
                    record_frequency = 60000;
                    visibleXCount = 1000;
                }
            } else {
                visibleXCount = 1000;
                record_frequency = 500;
            }
            // Fixed-delay schedule starting at once, so the first point is plotted immediately.
            timer.schedule(timerTask, 0, record_frequency);
        }
    }

    /**
     * Appends one tick: a time label on the shared x values and, when flag is 2, the current
     * temperature_value and windSpeed_value as entries at the next x index of datasets 1 and 0.
     * Datasets missing from the data are created on first use.
     */
    private void addEntry(int visibleXCount) {

        LineData data = mChart.getData();

        ILineDataSet set = data.getDataSetByIndex(0);

        ILineDataSet set1 = data.getDataSetByIndex(1);

        // Dataset order matters: index 0 is wind on the left axis and index 1 is temperature on
        // the right, and setHistoryData relies on the same order.
        if (set == null) {
            set = createSet(0);
            data.addDataSet(set);
        }

        if (set1 == null) {
            set1 = createSet(1);
            data.addDataSet(set1);
        }
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date();
        String str_date = formatter.format(date);
        // An x label is added on every tick, even when flag is not 2 and no entry is added. Labels
        // are never removed, so the x count keeps growing while the entries are capped.
        data.addXValue(str_date);

        //flag=0是未保存数据 ；flag=2是保存数据
        if (MainTabActivity.flag == 2) {
            // Caps each dataset near 1000 points. Once a set holds 1001 entries, its oldest x
            // index is removed before the next add, so it stays at 1001. The removal index
            // advances in step with the add index, so it always points at the oldest entry.
            if (set1.getEntryCount() > 1000) {
                data.removeEntry(remove_temperature_index++, 1);
            }
            // Entry x indices come from add_temperature_index, not from the label count; both
            // start at 0 after feedMultiple, so they stay aligned while flag remains 2.
            data.addEntry(new Entry(temperature_value, add_temperature_index++), 1);
            if (set.getEntryCount() > 1000) {
                data.removeEntry(remove_windSpeed_index++, 0);
            }
            data.addEntry(new Entry(windSpeed_value, add_windSpeed_index++), 0);
        }
        mChart.notifyDataSetChanged();
        mChart.setVisibleXRangeMaximum(visibleXCount);
        // Scrolls to show the newest points: with 1500 x labels the view starts at 1500 - 1001 =
        // 499. Before there are 1001 labels, this value is negative.
        mChart.moveViewToX(data.getXValCount() - (visibleXCount + 1));
    }

    /**
     * Plots the stored records for the current device. It loads rows according to the count,
     * converts each wind and temperature value into the display units, and then either refreshes
     * the two existing datasets or creates them. Entry x indices follow list positions, so xVals
     * and both y lists stay the same length. Counts above 40000 match no branch and produce empty
     * datasets.
     */
    private void setHistoryData(String temp_record_number, String temp_windSpeed_unit, String temp_temperature_unit) {
        // Parsed with parseInt, so a non-numeric count throws.
        int temp_record_number_int = Integer.parseInt(temp_record_number);

        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<Entry> yVals2 = new ArrayList<>();
        // Up to 10000 records, every row for the device is loaded. Above that,
        // BluetoothHelper.getSQLData is passed a tier argument of 2, 3 or 4, one for each further
        // block of 10000.
        if (temp_record_number_int <= 10000) {
            deviceWindSpeeds = new Select().from(DeviceWindSpeed.class)
                    .where(DeviceWindSpeed_Table.device_address.eq(MainTabActivity.device_address))
                    .queryList();
            for (int i = 0; i < deviceWindSpeeds.size(); i++) {
                // Takes characters 11 to 18 of the stored time; for a time string in the form
                // yyyy-MM-dd HH:mm:ss this is the HH:mm:ss part. A shorter string throws.
                xVals.add((deviceWindSpeeds.get(i).time).substring(11, 19));
            }
            //获取风速数据
            for (int i = 0; i < deviceWindSpeeds.size(); i++) {
                float temp_wind_speed = 0.0f;
                if (temp_windSpeed_unit.equals("m/s")) {
                    // m/s and ℃ values are plotted as stored. Other units use the same
                    // floor-to-one-decimal conversion as the axes, so 5.0 m/s in mph is 11.185,
                    // shown as 11.1.
                    temp_wind_speed = deviceWindSpeeds.get(i).wind_speed;
                } else if (temp_windSpeed_unit.equals("km/h")) {
                    temp_wind_speed = Float.valueOf(String.valueOf(Math.floor(deviceWindSpeeds.get(i).wind_speed * 3.6 * 10) / 10));
                } else if (temp_windSpeed_unit.equals("ft/min")) {
                    temp_wind_speed = Float.valueOf(String.valueOf(Math.floor(deviceWindSpeeds.get(i).wind_speed * 196.85)));
                } else if (temp_windSpeed_unit.equals("knots")) {
                    temp_wind_speed = Float.valueOf(String.valueOf(Math.floor(deviceWindSpeeds.get(i).wind_speed * 1.943 * 10) / 10));
                } else if (temp_windSpeed_unit.equals("mph")) {
                    temp_wind_speed = Float.valueOf(String.valueOf(Math.floor(deviceWindSpeeds.get(i).wind_speed * 2.237 * 10) / 10));
                }
                yVals1.add(new Entry(temp_wind_speed, i));
            }
            //获取温度数据
            for (int i = 0; i < deviceWindSpeeds.size(); i++) {
                float temp_temperature = 0.0f;
                if (temp_temperature_unit.equals("℃")) {
                    temp_temperature = deviceWindSpeeds.get(i).temperature;
                } else if (temp_temperature_unit.equals("℉")) {
                    temp_temperature = Float.valueOf(String.valueOf(Math.floor((deviceWindSpeeds.get(i).temperature * 1.8 + 32) * 10) / 10));
                }
                yVals2.add(new Entry(temp_temperature, i));
            }
        } else if (temp_record_number_int > 10000 && temp_record_number_int <= 20000) {
            // Each row of the returned list supplies its label, wind value and temperature value
            // in a single pass.
            List<DeviceWindSpeed> deviceWindSpeedList = BluetoothHelper.getSQLData(DeviceWindSpeed.class, 2, MainTabActivity.device_address, "2");
            for (int i = 0; i < deviceWindSpeedList.size(); i++) {
                DeviceWindSpeed deviceWindSpeed = deviceWindSpeedList.get(i);
                xVals.add((deviceWindSpeed.time).substring(11, 19));
                float temp_wind_speed = 0.0f;
                if (temp_windSpeed_unit.equals("m/s")) {
                    temp_wind_speed = deviceWindSpeed.wind_speed;
                } else if (temp_windSpeed_unit.equals("km/h")) {
                    temp_wind_speed = Float.valueOf(String.valueOf(Math.floor(deviceWindSpeed.wind_speed * 3.6 * 10) / 10));
                } else if (temp_windSpeed_unit.equals("ft/min")) {
                    temp_wind_speed = Float.valueOf(String.valueOf(Math.floor(deviceWindSpeed.wind_speed * 196.85)));
                } else if (temp_windSpeed_unit.equals("knots")) {
                    temp_wind_speed = Float.valueOf(String.valueOf(Math.floor(deviceWindSpeed.wind_speed * 1.943 * 10) / 10));
                } else if (temp_windSpeed_unit.equals("mph")) {
                    temp_wind_speed = Float.valueOf(String.valueOf(Math.floor(deviceWindSpeed.wind_speed * 2.237 * 10) / 10));
                }
                yVals1.add(new Entry(temp_wind_speed, i));
                float temp_temperature = 0.0f;
                if (temp_temperature_unit.equals("℃")) {
                    temp_temperature = deviceWindSpeed.temperature;
                } else if (temp_temperature_unit.equals("℉")) {
                    temp_temperature = Float.valueOf(String.valueOf(Math.floor((deviceWindSpeed.temperature * 1.8 + 32) * 10) / 10));
                }
                yVals2.add(new Entry(temp_temperature, i));
            }
        } else if (temp_record_number_int > 20000 && temp_record_number_int <= 30000) {
            List<DeviceWindSpeed> deviceWindSpeedList = BluetoothHelper.getSQLData(DeviceWindSpeed.class, 2, MainTabActivity.device_address, "3");
            for (int i = 0; i < deviceWindSpeedList.size(); i++) {
                DeviceWindSpeed deviceWindSpeed = deviceWindSpeedList.get(i);
                xVals.add((deviceWindSpeed.time).substring(11, 19));
                float temp_wind_speed = 0.0f;
                if (temp_windSpeed_unit.equals("m/s")) {
                    temp_wind_speed = deviceWindSpeed.wind_speed;
                } else if (temp_windSpeed_unit.equals("km/h")) {
                    temp_wind_speed = Float.valueOf(String.valueOf(Math.floor(deviceWindSpeed.wind_speed * 3.6 * 10) / 10));
                } else if (temp_windSpeed_unit.equals("ft/min")) {
                    temp_wind_speed = Float.valueOf(String.valueOf(Math.floor(deviceWindSpeed.wind_speed * 196.85)));
                } else if (temp_windSpeed_unit.equals("knots")) {
                    temp_wind_speed = Float.valueOf(String.valueOf(Math.floor(deviceWindSpeed.wind_speed * 1.943 * 10) / 10));
                } else if (temp_windSpeed_unit.equals("mph")) {
                    temp_wind_speed = Float.valueOf(String.valueOf(Math.floor(deviceWindSpeed.wind_speed * 2.237 * 10) / 10));
                }
                yVals1.add(new Entry(temp_wind_speed, i));
                float temp_temperature = 0.0f;
                if (temp_temperature_unit.equals("℃")) {
                    temp_temperature = deviceWindSpeed.temperature;
                } else if (temp_temperature_unit.equals("℉")) {
                    temp_temperature = Float.valueOf(String.valueOf(Math.floor((deviceWindSpeed.temperature * 1.8 + 32) * 10) / 10));
                }
                yVals2.add(new Entry(temp_temperature, i));
            }
        } else if (temp_record_number_int > 30000 && temp_record_number_int <= 40000) {
            List<DeviceWindSpeed> deviceWindSpeedList = BluetoothHelper.getSQLData(DeviceWindSpeed.class, 2, MainTabActivity.device_address, "4");
            for (int i = 0; i < deviceWindSpeedList.size(); i++) {
                DeviceWindSpeed deviceWindSpeed = deviceWindSpeedList.get(i);
                xVals.add((deviceWindSpeed.time).substring(11, 19));
                float temp_wind_speed = 0.0f;
                if (temp_windSpeed_unit.equals("m/s")) {
                    temp_wind_speed = deviceWindSpeed.wind_speed;
                } else if (temp_windSpeed_unit.equals("km/h")) {
                    temp_wind_speed = Float.valueOf(String.valueOf(Math.floor(deviceWindSpeed.wind_speed * 3.6 * 10) / 10));
                } else if (temp_windSpeed_unit.equals("ft/min")) {
                    temp_wind_speed = Float.valueOf(String.valueOf(Math.floor(deviceWindSpeed.wind_speed * 196.85)));
                } else if (temp_windSpeed_unit.equals("knots")) {
                    temp_wind_speed = Float.valueOf(String.valueOf(Math.floor(deviceWindSpeed.wind_speed * 1.943 * 10) / 10));
                } else if (temp_windSpeed_unit.equals("mph")) {
                    temp_wind_speed = Float.valueOf(String.valueOf(Math.floor(deviceWindSpeed.wind_speed * 2.237 * 10) / 10));
                }
                yVals1.add(new Entry(temp_wind_speed, i));
                float temp_temperature = 0.0f;
                if (temp_temperature_unit.equals("℃")) {
                    temp_temperature = deviceWindSpeed.temperature;
                } else if (temp_temperature_unit.equals("℉")) {
                    temp_temperature = Float.valueOf(String.valueOf(Math.floor((deviceWindSpeed.temperature * 1.8 + 32) * 10) / 10));
                }
                yVals2.add(new Entry(temp_temperature, i));
            }
        }
        // The reuse path keeps the existing datasets and their styling and replaces only the
        // points and labels. It relies on the chart holding LineDataSets at indices 0 and 1, which
        // is how both addEntry's ticks and the create branch below leave it.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) mChart.getData().getDataSetByIndex(1);
            set1.setYVals(yVals1);
            set2.setYVals(yVals2);
            mChart.getData().setXVals(xVals);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            //风速
            LineDataSet set1 = new LineDataSet(yVals1, "风速");
            // Dataset 0 is wind on the left axis and dataset 1 is temperature on the right, the
            // order that addEntry and the reuse branch depend on.
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.parseColor("#359ec7"));
            set1.setCircleColor(Color.parseColor("#359ec7"));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setFillAlpha(65);
            set1.setFillColor(ColorTemplate.getHoloBlue());
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);
            set1.setDrawCircles(false);
            // The ternary flips the set's current mode; from the library's LINEAR default it
            // selects STEPPED, so each value holds until the next record.
            set1.setMode(set1.getMode() == LineDataSet.Mode.STEPPED
                    ? LineDataSet.Mode.LINEAR
                    : LineDataSet.Mode.STEPPED);
            //温度
            LineDataSet set2 = new LineDataSet(yVals2, "温度");
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set2.setColor(Color.parseColor("#f8ab2c"));
            set2.setCircleColor(Color.parseColor("#f8ab2c"));
            set2.setLineWidth(1f);
            set2.setCircleRadius(3f);
            set2.setFillAlpha(65);
            set2.setFillColor(Color.RED);
            set2.setDrawCircleHole(false);
            set2.setHighLightColor(Color.rgb(244, 117, 117));
            set2.setDrawCircles(false);
            set2.setMode(set2.getMode() == LineDataSet.Mode.STEPPED
                    ? LineDataSet.Mode.LINEAR
                    : LineDataSet.Mode.STEPPED);

            // create a data object with the dataset list
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1);
            dataSets.add(set2);
            // The x labels are passed together with the datasets, so index i of xVals labels entry
            // i in both sets.
            LineData data = new LineData(xVals, dataSets);
            //不显示数值
            data.setDrawValues(false);
            mChart.setData(data);
        }
    }

    /**
     * Builds an empty live dataset: i = 0 for wind on the left axis, i = 1 for temperature on the
     * right. Any other i leaves set null and the first setter below throws, so callers pass only 0
     * or 1.
     */
    private LineDataSet createSet(int i) {
        LineDataSet set = null;
        if (i == 0) {
            set = new LineDataSet(null, null);
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setColor(Color.parseColor("#358ec7"));
            set.setCircleColor(Color.parseColor("#358ec7"));
        } else if (i == 1) {
            set = new LineDataSet(null, null);
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set.setColor(Color.parseColor("#f8ab2c"));
            set.setCircleColor(Color.parseColor("#f8ab2c"));
        }

        set.setDrawCircleHole(false);
        set.setLineWidth(1f);
        set.setCircleRadius(4f);
        set.setFillAlpha(65);
        set.setHighLightColor(Color.rgb(244, 117, 117));
        set.setValueTextColor(Color.BLACK);
        set.setValueTextSize(9f);
        //不显示数值
        set.setDrawValues(false);
        set.setDrawCircles(false);
        // Same mode flip as in setHistoryData, which gives STEPPED from the default mode.
        set.setMode(set.getMode() == LineDataSet.Mode.STEPPED
                ? LineDataSet.Mode.LINEAR
                : LineDataSet.Mode.STEPPED);
        return set;
    }

    /**
     * Centers the view on the tapped entry over 500 ms, using the axis of the dataset the entry
     * belongs to so that wind and temperature points are centered against their own scales.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        Log.i("Entry selected", e.toString());
        mChart.centerViewToAnimated(e.getXIndex(), e.getVal(), mChart.getData().getDataSetByIndex(dataSetIndex)
                .getAxisDependency(), 500);
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    /**
     * Stops live sampling on either of two broadcast actions by cancelling and nulling both timer
     * and timerTask; nulling both is what lets onHiddenChanged start a new trace later. Other
     * actions from the registered filter are ignored. Ticks already posted to mHandler still run.
     */
    private final BroadcastReceiver mRealTimeDataLandUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals("com.ulithread.timer.data.stop.windspeed")) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
            }
        }
    };
}
