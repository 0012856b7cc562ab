/*
 * Shows light readings from a logger on a line chart, in one of two modes chosen by
 * MyApplication.light_switch: stored history loaded from the database, or live values plotted by a
 * timer. When the view is created or shown again, it loads the LightSetting and DeviceTimeBean
 * rows, inserting defaults if they are missing. It then either fills the chart through
 * setHistoryData and historyWindSpeedAndtemperatureAlarm, or starts feedMultiple. In live mode,
 * PostDataEvent messages update light_value and the max, min and alarm labels, and each timer tick
 * plots the latest value through addEntry. The feed is stopped by two broadcast actions and by
 * onDestroyView, and onHiddenChanged restarts it only when both timer fields are null.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import cn.com.mitezo.ienv.android.db.LightMeter;
import cn.com.mitezo.ienv.android.db.LightMeter_Table;
import cn.com.mitezo.ienv.android.db.LightSetting;
import cn.com.mitezo.ienv.android.ui.act.MainTabActivity;
import cn.com.mitezo.ienv.android.ui.view.MyMarkerView;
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
 * A simple {@link Fragment} subclass.
 * Use the {@link LightHistoryLandFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LightHistoryLandFragment extends DemoBase implements OnChartValueSelectedListener {
    /**
     * Bound by the generated ViewBinder in onCreateView and set back to null by ButterKnife.unbind
     * in onDestroyView, so these fields are usable only while the view exists.
     */
    @Bind(R.id.logger_name_tv)
    TextView loggerNameTv;//记录仪名称
    /**
     * 记录频率
     */
    @Bind(R.id.record_frequency_tv)
    TextView recordFrequencyTv;
    /**
     * 记录数量
     */
    @Bind(R.id.record_count_tv)
    TextView recordCountTv;
    /**
     *实时数据
     */
    @Bind(R.id.light_tv)
    TextView lightTv;
    /**
     * 最大值
     */
    @Bind(R.id.light_max_tv)
    TextView lightMaxTv;
    /**
     * 最小值
     */
    @Bind(R.id.light_min_tv)
    TextView lightMinTv;
    /**
     * 高报警
     */
    @Bind(R.id.light_high_alarm_tv)
    TextView lightHighAlarmTv;
    /**
     * 低报警
     */
    @Bind(R.id.light_low_alarm_tv)
    TextView lightLowAlarmTv;
    /**
     * This is the same chart view that onCreateView also stores in mChart; the rest of the class
     * draws through mChart.
     */
    @Bind(R.id.chart1)
    LineChart chart1;
    private View view;
    /**
     * Either action stops the live feed by cancelling and clearing both timer fields. Clearing
     * them matters because onHiddenChanged restarts the feed only when both are null. A receiver
     * registered this way runs onReceive on the main thread, the same thread as the code that sets
     * these fields.
     */
    private final BroadcastReceiver mHistoryDataLandReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals("com.ulithread.timer.data.stop.light")) {

                if(timer != null){
                    timer.cancel();
                    timer = null;
                }
                if(timerTask != null){
                    timerTask.cancel();
                    timerTask = null;
                }
            }else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)){
                if(timer != null){
                    timer.cancel();
                    timer = null;
                }
                if(timerTask != null){
                    timerTask.cancel();
                    timerTask = null;
                }
            }

        }
    };
    /**
     * Running extremes of the live readings. They are seeded from the first value when a live feed
     * starts and widened by RealTimeLight.
     */
    private float max_light_value = 0.0f;
    private float min_light_value = 0.0f;
    /**
     * Low (ll1) and high (ll2) alarm lines on the left axis, rebuilt each time the alarms are
     * drawn.
     */
    private LimitLine ll1;
    private LimitLine ll2;
    /**
     * Loaded in onCreateView and reloaded in onHiddenChanged. A missing row is replaced by a
     * default that is inserted into the database, so later code treats both as non-null.
     */
    private LightSetting lightSetting;
    private DeviceTimeBean deviceTimeBean;

    public static LightHistoryLandFragment newInstance() {
        return new LightHistoryLandFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_light_history_land, container, false);
        // Binding has to happen before any of the bound text fields are written below.
        ButterKnife.bind(this, view);
        // The receiver is unregistered in onDestroyView, so its registration follows the view's
        // lifetime rather than the fragment's.
        getActivity().registerReceiver(mHistoryDataLandReceiver, BluetoothHelper.makeGattUpdateIntentFilter());
        // 实例化控件
        mChart = (LineChart) view.findViewById(R.id.chart1);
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
        // Only horizontal zoom is allowed, so the y range set by the code below is not changed by
        // pinching.
        mChart.setScaleYEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);
        // set an alternative background color
        mChart.setPinchZoom(true);
        mChart.setBackgroundColor(Color.parseColor("#FFFFFF"));
        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);

        // set the marker to the chart
        mChart.setMarkerView(mv);
        // Registers onEventMainThread for PostDataEvent messages; the matching unregister is in
        // onDestroyView.
        EventBus.getDefault().register(this);


        // Takes the single LightSetting row, and the DeviceTimeBean that matches the device
        // address held in MainTabActivity.
        lightSetting = new Select().from(LightSetting.class).querySingle();
        deviceTimeBean=new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();

        // The defaults are unit lux, an empty record frequency (shown later as 0.5s and timed at
        // 500 ms), and alarm thresholds of 500 high and 0 low. insert() stores them so the next
        // query finds a row.
        if (lightSetting == null) {
            lightSetting = new LightSetting();
            lightSetting.light_unit="lux";
            lightSetting.record_frequency = "";
            lightSetting.end_time = "23:59:59";
            lightSetting.light_highalarm_number = "500";
            lightSetting.light_lowalarm_number = "0";
            lightSetting.insert();
        }
        // A new DeviceTimeBean starts with an empty report_name, which the logger-name step below
        // replaces with a generated name.
        if(deviceTimeBean==null){
            deviceTimeBean=new DeviceTimeBean();
            deviceTimeBean.device_address=MainTabActivity.device_address;
            deviceTimeBean.start_time="";
            deviceTimeBean.pdf_end_time="";
            deviceTimeBean.report_name="";
            deviceTimeBean.broken_line_image="";
            deviceTimeBean.insert();
        }
        mChart.getLegend().setEnabled(false); // Hide the legend

        // 设置X轴的位置
        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.parseColor("#3B73B4"));
        xAxis.setAxisLineColor(Color.parseColor("#3B73B4"));
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setSpaceBetweenLabels(1);
        xAxis.setAxisLineWidth(2);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // 设置Y轴的位置
        leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#3B73B4"));

        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setAxisLineWidth(2);
        leftAxis.setAxisLineColor(Color.parseColor("#3B73B4"));
        leftAxis.setSpaceTop(15f);
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        // Everything below, including the logger name, is done only when MainTabActivity.flag is
        // 8.
        if(MainTabActivity.flag==8){
            // The string returned by getSQL with code 5 is parsed as the record count, and
            // Integer.valueOf throws if it is not numeric. History is drawn only when live mode is
            // off and at least one record exists.
            String record_count = BluetoothHelper.getSQL(LightMeter.class, 5, MainTabActivity.device_address);
            if (!MyApplication.light_switch&&((Integer.valueOf(record_count)) > 0)) {
                String light_unit=lightSetting.light_unit;
                setHistoryData(record_count,light_unit);

                if (MainTabActivity.flag == 8) {//测量光照
                    if (!MyApplication.light_switch) {//不是实时数据
                        // The values from codes 8 and 9 are used as the maximum and minimum for
                        // the axis range and the summary labels.
                        String light_max = BluetoothHelper.getSQL(LightMeter.class, 8, MainTabActivity.device_address);
                        String light_min = BluetoothHelper.getSQL(LightMeter.class, 9, MainTabActivity.device_address);
                        float light_max_float = 0.0f;
                        float light_min_float = 0.0f;
                        if (light_unit.equals("lux")){
                            // Math.floor returns a double, and the String round trip turns it into
                            // a float. For example, a maximum of 523.7 gives 523 in lux, or 523.7
                            // / 10.76 = 48.67, floored to 48, in fc. Any other unit leaves both
                            // values at 0.
                            light_max_float= Float.valueOf(String.valueOf(Math.floor(Float.valueOf(light_max))));
                            light_min_float= Float.valueOf(String.valueOf(Math.floor(Float.valueOf(light_min))));
                        }else if (light_unit.equals("fc")){
                            light_max_float= Float.valueOf(String.valueOf(Math.floor(Float.valueOf(light_max)/10.76)));
                            light_min_float= Float.valueOf(String.valueOf(Math.floor(Float.valueOf(light_min)/10.76)));
                        }
                        // The axis reaches one unit beyond the data on each side but never goes
                        // below 0. A minimum of 0.6 floors to 0, so the axis starts at 0; a
                        // minimum of 12 starts it at 11.
                        leftAxis.setAxisMaxValue(light_max_float + 1f);
                        if (light_min_float > 1.0f) {
                            leftAxis.setAxisMinValue(light_min_float - 1f);
                        } else {
                            leftAxis.setAxisMinValue(0.0f);
                        }
                        lightMaxTv.setText("" + new DecimalFormat("0").format(light_max_float));
                        lightMinTv.setText("" + new DecimalFormat("0").format(light_min_float));
                        recordCountTv.setText(record_count);
                        // The formatter is handed the unit string; live mode builds it the same
                        // way with lightUnit_value.
                        YAxisValueFormatter custom_wind_speed = new MyYAxisValueWindSpeedFormatter(light_unit);
                        leftAxis.setValueFormatter(custom_wind_speed);
                        // Fills the frequency and alarm labels and draws the alarm limit lines for
                        // history mode.
                        historyWindSpeedAndtemperatureAlarm(light_unit);
                    }
                }
            }else if(MyApplication.light_switch){
                // Live mode takes the latest reading and unit from MainTabActivity.light as its
                // starting point.
                light_value=MainTabActivity.light.getLight_float();
                lightUnit_value=MainTabActivity.light.getLight_unit();
                // first_light starts true and is cleared here, so this seeding happens only on the
                // first live start in this fragment object. onHiddenChanged sets first_light again
                // on every restart.
                if (first_light) {
                    max_light_value = light_value;
                    min_light_value = light_value;
                    first_light = false;
                    leftAxis.setAxisMaxValue(light_value + 1.0f);
                    if (light_value > 1.0f) {
                        leftAxis.setAxisMinValue(light_value - 1.0f);
                    } else {
                        leftAxis.setAxisMinValue(0.0f);
                    }
                }
                YAxisValueFormatter custom_wind_speed = new MyYAxisValueWindSpeedFormatter(lightUnit_value);
                leftAxis.setValueFormatter(custom_wind_speed);
                // Passing 8 selects the light branch in feedMultiple, which is the branch that
                // schedules the timer.
                feedMultiple(8);
            }
            // Queried again so that a row inserted above is the one read here.
            deviceTimeBean=new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
            String log_name_text=deviceTimeBean.report_name;
            // An empty report_name gets a generated name, which is saved with update() so that
            // later calls show the same name.
            if (log_name_text.equals("")){
                Date now=new Date();
                SimpleDateFormat dateFormat=new SimpleDateFormat("yyyyMMddHHmmss");
                String time=dateFormat.format(now);
                SharedPreferences deviceName_sharedPreferences=getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE);
                String device_name=deviceName_sharedPreferences.getString("device_name", "");//获取蓝牙名称，如果记录仪名称为空，那就用蓝牙名称创建记录仪名称
                // The name is the value saved under device_name in SharedPreferences (or an empty
                // string if there is none), followed by a 14-character yyyyMMddHHmmss timestamp. A
                // 10-byte device name gives 24 bytes, which is over the 21-byte limit, so the name
                // is passed to getByteStr with bounds 0 and 21.
                String new_log_name=device_name+time;
                try {
                    if(new_log_name.getBytes("utf-8").length>21){
                        new_log_name=BluetoothHelper.getByteStr(new_log_name,0,21);//记录仪名称如果超过21个字节，去处21个字节的记录仪名称
                    }
                } catch (UnsupportedEncodingException e) {
                    // If the charset lookup fails, the name is kept at its full length.
                    e.printStackTrace();
                }
                deviceTimeBean.report_name=new_log_name;
                deviceTimeBean.update();
                loggerNameTv.setText("Logger Name:\n" + new_log_name);
            }else {
                loggerNameTv.setText("Logger Name:\n" + log_name_text);
            }

        }
        return view;
    }

    /**
     * Runs when the fragment is hidden or shown without being destroyed. Each show repeats the
     * loading done in onCreateView, so changed settings and units take effect.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden){
            // In live mode, hiding leaves the timer running, so points keep being added in the
            // background. Otherwise the chart is emptied and redrawn blank.
            if (MyApplication.light_switch){

            }else {
                mChart.clear();
                mChart.invalidate();

            }
        }else {
            // Rereading picks up any change made to these rows while the fragment was hidden.
            lightSetting = new Select().from(LightSetting.class).querySingle();
            deviceTimeBean=new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();

            if (lightSetting == null) {
                lightSetting = new LightSetting();
                lightSetting.light_unit="lux";
                lightSetting.record_frequency = "";
                lightSetting.end_time = "23:59:59";
                lightSetting.light_highalarm_number = "500";
                lightSetting.light_lowalarm_number = "0";
                lightSetting.insert();
            }
            if(deviceTimeBean==null){
                deviceTimeBean=new DeviceTimeBean();
                deviceTimeBean.device_address=MainTabActivity.device_address;
                deviceTimeBean.start_time="";
                deviceTimeBean.pdf_end_time="";
                deviceTimeBean.report_name="";
                deviceTimeBean.broken_line_image="";
                deviceTimeBean.insert();
            }
            // Unlike onCreateView, this path does not check MainTabActivity.flag before reading
            // the count and drawing history.
            String record_count = BluetoothHelper.getSQL(LightMeter.class, 5, MainTabActivity.device_address);
            if (!MyApplication.light_switch&&((Integer.valueOf(record_count)) > 0)) {
                String light_unit=lightSetting.light_unit;
                setHistoryData(record_count,light_unit);

                if (MainTabActivity.flag == 8) {//测量光照
                    if (!MyApplication.light_switch) {//不是实时数据
                        String light_max = BluetoothHelper.getSQL(LightMeter.class, 8, MainTabActivity.device_address);
                        String light_min = BluetoothHelper.getSQL(LightMeter.class, 9, MainTabActivity.device_address);
                        float light_max_float = 0.0f;
                        float light_min_float = 0.0f;
                        if (light_unit.equals("lux")){
                            light_max_float= Float.valueOf(String.valueOf(Math.floor(Float.valueOf(light_max))));
                            light_min_float= Float.valueOf(String.valueOf(Math.floor(Float.valueOf(light_min))));
                        }else if (light_unit.equals("fc")){
                            light_max_float= Float.valueOf(String.valueOf(Math.floor(Float.valueOf(light_max)/10.76)));
                            light_min_float= Float.valueOf(String.valueOf(Math.floor(Float.valueOf(light_min)/10.76)));
                        }
                        leftAxis.setAxisMaxValue(light_max_float + 1f);
                        if (light_min_float > 1.0f) {
                            leftAxis.setAxisMinValue(light_min_float - 1f);
                        } else {
                            leftAxis.setAxisMinValue(0.0f);
                        }
                        lightMaxTv.setText("" + new DecimalFormat("0").format(light_max_float));
                        lightMinTv.setText("" + new DecimalFormat("0").format(light_min_float));
                        recordCountTv.setText(record_count);
                        YAxisValueFormatter custom_wind_speed = new MyYAxisValueWindSpeedFormatter(light_unit);
                        leftAxis.setValueFormatter(custom_wind_speed);
                        historyWindSpeedAndtemperatureAlarm(light_unit);
                    }
                }
            }else if(MyApplication.light_switch){
                // Both fields being null means no feed is running, either because none was started
                // or because the receiver or onDestroyView stopped it. A running feed is left
                // alone, so it is not scheduled a second time.
                if (timer==null&&timerTask==null){
                    light_value=MainTabActivity.light.getLight_float();
                    lightUnit_value=MainTabActivity.light.getLight_unit();
                    YAxisValueFormatter custom_wind_speed = new MyYAxisValueWindSpeedFormatter(lightUnit_value);
                    leftAxis.setValueFormatter(custom_wind_speed);
                    // Resets the tick count, extremes and indices so the new feed starts a fresh
                    // chart at x-index 0. first_light is set here and consumed in the same pass,
                    // which seeds max and min from the current reading.
                    total_record_number=0;
                    max_light_value=0;
                    min_light_value=0;
                    first_light=true;
                    default_event_msg=0;
                    remove_light_index=0;
                    add_light_index=0;
                    if (first_light) {
                        max_light_value = light_value;
                        min_light_value = light_value;
                        first_light = false;
                        leftAxis.setAxisMaxValue(light_value + 1.0f);
                        if (light_value > 1.0f) {
                            leftAxis.setAxisMinValue(light_value - 1.0f);
                        } else {
                            leftAxis.setAxisMinValue(0.0f);
                        }
                    }
                    feedMultiple(8);
                }

            }
            // Same logger-name step as in onCreateView, run again on every show.
            deviceTimeBean=new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
            String log_name_text=deviceTimeBean.report_name;
            if (log_name_text.equals("")){
                Date now=new Date();
                SimpleDateFormat dateFormat=new SimpleDateFormat("yyyyMMddHHmmss");
                String time=dateFormat.format(now);
                SharedPreferences deviceName_sharedPreferences=getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE);
                String device_name=deviceName_sharedPreferences.getString("device_name", "");//获取蓝牙名称，如果记录仪名称为空，那就用蓝牙名称创建记录仪名称
                String new_log_name=device_name+time;
                try {
                    if(new_log_name.getBytes("utf-8").length>21){
                        new_log_name=BluetoothHelper.getByteStr(new_log_name,0,21);//记录仪名称如果超过21个字节，去处21个字节的记录仪名称
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                deviceTimeBean.report_name=new_log_name;
                deviceTimeBean.update();
                loggerNameTv.setText("Logger Name:\n" + new_log_name);
            }else {
                loggerNameTv.setText("Logger Name:\n" + log_name_text);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound text fields. Unregistering from EventBus then stops calls to
        // onEventMainThread, which writes to those fields.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (mHistoryDataLandReceiver!=null){
            getActivity().unregisterReceiver(mHistoryDataLandReceiver);
        }
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        if(timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
        // Drops tick Runnables that the TimerTask has already posted but that have not yet run, so
        // none of them calls addEntry after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread name. Events are
     * ignored unless flag is 8 and live mode is on. The order matters: MaxAnMinLight shows the
     * extremes that RealTimeLight has just updated.
     */
    public void onEventMainThread(PostDataEvent event) {
        if (MainTabActivity.flag == 8) {//实时数据
            if (MyApplication.light_switch) {//实时数据
                RealTimeLight(event);
                MaxAnMinLight();
                LightAlarm(event);
            }
        }
    }

    /**
     * Converts one reading to the display unit and stores it in light_value for the next tick. It
     * also widens the running extremes and the axis range, and redraws the alarm lines. Only
     * events whose type is light are handled.
     */
    private void RealTimeLight(PostDataEvent event) {
        if (event.getMsgType().equals("light")) {//光照
            if (event.getMsg().equals("OL") || event.getMsg().equals("-OL")) {//光照
                // An OL message plots a fixed value: 200001 in lux, or floor(18587.45) = 18587 in
                // fc, which matches 200001 / 10.76 floored.
                if (event.getMsg().equals("OL")) {//光照
                    if (lightUnit_value.equals("lux")) {
                        default_event_msg = 200001;
                    } else if (lightUnit_value.equals("fc")) {
                        default_event_msg=Float.valueOf(String.valueOf(Math.floor(18587.453531598512)));
                    }
                    light_value = default_event_msg;
                    lightTv.setText(getResources().getString(R.string.light_land_realtime_light_string) + "OL");
                } else if (event.getMsg().equals("-OL")) {//光照
                    // A -OL message plots 0 in either unit, and the label shows the marker text
                    // instead of a number.
                    default_event_msg = 0.0f;
                    light_value = default_event_msg;
                    lightTv.setText(getResources().getString(R.string.light_land_realtime_light_string) + "-OL");
                }
            }else {
                // A normal reading arrives as a string in mDefaultData and is floored. For
                // example, 812.9 gives 812 lux, or floor(75.55) = 75 fc. With any other unit,
                // default_event_msg keeps its previous value.
                if (lightUnit_value.equals("lux")){
                    default_event_msg=Float.valueOf(String.valueOf(Math.floor(Float.valueOf(event.getmDefaultData()))));
                }else if (lightUnit_value.equals("fc")){
                    default_event_msg=Float.valueOf(String.valueOf(Math.floor(Float.valueOf(event.getmDefaultData())/10.76)));
                }
                light_value=Float.valueOf(String.valueOf(Math.floor(default_event_msg)));
                // DecimalFormat("0") prints the value with no decimals, followed by the unit
                // string.
                lightTv.setText(getResources().getString(R.string.light_land_realtime_light_string) + new DecimalFormat("0").format(Math.floor(default_event_msg)) + lightUnit_value);
            }
            // The axis only ever grows. A new high moves the top to value + 1, and a new low moves
            // the bottom to value - 1 but not below 0; values inside the range leave it unchanged.
            // For example, with extremes of 40 and 60, a reading of 0.5 sets the minimum to 0.5
            // and the axis bottom to 0.
            if (max_light_value < default_event_msg) {
                max_light_value = default_event_msg;
                leftAxis.setAxisMaxValue(default_event_msg + 1.0f);
            }
            if (min_light_value > default_event_msg) {
                min_light_value = default_event_msg;
                if (min_light_value > 1.0f) {
                    leftAxis.setAxisMinValue(default_event_msg - 1.0f);
                } else {
                    leftAxis.setAxisMinValue(0.0f);
                }
            }
            // The stored thresholds are used as they are for lux and divided by 10.76 and floored
            // for fc. A high threshold of 500 is drawn at floor(46.47) = 46 fc.
            if (lightUnit_value.equals("lux")){
                ll1=new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(lightSetting.
                        light_lowalarm_number)))),"");
                ll2=new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(lightSetting.
                        light_highalarm_number)))),"");
            }else if (lightUnit_value.equals("fc")){
                ll1=new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(lightSetting.
                        light_lowalarm_number)/10.76))),"");
                ll2=new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(lightSetting.
                        light_highalarm_number)/10.76))),"");
            }

            // In live mode the line labels sit on the left; historyWindSpeedAndtemperatureAlarm
            // places them on the right with the same dashed style.
            ll1.setLineWidth(2f);
            ll1.enableDashedLine(10f, 10f, 0f);
            ll1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            ll1.setTextSize(10f);
            ll1.setLineColor(Color.parseColor("#3B73B4"));
            ll2.setLineWidth(2f);
            ll2.enableDashedLine(10f, 10f, 0f);
            ll2.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
            ll2.setTextSize(10f);
            ll2.setLineColor(Color.parseColor("#3B73B4"));
            // Removing the old lines first keeps exactly the two current lines, instead of adding
            // a new pair on every event.
            leftAxis.removeAllLimitLines();
            leftAxis.addLimitLine(ll1);
            leftAxis.addLimitLine(ll2);
        }
    }


    /**
     * The record count shown here is the number of timer ticks plotted, not the number of events
     * received. The extremes are printed as whole numbers.
     */
    public void MaxAnMinLight() {//最大、最小值
        recordCountTv.setText("" + total_record_number);
        lightMaxTv.setText(new DecimalFormat("0").format(max_light_value));
        System.out.println("光照最大值-----" + new DecimalFormat("0").format(max_light_value));
        lightMinTv.setText(new DecimalFormat("0").format(min_light_value));
    }

    /**
     * Fills the frequency and alarm threshold labels for live mode, using the unit carried by the
     * event rather than lightUnit_value.
     */
    public void LightAlarm(PostDataEvent event) {
        if (MainTabActivity.flag == 8) {//光照仪
            // An empty frequency is shown as 0.5s, which matches the 500 ms interval that
            // feedMultiple uses for it.
            if (!lightSetting.record_frequency.equals("")){
                recordFrequencyTv.setText(lightSetting.record_frequency);
            }else {
                recordFrequencyTv.setText("0.5s");
            }
        }
        // An empty threshold stays 0 here, and its label falls back to 500 high and 0 low (46 and
        // 0 in fc). Double.parseDouble throws on any other non-numeric text.
        String light_high_number_text = lightSetting.light_highalarm_number;
        double light_high_number_double = 0;
        if (!light_high_number_text.equals("")) {
            light_high_number_double = Double.parseDouble(light_high_number_text);
        }

        String light_low_number_text = lightSetting.light_lowalarm_number;
        double light_low_number_double = 0;
        if (!light_low_number_text.equals("")) {
            light_low_number_double = Double.parseDouble(light_low_number_text);
        }
        if (event.getUnit().equals("lux")) {
            if (!light_high_number_text.equals("")) {
                lightHighAlarmTv.setText(new DecimalFormat("0").format(light_high_number_double));
            } else {
                lightHighAlarmTv.setText("500");
            }
            if (!light_low_number_text.equals("")) {
                lightLowAlarmTv.setText(new DecimalFormat("0").format(light_low_number_double));
            } else {
                lightLowAlarmTv.setText("0");
            }
        } else if (event.getUnit().equals("fc")) {
            // In fc, the labels are divided by 10.76 and floored: 500 becomes 46.47 and shows as
            // 46, the same figure as the empty default. A unit other than lux or fc leaves both
            // labels unchanged.
            if (!light_high_number_text.equals("")) {
                lightHighAlarmTv.setText( ""+ new DecimalFormat("0").format(Math.floor(light_high_number_double / 10.76)));
            } else {
                lightHighAlarmTv.setText("46");
            }
            if (!light_low_number_text.equals("")) {
                lightLowAlarmTv.setText( ""+ new DecimalFormat("0").format(Math.floor(light_low_number_double / 10.76)));
            } else {
                lightLowAlarmTv.setText("0");
            }
        }

    }


    /**
     * This is the same chart as chart1, looked up again in onCreateView; ButterKnife.unbind does
     * not clear it.
     */
    private LineChart mChart;

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        Log.i("Entry selected", e.toString());

        // Scrolls so that the chosen point is centered, animating over 500 ms on the axis its data
        // set is plotted against.
        mChart.centerViewToAnimated(e.getXIndex(), e.getVal(), mChart.getData()
                .getDataSetByIndex(dataSetIndex).getAxisDependency(), 500);
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    /**
     * timer and timerTask are non-null only while a live feed is scheduled. The receiver,
     * onDestroyView and the null check in onHiddenChanged all rely on the two being set and
     * cleared together.
     */
    private TimerTask timerTask;
    private Timer timer;
    /**
     * The TimerTask only posts work here; addEntry runs on this Handler's thread.
     */
    private final Handler mHandler = new Handler();
    private float light_value;
    private boolean first_light=true;
    /**
     * The latest reading after unit conversion and flooring, compared against the extremes and the
     * axis range.
     */
    private float default_event_msg = 0.0f;
    /**
     * The largest number of x positions shown at once. addEntry separately caps the data set at
     * 1000 entries.
     */
    private int visibleXCount = 1000;
    /**
     * Counts timer ticks and is shown as the record count in live mode.
     */
    private long total_record_number=0;
    /**
     * remove_light_index is the x-index of the oldest kept entry, and add_light_index is the
     * x-index for the next one. Both reset to 0 when a live feed restarts.
     */
    private int remove_light_index=0;
    private int add_light_index=0;
    /**
     * Unit string taken from MainTabActivity.light when a feed starts; it picks the lux or fc
     * branch in RealTimeLight.
     */
    private String lightUnit_value;
    private YAxis leftAxis;

    /**
     * Replaces the chart data with an empty LineData, which drops any history, then schedules a
     * TimerTask that adds one point per tick. The data set itself is created later, by the first
     * addEntry call.
     */
    private void feedMultiple(int flag) {
        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);
        mChart.getLegend().setEnabled(false); // Hide the legend
        // run() executes on the Timer's own thread and posts the tick to the main thread. Each
        // tick plots whatever light_value the last event left, so ticks with no new event repeat
        // the same value.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        addEntry(visibleXCount);
                        total_record_number++;
                    }
                });
            }
        };
        timer=new Timer();
        if (flag==8){//光照
            // An empty or unrecognized frequency label keeps the 500 ms default. For example, 30s
            // gives one point every 30000 ms.
            int record_frequency=500;
            visibleXCount = 1000;
            if (!lightSetting.record_frequency.equals("")){

                if (lightSetting.record_frequency.equals("0.5s")){
                    record_frequency=500;
                }else if (lightSetting.record_frequency.equals("1s")){
                    record_frequency=1000;
                }else if (lightSetting.record_frequency.equals("2s")){
                    record_frequency=2000;
                }else if (lightSetting.record_frequency.equals("5s")){
                    record_frequency=5000;
                }else if (lightSetting.record_frequency.equals("30s")){
                    record_frequency=30000;
                }else if (lightSetting.record_frequency.equals("1min")){
                    record_frequency=60000;
                }
            }else {
                visibleXCount = 1000;
                record_frequency=500;
            }
            // With zero delay the first point is plotted at once, then one per period with fixed
            // delay. With a flag other than 8, the Timer is created but nothing is scheduled.
            timer.schedule(timerTask,0,record_frequency);
        }
    }

    /**
     * Appends one point for the current light_value, labelled with the tick time, and keeps at
     * most 1000 entries. It then scrolls to show the newest points. The parameter shadows the
     * field of the same name.
     */
    private void addEntry(int visibleXCount) {
        LineData data = mChart.getData();
        ILineDataSet set = data.getDataSetByIndex(0);
        // The first tick after feedMultiple finds no data set and creates one with createSet.
        if (set == null) {
            set = createSet();
            data.addDataSet(set);
        }
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("HH:mm:ss");
        Date date= new Date();
        String date_str=simpleDateFormat.format(date);
        // The label list grows with every tick; old labels are not removed when old entries are.
        data.addXValue(date_str);
        if(MainTabActivity.flag==8){//光照记录仪
            // Once 1000 entries exist, the oldest is removed before the new one is added. For
            // example, after 1000 ticks the entries cover x 0 to 999; tick 1001 removes x 0 and
            // adds x 1000.
            if (set.getEntryCount()>=1000){
                data.removeEntry(remove_light_index++,0);
            }
            data.addEntry(new Entry(light_value, add_light_index++), 0);
        }
        mChart.notifyDataSetChanged();
        mChart.setVisibleXRangeMaximum(visibleXCount);
        // Keeps the window at the right end. With 2000 labels the view starts at x 999, so the
        // last 1000 positions are visible.
        mChart.moveViewToX(data.getXValCount() - (visibleXCount + 1));
    }

    /**
     * History-mode counterpart to LightAlarm and the live limit lines. It shows the reading label
     * without a value, the frequency and the alarm thresholds in the given unit, and draws the
     * thresholds as lines.
     */
    public void historyWindSpeedAndtemperatureAlarm(String light_unit) {
        lightTv.setText(getResources().getString(R.string.light_land_realtime_light_string));
        if (MainTabActivity.flag==8){
            if (!lightSetting.record_frequency.equals("")){
                recordFrequencyTv.setText(lightSetting.record_frequency);
            }else {
                recordFrequencyTv.setText("0.5s");
            }
        }
        String lightHighAlarm_text=lightSetting.light_highalarm_number;
        String lightLowAlarm_text=lightSetting.light_lowalarm_number;
        float lightHighAlarm_float=0.0f;//记录仪的单位是lux
        float lightLowAlarm_float=0.0f;//记录仪的单位是lux
        // Float.valueOf needs numeric threshold text. In lux the thresholds are shown unchanged;
        // in fc they are divided by 10.76 and floored, so 500 becomes 46.
        if (light_unit.equals("lux")){
            lightHighAlarm_float=Float.valueOf(lightHighAlarm_text);
            lightLowAlarm_float=Float.valueOf(lightLowAlarm_text);
        }else if (light_unit.equals("fc")){
            lightHighAlarm_float=Float.valueOf(String.valueOf(Math.floor(Float.valueOf(lightHighAlarm_text)/10.76)));
            lightLowAlarm_float=Float.valueOf(String.valueOf(Math.floor(Float.valueOf(lightLowAlarm_text)/10.76)));
        }
        lightHighAlarmTv.setText(""+new DecimalFormat("0").format(lightHighAlarm_float));
        lightLowAlarmTv.setText(""+new DecimalFormat("0").format(lightLowAlarm_float));

        ll1=new LimitLine(lightLowAlarm_float,"");
        ll2=new LimitLine(lightHighAlarm_float,"");
        ll1.setLineWidth(2f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(10f);
        ll1.setLineColor(Color.parseColor("#3B73B4"));
        ll2.setLineWidth(2f);
        ll2.enableDashedLine(10f, 10f, 0f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll2.setTextSize(10f);
        ll2.setLineColor(Color.parseColor("#3B73B4"));
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(ll1);
        leftAxis.addLimitLine(ll2);
    }

    //历史数据
    private void setHistoryData(String count,String light_unit) {

        // Loads the stored readings for the current device into the chart, with one entry per
        // record and x labels taken from each record's time. How the rows are read depends on
        // count: up to 10000, every row is read; the bands up to 20000, 30000 and 40000 go through
        // getSQLData with the strings 2, 3 and 4. Above 40000 both lists stay empty.
        int count_int = Integer.parseInt(count);
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals1 = new ArrayList<>();
        if (count_int <= 10000) {
            // The full list is also kept in the lightMeters field.
            lightMeters = new Select().from(LightMeter.class).where(LightMeter_Table.device_address.eq(MainTabActivity.device_address)).queryList();
            for (int i = 0; i < lightMeters.size(); i++) {
                // Characters 11 to 18 of each time string become the label, so every time must be
                // at least 19 characters long. For a value laid out as yyyy-MM-dd HH:mm:ss, that
                // is the HH:mm:ss part.
                xVals.add(lightMeters.get(i).time.substring(11, 19));
            }
            for (int i = 0; i < lightMeters.size(); i++) {
                float light_float=0.0f;
                if (light_unit.equals("lux")){
                    light_float=lightMeters.get(i).light;
                }else if (light_unit.equals("fc")){
                    // fc values are floored after dividing, while lux values keep their fraction.
                    light_float=Float.valueOf(String.valueOf(Math.floor(lightMeters.get(i).light/10.76)));
                }
                // The x-index is the position in the list, so entry i lines up with label i.
                yVals1.add(new Entry(light_float, i));
            }
        } else if (count_int > 10000&&count_int <= 20000) {//10000-20000
            List<LightMeter> data=BluetoothHelper.getSQLData(LightMeter.class,3,MainTabActivity.device_address,"2");
            for (int i=0;i<data.size();i++){
                LightMeter lightMeter=data.get(i);
                xVals.add(lightMeter.time.substring(11, 19));
            }
            for (int i = 0; i < data.size(); i++) {
                LightMeter lightMeter=data.get(i);
                float light_float=0.0f;
                if (light_unit.equals("lux")){
                    light_float=lightMeter.light;
                }else if (light_unit.equals("fc")){
                    light_float=Float.valueOf(String.valueOf(Math.floor(lightMeter.light/10.76)));
                }
                yVals1.add(new Entry(light_float, i));
            }
        } else if (count_int > 20000&&count_int <= 30000) {//20000-30000
            List<LightMeter> data=BluetoothHelper.getSQLData(LightMeter.class,3,MainTabActivity.device_address,"3");
            for (int i=0;i<data.size();i++){
                LightMeter lightMeter=data.get(i);
                xVals.add(lightMeter.time.substring(11, 19));
            }
            for (int i = 0; i < data.size(); i++) {
                LightMeter lightMeter=data.get(i);
                float light_float=0.0f;
                if (light_unit.equals("lux")){
                    light_float=lightMeter.light;
                }else if (light_unit.equals("fc")){
                    light_float=Float.valueOf(String.valueOf(Math.floor(lightMeter.light/10.76)));
                }
                yVals1.add(new Entry(light_float, i));
            }

        }else if (count_int > 30000&&count_int <= 40000) {//30000-40000
            List<LightMeter> data=BluetoothHelper.getSQLData(LightMeter.class,3,MainTabActivity.device_address,"4");
            for (int i=0;i<data.size();i++){
                LightMeter lightMeter=data.get(i);
                xVals.add(lightMeter.time.substring(11, 19));
            }
            for (int i = 0; i < data.size(); i++) {
                LightMeter lightMeter=data.get(i);
                float light_float=0.0f;
                if (light_unit.equals("lux")){
                    light_float=lightMeter.light;
                }else if (light_unit.equals("fc")){
                    light_float=Float.valueOf(String.valueOf(Math.floor(lightMeter.light/10.76)));
                }
                yVals1.add(new Entry(light_float, i));
            }
        }
        // A data set already on the chart, from an earlier history load or from live mode, is
        // reused with its existing style and only gets new values and labels.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setYVals(yVals1);
            mChart.getData().setXVals(xVals);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(yVals1, "照度");

            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.parseColor("#f8ab2c"));
            set1.setCircleColor(Color.parseColor("#f8ab2c"));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setFillAlpha(65);
            set1.setFillColor(ColorTemplate.getHoloBlue());
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            // 不显示坐标点的小圆点
            set1.setDrawCircleHole(false);
            set1.setDrawCircles(false);
            // A new LineDataSet starts in LINEAR mode, so this toggle sets STEPPED.
            set1.setMode(set1.getMode() == LineDataSet.Mode.STEPPED ? LineDataSet.Mode.LINEAR : LineDataSet.Mode.STEPPED);
            // 构建一个LineData 将它设置给chart
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            // add the datasets
            dataSets.add(set1);
            // create a data object with the datasets
            LineData data = new LineData(xVals, dataSets);
            // 不现实数据
            data.setDrawValues(false);
            // Setting the data replaces whatever LineData was on the chart, including the empty
            // one left by feedMultiple before its first tick.
            mChart.setData(data);
        }
    }

    /**
     * Written only by the up-to-10000 branch of setHistoryData.
     */
    private List<LightMeter> lightMeters;

    /**
     * Builds the data set that live mode appends to, starting with no entries because it is
     * created with null values. It uses the same orange line as history, plus value text settings,
     * a circle radius of 4 and no fill color.
     */
    private LineDataSet createSet() {

        LineDataSet set = new LineDataSet(null, null);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(Color.parseColor("#f8ab2c"));
        set.setCircleColor(Color.parseColor("#f8ab2c"));
        set.setDrawCircleHole(false);
        set.setLineWidth(1f);
        set.setCircleRadius(4f);
        set.setFillAlpha(65);
        set.setHighLightColor(Color.rgb(244, 117, 117));
        set.setValueTextColor(Color.BLACK);
        set.setValueTextSize(9f);
        // 不现实数据
        set.setDrawValues(false);
        set.setDrawCircles(false);
        // Same toggle as in setHistoryData, so live points are also drawn as steps.
        set.setMode(set.getMode() == LineDataSet.Mode.STEPPED
                ? LineDataSet.Mode.LINEAR
                : LineDataSet.Mode.STEPPED);
        return set;
    }
}
