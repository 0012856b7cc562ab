/*
 * Plots humidity and temperature for the device in MainTabActivity.device_address as two lines on
 * one chart, humidity on the left Y axis and temperature on the right. When
 * MyApplication.light_switch is false it reads stored HumidityMeter rows through setHistoryData
 * and sets the axis ranges and alarm lines once. When it is true, feedMultiple starts a Timer
 * whose ticks are posted through mHandler to addEntry, while EventBus PostDataEvent callbacks keep
 * changing the sampled values, extremes and limit lines. onCreateView and onHiddenChanged choose
 * the mode, the broadcast receiver stops the timer, and onDestroyView undoes every registration.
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
import cn.com.mitezo.ienv.android.db.DeviceTimeBean;
import cn.com.mitezo.ienv.android.db.DeviceTimeBean_Table;
import cn.com.mitezo.ienv.android.db.HumidityMeter;
import cn.com.mitezo.ienv.android.db.HumidityMeter_Table;
import cn.com.mitezo.ienv.android.db.HumiditySetting;
import cn.com.mitezo.ienv.android.ui.act.MainTabActivity;
import cn.com.mitezo.ienv.android.ui.view.MyMarkerView;
import cn.com.mitezo.ienv.android.ui.view.MyYAxisValueTemperatureFormatter;
import cn.com.mitezo.ienv.android.ui.view.MyYAxisValueWindSpeedFormatter;
import cn.com.mitezo.ienv.android.utils.BluetoothHelper;
import cn.com.mitezo.ienv.android.utils.PostDataEvent;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HumidityHistoryLandFrament extends DemoBase implements OnChartValueSelectedListener {
    private View view;
    /**
     * Refers to the same view as chart1, found again by the same id in onCreateView; all chart
     * code in this class goes through mChart, so both fields must point at that one layout id.
     */
    private LineChart mChart;

    @Bind(R.id.logger_name_tv)
    TextView loggerNameTv;//log名称

    @Bind(R.id.wind_speed_tv)
    TextView windSpeedTv;//当前湿度

    @Bind(R.id.temperature_tv)
    TextView temperatureTv;//当前温度

    @Bind(R.id.chart1)
    LineChart chart1;//图表

    @Bind(R.id.record_frequency_tv)
    TextView recordFrequencyTv;//记录频率

    @Bind(R.id.record_count_tv)
    TextView recordCountTv;//记录总数量

    @Bind(R.id.wind_speed_max_tv)
    TextView windSpeedMaxTv;//湿度最大值

    @Bind(R.id.temperature_max_tv)
    TextView temperatureMaxTv;//温度最大值

    @Bind(R.id.wind_speed_min_tv)
    TextView windSpeedMinTv;//湿度最小值

    @Bind(R.id.temperature_min_tv)
    TextView temperatureMinTv;//温度最小值

    @Bind(R.id.wind_speed_high_alarm_tv)
    TextView windSpeedHighAlarmTv;//湿度上限

    @Bind(R.id.temperature_high_alarm_tv)
    TextView temperatureHighAlarmTv;//温度上限

    @Bind(R.id.wind_speed_low_alarm_tv)
    TextView windSpeedLowAlarmTv;//湿度下限

    @Bind(R.id.temperature_low_alarm_tv)
    TextView temperatureLowAlarmTv;//温度下限

    /**
     * Single settings row read with querySingle, holding the units, record frequency and alarm
     * limits as strings; the limit strings are parsed with Float.valueOf or Double.valueOf in
     * several places, so a value that is not a number throws NumberFormatException there.
     */
    private HumiditySetting humiditySetting;
    /**
     * Row keyed by device_address; its report_name is shown as the logger name and, when empty, is
     * replaced by a new name that is saved back.
     */
    private DeviceTimeBean deviceTimeBean;//采集时间数据
    /**
     * Kept as fields so the event handlers can move ranges and limit lines after onCreateView; the
     * left axis carries data set 0 (humidity) and the right axis data set 1 (temperature).
     */
    private YAxis leftAxis;
    private YAxis rightAxis;
    /**
     * ll1 and ll2 are the low and high temperature lines on the right axis, ll3 and ll4 the low
     * and high humidity lines on the left; each rebuild removes all lines from that axis before
     * adding the pair again.
     */
    private LimitLine ll1, ll2, ll3, ll4;

    /**
     * Running extremes of the live stream. The first_ flags are cleared once the reading from
     * MainTabActivity.humidity has seeded both maximum and minimum, so later readings are compared
     * with a real value rather than the 0f start.
     */
    private float max_temperature_value = 0f;
    private float min_temperature_value = 0f;
    private boolean first_temperature = true;
    private float max_windSpeed_value = 0f;
    private float min_windSpeed_value = 0f;
    private boolean first_windSpeed = true;

    /**
     * Latest readings, already converted, that each timer tick copies into the chart, whatever
     * PostDataEvent last wrote; the two unit strings decide which conversion
     * temperatureAndWindSpeed applies.
     */
    private float temperature_value;
    private float windSpeed_value;
    private String windSpeedUnit_value;
    private String temperatureUnit_value;
    /**
     * Live timer ticks since streaming started. It is incremented on the main thread and shown as
     * the record count.
     */
    private long total_record_number = 0;
    /**
     * Passed to addEntry as the widest visible X range; feedMultiple sets it to 1000 on every
     * path.
     */
    private int visibleXCount = 1000;//X轴显示点数

    /**
     * Last value converted in temperatureAndWindSpeed, shared by both event types; a humidity
     * event with a unit other than %RH does not assign it and leaves the previous value in place.
     */
    private float default_event_msg = 0f;

    /**
     * Takes no arguments; all state comes from the database and MainTabActivity statics once the
     * view is created.
     */
    public static HumidityHistoryLandFrament newInstance() {
        return new HumidityHistoryLandFrament();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so layout parameters from a container are not applied, then
        // binds the annotated fields before any of them is used.
        view = inflater.inflate(R.layout.fragment_humidity_history_land, null);
        ButterKnife.bind(this, view);
        // The receiver only stops the live timer; it stays registered until onDestroyView.
        getActivity().registerReceiver(mRealTimeDataLandUpdateReceiver, BluetoothHelper.makeGattUpdateIntentFilter());
        mChart = (LineChart) view.findViewById(R.id.chart1);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDescription("");
        mChart.setNoDataTextDescription("You need to provide data for the chart.");
        // enable touch gestures
        mChart.setTouchEnabled(true);
        // enable scaling and dragging
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setDragEnabled(true);
        mChart.setScaleXEnabled(true);
        // Vertical scaling is off so the Y ranges set from the readings below stay as set; only
        // horizontal zoom and drag change the view.
        mChart.setScaleYEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(true);
        // set an alternative background color
        mChart.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // create a custom MarkerView (extend MarkerView) and specify the layout to use for it
        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);
        mChart.setMarkerView(mv);
        // From here on onEventMainThread may be called on the main thread with each PostDataEvent
        // post.
        EventBus.getDefault().register(this);
        // Both rows are read before the mode is chosen, and a missing row is inserted with
        // defaults, so on first use the string fields read below are set.
        humiditySetting = new Select().from(HumiditySetting.class).querySingle();
        deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
        if (humiditySetting == null) {
            humiditySetting = new HumiditySetting();
            humiditySetting.humidity_unit = "%RH";
            humiditySetting.temperature_unit = "℃";
            humiditySetting.record_frequency = "";
            humiditySetting.end_time = "23:59:59";
            humiditySetting.h_highalarm_number = "80.0";
            humiditySetting.h_lowalarm_number = "30.0";
            humiditySetting.t_highalarm_number = "40.0";
            humiditySetting.t_lowalarm_number = "10.0";
            humiditySetting.insert();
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
        Legend l = mChart.getLegend();
        l.setEnabled(false);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.parseColor("#f8ab2c"));
        //设置显示X轴网格线
        xAxis.setDrawGridLines(true);
        //设置显示X轴轴线
        xAxis.setDrawAxisLine(true);
        xAxis.setSpaceBetweenLabels(1);
        xAxis.setAxisLineWidth(2f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#EB2121"));
        //设置显示Y轴网格线
        leftAxis.setDrawGridLines(true);
        //设置Y轴间隔是否一样
        leftAxis.setGranularityEnabled(true);
        //设置Y轴轴线宽度
        leftAxis.setAxisLineWidth(2f);
        leftAxis.setAxisLineColor(Color.parseColor("#EB2121"));
        leftAxis.setSpaceTop(15f);
        rightAxis = mChart.getAxisRight();
        rightAxis.setTextColor(Color.parseColor("#f8ab2c"));
        //设置显示Y轴网格线
        rightAxis.setDrawGridLines(true);
        //设置显示Y轴0值的线
        rightAxis.setDrawZeroLine(false);
        //设置Y轴间隔是否一样
        rightAxis.setGranularityEnabled(false);
        //设置Y轴轴线宽度
        rightAxis.setAxisLineWidth(2f);
        rightAxis.setAxisLineColor(Color.parseColor("#f8ab2c"));
        rightAxis.setSpaceTop(15f);
        // Everything after chart setup runs only when MainTabActivity.flag is 11; otherwise the
        // chart is left without data.
        if (MainTabActivity.flag == 11) {
            // The count comes back as a string, is parsed with Integer.valueOf and is shown as the
            // record count; a non-numeric string throws here. Stored data is used only while
            // light_switch is false, and an empty store with light_switch false matches neither
            // branch, leaving the chart empty.
            String record_count = BluetoothHelper.getSQL(HumidityMeter.class, 5, MainTabActivity.device_address);
            if (!MyApplication.light_switch && Integer.valueOf(record_count) > 0) {
                String wind_speed_unit = humiditySetting.humidity_unit;
                String temperature_unit = humiditySetting.temperature_unit;
                setHistoryData(record_count, wind_speed_unit, temperature_unit);
                // Both conditions already hold at this point, so the block always runs after
                // setHistoryData.
                if (MainTabActivity.flag == 11 && !MyApplication.light_switch) {
                    String wind_speed_max = BluetoothHelper.getSQL(HumidityMeter.class, 10, MainTabActivity.device_address);//湿度最大值
                    String wind_speed_min = BluetoothHelper.getSQL(HumidityMeter.class, 11, MainTabActivity.device_address);//湿度最小值
                    float wind_speed_max_float = 0;
                    float wind_speed_min_float = 0;
                    // Only %RH values are read; with any other humidity unit both extremes stay 0.
                    if (wind_speed_unit.equals("%RH")) {
                        wind_speed_max_float = Float.valueOf(wind_speed_max);
                        wind_speed_min_float = Float.valueOf(wind_speed_min);
                    }
                    // The left range pads the extremes by 1 but never goes below 0: a minimum of
                    // 35.2 gives a lower bound of 34.2, while 0.8 gives 0.
                    leftAxis.setAxisMaxValue(1 + wind_speed_max_float);
                    if (wind_speed_min_float > 1)
                        leftAxis.setAxisMinValue(wind_speed_min_float - 1);
                    else
                        leftAxis.setAxisMinValue(0);

                    String temperature_max = BluetoothHelper.getSQL(HumidityMeter.class, 3, MainTabActivity.device_address);//温度最大值
                    String temperature_min = BluetoothHelper.getSQL(HumidityMeter.class, 4, MainTabActivity.device_address);//温度最小值
                    float temperature_max_float = 0;
                    float temperature_min_float = 0;
                    // Celsius extremes are cut down to one decimal with Math.floor: 25.36 becomes
                    // floor(253.6) / 10 = 25.3, and -5.25 becomes -5.3 because floor rounds toward
                    // negative infinity. For Fahrenheit, x * 1.8 + 32 is applied first, so 25.36
                    // gives 77.648 and floor(776.48) / 10 = 77.6. A unit that is neither leaves
                    // both at 0.
                    if (temperature_unit.equals("℃")) {
                        temperature_max_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(temperature_max) * 10) / 10d));
                        temperature_min_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(temperature_min) * 10) / 10d));
                    } else if (temperature_unit.equals("℉")) {
                        temperature_max_float = Float.valueOf(String.valueOf(Math.floor((Float.valueOf(temperature_max) * 1.800d + 32.00d) * 10) / 10d));
                        temperature_min_float = Float.valueOf(String.valueOf(Math.floor((Float.valueOf(temperature_min) * 1.800d + 32.00d) * 10) / 10d));
                    }
                    // The right range is padded by 1 on both sides with no clamp, so a minimum of
                    // -5.3 gives a lower bound of -6.3.
                    rightAxis.setAxisMaxValue(1 + temperature_max_float);
                    rightAxis.setAxisMinValue(temperature_min_float - 1);
                    windSpeedMaxTv.setText(wind_speed_max_float + "");
                    windSpeedMinTv.setText(wind_speed_min_float + "");
                    temperatureMaxTv.setText(temperature_max_float + "");
                    temperatureMinTv.setText(temperature_min_float + "");
                    // Shows the same count string that decided the branch above.
                    recordCountTv.setText(record_count);
                    YAxisValueFormatter custom_wind_speed = new MyYAxisValueWindSpeedFormatter(wind_speed_unit);
                    leftAxis.setValueFormatter(custom_wind_speed);
                    YAxisValueFormatter custom_temperature = new MyYAxisValueTemperatureFormatter(temperature_unit);
                    rightAxis.setValueFormatter(custom_temperature);
                    // Also resets the current-reading labels to their prefixes, since history mode
                    // has no live value.
                    historyWindSpeedAndtemperatureAlarm(wind_speed_unit, temperature_unit);
                }
            } else if (MyApplication.light_switch) {
                temperature_value = MainTabActivity.humidity.getTemperature_float();
                windSpeed_value = MainTabActivity.humidity.getHumidity_float();
                windSpeedUnit_value = MainTabActivity.humidity.getHumidity_unit();
                temperatureUnit_value = MainTabActivity.humidity.getTemperature_unit();
                // On first use both extremes equal the seed and each axis spans it by 1 each way:
                // a humidity seed of 0.5 gives a left range of 0 to 1.5, and a temperature seed of
                // 22 gives a right range of 21 to 23.
                if (first_temperature) {
                    max_temperature_value = temperature_value;
                    min_temperature_value = temperature_value;
                    first_temperature = false;
                    rightAxis.setAxisMaxValue(temperature_value + 1);
                    rightAxis.setAxisMinValue(temperature_value - 1);
                }
                if (first_windSpeed) {
                    max_windSpeed_value = windSpeed_value;
                    min_windSpeed_value = windSpeed_value;
                    first_windSpeed = false;
                    leftAxis.setAxisMaxValue(windSpeed_value + 1);
                    if (windSpeed_value > 1) {
                        leftAxis.setAxisMinValue(windSpeed_value - 1);
                    } else {
                        leftAxis.setAxisMinValue(0);
                    }
                }
                YAxisValueFormatter custom_wind_speed = new MyYAxisValueWindSpeedFormatter(windSpeedUnit_value);
                leftAxis.setValueFormatter(custom_wind_speed);
                YAxisValueFormatter custom_temperature = new MyYAxisValueTemperatureFormatter(temperatureUnit_value);
                rightAxis.setValueFormatter(custom_temperature);
                // Starts periodic sampling; 11 is the only flag value for which feedMultiple
                // schedules the task.
                feedMultiple(11);
            }
            // Queried again because the row may have just been inserted above; its report_name
            // decides whether a new logger name is made.
            deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
            String log_name_text = deviceTimeBean.report_name;
            // An empty name is replaced by the saved device_name preference followed by the
            // current time as yyyyMMddHHmmss, and written back so later visits show the same name.
            if (log_name_text.equals("")) {
                Date now = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                String time = dateFormat.format(now);
                SharedPreferences deviceName_sharedPreferences = getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE);
                String device_name = deviceName_sharedPreferences.getString("device_name", "");
                String new_log_name = device_name + time;
                try {
                    // The 14-character time plus the device name is limited to 21 UTF-8 bytes: an
                    // 8-byte device name makes 22 bytes and goes through
                    // BluetoothHelper.getByteStr(new_log_name, 0, 21), while up to 7 ASCII bytes
                    // pass unchanged. If the encoding call throws, the catch only prints the trace
                    // and keeps the untrimmed name.
                    if (new_log_name.getBytes("utf-8").length > 21) {
                        new_log_name = BluetoothHelper.getByteStr(new_log_name, 0, 21);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                deviceTimeBean.report_name = new_log_name;
                deviceTimeBean.update();
                loggerNameTv.setText("Logger Name:\n" + new_log_name);
            } else {
                loggerNameTv.setText("Logger Name:\n" + log_name_text);
            }
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding clears the chart only in history mode; while light_switch is true the timer keeps
        // running and appending to the hidden chart.
        if (hidden) {
            if (!MyApplication.light_switch) {
                mChart.clear();
                mChart.invalidate();
            }
        } else {
            // Reads both rows fresh on every show, so settings changed while hidden take effect,
            // and recreates them with the same defaults as onCreateView if missing.
            humiditySetting = new Select().from(HumiditySetting.class).querySingle();
            deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
            if (humiditySetting == null) {
                humiditySetting = new HumiditySetting();
                humiditySetting.humidity_unit = "%RH";
                humiditySetting.temperature_unit = "℃";
                humiditySetting.record_frequency = "";
                humiditySetting.end_time = "23:59:59";
                humiditySetting.h_highalarm_number = "80.0";
                humiditySetting.h_lowalarm_number = "30.0";
                humiditySetting.t_highalarm_number = "40.0";
                humiditySetting.t_lowalarm_number = "10.0";
                humiditySetting.insert();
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
            // Unlike onCreateView, the history load here is not gated by MainTabActivity.flag;
            // only the axis and label block inside checks it.
            String record_count = BluetoothHelper.getSQL(HumidityMeter.class, 5, MainTabActivity.device_address);
            if (!MyApplication.light_switch && Integer.valueOf(record_count) > 0) {
                String wind_speed_unit = humiditySetting.humidity_unit;
                String temperature_unit = humiditySetting.temperature_unit;
                setHistoryData(record_count, wind_speed_unit, temperature_unit);
                if (MainTabActivity.flag == 11 && !MyApplication.light_switch) {
                    String wind_speed_max = BluetoothHelper.getSQL(HumidityMeter.class, 10, MainTabActivity.device_address);//湿度最大值
                    String wind_speed_min = BluetoothHelper.getSQL(HumidityMeter.class, 11, MainTabActivity.device_address);//湿度最小值
                    float wind_speed_max_float = 0;
                    float wind_speed_min_float = 0;
                    if (wind_speed_unit.equals("%RH")) {
                        wind_speed_max_float = Float.valueOf(wind_speed_max);
                        wind_speed_min_float = Float.valueOf(wind_speed_min);
                    }
                    leftAxis.setAxisMaxValue(1 + wind_speed_max_float);
                    if (wind_speed_min_float > 1)
                        leftAxis.setAxisMinValue(wind_speed_min_float - 1);
                    else
                        leftAxis.setAxisMinValue(0);

                    String temperature_max = BluetoothHelper.getSQL(HumidityMeter.class, 3, MainTabActivity.device_address);//温度最大值
                    String temperature_min = BluetoothHelper.getSQL(HumidityMeter.class, 4, MainTabActivity.device_address);//温度最小值
                    float temperature_max_float = 0;
                    float temperature_min_float = 0;
                    if (temperature_unit.equals("℃")) {
                        temperature_max_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(temperature_max) * 10) / 10d));
                        temperature_min_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(temperature_min) * 10) / 10d));
                    } else if (temperature_unit.equals("℉")) {
                        temperature_max_float = Float.valueOf(String.valueOf(Math.floor((Float.valueOf(temperature_max) * 1.800d + 32.00d) * 10) / 10d));
                        temperature_min_float = Float.valueOf(String.valueOf(Math.floor((Float.valueOf(temperature_min) * 1.800d + 32.00d) * 10) / 10d));
                    }
                    rightAxis.setAxisMaxValue(1 + temperature_max_float);
                    rightAxis.setAxisMinValue(temperature_min_float - 1);
                    windSpeedMaxTv.setText(wind_speed_max_float + "");
                    windSpeedMinTv.setText(wind_speed_min_float + "");
                    temperatureMaxTv.setText(temperature_max_float + "");
                    temperatureMinTv.setText(temperature_min_float + "");
                    recordCountTv.setText(record_count);
                    YAxisValueFormatter custom_wind_speed = new MyYAxisValueWindSpeedFormatter(wind_speed_unit);
                    leftAxis.setValueFormatter(custom_wind_speed);
                    YAxisValueFormatter custom_temperature = new MyYAxisValueTemperatureFormatter(temperature_unit);
                    rightAxis.setValueFormatter(custom_temperature);
                    historyWindSpeedAndtemperatureAlarm(wind_speed_unit, temperature_unit);
                }
            } else if (MyApplication.light_switch && timer == null && timerTask == null) {
                temperature_value = MainTabActivity.humidity.getTemperature_float();
                windSpeed_value = MainTabActivity.humidity.getHumidity_float();
                windSpeedUnit_value = MainTabActivity.humidity.getHumidity_unit();
                temperatureUnit_value = MainTabActivity.humidity.getTemperature_unit();
                YAxisValueFormatter custom_wind_speed = new MyYAxisValueWindSpeedFormatter(windSpeedUnit_value);
                leftAxis.setValueFormatter(custom_wind_speed);
                YAxisValueFormatter custom_temperature = new MyYAxisValueTemperatureFormatter(temperatureUnit_value);
                rightAxis.setValueFormatter(custom_temperature);
                // A restart begins a fresh series: tick count, extremes, first flags and the add
                // and remove indexes go back to zero, so addEntry numbers entries from 0 again in
                // the empty LineData that feedMultiple installs.
                total_record_number = 0;
                max_windSpeed_value = 0f;
                min_windSpeed_value = 0f;
                max_temperature_value = 0f;
                min_temperature_value = 0f;
                first_temperature = true;
                first_windSpeed = true;
                default_event_msg = 0f;
                remove_temperature_index = 0;
                add_temperature_index = 0;
                remove_windSpeed_index = 0;
                add_windSpeed_index = 0;
                // The flags were just set to true, so both seeding blocks always run here.
                if (first_temperature) {
                    max_temperature_value = temperature_value;
                    min_temperature_value = temperature_value;
                    first_temperature = false;
                    rightAxis.setAxisMaxValue(temperature_value + 1);
                    rightAxis.setAxisMinValue(temperature_value - 1);
                }
                if (first_windSpeed) {
                    max_windSpeed_value = windSpeed_value;
                    min_windSpeed_value = windSpeed_value;
                    first_windSpeed = false;
                    leftAxis.setAxisMaxValue(windSpeed_value + 1);
                    if (windSpeed_value > 1) {
                        leftAxis.setAxisMinValue(windSpeed_value - 1);
                    } else {
                        leftAxis.setAxisMinValue(0);
                    }
                }
                feedMultiple(11);
            }
            // Same logger-name step as in onCreateView, run on every show.
            deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
            String log_name_text = deviceTimeBean.report_name;
            if (log_name_text.equals("")) {
                Date now = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                String time = dateFormat.format(now);
                SharedPreferences deviceName_sharedPreferences = getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE);
                String device_name = deviceName_sharedPreferences.getString("device_name", "");
                String new_log_name = device_name + time;
                try {
                    if (new_log_name.getBytes("utf-8").length > 21) {
                        new_log_name = BluetoothHelper.getByteStr(new_log_name, 0, 21);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                deviceTimeBean.report_name = new_log_name;
                deviceTimeBean.update();
                loggerNameTv.setText("Logger Name:\n" + new_log_name);
            } else {
                loggerNameTv.setText("Logger Name:\n" + log_name_text);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown mirrors onCreateView: events stop, the bound views are released, the receiver
        // is removed and the timer and its task are cancelled.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        if (mRealTimeDataLandUpdateReceiver != null) {
            getActivity().unregisterReceiver(mRealTimeDataLandUpdateReceiver);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // Drops ticks already posted by the timer thread but not yet run, so no addEntry call
        // reaches the chart after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Acts only when flag is 11 and light_switch is true. The reading and extremes are updated
     * first, so the max and min labels show the new values in the same call, and the alarm labels
     * are refreshed last for the event's unit.
     */
    public void onEventMainThread(PostDataEvent event) {
        if (MainTabActivity.flag == 11 && MyApplication.light_switch) {
            temperatureAndWindSpeed(event);
            maxAndminWindSpeedAndtemperature();
            windSpeedAndtemperatureAlarm(event);
        }
    }

    /**
     * Handles one event of type temperature or humidity and ignores any other type. Each reading
     * updates the value the next tick will plot, the on-screen current value, the running extremes
     * and the axis range. It then rebuilds that axis's two limit lines.
     */
    private void temperatureAndWindSpeed(PostDataEvent event) {
        if (event.getMsgType().equals("temperature")) {
            //温度
            if (!event.getMsg().equals("OL") && !event.getMsg().equals("-OL")) {
                // A reading is cut down to one decimal in the chosen unit: 23.47 ℃ gives
                // floor(234.7) / 10 = 23.4, and in ℉ 23.47 * 1.8 + 32 = 74.246 gives 74.2. With
                // neither unit default_event_msg keeps its previous value.
                if (temperatureUnit_value.equals("℃")) {
                    default_event_msg = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(event.getmDefaultData()) * 10) / 10d));
                } else if (temperatureUnit_value.equals("℉")) {
                    default_event_msg = Float.valueOf(String.valueOf(Math.floor((Float.valueOf(event.getmDefaultData()) * 1.800d + 32.00d) * 10) / 10d));
                }
                temperature_value = default_event_msg;
                temperatureTv.setText(getResources().getString(R.string.humidity_land_realtime_temperature_string) + default_event_msg + temperatureUnit_value);
            } else if (event.getMsg().equals("OL")) {
                if (temperatureUnit_value.equals("℃")) {
                    default_event_msg = 60.1f;
                } else if (temperatureUnit_value.equals("℉")) {
                    default_event_msg = Float.valueOf(String.valueOf(Math.floor((60.10d * 1.800d + 32.00d) * 10) / 10d));
                }
                temperature_value = default_event_msg;
                temperatureTv.setText(getResources().getString(R.string.humidity_land_realtime_temperature_string) + "OL");
            } else if (event.getMsg().equals("-OL")) {
                if (temperatureUnit_value.equals("℃")) {
                    default_event_msg = -20.1f;
                } else if (temperatureUnit_value.equals("℉")) {
                    default_event_msg = Float.valueOf(String.valueOf(Math.floor((-20.10d * 1.800d + 32.00d) * 10) / 10d));
                }
                temperature_value = default_event_msg;
                temperatureTv.setText(getResources().getString(R.string.humidity_land_realtime_temperature_string) + "-OL");
            }

            // Extremes only widen: a new maximum moves the right range top to value + 1, and a new
            // minimum moves the bottom to value - 1. Over-range values count here too, so an OL
            // reading raises the maximum to its fixed value.
            if (max_temperature_value < default_event_msg) {
                max_temperature_value = default_event_msg;
                rightAxis.setAxisMaxValue(default_event_msg + 1);
            }
            if (min_temperature_value > default_event_msg) {
                min_temperature_value = default_event_msg;
                rightAxis.setAxisMinValue(default_event_msg - 1);
            }

            // The limit lines follow the unit carried by the event rather than
            // temperatureUnit_value; a low alarm of 10.0 becomes floor(500) / 10 = 50.0 in ℉. With
            // any other event unit, ll1 and ll2 keep whatever they held before.
            if (event.getUnit().equals("℃")) {
                ll1 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(humiditySetting.t_lowalarm_number) * 10) / 10d)), "");
                ll2 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(humiditySetting.t_highalarm_number) * 10) / 10d)), "");
            } else if (event.getUnit().equals("℉")) {
                ll1 = new LimitLine(Float.valueOf(String.valueOf(Math.floor((Float.valueOf(humiditySetting.t_lowalarm_number) * 1.800d + 32.00d) * 10) / 10d)), "");
                ll2 = new LimitLine(Float.valueOf(String.valueOf(Math.floor((Float.valueOf(humiditySetting.t_highalarm_number) * 1.800d + 32.00d) * 10) / 10d)), "");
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
            rightAxis.removeAllLimitLines();//在添加yLine线的时候，先去掉原先的yLine线
            rightAxis.addLimitLine(ll1);
            rightAxis.addLimitLine(ll2);
        } else if (event.getMsgType().equals("humidity")) {
            //湿度
            if (!event.getMsg().equals("OL") && !event.getMsg().equals("-OL")) {
                // Humidity is used as sent, with no rounding, and only for %RH. The extremes and
                // left range are updated before windSpeed_value is set.
                if (windSpeedUnit_value.equals("%RH")) {
                    default_event_msg = Float.valueOf(event.getmDefaultData());
                }
                if (max_windSpeed_value < default_event_msg) {
                    max_windSpeed_value = default_event_msg;
                    leftAxis.setAxisMaxValue(default_event_msg + 1);
                }
                if (min_windSpeed_value > default_event_msg) {
                    min_windSpeed_value = default_event_msg;
                    // The clamp tests the new minimum: 0.6 sets the axis minimum to 0, while 12.0
                    // sets it to 11.0.
                    if (min_windSpeed_value > 1) {
                        leftAxis.setAxisMinValue(default_event_msg - 1);
                    } else {
                        leftAxis.setAxisMinValue(0);
                    }
                }
                windSpeed_value = default_event_msg;
                windSpeedTv.setText(getResources().getString(R.string.humidity_land_realtime_humidity_string) + default_event_msg + windSpeedUnit_value);
            } else if (event.getMsg().equals("OL")) {
                windSpeed_value = 100.1f;
                windSpeedTv.setText(getResources().getString(R.string.humidity_land_realtime_humidity_string) + "OL");
            } else if (event.getMsg().equals("-OL")) {
                windSpeed_value = 0f;
                windSpeedTv.setText(getResources().getString(R.string.humidity_land_realtime_humidity_string) + "-OL");
            }

            // Humidity limit lines are rebuilt from the settings only for a %RH event unit, cut to
            // one decimal like the temperature lines.
            if (event.getUnit().equals("%RH")) {
                ll3 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(humiditySetting.h_lowalarm_number) * 10) / 10d)), "");
                ll4 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(humiditySetting.h_highalarm_number) * 10) / 10d)), "");
            }
            ll3.setLineWidth(2f);
            ll3.enableDashedLine(10f, 10f, 0f);
            ll3.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            ll3.setTextSize(10f);
            ll3.setLineColor(Color.parseColor("#EB2121"));
            ll4.setLineWidth(2f);
            ll4.enableDashedLine(10f, 10f, 0f);
            ll4.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
            ll4.setTextSize(10f);
            ll4.setLineColor(Color.parseColor("#EB2121"));
            leftAxis.removeAllLimitLines();//在添加yLine线的时候，先去掉原先的yLine线
            leftAxis.addLimitLine(ll3);//添加上下限制线
            leftAxis.addLimitLine(ll4);
        }
    }

    /**
     * Refreshes the record frequency and alarm labels from humiditySetting for the unit of this
     * event only, so a temperature event updates the temperature limits and a humidity event the
     * humidity limits. Empty setting strings show fixed fallback labels.
     */
    public void windSpeedAndtemperatureAlarm(PostDataEvent event) {
        if (MainTabActivity.flag == 11) {
            // An empty record frequency is shown as 0.5s, matching the 500 ms period feedMultiple
            // uses for that case.
            if (!humiditySetting.record_frequency.equals(""))
                recordFrequencyTv.setText(humiditySetting.record_frequency);
            else
                recordFrequencyTv.setText("0.5s");
        }
        // Both temperature limits are parsed before any unit check, so a non-numeric limit throws
        // even on humidity events; empty text leaves 0 and is replaced by a fallback label below.
        String temperature_high_number_text = humiditySetting.t_highalarm_number;
        double temperature_high_number_double = 0d;
        if (!temperature_high_number_text.equals(""))
            temperature_high_number_double = Double.valueOf(temperature_high_number_text);

        String temperature_low_number_text = humiditySetting.t_lowalarm_number;
        double temperature_low_number_double = 0d;
        if (!temperature_low_number_text.equals(""))
            temperature_low_number_double = Double.valueOf(temperature_low_number_text);

        if (event.getUnit().equals("℃")) {
            if (!temperature_high_number_text.equals(""))
                temperatureHighAlarmTv.setText(temperature_high_number_text);
            else
                temperatureHighAlarmTv.setText("30.0");
            if (!temperature_low_number_text.equals(""))
                temperatureLowAlarmTv.setText(temperature_low_number_text);
            else
                temperatureLowAlarmTv.setText("10.0");
        } else if (event.getUnit().equals("℉")) {
            // Fahrenheit labels are converted and floored to one decimal: a high limit of 40.0
            // gives (40 * 1.8 + 32) * 10 = 1040, shown as 104.0. The fallbacks 86.0 and 50.0 are
            // the ℃ fallbacks 30.0 and 10.0 converted the same way.
            if (!temperature_high_number_text.equals(""))
                temperatureHighAlarmTv.setText(Math.floor((temperature_high_number_double * 1.800d + 32.00d) * 10) / 10d + "");
            else
                temperatureHighAlarmTv.setText("86.0");
            if (!temperature_low_number_text.equals(""))
                temperatureLowAlarmTv.setText(Math.floor((temperature_low_number_double * 1.800d + 32.00d) * 10) / 10d + "");
            else
                temperatureLowAlarmTv.setText("50.0");
        }

        String wind_speed_high_text = humiditySetting.h_highalarm_number;
        String wind_speed_low_text = humiditySetting.h_lowalarm_number;
        // Humidity limits are shown as the stored text, or 100 and 10 when empty, with no
        // conversion.
        if (event.getUnit().equals("%RH")) {
            if (!wind_speed_high_text.equals(""))
                windSpeedHighAlarmTv.setText(wind_speed_high_text);
            else
                windSpeedHighAlarmTv.setText("100");
            if (!wind_speed_low_text.equals(""))
                windSpeedLowAlarmTv.setText(wind_speed_low_text);
            else
                windSpeedLowAlarmTv.setText("10");
        }
    }

    //历史数据湿度和温度的警报上下限
    public void historyWindSpeedAndtemperatureAlarm(String wind_speed_unit, String temperature_unit) {
        // History mode shows only the label prefixes and sets labels and limit lines from
        // humiditySetting once. Unlike windSpeedAndtemperatureAlarm, the limit text is parsed
        // directly with Float.valueOf, which throws NumberFormatException on an empty or
        // non-numeric string.
        temperatureTv.setText(getResources().getString(R.string.humidity_land_realtime_temperature_string));
        windSpeedTv.setText(getResources().getString(R.string.humidity_land_realtime_humidity_string));
        if (MainTabActivity.flag == 11) {
            if (!humiditySetting.record_frequency.equals(""))
                recordFrequencyTv.setText(humiditySetting.record_frequency);
            else
                recordFrequencyTv.setText("0.5s");
        }
        float windSpeedHighAlarm_float = 0f;
        float windSpeedLowAlarm_float = 0f;
        String windSpeedHighAlarm_text = humiditySetting.h_highalarm_number;
        String windSpeedLowAlarm_text = humiditySetting.h_lowalarm_number;
        // A humidity unit other than %RH leaves both humidity limits at 0, and the two lines are
        // then drawn at 0.
        if (wind_speed_unit.equals("%RH")) {
            windSpeedHighAlarm_float = Float.valueOf(windSpeedHighAlarm_text);
            windSpeedLowAlarm_float = Float.valueOf(windSpeedLowAlarm_text);
        }
        windSpeedHighAlarmTv.setText(windSpeedHighAlarm_float + "");
        windSpeedLowAlarmTv.setText(windSpeedLowAlarm_float + "");
        float temperatureHighAlarm_float = 0f;
        float temperatureLowAlarm_float = 0f;
        String temperatureHighAlarm_text = humiditySetting.t_highalarm_number;
        String temperatureLowAlarm_text = humiditySetting.t_lowalarm_number;
        // Celsius limits are shown as parsed, unrounded, while Fahrenheit limits are converted and
        // floored: 10.0 becomes 50.0 and 40.0 becomes 104.0. Any other unit leaves both at 0.
        if (temperature_unit.equals("℃")) {
            temperatureHighAlarm_float = Float.valueOf(temperatureHighAlarm_text);
            temperatureLowAlarm_float = Float.valueOf(temperatureLowAlarm_text);
        } else if (temperature_unit.equals("℉")) {
            temperatureHighAlarm_float = Float.valueOf(String.valueOf(Math.floor((Float.valueOf(temperatureHighAlarm_text) * 1.800d + 32.00d) * 10) / 10d));
            temperatureLowAlarm_float = Float.valueOf(String.valueOf(Math.floor((Float.valueOf(temperatureLowAlarm_text) * 1.800d + 32.00d) * 10) / 10d));
        }
        temperatureHighAlarmTv.setText(temperatureHighAlarm_float + "");
        temperatureLowAlarmTv.setText(temperatureLowAlarm_float + "");

        // The temperature pair goes on the right axis and the humidity pair on the left, the axes
        // their data sets use, so each line sits on the scale of its own curve.
        ll1 = new LimitLine(temperatureLowAlarm_float, "");
        ll2 = new LimitLine(temperatureHighAlarm_float, "");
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
        rightAxis.removeAllLimitLines();//在添加yLine线的时候，先去掉原先的yLine线
        rightAxis.addLimitLine(ll1);//添加上下限制线
        rightAxis.addLimitLine(ll2);
        ll3 = new LimitLine(windSpeedLowAlarm_float, "");
        ll4 = new LimitLine(windSpeedHighAlarm_float, "");
        ll3.setLineWidth(2f);
        ll3.enableDashedLine(10f, 10f, 0f);
        ll3.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        ll3.setTextSize(10f);
        ll3.setLineColor(Color.parseColor("#EB2121"));
        ll4.setLineWidth(2f);
        ll4.enableDashedLine(10f, 10f, 0f);
        ll4.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        ll4.setTextSize(10f);
        ll4.setLineColor(Color.parseColor("#EB2121"));
        leftAxis.removeAllLimitLines();//在添加yLine线的时候，先去掉原先的yLine线
        leftAxis.addLimitLine(ll3);//添加上下限制线
        leftAxis.addLimitLine(ll4);
    }

    //最大最小值的湿度和温度
    public void maxAndminWindSpeedAndtemperature() {
        // Copies the live counters to the labels; the record count is the number of timer ticks,
        // not of PostDataEvent posts, because only the tick increments it.
        recordCountTv.setText("" + total_record_number);
        windSpeedMaxTv.setText(max_windSpeed_value + "");
        windSpeedMinTv.setText(min_windSpeed_value + "");
        temperatureMaxTv.setText(max_temperature_value + "");
        temperatureMinTv.setText(min_temperature_value + "");
    }

    /**
     * Created together in feedMultiple and cancelled and nulled together in the receiver and
     * onDestroyView; both being null is what onHiddenChanged takes as no stream running.
     */
    private TimerTask timerTask;
    private Timer timer;
    /**
     * Bound to the looper of the thread that builds the fragment; ticks are posted through it so
     * addEntry runs there instead of on the Timer thread.
     */
    private final Handler mHandler = new Handler();

    /**
     * Sets up a live run in order: empty chart data first, then the task and the Timer, so the
     * first tick finds a LineData with no data sets and addEntry creates both.
     */
    private void feedMultiple(int flag) {
        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);
        Legend l = mChart.getLegend();
        l.setEnabled(false);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // This runs on the java.util.Timer thread and posts the tick to the main thread.
                // The first run fires at once because the delay passed to schedule is 0. Each tick
                // samples whatever temperature_value and windSpeed_value hold, so several events
                // between ticks give one point.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        addEntry(visibleXCount);
                        total_record_number++;
                    }
                });
            }
        };
        timer = new Timer();
        // Only flag 11 schedules the task; for any other value the Timer exists but runs nothing.
        if (flag == 11) {
            int record_frequency = 500;
            visibleXCount = 1000;
            // Maps the stored frequency to a period in milliseconds: 5s gives 5000 ms, about 720
            // points per hour. An empty or unrecognised string keeps 500 ms.
            if (!humiditySetting.record_frequency.equals("")) {
                if (humiditySetting.record_frequency.equals("0.5s")) {
                    record_frequency = 500;
                } else if (humiditySetting.record_frequency.equals("1s")) {
                    record_frequency = 1 * 1000;
                } else if (humiditySetting.record_frequency.equals("2s")) {
                    record_frequency = 2 * 1000;
                } else if (humiditySetting.record_frequency.equals("5s")) {
                    record_frequency = 5 * 1000;
                } else if (humiditySetting.record_frequency.equals("30s")) {
                    record_frequency = 30 * 1000;
                } else if (humiditySetting.record_frequency.equals("1min")) {
                    record_frequency = 60 * 1000;
                }
            } else {
                visibleXCount = 1000;
                record_frequency = 500;
            }
            // schedule with a period runs with fixed delay, so a late tick pushes later ones back
            // instead of firing a catch-up burst.
            timer.schedule(timerTask, 0, record_frequency);
        }
    }

    /**
     * X indexes for the temperature set: add_ numbers each new entry and remove_ names the oldest
     * one still held, so once the cap is reached they stay 1001 apart.
     */
    private int remove_temperature_index = 0;
    private int add_temperature_index = 0;
    /**
     * Appends one point per data set and one X label per tick. Set 0 (humidity, left axis) and set
     * 1 (temperature, right axis) are created on the first call after feedMultiple cleared the
     * data.
     */
    private void addEntry(int count) {
        LineData data = mChart.getData();
        ILineDataSet set = data.getDataSetByIndex(0);
        ILineDataSet set1 = data.getDataSetByIndex(1);
        if (set == null) {
            set = createSet(0);
            data.addDataSet(set);
        }
        if (set1 == null) {
            set1 = createSet(1);
            data.addDataSet(set1);
        }
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        Date mDate = new Date();
        // A label is added on every tick and never removed, so the label count keeps growing while
        // the entry counts are capped.
        data.addXValue(mSimpleDateFormat.format(mDate));
        if (MainTabActivity.flag == 11) {
            // The size check runs before each add: a set grows to 1001 entries, then each tick
            // removes the entry at the oldest X index and adds one, holding it at 1001. Entries
            // are added only when flag is 11, while the label above is added regardless.
            if (set1.getEntryCount() > 1000) {
                data.removeEntry(remove_temperature_index++, 1);
            }
            data.addEntry(new Entry(temperature_value, add_temperature_index++), 1);
            if (set.getEntryCount() > 1000) {
                data.removeEntry(remove_windSpeed_index++, 0);
            }
            data.addEntry(new Entry(windSpeed_value, add_windSpeed_index++), 0);
        }
        // After the refresh, the visible range is limited to count labels and the view is moved to
        // label count minus (count + 1). With count 1000 and 1500 labels that is 499, keeping the
        // newest points in view; before 1001 labels the target is negative.
        mChart.notifyDataSetChanged();//刷新图表
        mChart.setVisibleXRangeMaximum(count);//设置X轴可显示的个数
        //显示X最后的点
        mChart.moveViewToX(data.getXValCount() - (count + 1));//移动当前视图到X值点的位置
    }

    /**
     * Holds the list read by setHistoryData when the count is at most 10000; the larger buckets
     * use a local list instead.
     */
    private List<HumidityMeter> deviceHumidityMeters;

    private int remove_windSpeed_index = 0;
    private int add_windSpeed_index = 0;

    /**
     * Builds the history series from stored rows: one X label per row plus a humidity and a
     * temperature entry at the same index. Up to 10000 records are read in full. Counts in (10000,
     * 20000], (20000, 30000] and (30000, 40000] go through BluetoothHelper.getSQLData with
     * argument 2, 3 or 4. Above 40000, or at 0 or below, no branch runs and the chart gets empty
     * series.
     */
    private void setHistoryData(String count, String wind_speed_unit, String temperature_unit) {
        int count_int = Integer.parseInt(count);
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<Entry> yVals2 = new ArrayList<Entry>();
        if (count_int <= 10000) {
            deviceHumidityMeters = new Select().from(HumidityMeter.class).where(HumidityMeter_Table.device_address.eq(MainTabActivity.device_address)).queryList();
            for (int i = 0; i < deviceHumidityMeters.size(); i++) {
                // Keeps characters 11 to 18 of the stored time as the label, an 8-character slice;
                // a time shorter than 19 characters throws StringIndexOutOfBoundsException.
                xVals.add(deviceHumidityMeters.get(i).time.substring(11, 19));
            }
            for (int i = 0; i < deviceHumidityMeters.size(); i++) {
                float wind_speed_float = 0;
                // Humidity is plotted only for %RH and is 0 otherwise. Each entry's X index is its
                // row position i, which lines it up with the label added for the same row.
                if (wind_speed_unit.equals("%RH")) {
                    wind_speed_float = deviceHumidityMeters.get(i).humidity;
                }
                yVals1.add(new Entry(wind_speed_float, i));
            }
            for (int i = 0; i < deviceHumidityMeters.size(); i++) {
                float temperature_float = 0;
                if (temperature_unit.equals("℃")) {
                    temperature_float = deviceHumidityMeters.get(i).temperature;
                } else if (temperature_unit.equals("℉")) {
                    // Fahrenheit temperatures are converted and floored to one decimal per row, ℃
                    // values are plotted as stored, and any other unit gives 0.
                    temperature_float = Float.valueOf(String.valueOf(Math.floor((deviceHumidityMeters.get(i).temperature * 1.800d + 32.00d) * 10) / 10d));
                }
                yVals2.add(new Entry(temperature_float, i));
            }
        } else if (count_int > 10000 && count_int <= 20000) {
            List<HumidityMeter> data = BluetoothHelper.getSQLData(HumidityMeter.class, 4, MainTabActivity.device_address, "2");
            for (int i = 0; i < data.size(); i++) {
                HumidityMeter humidityMeter = data.get(i);
                //X轴
                xVals.add(humidityMeter.time.substring(11, 19));
                //湿度
                float wind_speed_float = 0;
                if (wind_speed_unit.equals("%RH")) {
                    wind_speed_float = humidityMeter.humidity;
                }
                yVals1.add(new Entry(wind_speed_float, i));
                //温度
                float temperature_float = 0;
                if (temperature_unit.equals("℃")) {
                    temperature_float = humidityMeter.temperature;
                } else if (temperature_unit.equals("℉")) {
                    temperature_float = Float.valueOf(String.valueOf(Math.floor((humidityMeter.temperature * 1.800d + 32.00d) * 10) / 10d));
                }
                yVals2.add(new Entry(temperature_float, i));
            }
        } else if (count_int > 20000 && count_int <= 30000) {
            List<HumidityMeter> data = BluetoothHelper.getSQLData(HumidityMeter.class, 4, MainTabActivity.device_address, "3");
            for (int i = 0; i < data.size(); i++) {
                HumidityMeter humidityMeter = data.get(i);
                //X轴
                xVals.add(humidityMeter.time.substring(11, 19));
                //湿度
                float wind_speed_float = 0;
                if (wind_speed_unit.equals("%RH")) {
                    wind_speed_float = humidityMeter.humidity;
                }
                yVals1.add(new Entry(wind_speed_float, i));
                //温度
                float temperature_float = 0;
                if (temperature_unit.equals("℃")) {
                    temperature_float = humidityMeter.temperature;
                } else if (temperature_unit.equals("℉")) {
                    temperature_float = Float.valueOf(String.valueOf(Math.floor((humidityMeter.temperature * 1.800d + 32.00d) * 10) / 10d));
                }
                yVals2.add(new Entry(temperature_float, i));
            }
        } else if (count_int > 30000 && count_int <= 40000) {
            List<HumidityMeter> data = BluetoothHelper.getSQLData(HumidityMeter.class, 4, MainTabActivity.device_address, "4");
            for (int i = 0; i < data.size(); i++) {
                HumidityMeter humidityMeter = data.get(i);
                //X轴
                xVals.add(humidityMeter.time.substring(11, 19));
                //湿度
                float wind_speed_float = 0;
                if (wind_speed_unit.equals("%RH")) {
                    wind_speed_float = humidityMeter.humidity;
                }
                yVals1.add(new Entry(wind_speed_float, i));
                //温度
                float temperature_float = 0;
                if (temperature_unit.equals("℃")) {
                    temperature_float = humidityMeter.temperature;
                } else if (temperature_unit.equals("℉")) {
                    temperature_float = Float.valueOf(String.valueOf(Math.floor((humidityMeter.temperature * 1.800d + 32.00d) * 10) / 10d));
                }
                yVals2.add(new Entry(temperature_float, i));
            }
        }
        // create a dataset and give it a type
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) mChart.getData().getDataSetByIndex(1);
            set1.setYVals(yVals1);
            set2.setYVals(yVals2);
            mChart.getData().setXVals(xVals);
            // redraw
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // A fresh chart gets two styled sets, humidity on the left axis at index 0 and
            // temperature on the right at index 1, the same order addEntry uses.
            LineDataSet set1 = new LineDataSet(yVals1, "湿度");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);//设置为左边的Y轴
            set1.setColor(Color.parseColor("#EB2121"));//设置曲线的颜色
            set1.setCircleColor(Color.parseColor("#EB2121"));//设置折点的颜色
            set1.setLineWidth(1f);//设置线的宽度
            set1.setCircleRadius(3f);//设置折点的大小
            set1.setFillAlpha(65);
            set1.setFillColor(ColorTemplate.getHoloBlue());
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);
            set1.setDrawCircles(false);
            // Picks STEPPED unless the new set already is STEPPED, in which case LINEAR; createSet
            // uses the same toggle.
            set1.setMode(
                    set1.getMode() == LineDataSet.Mode.STEPPED
                            ? LineDataSet.Mode.LINEAR
                            : LineDataSet.Mode.STEPPED);

            LineDataSet set2 = new LineDataSet(yVals2, "温度");
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);//设置为右边的Y轴
            set2.setColor(Color.parseColor("#f8ab2c"));//设置曲线的颜色
            set2.setCircleColor(Color.parseColor("#f8ab2c"));//设置折点的颜色
            set2.setLineWidth(1f);//设置线的宽度
            set2.setCircleRadius(3f);//设置折点的大小
            set2.setFillAlpha(65);
            set2.setFillColor(Color.RED);
            set2.setDrawCircleHole(false);
            set2.setHighLightColor(Color.rgb(244, 117, 117));
            set2.setDrawCircles(false);
            set2.setMode(
                    set2.getMode() == LineDataSet.Mode.STEPPED
                            ? LineDataSet.Mode.LINEAR
                            : LineDataSet.Mode.STEPPED);

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1);
            dataSets.add(set2);
            LineData data = new LineData(xVals, dataSets);
            data.setDrawValues(false);
            // set data
            mChart.setData(data);
        }
    }

    /**
     * Builds an empty live series styled for its axis: 0 is humidity on the left and 1 is
     * temperature on the right. addEntry is the only caller and passes just these two numbers.
     */
    private LineDataSet createSet(int set_number) {
        LineDataSet set = null;
        if (set_number == 0) {
            set = new LineDataSet(null, null);
            set.setAxisDependency(YAxis.AxisDependency.LEFT);//设置为左边的Y轴
            set.setColor(Color.parseColor("#EB2121"));
            set.setCircleColor(Color.parseColor("#EB2121"));
        } else if (set_number == 1) {
            set = new LineDataSet(null, null);
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);//设置为右边的Y轴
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
        set.setDrawValues(false);//是否显示折点数据量
        set.setDrawCircles(false);
        set.setMode(
                set.getMode() == LineDataSet.Mode.STEPPED
                        ? LineDataSet.Mode.LINEAR
                        : LineDataSet.Mode.STEPPED);
        return set;
    }

    /**
     * Tapping a point centres the view on it over 500 ms, using the axis of the point's own data
     * set so the Y position is read on the right scale.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        Log.i("Entry selected", e.toString());
        mChart.centerViewToAnimated(e.getXIndex(), e.getVal(), mChart.getData().getDataSetByIndex(dataSetIndex).getAxisDependency(), 500);
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    /**
     * Stops the live stream when either the humidity stop action or a GATT disconnect arrives, and
     * ignores any other action. Both fields are nulled so onHiddenChanged can start a new stream
     * later; counters and chart data stay until that restart.
     */
    private final BroadcastReceiver mRealTimeDataLandUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals("com.ulithread.timer.data.stop.humidity")) {
                if (HumidityHistoryLandFrament.this.timer != null) {
                    HumidityHistoryLandFrament.this.timer.cancel();
                    HumidityHistoryLandFrament.this.timer = null;
                }
                if (HumidityHistoryLandFrament.this.timerTask != null) {
                    HumidityHistoryLandFrament.this.timerTask.cancel();
                    HumidityHistoryLandFrament.this.timerTask = null;
                }
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                if (HumidityHistoryLandFrament.this.timer != null) {
                    HumidityHistoryLandFrament.this.timer.cancel();
                    HumidityHistoryLandFrament.this.timer = null;
                }
                if (HumidityHistoryLandFrament.this.timerTask != null) {
                    HumidityHistoryLandFrament.this.timerTask.cancel();
                    HumidityHistoryLandFrament.this.timerTask = null;
                }
            }
        }
    };
}
