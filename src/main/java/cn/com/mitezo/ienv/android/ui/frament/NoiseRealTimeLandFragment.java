/*
 * Shows live noise readings on a scrolling line chart, with running maximum and minimum, a record
 * count and high and low alarm lines. Readings arrive as EventBus events and only update
 * noise_value, the text views and the axis bounds. A separate Timer samples noise_value every 500
 * ms and posts each sample to the main thread, where addEntry appends it to the chart. Sampling
 * starts when the view is created or the fragment is shown again. It stops when the fragment is
 * hidden, when the view is destroyed or when a GATT disconnect broadcast arrives. All of this runs
 * only while MainTabActivity.flag is 4.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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
import com.raizlabs.android.dbflow.sql.language.Select;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A simple {@link Fragment} subclass.
 */
public class NoiseRealTimeLandFragment extends DemoBase implements OnChartValueSelectedListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and set to null again by
     * ButterKnife.unbind in onDestroyView.
     */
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
    /**
     * Holds the same view as chart1, looked up again with findViewById, and every chart call in
     * this class goes through this field.
     */
    private LineChart mChart;
    /**
     * Created in feedMultiple and cancelled and nulled on hide, on view destruction and on a
     * disconnect broadcast, so a null value means no sampling is running.
     */
    private Timer timer;
    private final Handler mHandler = new Handler();
    private TimerTask timerTask;
    private NoiseSetting noiseSetting;
    private View view;
    private YAxis leftAxis;
    private LimitLine ll1,ll2;
    /**
     * The value the timer plots on each tick; events overwrite it, and between events the same
     * value is plotted again.
     */
    private float noise_value;
    private String noiseUnit_value;
    /**
     * Registered in onCreateView and unregistered in onDestroyView, so it only acts while the view
     * exists.
     */
    private final BroadcastReceiver mNoiseRealReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Stops sampling on disconnect but leaves the chart and the text views as they are.
            if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                if (timer != null){
                    timer.cancel();
                    timer = null;
                }
                if (timerTask != null){
                    timerTask.cancel();
                    timerTask = null;
                }
            }
        }
    };

    /**
     * Running extremes of the readings, both seeded from the current reading by the first_noise
     * branch; they drive the text views and the left axis bounds.
     */
    private float max_noise_value = 0.0f;
    private float min_noise_value = 0.0f;
    private boolean first_noise = true;
    /**
     * Last reading parsed from an event; for units other than dBA a numeric event leaves it
     * unchanged, so the previous value is shown again.
     */
    private float default_event_msg = 0.0f;
    /**
     * Counts timer ticks, that is plotted points, not events received.
     */
    private long total_record_number = 0l;
    /**
     * Number of x positions shown at once; at one point per 500 ms, 600 points make a five minute
     * window.
     */
    private int visibleXCount = 600;

    public static NoiseRealTimeLandFragment newInstance() {
        return new NoiseRealTimeLandFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_noise_real_time,container,false);
        // Must come before any bound field is used, such as loggerNameTv further down.
        ButterKnife.bind(this,view);
        // bluetooth
        getActivity().registerReceiver(mNoiseRealReceiver,
                BluetoothHelper.makeGattUpdateIntentFilter());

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
        mChart.setScaleYEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(true);
        // set an alternative background color
        mChart.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);
        // set the marker to the chart
        mChart.setMarkerView(mv);
        // From here on, onEventMainThread receives PostDataEvent posts until onDestroyView
        // unregisters this fragment.
        EventBus.getDefault().register(this);

        // Loads the single stored setting row; if there is none, stores a row of defaults so the
        // alarm thresholds can always be parsed later.
        noiseSetting = new Select().from(NoiseSetting.class).querySingle();
        if (noiseSetting == null){
            noiseSetting = new NoiseSetting();
            noiseSetting.frequency = "";
            noiseSetting.record_frequency = "125ms";
            noiseSetting.end_time = "23:59:59";
            noiseSetting.noise_highalarm_number = "100.0";
            noiseSetting.noise_lowalarm_number = "50.0";
            noiseSetting.insert();
        }

        // leftAxis is only assigned in this branch, and onHiddenChanged and RealTimeNoise use it
        // without a null check, so this branch must have run before they do.
        if (MainTabActivity.flag == 4){

            noise_value = MainTabActivity.noise.getNoise_float();
            noiseUnit_value = MainTabActivity.noise.getNoise_unit();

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
            // The formatter gets the unit of the current reading, so a change of unit only reaches
            // the axis labels when onHiddenChanged rebuilds it.
            YAxisValueFormatter custom_noise = new MyYAxisValueWindSpeedFormatter(noiseUnit_value);

            leftAxis = mChart.getAxisLeft();
            leftAxis.setTextColor(Color.parseColor("#f8ab2c"));
            leftAxis.setAxisMinValue(0f);
            leftAxis.setDrawGridLines(true);
            leftAxis.setGranularityEnabled(true);
            leftAxis.setAxisLineWidth(2f);
            leftAxis.setAxisLineColor(Color.parseColor("#f8ab2c"));
            leftAxis.setValueFormatter(custom_noise);
            leftAxis.setSpaceTop(15f);
            // Brackets the first reading by one unit on each side, with the floor clamped at 0;
            // for example 0.6 gives an axis from 0 to 1.6.
            if (first_noise){
                max_noise_value = noise_value;
                min_noise_value = noise_value;
                first_noise = false;
                leftAxis.setAxisMaxValue(noise_value+1);
                if (noise_value > 1){
                    leftAxis.setAxisMinValue(noise_value - 1);
                } else {
                    leftAxis.setAxisMinValue(0);
                }

            }

            mChart.getAxisRight().setEnabled(false);

            feedMultiple(4);

            // Reads the device name from the "device_name" preferences file; an absent entry shows
            // as "Device:" with nothing after it.
            String device_name = getActivity().getSharedPreferences("device_name",Context.MODE_PRIVATE).getString("device_name", "");
            loggerNameTv.setText("Device:"+device_name);
        }

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Clearing the chart and stopping the timer means no points are added while hidden, and
        // the history is dropped.
        if (hidden) {
            mChart.clear();
            mChart.invalidate();
            if (timer != null){
                timer.cancel();
                timer = null;
            }
            if (timerTask != null){
                timerTask.cancel();
                timerTask = null;
            }
            // Removes sample runnables the timer had already posted but the main thread had not
            // yet run.
            mHandler.removeCallbacksAndMessages(null);
        } else { // when show, update data
            noiseSetting = new Select().from(NoiseSetting.class).querySingle();
            if (noiseSetting == null){
                noiseSetting = new NoiseSetting();
                noiseSetting.frequency = "";
                noiseSetting.record_frequency = "125ms";
                noiseSetting.end_time = "23:59:59";
                noiseSetting.noise_highalarm_number = "100.0";
                noiseSetting.noise_lowalarm_number = "50.0";
                noiseSetting.insert();
            }

            noise_value = MainTabActivity.noise.getNoise_float();
            noiseUnit_value = MainTabActivity.noise.getNoise_unit();

            // Statistics restart from zero each time the fragment is shown, and the seeding below
            // then overwrites max and min with the current reading.
            total_record_number = 0l;
            max_noise_value = 0.0f;
            min_noise_value = 0.0f;
            first_noise = true;
            default_event_msg = 0.0f;

            // first_noise was just set to true, so this branch always runs when the fragment is
            // shown.
            if (first_noise){
                max_noise_value = noise_value;
                min_noise_value = noise_value;
                first_noise = false;
                leftAxis.setAxisMaxValue(noise_value+1);
                if (noise_value > 1){
                    leftAxis.setAxisMinValue(noise_value - 1);
                } else {
                    leftAxis.setAxisMinValue(0);
                }

            }

            // Starts a new timer and installs fresh, empty chart data.
            feedMultiple(4);
            String device_name = getActivity().getSharedPreferences("device_name",Context.MODE_PRIVATE).getString("device_name", "");
            loggerNameTv.setText("Device:"+device_name);

            YAxisValueFormatter custom_noise = new MyYAxisValueWindSpeedFormatter(noiseUnit_value);
            leftAxis.setValueFormatter(custom_noise);

        }
    }

    /**
     * Samples the latest noise_value at a fixed rate, independent of how often events arrive. The
     * first tick runs immediately (delay 0), then every 500 ms, posted by the Timer's own thread
     * to the main thread.
     */
    private void feedMultiple(int flag) {
        // Replacing the chart data with an empty LineData makes addEntry create a new data set on
        // its next tick.
        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);

        Legend l = mChart.getLegend();
        l.setEnabled(false);
        // TimerTask.run executes on the Timer thread, and mHandler was created with the fragment
        // on the main thread, so the chart is only touched on the main thread.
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
        timer = new Timer();

        // Any other flag leaves the timer created but never scheduled.
        if (flag == 4){
            visibleXCount = 600;
            int record_frequency = 500;
            timer.schedule(timerTask,0,record_frequency);
        }
    }


    /**
     * EventBus calls this method on the main thread, so it can update views directly; events are
     * ignored unless flag is 4.
     */
    public void onEventMainThread(PostDataEvent event) {
        if (MainTabActivity.flag == 4){
            RealTimeNoise(event);
            MaxAnMinNoise();
            NoiseAlarm();
        }
    }

    private void RealTimeNoise(PostDataEvent event){
        if (event.getMsgType().equals("noise")) {
            // These two messages carry no number; they set fixed values of 130.1 and 29.9, which
            // are plotted and enter max and min like any other reading.
            if (event.getMsg().equals("OL") || event.getMsg().equals("Un")){
                if (event.getMsg().equals("OL")){
                    default_event_msg = 130.1f;
                    noise_value = default_event_msg;
                    noiseTv.setText(getResources().getString(R.string.noise_land_realtime_noise_string)+"OL");
                } else if (event.getMsg().equals("Un")){
                    default_event_msg = 29.9f;
                    noise_value = default_event_msg;
                    noiseTv.setText(getResources().getString(R.string.noise_land_realtime_noise_string)+"Un");
                }
            } else {
                if (noiseUnit_value.equals("dBA")){
                    // Floors the reading to one decimal through a string round trip; for example
                    // "65.37" gives 653.7, floored to 653.0, divided to 65.3, then parsed to
                    // 65.3f.
                    default_event_msg = Float.valueOf(String.valueOf((Math.floor((Float.valueOf(event.getmDefaultData()))*10))/10));
                }

                noise_value = default_event_msg;
                noiseTv.setText(getResources().getString(R.string.noise_land_realtime_noise_string)+default_event_msg+noiseUnit_value);
            }

            // The top of the axis stays one unit above the highest reading seen; for example a
            // maximum of 80.2 gives a top of 81.2.
            if (max_noise_value < default_event_msg){
                max_noise_value = default_event_msg;
                leftAxis.setAxisMaxValue(default_event_msg+1);
            }

            // The bottom of the axis stays one unit below the lowest reading, clamped at 0 once
            // the minimum is 1 or less.
            if (min_noise_value > default_event_msg){
                min_noise_value = default_event_msg;
                if (min_noise_value > 1){
                    leftAxis.setAxisMinValue(default_event_msg - 1);
                } else {
                    leftAxis.setAxisMinValue(0);
                }
            }

            // ll1 is the low alarm and ll2 the high alarm, both floored to one decimal like the
            // readings. For example, "100.0" gives 100.0. They are rebuilt for dBA, or when there
            // are none yet; other units reuse the previous ones.
            if (noiseUnit_value.equals("dBA") || ll1 == null){
                ll1 = new LimitLine(Float.valueOf(String.valueOf((Math.floor((Float.valueOf(noiseSetting.noise_lowalarm_number))*10))/10)).floatValue(), "");
                ll2 = new LimitLine(Float.valueOf(String.valueOf((Math.floor((Float.valueOf(noiseSetting.noise_highalarm_number))*10))/10)).floatValue(), "");
            }

            // Styling is applied again on every event, even when the lines were reused.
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

            leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
            leftAxis.addLimitLine(ll1);
            leftAxis.addLimitLine(ll2);
        }

    }

    public void MaxAnMinNoise(){
        // Shows the tick count together with the running extremes; these views only change when an
        // event arrives, not on each tick.
        recordCountTv.setText(""+total_record_number);
        noiseMaxTv.setText(""+max_noise_value);
        noiseMinTv.setText(""+min_noise_value);
    }

    /**
     * Shows the thresholds as their raw stored strings, while the chart lines use the floored
     * values.
     */
    public void NoiseAlarm(){
        if (MainTabActivity.flag == 4){
            recordFrequencyTv.setText("0.5s");
        }

        String noise_high_number_text = noiseSetting.noise_highalarm_number;
        noiseHighAlarmTv.setText(noise_high_number_text);

        String noise_low_number_text = noiseSetting.noise_lowalarm_number;
        noiseLowAlarmTv.setText(noise_low_number_text);
    }


    /**
     * Takes the newest noise_value and appends it with the current time as its x label, then
     * scrolls the view so the newest point stays on screen.
     */
    private void addEntry(int visibleXCount) {
        LineData data = mChart.getData();
        ILineDataSet set = data.getDataSetByIndex(0);

        if (set == null) {
            // The first tick after feedMultiple finds no data set, since the LineData it installed
            // starts empty.
            set = createSet();
            data.addDataSet(set);
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");//设置日期格式
        Date date = new java.util.Date();

        data.addXValue(simpleDateFormat.format(date));
        // The x index equals the count of entries already in the set, so entries line up with the
        // x labels added one per tick.
        data.addEntry(new Entry(noise_value, set.getEntryCount()), 0);

        mChart.notifyDataSetChanged();

        mChart.setVisibleXRangeMaximum(visibleXCount);
        // Moves the left edge to visibleXCount + 1 positions before the end; for example, after
        // 700 ticks the view moves to x 99. Before 601 ticks the target is negative.
        mChart.moveViewToX(data.getXValCount() - (visibleXCount + 1));

    }

    /**
     * Builds the single data set on the left axis, drawn as a plain line without circles or value
     * labels.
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
        set.setDrawCircles(false);

        // A new LineDataSet starts in LINEAR mode, so this line always sets STEPPED here.
        set.setMode(set.getMode() == LineDataSet.Mode.STEPPED ? LineDataSet.Mode.LINEAR : LineDataSet.Mode.STEPPED);
        return set;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering from EventBus first stops events from reaching views that unbind is about
        // to set to null.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        if (mNoiseRealReceiver != null){
            getActivity().unregisterReceiver(mNoiseRealReceiver);
        }
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        if (timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
        // Drops any sample already posted, so addEntry cannot run against this destroyed view.
        mHandler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        Log.i("Entry selected", e.toString());
        mChart.centerViewToAnimated(e.getXIndex(), e.getVal(), mChart.getData().getDataSetByIndex(dataSetIndex).getAxisDependency(), 500);
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

}
