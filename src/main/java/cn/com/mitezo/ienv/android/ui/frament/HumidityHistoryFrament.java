/*
 * Runs a recording screen for a humidity and temperature meter, keyed by the device address held
 * in MainTabActivity. When idle, it pages through the device's stored readings. During a
 * recording, a Timer copies the latest values from EventBus events into the database at the
 * configured interval and pushes each new row onto a live list. Recording stops on the stop
 * button, after the configured duration, at 40000 rows or on disconnect, and stopping redraws a
 * chart image. After that the user can export PDF, CSV or PNG files and mail them. The steps
 * coordinate through the shared flags start_record_boolean and humidity_record_boolean, the
 * per-device DeviceTimeBean row, and broadcasts that this fragment sends to its own receiver.
 * onCreateView registers that receiver and EventBus, and onDestroyView releases both.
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
import cn.com.mitezo.ienv.android.db.DeviceTimeBean;
import cn.com.mitezo.ienv.android.db.DeviceTimeBean_Table;
import cn.com.mitezo.ienv.android.db.HumidityMeter;
import cn.com.mitezo.ienv.android.db.HumidityMeter_Table;
import cn.com.mitezo.ienv.android.db.HumiditySetting;
import cn.com.mitezo.ienv.android.ui.act.MainTabActivity;
import cn.com.mitezo.ienv.android.ui.adapter.HumidityHistoryDataAdapter;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Title: HumidityHistoryFrament
 * @Description: 该类中进行湿度表功能的管理
 */
public class HumidityHistoryFrament extends Fragment implements
        OnChartValueSelectedListener {

    private static final String TAG = HumidityHistoryFrament.class
            .getSimpleName();

    /**
     * 温湿度设置表实例
     */
    private HumiditySetting humiditySetting;

    /**
     * 用于延时任务的Handler
     */
    private Handler mHandler;

    /**
     * 进行计时
     */
    private Timer timer;

    /**
     * 进行计时
     */
    private TimerTask timerTask;

    /**
     * 进行计时
     */
    private TimerTask delay_timerTask;

    /**
     * 进行计时
     */
    private Timer delay_timer;

    /**
     * 是否未处于记录状态
     */
    private boolean start_record_boolean = true;

    /**
     * 记录数据的序号
     */
    private int number = 1;

    /**
     * 从事件中接收到的当前湿度值
     */
    private String windSpeed_text = "";

    /**
     * 从事件中接收到的当前温度值
     */
    private String temperature_text = "";

    /**
     * 从事件中接收到的默认湿度值
     */
    private String windSpeed_defaultData;

    /**
     * 从事件中接收到的默认温度值
     */
    private String temperature_defaultData;

    /**
     * 从事件中接收到的当前湿度单位值
     */
    private String windSpeedUnit_text;

    /**
     * 从事件中接收到的当前温度单位值
     */
    private String temperatureUnit_text;

    /**
     * 湿度表数据库表实例
     */
    private HumidityMeter deviceHumidity = null;

    /**
     * 展示历史湿度数据的Adapter
     */
    private HumidityHistoryDataAdapter dataAdapter;

    /**
     * 接收当前发送的类型，默认值为0，1为发送pdf文档，2发送excel文档,3,发送pdf文档和excel文档,4为PNG
     */
    private int send_type = 0;

    /**
     * 湿度表折线图实例
     */
    private LineChart mChart;
    /**
     * 保存共享参数
     */
    private SharedPreferences sharedPreferences;

    /**
     * 记录湿度数据
     */
    private List<HumidityMeter> deviceHumiditys;

    /**
     * 设备记录时间及报表信息实体
     */
    private DeviceTimeBean deviceTimeBean;

    /**
     * 分页查询时使用到的当前页码
     */
    private int page_num = 0;

    /**
     * 分页查询时使用到的页面每页显示条数
     */
    private int page_size = 1000;

    /**
     * 是否正在记录湿度数据
     */
    private boolean humidity_record_boolean = false;

    /**
     * 选择导出文档类型的弹出框
     */
    private Dialog create_document_dialog;

    /**
     * 正在生成文档的弹出框
     */
    private Dialog create_document_loading_dialog;

    /**
     * 提示文档保存位置并发送邮件的弹出框
     */
    private Dialog document_location_tip_dialog;

    /**
     * 温度报警限制线
     */
    private LimitLine ll1, ll2;

    /**
     * 湿度报警限制线
     */
    private LimitLine ll3, ll4;

    /**
     * 展示历史湿度数据的recycleview控件
     */
    @Bind(R.id.history_data_recyclerview)
    YRecycleview historyDataRecyclerview;

    /**
     * 展示历史湿度数据的recycleview控件,只用于上滑展示
     */
    @Bind(R.id.history_data_recyclerview_refresh)
    RecyclerView historyDataRecyclerviewRefresh;

    /**
     * Shows connected or disconnected text. onCreateView sets it from the service state, and the
     * receiver updates it on the GATT connect and disconnect actions.
     */
    @Bind(R.id.show_connect_status_tv)
    TextView showConnectStatusTv;

    /**
     * 湿度和温度曲线数据集
     */
    LineDataSet set1, set2;

    /**
     * Y轴
     */
    private YAxis leftAxis;

    /**
     * Y轴
     */
    private YAxis rightAxis;

     /**
     * 用于查看历史数据的快速滑块
     */
    @Bind(R.id.fast_scroller)
    RecyclerFastScroller fastScroller;

    /**
     * 展示设备名称TextView控件
     */
    @Bind(R.id.device_type_name_tv)
    TextView deviceTypeNameTv;

    /**
     * 展示日志名称TextView控件
     */
    @Bind(R.id.log_name_tv)
    TextView logNameTv;

    /**
     * 当前设备信号强度图标,1代表强,4代表最弱
     */
    @Bind(R.id.device_signal_iv)
    ImageView deviceSignalIv;

    /**
     * 记录数据提示ImageView控件
     */
    @Bind(R.id.record_data_tip_iv)
    ImageView recordDataTipIv;

    /**
     * 开始记录数据的Button控件
     */
    @Bind(R.id.start_record_btn)
    Button startRecordBtn;

    /**
     * 停止记录数据的Button控件
     */
    @Bind(R.id.stop_record_btn)
    Button stopRecordBtn;

    /**
     * 生成文档的Button控件
     */
    @Bind(R.id.send_btn)
    Button sendBtn;

    /**
     * 当前湿度表布局
     */
    private View view;

    /**
     * 湿度单位
     */
    private String windSpeedUnit;

    /**
     * 温度单位
     */
    private String temperatureUnit;

    /**
     * 创建实例
     */
    public static HumidityHistoryFrament newInstance() {
        // Takes no arguments. All later state comes from MainTabActivity's static fields, the
        // database and the shared preferences read in onCreateView.
        return new HumidityHistoryFrament();
    }

    /**
     * Order matters here. The settings and DeviceTimeBean rows are loaded or created, then the
     * display units are settled, and only then does InitViews build the list adapter with those
     * units. The receiver is registered before the unit-change image broadcast is sent so that it
     * can receive it. Next come EventBus registration, connection text, the report name, button
     * states, the two reusable dialogs and the chart setup. Nothing here starts a recording.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_humidity_history, null);
        // Binding must come before any use of the annotated fields below. ButterKnife.unbind in
        // onDestroyView reverses it.
        ButterKnife.bind(this, view);
        recordDataTipIv.setVisibility(View.GONE);
        mHandler = new Handler();
        // 获取SQLITE中保存的温湿度单位
        humiditySetting = new Select().from(HumiditySetting.class)
                .querySingle();
        // Each device address has its own DeviceTimeBean row, which holds the report name, start
        // and end times and chart image path for that device's recording.
        deviceTimeBean = new Select().from(DeviceTimeBean.class)
                .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
        // On first use, a settings row with default units, alarm limits and a 23:59:59 duration is
        // inserted. It is queried without a device filter, so one row serves every device.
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

        // Empty strings mark an unset start time, end time, report name and image path. Later code
        // tests for "" rather than null, so the insert keeps these fields non-null.
        if (deviceTimeBean == null) {
            deviceTimeBean = new DeviceTimeBean();
            deviceTimeBean.device_address = MainTabActivity.device_address;
            deviceTimeBean.start_time = "";
            deviceTimeBean.pdf_end_time = "";
            deviceTimeBean.report_name = "";
            deviceTimeBean.broken_line_image = "";
            deviceTimeBean.insert();
        }

        // With a live Bluetooth service, the units last reported through MainTabActivity take
        // precedence. A stored unit is overwritten only when it is non-empty and differs from
        // them. The display units then always come from MainTabActivity, whatever was stored.
        if (MainTabActivity.mBluetoothLeService != null) {
            if (humiditySetting.humidity_unit != null
                    && !humiditySetting.humidity_unit.equals("")
                    && !humiditySetting.humidity_unit
                    .equals(MainTabActivity.humidity_unit)) {
                humiditySetting.humidity_unit = MainTabActivity.humidity_unit;
                humiditySetting.update();
            }
            if (!humiditySetting.temperature_unit.equals("")
                    && !humiditySetting.temperature_unit
                    .equals(MainTabActivity.temperature_unit)) {
                humiditySetting.temperature_unit = MainTabActivity.temperature_unit;
                humiditySetting.update();
            }
            // windSpeedUnit and temperatureUnit must be assigned before InitViews, which hands
            // them to HumidityHistoryDataAdapter.
            windSpeedUnit = MainTabActivity.humidity_unit;
            temperatureUnit = MainTabActivity.temperature_unit;
        } else {
            // Without a service, the stored units are used. An empty stored value falls back to
            // %RH or ℃, the same defaults the settings row is created with.
            if (!humiditySetting.humidity_unit.equals("")) {
                windSpeedUnit = humiditySetting.humidity_unit;
            } else {
                windSpeedUnit = "%RH";
            }
            if (!humiditySetting.temperature_unit.equals("")) {
                temperatureUnit = humiditySetting.temperature_unit;
            } else {
                temperatureUnit = "℃";
            }
        }

        // 初始化控件
        InitViews();

        // 注册监听事件
        getActivity().registerReceiver(mHistoryDataUpdateReceiver,
                BluetoothHelper.makeGattUpdateIntentFilter());

        // When update_image is set, the receiver registered above redraws the chart image for the
        // new units and clears the flag. Broadcast delivery happens later on the main thread,
        // after this method has returned, so mChart is assigned by then.
        if (MainTabActivity.update_image) {
            // 用户修改了单位,重新生成曲线图片
            Intent image_intent = new Intent(
                  "com.ulithread.update.unit.create.image.humidity");
            getActivity().sendBroadcast(image_intent);
        }
        // 注册事件
        EventBus.getDefault().register(this);
        // 显示设备连接状态
        if (MainTabActivity.mBluetoothLeService != null) {
            // The status text is set only when the service exists. Without a service, it keeps the
            // text from the layout.
            boolean connected = MainTabActivity.mBluetoothLeService
                    .getConnectionState();
            if (connected) {
                showConnectStatusTv.setText(getResources().getString(
                        R.string.top_device_connect_status_string));
            } else {
                showConnectStatusTv.setText(getResources().getString(
                        R.string.top_device_disconnect_status_string));
            }
        }
        // Read again after a possible insert above, so report_name comes from the stored row,
        // which the branch below may update.
        deviceTimeBean = new Select().from(DeviceTimeBean.class)
                .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
        String log_name_text = deviceTimeBean.report_name;
        // A missing report name is built as the device name followed by a yyyyMMddHHmmss stamp and
        // then saved to the row. For example, an 8-byte device name plus 14 digits gives 22 UTF-8
        // bytes, which is over 21, so BluetoothHelper.getByteStr shortens it with bounds 0 and 21.
        if (log_name_text.equals("")) {
            // 获取当前日期
            Date now = new Date();
            // 格式化日期
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyyMMddHHmmss");
            String time = dateFormat.format(now);
            SharedPreferences deviceName_sharedPreferences = getActivity().getSharedPreferences("device_name",
                    Context.MODE_PRIVATE);
            String device_name = deviceName_sharedPreferences.getString(
                    "device_name", "");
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
            logNameTv.setText(getResources().getString(
                    R.string.humidity_history_report_name_string)
                    + new_log_name);
        } else {
            logNameTv.setText(getResources().getString(
                    R.string.humidity_history_report_name_string)
                    + log_name_text);
        }
        // Without a Bluetooth service a recording cannot begin, so the start button is disabled
        // and greyed. The start dialog's OK handler calls the service without a null check and
        // relies on this.
        if (MainTabActivity.mBluetoothLeService == null) {
            startRecordBtn.setEnabled(false);
            startRecordBtn
                    .setBackgroundResource(R.drawable.common_button_unpressed_shape);
            startRecordBtn.setTextColor(Color.parseColor("#999999"));
        }
        // Stop stays disabled until the start dialog's OK handler begins a recording. The stop
        // receiver disables it again.
        stopRecordBtn.setEnabled(false);
        stopRecordBtn
                .setBackgroundResource(R.drawable.common_button_unpressed_shape);
        stopRecordBtn.setTextColor(Color.parseColor("#999999"));
        // 读取共享参数
        sharedPreferences = getActivity().getSharedPreferences("device_name",
                Context.MODE_PRIVATE);
        // The same "device_name" preference feeds the report name above and the title here. An
        // absent value gives an empty string.
        String device_name = sharedPreferences.getString("device_name", "");
        // 设置设备名称
        deviceTypeNameTv.setText(device_name);

        // 提示文档保存位置并发送的弹出框
        document_location_tip_dialog = new Dialog(getActivity(),
                R.style.MyDialog);
        // Built once and reused after every export. ButtonListener shows it once the files are
        // written, and its OK button attaches the files chosen by send_type.
        document_location_tip_dialog
                .setContentView(R.layout.start_new_record_dialog_layout);
        TextView tip_text_tv = (TextView) document_location_tip_dialog
                .findViewById(R.id.tip_text_tv);
        tip_text_tv.setText(getResources().getString(
                R.string.common_history_dialog_email_save_document_location_string));
        Button ok_btn = (Button) document_location_tip_dialog
                .findViewById(R.id.ok_btn);
        ok_btn.setText(getResources().getString(
                R.string.common_history_dialog_email_send_string));
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                document_location_tip_dialog.cancel();
                Intent intent = new Intent(
                        Intent.ACTION_SEND_MULTIPLE);
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                ArrayList<Uri> imageUris = new ArrayList<Uri>();
                deviceTimeBean = new Select().from(DeviceTimeBean.class)
                        .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
                String log_name_text = deviceTimeBean.report_name;
                // Reads report_name fresh, because a new recording may have renamed it after the
                // dialog was built. For a report named R in the document folder on external
                // storage, type 1 attaches R.pdf, type 2 attaches R.csv, type 3 attaches both and
                // type 4 attaches R.png.
                if (send_type == 1) {
                    File file_pdf = new File(Environment.getExternalStorageDirectory()
                            .getPath() + File.separator + "iENV"
                            + File.separator + "DMDocument"
                            + File.separator + log_name_text + ".pdf");
                    imageUris.add(Uri.fromFile(file_pdf));
                } else if (send_type == 2) {
                    File file_csv = new File(Environment.getExternalStorageDirectory()
                            .getPath() + File.separator + "iENV"
                            + File.separator + "DMDocument"
                            + File.separator + log_name_text + ".csv");
                    imageUris.add(Uri.fromFile(file_csv));
                } else if (send_type == 3) {
                    File file_pdf = new File(Environment.getExternalStorageDirectory()
                            .getPath() + File.separator + "iENV"
                            + File.separator + "DMDocument"
                            + File.separator + log_name_text + ".pdf");
                    File file_csv = new File(Environment.getExternalStorageDirectory()
                            .getPath() + File.separator + "iENV"
                            + File.separator + "DMDocument"
                            + File.separator + log_name_text + ".csv");
                    imageUris.add(Uri.fromFile(file_pdf));
                    imageUris.add(Uri.fromFile(file_csv));

                } else if (send_type == 4) {
                    File file_image = new File(Environment.getExternalStorageDirectory()
                            .getPath() + File.separator + "iENV"
                            + File.separator + "DMDocument"
                            + File.separator + log_name_text + ".png");
                    imageUris.add(Uri.fromFile(file_image));
                }
                // Resetting to 0 means a later OK without a new export choice sends an empty
                // attachment list, because no branch above matches 0.
                send_type = 0;
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                // This second setType replaces the message/rfc822 type set above, so the chooser
                // matches handlers of ACTION_SEND_MULTIPLE for any type.
                intent.setType("*/*");
                getActivity().startActivity(
                        Intent.createChooser(intent, "Choose Email Client"));
            }
        });
        Button cancel_btn = (Button) document_location_tip_dialog
                .findViewById(R.id.cancel_btn);
        cancel_btn.setText(getResources().getString(
                R.string.common_history_dialog_email_cancel_string));
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                document_location_tip_dialog.cancel();
            }
        });

        // 初始化正在进行文档生成的弹出框
        create_document_loading_dialog = new Dialog(getActivity(),
                R.style.MyDialog);
        // Created once. ButtonListener shows it during an export and cancels it before showing the
        // location tip.
        create_document_loading_dialog
                .setContentView(R.layout.create_document_loading_dialog_layout);

        // The chart is only configured here. CreateImageDocument gives it data and saves it as an
        // image, and touches on it reach onValueSelected because this fragment is its listener.
        mChart = (LineChart) view.findViewById(R.id.chart);
        mChart.setOnChartValueSelectedListener(this);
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
        // 启用双指缩放,同时缩放X轴和Y轴
        mChart.setPinchZoom(true);
        mChart.setBackgroundColor(Color.parseColor("#FFFFFF"));

        return view;
    }

    /**
     * 该方法主要用于接收PostDataEvent传递过来的数据进行实时更新
     */
    public void onEventMainThread(PostDataEvent event) {
        // EventBus delivers these events on the main thread. The _text values and units are used
        // only by onHiddenChanged. The _defaultData values are what AddDataToDataBase stores, and
        // the sampling timer skips ticks while either one is still null. Other message types are
        // ignored.
        if (event.getMsgType().equals("temperature")) {
            // 获取从蓝牙模块传递过来的数据
            temperature_text = event.getMsg();
            temperature_defaultData = event.getmDefaultData();
            temperatureUnit_text = event.getUnit();
        } else if (event.getMsgType().equals("humidity")) {
            // 接收到湿度数据
            windSpeed_text = event.getMsg();
            windSpeed_defaultData = event.getmDefaultData();
            windSpeedUnit_text = event.getUnit();
        }
    }

    /**
     * 根据RSSI值的变化设置信号显示状态
     */
    public void onEventMainThread(RssiEvent event) {
        // Intensity 1 selects wifi_signal_top_4 and 4 selects wifi_signal_top_1, so the icon
        // numbering runs opposite to the intensity. Any other value leaves the icon unchanged, and
        // the disconnect receiver sets wifi_signal_top_1.
        if (event.getRssiIntensity() == 1) {
            deviceSignalIv
                    .setBackgroundResource(R.mipmap.wifi_signal_top_4);
        } else if (event.getRssiIntensity() == 2) {
            deviceSignalIv
                    .setBackgroundResource(R.mipmap.wifi_signal_top_3);
        } else if (event.getRssiIntensity() == 3) {
            deviceSignalIv
                    .setBackgroundResource(R.mipmap.wifi_signal_top_2);
        } else if (event.getRssiIntensity() == 4) {
            deviceSignalIv
                    .setBackgroundResource(R.mipmap.wifi_signal_top_1);
        }
    }

    /**
     * 初始化控件
     */
    private void InitViews() {

        // 显示历史数据列表
        historyDataRecyclerviewRefresh.setVisibility(View.GONE);
        // Two lists share the screen. historyDataRecyclerview pages through stored rows while
        // idle, and historyDataRecyclerviewRefresh shows live rows during a recording. The start
        // dialog and the stop receiver swap their visibility.
        historyDataRecyclerview.setVisibility(View.VISIBLE);

        // 获取设备地址
        String address = MainTabActivity.device_address;
        deviceHumiditys = new ArrayList<HumidityMeter>();
        // First page: the newest page_size rows for this device. Time strings in yyyy/MM/dd
        // HH:mm:ss:SSS form are zero-padded, so sorting them descending as text also sorts them
        // newest first.
        deviceHumiditys = new Select().from(HumidityMeter.class)
                .where(HumidityMeter_Table.device_address.eq(address))
                .orderBy(
                        HumidityMeter_Table.time,
                        false).limit(page_size).queryList();

        // The adapter gets the display units so that rows stored in %RH and ℃ can be shown in the
        // current units.
        dataAdapter = new HumidityHistoryDataAdapter(getActivity(), deviceHumiditys,
                windSpeedUnit, temperatureUnit);
        historyDataRecyclerview.setLayoutManager(new LinearLayoutManager(
                getActivity()));
        // A list keeps its decorations across adapters and pages, so each list gets its divider
        // here, once.
        historyDataRecyclerview.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, 1, Color
                .parseColor("#9A9A9A")));
        historyDataRecyclerviewRefresh.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, 1, Color
                .parseColor("#9A9A9A")));
        historyDataRecyclerview.setAdapter(dataAdapter);
        // Pull-to-refresh moves to newer rows by decreasing page_num, and load-more moves to older
        // rows by increasing it. Both rebuild the adapter from a fresh query, and both end the
        // spinner after one second.
        historyDataRecyclerview
                .setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
                    // 实现刷新
                    @Override
                    public void onRefresh() {
                        // 如果后退数据，就实现分页
                        if (page_num != 0) {
                            // The query keeps rows with data_number below count - page_num *
                            // page_size + 1. With 2500 rows, going back to page 0 selects numbers
                            // up to 2500, and the newest 1000 are 2500 down to 1501.
                            // AddDataToDataBase assigns these numbers in time order.
                            --page_num;
                            String address = MainTabActivity.device_address;
                            // 获取当前表的总记录数
                            String record_count = BluetoothHelper.getSQL(
                                    HumidityMeter.class,
                                    5,
                                    address);
                            // 进行分页逻辑
                            deviceHumiditys = new Select()
                                    .from(HumidityMeter.class)
                                    .where(HumidityMeter_Table.device_address.eq(address), HumidityMeter_Table.data_number.lessThan(Integer
                                            .valueOf(record_count)
                                            - (page_num)
                                            * page_size + 1))
                                    .orderBy(
                                            HumidityMeter_Table.time,
                                            false).limit(page_size).queryList();
                            // A new adapter and layout manager are installed for each page, so the
                            // list starts again at its top.
                            dataAdapter = new HumidityHistoryDataAdapter(
                                    getActivity(), deviceHumiditys, windSpeedUnit,
                                    temperatureUnit);
                            historyDataRecyclerview
                                    .setLayoutManager(new LinearLayoutManager(
                                            getActivity()));
                            historyDataRecyclerview.setAdapter(dataAdapter);
                            dataAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(
                                    getActivity(),
                                    getResources()
                                            .getString(
                                                    R.string.common_history_front_string),
                                    Toast.LENGTH_SHORT).show();
                        }
                        // Runs on both branches, so the refresh indicator stops one second later
                        // whether or not a page changed.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                //更新数据后调用此方法结束刷新
                                historyDataRecyclerview
                                        .setReFreshComplete();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onLoadMore() {
                        String address =MainTabActivity.device_address;
                        // 获取当前表的总记录数
                        String record_count = BluetoothHelper.getSQL(
                                HumidityMeter.class,
                               5,
                                address);
                        // Works out the page count by rounding up. With 2500 rows, 2500 % 1000 =
                        // 500, so (2500 - 500) / 1000 + 1 = 3 pages. With 3000 rows it is exactly
                        // 3. The division is done in int before being stored in the double.
                        double page_total = 0;
                        if (Integer.valueOf(record_count)
                                % page_size != 0) {
                            page_total = (Integer
                                    .valueOf(record_count) - Integer
                                    .valueOf(record_count)
                                    % page_size)
                                    / page_size + 1;
                        } else {
                            page_total = Integer
                                    .valueOf(record_count)
                                    / page_size;
                        }
                        // The last index is page_total - 1. With 3 pages, page_num can move to 1
                        // and then 2, where the query keeps numbers below 501, which are the
                        // oldest 500 rows. With 0 rows, page_total is 0, so the end-of-data toast
                        // shows.
                        if (page_num < page_total - 1) {
                            page_num++;
                            // 进行分页查询逻辑
                            deviceHumiditys = new Select()
                                    .from(HumidityMeter.class)
                                    .where(HumidityMeter_Table.device_address.eq(address), HumidityMeter_Table.data_number.lessThan(Integer
                                            .valueOf(record_count)
                                            - (page_num)
                                            * page_size + 1))
                                    .orderBy(
                                            HumidityMeter_Table.time,
                                            false)
                                    .limit(page_size).queryList();
                            dataAdapter = new HumidityHistoryDataAdapter(
                                    getActivity(), deviceHumiditys, windSpeedUnit,
                                    temperatureUnit);
                            historyDataRecyclerview
                                    .setLayoutManager(new LinearLayoutManager(
                                            getActivity()));
                            historyDataRecyclerview.setAdapter(dataAdapter);
                            dataAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(
                                    getActivity(),
                                    getResources()
                                            .getString(
                                                    R.string.common_history_last_string),
                                    Toast.LENGTH_SHORT).show();
                        }
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                //更新数据后调用此方法结束刷新
                                historyDataRecyclerview
                                        .setloadMoreComplete();
                            }
                        }, 1000);
                    }
                });
        // The fast scroller starts on the paged list. The start dialog moves it to the live list
        // and the stop receiver moves it back.
        fastScroller.attachRecyclerView(historyDataRecyclerview);
    }

    /**
     * 页面隐藏时将当前测量值和单位保存到MainTabActivity.humidity
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Every show or hide re-allows sensor rotation. On hide, once both readings have arrived,
        // the latest values are written to MainTabActivity.humidity as floats, with over-range and
        // under-range markers turned into fixed numbers.
        super.onHiddenChanged(hidden);
        // 允许横竖屏切换
        getActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        if (hidden) {
            // 如果已接收到湿度和温度值
            if (!windSpeed_text.equals("") && !temperature_text.equals("")) {
                // Humidity "OL" becomes 100.1 and "-OL" becomes 0. Any other text must parse as a
                // float, or Float.valueOf throws NumberFormatException.
                if (windSpeed_text.equals("OL")) {
                    MainTabActivity.humidity.setHumidity_float((float) 100.1);
                } else if(windSpeed_text.equals("-OL")) {
                    MainTabActivity.humidity.setHumidity_float((float) 0);
                } else {
                    float windSpeed_float = Float.valueOf(windSpeed_text);
                    MainTabActivity.humidity.setHumidity_float(windSpeed_float);
                }
                if (temperature_text.equals("OL")) {
                    float temperature_value = 0;
                    // The ℉ value comes from the ℃ limit, floored to one decimal: (60.1 * 1.8 +
                    // 32) * 10 = 1401.8, which floors to 1401, giving 140.1. A unit that is
                    // neither ℃ nor ℉ leaves 0.
                    if (temperatureUnit_text.equals("℃")) {
                        temperature_value = (float) 60.1;
                    } else if (temperatureUnit_text.equals("℉")) {
                        temperature_value = Float
                                .valueOf(String
                                        .valueOf(Math
                                                .floor((60.1 * 1.8 + 32) * 10) / 10));
                    }
                    MainTabActivity.humidity.setTemperature_float(temperature_value);
                } else if (temperature_text.equals("-OL")) {
                    float temperature_value = 0;
                    // Under range works the same way: -20.1 ℃, or (-20.1 * 1.8 + 32) * 10 = -41.8,
                    // which floors to -42, giving -4.2 ℉.
                    if (temperatureUnit_text.equals("℃")) {
                        temperature_value = (float) -20.1;
                    } else if (temperatureUnit_text.equals("℉")) {
                        temperature_value = Float
                                .valueOf(String
                                        .valueOf(Math
                                                .floor((-20.1 * 1.8 + 32) * 10) / 10));
                    }
                    MainTabActivity.humidity.setTemperature_float(temperature_value);
                } else {
                    float temperature_float = Float.valueOf(temperature_text);
                    MainTabActivity.humidity.setTemperature_float(temperature_float);
                }
                // The units stored are those from the last events, which may differ from
                // windSpeedUnit and temperatureUnit used by the list.
                MainTabActivity.humidity.setHumidity_unit(windSpeedUnit_text);
                MainTabActivity.humidity.setTemperature_unit(temperatureUnit_text);
            }
        }
    }

    /**
     * 控件解绑
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ButterKnife fields are cleared, and the EventBus subscription and the receiver
        // registered in onCreateView are released. Running timers are cancelled.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (delay_timer != null) {
            delay_timer.cancel();
            delay_timer = null;
        }
        // Drops stop and dialog Runnables still queued on mHandler, so they do not run against
        // unbound views after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (mHistoryDataUpdateReceiver != null)
            getActivity().unregisterReceiver(mHistoryDataUpdateReceiver);
    }

    /**
     * 监听事件
     */
    @OnClick({R.id.start_record_btn, R.id.stop_record_btn,
            R.id.send_btn})
    public void onClick(View view) {
        // Dispatches on view id for the three bound buttons. Start and stop each open a
        // confirmation dialog, and send opens the export choices only while no recording is
        // running.
        switch (view.getId()) {
            // 开始记录测试数据按钮
            case R.id.start_record_btn:
                // 弹出开始记录的确认框
                final Dialog dialog = new Dialog(getActivity(),
                        R.style.MyDialog);
                dialog.setContentView(R.layout.start_new_record_dialog_layout);
                TextView tip_text_tv = (TextView) dialog
                        .findViewById(R.id.tip_text_tv);
                tip_text_tv
                        .setText(getResources()
                                .getString(
                                        R.string.common_history_dialog_start_record_tip_string));
                Button ok_btn = (Button) dialog.findViewById(R.id.ok_btn);
                ok_btn.setText(getResources().getString(
                        R.string.common_history_dialog_start_record_ok_string));
                ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mBluetoothLeService is dereferenced without a check. onCreateView keeps
                        // the start button disabled when it is null.
                        boolean connected = MainTabActivity.mBluetoothLeService
                                .getConnectionState();
                        if (connected) {
                            // 当前设备已连接,关闭dialog
                            dialog.cancel();
                            // Re-read on each confirmation, so changes made on the settings screen
                            // since onCreateView apply to this recording's duration, interval and
                            // alarm lines.
                            humiditySetting = new Select().from(
                                    HumiditySetting.class).querySingle();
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
                            deviceTimeBean = new Select().from(DeviceTimeBean.class)
                                    .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
                            if (deviceTimeBean == null) {
                                deviceTimeBean = new DeviceTimeBean();
                                deviceTimeBean.device_address = MainTabActivity.device_address;
                                deviceTimeBean.start_time = "";
                                deviceTimeBean.pdf_end_time = "";
                                deviceTimeBean.report_name = "";
                                deviceTimeBean.broken_line_image = "";
                                deviceTimeBean.insert();
                            }

                            // The stored end_time is read as a fixed "HH:mm:ss" length of
                            // recording, not a clock time. Characters 0-1, 3-4 and 6 onward become
                            // hours, minutes and seconds, and the total is in milliseconds. The
                            // default "23:59:59" gives (82800 + 3540 + 59) * 1000 = 86,399,000 ms.
                            // "00:00:00" gives 0 and falls through to the time error toast.
                            String end_time = humiditySetting.end_time;
                            int hour = Integer.valueOf(end_time.substring(0,
                                    2))
                                    * 60
                                    * 60;
                            int minute = Integer.valueOf(end_time.substring(3,
                                    5))
                                    * 60;
                            int seconds = Integer.valueOf(end_time
                                    .substring(6));
                            int total_millis = (hour + minute + seconds) * 1000;
                            if (total_millis > 0) {
                                // From here, the realtime branch of the receiver prepends each new
                                // row to the live list. Clearing this flag stops that.
                                humidity_record_boolean = true;
                                startRecordBtn.setEnabled(false);
                                startRecordBtn
                                        .setBackgroundResource(R.drawable.common_button_unpressed_shape);
                                startRecordBtn.setTextColor(Color
                                        .parseColor("#999999"));
                                stopRecordBtn.setEnabled(true);
                                stopRecordBtn
                                        .setBackgroundResource(R.drawable.common_button_pressed_shape);
                                stopRecordBtn
                                        .setTextColor(Color.parseColor("#FFFFFF"));
                                // Only one recording is kept per device. Its previous rows, PDF
                                // and CSV are deleted before the new report name is chosen, while
                                // the old name is still stored.
                                BluetoothHelper.deleteAllDataByAddress(HumidityMeter.class, MainTabActivity.device_address);
                                // 获取报表名称,删除旧的PDF文档
                                deviceTimeBean = new Select()
                                        .from(DeviceTimeBean.class)
                                        .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address))
                                        .querySingle();
                                String pdf_csv_name = deviceTimeBean.report_name;
                                if (!pdf_csv_name.equals("")) {
                                    File file = new File(Environment.getExternalStorageDirectory()
                                            .getPath() + File.separator + "iENV"
                                            + File.separator + "DMDocument"
                                            + File.separator + pdf_csv_name + ".pdf");
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }

                                // 删除CSV文档
                                if (!pdf_csv_name.equals("")) {
                                    File file = new File(Environment.getExternalStorageDirectory()
                                            .getPath() + File.separator + "iENV"
                                            + File.separator + "DMDocument"
                                            + File.separator + pdf_csv_name + ".csv");
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }

                                // 获取当前日期
                                Date now = new Date();
                                // 格式化日期
                                SimpleDateFormat dateFormat = new SimpleDateFormat(
                                        "yyyyMMddHHmmss");
                                // The new report name is built the same way as in onCreateView:
                                // the device name plus a yyyyMMddHHmmss stamp, cut to 21 UTF-8
                                // bytes by getByteStr.
                                String time = dateFormat.format(now);
                                // 获取设备名称
                                String device_name = getActivity()
                                        .getSharedPreferences("device_name",
                                                Context.MODE_PRIVATE)
                                        .getString("device_name", "");
                                String new_log_name = device_name + time;
                                try {
                                    if (new_log_name.getBytes("utf-8").length > 21) {
                                        new_log_name = BluetoothHelper.getByteStr(new_log_name, 0, 21);
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }

                                logNameTv.setText(getResources().getString(
                                        R.string.humidity_history_report_name_string)
                                        + new_log_name);
                                deviceTimeBean.report_name = new_log_name;
                                deviceTimeBean.update();

                                // The receiver reloads the row and sets logNameTv, repeating the
                                // text set just above from the stored value.
                                Intent modify_document_name_intent = new Intent(
                                        "com.ulithread.document.name.modify.humidity");
                                getActivity().sendBroadcast(
                                        modify_document_name_intent);
                                // Auto-stop after the configured duration.
                                // humidity_record_boolean is cleared before stopRecordData
                                // so the realtime receiver stops prepending rows. The stop and
                                // the Toast are posted to the main thread through mHandler.
                                delay_timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        humidity_record_boolean=false;
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                stopRecordData();
                                                Toast.makeText(
                                                        getActivity(),
                                                        getResources()
                                                                .getString(
                                                                        R.string.common_history_setting_time_up_string),
                                                        Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        });
                                    }
                                };
                                // A separate Timer fires once after total_millis. With the default
                                // "23:59:59", that is 86,399,000 ms. stopRecordData cancels it
                                // when the recording ends sooner.
                                delay_timer = new Timer();
                                delay_timer.schedule(delay_timerTask,
                                        total_millis);
                                // 获取记录时间间隔，设置定时器
                                String record_frequency_text = humiditySetting.record_frequency;
                                // getRecordDataFrequency turns the stored frequency text into the
                                // millisecond period that the sampling Timer uses below.
                                int record_frequency_time = BluetoothHelper
                                        .getRecordDataFrequency(record_frequency_text);
                                // Start and end times share the "yyyyMMdd HH:mm:ss" form, and
                                // stopRecordData writes the matching pdf_end_time.
                                deviceTimeBean.start_time = new SimpleDateFormat(
                                        "yyyyMMdd HH:mm:ss", Locale.ENGLISH)
                                        .format(new Date());
                                deviceTimeBean.update();

                                // 启动记录
                                MainTabActivity.mBluetoothLeService
                                        .writeNoteDataCharacteristic(12);
                                // 标记记录开关已打开
                                MyApplication.light_switch = true;
                                // 记录期间发送按钮置灰
                                sendBtn.setBackgroundResource(R.drawable.common_button_unpressed_shape);
                                sendBtn.setTextColor(Color.parseColor("#999999"));

                                // While false, the send button only toasts, and stopRecordData
                                // writes command 13 to the device. stopRecordData sets it back to
                                // true.
                                start_record_boolean = false;

                                // 表示开始数据记录
                                historyDataRecyclerviewRefresh.setVisibility(View.VISIBLE);
                                historyDataRecyclerview.setVisibility(View.GONE);

                                // The live list starts empty. The realtime receiver fills it from
                                // the top with each row that AddDataToDataBase saves.
                                deviceHumiditys.clear();
                                // 进行适配器重写
                                dataAdapter = new HumidityHistoryDataAdapter(getActivity(),
                                        deviceHumiditys, windSpeedUnit, temperatureUnit);
                                historyDataRecyclerviewRefresh.setLayoutManager(new LinearLayoutManager(
                                        getActivity()));
                                historyDataRecyclerviewRefresh.setAdapter(dataAdapter);
                                dataAdapter.notifyDataSetChanged();
                                // The fast scroller follows the live list during recording.
                                fastScroller.attachRecyclerView(historyDataRecyclerviewRefresh);

                                // Runs on the Timer's own thread. The database write and the
                                // broadcast happen here, and UI work is posted to mHandler.
                                timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        // No sample until the first readings have arrived.
                                        if (windSpeed_defaultData == null || temperature_defaultData == null) {
                                            return;
                                        }

                                        // 添加数据到SQL数据库
                                        AddDataToDataBase();
                                        
                                        // 通知更新实时数据
                                        Intent intent=new Intent("com.ulithread.timer.data.adapter.notify.realtime.humidity");
                                        // The receiver prepends deviceHumidity, the row just
                                        // saved, to the live list on the main thread.
                                        getActivity().sendBroadcast(intent);
                                        String record_count = BluetoothHelper.getSQL(HumidityMeter.class, 5,
                                                MainTabActivity.device_address);
                                        // Stops at 40000 rows for this device. With a one-second
                                        // interval, that is 40000 seconds, about 11.1 hours,
                                        // unless the duration ends it first.
                                        if (Integer.parseInt(record_count) >= 40000) {
                                            // TimerTask.cancel stops further runs of this task.
                                            // The Timer itself is cancelled by the stop receiver.
                                            cancel();
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    stopRecordData();
                                                    Toast.makeText(
                                                            getActivity(),
                                                            getResources()
                                                                    .getString(
                                                                            R.string.common_history_full_up_string),
                                                            Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    }
                                };
                                timer = new Timer();
                                // Delay 0 means the first sample is taken at once, unless no
                                // readings have arrived yet, and then every record_frequency_time
                                // ms.
                                timer.schedule(timerTask, 0, record_frequency_time);
                            } else {
                                Toast.makeText(
                                        getActivity(),
                                        getResources()
                                                .getString(
                                                        R.string.common_history_time_error_string),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(
                                    getActivity(),
                                    getResources().getString(
                                            R.string.disconnect_start_record_string),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                Button cancel_btn = (Button) dialog
                        .findViewById(R.id.cancel_btn);
                cancel_btn.setText(getResources().getString(
                        R.string.common_history_dialog_start_record_cancel_string));
                cancel_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();
                break;
            // The stop dialog ends the recording only on OK, and its cancel button leaves it
            // running.
            case R.id.stop_record_btn:
                final Dialog stop_dialog = new Dialog(getActivity(),
                        R.style.MyDialog);
                stop_dialog
                        .setContentView(R.layout.tip_document_dialog_layout);
                TextView stop_tip_text_tv = (TextView) stop_dialog
                        .findViewById(R.id.tip_text_tv);
                stop_tip_text_tv
                        .setText(getResources()
                                .getString(
                                        R.string.common_history_dialog_recording_stop_tip_string));
                Button stop_ok_btn = (Button) stop_dialog
                        .findViewById(R.id.ok_btn);
                stop_ok_btn
                        .setText(getResources()
                                .getString(
                                        R.string.common_history_dialog_recording_stop_ok_string));
                stop_ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cleared before stopRecordData so that a realtime broadcast already
                        // queued no longer prepends rows to the live list.
                        humidity_record_boolean=false;
                        stop_dialog.cancel();
                        stopRecordData();
                    }
                });
                Button stop_cancel_btn = (Button) stop_dialog
                        .findViewById(R.id.cancel_btn);
                stop_cancel_btn
                        .setText(getResources()
                                .getString(
                                        R.string.common_history_dialog_recording_stop_cancel_string));
                stop_cancel_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stop_dialog.cancel();
                    }
                });
                stop_dialog.show();
                break;
            // 生成文档
            case R.id.send_btn:
                // Exports are offered only while idle, so the files reflect a finished recording.
                if (start_record_boolean) {
                    create_document_dialog = new Dialog(getActivity(),
                            R.style.MyDialog);
                    create_document_dialog
                            .setContentView(R.layout.create_document_dialog_layout);
                    ButtonListener listener = new ButtonListener();
                    RelativeLayout export_pdf_document_rl = (RelativeLayout) create_document_dialog
                            .findViewById(R.id.export_pdf_document_rl);
                    export_pdf_document_rl.setOnClickListener(listener);
                    RelativeLayout export_excel_document_rl = (RelativeLayout) create_document_dialog
                            .findViewById(R.id.export_excel_document_rl);
                    export_excel_document_rl.setOnClickListener(listener);
                    RelativeLayout export_pdf_excel_rl = (RelativeLayout) create_document_dialog
                            .findViewById(R.id.export_pdf_excel_rl);
                    export_pdf_excel_rl.setOnClickListener(listener);
                    RelativeLayout export_jpg_rl = (RelativeLayout) create_document_dialog
                            .findViewById(R.id.export_jpg_rl);
                    export_jpg_rl.setOnClickListener(listener);
                    RelativeLayout cancel_rl = (RelativeLayout) create_document_dialog
                            .findViewById(R.id.cancel_rl);
                    cancel_rl.setOnClickListener(listener);
                    create_document_dialog.getWindow()
                            .setGravity(Gravity.BOTTOM);
                    create_document_dialog.show();

                } else {
                    Toast.makeText(
                            getActivity(),
                            getResources().getString(
                                    R.string.common_history_disexport_document_string),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * @Title: AddDataToDataBase
     * @Description:添加数据到SQL中
     * @return: void 返回类型
     */
    private void AddDataToDataBase() {
        // Called from the sampling Timer thread. number gives rows 1, 2, 3 and so on in time
        // order, which the paging queries rely on. The stop receiver resets it to 1.
        deviceHumidity = new HumidityMeter();
        deviceHumidity.data_number=number;
        number++;
        deviceHumidity.device_address = MainTabActivity.device_address;
        // Any value containing "L" is an out-of-range marker. Without "-" it becomes 100.1, and
        // with "-" it becomes 0. The field itself is overwritten, so later ticks reuse the clamped
        // value until a new event arrives.
        if (windSpeed_defaultData.contains("L") && !windSpeed_defaultData.contains("-")) {  // 如果是上溢
            windSpeed_defaultData = "100.1";
        } else if (windSpeed_defaultData.contains("L") && windSpeed_defaultData.contains("-")) {  // 如果是下溢
            windSpeed_defaultData = "0";
        }
        // Values other than these markers must parse as floats. Otherwise Float.valueOf throws
        // NumberFormatException on the Timer thread.
        deviceHumidity.humidity = Float.valueOf(windSpeed_defaultData);
        // Rows are always stored in %RH and ℃, whatever is on display. The adapter and
        // CreateImageDocument convert to the current units.
        deviceHumidity.humidity_unit = "%RH";
        // 获取当前日期
        Date now = new Date();
        // 格式化日期
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy/MM/dd HH:mm:ss:SSS", Locale.ENGLISH);
        // CreateImageDocument later takes characters 11 to 18 of this string, the HH:mm:ss part,
        // as the chart's x labels.
        String time = dateFormat.format(now);
        deviceHumidity.time = time;
        // Temperature markers are clamped the same way, to 60.1 for over range and -20.1 for under
        // range, matching the values onHiddenChanged uses.
        if (temperature_defaultData.contains("L") && !temperature_defaultData.contains("-")) {  // 如果是上溢
            temperature_defaultData = "60.1";
        } else if (temperature_defaultData.contains("L") && temperature_defaultData.contains("-")) {  // 如果是下溢
            temperature_defaultData = "-20.1";
        }
        deviceHumidity.temperature = Float.valueOf(temperature_defaultData);
        deviceHumidity.temperature_unit = "℃";
        Log.e(TAG, deviceHumidity.toString());
        deviceHumidity.save();
    }

    /**
     * @Title: stopRecordData
     * @Description:停止记录数据并生成曲线图片
     * @return: void 返回类型
     */
    private void stopRecordData() {
        // Ends a recording. It is called from the stop dialog, from the disconnect receiver, and
        // through mHandler from both Timer tasks, all on the main thread. The list and buttons are
        // reset by the receiver of the stop broadcast, not here.
        deviceTimeBean.pdf_end_time = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.ENGLISH).format(new Date());
        // The end time is saved before CreateImageDocument, which re-reads the row, so the image
        // step sees the updated record.
        deviceTimeBean.update();

        // The image is redrawn from all stored rows before the stop broadcast reloads the list.
        CreateImageDocument();
        MyApplication.light_switch = false;
        if (!start_record_boolean)
            MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(13);
        start_record_boolean = true;
        // Sent once start_record_boolean is true again, so the receiver can tell this stop from
        // the back key's, which arrives while it is still false.
        Intent intent1 = new Intent("com.ulithread.timer.data.stop.humidity");
        getActivity().sendBroadcast(intent1);
        // Also cancels the auto-stop timer when the recording ends for another reason, so no
        // second stop follows later.
        if (delay_timer != null) {
            delay_timer.cancel();
            delay_timer = null;
        }
        if (delay_timerTask != null) {
            delay_timerTask.cancel();
            delay_timerTask = null;
        }
    }

    /**
     * @Title: CreateExcelDocument
     * @Description:创建excel文档
     * @return: void 返回类型
     */
    private void CreateExcelDocument() {
        // 获取当前记录
        deviceHumiditys = new Select().from(HumidityMeter.class)
                .where(HumidityMeter_Table.device_address.eq(MainTabActivity.device_address))
                .orderBy(
                        HumidityMeter_Table.time,
                        true).queryList();
        // Called on a worker thread from ButtonListener. All rows are read oldest first, the units
        // come from the settings row and the name comes from report_name, so the CSV matches the
        // latest recording and settings.
        humiditySetting = new Select().from(HumiditySetting.class).querySingle();
        String csv_wind_speed_unit = humiditySetting.humidity_unit;
        String csv_temperature_unit = humiditySetting.temperature_unit;
        deviceTimeBean = new Select().from(DeviceTimeBean.class)
                .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
        String log_name_text = deviceTimeBean.report_name;
        // 生成文件
        BluetoothHelper.ExportToHumidityCSV(
                getActivity(), deviceHumiditys, csv_temperature_unit,
                csv_wind_speed_unit,
                File.separator + "iENV" + File.separator
                        + "DMDocument" + File.separator
                        + log_name_text + ".csv");

    }

    /**
     * @Title: CreateImageDocument
     * @Description:生成曲线图片并保存到SD卡
     * @return: void 返回类型
     */
    private void CreateImageDocument() {
        // Rebuilds the chart from all stored rows, saves it as <report_name>.png under
        // iENV/DMDocument on external storage, and records that path in broken_line_image. It is
        // called on the main thread from stopRecordData, the unit-change receiver and
        // ButtonListener.
        humiditySetting = new Select().from(HumiditySetting.class).querySingle();
        // The queries and inserts below repeat onCreateView's defaults, so the method also works
        // if either row is absent.
        deviceTimeBean = new Select().from(DeviceTimeBean.class)
                .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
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

        // The previous chart image is removed before drawing. If saving fails below,
        // broken_line_image keeps pointing at the deleted path.
        String old_image = deviceTimeBean.broken_line_image;
        if (!old_image.equals("")) {
            File file = new File(old_image);
            if (file.exists()) {
                file.delete();
            }
        }
        // 温度报警线

        String temperature_unit = humiditySetting.temperature_unit;
        String t_lowalarm_number = humiditySetting.t_lowalarm_number;
        String t_highalarm_number = humiditySetting.t_highalarm_number;

        // Temperature alarm lines use the stored ℃ limits. For ℉ they are converted and floored to
        // one decimal: 40.0 becomes 104.0 and 10.0 becomes 50.0.
        if (temperature_unit.equals("℃")) {
            ll1 = new LimitLine(Float.valueOf(t_lowalarm_number), "");
            ll2 = new LimitLine(Float.valueOf(t_highalarm_number), "");
        } else if (temperature_unit.equals("℉")) {
            ll1 = new LimitLine(Float.valueOf(String.valueOf(Math.floor((Float
                    .valueOf(humiditySetting.t_lowalarm_number)
                    .floatValue() * 1.8 + 32) * 10) / 10)), "");
            ll2 = new LimitLine(Float.valueOf(String.valueOf(Math.floor((Float
                    .valueOf(humiditySetting.t_highalarm_number)
                    .floatValue() * 1.8 + 32) * 10) / 10)), "");
        }

        // The temperature limit lines are orange and dashed with 10-pixel segments, to match the
        // orange right axis and curve.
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

        // 湿度报警线
        String wind_speed_unit = humiditySetting.humidity_unit;
        float wind_speed_max_float = 0;
        float wind_speed_min_float = 0;
        String wind_speed_max;
        String wind_speed_min;

        // Humidity alarm lines come straight from the stored limits, 30.0 and 80.0 by default, and
        // are red, to match the left axis.
        if (wind_speed_unit.equals("%RH")) {
            ll3 = new LimitLine(Float.valueOf(humiditySetting.h_lowalarm_number), "");
            ll4 = new LimitLine(Float.valueOf(humiditySetting.h_highalarm_number), "");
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

        // 获取图例
        Legend l = mChart.getLegend();
        // 隐藏图例
        l.setEnabled(false);
        // The x axis shows the HH:mm:ss labels at the bottom. A label spacing of 1 lets
        // neighbouring labels be skipped as the chart zooms.
        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.parseColor("#f8ab2c"));
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        // 横坐标刻度显示间隔
        xAxis.setSpaceBetweenLabels(1);
        // 横坐标线宽
        xAxis.setAxisLineWidth(2f);
        // X轴设置显示位置在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The formatters add the unit text to the axis values.
        YAxisValueFormatter custom_wind_speed = new MyYAxisValueWindSpeedFormatter(wind_speed_unit);
        // 获取左边的轴线
        leftAxis = mChart.getAxisLeft();
        // 设置坐标轴字体颜色
        leftAxis.setTextColor(Color.parseColor("#EB2121"));
        leftAxis.setDrawGridLines(true);
        // 重复数据处理
        leftAxis.setGranularityEnabled(true);
        leftAxis.setAxisLineWidth(2f);
        leftAxis.setAxisLineColor(Color.parseColor("#EB2121"));
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(ll3);
        leftAxis.addLimitLine(ll4);
        leftAxis.setValueFormatter(custom_wind_speed);
        leftAxis.setSpaceTop(15f);
        // BluetoothHelper.getSQL returns the two strings used as the humidity range for the left
        // axis.
        wind_speed_max = BluetoothHelper.getSQL(HumidityMeter.class, 10, MainTabActivity.device_address);
        wind_speed_min = BluetoothHelper.getSQL(HumidityMeter.class, 11, MainTabActivity.device_address);
        if (wind_speed_unit.equals("%RH")) {
            wind_speed_max_float = Float.valueOf(wind_speed_max);
            wind_speed_min_float = Float.valueOf(wind_speed_min);
        }

        // One unit of headroom is added above, and one below only when the minimum exceeds 1. A
        // range of 40.2 to 65.3 gives an axis from 39.2 to 66.3, and a minimum of 0.5 gives 0.
        leftAxis.setAxisMaxValue(1 + wind_speed_max_float);
        // 只有当最小值大于1的时候才减少
        if (wind_speed_min_float > 1) {
            leftAxis.setAxisMinValue(wind_speed_min_float - 1);
        } else {
            leftAxis.setAxisMinValue(0);
        }

        // 温度Y轴
        YAxisValueFormatter custom_temperature = new MyYAxisValueTemperatureFormatter(temperature_unit);
        // 获取右边的轴线
        rightAxis = mChart.getAxisRight();
        // 设置坐标轴字体颜色
        rightAxis.setTextColor(Color.parseColor("#f8ab2c"));
        rightAxis.setDrawGridLines(true);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setGranularityEnabled(false);
        rightAxis.setAxisLineWidth(2f);
        rightAxis.setAxisLineColor(Color.parseColor("#f8ab2c"));
        rightAxis.removeAllLimitLines();
        rightAxis.addLimitLine(ll1);
        rightAxis.addLimitLine(ll2);
        rightAxis.setValueFormatter(custom_temperature);
        rightAxis.setSpaceTop(15f);

        // 获取数据库中的最大值最小值
        String temperature_max = BluetoothHelper.getSQL(HumidityMeter.class, 3, MainTabActivity.device_address);
        String temperature_min = BluetoothHelper.getSQL(HumidityMeter.class, 4, MainTabActivity.device_address);
        float temperature_max_float = 0, temperature_min_float = 0;
        if (temperature_unit.equals("℃")) {
            // Temperature bounds are floored to one decimal and padded by 1. For example, 25.37 ℃
            // becomes 25.3, so the axis maximum is 26.3. In ℉ the same floor follows the
            // conversion.
            temperature_max_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(temperature_max) * 10) / 10));
            temperature_min_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(temperature_min) * 10) / 10));
        } else if (temperature_unit.equals("℉")) {
            temperature_max_float = Float.valueOf(String.valueOf(Math.floor((Float.valueOf(temperature_max) * 1.8 + 32) * 10) / 10));
            temperature_min_float = Float.valueOf(String.valueOf(Math.floor((Float.valueOf(temperature_min) * 1.8 + 32) * 10) / 10));
        }
        rightAxis.setAxisMaxValue(1 + temperature_max_float);
        rightAxis.setAxisMinValue(temperature_min_float - 1);

        // 获取SQLITE中保存的数据
        deviceHumiditys = new Select().from(HumidityMeter.class).where(HumidityMeter_Table.device_address.eq(MainTabActivity.device_address)).queryList();

        // All rows for the device are read in query order. Each one gives an x label and one point
        // per curve at index i.
        ArrayList<String> xVals = new ArrayList<String>();

        // 横坐标显示时间
        for (int i = 0; i < deviceHumiditys.size(); i++) {
            // Characters 11 to 18 of "yyyy/MM/dd HH:mm:ss:SSS" are the HH:mm:ss part.
            xVals.add(deviceHumiditys.get(i).time.substring(11, 19));
        }

        // 湿度值
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        for (int i = 0; i < deviceHumiditys.size(); i++) {
            float humidity_float = 0;
            if (wind_speed_unit.equals("%RH")) {
                humidity_float = deviceHumiditys.get(i).humidity;
            }
            yVals1.add(new Entry(humidity_float, i));
        }

        // 温度值
        ArrayList<Entry> yVals2 = new ArrayList<Entry>();
        for (int i = 0; i < deviceHumiditys.size(); i++) {
            float temperature_float = 0;
            if (temperature_unit.equals("℃")) {
                temperature_float = deviceHumiditys.get(i).temperature;
            } else if (temperature_unit.equals("℉")) {
                // Stored ℃ values are converted per point for ℉ and floored to one decimal, as the
                // axis bounds are.
                temperature_float = Float
                        .valueOf(String.valueOf(Math
                                .floor((deviceHumiditys.get(
                                        i).temperature * 1.8 + 32) * 10) / 10));
            }
            yVals2.add(new Entry(temperature_float, i));
        }
        // 湿度曲线
        set1 = new LineDataSet(yVals1, "湿度");
        
        // Humidity is plotted against the left axis and temperature against the right, so each
        // curve is scaled by its own bounds and limit lines.
        set1 .setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(Color.parseColor("#EB2121"));
        set1.setCircleColor(Color.parseColor("#EB2121"));
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setFillAlpha(65);
        set1.setFillColor(ColorTemplate.getHoloBlue());
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawCircleHole(false);
        set1.setDrawCircles(false);
        // 线的模式
        set1.setMode(set1.getMode() == LineDataSet.Mode.STEPPED ? LineDataSet.Mode.LINEAR
                : LineDataSet.Mode.STEPPED);

        // 温度曲线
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
        // A new MPAndroidChart dataset starts in LINEAR mode, so both curves become stepped lines.
        set2.setMode(set2.getMode() == LineDataSet.Mode.STEPPED ? LineDataSet.Mode.LINEAR
                : LineDataSet.Mode.STEPPED);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1);
        dataSets.add(set2);

        // Setting the data also draws the chart. The image is saved from what the chart holds.
        LineData data = new LineData(xVals, dataSets);
        data.setDrawValues(false);
        // set data
        mChart.setData(data);

        deviceTimeBean = new Select().from(DeviceTimeBean.class)
                .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
        String log_name_text = deviceTimeBean.report_name;
        File destDir = new File(Environment
                .getExternalStorageDirectory()
                + File.separator
                + "iENV"
                + File.separator
                + "DMDocument");
        // The folder is created when needed and passed to the media scanner so that it shows up on
        // connected computers.
        if (!destDir.exists()) {
            destDir.mkdirs();
            MediaScannerConnection.scanFile(getActivity(),
                    new String[]
                            {
                                    destDir.getAbsolutePath()
                            }, null, null);
        }

        // saveToPath writes report_name plus ".png" under the folder and reports success. Only
        // then is the absolute path stored and announced.
        if (mChart.saveToPath(log_name_text,
                File.separator + "iENV" + File.separator
                        + "DMDocument")) {
            deviceTimeBean.broken_line_image = Environment
                    .getExternalStorageDirectory().getPath()
                    + File.separator
                    + "iENV"
                    + File.separator
                    + "DMDocument"
                    + File.separator
                    + log_name_text + ".png";
            deviceTimeBean.update();
            // The media scanner broadcast makes the new image visible in galleries and file
            // browsers.
            Intent intent = new Intent(
                    "android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            File file = new File(Environment
                    .getExternalStorageDirectory()
                    .getPath()
                    + File.separator
                    + "iENV"
                    + File.separator
                    + "DMDocument"
                    + File.separator
                    + log_name_text + ".png");
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            getActivity().sendBroadcast(intent);
        }
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        // The chart animates over 500 ms to centre on the tapped point, using that point's
        // dataset's axis for the y value.
        Log.i("Entry selected", e.toString());
        mChart.centerViewToAnimated(e.getXIndex(), e.getVal(), mChart
                .getData().getDataSetByIndex(dataSetIndex)
                .getAxisDependency(), 500);
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    /**
     * @Description: 导出文档类型选择的点击监听
     */
    private class ButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Each choice sets send_type for the email dialog, draws the chart image on the main
            // thread and writes the files on a new thread. The loading dialog shows until the
            // thread finishes and is then replaced by the location tip.
            create_document_dialog.cancel();
            // The output folder is prepared before any choice, so every export path can write into
            // it.
            File destDir = new File(
                    Environment.getExternalStorageDirectory()
                            + File.separator + "iENV" + File.separator
                            + "DMDocument");
            if (!destDir.exists()) {
                destDir.mkdirs();
                MediaScannerConnection.scanFile(getActivity(),
                        new String[]
                                {destDir.getAbsolutePath()
                                }, null,
                        null);
            }
            switch (v.getId()) {
                case R.id.export_pdf_document_rl:
                    // 生成PDF文档
                    send_type = 1;
                    create_document_loading_dialog.show();
                    // An image made earlier is redrawn on the main thread before the PDF is built.
                    // With no image yet, the PDF thread runs without one.
                    if (!deviceTimeBean.broken_line_image
                            .equals("")) {
                        CreateImageDocument();
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Builds the PDF off the main thread. The completion is posted back to
                            // mHandler because dialogs must be changed on the main thread.
                            BluetoothHelper.CreatePdfDocument(getActivity(), 1, 4);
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
                case R.id.export_excel_document_rl:
                    // 生成Excel文档
                    send_type = 2;
                    create_document_loading_dialog.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // CSV writing runs on the worker thread, and CreateExcelDocument only
                            // reads rows and settings.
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
                case R.id.export_pdf_excel_rl:
                    // 生成PDF和Excel文档
                    send_type = 3;
                    create_document_loading_dialog.show();
                    // 创建图片
                    if (!deviceTimeBean.broken_line_image
                            .equals("")) {
                        CreateImageDocument();
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Both files are written in turn on one thread, so the tip dialog
                            // appears after both are done.
                            BluetoothHelper.CreatePdfDocument(getActivity(), 1, 4);
                            // 创建Excel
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
                case R.id.export_jpg_rl:
                    // 生成图片
                    send_type = 4;
                    // A PNG needs at least one row, so the choice stops with a toast when the
                    // device has none.
                    deviceHumiditys = new Select()
                            .from(HumidityMeter.class)
                            .where(HumidityMeter_Table.device_address.eq(MainTabActivity.device_address)).queryList();
                    if (deviceHumiditys.size() == 0) {
                        Toast.makeText(
                                getActivity(),
                                getResources().getString(R.string.common_no_data_create_image_string),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    create_document_loading_dialog.show();
                    // Posting lets this click handler return first. The image is then drawn on the
                    // main thread, as mChart requires.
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
    };

    /**
     * @Title: mHistoryDataUpdateReceiver
     * @Description:用于接收数据更新通知的广播接收者
     */
    private final BroadcastReceiver mHistoryDataUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered in onCreateView, so every branch runs on the main thread. Bluetooth
            // actions update status and stop an active recording, and this fragment's own actions
            // reload the list, restore buttons, rename the report, redraw the image or prepend
            // live rows.
            String action = intent.getAction();

            if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                showConnectStatusTv.setText(getResources().getString(
                        R.string.top_device_connect_status_string));
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED"
                    .equals(action)) {
                // 断开时改变RSSI图标状态
                showConnectStatusTv.setText(getResources().getString(
                        R.string.top_device_disconnect_status_string));
                deviceSignalIv
                        .setBackgroundResource(R.mipmap.wifi_signal_top_1);
                // 停止定时器操作
                if (timer != null && timerTask != null) {
                    // Ends the recording only while a sampling timer exists, so a disconnect while
                    // idle changes just the status and icon.
                    stopRecordData();
                }
            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED"
                    .equals(action)) {
            } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
            } else if (action.equals("com.ulithread.timer.data.adapter.notify.unit.humidity")) {
                // 用于通知更新适配器
                windSpeedUnit = MainTabActivity.humidity_unit;
                temperatureUnit = MainTabActivity.temperature_unit;
                deviceHumiditys = new Select().from(HumidityMeter.class)
                        .where(HumidityMeter_Table.device_address.eq(MainTabActivity.device_address))
                        .orderBy(
                                HumidityMeter_Table.time,
                                false).limit(page_size).queryList();
                dataAdapter = new HumidityHistoryDataAdapter(
                        getActivity(), deviceHumiditys, windSpeedUnit,
                        temperatureUnit);
                historyDataRecyclerview.setAdapter(dataAdapter);
                dataAdapter.notifyDataSetChanged();
            } else if (action.equals("com.ulithread.timer.data.stop.humidity")) {
                // 停止记录后重新加载数据并恢复按钮状态
                historyDataRecyclerviewRefresh.setVisibility(View.GONE);
                historyDataRecyclerview.setVisibility(View.VISIBLE);
                // After a stop, the list returns to the newest page, so page_num starts again at
                // 0.
                page_num = 0;
                // 为了及时更新数据
                deviceHumiditys.clear();
                deviceHumiditys = new Select().from(HumidityMeter.class)
                        .where(HumidityMeter_Table.device_address.eq(MainTabActivity.device_address))
                        .orderBy(
                                HumidityMeter_Table.time,
                                false).limit(page_size).queryList();
                dataAdapter = new HumidityHistoryDataAdapter(getActivity(), deviceHumiditys,
                        windSpeedUnit, temperatureUnit);
                historyDataRecyclerview.setAdapter(dataAdapter);
                dataAdapter.notifyDataSetChanged();
                fastScroller.attachRecyclerView(historyDataRecyclerview);
                // 开始按钮可用
                sendBtn.setBackgroundResource(R.drawable.common_button_pressed_shape);
                sendBtn.setTextColor(Color.parseColor("#FFFFFF"));
                startRecordBtn.setEnabled(true);
                startRecordBtn
                        .setBackgroundResource(R.drawable.common_button_pressed_shape);
                startRecordBtn.setTextColor(Color.parseColor("#FFFFFF"));
                stopRecordBtn.setEnabled(false);
                stopRecordBtn
                        .setBackgroundResource(R.drawable.common_button_unpressed_shape);
                stopRecordBtn.setTextColor(Color.parseColor("#999999"));
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                // Both were nulled just above, so number restarts at 1, and the next recording,
                // which first deletes the old rows, numbers from 1 again.
                if (timerTask == null && timer == null) {
                    number = 1;
                }
                // Sent by the back key's stop dialog, not by stopRecordData: finish the stop as the
                // stop button does (command 13, end time, chart image, end timer).
                if (!start_record_boolean) {
                    humidity_record_boolean = false;
                    stopRecordData();
                }
            } else if (action.equals("com.ulithread.document.name.modify.humidity")) {
                // 修改名称
                deviceTimeBean = new Select().from(DeviceTimeBean.class)
                        .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
                String log_name_text = deviceTimeBean.report_name;
                logNameTv.setText(getResources().getString(
                        R.string.humidity_history_report_name_string)
                        + log_name_text);
            } else if (action.equals("com.ulithread.update.unit.create.image.humidity")) {
                // 创建更新图片
                CreateImageDocument();
                MainTabActivity.update_image = false;
            } else if (action.equals("com.ulithread.timer.data.adapter.notify.realtime.humidity")) {
                // Only while recording. Below page_size rows, the newest row is prepended. At
                // exactly page_size, the last row is dropped first, so the live list holds at most
                // 1000 rows.
                if (humidity_record_boolean) {
                    if (deviceHumiditys.size() < page_size) {
                        dataAdapter.addHumidityMeterItem(0, deviceHumidity);
                        historyDataRecyclerviewRefresh.setAdapter(dataAdapter);
                    } else if (deviceHumiditys.size() <= page_size) {
                        dataAdapter.removeHumidityMeterItem(deviceHumiditys.size() - 1);
                        dataAdapter.addHumidityMeterItem(0, deviceHumidity);
                        historyDataRecyclerviewRefresh.setAdapter(dataAdapter);
                    }
                }
            }
        }

    };

}
