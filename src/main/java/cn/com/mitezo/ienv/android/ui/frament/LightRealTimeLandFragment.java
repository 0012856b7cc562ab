/*
 * Shows live light readings on a landscape line chart, with running extremes and alarm thresholds.
 * onCreateView, and onHiddenChanged when the fragment is shown again, load or create the stored
 * alarm settings and seed the y-axis around the latest reading held by MainTabActivity. Both then
 * call feedMultiple, whose Timer posts a tick to the main thread every 500 ms that appends
 * light_value to the chart. EventBus events, handled only while MainTabActivity.flag is 7, update
 * light_value, the extremes, the axis bounds, the limit lines and the text views. Hiding the
 * fragment, destroying its view, or a GATT disconnect broadcast stops the timer.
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
import com.raizlabs.android.dbflow.sql.language.Select;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class LightRealTimeLandFragment extends DemoBase implements OnChartValueSelectedListener {

    /**
     * ButterKnife.bind assigns these in onCreateView, and ButterKnife.unbind clears them to null
     * in onDestroyView, so they must not be used after the view is destroyed.
     */
    @Bind(R.id.logger_name_tv)
    TextView loggerNameTv;
    @Bind(R.id.record_frequency_tv)
    TextView recordFrequencyTv;
    @Bind(R.id.record_count_tv)
    TextView recordCountTv;
    @Bind(R.id.light_tv)
    TextView lightTv;
    @Bind(R.id.light_max_tv)
    TextView lightMaxTv;
    @Bind(R.id.light_min_tv)
    TextView lightMinTv;
    @Bind(R.id.light_high_alarm_tv)
    TextView lightHighAlarmTv;
    @Bind(R.id.light_low_alarm_tv)
    TextView lightLowAlarmTv;
    @Bind(R.id.chart1)
    LineChart chart1;

    private View view;
    private Timer timer;
    private final Handler mHandler = new Handler();
    private TimerTask timerTask;
    /**
     * Value plotted on every timer tick. It is set from MainTabActivity.light when the fragment is
     * shown and from events in RealTimeLight, and the chart repeats it until it is replaced.
     */
    private float light_value;
    /**
     * Running extremes since the fragment was last shown. They are seeded from the first reading
     * while first_light is true and afterwards only widen.
     */
    private float max_light_value = 0;
    private float min_light_value = 0;
    private boolean first_light = true;
    /**
     * Unit-converted reading from the latest event before the final floor. The extremes and axis
     * bounds are compared against it, and it is reset to 0 on each show.
     */
    private float default_event_msg = 0;
    /**
     * Counts timer ticks, not events. The text view shows the new count only when the next event
     * reaches MaxAnMinLight.
     */
    private long total_record_number = 0;
    private String lightUnit_value;
    private LightSetting lightSetting;

    /**
     * Same view as chart1, looked up again by id; all chart setup and updates go through this
     * reference.
     */
    private LineChart mChart;
    /**
     * Assigned only in onCreateView's flag 7 branch. onHiddenChanged and RealTimeLight dereference
     * it and rely on that branch having run.
     */
    private YAxis leftAxis;
    private LimitLine ll1;
    private LimitLine ll2;
    /**
     * Maximum number of entries kept in view: at one tick per 500 ms, 600 entries span five
     * minutes.
     */
    private int visibleXCount = 600;

    public LightRealTimeLandFragment() {
    }

    public static LightRealTimeLandFragment newInstance() {
        return new LightRealTimeLandFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_light_real_time_land, container, false);
        ButterKnife.bind(this, view);
        // Paired with unregisterReceiver in onDestroyView; the receiver reacts only to the GATT
        // disconnect action.
        getActivity().registerReceiver(mLightRealReceiver, BluetoothHelper.makeGattUpdateIntentFilter());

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

        // enable pinch zoom and set a white background
        mChart.setPinchZoom(true);
        mChart.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);

        mChart.setMarkerView(mv);

        // Subscribes onEventMainThread; unsubscribed in onDestroyView.
        EventBus.getDefault().register(this);
        // Reads the single stored LightSetting row. If none exists, a default row (lux, high alarm
        // 500, low alarm 0) is inserted, so later code reads its fields without a null check.
        lightSetting = new Select().from(LightSetting.class)
                .querySingle();

        if (lightSetting == null) {
            lightSetting = new LightSetting();
            lightSetting.light_unit = "lux";
            lightSetting.record_frequency = "";
            lightSetting.end_time = "23:59:59";
            lightSetting.light_highalarm_number = "500";
            lightSetting.light_lowalarm_number = "0";
            lightSetting.insert();
        }
        // Axes, the timer and the device name are set up only when the activity's flag is 7.
        // Otherwise the view is returned with an unconfigured chart and no timer.
        if(MainTabActivity.flag==7) {
            //回到页面显示最后获取数据
            light_value = MainTabActivity.light.getLight_float();
            lightUnit_value = MainTabActivity.light.getLight_unit();
            mChart.getLegend().setEnabled(false);
            XAxis xAxis = mChart.getXAxis();
            xAxis.setTextSize(12f);
            xAxis.setTextColor(Color.parseColor("#3B73B4"));
            xAxis.setAxisLineColor(Color.parseColor("#3B73B4"));
            xAxis.setDrawGridLines(true);
            xAxis.setDrawAxisLine(true);
            xAxis.setSpaceBetweenLabels(1);
            xAxis.setAxisLineWidth(2f);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            YAxisValueFormatter custom_light = new MyYAxisValueWindSpeedFormatter(lightUnit_value);

            leftAxis = mChart.getAxisLeft();
            leftAxis.setTextColor(Color.parseColor("#3B73B4"));
            leftAxis.setAxisMinValue(0f);
            leftAxis.setDrawGridLines(true);
            leftAxis.setGranularityEnabled(true);
            leftAxis.setAxisLineWidth(2f);
            leftAxis.setAxisLineColor(Color.parseColor("#3B73B4"));
            leftAxis.setValueFormatter(custom_light);
            leftAxis.setSpaceTop(15f);

            // On a fresh instance first_light is true, so the axis starts one unit either side of
            // the current reading, clamped at 0. A reading of 0.5 gives 0 to 1.5; a reading of 300
            // gives 299 to 301.
            if (first_light) {
                max_light_value = light_value;
                min_light_value = light_value;
                first_light = false;
                leftAxis.setAxisMaxValue(light_value + 1.0f);
                if (light_value > 1.0f){
                    leftAxis.setAxisMinValue(light_value - 1.0f);
                }else {
                    leftAxis.setAxisMinValue(0f);
                }
            }

            YAxis rightAxis = mChart.getAxisRight();
            rightAxis.setEnabled(false);

            feedMultiple(7);
            // The name comes from the device_name preferences file and defaults to empty, giving
            // just "Device:" when it is unset.
            SharedPreferences sp_device_name = getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE);
            String device_name = sp_device_name.getString("device_name", "");
            loggerNameTv.setText("Device:" + device_name);
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding drops the plotted data and cancels both timer objects, so nothing is plotted
        // while the fragment is not visible.
        if (hidden) {
            //不可见时候
            mChart.clear();
            mChart.invalidate();
            //两个task都要cancel
            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            // Removes ticks the timer already posted that the main thread has not run yet;
            // cancelling the timer alone would not stop those.
            mHandler.removeCallbacksAndMessages(null);
        } else {
            //可见时候
            lightSetting = new Select().from(LightSetting.class)
                    .querySingle();
            // Settings are read again on each show, so alarm values changed elsewhere take effect,
            // and the default row is recreated if it is missing.
            if (lightSetting == null) {
                lightSetting = new LightSetting();
                lightSetting.light_unit = "lux";
                lightSetting.record_frequency = "";
                lightSetting.end_time = "23:59:59";
                lightSetting.light_highalarm_number = "500";
                lightSetting.light_lowalarm_number = "0";
                lightSetting.insert();
            }
            light_value = MainTabActivity.light.getLight_float();
            lightUnit_value = MainTabActivity.light.getLight_unit();
            // All statistics restart on each show, so max, min and the record count cover only the
            // current visible period. Setting first_light back to true makes the block below run
            // every time.
            total_record_number = 0;
            max_light_value = 0;
            min_light_value = 0;
            first_light = true;
            default_event_msg = 0;
            if (first_light) {
                max_light_value = light_value;
                min_light_value = light_value;
                first_light = false;
                leftAxis.setAxisMaxValue(light_value + 1.0f);
                if (light_value > 1.0f){
                    leftAxis.setAxisMinValue(light_value - 1.0f);
                }else {
                    leftAxis.setAxisMinValue(0f);
                }
            }

            // Starts a fresh timer on new, empty chart data, because hiding cancelled the old
            // timer and cleared the chart.
            feedMultiple(7);
            SharedPreferences sp_device_name = getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE);
            String device_name = sp_device_name.getString("device_name", "");
            loggerNameTv.setText("Device:" + device_name);
            // The formatter is rebuilt because the unit may have changed while the fragment was
            // hidden.
            YAxisValueFormatter custom_light = new MyYAxisValueWindSpeedFormatter(lightUnit_value);

            leftAxis.setValueFormatter(custom_light);
        }
    }

    /**
     * Installs empty chart data and starts a Timer that plots one entry per tick. flag selects the
     * rate, and only 7 is handled, giving 600 visible entries at 500 ms. Any other flag still
     * creates a Timer but schedules nothing.
     */
    private void feedMultiple(int flag) {
        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);

        // add empty data
        mChart.setData(data);

        // get the legend (only possible after setting data)
        mChart.getLegend().setEnabled(false);

        // Runs on the Timer's thread and posts each tick to the main thread. Each tick plots the
        // current light_value, so the chart repeats the last reading until a new event arrives.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        addEntry(visibleXCount);
                        // Incremented on the main thread alongside addEntry, so MaxAnMinLight,
                        // also on the main thread, reads it without contention from the timer
                        // thread.
                        total_record_number += 1;
                    }
                });
            }
        };

        timer = new Timer();

        switch (flag) {
            case 7:
                visibleXCount = 600;
                int record_frequency = 500;
                timer.schedule(timerTask, 0, record_frequency);
                break;
        }

    }

    /**
     * EventBus delivers every PostDataEvent here on the main thread. The order matters:
     * MaxAnMinLight shows the extremes that RealTimeLight has just updated.
     */
    public void onEventMainThread(PostDataEvent event) {
        if(MainTabActivity.flag==7) {
            RealTimeLight(event);
            MaxAnMinLight();
            LightAlarm();
        }
    }

    /**
     * Acts only on events whose type is "light". OL and -OL set fixed readings. Any other message
     * parses mDefaultData, divides it by 10.76 when the unit is fc, and truncates it to one
     * decimal. The method then widens the extremes and redraws both alarm limit lines.
     */
    private void RealTimeLight(PostDataEvent event) {
        if (event.getMsgType().equals("light")) {
            if (event.getMsg().equals("OL") || event.getMsg().equals("-OL")) {
                if (event.getMsg().equals("OL")) {
                    if (lightUnit_value.equals("lux")) {
                        default_event_msg = 200001f;
                    } else if (lightUnit_value.equals("fc")) {
                        // floor(200001 / 10.76) = floor(18587.45) = 18587.
                        default_event_msg = Float.valueOf(String.valueOf(Math.floor(200001 / 10.76)));
                    }
                    light_value = default_event_msg;
                    lightTv.setText(getResources().getString(R.string.light_land_realtime_light_string) + "OL");
                } else if (event.getMsg().equals("-OL")) {
                    default_event_msg = 0f;
                    light_value = default_event_msg;
                    lightTv.setText(getResources().getString(R.string.light_land_realtime_light_string) + "-OL");
                }
            } else {
                if (lightUnit_value.equals("lux")) {
                    // Floors at one decimal: a raw "123.47" in lux gives floor(1234.7) / 10 =
                    // 123.4. In fc, 123.47 / 10.76 is about 11.475, 114.75 floors to 114, and the
                    // value is 11.4.
                    default_event_msg = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(event.getmDefaultData()) * 10) / 10.0));
                }else if(lightUnit_value.equals("fc")){
                    default_event_msg = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(event.getmDefaultData())/10.76 * 10) / 10.0));
                }
                // The plotted value drops the remaining decimal, so 123.4 plots as 123, while
                // default_event_msg keeps 123.4 for the extremes.
                light_value = Float.valueOf(String.valueOf(Math.floor(default_event_msg)));
                lightTv.setText(getResources().getString(R.string.light_land_realtime_light_string) + new DecimalFormat("0").format(Math.floor(default_event_msg)) + lightUnit_value);
            }

            // Extremes track default_event_msg, not the floored light_value, and only widen. Each
            // new extreme moves its axis bound one unit beyond it, with the lower bound clamped at
            // 0.
            if(max_light_value < default_event_msg){
                max_light_value = default_event_msg;
                leftAxis.setAxisMaxValue(default_event_msg + 1.0f);
            }
            if(min_light_value > default_event_msg){
                min_light_value = default_event_msg;
                if (min_light_value > 1.0f){
                    leftAxis.setAxisMinValue(default_event_msg - 1.0f);
                }else {
                    leftAxis.setAxisMinValue(0f);
                }
            }

            // Alarm thresholds are stored in lux. For fc both are divided by 10.76 and floored, so
            // the default 500 lux high alarm draws at 46.
            if (lightUnit_value.equals("lux")){
                ll1 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(lightSetting.light_lowalarm_number)))), "");
                ll2 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(lightSetting.light_highalarm_number)))),"");
            }else if(lightUnit_value.equals("fc")){
                ll1 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(lightSetting.light_lowalarm_number) / 10.76))), "");
                ll2 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(lightSetting.light_highalarm_number) / 10.76))),"");
            }

            // The low line's label sits above it and the high line's label below it, so both
            // labels fall between the lines when low is under high.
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

            leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines

            leftAxis.addLimitLine(ll1);
            leftAxis.addLimitLine(ll2);

        }

    }

    /**
     * The count is timer ticks since the last show. DecimalFormat("0") prints the extremes without
     * decimals, rounding half-even, so 123.4 shows as 123.
     */
    public void MaxAnMinLight() {
        recordCountTv.setText("" + total_record_number);
        lightMaxTv.setText(new DecimalFormat("0").format(max_light_value));
        lightMinTv.setText(new DecimalFormat("0").format(min_light_value));
    }

    /**
     * Shows the record rate and the alarm thresholds in the current unit. The 0.5s text matches
     * the 500 ms tick in feedMultiple. An empty stored string falls back to 500 and 0 for lux, or
     * 46 and 0 for fc, where 46 is floor(500 / 10.76). A non-empty string that is not a number
     * makes Double.parseDouble throw NumberFormatException.
     */
    public void LightAlarm() {
        if(MainTabActivity.flag==7){
            recordFrequencyTv.setText("0.5s");
        }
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
        if (lightUnit_value.equals("lux")) {
            if (!light_high_number_text.equals("")) {
                lightHighAlarmTv.setText(new DecimalFormat("0").format(light_high_number_double));
            }else{
                lightHighAlarmTv.setText("500");
            }

            if (!light_low_number_text.equals("")) {
                lightLowAlarmTv.setText(new DecimalFormat("0").format(light_low_number_double));
            }else{
                lightLowAlarmTv.setText("0");
            }
        } else if (lightUnit_value.equals("fc")) {
            if (!light_high_number_text.equals("")) {
                lightHighAlarmTv.setText("" + new DecimalFormat("0").format(Math.floor(light_high_number_double / 10.76)));
            }else{
                lightHighAlarmTv.setText("46");
            }

            if (!light_low_number_text.equals("")) {
                lightLowAlarmTv.setText("" + new DecimalFormat("0").format(Math.floor(light_low_number_double / 10.76)));
            }else{
                lightLowAlarmTv.setText("0");
            }
        }
    }

    /**
     * Appends one point: creates the data set on first use, then adds the tick's wall-clock time
     * as the x label and light_value as the y value. Labels and entries stay in step only while
     * every x value is added through here.
     */
    private void addEntry(int visibleXCount) {

        LineData data = mChart.getData();
        ILineDataSet set = data.getDataSetByIndex(0);

        if (set == null) {
            set = createSet();
            data.addDataSet(set);
        }

        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        Date curDate = new Date();
        data.addXValue(formatter.format(curDate));
        // The x index is the set's entry count before the add, so the first entry is at 0 and
        // lines up with the first x label.
        data.addEntry(new Entry(light_value, set.getEntryCount()), 0);

        // let the chart know it's data has changed
        mChart.notifyDataSetChanged();

        // limit the number of visible entries
        mChart.setVisibleXRangeMaximum(visibleXCount);

        // move to the latest entry
        mChart.moveViewToX(data.getXValCount() - (visibleXCount + 1));
    }

    /**
     * Styles the single plotted set as an orange line with no circles or value labels. The mode
     * toggle reads the fresh set's current mode and turns anything other than STEPPED into
     * STEPPED.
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
        set.setDrawValues(false);
        set.setDrawCircles(false);
        set.setMode(set.getMode() == LineDataSet.Mode.STEPPED
                ? LineDataSet.Mode.LINEAR
                : LineDataSet.Mode.STEPPED);
        return set;
    }

    /**
     * Undoes onCreateView's subscriptions and stops the timer. Removing the handler's pending
     * messages keeps an already posted tick from running addEntry after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        if (mLightRealReceiver != null) {
            getActivity().unregisterReceiver(mLightRealReceiver);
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

    /**
     * On a GATT disconnect broadcast, plotting stops but the chart and any ticks already posted to
     * the handler are left in place; other actions are ignored. Plotting resumes only through
     * feedMultiple, when the fragment is shown again.
     */
    private final BroadcastReceiver mLightRealReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                //两个task都要cancel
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
