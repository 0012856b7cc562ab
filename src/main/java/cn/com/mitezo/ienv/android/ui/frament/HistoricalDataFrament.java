/*
 * Shows one device's recorded wind-speed and temperature samples, runs a timed recording session
 * that saves samples to the local database, and exports them as PDF, CSV or a PNG line chart to
 * send by email. onCreateView loads or seeds the settings rows, resolves display units, and builds
 * the paged list, the chart and the reusable dialogs; onClick drives start, stop and export. While
 * recording, a Timer saves the latest values delivered through EventBus and broadcasts a refresh,
 * which this fragment's own receiver turns into a list insert. Every stop path goes through
 * stopRecordData, whose stop broadcast makes the receiver cancel the sampling timer and restore
 * the idle list and buttons.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.app.MyApplication;
import cn.com.mitezo.ienv.android.db.DeviceNoteSetting;
import cn.com.mitezo.ienv.android.db.DeviceTimeBean;
import cn.com.mitezo.ienv.android.db.DeviceTimeBean_Table;
import cn.com.mitezo.ienv.android.db.DeviceWindSpeed;
import cn.com.mitezo.ienv.android.db.DeviceWindSpeed_Table;
import cn.com.mitezo.ienv.android.ui.act.MainTabActivity;
import cn.com.mitezo.ienv.android.ui.adapter.HistoryDataAdapter;
import cn.com.mitezo.ienv.android.ui.view.MyYAxisValueTemperatureFormatter;
import cn.com.mitezo.ienv.android.ui.view.MyYAxisValueWindSpeedFormatter;
import cn.com.mitezo.ienv.android.ui.view.RecycleViewDivider;
import cn.com.mitezo.ienv.android.ui.view.RecyclerFastScroller;
import cn.com.mitezo.ienv.android.ui.view.YRecycleview;
import cn.com.mitezo.ienv.android.utils.BluetoothHelper;
import cn.com.mitezo.ienv.android.utils.PostDataEvent;
import cn.com.mitezo.ienv.android.utils.RssiEvent;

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

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class HistoricalDataFrament extends Fragment implements OnChartValueSelectedListener {
    @Bind(R.id.show_connect_status_tv)
    TextView showConnectStatusTv;
    @Bind(R.id.device_type_name_tv)
    TextView deviceTypeNameTv;
    @Bind(R.id.log_name_tv)
    TextView logNameTv;
    @Bind(R.id.history_data_recyclerview)
    YRecycleview historyDataRecyclerview;
    @Bind(R.id.history_data_recyclerview_refresh)
    RecyclerView historyDataRecyclerviewRefresh;
    @Bind(R.id.fast_scroller)
    RecyclerFastScroller fastScroller;
    @Bind(R.id.send_btn)
    Button sendBtn;
    @Bind(R.id.start_record_btn)
    Button startRecordBtn;
    @Bind(R.id.stop_record_btn)
    Button stopRecordBtn;
    @Bind(R.id.record_data_tip_iv)
    ImageView recordDataTipIv;
    @Bind(R.id.device_signal_iv)
    ImageView deviceSignalIv;

    /**
     * Root view inflated in onCreateView; the chart is looked up from it after binding.
     */
    private View view;
    /**
     * True while idle and false while a recording runs. Export is refused while it is false, and
     * stopRecordData sends the device stop byte only when it is false.
     */
    private boolean start_record_boolean = true;
    /**
     * Next data_number for a saved sample. AddDataToDataBase post-increments it, and the stop
     * branch of the receiver sets it back to 1, so each new recording numbers its rows from 1
     * upward.
     */
    private int number = 1;
    /**
     * Units handed to every HistoryDataAdapter built here; the unit broadcast in the receiver
     * replaces them with MainTabActivity's current units.
     */
    private String realtimeWindSpeedUnit;
    private String realtimeTemperatureUnit;
    private SharedPreferences sharedPreferences;
    private DeviceNoteSetting deviceNoteSetting;
    private DeviceTimeBean deviceTimeBean;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Latest displayed readings from PostDataEvent. They start empty so onHiddenChanged publishes
     * nothing until both a wind and a temperature reading have arrived.
     */
    private String windSpeed_text = "";
    private String temperature_text = "";
    /**
     * Unit strings that arrive with those readings; onHiddenChanged compares them against the
     * literal unit names to pick a conversion.
     */
    private String windSpeedUnit_text;
    private String temperatureUnit_text;
    /**
     * Raw readings that AddDataToDataBase stores. They stay null until the first event of each
     * type, and sampling ticks are skipped while either one is null.
     */
    private String windSpeed_defaultData;
    private String temperature_defaultData;
    /**
     * Auto-stop timer for the recording length taken from end_time; stopRecordData and
     * onDestroyView cancel it and set it to null.
     */
    private Timer delay_timer;
    private TimerTask delay_timerTask;
    /**
     * Selects the attachments in the email dialog: 1 PDF, 2 CSV, 3 both, 4 PNG, and 0 when no
     * export is pending. The email OK button sets it back to 0.
     */
    private int send_type = 0;
    /**
     * Last row built by AddDataToDataBase on the Timer thread. The realtime branch of the receiver
     * inserts this same object at the top of the live list.
     */
    private DeviceWindSpeed deviceWindSpeed = null;
    /**
     * Allows the realtime broadcast to add rows to the visible list. It is set when recording
     * starts and cleared before each stop path calls stopRecordData, so no row is added after a
     * stop.
     */
    private boolean record_boolean = false;
    /**
     * List that each adapter is built from. Several methods assign a new query result to this
     * field, and the receiver reads its size to decide how to insert live rows.
     */
    private List<DeviceWindSpeed> deviceWindSpeeds;
    private HistoryDataAdapter dataAdapter;
    /**
     * Index of the history page shown, where 0 is the newest block. onLoadMore raises it,
     * onRefresh lowers it, and the stop broadcast sets it back to 0.
     */
    private int page_num = 0;
    /**
     * Rows per page in the paging arithmetic; every history query also hard-codes limit(1000), so
     * the two numbers must change together.
     */
    private int page_size = 1000;
    private Dialog create_document_dialog;
    private Dialog create_document_loading_dialog;
    private Dialog document_location_tip_dialog;
    /**
     * Created on the main thread in onCreateView, so Runnables posted from timers and export
     * threads run on the UI thread; onDestroyView drops its queue.
     */
    private Handler mHandler;
    //折线图设置
    private LineChart mChart;
    /**
     * Chart axes kept as fields: the left one carries wind speed and its limit lines, the right
     * one carries temperature.
     */
    private YAxis leftAxis;
    private YAxis rightAxis;
    LineDataSet set1;
    LineDataSet set2;
    /**
     * Dashed alarm lines rebuilt by CreateImageDocument: ll1 and ll2 are the low and high
     * temperature limits, ll3 and ll4 the low and high wind-speed limits, all in the current
     * display unit.
     */
    private LimitLine ll1;
    private LimitLine ll2;
    private LimitLine ll3;
    private LimitLine ll4;


    //获取当前Fragment的实例
    public static HistoricalDataFrament newInstance() {
        return new HistoricalDataFrament();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.historical_frament_layout, null);
        // Must run before any bound view is touched; onDestroyView unbinds the views.
        ButterKnife.bind(this, view);

        recordDataTipIv.setVisibility(View.GONE);

        mHandler = new Handler();

        //初始化DeviceNoteSetting
        deviceNoteSetting = new Select()
                .from(DeviceNoteSetting.class)
                .querySingle();

        deviceTimeBean = new Select()
                .from(DeviceTimeBean.class)
                .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address))
                .querySingle();
        // The settings row is a single global row, found by querySingle with no filter, while the
        // time row is per device address. Both are seeded and inserted when missing so that later
        // string reads never meet a null row. The default end_time 23:59:59 becomes an 86,399,000
        // ms auto-stop delay when recording starts.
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
        // An empty report_name triggers name generation further down, and an empty
        // broken_line_image makes PDF export skip the chart rebuild.
        if (deviceTimeBean == null) {
            deviceTimeBean = new DeviceTimeBean();
            deviceTimeBean.device_address = MainTabActivity.device_address;
            deviceTimeBean.start_time = "";
            deviceTimeBean.pdf_end_time = "";
            deviceTimeBean.report_name = "";
            deviceTimeBean.broken_line_image = "";
            deviceTimeBean.insert();
        }

        //初始化
        if (MainTabActivity.mBluetoothLeService != null) {
            // With a service present, the stored units are updated to the ones MainTabActivity
            // currently holds, except that an empty stored unit is left unchanged. The list then
            // shows MainTabActivity's units directly.
            if (!deviceNoteSetting.wind_speed_unit.equals("") && !deviceNoteSetting.wind_speed_unit.equals
                    (MainTabActivity.windSpeed_unit)) {
                deviceNoteSetting.wind_speed_unit = MainTabActivity.windSpeed_unit;
                deviceNoteSetting.update();
            }
            if (!deviceNoteSetting.temperature_unit.equals("") && !deviceNoteSetting.temperature_unit.equals
                    (MainTabActivity.temperature_unit)) {
                deviceNoteSetting.temperature_unit = MainTabActivity.temperature_unit;
                deviceNoteSetting.update();
            }
            realtimeWindSpeedUnit = MainTabActivity.windSpeed_unit;
            realtimeTemperatureUnit = MainTabActivity.temperature_unit;
        } else {
            // With no service, the list falls back to the stored units, or to m/s and ℃ when a
            // stored unit is empty.
            if (!deviceNoteSetting.wind_speed_unit.equals("")) {
                realtimeWindSpeedUnit = deviceNoteSetting.wind_speed_unit;
            } else {
                realtimeWindSpeedUnit = "m/s";
            }
            if (!deviceNoteSetting.temperature_unit.equals("")) {
                realtimeTemperatureUnit = deviceNoteSetting.temperature_unit;
            } else {
                realtimeTemperatureUnit = "℃";
            }
        }

        // Runs after the units are resolved because the adapter takes them in its constructor.
        InitViews();

        //注册对数据库查询的广播
        getActivity().registerReceiver(mHistoryDataUpdateReceiver, BluetoothHelper.makeGattUpdateIntentFilter());

        // Sent after the receiver is registered, so this fragment receives it. Delivery happens on
        // the main thread after onCreateView returns, by which time mChart has been assigned
        // below. The receiver branch then rebuilds the chart image and clears update_image.
        if (MainTabActivity.update_image) {
            Intent image_intent = new Intent("com.ulithread.update.unit.create.image.windspeed");
            getActivity().sendBroadcast(image_intent);
        }

        //注册EventBus
        EventBus.getDefault().register(this);

        // Sets the status text only when a service exists; otherwise the text from the layout
        // stays.
        if (MainTabActivity.mBluetoothLeService != null) {
            boolean isConnected = MainTabActivity.mBluetoothLeService.getConnectionState();
            if (isConnected) {
                showConnectStatusTv.setText(getResources().getString(R.string
                        .top_device_connect_status_string));
            } else {
                showConnectStatusTv.setText(getResources().getString(R.string
                        .top_device_disconnect_status_string));
            }
        }

        // Read again so that report_name reflects the row that was just inserted or updated above.
        deviceTimeBean = new Select()
                .from(DeviceTimeBean.class)
                .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address))
                .querySingle();
        String log_name_text = deviceTimeBean.report_name;

        // An empty name becomes the stored device name plus a 14-digit yyyyMMddHHmmss stamp. If
        // that is longer than 21 UTF-8 bytes it is passed to BluetoothHelper.getByteStr with 0 and
        // 21. A 7-byte device name gives exactly 21 bytes and is kept; an 8-byte name gives 22 and
        // is cut. The name is saved, so the exported files reuse it.
        if (log_name_text.equals("")) {
            //生成文档名称 设备名称+当前时间
            Date now = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");//可以方便地修改日期格式
            String time = dateFormat.format(now);
            sharedPreferences = getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE);
            String device_name = sharedPreferences.getString("device_name", "");
            String new_log_name = device_name + time;
            try {
                // UTF-8 is a charset every Java platform must support, so the catch below does not
                // run in practice.
                int length = new_log_name.getBytes("utf-8").length;
                if (length > 21){
                    //根据拼接的字符串进行截取
                    new_log_name = BluetoothHelper.getByteStr (new_log_name, 0, 21);
                }
                deviceTimeBean.report_name = new_log_name;
                deviceTimeBean.update();
                logNameTv.setText(getResources().getString(R.string
                        .wind_speed_history_report_name_string) + new_log_name);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            logNameTv.setText(getResources().getString(R.string
                    .wind_speed_history_report_name_string) + log_name_text);
        }

        //判断按钮的状态，如果设备断开连接，那么开始录制的按钮将不可用
        if (MainTabActivity.mBluetoothLeService == null) {
            // Without a service, recording cannot start. The stop button below is always disabled
            // at this point and is enabled only when a recording starts.
            startRecordBtn.setEnabled(false);
            startRecordBtn.setBackgroundResource(R.drawable.common_button_unpressed_shape);
            startRecordBtn.setTextColor(Color.parseColor("#999999"));
        }
        stopRecordBtn.setEnabled(false);
        stopRecordBtn.setBackgroundResource(R.drawable.common_button_unpressed_shape);
        stopRecordBtn.setTextColor(Color.parseColor("#999999"));

        //显示设备名称
        sharedPreferences = getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE);
        // Device name comes from the same preferences file used when the report name is built.
        String device_name = sharedPreferences.getString("device_name", "");
        deviceTypeNameTv.setText(device_name);

        //email发送
        document_location_tip_dialog = new Dialog(getActivity(), R.style.MyDialog);
        // Built once and reused after every export: its OK button mails the files that send_type
        // selects, and its cancel button only closes it.
        document_location_tip_dialog.setContentView(R.layout.start_new_record_dialog_layout);
        //提示信息TextView
        TextView tip_text_tv = (TextView) document_location_tip_dialog.findViewById(R.id.tip_text_tv);
        tip_text_tv.setText(getResources().getString(R.string
                .common_history_dialog_email_save_document_location_string));
        //确定按钮
        Button ok_btn = (Button) document_location_tip_dialog.findViewById(R.id.ok_btn);
        ok_btn.setText(getResources().getString(R.string
                .common_history_dialog_email_send_string));
        ok_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                document_location_tip_dialog.cancel();

                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                ArrayList<Uri> imageUris = new ArrayList<Uri>();
                // Reads report_name again at click time, because starting a recording may have
                // renamed the files since this dialog was built.
                deviceTimeBean = new Select()
                        .from(DeviceTimeBean.class)
                        .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address))
                        .querySingle();
                String log_name_text = deviceTimeBean.report_name;
                // Each path is external storage, then iENV/DMDocument, then report_name plus the
                // extension that the export step wrote.
                if (send_type == 1) {
                    File file_pdf = new File(Environment.getExternalStorageDirectory().getPath() + File.separator +
                            "iENV" + File.separator + "DMDocument" + File.separator + log_name_text + ".pdf");
                    imageUris.add(Uri.fromFile(file_pdf));
                } else if (send_type == 2) {
                    File file_csv = new File(Environment.getExternalStorageDirectory().getPath() + File.separator +
                            "iENV" + File.separator + "DMDocument" + File.separator + log_name_text + ".csv");
                    imageUris.add(Uri.fromFile(file_csv));
                } else if (send_type == 3) {
                    File file_pdf = new File(Environment.getExternalStorageDirectory().getPath() + File.separator +
                            "iENV" + File.separator + "DMDocument" + File.separator + log_name_text + ".pdf");
                    File file_csv = new File(Environment.getExternalStorageDirectory().getPath() + File.separator +
                            "iENV" + File.separator + "DMDocument" + File.separator + log_name_text + ".csv");
                    imageUris.add(Uri.fromFile(file_pdf));
                    imageUris.add(Uri.fromFile(file_csv));
                } else if (send_type == 4) {
                    File file_image = new File(Environment.getExternalStorageDirectory().getPath() + File.separator +
                            "iENV" + File.separator + "DMDocument" + File.separator + log_name_text + ".png");
                    imageUris.add(Uri.fromFile(file_image));
                }
                // Cleared before the chooser opens so that a later dialog shows no stale choice.
                send_type = 0;
                emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                // Replaces the message/rfc822 type set above, so the chooser is not limited to
                // apps that register that type.
                emailIntent.setType("*/*");
                getActivity().startActivity(Intent.createChooser(emailIntent, "Choose Email Client"));
            }
        });
        //取消按钮
        Button cancel_btn = (Button) document_location_tip_dialog.findViewById(R.id.cancel_btn);
        cancel_btn.setText(getResources().getString(R.string
                .common_history_dialog_email_cancel_string));
        cancel_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                document_location_tip_dialog.cancel();
            }
        });


        //发送email显示的加载
        create_document_loading_dialog = new Dialog(getActivity(), R.style.MyDialog);
        // Shown while an export runs and closed from a Runnable posted to mHandler once the work
        // ends.
        create_document_loading_dialog.setContentView(R.layout.create_document_loading_dialog_layout);

        //初始化折线图
        mChart = (LineChart) view.findViewById(R.id.chart);
        // Lets onValueSelected center the view on a tapped point.
        mChart.setOnChartValueSelectedListener(this);
        // no description text
        mChart.setDescription("");
        mChart.setNoDataTextDescription("You need to provide data for the chart.");
        // enable touch gestures
        mChart.setTouchEnabled(true);
        // enable scaling and dragging
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);
        mChart.setPinchZoom(true);
        //设置折线图的背景颜色
        mChart.setBackgroundColor(Color.parseColor("#FFFFFF"));

        return view;
    }

    /**
     * EventBus calls this on the main thread. Each event updates the display text, raw value and
     * unit for its message type only, and any other message type is ignored.
     */
    public void onEventMainThread(PostDataEvent event) {
        if (event.getMsgType().equals("temperature")) {
            temperature_text = event.getMsg();
            temperature_defaultData = event.getmDefaultData();
            temperatureUnit_text = event.getUnit();
        } else if (event.getMsgType().equals("windSpeed")) {
            windSpeed_text = event.getMsg();
            windSpeed_defaultData = event.getmDefaultData();
            windSpeedUnit_text = event.getUnit();
        }
    }

    /**
     * Maps intensity 1 to the fullest icon and 4 to the emptiest; any other value leaves the icon
     * unchanged.
     */
    public void onEventMainThread(RssiEvent event) {
        if (event.getRssiIntensity() == 1) {
            deviceSignalIv.setBackgroundResource(R.mipmap.wifi_signal_top_4);
        } else if (event.getRssiIntensity() == 2) {
            deviceSignalIv.setBackgroundResource(R.mipmap.wifi_signal_top_3);
        } else if (event.getRssiIntensity() == 3) {
            deviceSignalIv.setBackgroundResource(R.mipmap.wifi_signal_top_2);
        } else if (event.getRssiIntensity() == 4) {
            deviceSignalIv.setBackgroundResource(R.mipmap.wifi_signal_top_1);
        }
    }

    /**
     * Shows the paged history list and hides the live list used during recording. The first page
     * is the newest 1000 rows for this device, ordered by the time string in descending order.
     */
    private void InitViews() {
        //显示RecyclerView的内容
        historyDataRecyclerviewRefresh.setVisibility(View.GONE);
        historyDataRecyclerview.setVisibility(View.VISIBLE);
        String address = MainTabActivity.device_address;
        // The empty list is replaced at once by the query result.
        deviceWindSpeeds = new ArrayList<>();
        deviceWindSpeeds = new Select()
                .from(DeviceWindSpeed.class)
                .where(DeviceWindSpeed_Table.device_address.eq(address))
                .orderBy(DeviceWindSpeed_Table.time, false)
                .limit(1000)
                .queryList();//排序并且确定只查询1000条数据

        dataAdapter = new HistoryDataAdapter(getActivity(), deviceWindSpeeds, realtimeWindSpeedUnit,
                realtimeTemperatureUnit);
        historyDataRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A list keeps its decorations across adapters and pages, so each list gets its divider
        // here, once.
        historyDataRecyclerview.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#9A9A9A")));
        historyDataRecyclerviewRefresh.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#9A9A9A")));
        historyDataRecyclerview.setAdapter(dataAdapter);//设置适配器

        // Pull-down moves to a newer page and load-more moves to an older one. Both rebuild the
        // adapter from a fresh query instead of appending rows.
        historyDataRecyclerview.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                // Pages are cut by data_number. Page p keeps rows whose data_number is below count
                // − p·1000 + 1, then takes the newest 1000 by time. With 2500 rows, page 1 is
                // data_number up to 1500 and page 0 is data_number up to 2500. Page 0 only shows a
                // toast.
                if (page_num != 0) {
                    page_num--;
                    String address = MainTabActivity.device_address;
                    // The string returned by getSQL in mode 5 is parsed as the row count for this
                    // device.
                    String record_count = BluetoothHelper.getSQL(DeviceWindSpeed.class, 5, address);
                    deviceWindSpeeds = new Select()
                            .from(DeviceWindSpeed.class)
                            .where(DeviceWindSpeed_Table.device_address.eq(address))
                            .and(DeviceWindSpeed_Table.data_number.lessThan(Integer.valueOf(record_count) - (page_num)
                                    * page_size + 1))
                            .orderBy(DeviceWindSpeed_Table.time, false)
                            .limit(1000)
                            .queryList();//排序并且确定只查询1000条数据
                    dataAdapter = new HistoryDataAdapter(getActivity(), deviceWindSpeeds, realtimeWindSpeedUnit,
                            realtimeTemperatureUnit);
                    // A fresh layout manager starts the new page at its first item.
                    historyDataRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
                    historyDataRecyclerview.setAdapter(dataAdapter);//设置适配器
                    dataAdapter.notifyDataSetChanged();//通知数据源刷新列表
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string
                            .common_history_front_string), Toast.LENGTH_SHORT).show();

                }

                // Ends the refresh indicator after 1 s, whether or not a page was loaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        historyDataRecyclerview.setReFreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                String address = MainTabActivity.device_address;
                // Ceiling of count / 1000 in integer arithmetic. With 2500 rows, 2500 % 1000 =
                // 500, so (2500 − 500) / 1000 + 1 = 3 pages; 2000 rows give exactly 2. With 0 rows
                // page_total is 0, and the check below shows the last-page toast.
                double page_total;
                String record_count = BluetoothHelper.getSQL(DeviceWindSpeed.class, 5, address);
                if (Integer.valueOf(record_count) % page_size != 0) {
                    page_total = ((Integer.valueOf(record_count) - ((Integer.valueOf(record_count))
                            % page_size)) / page_size + 1);
                } else {
                    page_total = (Integer.valueOf(record_count) / page_size);
                }
                // page_num stays between 0 and page_total − 1.
                if (page_num < page_total - 1) {
                    page_num++;
                    deviceWindSpeeds = new Select()
                            .from(DeviceWindSpeed.class)
                            .where(DeviceWindSpeed_Table.device_address.eq(address))
                            .and(DeviceWindSpeed_Table.data_number.lessThan(Integer.valueOf(record_count) - (page_num)
                                    * page_size + 1))
                            .orderBy(DeviceWindSpeed_Table.time, false)
                            .limit(1000)
                            .queryList();//排序并且确定只查询1000条数据
                    dataAdapter = new HistoryDataAdapter(getActivity(), deviceWindSpeeds, realtimeWindSpeedUnit,
                            realtimeTemperatureUnit);
                    historyDataRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
                    historyDataRecyclerview.setAdapter(dataAdapter);//设置适配器
                    dataAdapter.notifyDataSetChanged();//通知数据源刷新列表
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string
                            .common_history_last_string), Toast.LENGTH_SHORT).show();
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Ends the load-more indicator after 1 s in both branches.
                        historyDataRecyclerview.setloadMoreComplete();
                    }
                }, 1000);
            }
        });
        // The fast scroller follows the paged list here; while recording it is moved to the live
        // list and moved back on stop.
        fastScroller.attachRecyclerView(historyDataRecyclerview);

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Allows sensor rotation each time this fragment is shown or hidden.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        // On hide, copies the latest readings into the shared
        // MainTabActivity.windSpeedAndtemperature, but only after both a wind and a temperature
        // text have arrived.
        if (hidden) {
            if (!windSpeed_text.equals("") && !temperature_text.equals("")) {
                // OL is replaced by 45.1 m/s, converted to the current unit and floored to one
                // decimal, or to a whole number for ft/min: km/h 162.36 gives 162.3, ft/min 8877.9
                // gives 8877, knots 87.63 gives 87.6, mph 100.89 gives 100.8. An unknown unit
                // leaves 0.
                if (windSpeed_text.equals("OL")) {
                    float windSpeed_value = 0;
                    if (windSpeedUnit_text.equals("m/s")) {
                        windSpeed_value = 45.1f;
                    } else if (windSpeedUnit_text.equals("km/h")) {
                        windSpeed_value = Float.valueOf(String.valueOf(Math.floor(45.1 * 3.6 * 10.0) / 10.0));
                    } else if (windSpeedUnit_text.equals("ft/min")) {
                        windSpeed_value = Float.valueOf(new DecimalFormat("0").format(Math.floor(45.1
                                * 196.850)));
                    } else if (windSpeedUnit_text.equals("knots")) {
                        windSpeed_value = Float.valueOf(String.valueOf(Math.floor(45.1 * 1.943 * 10.0) / 10.0));
                    } else if (windSpeedUnit_text.equals("mph")) {
                        windSpeed_value = Float.valueOf(String.valueOf(Math.floor(45.1 * 2.237 * 10.0) / 10.0));
                    }
                    MainTabActivity.windSpeedAndtemperature.setWind_speed_float(windSpeed_value);
                } else if (windSpeed_text.equals("-OL")) {
                    MainTabActivity.windSpeedAndtemperature.setWind_speed_float(0);
                } else {
                    // Any text other than OL or -OL must parse as a float, or Float.valueOf throws
                    // NumberFormatException.
                    float windSpeed_float = Float.valueOf(windSpeed_text);
                    MainTabActivity.windSpeedAndtemperature.setWind_speed_float(windSpeed_float);
                }



                // OL temperature is 50.1 ℃. In ℉ that is 50.1 × 1.8 + 32 = 122.18, floored to
                // 122.1. An unknown unit leaves 0.
                if (temperature_text.equals("OL")) {
                    float temperature_value = 0;
                    if (temperatureUnit_text.equals("℃")) {
                        temperature_value = 50.1f;
                    } else if (temperatureUnit_text.equals("℉")) {
                        temperature_value = Float.valueOf(String.valueOf(Math.floor((50.1 * 1.8 + 32) * 10.0)
                                / 10.0));
                    }
                    MainTabActivity.windSpeedAndtemperature.setTemperature_float(temperature_value);
                } else if (temperature_text.equals("-OL")) {
                    // -OL temperature is -10.1 ℃. In ℉ that is -10.1 × 1.8 + 32 = 13.82, floored
                    // to 13.8.
                    float temperature_value = 0;
                    if (temperatureUnit_text.equals("℃")) {
                        temperature_value = -10.1f;
                    } else if (temperatureUnit_text.equals("℉")) {
                        temperature_value = Float.valueOf(String.valueOf(Math.floor((-10.1 * 1.8 + 32) * 10.0)
                                / 10.0));
                    }
                    MainTabActivity.windSpeedAndtemperature.setTemperature_float(temperature_value);
                } else {
                    float temperature_float = Float.valueOf(temperature_text);
                    MainTabActivity.windSpeedAndtemperature.setTemperature_float(temperature_float);
                }

                // Units are published together with the values so readers convert consistently.
                MainTabActivity.windSpeedAndtemperature.setWind_speed_unit(windSpeedUnit_text);
                MainTabActivity.windSpeedAndtemperature.setTemperature_unit(temperatureUnit_text);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes what onCreateView set up: unbinds the views, unregisters EventBus and the
        // receiver, cancels both timers so no tick touches the dead view, and drops pending
        // handler posts.
        super.onDestroyView();
        //解除绑定
        ButterKnife.unbind(this);
        /*
         * 注销EventBus
         */
        EventBus.getDefault().unregister(this);
        /*
         * 注销数据库查询广播
         */
        if (mHistoryDataUpdateReceiver != null)
            getActivity().unregisterReceiver(mHistoryDataUpdateReceiver);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (delay_timer != null) {
            delay_timer.cancel();
            delay_timer = null;
        }
        // A null token removes every pending Runnable and message on this handler.
        mHandler.removeCallbacksAndMessages(null);
    }

    //按钮的点击事件
    @OnClick({R.id.start_record_btn, R.id.stop_record_btn, R.id.send_btn})
    public void onClick(View view) {
        // Three buttons: export, which is allowed only while idle; start, which opens a confirm
        // dialog; and stop, which opens a confirm dialog.
        switch (view.getId()) {
            case R.id.send_btn://导出文档
                if (start_record_boolean) {
                    //导出文档弹出框
                    create_document_dialog = new Dialog(getActivity(), R.style.MyDialog);
                    create_document_dialog.setContentView(R.layout.create_document_dialog_layout);
                    // One listener serves all five rows of the export sheet and switches on the
                    // view id.
                    ButtonListener buttonListener = new ButtonListener();
                    //导出PDF文档
                    RelativeLayout export_pdf_document_rl = (RelativeLayout) create_document_dialog.findViewById(R
                            .id.export_pdf_document_rl);
                    export_pdf_document_rl.setOnClickListener(buttonListener);

                    //导出Excel文档
                    RelativeLayout export_excel_document_rl = (RelativeLayout) create_document_dialog.findViewById(R
                            .id.export_excel_document_rl);
                    export_excel_document_rl.setOnClickListener(buttonListener);

                    //导出PDF和Excel文档
                    RelativeLayout export_pdf_excel_rl = (RelativeLayout) create_document_dialog.findViewById(R.id
                            .export_pdf_excel_rl);
                    export_pdf_excel_rl.setOnClickListener(buttonListener);


                    //到处JPG文档
                    RelativeLayout export_jpg_rl = (RelativeLayout) create_document_dialog.findViewById(R.id.export_jpg_rl);
                    export_jpg_rl.setOnClickListener(buttonListener);

                    //取消按钮
                    RelativeLayout cancel_rl = (RelativeLayout) create_document_dialog.findViewById(R.id
                            .cancel_rl);
                    cancel_rl.setOnClickListener(buttonListener);
                    //设置dialog在界面下方
                    Window dialogWindow = create_document_dialog.getWindow();
                    // Places the export sheet at the bottom of the screen.
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    create_document_dialog.show();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string
                            .common_history_disexport_document_string), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.start_record_btn://开始录制
                Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
                dialog.setContentView(R.layout.start_new_record_dialog_layout);
                //显示的信息
                TextView tip_text_tv = (TextView) dialog.findViewById(R.id.tip_text_tv);
                tip_text_tv.setText(getResources().getString(R.string
                        .common_history_dialog_start_record_tip_string));
                //ok按钮
                Button ok_btn = (Button) dialog.findViewById(R.id.ok_btn);
                ok_btn.setText(getResources().getString(R.string
                        .common_history_dialog_start_record_ok_string));
                ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The service is used directly here; the start button stays disabled from
                        // onCreateView when no service exists.
                        boolean isConnected = MainTabActivity.mBluetoothLeService.getConnectionState();
                        if (isConnected) {
                            dialog.cancel();

                            // Settings and time rows are read again so that changes made since
                            // onCreateView apply, and they are seeded again if missing.
                            deviceNoteSetting = new Select()
                                    .from(DeviceNoteSetting.class)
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

                            deviceTimeBean = new Select()
                                    .from(DeviceTimeBean.class)
                                    .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address))
                                    .querySingle();
                            if (deviceTimeBean == null) {
                                deviceTimeBean = new DeviceTimeBean();
                                deviceTimeBean.device_address = MainTabActivity.device_address;
                                deviceTimeBean.start_time = "";
                                deviceTimeBean.pdf_end_time = "";
                                deviceTimeBean.report_name = "";
                                deviceTimeBean.broken_line_image = "";
                                deviceTimeBean.insert();
                            }


                            //计算记录数据的持续时间
                            String end_time = deviceNoteSetting.end_time;
                            // end_time must be in HH:mm:ss form, read from offsets 0–2, 3–5 and 6
                            // onward. For 01:30:15: 3600 + 1800 + 15 = 5415 s, so 5,415,000 ms.
                            // Other shapes throw while parsing.
                            int hour = Integer.valueOf(end_time.substring(0, 2)) * 60 * 60;
                            int minute = Integer.valueOf(end_time.substring(3, 5)) * 60;
                            int seconds = Integer.valueOf(end_time.substring(6));
                            int total_millis = (hour + minute + seconds) * 1000;
                            // A zero duration such as 00:00:00 only shows the time-error toast and
                            // starts nothing.
                            if (total_millis > 0) {
                                record_boolean = true;
                                //禁用开始录制按钮
                                startRecordBtn.setEnabled(false);
                                startRecordBtn.setBackgroundResource(R.drawable.common_button_unpressed_shape);
                                startRecordBtn.setTextColor(Color.parseColor("#999999"));
                                //启用停止录制按钮
                                stopRecordBtn.setEnabled(true);
                                stopRecordBtn.setBackgroundResource(R.drawable.common_button_pressed_shape);
                                stopRecordBtn.setTextColor(Color.parseColor("#FFFFFF"));

                                //删除当前设备的录制数据
                                BluetoothHelper.deleteAllDataByAddress(DeviceWindSpeed.class,
                                        MainTabActivity.device_address);

                                // Old rows are deleted first. report_name is read before it is
                                // replaced, so the PDF and CSV of the previous session, named
                                // after it, are the files removed.
                                deviceTimeBean = new Select()
                                        .from(DeviceTimeBean.class)
                                        .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address))
                                        .querySingle();
                                String pdf_csv_name = deviceTimeBean.report_name;
                                //删除手机存储空间的pdf文档
                                if (!pdf_csv_name.equals("")) {
                                    File file = new File(Environment.getExternalStorageDirectory().getPath() +
                                            File.separator + "iENV" + File.separator + "DMDocument" + File.separator
                                            + pdf_csv_name + ".pdf");
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }

                                //删除手机存储空间的csv文档
                                if (!pdf_csv_name.equals("")) {
                                    File file = new File(Environment.getExternalStorageDirectory().getPath() +
                                            File.separator + "iENV" + File.separator + "DMDocument" + File.separator
                                            + pdf_csv_name + ".csv");
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }

                                //创建记录数据表的名称
                                Date now = new Date();
                                // Same naming rule as onCreateView, with a fresh stamp so each
                                // recording gets a new file name.
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");//可以方便地修改日期格式
                                String time = dateFormat.format(now);
                                //获取当前设备的名称
                                sharedPreferences = getActivity().getSharedPreferences("device_name", Context
                                        .MODE_PRIVATE);
                                String device_name = sharedPreferences.getString("device_name", "");
                                String new_log_name = device_name + time;
                                try {
                                    int length = new_log_name.getBytes("utf-8").length;
                                    if (length > 21){
                                        //根据拼接的字符串进行截取
                                        new_log_name = BluetoothHelper.getByteStr (new_log_name, 0, 21);
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                logNameTv.setText(getResources().getString(R.string
                                        .wind_speed_history_report_name_string) + new_log_name);
                                deviceTimeBean.report_name = new_log_name;
                                deviceTimeBean.update();
                                //更新文档名称
                                Intent modify_document_name_intent = new Intent
                                        ("com.ulithread.document.name.modify.windspeed");
                                // This fragment's receiver picks this up to relabel the log name.
                                getActivity().sendBroadcast(modify_document_name_intent);

                                // Auto-stop after total_millis. The Timer thread only posts to
                                // mHandler, so the stop and the toast run on the UI thread.
                                // record_boolean is cleared first so no live row is added after
                                // the stop.
                                delay_timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                record_boolean = false;
                                                stopRecordData();
                                                Toast.makeText(getActivity(), getResources().getString(R.string
                                                                .common_history_setting_time_up_string),
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                };
                                delay_timer = new Timer();
                                delay_timer.schedule(delay_timerTask, total_millis);

                                //计算录制数据的时间频率
                                String record_frequency_text = deviceNoteSetting.record_frequency;
                                // The result is the period in ms for the sampling timer below.
                                // Timer.schedule rejects a period of zero or less.
                                int record_frequency_time = BluetoothHelper.getRecordDataFrequency(record_frequency_text);

                                //设置录制开始时间
                                deviceTimeBean.start_time = new SimpleDateFormat("yyyyMMdd HH:mm:ss",
                                        Locale.ENGLISH).format(new java.util.Date());
                                deviceTimeBean.update();

                                // Sends 0x0c to the device before local sampling starts;
                                // stopRecordData sends 0x0d.
                                MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(0x0c);

                                //设置记录数据到本地的开关
                                MyApplication.light_switch = true;


                                sendBtn.setBackgroundResource(R.drawable.common_button_unpressed_shape);
                                sendBtn.setTextColor(Color.parseColor("#999999"));

                                // Marks the session as running: export is refused from now on, and
                                // the stop paths send 0x0d.
                                start_record_boolean = false;
                                //显示RecyclerView的内容
                                historyDataRecyclerviewRefresh.setVisibility(View.VISIBLE);
                                // Swaps to the live list, which starts empty and grows through the
                                // realtime broadcast.
                                historyDataRecyclerview.setVisibility(View.GONE);
                                deviceWindSpeeds.clear();
                                dataAdapter = new HistoryDataAdapter(getActivity(), deviceWindSpeeds,
                                        realtimeWindSpeedUnit, realtimeTemperatureUnit);
                                historyDataRecyclerviewRefresh.setLayoutManager(new LinearLayoutManager(getActivity()));
                                historyDataRecyclerviewRefresh.setAdapter(dataAdapter);//设置适配器
                                dataAdapter.notifyDataSetChanged();//通知数据源刷新列表
                                fastScroller.attachRecyclerView(historyDataRecyclerviewRefresh);

                                // Runs on the Timer thread with 0 initial delay, so the first
                                // sample is tried at once. Each tick saves one row and broadcasts
                                // a refresh for the receiver to insert it. Once getSQL mode 5
                                // reports 40000 or more rows, the task cancels itself and posts
                                // stopRecordData.
                                timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (windSpeed_defaultData == null || temperature_defaultData == null) {
                                            return;
                                        }
                                        AddDataToDataBase();
                                        Intent intent = new Intent("com.ulithread.timer.data.adapter.notify.realtime" +
                                                ".windspeed");
                                        getActivity().sendBroadcast(intent);
                                        String record_count = BluetoothHelper.getSQL(DeviceWindSpeed.class, 5,
                                                MainTabActivity.device_address);
                                        if (Integer.parseInt(record_count) >= 40000) {
                                            // Cancels only this task; the Timer object is
                                            // cancelled later by the stop branch of the receiver.
                                            cancel();
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    stopRecordData();
                                                    Toast.makeText(getActivity(), getResources().getString(R.string
                                                                    .common_history_full_up_string),
                                                            Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    }
                                };
                                timer = new Timer();
                                // Timer.schedule with a period runs with fixed delay, so a slow
                                // tick pushes later ticks back instead of bunching them.
                                timer.schedule(timerTask, 0, record_frequency_time);
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string
                                        .common_history_time_error_string), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string
                                            .disconnect_start_record_string),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                //取消按钮
                Button cancel_btn = (Button) dialog.findViewById(R.id.cancel_btn);
                cancel_btn.setText(getResources().getString(R.string
                        .common_history_dialog_start_record_cancel_string));
                cancel_btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();
                break;
            case R.id.stop_record_btn://停止录制
                // Stop confirmation: OK ends the recording, and cancel only closes the dialog.
                Dialog stop_dialog = new Dialog(getActivity(), R.style.MyDialog);
                stop_dialog.setContentView(R.layout.tip_document_dialog_layout);
                //显示的信息
                TextView stop_tip_text_tv = (TextView) stop_dialog.findViewById(R.id.tip_text_tv);
                stop_tip_text_tv.setText(getResources().getString(R.string
                        .common_history_dialog_recording_stop_tip_string));
                //ok按钮
                Button stop_ok_btn = (Button) stop_dialog.findViewById(R.id.ok_btn);
                stop_ok_btn.setText(getResources().getString(R.string
                        .common_history_dialog_recording_stop_ok_string));
                stop_ok_btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Cleared before stopRecordData so that a realtime broadcast already
                        // queued adds no row after the stop.
                        record_boolean = false;
                        stop_dialog.cancel();
                        stopRecordData();
                    }
                });
                //取消按钮
                Button stop_cancel_btn = (Button) stop_dialog.findViewById(R.id.cancel_btn);
                stop_cancel_btn.setText(getResources().getString(R.string
                        .common_history_dialog_recording_stop_cancel_string));
                stop_cancel_btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        stop_dialog.cancel();
                    }
                });
                stop_dialog.show();
                break;
            default:
                break;
        }
    }

    //导出文档监听器
    private class ButtonListener implements View.OnClickListener {
        /**
         * Handles the five export rows. Each one first makes sure the iENV/DMDocument folder
         * exists and then sets send_type. The cancel row matches no case, so it only closes the
         * sheet and makes the folder.
         */
        @Override
        public void onClick(View view) {
            create_document_dialog.cancel();
            File destDir = new File(Environment.getExternalStorageDirectory().getPath() +
                    File.separator + "iENV" + File.separator + "DMDocument");
            if (!destDir.exists()) {
                // The new folder is passed to the media scanner right after it is created.
                destDir.mkdirs();
                MediaScannerConnection.scanFile(getActivity(), new String[]{destDir.getAbsolutePath()}, null,
                        null);
            }
            switch (view.getId()) {
                case R.id.export_pdf_document_rl://导出PDF文档
                    send_type = 1;
                    create_document_loading_dialog.show();
                    // The chart image is rebuilt only if one was made before. That step runs here
                    // on the UI thread because it draws mChart, while the PDF step runs on a
                    // worker thread.
                    if (!deviceTimeBean.broken_line_image.equals("")){
                        CreateImageDocument();
                    }

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            BluetoothHelper.CreatePdfDocument(getActivity(), 1, 1);
                            // Goes back to the UI thread to swap the loading dialog for the email
                            // dialog.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    create_document_loading_dialog.cancel();
                                    document_location_tip_dialog.show();
                                }
                            });
                        }
                    }).start();
                    break;
                case R.id.export_excel_document_rl://导出Excel文档
                    send_type = 2;
                    create_document_loading_dialog.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // CSV generation queries the database and writes the file on this
                            // worker thread.
                            CreateExcelDocument();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    create_document_loading_dialog.cancel();
                                    document_location_tip_dialog.show();
                                }
                            });
                        }
                    }).start();
                    break;
                case R.id.export_pdf_excel_rl://导出PDF与Excel文档
                    send_type = 3;
                    create_document_loading_dialog.show();
                    if (!deviceTimeBean.broken_line_image.equals("")){
                        CreateImageDocument();
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            BluetoothHelper.CreatePdfDocument(getActivity(), 1, 1);
                            // PDF first, then CSV, both on one worker thread; the email dialog
                            // appears only after both finish.
                            CreateExcelDocument();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    create_document_loading_dialog.cancel();
                                    document_location_tip_dialog.show();
                                }
                            });
                        }
                    }).start();
                    break;
                case R.id.export_jpg_rl://保存为JPG图片
                    send_type = 4;
                    // Reads every row of this device just to check that there is data. With none,
                    // only a toast is shown and the loading dialog never opens.
                    deviceWindSpeeds = new Select()
                            .from(DeviceWindSpeed.class)
                            .where(DeviceWindSpeed_Table.device_address.eq(MainTabActivity.device_address))
                            .queryList();
                    if (deviceWindSpeeds.size() == 0) {
                        Toast.makeText(getActivity(), getResources().getString(R.string
                                .common_no_data_create_image_string), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    create_document_loading_dialog.show();
                    // Posted so that the chart work runs after this click returns.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            CreateImageDocument();
                            create_document_loading_dialog.cancel();
                            document_location_tip_dialog.show();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    //设置自动添加到数据库中
    private void AddDataToDataBase() {
        // Called on the Timer thread. Builds one row from the latest raw values and gives it the
        // next data_number.
        deviceWindSpeed = new DeviceWindSpeed();
        deviceWindSpeed.data_number = number;
        number++;
        deviceWindSpeed.device_address = MainTabActivity.device_address;
        //设置风速
        if (windSpeed_defaultData.contains("L")) {
            if (!windSpeed_defaultData.contains("-")) {
                windSpeed_defaultData = "45.1";
            } else {
                windSpeed_defaultData = "0";
            }
        }
        deviceWindSpeed.wind_speed = Float.valueOf(windSpeed_defaultData);
        // Rows are labeled m/s and ℃. CreateImageDocument converts from these stored values into
        // the display units.
        deviceWindSpeed.wind_speed_unit = "m/s";
        Date now = new Date();
        // Characters 11 to 18 of this format are HH:mm:ss, which CreateImageDocument uses as chart
        // x labels.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS", Locale.ENGLISH);//可以方便地修改日期格式
        String time = dateFormat.format(now);
        deviceWindSpeed.time = time;

        //设置温度
        if (temperature_defaultData.contains("L")) {
            if (!temperature_defaultData.contains("-")) {
                temperature_defaultData = "50.1";
            } else {
                temperature_defaultData = "-10.1";
            }
        }
        deviceWindSpeed.temperature = Float.valueOf(temperature_defaultData);
        deviceWindSpeed.temperature_unit = "℃";
        deviceWindSpeed.save();
    }

    //停止录制数据
    private void stopRecordData() {
        // Shared by the stop button, the auto-stop timer, the 40000-row limit, a GATT disconnect
        // and the back-key stop broadcast. It writes the end time, rebuilds the chart image and
        // turns local saving off.
        deviceTimeBean.pdf_end_time = new SimpleDateFormat("yyyyMMdd HH:mm:ss",
                Locale.ENGLISH).format(new java.util.Date());
        deviceTimeBean.update();

        //记录完成后更新图片
        CreateImageDocument();

        //设置记录数据到本地的开关
        MyApplication.light_switch = false;

        // Sends 0x0d only while a session was running, so a second call in the same stop does not
        // send it again.
        if (!start_record_boolean) {
            MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(0x0d);
        }

        start_record_boolean = true;
        // Sent once start_record_boolean is true again, so the receiver can tell this stop from
        // the back key's, which arrives while it is still false.
        Intent intent1 = new Intent("com.ulithread.timer.data.stop.windspeed");
        getActivity().sendBroadcast(intent1);

        // Only the auto-stop timer is cancelled here; the sampling timer is cancelled by the stop
        // branch of the receiver.
        if (delay_timer != null) {
            delay_timer.cancel();
            delay_timer = null;
        }
        if (delay_timerTask != null) {
            delay_timerTask.cancel();
            delay_timerTask = null;
        }
    }

    //生成csv文档
    private void CreateExcelDocument() {
        // Runs on a worker thread. Rows come oldest first by time string, and the units come from
        // the settings row. The target is a path starting with the separator and ending in
        // report_name.csv.
        deviceWindSpeeds = new Select()
                .from(DeviceWindSpeed.class)
                .where(DeviceWindSpeed_Table.device_address.eq(MainTabActivity.
                        device_address))
                .orderBy(DeviceWindSpeed_Table.time, true)
                .queryList();

        deviceNoteSetting = new Select()
                .from(DeviceNoteSetting.class)
                .querySingle();
        String csv_wind_speed_unit = deviceNoteSetting.wind_speed_unit;
        String csv_temperature_unit = deviceNoteSetting.temperature_unit;

        deviceTimeBean = new Select()
                .from(DeviceTimeBean.class)
                .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address))
                .querySingle();
        String log_name_text = deviceTimeBean.report_name;
        BluetoothHelper.ExportToCSV(getActivity(), deviceWindSpeeds, csv_temperature_unit,
                csv_wind_speed_unit, File.separator + "iENV" +
                        File.separator + "DMDocument" + File.separator + log_name_text + ".csv");
    }

    //根据设备的地址创建相应的折线图
    private void CreateImageDocument() {
        // Rebuilds the line chart from every row of the current device and saves it as
        // report_name.png. It changes mChart, so it must run on the UI thread.
        deviceNoteSetting = new Select()
                .from(DeviceNoteSetting.class)
                .querySingle();
        deviceTimeBean = new Select()
                .from(DeviceTimeBean.class)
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

        //删除原来生成的图片
        String old_image = deviceTimeBean.broken_line_image;
        // The previous image is deleted first, so a report that has been renamed does not leave
        // its old PNG behind.
        if (!old_image.equals("")) {
            File file = new File(old_image);
            if (file.exists()) {
                file.delete();
            }
        }

        String temperature_unit = deviceNoteSetting.temperature_unit;
        String t_lowalarm_number = deviceNoteSetting.t_lowalarm_number;
        String t_highalarm_number = deviceNoteSetting.t_highalarm_number;
        // Temperature limit lines in the display unit. In ℉, a low limit of 10.0 gives 10 × 1.8 +
        // 32 = 50.0 and a high limit of 30.0 gives 86.0.
        if (temperature_unit.equals("℃")) {
            ll1 = new LimitLine(Float.valueOf(t_lowalarm_number), "");
            ll2 = new LimitLine(Float.valueOf(t_highalarm_number), "");
        } else if (temperature_unit.equals("℉")) {
            ll1 = new LimitLine(Float.valueOf(String.valueOf(Math.floor((Float.valueOf(deviceNoteSetting
                    .t_lowalarm_number) * 1.8
                    + 32) * 10) / 10)), "");
            ll2 = new LimitLine(Float.valueOf(String.valueOf(Math.floor((Float.valueOf(deviceNoteSetting
                    .t_highalarm_number) * 1.8 + 32) * 10) / 10)), "");
        }
        //设置温度下限
        ll1.setLineWidth(2f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(10f);
        ll1.setLineColor(Color.parseColor("#f8ab2c"));
        //设置温度上限
        ll2.setLineWidth(2f);
        ll2.enableDashedLine(10f, 10f, 0f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll2.setTextSize(10f);
        ll2.setLineColor(Color.parseColor("#f8ab2c"));



        String wind_speed_unit = deviceNoteSetting.wind_speed_unit;
        String w_lowalarm_number = deviceNoteSetting.w_lowalarm_number;
        String w_highalarm_number = deviceNoteSetting.w_highalarm_number;
        //设置风速下限
        if (wind_speed_unit.equals("m/s")) {
            ll3 = new LimitLine(Float.valueOf(deviceNoteSetting.w_lowalarm_number), "");
            ll4 = new LimitLine(Float.valueOf(deviceNoteSetting.w_highalarm_number), "");
        } else if (wind_speed_unit.equals("km/h")) {
            ll3 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(w_lowalarm_number)
                    * 3.6 * 10) / 10)), "");
            ll4 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(w_highalarm_number)
                    * 3.6 * 10) / 10)), "");
        } else if (wind_speed_unit.equals("ft/min")) {
            ll3 = new LimitLine(Float.valueOf(new DecimalFormat("0").format
                    (Math.floor(Float.valueOf
                            (w_lowalarm_number) * 196.850))), "");
            ll4 = new LimitLine(Float.valueOf(new DecimalFormat("0").format
                    (Math.floor(Float.valueOf
                    (w_highalarm_number) * 196.850))), "");
        } else if (wind_speed_unit.equals("knots")) {
            ll3 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf
                    (w_lowalarm_number) * 1.943 * 10) / 10)), "");
            ll4 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf
                    (w_highalarm_number) * 1.943 * 10) / 10)), "");
        } else if (wind_speed_unit.equals("mph")) {
            ll3 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf
                    (w_lowalarm_number) * 2.237 * 10) / 10)), "");
            ll4 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf
                    (w_highalarm_number) * 2.237 * 10) / 10)), "");
        }
        ll3.setLineWidth(2f);
        ll3.enableDashedLine(10f, 10f, 0f);
        ll3.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        ll3.setTextSize(10f);
        ll3.setLineColor(Color.parseColor("#359ec7"));
        //设置风速上限
        ll4.setLineWidth(2f);
        ll4.enableDashedLine(10f, 10f, 0f);
        ll4.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        ll4.setTextSize(10f);
        ll4.setLineColor(Color.parseColor("#359ec7"));


        //生成图片
        Legend l = mChart.getLegend();
        // No legend is drawn: wind speed is blue on the left axis and temperature is orange on the
        // right axis.
        l.setEnabled(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.parseColor("#f8ab2c"));
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setSpaceBetweenLabels(1);
        xAxis.setAxisLineWidth(2f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);


        YAxisValueFormatter custom_wind_speed = new MyYAxisValueWindSpeedFormatter(wind_speed_unit);
        leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#359ec7"));
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setAxisLineWidth(2f);
        leftAxis.setAxisLineColor(Color.parseColor("#359ec7"));
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        leftAxis.addLimitLine(ll3);
        leftAxis.addLimitLine(ll4);
        leftAxis.setValueFormatter(custom_wind_speed);
        leftAxis.setSpaceTop(15f);


        // The strings from getSQL modes 1 and 2 are used as wind maximum and minimum; they are
        // converted like the rows and floored to one decimal.
        String wind_speed_max = BluetoothHelper.getSQL(DeviceWindSpeed.class, 1, MainTabActivity.device_address);
        String wind_speed_min = BluetoothHelper.getSQL(DeviceWindSpeed.class, 2, MainTabActivity.device_address);
        float wind_speed_max_float = 0;
        float wind_speed_min_float = 0;
        if (wind_speed_unit.equals("m/s")) {
            wind_speed_max_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(wind_speed_max)
                    * 10f) / 10));
            wind_speed_min_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(wind_speed_min)
                    * 10f) / 10));
        } else if (wind_speed_unit.equals("km/h")) {
            wind_speed_max_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(wind_speed_max)
                    * 3.6 * 10) / 10));
            wind_speed_min_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(wind_speed_min)
                    * 3.6 * 10) / 10));
        } else if (wind_speed_unit.equals("ft/min")) {
            wind_speed_max_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf
                    (wind_speed_max) * 196.850)));
            wind_speed_min_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf
                    (wind_speed_min) * 196.850)));
        } else if (wind_speed_unit.equals("knots")) {
            wind_speed_max_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf
                    (wind_speed_max) * 1.943 * 10) / 10));
            wind_speed_min_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf
                    (wind_speed_min) * 1.943 * 10) / 10));
        } else if (wind_speed_unit.equals("mph")) {
            wind_speed_max_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf
                    (wind_speed_max) * 2.237 * 10) / 10));
            wind_speed_min_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf
                    (wind_speed_min) * 2.237 * 10) / 10));
        }
        // Pads the range by 1 unit. A min of 3.2 and a max of 8.0 give 2.2 to 9.0, while a min of
        // 0.6 gives a floor of 0, so the axis never drops below 0.
        leftAxis.setAxisMaxValue(1f + wind_speed_max_float);
        if (wind_speed_min_float > 1f) {
            leftAxis.setAxisMinValue(wind_speed_min_float - 1f);
        } else {
            leftAxis.setAxisMinValue(0f);
        }


        YAxisValueFormatter custom_temperature = new MyYAxisValueTemperatureFormatter(temperature_unit);
        rightAxis = mChart.getAxisRight();
        rightAxis.setTextColor(Color.parseColor("#f8ab2c"));
        rightAxis.setDrawGridLines(true);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setGranularityEnabled(false);
        rightAxis.setAxisLineWidth(2f);
        rightAxis.setAxisLineColor(Color.parseColor("#f8ab2c"));
        rightAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        rightAxis.addLimitLine(ll1);
        rightAxis.addLimitLine(ll2);
        rightAxis.setValueFormatter(custom_temperature);
        rightAxis.setSpaceTop(15f);


        // Modes 3 and 4 give the temperature maximum and minimum. The right axis is padded by 1 on
        // both sides without the 0 floor, since temperatures can be negative.
        String temperature_max = BluetoothHelper.getSQL(DeviceWindSpeed.class, 3, MainTabActivity.device_address);
        String temperature_min = BluetoothHelper.getSQL(DeviceWindSpeed.class, 4, MainTabActivity.device_address);
        float temperature_max_float = 0;
        float temperature_min_float = 0;
        if (temperature_unit.equals("℃")) {
            temperature_max_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(temperature_max)
                    * 10f) / 10));
            temperature_min_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(temperature_min)
                    * 10f) / 10));
        } else if (temperature_unit.equals("℉")) {
            temperature_max_float = Float.valueOf(String.valueOf(Math.floor((Float.valueOf(temperature_max)
                    * 1.8 + 32) * 10) / 10));
            temperature_min_float = Float.valueOf(String.valueOf(Math.floor((Float.valueOf(temperature_min)
                    * 1.8 + 32) * 10) / 10));
        }
        rightAxis.setAxisMaxValue(1f + temperature_max_float);
        rightAxis.setAxisMinValue(temperature_min_float - 1f);



        // All rows for this device in query order; the list index becomes the x index of each
        // entry.
        deviceWindSpeeds = new Select()
                .from(DeviceWindSpeed.class)
                .where(DeviceWindSpeed_Table.device_address.eq(MainTabActivity.device_address))
                .queryList();

        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < deviceWindSpeeds.size(); i++) {
            // Each x label is the HH:mm:ss part of the stored time string.
            xVals.add(deviceWindSpeeds.get(i).time.substring(11, 19));
        }


        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        // Each stored m/s value is converted to the display unit; an unknown unit plots 0.
        for (int i = 0; i < deviceWindSpeeds.size(); i++) {
            float wind_speed_float = 0;
            if (wind_speed_unit.equals("m/s")) {
                wind_speed_float = deviceWindSpeeds.get(i).wind_speed;
            } else if (wind_speed_unit.equals("km/h")) {
                wind_speed_float = Float.valueOf(String.valueOf(Math.floor(deviceWindSpeeds.get(i)
                        .wind_speed * 3.6 * 10) / 10));
            } else if (wind_speed_unit.equals("ft/min")) {
                wind_speed_float = Float.valueOf(String.valueOf(Math.floor(deviceWindSpeeds.get(i)
                        .wind_speed * 196.850)));
            } else if (wind_speed_unit.equals("knots")) {
                wind_speed_float = Float.valueOf(String.valueOf(Math.floor(deviceWindSpeeds.get(i)
                        .wind_speed * 1.943 * 10) / 10));
            } else if (wind_speed_unit.equals("mph")) {
                wind_speed_float = Float.valueOf(String.valueOf(Math.floor(deviceWindSpeeds.get(i)
                        .wind_speed * 2.237 * 10) / 10));
            }
            yVals1.add(new Entry(wind_speed_float, i));
        }
        ArrayList<Entry> yVals2 = new ArrayList<Entry>();
        for (int i = 0; i < deviceWindSpeeds.size(); i++) {
            float temperature_float = 0;
            if (temperature_unit.equals("℃")) {
                temperature_float = deviceWindSpeeds.get(i).temperature;
            } else if (temperature_unit.equals("℉")) {
                temperature_float = Float.valueOf(String.valueOf(Math.floor((deviceWindSpeeds.get(i)
                        .temperature * 1.8 + 32) * 10) / 10));
            }
            yVals2.add(new Entry(temperature_float, i));
        }

        set1 = new LineDataSet(yVals1, "风速");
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
        // Flips the set's current mode: STEPPED becomes LINEAR and any other mode becomes STEPPED.
        set1.setMode(set1.getMode() == LineDataSet.Mode.STEPPED ? LineDataSet.Mode.LINEAR : LineDataSet.Mode
                .STEPPED);

        set2 = new LineDataSet(yVals2, "温度");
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
        set2.setMode(set2.getMode() == LineDataSet.Mode.STEPPED ? LineDataSet.Mode.LINEAR : LineDataSet.Mode
                .STEPPED);


        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1); // add the datasets
        dataSets.add(set2);

        // The x labels and both data sets share the same indices, so each label lines up with one
        // wind point and one temperature point.
        LineData data = new LineData(xVals, dataSets);
        data.setDrawValues(false);
        mChart.setData(data);
        deviceTimeBean = new Select()
                .from(DeviceTimeBean.class)
                .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address))
                .querySingle();
        String log_name_text = deviceTimeBean.report_name;
        File destDir = new File(Environment.getExternalStorageDirectory().getPath() +
                File.separator + "iENV" + File.separator + "DMDocument");
        if (!destDir.exists()) {
            destDir.mkdirs();
            MediaScannerConnection.scanFile(getActivity(), new String[]{destDir.getAbsolutePath()}, null,
                    null);
        }
        // The PNG path and the media scan are recorded only when saving succeeds.
        if (mChart.saveToPath(log_name_text, File.separator + "iENV" + File.separator + "DMDocument")) {
            deviceTimeBean.broken_line_image = Environment.getExternalStorageDirectory().getPath() + File
                    .separator + "iENV" + File.separator + "DMDocument" + File.separator + log_name_text + ".png";
            deviceTimeBean.update();
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(Environment.getExternalStorageDirectory().getPath() + File
                    .separator + "iENV" + File.separator + "DMDocument" + File.separator + log_name_text + ".png");
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            getActivity().sendBroadcast(intent);
        }
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        Log.i("Entry selected", e.toString());
        // Animates over 500 ms to center on the tapped point along the axis its data set depends
        // on.
        mChart.centerViewToAnimated(e.getXIndex(), e.getVal(), mChart.getData().getDataSetByIndex(dataSetIndex)
                .getAxisDependency(), 500);
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    /*
     * 数据库查询的广播
     * */
    private final BroadcastReceiver mHistoryDataUpdateReceiver = new BroadcastReceiver() {
        // Registered in onCreateView with the filter from
        // BluetoothHelper.makeGattUpdateIntentFilter(). It runs on the main thread, so it touches
        // views directly, and several of its actions are sent by this fragment itself.
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Connection changes update the status text. A disconnect also shows the weakest
            // signal icon.
            if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                showConnectStatusTv.setText(getResources().getString(R.string
                        .top_device_connect_status_string));
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                showConnectStatusTv.setText(getResources().getString(R.string
                        .top_device_disconnect_status_string));
                deviceSignalIv.setBackgroundResource(R.mipmap.wifi_signal_top_1);
                //如果设备断开连接，并且正在录制，那么应该停止录制
                if (timer != null && timerTask != null) {
                    stopRecordData();
                }
            } else if (action.equals("com.ulithread.timer.data.adapter.notify.unit.windspeed")) {
                // After a unit change, reloads the newest 1000 rows with the new units.
                realtimeWindSpeedUnit = MainTabActivity.windSpeed_unit;
                realtimeTemperatureUnit = MainTabActivity.temperature_unit;
                deviceWindSpeeds = new Select()
                        .from(DeviceWindSpeed.class)
                        .where(DeviceWindSpeed_Table.device_address.eq(MainTabActivity.device_address))
                        .orderBy(DeviceWindSpeed_Table.time, false)
                        .limit(1000)
                        .queryList();//排序并且确定只查询1000条数据
                dataAdapter = new HistoryDataAdapter(getActivity(), deviceWindSpeeds, realtimeWindSpeedUnit,
                        realtimeTemperatureUnit);
                historyDataRecyclerview.setAdapter(dataAdapter);//设置适配器
                dataAdapter.notifyDataSetChanged();//通知数据源刷新列表
            } else if (action.equals("com.ulithread.timer.data.stop.windspeed")) {
                // Stop branch: brings back the paged list at page 0, re-enables export and start,
                // disables stop, and cancels the sampling timer.
                historyDataRecyclerviewRefresh.setVisibility(View.GONE);
                historyDataRecyclerview.setVisibility(View.VISIBLE);
                page_num = 0;
                deviceWindSpeeds.clear();

                deviceWindSpeeds = new Select()
                        .from(DeviceWindSpeed.class)
                        .where(DeviceWindSpeed_Table.device_address.eq(MainTabActivity.device_address))
                        .orderBy(DeviceWindSpeed_Table.time, false)
                        .limit(1000)
                        .queryList();//排序并且确定只查询1000条数据

                dataAdapter = new HistoryDataAdapter(getActivity(), deviceWindSpeeds, realtimeWindSpeedUnit,
                        realtimeTemperatureUnit);
                historyDataRecyclerview.setAdapter(dataAdapter);//设置适配器
                dataAdapter.notifyDataSetChanged();//通知数据源刷新列表
                fastScroller.attachRecyclerView(historyDataRecyclerview);

                sendBtn.setBackgroundResource(R.drawable.common_button_pressed_shape);
                sendBtn.setTextColor(Color.parseColor("#FFFFFF"));
                startRecordBtn.setEnabled(true);
                startRecordBtn.setBackgroundResource(R.drawable.common_button_pressed_shape);
                startRecordBtn.setTextColor(Color.parseColor("#FFFFFF"));
                stopRecordBtn.setEnabled(false);
                stopRecordBtn.setBackgroundResource(R.drawable.common_button_unpressed_shape);
                stopRecordBtn.setTextColor(Color.parseColor("#999999"));

                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                // Both are null at this point, so numbering restarts at 1 for the next recording.
                if ((timerTask == null) && (timer == null)) {
                    number = 1;
                }
                // Sent by the back key's stop dialog, not by stopRecordData: finish the stop as the
                // stop button does (command 13, end time, chart image, end timer).
                if (!start_record_boolean) {
                    record_boolean = false;
                    stopRecordData();
                }
            } else if (action.equals("com.ulithread.document.name.modify.windspeed")) {
                // Relabels the log name from the stored row after a recording has renamed it.
                deviceTimeBean = new Select()
                        .from(DeviceTimeBean.class)
                        .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address))
                        .querySingle();
                String log_name_text = deviceTimeBean.report_name;
                logNameTv.setText(
                        getResources().getString(R.string
                                .wind_speed_history_report_name_string) + log_name_text);
            } else if (action.equals("com.ulithread.update.unit.create.image.windspeed")) {
                // Rebuilds the chart image when asked and clears the flag that onCreateView
                // checks.
                CreateImageDocument();
                MainTabActivity.update_image = false;
            } else if (action.equals("com.ulithread.timer.data.adapter.notify.realtime.windspeed")) {
                // Inserts the just-saved row at position 0. Below 1000 rows it only adds; at
                // exactly 1000 it first removes the last position; above 1000 it adds nothing. The
                // adapter is set again after each insert.
                if (record_boolean) {
                    if (deviceWindSpeeds.size() < 1000) {
                        dataAdapter.addDeviceWindSpeedItem(0, deviceWindSpeed);
                        historyDataRecyclerviewRefresh.setAdapter(dataAdapter);//设置适配器
                    } else if (deviceWindSpeeds.size() <= 1000) {
                        dataAdapter.removeDeviceWindSpeedItem((deviceWindSpeeds.size() - 1));
                        dataAdapter.addDeviceWindSpeedItem(0, deviceWindSpeed);
                        historyDataRecyclerviewRefresh.setAdapter(dataAdapter);//设置适配器
                    }
                }
            }
        }
    };
}
