/*
 * Shows a live chart of humidity and temperature readings from the device, along with current,
 * maximum, minimum and alarm-threshold labels. Readings arrive as PostDataEvent posts on EventBus,
 * and onEventMainThread converts each one, updates labels, extremes and axis ranges, and stores
 * the latest values. Separately, a Timer started by feedMultiple posts to a main-thread Handler
 * every 500 ms, and addEntry appends the stored values as one chart point per tick. This runs only
 * while MainTabActivity.flag is 10. Hiding the fragment or a GATT disconnect broadcast stops the
 * ticks, and showing the fragment again resets the extremes and restarts the chart.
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
import com.raizlabs.android.dbflow.sql.language.Select;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class HumidityRealTimeLandFrament extends DemoBase implements
        OnChartValueSelectedListener{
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
    private static final String TAG = HumidityRealTimeLandFrament.class.getSimpleName();
    private View view;
    /**
     * windSpeed_value holds the latest humidity reading, plotted as set 0 on the left axis, and
     * temperature_value holds the latest temperature in the display unit, plotted as set 1 on the
     * right axis; addEntry samples both on each tick, so the chart shows whatever value was
     * current at that moment.
     */
    private float temperature_value, windSpeed_value;
    private String windSpeedUnit_value;
    private String temperatureUnit_value;
    /**
     * timer and timerTask are replaced by every feedMultiple call and are cancelled and nulled on
     * hide, on disconnect and when the view is destroyed; mHandler moves each tick onto the main
     * thread, where the chart may be touched.
     */
    private Timer timer;
    private final Handler mHandler = new Handler();
    private TimerTask timerTask;
    private HumiditySetting deviceHumiditySetting;
    /**
     * Acts on the GATT-disconnected action and ignores all others; stopping the timer halts new
     * chart points, while EventBus updates to the labels keep arriving. Registered in onCreateView
     * with the BluetoothHelper filter and unregistered in onDestroyView.
     */
    private final BroadcastReceiver mRealtimedataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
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
     * Running extremes shown in the max and min labels; while a first_ flag is true, the next
     * seeding step overwrites both extremes with the current value instead of comparing against
     * the initial zeros.
     */
    private float max_temperature_value = 0, min_temperature_value = 0;
    private boolean first_temperature = true;
    private float max_windSpeed_value = 0, min_windSpeed_value = 0;
    private boolean first_windSpeed = true;
    /**
     * Counts chart ticks, not received events, and is reset to 0 when the fragment is shown again.
     */
    private long total_record_number = 0;
    /**
     * Shared by both message types and kept between events; it holds the converted reading that
     * the extremes are compared with.
     */
    private float default_event_msg = 0;

    public static HumidityRealTimeLandFrament newInstance() {
        return new HumidityRealTimeLandFrament();
    }

    public HumidityRealTimeLandFrament() {
    }

    private LineChart mChart;
    /**
     * Maximum number of points visible at once; at one point per 500 ms, 600 points span 300
     * seconds.
     */
    private int visibleXCount = 600;
    /**
     * ll1 and ll2 are the temperature alarm lines on the right axis, ll3 and ll4 the humidity
     * alarm lines on the left axis; all four are rebuilt on every matching event.
     */
    private LimitLine ll1, ll2, ll3, ll4;
    private YAxis leftAxis;
    private YAxis rightAxis;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_humidity_real_time_land, null);
        ButterKnife.bind(this, view);
        // Registered before any timer exists, so a disconnect broadcast may arrive while the timer
        // fields are still null; the receiver checks for that.
        getActivity().registerReceiver(mRealtimedataReceiver, BluetoothHelper.makeGattUpdateIntentFilter());
        mChart = (LineChart) view.findViewById(R.id.chart1);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDescription("");
        mChart.setNoDataTextDescription("You need to provide data for the chart.");
        mChart.setTouchEnabled(true);
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setDragEnabled(true);
        mChart.setScaleXEnabled(true);
        // Only horizontal scaling is allowed, so the Y ranges stay under the code's control
        // through setAxisMinValue and setAxisMaxValue.
        mChart.setScaleYEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);
        mChart.setPinchZoom(true);
        mChart.setBackgroundColor(Color.parseColor("#FFFFFF"));
        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);
        mChart.setMarkerView(mv);
        // Registration comes after the views are bound because each event updates bound TextViews
        // directly on the main thread.
        EventBus.getDefault().register(this);
        // Loads the single stored settings row; when none exists, a row with default units and
        // alarm thresholds (humidity 30.0 to 80.0, temperature 10.0 to 40.0) is inserted, so the
        // later reads of the threshold strings find values.
        deviceHumiditySetting = new Select().from(HumiditySetting.class).querySingle();
        if (deviceHumiditySetting == null) {
            deviceHumiditySetting = new HumiditySetting();
            deviceHumiditySetting.humidity_unit = "%RH";
            deviceHumiditySetting.temperature_unit = "℃";
            deviceHumiditySetting.record_frequency = "";
            deviceHumiditySetting.end_time = "23:59:59";
            deviceHumiditySetting.h_highalarm_number = "80.0";
            deviceHumiditySetting.h_lowalarm_number = "30.0";
            deviceHumiditySetting.t_highalarm_number = "40.0";
            deviceHumiditySetting.t_lowalarm_number = "10.0";
            deviceHumiditySetting.insert();
        }
        // leftAxis and rightAxis are assigned only inside this branch; onHiddenChanged and the
        // event handling reach them only under the same flag check.
        if (MainTabActivity.flag == 10) {
            temperature_value = MainTabActivity.humidity.getTemperature_float();
            windSpeed_value = MainTabActivity.humidity.getHumidity_float();
            windSpeedUnit_value = MainTabActivity.humidity.getHumidity_unit();
            temperatureUnit_value = MainTabActivity.humidity.getTemperature_unit();
            Legend l = mChart.getLegend();
            l.setEnabled(false);
            XAxis xl = mChart.getXAxis();
            xl.setTextSize(12);
            xl.setTextColor(Color.parseColor("#f8ab2c"));
            xl.setDrawGridLines(true);
            xl.setDrawAxisLine(true);
            xl.setSpaceBetweenLabels(1);
            xl.setAxisLineWidth(2);
            xl.setPosition(XAxis.XAxisPosition.BOTTOM);

            leftAxis = mChart.getAxisLeft();
            leftAxis.setTextColor(Color.parseColor("#EB2121"));
            leftAxis.setAxisMinValue(0f);
            leftAxis.setDrawGridLines(true);
            leftAxis.setGranularityEnabled(true);
            leftAxis.setAxisLineWidth(2);
            leftAxis.setAxisLineColor(Color.parseColor("#EB2121"));
            leftAxis.setSpaceTop(15);
            // first_windSpeed is true on a new instance, so this seeds both extremes with the
            // current humidity and sets the left axis to one unit either side of it, clamped at 0:
            // 45.0 gives 44.0 to 46.0, and 0.6 gives 0.0 to 1.6.
            if (first_windSpeed) {
                max_windSpeed_value = windSpeed_value;
                min_windSpeed_value = windSpeed_value;
                first_windSpeed = false;
                leftAxis.setAxisMaxValue(windSpeed_value + 1.0f);
                if (windSpeed_value > 1.0f)
                    leftAxis.setAxisMinValue(windSpeed_value - 1.0f);
                else
                    leftAxis.setAxisMinValue(0.0f);
            }
            rightAxis = mChart.getAxisRight();
            rightAxis.setTextColor(Color.parseColor("#f8ab2c"));
            rightAxis.setDrawGridLines(true);
            rightAxis.setDrawZeroLine(false);
            rightAxis.setGranularityEnabled(false);
            rightAxis.setAxisLineWidth(2);
            rightAxis.setAxisLineColor(Color.parseColor("#f8ab2c"));
            rightAxis.setSpaceTop(15);
            // Temperature has no clamp, so a reading of 0.5 gives a right axis from -0.5 to 1.5.
            if (first_temperature) {
                max_temperature_value = temperature_value;
                min_temperature_value = temperature_value;
                first_temperature = false;
                rightAxis.setAxisMaxValue(temperature_value + 1.0f);
                rightAxis.setAxisMinValue(temperature_value - 1.0f);
            }
            // Installs an empty LineData and starts the 500 ms ticks; the first tick is posted
            // with no delay and runs after the main thread has finished this method.
            feedMultiple(10);
            SharedPreferences deviceName_sharedPreferences = getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE);
            String device_name = deviceName_sharedPreferences.getString("device_name", "");
            loggerNameTv.setText("Device:" + device_name);

            // The formatters take the units read from MainTabActivity.humidity, not from the
            // stored settings row, so the axis labels follow the device's units.
            YAxisValueFormatter custom_wind_speed = new MyYAxisValueWindSpeedFormatter(windSpeedUnit_value);
            leftAxis.setValueFormatter(custom_wind_speed);
            YAxisValueFormatter custom_temperature = new MyYAxisValueTemperatureFormatter(temperatureUnit_value);
            rightAxis.setValueFormatter(custom_temperature);
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On hide, clears the chart and stops the ticks; removeCallbacksAndMessages drops ticks
        // already posted but not yet run, so no point is added after the clear.
        if (hidden) {
            //切换到别的页面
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
            mHandler.removeCallbacksAndMessages(null);
        } else {
            //切换到本界面
            if (MainTabActivity.flag == 10) {
                // Rereads the settings row, inserting the same defaults when it is missing, so the
                // alarm lines and labels use the row as it is stored now.
                deviceHumiditySetting = new Select().
                        from(HumiditySetting.class).
                        querySingle();
                if (deviceHumiditySetting == null) {
                    deviceHumiditySetting = new HumiditySetting();
                    deviceHumiditySetting.humidity_unit = "%RH";
                    deviceHumiditySetting.temperature_unit = "℃";
                    deviceHumiditySetting.record_frequency = "";
                    deviceHumiditySetting.end_time = "23:59:59";
                    deviceHumiditySetting.h_highalarm_number = "80.0";
                    deviceHumiditySetting.h_lowalarm_number = "30.0";
                    deviceHumiditySetting.t_highalarm_number = "40.0";
                    deviceHumiditySetting.t_lowalarm_number = "10.0";
                    deviceHumiditySetting.insert();
                }
                temperature_value = MainTabActivity.humidity.getTemperature_float();
                windSpeed_value = MainTabActivity.humidity.getHumidity_float();
                windSpeedUnit_value = MainTabActivity.humidity.getHumidity_unit();
                temperatureUnit_value = MainTabActivity.humidity.getTemperature_unit();
                // Resets the tick count and extremes; the first_ flags are set to true just below,
                // so both seeding blocks that follow always run and restart the extremes from the
                // current reading.
                total_record_number = 0;
                max_windSpeed_value = 0;
                min_windSpeed_value = 0;
                max_temperature_value = 0;
                min_temperature_value = 0;
                first_windSpeed = true;
                first_temperature = true;
                default_event_msg = 0;
                if (first_windSpeed) {
                    max_windSpeed_value = windSpeed_value;
                    min_windSpeed_value = windSpeed_value;
                    first_windSpeed = false;
                    leftAxis.setAxisMaxValue(windSpeed_value + 1);
                    if(windSpeed_value>1.0f)
                        leftAxis.setAxisMinValue(windSpeed_value - 1);
                    else
                        leftAxis.setAxisMinValue(0);
                }
                if (first_temperature) {
                    max_temperature_value = temperature_value;
                    min_temperature_value = temperature_value;
                    first_temperature = false;
                    rightAxis.setAxisMaxValue(temperature_value + 1);
                    rightAxis.setAxisMinValue(temperature_value - 1);
                }
                // feedMultiple replaces the chart data with an empty LineData, so the chart
                // restarts from its first point; the previous timer was already cancelled on hide.
                feedMultiple(10);
                SharedPreferences deviceName_sharedPreferences = getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE);
                String device_name = deviceName_sharedPreferences.getString("device_name", "");
                loggerNameTv.setText("Device:" + device_name);
                YAxisValueFormatter custom_wind_speed = new MyYAxisValueWindSpeedFormatter(windSpeedUnit_value);
                leftAxis.setValueFormatter(custom_wind_speed);
                YAxisValueFormatter custom_temperature = new MyYAxisValueTemperatureFormatter(temperatureUnit_value);
                rightAxis.setValueFormatter(custom_temperature);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // EventBus is unregistered before the views are unbound, so no event reaches fields that
        // are about to be nulled; the handler purge at the end keeps any tick queued before the
        // timer was cancelled from reaching addEntry.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        if (mRealtimedataReceiver != null)
            getActivity().unregisterReceiver(mRealtimedataReceiver);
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

    /**
     * EventBus calls this by its method name on the main thread for each posted PostDataEvent,
     * which is why it is marked as unused. The order matters: the conversion updates the extremes
     * first, then the labels show them, then the alarm labels are written.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(PostDataEvent event) {
        if (MainTabActivity.flag == 10) {
            temperatureAndHumidity(event);
            maxAndminWindSpeedAndtemperature();
            windSpeedAndtemperatureAlarm();
            Log.e(TAG, event.getmDefaultData() + " " + event.getMsgType() + "");
        }
    }

    /**
     * Handles one reading by its message type: "temperature" works on the right axis and
     * "humidity" on the left, and any other type changes nothing. getMsg values "OL" and "-OL" are
     * treated as markers drawn at fixed values; otherwise getmDefaultData is parsed as the number.
     */
    private void temperatureAndHumidity(PostDataEvent event) {
        if (event.getMsgType().equals("temperature")) {
            if (!event.getMsg().equals("OL") && !event.getMsg().equals("-OL")) {
                if (temperatureUnit_value.equals("℃")) {
                    // Truncates to one decimal toward negative infinity: 23.47 gives
                    // floor(234.7)/10 = 23.4. Passing through String.valueOf and Float.valueOf
                    // narrows the double result to a float.
                    default_event_msg = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(event.getmDefaultData()) * 10) / 10));
                } else if (temperatureUnit_value.equals("℉")) {
                    // Converts to Fahrenheit before truncating: 25.0 gives 25.0*1.8+32 = 77.0, and
                    // 23.47 gives 74.246, so floor(742.46)/10 = 74.2.
                    default_event_msg = Float.valueOf(String.valueOf(Math.floor((Float.valueOf(event.getmDefaultData()) * 1.8 + 32) * 10) / 10));
                }
                temperature_value = default_event_msg;
                temperatureTv.setText(getResources().getString(R.string.humidity_land_realtime_temperature_string) + default_event_msg + temperatureUnit_value);
            } else {
                if (event.getMsg().equals("OL")) {
                    if (temperatureUnit_value.equals("℃")) {
                        // "OL" is plotted at 60.1 in Celsius; in Fahrenheit, 60.1*1.8+32 = 140.18
                        // truncates to 140.1.
                        default_event_msg = 60.1f;
                    } else if (temperatureUnit_value.equals("℉")) {
                        default_event_msg = Float.valueOf(String.valueOf(Math.floor((60.1 * 1.8 + 32) * 10) / 10));
                    }
                    temperature_value = default_event_msg;
                    temperatureTv.setText(getResources().getString(R.string.humidity_land_realtime_temperature_string) + "OL");
                } else if (event.getMsg().equals("-OL")) {
                    if (temperatureUnit_value.equals("℃")) {
                        default_event_msg = -20.1f;
                    } else if (temperatureUnit_value.equals("℉")) {
                        // In Fahrenheit, -20.1*1.8+32 = -4.18, and floor of -41.8 is -42, so the
                        // point is drawn at -4.2.
                        default_event_msg = Float.valueOf(String.valueOf(Math.floor((-20.1 * 1.8 + 32) * 10) / 10));
                    }
                    temperature_value = default_event_msg;
                    temperatureTv.setText(getResources().getString(R.string.humidity_land_realtime_temperature_string) + "-OL");
                }
            }
            // The extremes only grow outward and keep a 1-unit margin on the right axis; the
            // markers count too, so a single "OL" holds the Celsius maximum at 60.1 until the
            // fragment is shown again.
            if (max_temperature_value < default_event_msg) {
                max_temperature_value = default_event_msg;
                rightAxis.setAxisMaxValue(default_event_msg + 1.0f);
            }
            if (min_temperature_value > default_event_msg) {
                min_temperature_value = default_event_msg;
                rightAxis.setAxisMinValue(default_event_msg - 1.0f);
            }
            // The stored thresholds are in Celsius and are truncated or converted the same way as
            // readings, so the defaults 40.0 and 10.0 become 104.0 and 50.0 in Fahrenheit.
            if (temperatureUnit_value.equals("℃")) {
                ll1 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(deviceHumiditySetting.t_lowalarm_number) * 10) / 10)), "");
                ll2 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(deviceHumiditySetting.t_highalarm_number) * 10) / 10)), "");
            } else if (temperatureUnit_value.equals("℉")) {
                ll1 = new LimitLine(Float.valueOf(String.valueOf(Math.floor((Float.valueOf(deviceHumiditySetting.t_lowalarm_number) * 1.8 + 32) * 10) / 10)), "");
                ll2 = new LimitLine(Float.valueOf(String.valueOf(Math.floor((Float.valueOf(deviceHumiditySetting.t_highalarm_number) * 1.8 + 32) * 10) / 10)), "");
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

            // New LimitLine objects are made on every event, so removing the old ones first keeps
            // exactly two temperature alarm lines on the axis.
            rightAxis.removeAllLimitLines();
            rightAxis.addLimitLine(ll1);
            rightAxis.addLimitLine(ll2);
        } else if (event.getMsgType().equals("humidity")) {
            if (!event.getMsg().equals("OL") && !event.getMsg().equals("-OL")) {
                // Only the "%RH" unit updates default_event_msg; with any other unit, the
                // comparisons below use the value it last held.
                if (windSpeedUnit_value.equals("%RH")) {
                    default_event_msg = Float.valueOf(event.getmDefaultData());
                }
                if (max_windSpeed_value < default_event_msg) {
                    max_windSpeed_value = default_event_msg;
                    leftAxis.setAxisMaxValue(default_event_msg + 1.0f);
                }
                if (min_windSpeed_value > default_event_msg) {
                    min_windSpeed_value = default_event_msg;
                    // Same clamp as in onCreateView: a new minimum of 0.8 sets the left axis floor
                    // to 0, not -0.2.
                    if (min_windSpeed_value > 1.0f)
                        leftAxis.setAxisMinValue(default_event_msg - 1.0f);
                    else
                        leftAxis.setAxisMinValue(0.0f);
                }
                windSpeed_value = default_event_msg;
                windSpeedTv.setText(getResources().getString(R.string.humidity_land_realtime_humidity_string) + default_event_msg + windSpeedUnit_value);
            } else {
                // The humidity markers set only the plotted value (100.1 for "OL", 0.0 for "-OL")
                // and leave default_event_msg alone, so they never move the humidity extremes or
                // the axis range.
                if (event.getMsg().equals("OL")) {
                    windSpeed_value = 100.1f;
                    windSpeedTv.setText(getResources().getString(R.string.humidity_land_realtime_humidity_string) + "OL");
                } else if (event.getMsg().equals("-OL")) {
                    windSpeed_value = 0.0f;
                    windSpeedTv.setText(getResources().getString(R.string.humidity_land_realtime_humidity_string) + "-OL");
                }
            }
            // Humidity thresholds are used as stored, without truncation.
            if (windSpeedUnit_value.equals("%RH")) {
                ll3 = new LimitLine(Float.valueOf(deviceHumiditySetting.h_lowalarm_number));
                ll4 = new LimitLine(Float.valueOf(deviceHumiditySetting.h_highalarm_number));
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

            // Replaced rather than appended, as on the right axis, so the left axis keeps two
            // humidity alarm lines.
            leftAxis.removeAllLimitLines();
            leftAxis.addLimitLine(ll3);
            leftAxis.addLimitLine(ll4);
        }

    }

    /**
     * Writes the alarm threshold labels from the settings row and falls back to fixed texts when a
     * threshold string is empty; "0.5s" matches the 500 ms timer period in feedMultiple.
     */
    public void windSpeedAndtemperatureAlarm() {
        if (MainTabActivity.flag == 10) {
            recordFrequencyTv.setText("0.5s");
        }
        String temperature_high_number_text = deviceHumiditySetting.t_highalarm_number;
        double temperature_high_number_double = 0;
        // Empty strings are skipped before parsing because Double.valueOf("") throws
        // NumberFormatException.
        if (!temperature_high_number_text.equals("")) {
            temperature_high_number_double = Double.valueOf(temperature_high_number_text);
        }
        String temperature_low_number_text = deviceHumiditySetting.t_lowalarm_number;
        double temperature_low_number_double = 0;
        if (!temperature_low_number_text.equals("")) {
            temperature_low_number_double = Double.valueOf(temperature_low_number_text);
        }
        // For Fahrenheit the Celsius thresholds are converted and truncated, so 40.0 shows as
        // 104.0; the two fallback pairs, 30.0 and 10.0 against 86.0 and 50.0, are the same
        // temperatures in each unit.
        if (temperatureUnit_value.equals("℃")) {
            if (!temperature_high_number_text.equals(""))
                temperatureHighAlarmTv.setText(temperature_high_number_text);
            else
                temperatureHighAlarmTv.setText("30.0");

            if (!temperature_low_number_text.equals(""))
                temperatureLowAlarmTv.setText(temperature_low_number_text);
            else
                temperatureLowAlarmTv.setText("10.0");
        } else if (temperatureUnit_value.equals("℉")) {
            if (!temperature_high_number_text.equals(""))
                temperatureHighAlarmTv.setText(Math.floor(((temperature_high_number_double) * 1.8 + 32) * 10) / 10 + "");
            else
                temperatureHighAlarmTv.setText("86.0");

            if (!temperature_low_number_text.equals(""))
                temperatureLowAlarmTv.setText(Math.floor(((temperature_low_number_double) * 1.8 + 32) * 10) / 10 + "");
            else
                temperatureLowAlarmTv.setText("50.0");
        }
        //alarm humidity
        String wind_speed_high_text = deviceHumiditySetting.h_highalarm_number;
        String wind_speed_low_text = deviceHumiditySetting.h_lowalarm_number;

        // Only the "%RH" unit fills the humidity alarm labels; when the strings are empty they
        // show "100" and "0.0".
        if (windSpeedUnit_value.equals("%RH")) {
            if (!wind_speed_high_text.equals(""))
                windSpeedHighAlarmTv.setText(wind_speed_high_text);
            else
                windSpeedHighAlarmTv.setText("100");
            if (!wind_speed_low_text.equals(""))
                windSpeedLowAlarmTv.setText(wind_speed_low_text);
            else
                windSpeedLowAlarmTv.setText("0.0");
        }
    }

    /**
     * Copies the tick count and the running extremes into the labels as plain float text, such as
     * 23.4 or 60.1.
     */
    public void maxAndminWindSpeedAndtemperature() {
        recordCountTv.setText(total_record_number + "");
        windSpeedMaxTv.setText(max_windSpeed_value + "");
        windSpeedMinTv.setText(min_windSpeed_value + "");
        temperatureMaxTv.setText(max_temperature_value + "");
        temperatureMinTv.setText(min_temperature_value + "");
    }

    /**
     * Starts a fresh chart: an empty LineData replaces any existing data, so addEntry creates both
     * sets again on its first tick. The task is scheduled only when flag is 10; with any other
     * value the Timer is created but never runs it.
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
                // Each tick is posted to mHandler so that the point and the count are both updated
                // on the main thread rather than on the timer thread.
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
        if (flag == 10) {
            visibleXCount = 600;
            // With a delay of 0 and a period of 500 ms, the first point is added at once and two
            // more each second after that.
            timer.schedule(timerTask, 0, 500);
        }
    }

    /**
     * Runs on the main thread for each timer tick. Sets are created in the order 0 then 1, so each index matches
     * the createSet argument and its axis.
     */
    private void addEntry(int visibleXCount) {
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
        SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm:ss");
        Date now = new Date();
        // One X label per tick, taken from the clock as HH:mm:ss, is added even when flag is not
        // 10; each entry's x index is its set's entry count, which matches the label index while
        // both sets gain one entry per tick.
        data.addXValue(sDateFormat.format(now));
        if (MainTabActivity.flag == 10) {
            data.addEntry(new Entry(temperature_value, set1.getEntryCount()), 1);
            data.addEntry(new Entry(windSpeed_value, set.getEntryCount()), 0);
        }
        mChart.notifyDataSetChanged();
        // Keeps the newest points in view: after 700 ticks there are 700 X values, the window is
        // at most 600 wide, and the view moves to 700 - 601 = 99; before 601 ticks the target is
        // negative.
        mChart.setVisibleXRangeMaximum(visibleXCount);
        mChart.moveViewToX(data.getXValCount() - (visibleXCount + 1));
    }

    /**
     * Set 0 depends on the left axis and set 1 on the right, each drawn in the same colour as its
     * axis; addEntry relies on this numbering when it adds entries by index.
     */
    private LineDataSet createSet(int set_number) {
        LineDataSet set = null;
        if (set_number == 0) {
            set = new LineDataSet(null, null);
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setColor(Color.parseColor("#EB2121"));
            set.setCircleColor(Color.parseColor("#EB2121"));
        } else if (set_number == 1) {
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
        set.setDrawValues(false);
        set.setDrawCircles(false);
        // Flips the current mode: a STEPPED set becomes LINEAR, and a set in any other mode
        // becomes STEPPED.
        set.setMode(set.getMode() == LineDataSet.Mode.STEPPED ? LineDataSet.Mode.LINEAR : LineDataSet.Mode.STEPPED);

        return set;
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        Log.i("Entry selected", e.toString());
        mChart.centerViewToAnimated(e.getXIndex(), e.getVal(), mChart.getData()
                .getDataSetByIndex(dataSetIndex).getAxisDependency(), 500);
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }
}
