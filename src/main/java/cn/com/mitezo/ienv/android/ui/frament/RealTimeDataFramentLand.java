/*
 * Shows live wind speed and temperature from a connected meter as two lines on one chart, along
 * with the latest values, the running minimum and maximum, a record count and the alarm
 * thresholds. Readings arrive as PostDataEvent posts on EventBus; onEventMainThread converts each
 * one to the chosen unit, stores it in windSpeed_value or temperature_value, widens the axes and
 * redraws the alarm limit lines. Separately, a Timer started by feedMultiple ticks every 500 ms,
 * and each tick on the main thread appends the latest stored pair to the chart, so the timer sets
 * the plotting rate, not the arrival of events. Setup, event handling and the restart on show all
 * check that MainTabActivity.flag is 1; hiding the fragment or a GATT disconnect broadcast stops
 * the timer.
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
import cn.com.mitezo.ienv.android.db.DeviceNoteSetting;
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
import com.raizlabs.android.dbflow.sql.language.Select;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 实时数据界面
 */

public class RealTimeDataFramentLand extends DemoBase implements OnChartValueSelectedListener {
    /**
     * Root of the inflated layout, returned by onCreateView; every bound TextView and the chart
     * live inside it.
     */
    private View view;
    @Bind(R.id.logger_name_tv)
    TextView loggerNameTv;
    @Bind(R.id.wind_speed_tv)
    TextView windSpeedTv;
    @Bind(R.id.temperature_tv)
    TextView temperatureTv;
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
     * The single stored settings row. Its threshold fields are strings in Celsius and metres per
     * second, since every unit conversion below starts from those units.
     */
    private DeviceNoteSetting deviceNoteSetting;


    /**
     * Created together in feedMultiple and cancelled together; both are set to null after cancel,
     * so the null checks turn a repeated stop into a no-op.
     */
    private Timer timer;
    /**
     * Carries timer ticks onto the looper of the thread that created the fragment, where the chart
     * is changed; removeCallbacksAndMessages(null) drops any ticks still queued when the feed
     * stops.
     */
    private final Handler mHandler = new Handler();
    private TimerTask timerTask;
    /**
     * Same chart view as chart1, fetched again by id after binding.
     */
    private LineChart mChart;
    /**
     * Rebuilt on every reading: ll1 and ll2 are the low and high temperature alarms on the right
     * axis, and ll3 and ll4 are the low and high wind alarms on the left axis.
     */
    private LimitLine ll1,ll2,ll3,ll4;
    private YAxis leftAxis;
    private YAxis rightAxis;

    /**
     * Latest readings in display units. The event handler writes them and every timer tick reads
     * them, so the chart repeats the last value until a newer reading arrives.
     */
    private float temperature_value; //温度
    private float windSpeed_value; //风速
    /**
     * Taken from MainTabActivity's current reading. Every conversion branch below is chosen by an
     * exact string match against these two values.
     */
    private String windSpeedUnit_value; //风速单位
    private String temperatureUnit_value; //温度单位

    /**
     * Registered in onCreateView and unregistered in onDestroyView. On the disconnect action it
     * stops the timer so no further points are scheduled; ticks already posted to mHandler are not
     * removed here.
     */
    private final BroadcastReceiver mRealtimedataReceiver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)){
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

    /**
     * Minimum and maximum kept in display units. The first_* flags make the seeding code take the
     * current value as both bounds, so the tracking does not start from 0.
     */
    private float max_temperature_value = 0; //最大温度值
    private float min_temperature_value = 0; //最小温度值
    private boolean first_temperature = true;

    private float max_windSpeed_value = 0; //最大风速值
    private float min_windSpeed_value = 0; //最小风速值
    private boolean first_windSpeed = true;
    /**
     * Incremented once per timer tick, so it counts plotted points, not received events.
     */
    private long total_record_number = 0; //总记录数量
    /**
     * Last converted reading of either kind, shared by both branches of temperatureAndWindSpeed
     * and compared against the min/max fields right after each conversion.
     */
    private float default_event_msg = 0; //接收到的温度或者风速数据

    /**
     * Number of points kept in view; at one point per 500 ms, 600 points cover five minutes.
     */
    private int visibleXCount = 600;

    public static RealTimeDataFramentLand newInstance() {
        return new RealTimeDataFramentLand();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout params are not applied to the
        // root; the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.realtime_frament_layout_land, null);
        ButterKnife.bind(this, view);
        // From here on, a disconnect broadcast can stop the feed at any time.
        getActivity().registerReceiver(mRealtimedataReceiver,BluetoothHelper.makeGattUpdateIntentFilter());
        mChart = (LineChart) view.findViewById(R.id.chart1);
        // Tapping a point routes to onValueSelected, and tapping empty space routes to
        // onNothingSelected.
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDescription("");
        mChart.setNoDataTextDescription("You need to provide data for the chart.");

        // enable touch gestures
        mChart.setTouchEnabled(true);
        mChart.setDragDecelerationFrictionCoef(0.9f);

        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setScaleXEnabled(true);
        // Only horizontal zoom is allowed because the vertical range is driven by setAxisMaxValue
        // and setAxisMinValue as readings come in.
        mChart.setScaleYEnabled(false);

        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);
        mChart.setPinchZoom(true);
        mChart.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The marker view is drawn over whichever value is highlighted by a tap or a drag.
        MyMarkerView mv = new MyMarkerView(getActivity(),R.layout.custom_marker_view);
        mChart.setMarkerView(mv);


        //注册事件
        EventBus.getDefault().register(this);

        // Loads the first settings row or null. On null, a row with default units and thresholds
        // is inserted, so later lookups in onHiddenChanged and the alarm display find values.
        deviceNoteSetting = new Select().from(DeviceNoteSetting.class).querySingle();
        if (deviceNoteSetting == null){
            deviceNoteSetting = new DeviceNoteSetting();
            deviceNoteSetting.wind_speed_unit = "m/s";
            deviceNoteSetting.temperature_unit = "\u2103";
            deviceNoteSetting.record_frequency = "";
            deviceNoteSetting.end_time = "23:59:59";
            deviceNoteSetting.w_highalarm_number = "10.0";
            deviceNoteSetting.w_lowalarm_number = "1.0";
            deviceNoteSetting.t_highalarm_number = "30.0";
            deviceNoteSetting.t_lowalarm_number = "10.0";
            deviceNoteSetting.insert();
        }

        // leftAxis and rightAxis are assigned and the timer started only inside this branch;
        // otherwise the view is returned with an unconfigured chart and no feed.
        if (MainTabActivity.flag == 1){ //如果此时MainTabActivity已经连接上蓝牙
            // Seeds the values from MainTabActivity's latest reading, so the first plotted point
            // and the initial axis range match the meter before any event arrives.
            temperature_value = MainTabActivity.windSpeedAndtemperature.getTemperature_float(); //温度
            windSpeed_value = MainTabActivity.windSpeedAndtemperature.getWind_speed_float(); //风速
            windSpeedUnit_value = MainTabActivity.windSpeedAndtemperature.getWind_speed_unit(); //风速单位
            temperatureUnit_value = MainTabActivity.windSpeedAndtemperature.getTemperature_unit(); //温度单位

        // hide the legend
        Legend l = mChart.getLegend();
            l.setEnabled(false);


        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.parseColor("#f8ab2c"));
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setSpaceBetweenLabels(1);//同行上字符串水平间距
            xAxis.setAxisLineWidth(2);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            // The formatter captures the unit read above; onHiddenChanged builds new formatters
            // because the unit may differ by then.
            YAxisValueFormatter custom_wind_speed = new MyYAxisValueWindSpeedFormatter(windSpeedUnit_value); //自定义数据格式

        leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#359ec7"));
            // This 0 is only a starting point; the seeding block below replaces both bounds while
            // first_windSpeed is still true.
            leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawGridLines(true);
            leftAxis.setGranularityEnabled(true);
            leftAxis.setAxisLineWidth(2);
        leftAxis.setAxisLineColor(Color.parseColor("#359ec7"));
            leftAxis.setValueFormatter(custom_wind_speed);
            leftAxis.setSpaceTop(15);
            // Seeds the wind range one unit either side of the reading, clamped at zero. A reading
            // of 0.4 gives bounds 0 to 1.4, because 0.4 is not above 1; a reading of 3.2 gives 2.2
            // to 4.2.
            if(first_windSpeed){
                max_windSpeed_value = windSpeed_value;
                min_windSpeed_value = windSpeed_value;
                first_windSpeed = false;
                leftAxis.setAxisMaxValue(windSpeed_value + 1);
                if(windSpeed_value > 1){
                    leftAxis.setAxisMinValue(windSpeed_value - 1);
                }else {
                    leftAxis.setAxisMinValue(0);
                }

            }

            YAxisValueFormatter custom_temperature = new MyYAxisValueTemperatureFormatter(temperatureUnit_value); //自定义数据格式
        rightAxis = mChart.getAxisRight();
        rightAxis.setTextColor(Color.parseColor("#f8ab2c"));
        rightAxis.setDrawGridLines(true);
        rightAxis.setDrawZeroLine(false);
            rightAxis.setGranularityEnabled(false);
            rightAxis.setAxisLineWidth(2);
        rightAxis.setAxisLineColor(Color.parseColor("#f8ab2c"));
            rightAxis.setValueFormatter(custom_temperature);
            rightAxis.setSpaceTop(15);
            // Temperature has no clamp, so the range can go negative: 22.0 gives 21 to 23, and -5
            // gives -6 to -4.
            if(first_temperature) {
                max_temperature_value = temperature_value;
                min_temperature_value = temperature_value;
                first_temperature = false;
                rightAxis.setAxisMaxValue(temperature_value + 1);
                rightAxis.setAxisMinValue(temperature_value - 1);
        }
            // Starts plotting with a fresh empty LineData; the first tick is posted immediately.
            feedMultiple(1);

            //获取设备名称并显示
            SharedPreferences sp = getActivity().getSharedPreferences("device_name",Context.MODE_PRIVATE);
            String device_name = sp.getString("device_name","");
            loggerNameTv.setText("Device:"+device_name);
        }
        return view;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            mChart.clear();
            mChart.invalidate();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            // Needed because a tick posted just before cancel would still run, appending a point
            // and raising the count.
            mHandler.removeCallbacksAndMessages(null);
        }else {
            if (MainTabActivity.flag == 1){ //如果此时MainTabActivity已经连接上蓝牙
                // Re-read on every show, so thresholds stored since the last load take effect in
                // the limit lines and the alarm texts.
                deviceNoteSetting = new Select().from(DeviceNoteSetting.class).querySingle();
                if (deviceNoteSetting == null){
                    deviceNoteSetting = new DeviceNoteSetting();
                    deviceNoteSetting.wind_speed_unit = "m/s";
                    deviceNoteSetting.temperature_unit = "\u2103";
                    deviceNoteSetting.record_frequency = "";
                    deviceNoteSetting.end_time = "23:59:59";
                    deviceNoteSetting.w_highalarm_number = "10.0";
                    deviceNoteSetting.w_lowalarm_number = "1.0";
                    deviceNoteSetting.t_highalarm_number = "30.0";
                    deviceNoteSetting.t_lowalarm_number = "10.0";
                    deviceNoteSetting.insert();
                }

                temperature_value = MainTabActivity.windSpeedAndtemperature.getTemperature_float(); //温度
                windSpeed_value = MainTabActivity.windSpeedAndtemperature.getWind_speed_float(); //风速
                windSpeedUnit_value = MainTabActivity.windSpeedAndtemperature.getWind_speed_unit(); //风速单位
                temperatureUnit_value = MainTabActivity.windSpeedAndtemperature.getTemperature_unit(); //温度单位

                // Setting the flags to true here is what makes the two blocks below re-seed the
                // min/max and axis ranges from the current reading rather than from the zeros just
                // assigned.
                first_windSpeed = true;
                first_temperature = true;
                total_record_number = 0;
                max_windSpeed_value = 0; //最大风速值
                min_windSpeed_value = 0; //最小风速值
                max_temperature_value = 0; //最大温度值
                min_temperature_value = 0; //最小温度值
                default_event_msg = 0; //接收到的温度或者风速数据

                if(first_windSpeed){
                    max_windSpeed_value = windSpeed_value;
                    min_windSpeed_value = windSpeed_value;
                    first_windSpeed = false;
                    leftAxis.setAxisMaxValue(windSpeed_value + 1);
                    if(windSpeed_value > 1){
                        leftAxis.setAxisMinValue(windSpeed_value - 1);
                    }else {
                        leftAxis.setAxisMinValue(0);
                    }

                }

                if(first_temperature) {
                    max_temperature_value = temperature_value;
                    min_temperature_value = temperature_value;
                    first_temperature = false;
                    rightAxis.setAxisMaxValue(temperature_value + 1);
                    rightAxis.setAxisMinValue(temperature_value - 1);
                }
                // feedMultiple builds a new Timer because the one cancelled on hide cannot take
                // new tasks.
                feedMultiple(1);

                //获取设备名称并显示
                SharedPreferences sp = getActivity().getSharedPreferences("device_name",Context.MODE_PRIVATE);
                String device_name = sp.getString("device_name","");
                loggerNameTv.setText("Device:"+device_name);

                // Formatters are rebuilt so the axis labels follow a unit that may have changed
                // while the fragment was hidden.
                YAxisValueFormatter custom_wind_speed = new MyYAxisValueWindSpeedFormatter(windSpeedUnit_value); //自定义数据格式
                leftAxis.setValueFormatter(custom_wind_speed);
                YAxisValueFormatter custom_temperature = new MyYAxisValueTemperatureFormatter(temperatureUnit_value); //自定义数据格式
                rightAxis.setValueFormatter(custom_temperature);

            }
        }
    }

    @Override
    public void onDestroyView() {
        // EventBus is unregistered before ButterKnife.unbind nulls the TextViews that
        // onEventMainThread writes. The timer and queued ticks are cleared as well, so no tick
        // runs against the destroyed view.
        super.onDestroyView();
        //注销事件
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        if(mRealtimedataReceiver != null){
            getActivity().unregisterReceiver(mRealtimedataReceiver);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        mHandler.removeCallbacksAndMessages(null);
    }


    //接收此Activity发送的Messge给主线程进行UI更新
    public void onEventMainThread(PostDataEvent event){
        // Events are ignored unless flag is 1. The value and min/max are updated first, so the
        // statistics and alarm texts written next reflect this reading.
        if (MainTabActivity.flag == 1){ //如果此时MainTabActivity已经连接上蓝牙
            temperatureAndWindSpeed(event);
            maxAndminWindSpeedAndtemperature();
            windSpeedAndtemperatureAlarm();
        }
    }



    /**
     * 当前的温度和风速
     * @param event
     */
    private void temperatureAndWindSpeed(PostDataEvent event){
        // Each event carries one kind of reading, chosen by getMsgType. "OL" and "-OL" mark
        // over-range and under-range; otherwise getmDefaultData is parsed as Celsius or m/s.
        // Conversions keep one decimal using floor: 25.37 °C in Fahrenheit is 77.666, then 776.66,
        // then 776, giving 77.6. Floor rounds negatives down, so -3.46 °C becomes -34.6, then -35,
        // giving -3.5. Non-numeric data makes Float.valueOf throw NumberFormatException.
        if(event.getMsgType().equals("temperature")){
            if(!event.getMsg().equals("OL") && !event.getMsg().equals("-OL")){
                if(temperatureUnit_value.equals("\u2103")){//摄氏度
                     // The floored double goes through its decimal string and back to a float,
                     // giving the float nearest the one-decimal text.
                     default_event_msg = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(event.getmDefaultData()) * 10)/10));
                }else if(temperatureUnit_value.equals("\u2109")){//华氏度
                    default_event_msg = Float.valueOf(String.valueOf(Math.floor((Float.valueOf(event.getmDefaultData()) * 1.8 + 32) * 10)/10));
                }

                // This is the value the next timer tick plots.
                temperature_value = default_event_msg;

                temperatureTv.setText(this.getResources().getString(R.string.wind_speed_land_realtime_temperature_string) + (default_event_msg) + (temperatureUnit_value));
            }else if(event.getMsg().equals("OL")){ //超过量程  摄氏度  50.1  华氏度 122.1
                if(temperatureUnit_value.equals("\u2103")){//摄氏度
                    default_event_msg = 50.1f;
                }else if(temperatureUnit_value.equals("\u2109")){//华氏度
                    default_event_msg = Float.valueOf(String.valueOf(Math.floor((50.1 * 1.8 + 32) * 10)/10));
                }
                temperature_value = default_event_msg;
                // The text shows OL literally, while the chart and min/max use the fixed value set
                // above.
                temperatureTv.setText(this.getResources().getString(R.string.wind_speed_land_realtime_temperature_string) + ("OL"));
            }else if(event.getMsg().equals("-OL")){ //超过量程  摄氏度 -10.1  华氏度 13.8
                if(temperatureUnit_value.equals("\u2103")){//摄氏度
                    default_event_msg = -10.1f;
                }else if(temperatureUnit_value.equals("\u2109")){//华氏度
                    default_event_msg = Float.valueOf(String.valueOf(Math.floor((-10.1 * 1.8 + 32) * 10)/10));
                }
                temperature_value = default_event_msg;
                temperatureTv.setText(this.getResources().getString(R.string.wind_speed_land_realtime_temperature_string) + ("-OL"));
            }
            // A new extreme widens the axis one unit past it: with max 22.0, a reading of 24.5
            // sets max to 24.5 and the axis top to 25.5. The bounds only ever widen.
            if (max_temperature_value < default_event_msg) {
                max_temperature_value = default_event_msg;
                rightAxis.setAxisMaxValue(default_event_msg + 1);
            }
            if (min_temperature_value > default_event_msg) {
                min_temperature_value = default_event_msg;
                rightAxis.setAxisMinValue(default_event_msg - 1);
            }

            // Thresholds pass through the same conversion as readings; the defaults 10.0 and 30.0
            // become 50.0 and 86.0 °F.
            if (temperatureUnit_value.equals("\u2103")){//摄氏度
                ll1 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(deviceNoteSetting.t_lowalarm_number) * 10)/10)), "");
                ll2 = new LimitLine( Float.valueOf(String.valueOf(Math.floor(Float.valueOf(deviceNoteSetting.t_highalarm_number) * 10)/10)), "");
            }else if (temperatureUnit_value.equals("\u2109")){//华氏度
                ll1 = new LimitLine(Float.valueOf(String.valueOf(Math.floor((Float.valueOf(deviceNoteSetting.t_lowalarm_number) * 1.8 + 32) * 10)/10)), "");
                ll2 = new LimitLine(Float.valueOf(String.valueOf(Math.floor((Float.valueOf(deviceNoteSetting.t_highalarm_number) * 1.8 + 32) * 10)/10)), "");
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

            // Clearing before adding makes each reading replace the pair of lines rather than
            // stack copies on the axis.
            rightAxis.removeAllLimitLines();
            rightAxis.addLimitLine(ll1);
            rightAxis.addLimitLine(ll2);

        }else if(event.getMsgType().equals("windSpeed")){
            if(!event.getMsg().equals("OL") && !event.getMsg().equals("-OL")){
                if(windSpeedUnit_value.equals("m/s")){
                    // Wind conversions from m/s. For 2.5 m/s, km/h gives 9.0. knots gives 4.8575,
                    // then 48.575, then 48, giving 4.8. ft/min gives 492.125, floored and
                    // formatted without decimals as 492.
                    default_event_msg = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(event.getmDefaultData()) * 10)/10));
                }else if(windSpeedUnit_value.equals("km/h")){
                    default_event_msg = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(event.getmDefaultData()) * 3.6 * 10)/10));
                }else if(windSpeedUnit_value.equals("ft/min")){
                    DecimalFormat df = new DecimalFormat("0");
                    default_event_msg = Float.valueOf(df.format(Math.floor(Float.valueOf(event.getmDefaultData()) * 196.85)));
                }else if(windSpeedUnit_value.equals("knots")){
                    default_event_msg = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(event.getmDefaultData()) * 1.943 * 10)/10));
                }else if(windSpeedUnit_value.equals("mph")){
                    default_event_msg = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(event.getmDefaultData()) * 2.237 * 10)/10));
                }
                windSpeed_value = default_event_msg;
                windSpeedTv.setText(this.getResources().getString(R.string.wind_speed_land_realtime_windspeed_string) + (default_event_msg) + (windSpeedUnit_value));
            }else if(event.getMsg().equals("OL")){//超过量程  m/s   45.1  km/h  162.3
                if(windSpeedUnit_value.equals("m/s")){//m/s
                    default_event_msg = 45.1f;
                }else if(windSpeedUnit_value.equals("km/h")){//km/h
                    default_event_msg = Float.valueOf(String.valueOf(Math.floor(45.1 * 3.6 * 10)/10));
                }else if(windSpeedUnit_value.equals("ft/min")){//ft/min
                    DecimalFormat df = new DecimalFormat("0");
                    default_event_msg = Float.valueOf(df.format(Math.floor(45.1 * 196.85)));
                }else if(windSpeedUnit_value.equals("knots")){//knots
                    default_event_msg = Float.valueOf(String.valueOf(Math.floor(45.1 * 1.943 * 10)/10));
                }else if(windSpeedUnit_value.equals("mph")){//mph
                    default_event_msg = Float.valueOf(String.valueOf(Math.floor(45.1 * 2.237 * 10)/10));
                }
                windSpeed_value = default_event_msg;
                windSpeedTv.setText(this.getResources().getString(R.string.wind_speed_land_realtime_windspeed_string) + ("OL"));
            }else if(event.getMsg().equals("-OL")){//超过量程  m/s   0  km/h  0
                // Under-range is plotted as 0 in every unit.
                default_event_msg = 0;
                windSpeed_value = default_event_msg;
                windSpeedTv.setText(this.getResources().getString(R.string.wind_speed_land_realtime_windspeed_string) + ("-OL"));
            }
            if(max_windSpeed_value < default_event_msg){
                max_windSpeed_value = default_event_msg;
                leftAxis.setAxisMaxValue(default_event_msg + 1);
            }
            // The lower bound drops to one below the new minimum only while that minimum is above
            // 1; a minimum of 0.8 puts the axis bottom at 0, so the wind axis never goes negative.
            if(min_windSpeed_value > default_event_msg){
                min_windSpeed_value = default_event_msg;
                if(min_windSpeed_value > 1){
                    leftAxis.setAxisMinValue(default_event_msg - 1);
                }else {
                    leftAxis.setAxisMinValue(0);
                }
            }

            // Wind thresholds use the same factors as readings: a 10 m/s default becomes 19.43,
            // then 194.3, then 194, giving 19.4 knots. ft/min lines are whole numbers, so 1.0 m/s
            // gives a line at 196.
            if (windSpeedUnit_value.equals("m/s")){
                ll3 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(deviceNoteSetting.w_lowalarm_number) * 10)/10)), "");
                ll4 = new LimitLine( Float.valueOf(String.valueOf(Math.floor(Float.valueOf(deviceNoteSetting.w_highalarm_number) * 10)/10)), "");
            }else if (windSpeedUnit_value.equals("km/h")){
                ll3 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(deviceNoteSetting.w_lowalarm_number) * 3.6 * 10)/10)), "");
                ll4 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(deviceNoteSetting.w_highalarm_number) * 3.6 * 10)/10)), "");
            }else if (windSpeedUnit_value.equals("ft/min")){
                DecimalFormat df = new DecimalFormat("0");
                ll3 = new LimitLine(Float.valueOf(df.format(Math.floor(Float.valueOf(deviceNoteSetting.w_lowalarm_number) * 196.85))), "");
                ll4 = new LimitLine(Float.valueOf(df.format(Math.floor(Float.valueOf(deviceNoteSetting.w_highalarm_number) * 196.85))), "");
            }else if (windSpeedUnit_value.equals("knots")){
                ll3 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(deviceNoteSetting.w_lowalarm_number) * 1.943 * 10)/10)), "");
                ll4 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(deviceNoteSetting.w_highalarm_number) * 1.943 * 10)/10)), "");
            }else if (windSpeedUnit_value.equals("mph")){
                ll3 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(deviceNoteSetting.w_lowalarm_number) * 2.237 * 10)/10)), "");
                ll4 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(deviceNoteSetting.w_highalarm_number) * 2.237 * 10)/10)), "");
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

            // As with the temperature lines, clearing first stops the pairs from accumulating on
            // every reading.
            leftAxis.removeAllLimitLines();
            leftAxis.addLimitLine(ll3);
            leftAxis.addLimitLine(ll4);
        }
    }

    /**
     * 风速和温度的报警
     */
    public void windSpeedAndtemperatureAlarm(){
        // Shows the stored thresholds as text in the current unit. "0.5s" matches the 500 ms timer
        // period. An empty stored string falls back to a fixed text equal to the default setting
        // converted, so a blank row still displays the default alarms.
        if(MainTabActivity.flag == 1){
            recordFrequencyTv.setText("0.5s");
        }
        String temperature_high_number_text = deviceNoteSetting.t_highalarm_number;
        double temperature_high_number_double = 0.0;
        if(!temperature_high_number_text.equals("")){
            // A non-empty value that is not a number makes Double.valueOf throw
            // NumberFormatException here.
            temperature_high_number_double = Double.valueOf(temperature_high_number_text).doubleValue();
        }
        String temperature_low_number_text = deviceNoteSetting.t_lowalarm_number;
        double temperature_low_number_double = 0.0;
        if(!temperature_low_number_text.equals("")){
            temperature_low_number_double = Double.valueOf(temperature_low_number_text).doubleValue();
        }

        // Celsius shows the stored text unchanged; Fahrenheit is converted and floored to one
        // decimal, so 30.0 becomes 86.0.
        if(temperatureUnit_value.equals("\u2103")){ //摄氏度
            if(!temperature_high_number_text.equals("")){
                temperatureHighAlarmTv.setText(temperature_high_number_text);
            }else {
                temperatureHighAlarmTv.setText("30.0");
            }
            if(!temperature_low_number_text.equals("")){
                temperatureLowAlarmTv.setText(temperature_low_number_text);
            }else {
                temperatureLowAlarmTv.setText("10.0");
            }
        }else if(temperatureUnit_value.equals("\u2109")){//华氏度
            if(!temperature_high_number_text.equals("")){
                temperatureHighAlarmTv.setText(Math.floor((temperature_high_number_double * 1.8 + 32)*10)/10 + "");
            }else {
                temperatureHighAlarmTv.setText("86.0");
            }
            if(!temperature_low_number_text.equals("")){
                temperatureLowAlarmTv.setText(Math.floor((temperature_low_number_double * 1.8 + 32)*10)/10+"");
            }else {
                temperatureLowAlarmTv.setText("50.0");
            }
        }

        String wind_speed_high_text = deviceNoteSetting.w_highalarm_number;
        double wind_speed_high_double = 0.0;
        if(!wind_speed_high_text.equals("")){
            wind_speed_high_double = Double.valueOf(wind_speed_high_text).doubleValue();
        }
        String wind_speed_low_text = deviceNoteSetting.w_lowalarm_number;
        double wind_speed_low_double = 0.0;
        if(!wind_speed_low_text.equals("")){
            wind_speed_low_double = Double.valueOf(wind_speed_low_text).doubleValue();
        }

        // m/s is the stored unit, so the text is shown unchanged.
        if(windSpeedUnit_value.equals("m/s")){//m/s
            if(!wind_speed_high_text.equals("")){
                windSpeedHighAlarmTv.setText(wind_speed_high_text);
            }else {
                windSpeedHighAlarmTv.setText("10.0");
            }
            if(!wind_speed_low_text.equals("")){
                windSpeedLowAlarmTv.setText(wind_speed_low_text);
            }else {
                windSpeedLowAlarmTv.setText("1.0");
            }
        }else if(windSpeedUnit_value.equals("km/h")){//km/h
            // These texts keep one decimal, unlike the whole-number ft/min limit lines on the
            // chart.
            if(!wind_speed_high_text.equals("")){
                windSpeedHighAlarmTv.setText(Math.floor((wind_speed_high_double * 3.6)*10)/10+"");
            }else {
                windSpeedHighAlarmTv.setText("36.0");
            }
            if(!wind_speed_low_text.equals("")){
                windSpeedLowAlarmTv.setText(Math.floor((wind_speed_low_double * 3.6)*10)/10+"");
            }else {
                windSpeedLowAlarmTv.setText("3.6");
            }
        }else if(windSpeedUnit_value.equals("ft/min")){//ft/min
            if(!wind_speed_high_text.equals("")){
                windSpeedHighAlarmTv.setText(Math.floor((wind_speed_high_double * 196.85)*10)/10+"");
            }else {
                windSpeedHighAlarmTv.setText("1968.5");
            }
            if(!wind_speed_low_text.equals("")){
                windSpeedLowAlarmTv.setText(Math.floor((wind_speed_low_double * 196.85)*10)/10+"");
            }else {
                windSpeedLowAlarmTv.setText("196.8");
            }
        }else if(windSpeedUnit_value.equals("knots")){//knots
            if(!wind_speed_high_text.equals("")){
                windSpeedHighAlarmTv.setText(Math.floor((wind_speed_high_double * 1.943)*10)/10+"");
            }else {
                windSpeedHighAlarmTv.setText("19.4");
            }
            if(!wind_speed_low_text.equals("")){
                windSpeedLowAlarmTv.setText(Math.floor((wind_speed_low_double * 1.943)*10)/10+"");
            }else {
                windSpeedLowAlarmTv.setText("1.9");
            }
        }else if(windSpeedUnit_value.equals("mph")){//mph
            // 10 m/s gives 22.37, then 223.7, then 223, which is shown as 22.3.
            if(!wind_speed_high_text.equals("")){
                windSpeedHighAlarmTv.setText(Math.floor((wind_speed_high_double * 2.237)*10)/10+"");
            }else {
                windSpeedHighAlarmTv.setText("22.3");
            }
            if(!wind_speed_low_text.equals("")){
                windSpeedLowAlarmTv.setText(Math.floor((wind_speed_low_double * 2.237)*10)/10+"");
            }else {
                windSpeedLowAlarmTv.setText("2.2");
            }
        }

    }


    /**
     * 风速和温度最大和最小值
     */
    public void maxAndminWindSpeedAndtemperature(){
        // Writes the counters as plain numbers without units; floats print with a decimal, such as
        // 22.0, and the count prints as an integer.
        recordCountTv.setText(total_record_number + "");
        windSpeedMaxTv.setText(max_windSpeed_value + "");
        windSpeedMinTv.setText(min_windSpeed_value + "");
        temperatureMaxTv.setText(max_temperature_value + "");
        temperatureMinTv.setText(min_temperature_value + "");
    }


    /**
     * Installs empty LineData; addEntry creates the two datasets on its first run. A new Timer and
     * TimerTask are built on every call because a cancelled java.util.Timer rejects new tasks.
     * Only flag 1 schedules the task; any other value builds the timer and schedules nothing.
     */
    private void feedMultiple(int flag) {
        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);
        // add empty data
        mChart.setData(data);
        mChart.getLegend().setEnabled(false);// 隐藏legend
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The Timer thread hands each tick to the main thread, which alone changes the
                // chart. The count advances even when no new reading has arrived, in which case
                // the last value is plotted again.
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
        if (flag == 1) {//实时线
            visibleXCount = 600;
            // The first tick runs at once on the timer's background thread, then each following
            // tick runs 500 ms after the previous one.
            timer.schedule(timerTask, 0, 500);
        }
    }

    /**
     * Each tick adds one HH:mm:ss label and one entry per dataset at x equal to that set's current
     * entry count, so both lines stay aligned with the labels as long as every call appends to
     * both. Dataset 0 is wind on the left axis and 1 is temperature on the right axis; on empty
     * data they are created in that order, so the indexes match createSet. Flags 1 and 2 append
     * the same pair; any other flag adds only a label.
     */
    private void addEntry(int visibleCount) {
        LineData data = mChart.getData();
        ILineDataSet set0 = data.getDataSetByIndex(0);
        ILineDataSet set1 = data.getDataSetByIndex(1);
        if (set0 == null) {
            set0 = createSet(0);
            data.addDataSet(set0);
        }
        if (set1 == null) {
            set1 = createSet(1);
            data.addDataSet(set1);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date();
        data.addXValue(sdf.format(date));
        if(MainTabActivity.flag == 1) {
            data.addEntry(new Entry(temperature_value, set1.getEntryCount()), 1);
            data.addEntry(new Entry(windSpeed_value, set0.getEntryCount()), 0);
        }else if(MainTabActivity.flag == 2){
            data.addEntry(new Entry(temperature_value, set1.getEntryCount()), 1);
            data.addEntry(new Entry(windSpeed_value, set0.getEntryCount()), 0);
        }
        // let the chart know it's data has changed
        mChart.notifyDataSetChanged();

        // limit the number of visible entries
        mChart.setVisibleXRangeMaximum(visibleCount);
        // 移到指定位置
        mChart.moveViewToX(data.getXValCount() - (visibleCount + 1));
    }

    /**
     * Set 0 is wind on the left axis and set 1 is temperature on the right axis, each drawn in the
     * same color as its axis labels so every line reads against its own scale. The mode line
     * switches the set from its current mode to the other one of STEPPED and LINEAR.
     */
    private LineDataSet createSet(int set_num) {
        LineDataSet set = null;
        if (set_num == 0) {
            set = new LineDataSet(null, null);
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setColor(Color.parseColor("#359ec7"));
            set.setCircleColor(Color.parseColor("#359ec7"));
        } else if (set_num == 1) {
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

        set.setDrawValues(false); // boolean，设置是否显示线条上的描述值
        set.setDrawCircles(false); // boolean，设置是否显示线条上的圆点
        set.setMode(set.getMode() == LineDataSet.Mode.STEPPED ? LineDataSet.Mode.LINEAR
                : LineDataSet.Mode.STEPPED);

        return set;
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        Log.i("Entry selected", e.toString());
        mChart.centerViewToAnimated(e.getXIndex(), e.getVal(),
                mChart.getData().getDataSetByIndex(dataSetIndex)
                        .getAxisDependency(), 500);
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }



}
