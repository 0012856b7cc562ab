/*
 * Shows one device's noise readings on a line chart in a landscape layout, either as stored
 * history loaded from the database or as a live trace. onCreateView (only when
 * MainTabActivity.flag is 5) and onHiddenChanged load or create the NoiseSetting and
 * DeviceTimeBean rows. They then take the history path (setHistoryData plus
 * historyWindSpeedAndtemperatureAlarm) when MyApplication.light_switch is false and rows exist, or
 * the live path (feedMultiple) when it is true. In live mode, onEventMainThread updates
 * noise_value, the max and min and the axis range. Meanwhile a Timer posts addEntry through
 * mHandler at the configured record frequency, plotting the latest value each tick. The broadcast
 * receiver and onDestroyView stop that timer; onHiddenChanged restarts it only when both timer and
 * timerTask are null.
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
import cn.com.mitezo.ienv.android.db.NoiseMeter;
import cn.com.mitezo.ienv.android.db.NoiseMeter_Table;
import cn.com.mitezo.ienv.android.db.NoiseSetting;
import cn.com.mitezo.ienv.android.ui.act.MainTabActivity;
import cn.com.mitezo.ienv.android.ui.view.MyMarkerView;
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

public class NoiseHistoryLandFragment extends DemoBase implements OnChartValueSelectedListener {

    @Bind(R.id.logger_name_tv)
    TextView loggerNameTv;
    @Bind(R.id.record_frequency_tv)
    TextView recordFrequencyTv;
    @Bind(R.id.record_count_tv)
    TextView recordCountTv;
    @Bind(R.id.noise_tv)
    TextView noiseTv;
    @Bind(R.id.noise_max_tv)
    TextView noiseMaxTv;
    @Bind(R.id.noise_min_tv)
    TextView noiseMinTv;
    @Bind(R.id.noise_high_alarm_tv)
    TextView noiseHighAlarmTv;
    @Bind(R.id.noise_low_alarm_tv)
    TextView noiseLowAlarmTv;
    @Bind(R.id.chart1)
    LineChart chart1;

    private View view;
    /**
     * Per-device row looked up by MainTabActivity.device_address; its report_name becomes the
     * logger name shown in loggerNameTv.
     */
    private DeviceTimeBean deviceTimeBean;
    /**
     * Single settings row: frequency picks the live timer period, and the two alarm numbers, kept
     * as strings, become the alarm labels and limit lines.
     */
    private NoiseSetting noiseSetting;
    /**
     * Same LineChart as chart1, fetched again with findViewById; every chart call in this class
     * goes through mChart.
     */
    private LineChart mChart;
    /**
     * Low-alarm (ll1) and high-alarm (ll2) limit lines on leftAxis, rebuilt by both the live and
     * the history path.
     */
    private LimitLine ll1, ll2;
    private List<NoiseMeter> noiseMeters;
    /**
     * timer and timerTask are non-null only while live plotting runs; the receiver, onDestroyView
     * and onHiddenChanged read or clear them together.
     */
    private Timer timer;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; timer ticks are handed to it so that addEntry touches views on that
     * thread.
     */
    private final Handler mHandler = new Handler();
    private TimerTask timerTask;
    private String noiseUnit_value;
    /**
     * noise_value is what each tick plots. max_noise_value and min_noise_value are the live
     * extremes that are shown and used for the axis range. default_event_msg holds the last
     * converted reading.
     */
    private float noise_value, max_noise_value = 0, min_noise_value = 0, default_event_msg = 0;
    /**
     * True means the next live start seeds max and min from the current reading instead of from 0.
     */
    private boolean first_noise = true;
    /**
     * Visible x-range limit for the live chart, equal to the 1000-entry cap in addEntry.
     */
    private int visibleXCount = 1000;
    /**
     * Counts timer ticks, not received events; MaxAnMinNoise shows it as the record count.
     */
    private long total_record_number = 0;
    /**
     * x index of the oldest live entry still in the set, advanced each time the cap drops one.
     */
    private int remove_noise_index = 0;
    /**
     * x index given to the next live entry; it keeps rising past the cap so entry indices stay
     * aligned with the ever-growing x labels.
     */
    private int add_noise_index = 0;
    private YAxis leftAxis;
    private int data_size;

    private final BroadcastReceiver mHistoryDataLandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Both actions cancel and null the timer and its task in the same way, ending live
            // plotting; the nulls are what let onHiddenChanged start a fresh timer later.
            if (action.equals("com.ulithread.timer.data.stop.noise")) {//取消定时刷新时间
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

    public static NoiseHistoryLandFragment newInstance() {
        return new NoiseHistoryLandFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_noise_history_land, container, false);
        ButterKnife.bind(this, view);

        // Registered with the filter from BluetoothHelper and unregistered in onDestroyView; the
        // receiver reacts only to the two actions it checks.
        getActivity().registerReceiver(mHistoryDataLandReceiver, BluetoothHelper.makeGattUpdateIntentFilter());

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
        mChart.setScaleXEnabled(true);//X轴可以缩放
        mChart.setScaleYEnabled(false);//Y轴不允许缩放
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(true);

        // set an alternative background color
        mChart.setBackgroundColor(Color.parseColor("#FFFFFF"));

        MyMarkerView mv = new MyMarkerView(getActivity(),
                R.layout.custom_marker_view);

        mChart.setMarkerView(mv);

        // Registration makes onEventMainThread receive PostDataEvent posts until onDestroyView
        // unregisters it.
        EventBus.getDefault().register(this);

        noiseSetting = new Select().from(NoiseSetting.class).querySingle();
        deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
        // A missing row is created and inserted with defaults. The empty frequency is treated by
        // feedMultiple as 500 ms and shown by NoiseAlarm as 0.5s.
        if (noiseSetting == null) {//判断数据库是否已经存有数据表
            noiseSetting = new NoiseSetting();
            noiseSetting.frequency = "";
            noiseSetting.record_frequency = "125ms";
            noiseSetting.end_time = "23:59:59";
            noiseSetting.noise_highalarm_number = "100.0";
            noiseSetting.noise_lowalarm_number = "50.0";
            noiseSetting.insert();
        }
        // report_name starts empty, so the logger-name block below generates and stores a name the
        // first time.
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
        xAxis.setAxisLineColor(Color.parseColor("#f8ab2c"));
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setSpaceBetweenLabels(1);
        xAxis.setAxisLineWidth(2f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Kept in a field because the event and history code keep changing its range, formatter
        // and limit lines after setup.
        leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#f8ab2c"));
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setAxisLineWidth(2f);
        leftAxis.setAxisLineColor(Color.parseColor("#f8ab2c"));
        leftAxis.setSpaceTop(15f);
        mChart.getAxisRight().setEnabled(false);

        // Chart data and labels are loaded only when MainTabActivity.flag is 5; otherwise the view
        // is returned with an empty chart.
        if (MainTabActivity.flag == 5) {
            // The returned string must parse as an integer, or Integer.valueOf throws. History is
            // shown when light_switch is false and the count is above 0; the live branch runs only
            // if light_switch is true.
            String record_count = BluetoothHelper.getSQL(NoiseMeter.class, 5, MainTabActivity.device_address);
            if (!MyApplication.light_switch && Integer.valueOf(record_count) > 0) {
                setHistoryData(record_count);

                if (MainTabActivity.flag == 5 && MyApplication.light_switch == false) {
                    String noise_max = BluetoothHelper.getSQL(NoiseMeter.class, 6, MainTabActivity.device_address);
                    String noise_min = BluetoothHelper.getSQL(NoiseMeter.class, 7, MainTabActivity.device_address);
                    // noise_max and noise_min are cut, not rounded, to one decimal: 85.37 gives
                    // floor(853.7)/10 = 85.3, so the axis max is 86.3. A min of 40.29 becomes 40.2
                    // and the axis min 39.2, while a min of 1 or less pins the axis at 0.
                    float noise_max_float = Float.valueOf(String.valueOf((Math.floor(Float.valueOf(noise_max) * 10) / 10)));
                    float noise_min_float = Float.valueOf(String.valueOf((Math.floor(Float.valueOf(noise_min) * 10) / 10)));
                    leftAxis.setAxisMaxValue(noise_max_float + 1f);
                    if (noise_min_float > 1f) {
                        leftAxis.setAxisMinValue(noise_min_float - 1f);
                    } else {
                        leftAxis.setAxisMinValue(0f);
                    }

                    String recordCount = noise_max_float + "";
                    noiseMaxTv.setText(recordCount);
                    String recordFrequency = noise_min_float + "";
                    noiseMinTv.setText(recordFrequency);
                    recordCountTv.setText(record_count);
                    // In this branch the axis labels always carry dBA, whatever unit the live data
                    // used.
                    YAxisValueFormatter custom_wind_speed = new MyYAxisValueWindSpeedFormatter("dBA");
                    leftAxis.setValueFormatter(custom_wind_speed);

                    // Shows the stored frequency and alarm thresholds and draws the thresholds as
                    // limit lines on leftAxis.
                    historyWindSpeedAndtemperatureAlarm();
                }
            } else {
                if (MyApplication.light_switch) {
                    // Live start seeds from the last reading held by MainTabActivity.noise. The
                    // axis therefore spans reading ±1 before any event arrives, or 0 to reading+1
                    // when the reading is 1 or less (0.5 gives 0 to 1.5).
                    noise_value = MainTabActivity.noise.getNoise_float();
                    noiseUnit_value = MainTabActivity.noise.getNoise_unit();

                    if (first_noise) {
                        max_noise_value = noise_value;
                        min_noise_value = noise_value;
                        first_noise = false;
                        leftAxis.setAxisMaxValue(noise_value + 1f);
                        if (noise_value > 1f) {
                            leftAxis.setAxisMinValue(noise_value - 1f);
                        } else {
                            leftAxis.setAxisMinValue(0f);
                        }
                    }
                    YAxisValueFormatter custom_wind_speed = new MyYAxisValueWindSpeedFormatter(noiseUnit_value);
                    leftAxis.setValueFormatter(custom_wind_speed);

                    // Starts the timer; each tick plots noise_value, which onEventMainThread keeps
                    // updating.
                    feedMultiple(5);
                }
            }

            // Re-read so the name comes from the stored row, including one just inserted above.
            deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
            String log_name_text = deviceTimeBean.report_name;
            // An empty report_name gets the device name plus a yyyyMMddHHmmss stamp, saved with
            // update so later calls reuse it. If the UTF-8 length exceeds 21 bytes, it is passed
            // to getByteStr with bounds 0 and 21. Example: an 8-character ASCII device name plus
            // 14 digits is 22 bytes, so it goes through getByteStr.
            if (log_name_text.equals("")) {
                Date now = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                String time = dateFormat.format(now);
                // With no saved device_name the default is an empty string, so the name is just
                // the 14-digit stamp, under the 21-byte limit.
                SharedPreferences deviceName_sharedPreferences = getActivity().getSharedPreferences("device_name", getActivity().MODE_PRIVATE);
                String device_name = deviceName_sharedPreferences.getString("device_name", "");
                String new_log_name = device_name + time;
                //设置字符串长度最大为21字节
                try {
                    if ((new_log_name.getBytes("utf-8")).length > 21) {
                        new_log_name = BluetoothHelper.getByteStr(new_log_name, 0, 21);
                    }
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform must support; if this were thrown
                    // anyway, the untrimmed name would be kept.
                    e.printStackTrace();
                }
                deviceTimeBean.report_name = new_log_name;
                deviceTimeBean.update();
                loggerNameTv.setText("Logger Name:" + "\n" + new_log_name);
            } else {
                loggerNameTv.setText("Logger Name:" + "\n" + log_name_text);
            }
        }

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden history view drops its chart data, while a running live chart keeps plotting
        // while hidden.
        if (hidden) {//当前页面是隐藏着的时候屏蔽数据刷新
            if (MyApplication.light_switch == false) {
                mChart.clear();
                mChart.invalidate();
            }
        } else {
            // Re-reads both rows so any stored change to frequency, alarms or report name is
            // picked up, then repeats the history-or-live choice made in onCreateView.
            noiseSetting = new Select().from(NoiseSetting.class).querySingle();
            deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
            if (noiseSetting == null) {//判断数据库是否已经存有数据表
                noiseSetting = new NoiseSetting();
                noiseSetting.frequency = "";
                noiseSetting.record_frequency = "125ms";
                noiseSetting.end_time = "23:59:59";
                noiseSetting.noise_highalarm_number = "100.0";
                noiseSetting.noise_lowalarm_number = "50.0";
                noiseSetting.insert();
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
            // MainTabActivity.flag is checked here only inside the history block, not before the
            // query.
            String record_count = BluetoothHelper.getSQL(NoiseMeter.class, 5, MainTabActivity.device_address);
            if (!MyApplication.light_switch && Integer.valueOf(record_count) > 0) {
                setHistoryData(record_count);

                if (MainTabActivity.flag == 5 && MyApplication.light_switch == false) {
                    String noise_max = BluetoothHelper.getSQL(NoiseMeter.class, 6, MainTabActivity.device_address);
                    String noise_min = BluetoothHelper.getSQL(NoiseMeter.class, 7, MainTabActivity.device_address);
                    float noise_max_float = Float.valueOf(String.valueOf((Math.floor(Float.valueOf(noise_max) * 10) / 10)));
                    float noise_min_float = Float.valueOf(String.valueOf((Math.floor(Float.valueOf(noise_min) * 10) / 10)));
                    leftAxis.setAxisMaxValue(noise_max_float + 1f);
                    if (noise_min_float > 1f) {
                        leftAxis.setAxisMinValue(noise_min_float - 1f);
                    } else {
                        leftAxis.setAxisMinValue(0f);
                    }
                    String recordCount = noise_max_float + "";
                    noiseMaxTv.setText(recordCount);
                    String recordFrequency = noise_min_float + "";
                    noiseMinTv.setText(recordFrequency);
                    recordCountTv.setText(record_count);
                    YAxisValueFormatter custom_wind_speed = new MyYAxisValueWindSpeedFormatter("dBA");
                    leftAxis.setValueFormatter(custom_wind_speed);

                    historyWindSpeedAndtemperatureAlarm();
                }
            } else {
                // A live restart happens only when no timer exists, either because the receiver
                // cleared it or because none was started. A timer still running from before the
                // fragment was hidden is left alone, so no second timer starts.
                if (MyApplication.light_switch && (timer == null && timerTask == null)) {
                    noise_value = MainTabActivity.noise.getNoise_float();
                    noiseUnit_value = MainTabActivity.noise.getNoise_unit();
                    YAxisValueFormatter custom_wind_speed = new MyYAxisValueWindSpeedFormatter(noiseUnit_value);
                    leftAxis.setValueFormatter(custom_wind_speed);

                    // Resets the tick count, extremes and entry indices so the new trace starts at
                    // x index 0 in the empty LineData that feedMultiple sets.
                    total_record_number = 0;
                    max_noise_value = 0;
                    min_noise_value = 0;
                    first_noise = true;
                    default_event_msg = 0;
                    remove_noise_index = 0;
                    add_noise_index = 0;
                    // first_noise was just set true, so this block always runs and seeds max and
                    // min from the current reading.
                    if (first_noise) {
                        max_noise_value = noise_value;
                        min_noise_value = noise_value;
                        first_noise = false;
                        leftAxis.setAxisMaxValue(noise_value + 1f);
                        if (noise_value > 1f) {
                            leftAxis.setAxisMinValue(noise_value - 1f);
                        } else {
                            leftAxis.setAxisMinValue(0f);
                        }
                    }
                    feedMultiple(5);
                }
            }

            // Same logger-name logic as in onCreateView: generate, trim and store a name when
            // report_name is empty.
            deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
            String log_name_text = deviceTimeBean.report_name;
            if (log_name_text.equals("")) {
                Date now = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                String time = dateFormat.format(now);
                SharedPreferences deviceName_sharedPreferences = getActivity().getSharedPreferences("device_name", getActivity().MODE_PRIVATE);
                String device_name = deviceName_sharedPreferences.getString("device_name", "");
                String new_log_name = device_name + time;
                //设置字符串长度最大为21字节
                try {
                    if ((new_log_name.getBytes("utf-8")).length > 21) {
                        new_log_name = BluetoothHelper.getByteStr(new_log_name, 0, 21);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                deviceTimeBean.report_name = new_log_name;
                deviceTimeBean.update();
                loggerNameTv.setText("Logger Name:" + "\n" + new_log_name);
            } else {
                loggerNameTv.setText("Logger Name:" + "\n" + log_name_text);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The receiver and EventBus registrations from onCreateView end here, and so does the
        // timer.
        EventBus.getDefault().unregister(this);
        if (mHistoryDataLandReceiver != null) {
            getActivity().unregisterReceiver(mHistoryDataLandReceiver);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // Drops ticks already posted to mHandler, so addEntry does not run after the views were
        // unbound.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The method name follows the greenrobot EventBus convention, so it is called on the main
     * thread for each posted PostDataEvent. Order matters: RealTimeNoise updates the values and
     * limit lines first, then the two label methods display them.
     */
    public void onEventMainThread(PostDataEvent event) {
        if (MainTabActivity.flag == 5 && MyApplication.light_switch == true) {//判断是否为此设备的实时界面
            RealTimeNoise(event);
            MaxAnMinNoise();
            NoiseAlarm();
        }
    }


    /*实时噪声*/
    private void RealTimeNoise(PostDataEvent event) {
        // Only events of type noise change anything; other types leave the values and labels
        // untouched.
        if (event.getMsgType().equals("noise")) {
            if (event.getMsg().equals("OL") || event.getMsg().equals("Un")) {
                if (event.getMsg().equals("OL")) {
                    // OL and Un readings are plotted as the fixed values 130.1 and 29.9 while the
                    // label shows the text. Those values also feed the max and min below.
                    default_event_msg = 130.1f;
                    noise_value = default_event_msg;
                    noiseTv.setText(getResources().getString(R.string.noise_land_realtime_noise_string) + "OL");
                } else if (event.getMsg().equals("Un")) {
                    default_event_msg = 29.9f;
                    noise_value = default_event_msg;
                    noiseTv.setText(getResources().getString(R.string.noise_land_realtime_noise_string) + "Un");
                }
            } else {
                // Only dBA readings are parsed from getmDefaultData and cut to one decimal, so
                // 62.48 becomes 62.4. For other units default_event_msg is not updated here, so
                // noise_value keeps its previous value while the label shows it with the current
                // unit.
                if (noiseUnit_value.equals("dBA")) {
                    default_event_msg = Float.valueOf(String.valueOf((Math.floor(Float.valueOf(event.getmDefaultData()) * 10) / 10)));
                }
                noise_value = default_event_msg;
                noiseTv.setText(getResources().getString(R.string.noise_land_realtime_noise_string) + default_event_msg + noiseUnit_value);
            }
            // The axis moves only when a new extreme appears: a new max of 90.2 sets the axis max
            // to 91.2, and a new min of 40.0 sets the axis min to 39.0, or to 0 when the min is 1
            // or less.
            if (max_noise_value < default_event_msg) {
                max_noise_value = default_event_msg;
                leftAxis.setAxisMaxValue(default_event_msg + 1f);
            }

            if (min_noise_value > default_event_msg) {
                min_noise_value = default_event_msg;
                if (min_noise_value > 1f) {
                    leftAxis.setAxisMinValue(default_event_msg - 1f);
                } else {
                    leftAxis.setAxisMinValue(0f);
                }
            }

            // Limit lines are rebuilt from the current alarm settings only for dBA, or when there
            // are none yet. Other units reuse the previous ll1 and ll2.
            if (noiseUnit_value.equals("dBA") || ll1 == null) {
                // Thresholds are cut to one decimal like the readings, so 100.05 becomes 100.0.
                // Float.valueOf throws if a stored number is not numeric.
                ll1 = new LimitLine(Float.valueOf(String.valueOf((Math.floor(Float.valueOf(noiseSetting.noise_lowalarm_number) * 10) / 10))), "");
                ll2 = new LimitLine(Float.valueOf(String.valueOf((Math.floor(Float.valueOf(noiseSetting.noise_highalarm_number) * 10) / 10))), "");
            }

            // Styling is reapplied on every event, including to reused lines.
            ll1.setLineWidth(2f);
            ll1.enableDashedLine(10f, 10f, 0f);
            ll1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            ll1.setTextSize(10f);
            ll1.setLineColor(Color.parseColor("#f8ab2c"));

            ll2.setLineWidth(2f);
            ll2.enableDashedLine(10f, 10f, 0f);
            ll2.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
            ll2.setTextSize(10f);
            ll2.setLineColor(Color.parseColor("#f8ab2c"));

            // Clearing first keeps exactly these two lines on the axis instead of adding two more
            // per event.
            leftAxis.removeAllLimitLines();
            // add limit lines
            leftAxis.addLimitLine(ll1);
            leftAxis.addLimitLine(ll2);
        }
    }

    /*最大值最小值*/
    public void MaxAnMinNoise() {
        // Shows the tick count and the extremes as Java float strings, so 85 displays as 85.0.
        String count = "" + total_record_number;
        recordCountTv.setText(count);

        String noise_max = "" + max_noise_value;
        noiseMaxTv.setText(noise_max);

        String noise_min = "" + min_noise_value;
        noiseMinTv.setText(noise_min);
    }

    /*噪声报警*/
    public void NoiseAlarm() {
        // An empty frequency displays as 0.5s, matching the 500 ms period feedMultiple uses for
        // it. Thresholds are shown as their stored strings, unlike the history path, which
        // reformats them as floats.
        if (MainTabActivity.flag == 5) {
            if (!noiseSetting.frequency.equals("")) {
                String record_frequency = noiseSetting.frequency;
                recordFrequencyTv.setText(record_frequency);
            } else {
                String record_frequency = "0.5s";
                recordFrequencyTv.setText(record_frequency);
            }
        }

        String noise_high_number_text = noiseSetting.noise_highalarm_number;
        noiseHighAlarmTv.setText(noise_high_number_text);
        String noise_low_number_text = noiseSetting.noise_lowalarm_number;
        noiseLowAlarmTv.setText(noise_low_number_text);
    }

    /**
     * Called with 5 from both live starts; any other flag creates the Timer but schedules nothing.
     */
    private void feedMultiple(final int flag) {
        // Setting an empty LineData discards any history set; addEntry creates the live set on the
        // first tick.
        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);
        // add empty data
        mChart.setData(data);
        Legend l = mChart.getLegend();
        l.setEnabled(false);

        // Runs on the Timer's own thread and posts each tick to the main thread. Each tick plots
        // the current noise_value whether or not a new event arrived.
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
        // A cancelled Timer cannot be reused and a TimerTask can be scheduled only once, so every
        // start builds new ones; these are also what the receiver cancels.
        timer = new Timer();
        if (flag == 5) {
            int record_frequency = 500;
            visibleXCount = 1000;
            // Known frequency strings map to milliseconds, so 2s gives 2000, and an unknown string
            // keeps 500. schedule with delay 0 plots the first point at once, then one per period.
            if (!noiseSetting.frequency.equals("")) {
                if (noiseSetting.frequency.equals("0.5s")) {
                    record_frequency = 500;
                } else if (noiseSetting.frequency.equals("1s")) {
                    record_frequency = 1000;
                } else if (noiseSetting.frequency.equals("2s")) {
                    record_frequency = 2000;
                } else if (noiseSetting.frequency.equals("5s")) {
                    record_frequency = 5000;
                } else if (noiseSetting.frequency.equals("30s")) {
                    record_frequency = 30000;
                } else if (noiseSetting.frequency.equals("1min")) {
                    record_frequency = 60000;
                }
            } else {
                record_frequency = 500;
                visibleXCount = 1000;
            }
            timer.schedule(timerTask, 0, record_frequency);
        }
    }

    /**
     * Each call appends one time label and, when flag is 5, one point holding the current
     * noise_value, then scrolls so the newest points fill the view. With 1200 labels and
     * visibleXCount 1000, the view moves to x 1200 - 1001 = 199.
     */
    private void addEntry(int visibleXCount) {
        LineData data = mChart.getData();
        ILineDataSet set = data.getDataSetByIndex(0);
        // The first tick after feedMultiple finds no set and creates it here.
        if (set == null) {
            set = createSet();
            data.addDataSet(set);
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date();
        String record_time = simpleDateFormat.format(date);

        // A label is added on every tick even when no entry follows, so the label count equals the
        // tick count.
        data.addXValue(record_time);

        if (MainTabActivity.flag == 5) {
            // The set is capped at 1000 entries: on the 1001st tick the entry at x index 0 is
            // removed and the new one gets x index 1000, so indices keep rising with the labels.
            if (set.getEntryCount() >= 1000) {
                data.removeEntry(remove_noise_index++, 0);
            }
            data.addEntry(new Entry(noise_value, add_noise_index++), 0);
        }

        // let the chart know it's data has changed
        mChart.notifyDataSetChanged();

        // limit the number of visible entries
        mChart.setVisibleXRangeMaximum(visibleXCount);

        // move to the latest entry
        mChart.moveViewToX(data.getXValCount() - (visibleXCount + 1));
    }

    /*噪声回显报警*/
    public void historyWindSpeedAndtemperatureAlarm() {

        // History mode shows only the caption in noiseTv, with no current value.
        noiseTv.setText(getResources().getString(R.string.noise_land_realtime_noise_string));

        if (MainTabActivity.flag == 5) {
            if (!noiseSetting.frequency.equals("")) {
                String record_frequency = noiseSetting.frequency;
                recordFrequencyTv.setText(record_frequency);
            } else {
                String record_frequency = "0.5s";
                recordFrequencyTv.setText(record_frequency);
            }
        }

        String noiseHighAlarm_text = noiseSetting.noise_highalarm_number;
        String noiseLowAlarm_text = noiseSetting.noise_lowalarm_number;
        // Stored thresholds are parsed as floats, and Float.valueOf throws on non-numeric text.
        // They are shown back in float form, so 100 displays as 100.0; unlike the live path, they
        // are not cut to one decimal.
        float noiseHighAlarm_float = Float.valueOf(noiseHighAlarm_text);
        float noiseLowAlarm_float = Float.valueOf(noiseLowAlarm_text);

        noiseHighAlarmTv.setText("" + noiseHighAlarm_float);
        noiseLowAlarmTv.setText("" + noiseLowAlarm_float);

        // Labels sit on the right here but on the left in live mode; removeAllLimitLines leaves
        // only these two lines.
        ll1 = new LimitLine(noiseLowAlarm_float, "");
        ll2 = new LimitLine(noiseHighAlarm_float, "");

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

        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(ll1);
        leftAxis.addLimitLine(ll2);
    }

    private void setHistoryData(String count) {
        // count comes from getSQL in the caller and must be an integer string, or parseInt throws.
        int count_int = Integer.parseInt(count);

        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        // Up to 10000 rows, all of this device's NoiseMeter rows are loaded. Larger counts go
        // through getSQLData with 2, 3 or 4 for each further band of 10000. Above 40000 nothing is
        // loaded, and the chart gets an empty set.
        if (count_int <= 10000) {
            noiseMeters = new Select().from(NoiseMeter.class).where(NoiseMeter_Table.device_address.eq(MainTabActivity.device_address)).queryList();
            for (int i = 0; i < noiseMeters.size(); i++) {
                // Characters 11 to 18 of the stored time become the x label; time must be at least
                // 19 characters, or substring throws. Each entry's x index i matches its label's
                // position.
                xVals.add(noiseMeters.get(i).time.substring(11, 19));
            }
            for (int i = 0; i < noiseMeters.size(); i++) {
                float noise_float = noiseMeters.get(i).noise;
                yVals1.add(new Entry(noise_float, i));
            }
        } else if (count_int > 10000 && count_int <= 20000) {
            List<NoiseMeter> data = BluetoothHelper.getSQLData(NoiseMeter.class, 1, MainTabActivity.device_address, "2");
            for (int i = 0; i < data.size(); i++) {
                NoiseMeter noiseMeter = data.get(i);
                xVals.add(noiseMeter.time.substring(11, 19));
                float noise_float = noiseMeter.noise;
                yVals1.add(new Entry(noise_float, i));
            }
        } else if (count_int > 20000 && count_int <= 30000) {
            List<NoiseMeter> data = BluetoothHelper.getSQLData(NoiseMeter.class, 1, MainTabActivity.device_address, "3");
            for (int i = 0; i < data.size(); i++) {
                NoiseMeter noiseMeter = data.get(i);
                xVals.add(noiseMeter.time.substring(11, 19));
                float noise_float = noiseMeter.noise;
                yVals1.add(new Entry(noise_float, i));
            }
        } else if (count_int > 30000 && count_int <= 40000) {
            List<NoiseMeter> data = BluetoothHelper.getSQLData(NoiseMeter.class, 1, MainTabActivity.device_address, "4");
            for (int i = 0; i < data.size(); i++) {
                NoiseMeter noiseMeter = data.get(i);
                xVals.add(noiseMeter.time.substring(11, 19));
                float noise_float = noiseMeter.noise;
                yVals1.add(new Entry(noise_float, i));
            }
        }

        // An existing data set 0, such as one addEntry created for a live trace, is refilled in
        // place; otherwise a new styled set is built.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setYVals(yVals1);
            mChart.getData().setXVals(xVals);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(yVals1, "噪音");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.parseColor("#636AEE"));
            set1.setCircleColor(Color.parseColor("#636AEE"));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setFillAlpha(65);
            set1.setFillColor(ColorTemplate.getHoloBlue());
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);
            set1.setDrawCircles(false);

            // A new LineDataSet starts in LINEAR mode, so this toggle sets STEPPED.
            set1.setMode(set1.getMode() == LineDataSet.Mode.STEPPED
                    ? LineDataSet.Mode.LINEAR
                    : LineDataSet.Mode.STEPPED);

            // create a data object with the datasets
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets

            // Labels and entries are passed together; values are hidden so thousands of points do
            // not print numbers.
            LineData data = new LineData(xVals, dataSets);
            data.setDrawValues(false);//隐藏数据点显示在屏幕上的值

            // set data
            mChart.setData(data);
        }
    }

    /**
     * Empty live-trace set created by addEntry on its first tick. It is styled like the history
     * set, with values and circles hidden and the same STEPPED toggle.
     */
    private LineDataSet createSet() {
        LineDataSet set = new LineDataSet(null, null);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(Color.parseColor("#636AEE"));
        set.setCircleColor(Color.parseColor("#636AEE"));
        set.setDrawCircleHole(false);
        set.setLineWidth(1f);
        set.setCircleRadius(4f);
        set.setFillAlpha(65);
        set.setHighLightColor(Color.rgb(244, 117, 117));
        set.setValueTextColor(Color.BLACK);
        set.setValueTextSize(9f);
        set.setDrawValues(false);
        set.setDrawCircles(false);//Chart圖上的Circle
        set.setMode(set.getMode() == LineDataSet.Mode.STEPPED
                ? LineDataSet.Mode.LINEAR
                : LineDataSet.Mode.STEPPED);

        return set;
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        Log.i("Entry selected", e.toString());

        // Pans the chart over 500 ms to center on the tapped entry, using the axis of the set the
        // entry belongs to.
        mChart.centerViewToAnimated(e.getXIndex(), e.getVal(), mChart.getData().getDataSetByIndex(dataSetIndex).getAxisDependency(), 500);
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }
}
