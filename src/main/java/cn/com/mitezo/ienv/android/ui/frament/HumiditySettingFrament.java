/*
 * Shows and edits the settings of a humidity and temperature logger: alarm thresholds, temperature
 * unit, record frequency, end time and report name, plus customer and company details with a
 * cropped head image. onCreateView loads single rows from DBFlow tables, creating rows with
 * defaults on first use. It fills the bound views and picks a connected or offline layout
 * depending on MainTabActivity's static BLE service. Click handlers open shared dialogs or child
 * activities, and their results come back through onActivityResult, which writes changes to the
 * rows and sometimes to the device. A broadcast receiver and EventBus subscriptions keep the
 * connection status, units, signal icon and report name current until onDestroyView unregisters
 * them.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.db.CompanyNote;
import cn.com.mitezo.ienv.android.db.CustomerNote;
import cn.com.mitezo.ienv.android.db.DeviceNote;
import cn.com.mitezo.ienv.android.db.DeviceNote_Table;
import cn.com.mitezo.ienv.android.db.DeviceTimeBean;
import cn.com.mitezo.ienv.android.db.DeviceTimeBean_Table;
import cn.com.mitezo.ienv.android.db.HumidityMeter;
import cn.com.mitezo.ienv.android.db.HumiditySetting;
import cn.com.mitezo.ienv.android.ui.act.AboutActivity;
import cn.com.mitezo.ienv.android.ui.act.MainTabActivity;
import cn.com.mitezo.ienv.android.ui.view.SetHomeDialog;
import cn.com.mitezo.ienv.android.ui.view.SetTimeDialog;
import cn.com.mitezo.ienv.android.utils.BluetoothHelper;
import cn.com.mitezo.ienv.android.utils.PostDataEvent;
import cn.com.mitezo.ienv.android.utils.RssiEvent;

import com.raizlabs.android.dbflow.sql.language.Select;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads MainTabActivity's statics (mBluetoothLeService, device_address, humidity_unit,
 * temperature_unit) when the view is created and writes temperature_unit and update_image back.
 * Changes to those fields therefore affect this screen directly.
 */
public class HumiditySettingFrament extends Fragment {

    private View view;

    @Bind(R.id.company_clear_btn)
    Button companyClearBtn;
    @Bind(R.id.customer_clear_btn)
    Button customerClearBtn;
    @Bind(R.id.record_data_tip_iv)
    ImageView recordDataTipIv;
    @Bind(R.id.pdf_scan_rl)
    RelativeLayout pdfScanRl;

    //工单大的布局
    @Bind(R.id.company_delete_btn)
    Button companyDeleteBtn;
    @Bind(R.id.company_save_btn)
    Button companySaveBtn;
    @Bind(R.id.company_selcet_btn)
    Button companySelcetBtn;
    @Bind(R.id.custom_note_rl)
    RelativeLayout customNoteRl;
    @Bind(R.id.custom_note_ll)
    LinearLayout customNoteLl;
    @Bind(R.id.all_ll)
    LinearLayout allLl;

    @Bind(R.id.company_note_arrow_iv)
    ImageView companyNoteArrowIv;
    @Bind(R.id.company_note_rl)
    RelativeLayout companyNoteRl;

    @Bind(R.id.customer_arrow_iv)
    ImageView customerArrowIv;
    @Bind(R.id.custom_note_detail_ll)
    LinearLayout customNoteDetailLl;

    @Bind(R.id.customer_title_tv)
    TextView customerTitleTv;
    @Bind(R.id.company_note_title_iv)
    TextView companyNoteTitleIv;
    @Bind(R.id.company_note_detail_ll)
    LinearLayout companyNoteDetailLl;

    @Bind(R.id.company_address_edt)
    EditText companyAddressEdt;
    @Bind(R.id.company_fax_edt)
    EditText companyFaxEdt;
    @Bind(R.id.company_name_edt)
    EditText companyNameEdt;
    @Bind(R.id.company_tel_edt)
    EditText companyTelEdt;
    @Bind(R.id.company_web_edt)
    EditText companyWebEdt;
    @Bind(R.id.company_email_edt)
    EditText companyEmailEdt;


    @Bind(R.id.customer_address_edt)
    EditText customerAddressEdt;
    @Bind(R.id.customer_delete_btn)
    Button customerDeleteBtn;
    @Bind(R.id.customer_save_btn)
    Button customerSaveBtn;
    @Bind(R.id.customer_selcet_btn)
    Button customerSelcetBtn;
    @Bind(R.id.customer_tel_edt)
    EditText customerTelEdt;
    @Bind(R.id.customer_email_edt)
    EditText customerEmailEdt;
    @Bind(R.id.customer_head_iv)
    ImageView customerHeadIv;
    @Bind(R.id.customer_name_edt)
    EditText customerNameEdt;

    @Bind(R.id.custom_note_edt)
    EditText customNoteEdt;

    @Bind(R.id.company_head_iv)
    ImageView companyHeadIv;
    @Bind(R.id.company_employeesName_edt)
    EditText companyEmployeesNameEdt;

    private Dialog dialog = null;
    /**
     * A single numeric input dialog shared by all four threshold rows. Each row's click replaces
     * ok_btn's listener, so OK always validates for whichever row opened the dialog last.
     */
    private Dialog modify_data_dialog;
    /**
     * True means the detail panel was last hidden. The header taps flip these flags together with
     * the arrow icon, and a successful save sets them back to true.
     */
    private boolean customerNoteFolded = true;
    private boolean companyNoteFolded = true;

    private RelativeLayout take_photo_rl;
    private RelativeLayout gallery_select_rl;
    private RelativeLayout sure_rl;

    private RelativeLayout user_save_rl;
    /**
     * 静态常量：照相返回
     */
    public static final int CAMERA_WITH_DATA = 3023;

    private int select_image = 0; // 0-初始状态，1-客户记录，3-公司记录
    /**
     * File the camera is told to write to, chosen before the capture intent starts. The camera
     * returns no image data, so request 2 reads the picture back from this path.
     */
    private String takePicturePath;
    /**
     * Set to the camera file on request 2. setPicToView deletes it once the crop result is
     * handled, leaving only the cropped copy on disk.
     */
    private File tempFile = null;
    private static final Uri PDF_CONTENT_URI = Uri.parse("content://pdfopen");
    //保存文件：文件路径
    private String IMAGE_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "iENV" + File.separator + "headImage" + File.separator;

    /**
     * Path of the latest cropped JPEG: the external-storage directory iENV/headImage/ followed by
     * the current millisecond count and ".jpg".
     */
    private String filePath;

    @Bind(R.id.about_rl)
    RelativeLayout aboutRl;

    @Bind(R.id.temperature_high_number_tv)
    TextView temperatureHighNumberTv;
    @Bind(R.id.temperature_high_title_tv)
    TextView temperatureHighTitleTv;
    @Bind(R.id.temperature_high_rl)
    RelativeLayout temperatureHighRl;
    /**
     * The windSpeed* number views show the humidity thresholds h_highalarm_number and
     * h_lowalarm_number in %RH. The temperature* number views show the Celsius thresholds
     * converted to the displayed unit.
     */
    @Bind(R.id.wind_speed_high_number_tv)
    TextView windSpeedHighNumberTv;
    @Bind(R.id.wind_speed_high_title_tv)
    TextView windSpeedHighTitleTv;
    @Bind(R.id.wind_speed_high_rl)
    RelativeLayout windSpeedHighRl;
    @Bind(R.id.show_connect_status_tv)
    TextView showConnectStatusTv;
    @Bind(R.id.temperature_title_tv)
    TextView temperatureTitleTv;

    @Bind(R.id.temperature_unit_tv)
    TextView temperatureUnitTv;
    @Bind(R.id.temperature_unit_rl)
    RelativeLayout temperatureUnitRl;
    @Bind(R.id.wind_speed_low_number_tv)
    TextView windSpeedLowNumberTv;
    @Bind(R.id.wind_speed_low_title_tv)
    TextView windSpeedLowTitleTv;
    @Bind(R.id.wind_speed_low_rl)
    RelativeLayout windSpeedLowRl;
    @Bind(R.id.record_frequency_tv)
    TextView recordFrequencyTv;
    @Bind(R.id.record_frequency_title_tv)
    TextView recordFrequencyTitleTv;
    @Bind(R.id.record_frequency_rl)
    RelativeLayout recordFrequencyRl;
    @Bind(R.id.temperature_low_number_tv)
    TextView temperatureLowNumberTv;
    @Bind(R.id.temperature_low_title_tv)
    TextView temperatureLowTitleTv;
    @Bind(R.id.temperature_low_rl)
    RelativeLayout temperatureLowRl;
    @Bind(R.id.log_name_tv)
    TextView logNameTv;
    @Bind(R.id.log_name_title_tv)
    TextView logNameTitleTv;
    @Bind(R.id.log_name_rl)
    RelativeLayout logNameRl;
    @Bind(R.id.start_time_tv)
    TextView startTimeTv;
    @Bind(R.id.start_time_title_tv)
    TextView startTimeTitleTv;
    @Bind(R.id.start_time_rl)
    RelativeLayout startTimeRl;

    @Bind(R.id.end_time_tv)
    TextView endTimeTv;
    @Bind(R.id.end_time_rl)
    RelativeLayout endTimeRl;
    @Bind(R.id.end_time_title_tv)
    TextView endTimeTitleTv;


    @Bind(R.id.pdf_scan_title_tv)
    TextView pdfScanTitleTv;


    @Bind(R.id.wind_speed_high_unit_tv)
    TextView windSpeedHighUnitTv;
    @Bind(R.id.wind_speed_low_unit_tv)
    TextView windSpeedLowUnitTv;
    @Bind(R.id.temperature_high_unit_tv)
    TextView temperatureHighUnitTv;
    @Bind(R.id.temperature_low_unit_tv)
    TextView temperatureLowUnitTv;
    @Bind(R.id.device_type_name_tv)
    TextView deviceTypeNameTv;

    @Bind(R.id.device_signal_iv)
    ImageView deviceSignalIv;

    /**
     * 温湿度阈值参数
     */
    private HumiditySetting deviceHumiditySetting;

    //客户note对象
    private CustomerNote customerNote;
    //公司note对象
    private CompanyNote companyNote;
    //文档对象
    private DeviceTimeBean deviceTimeBean;
    //设备note对象
    private DeviceNote deviceNote;

    /**
     * 确定按钮对象
     */
    private Button ok_btn = null;

    /**
     * 导出文档生成的临时加载对话框
     */
    private Dialog create_document_loading_dialog;

    /**
     * 定义一个Handler
     */
    private Handler mHandler;

    /**
     * Plain factory with no arguments. All state comes from the database, shared preferences and
     * MainTabActivity statics when the view is created.
     */
    public static HumiditySettingFrament newInstance() {
        return new HumiditySettingFrament();
    }

    /**
     * Builds the dialogs, binds views, registers listeners, loads or creates the rows, then fills
     * the screen; the fill steps need both the rows and the bound views. Each table is read with
     * querySingle, so only the first row counts. HumiditySetting, CustomerNote and CompanyNote act
     * as app-wide single rows, while DeviceTimeBean and DeviceNote are looked up by
     * MainTabActivity.device_address.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //固定屏幕方向
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        // Inflated with a null parent, so layout_* attributes on the layout's root are not applied
        // from a container.
        view = inflater.inflate(R.layout.fragment_humidity_setting, null);
        //实例化Handler
        mHandler = new Handler();

        // 初始化对话框
        ButtonListener listener = new ButtonListener();
        // The photo-source sheet is wired through dialog.findViewById, which works before
        // ButterKnife.bind because these views belong to the dialog, not to view. Both select
        // buttons show it, and select_image records which one did.
        dialog = new Dialog(getActivity(), R.style.MyDialog);
        dialog.setContentView(R.layout.modify_device_headimage_popuwindow);

        // The rename row still gets the listener but is hidden along with its divider, so
        // ButtonListener's rename case is not reachable from this sheet.
        RelativeLayout device_name_modify_ll = (RelativeLayout) dialog.findViewById(R.id.device_name_modify_rl);
        device_name_modify_ll.setOnClickListener(listener);
        //隐藏修改设备名称入口
        device_name_modify_ll.setVisibility(View.GONE);
        View name_bottom_line = dialog.findViewById(R.id.name_bottom_line);
        name_bottom_line.setVisibility(View.GONE);

        gallery_select_rl = (RelativeLayout) dialog.findViewById(R.id.gallery_select_rl);
        gallery_select_rl.setOnClickListener(listener);

        take_photo_rl = (RelativeLayout) dialog.findViewById(R.id.take_photo_rl);
        take_photo_rl.setOnClickListener(listener);

        sure_rl = (RelativeLayout) dialog.findViewById(R.id.sure_rl);
        sure_rl.setOnClickListener(listener);

        // Bottom gravity makes the sheet sit at the lower edge of the screen instead of centred.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        // The threshold dialog reuses the report-name layout, and its text field becomes
        // modify_data_edt. Only cancel gets a fixed listener here, because the OK listener is set
        // per threshold row in onClick.
        modify_data_dialog = new Dialog(getActivity(), R.style.MyDialog);
        modify_data_dialog.setContentView(R.layout.log_name_update_dialog_layout);
        TextView tip_text_tv = (TextView) modify_data_dialog.findViewById(R.id.tip_text_tv);
        tip_text_tv.setText(getResources().getString(R.string.setting_input_data_dialog_title_string));
        modify_data_edt = (EditText) modify_data_dialog.findViewById(R.id.log_name_edt);
        ok_btn = (Button) modify_data_dialog.findViewById(R.id.ok_btn);
        ok_btn.setText(getResources().getString(R.string.setting_input_data_dialog_ok_string));
        Button cancel_btn = (Button) modify_data_dialog.findViewById(R.id.cancel_btn);
        cancel_btn.setText(getResources().getString(R.string.setting_input_data_dialog_cancel_string));
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modify_data_dialog.cancel();
            }
        });

        // Everything above touches only dialog views. From here on the @Bind fields are usable.
        ButterKnife.bind(this, view);
        recordDataTipIv.setVisibility(View.GONE);

        // 添加输入监听
        customNoteEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only warns when the trimmed note exceeds 200 UTF-8 bytes; typing is not blocked, and
            // customer_save_btn refuses to save over the same limit. Example: 70 Chinese
            // characters at 3 bytes each make 210 bytes, so the toast appears on every further
            // edit.
            @Override
            public void afterTextChanged(Editable s) {
                String note_text = customNoteEdt.getText().toString().trim();
                try {
                    if (note_text.getBytes("utf-8").length > 200) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.setting_note_too_long_string), Toast.LENGTH_SHORT).show();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });

        // 注册广播接收
        getActivity().registerReceiver(mSettingUpdateReceiver, BluetoothHelper.makeGattUpdateIntentFilter());
        // Registering here and unregistering in onDestroyView ties the receiver and EventBus to
        // the view's lifetime. EventBus finds the onEventMainThread methods by name and delivers
        // PostDataEvent and RssiEvent on the main thread.
        EventBus.getDefault().register(this);

        // 处理对应的界面
        if (MainTabActivity.mBluetoothLeService != null) {
            // Sets the initial status text only when the service object exists. Without one, the
            // text keeps its layout value until a connect or disconnect broadcast arrives.
            if (MainTabActivity.mBluetoothLeService.getConnectionState()) {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_connect_status_string));
            } else {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_disconnect_status_string));
            }
        }

        // 从数据库读取设置
        deviceHumiditySetting = new Select().from(HumiditySetting.class)
                .querySingle();
        // Keyed by the current device address, so each device keeps its own report name and times.
        deviceTimeBean = new Select().from(DeviceTimeBean.class)
                .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address))
                .querySingle();
        deviceNote = new Select().from(DeviceNote.class)
                .where(DeviceNote_Table.device_address.eq(MainTabActivity.device_address))
                .querySingle();
        customerNote = new Select().from(CustomerNote.class)
                .querySingle();
        companyNote = new Select().from(CompanyNote.class)
                .querySingle();
        // On first run this stores a settings row with defaults, so later code can call equals on
        // its string fields without null checks. Thresholds start at 80.0/30.0 %RH and 40.0/10.0
        // in Celsius. record_frequency starts empty, which the display turns into 0.5s.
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

        // Created for the current address with empty strings. The empty report_name triggers the
        // generated default name further down.
        if (deviceTimeBean == null) {
            deviceTimeBean = new DeviceTimeBean();
            deviceTimeBean.device_address = MainTabActivity.device_address;
            deviceTimeBean.start_time = "";
            deviceTimeBean.pdf_end_time = "";
            deviceTimeBean.report_name = "";
            deviceTimeBean.broken_line_image = "";
            deviceTimeBean.insert();
        }
        //设备信息
        if (deviceNote == null) {
            // Every field gets a non-null value before insert, so readers such as the rename
            // dialog can use nick_name directly.
            deviceNote = new DeviceNote();
            deviceNote.nick_name = "";
            deviceNote.device_address = "";
            deviceNote.head_url = "";
            deviceNote.device_type = 1;
            deviceNote.device_name = "";
            deviceNote.insert();
        }
        //客户
        if (customerNote == null) {
            // Empty strings rather than nulls let showCustomerNote, the save checks and the image
            // updates call equals and setText without null checks.
            customerNote = new CustomerNote();
            customerNote.customer_name = "";
            customerNote.customer_tel = "";
            customerNote.customer_address = "";
            customerNote.customer_email = "";
            customerNote.customer_image = "";
            customerNote.customer_note = "";
            customerNote.insert();
        }
        //公司
        if (companyNote == null) {
            companyNote = new CompanyNote();
            companyNote.company_name = "";
            companyNote.company_address = "";
            companyNote.company_fax = "";
            companyNote.company_email = "";
            companyNote.company_web = "";
            companyNote.company_image = "";
            companyNote.company_employees_name = "";
            companyNote.company_tel = "";
            companyNote.insert();
        }

        // Connected branch. Units held in MainTabActivity replace the stored ones, but only when
        // the stored unit is non-empty. This branch does not set the unit labels or the
        // temperature threshold texts; onEventMainThread(PostDataEvent) is what sets them.
        if (MainTabActivity.mBluetoothLeService != null) {
            // 同步湿度单位
            if (!deviceHumiditySetting.humidity_unit.equals("") && !deviceHumiditySetting.humidity_unit.equals(MainTabActivity.humidity_unit)) {
                deviceHumiditySetting.humidity_unit = MainTabActivity.humidity_unit;
                deviceHumiditySetting.update();
            }
            // 处理温度单位显示
            if (!deviceHumiditySetting.temperature_unit.equals("") && !deviceHumiditySetting.temperature_unit.equals(MainTabActivity.temperature_unit)) {
                deviceHumiditySetting.temperature_unit = MainTabActivity.temperature_unit;
                deviceHumiditySetting.update();
            }
            if (!deviceHumiditySetting.record_frequency.equals("")) {
                recordFrequencyTv.setText(deviceHumiditySetting.record_frequency);
            } else {
                // 0.5s is only displayed, not stored. record_frequency stays empty until a
                // frequency comes back on request 30.
                recordFrequencyTv.setText("0.5s");
            }
            if (!deviceHumiditySetting.h_highalarm_number.equals("")) {
                windSpeedHighNumberTv.setText(deviceHumiditySetting.h_highalarm_number);
            } else {
                // Fallbacks for an empty stored value. They are shown but not written back to the
                // row.
                windSpeedHighNumberTv.setText("100");
            }
            if (!deviceHumiditySetting.h_lowalarm_number.equals("")) {
                windSpeedLowNumberTv.setText(deviceHumiditySetting.h_lowalarm_number);
            } else {
                windSpeedLowNumberTv.setText("10");
            }
            // Re-reads the row for the current address before using report_name, instead of
            // relying on the copy loaded above.
            deviceTimeBean = new Select().from(DeviceTimeBean.class)
                    .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address))
                    .querySingle();
            String log_name_text = deviceTimeBean.report_name;
            // Builds the default report name from the device_name preference followed by a
            // yyyyMMddHHmmss timestamp. The limit is 21 UTF-8 bytes, so an 8-character ASCII
            // device name plus the 14 digits (22 bytes) goes through BluetoothHelper.getByteStr
            // with 0 and 21. The result is stored, so the name stays fixed on later visits.
            if (log_name_text.equals("")) {
                // 默认生成报告名称
                Date currentTime = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                String dateString = formatter.format(currentTime);
                SharedPreferences preferences = getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE);
                String device_name = preferences.getString("device_name", "");
                String new_log_name = device_name + dateString;
                try {
                    if (new_log_name.getBytes("utf-8").length > 21) {
                        new_log_name = BluetoothHelper.getByteStr(new_log_name, 0, 21);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                deviceTimeBean.report_name = new_log_name;
                deviceTimeBean.update();
                logNameTv.setText(new_log_name);
            } else {
                logNameTv.setText(log_name_text);
            }
            if (!deviceHumiditySetting.end_time.equals("")) {
                endTimeTv.setText(deviceHumiditySetting.end_time);
            }
            // The loading dialog is created only in this connected branch. The offline branch
            // disables pdfScanRl, so the PDF click case that shows this dialog is not reached
            // there.
            create_document_loading_dialog = new Dialog(getActivity(), R.style.MyDialog);
            create_document_loading_dialog.setContentView(R.layout.create_document_loading_dialog_layout);
        } else {
            // Offline branch. Rows that need the device are disabled and their titles greyed; the
            // unit and threshold rows stay usable and are filled from the stored row.
            recordFrequencyRl.setEnabled(false);
            logNameRl.setEnabled(false);
            endTimeRl.setEnabled(false);
            pdfScanRl.setEnabled(false);

            recordFrequencyTitleTv.setTextColor(Color.parseColor("#666666"));
            logNameTitleTv.setTextColor(Color.parseColor("#666666"));
            startTimeTitleTv.setTextColor(Color.parseColor("#666666"));
            endTimeTitleTv.setTextColor(Color.parseColor("#666666"));
            pdfScanTitleTv.setTextColor(Color.parseColor("#666666"));

            if (!deviceHumiditySetting.temperature_unit.equals("")) {
                temperatureUnitTv.setText(deviceHumiditySetting.temperature_unit);
                temperatureHighUnitTv.setText(deviceHumiditySetting.temperature_unit);
                temperatureLowUnitTv.setText(deviceHumiditySetting.temperature_unit);
            } else {
                temperatureUnitTv.setText("℃");
                temperatureHighUnitTv.setText("℃");
                temperatureLowUnitTv.setText("℃");
            }
            if (!deviceHumiditySetting.record_frequency.equals("")) {
                recordFrequencyTv.setText(deviceHumiditySetting.record_frequency);
            } else {
                recordFrequencyTv.setText("0.5s");
            }
            deviceTimeBean = new Select().from(DeviceTimeBean.class)
                    .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address))
                    .querySingle();
            String log_name_text = deviceTimeBean.report_name;
            if (log_name_text.equals("")) {
                // 默认生成报告名称
                Date currentTime = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                String dateString = formatter.format(currentTime);
                SharedPreferences preferences = getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE);
                String device_name = preferences.getString("device_name", "");
                String new_log_name = device_name + dateString;
                try {
                    // Uses getBytes() with the platform default charset, which on Android is
                    // UTF-8, so the 21-byte limit counts the same way as in the connected branch.
                    if (new_log_name.getBytes().length > 21) {
                        new_log_name = BluetoothHelper.getByteStr(new_log_name, 0, 21);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                deviceTimeBean.report_name = new_log_name;
                deviceTimeBean.update();
                logNameTv.setText(new_log_name);
            } else {
                logNameTv.setText(log_name_text);
            }
            if (!deviceHumiditySetting.end_time.equals("")) {
                endTimeTv.setText(deviceHumiditySetting.end_time);
            }
            if (!deviceHumiditySetting.h_highalarm_number.equals("")) {
                windSpeedHighNumberTv.setText(deviceHumiditySetting.h_highalarm_number);
            } else {
                windSpeedHighNumberTv.setText("100");
            }
            if (!deviceHumiditySetting.h_lowalarm_number.equals("")) {
                windSpeedLowNumberTv.setText(deviceHumiditySetting.h_lowalarm_number);
            } else {
                windSpeedLowNumberTv.setText("10");
            }
            // Stored temperature thresholds are Celsius; for ℉ the text is converted and floored
            // to one decimal. Example: stored 40.0 gives 40×1.8+32 = 104, shown as 104.0, and
            // stored 10.0 gives 50.0. Any other unit string leaves the text empty.
            if (!deviceHumiditySetting.t_highalarm_number.equals("")) {
                String t_highalarm_number_text = "";
                if (deviceHumiditySetting.temperature_unit.equals("℃")) {
                    t_highalarm_number_text = String.valueOf(Math.floor(Float.valueOf(deviceHumiditySetting.t_highalarm_number) * 10) / 10);
                } else if (deviceHumiditySetting.temperature_unit.equals("℉")) {
                    t_highalarm_number_text = String.valueOf(Math.floor((Float.valueOf(deviceHumiditySetting.t_highalarm_number) * 1.8 + 32) * 10) / 10);
                }
                temperatureHighNumberTv.setText(t_highalarm_number_text);
            } else {
                temperatureHighNumberTv.setText("30.0");
            }
            if (!deviceHumiditySetting.t_lowalarm_number.equals("")) {
                String t_lowalarm_number_text = "";
                if (deviceHumiditySetting.temperature_unit.equals("℃")) {
                    t_lowalarm_number_text = String.valueOf(Math.floor(Float.valueOf(deviceHumiditySetting.t_lowalarm_number) * 10) / 10);
                } else if (deviceHumiditySetting.temperature_unit.equals("℉")) {
                    t_lowalarm_number_text = String.valueOf(Math.floor((Float.valueOf(deviceHumiditySetting.t_lowalarm_number) * 1.8 + 32) * 10) / 10);
                }
                temperatureLowNumberTv.setText(t_lowalarm_number_text);
            } else {
                temperatureLowNumberTv.setText("10.0");
            }
        }

        // The header shows the device_name preference, the same value used as the report-name
        // prefix. An unset preference gives an empty header.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE);

        String device_name = sharedPreferences.getString("device_name", "");
        deviceTypeNameTv.setText(device_name);
        // Both notes are non-null at this point because missing rows were created above, so both
        // forms are always filled.
        if (customerNote != null) {
            showCustomerNote();
        }
        if (companyNote != null) {
            showCompanyNote();
        }
        return view;
    }

    /**
     * 显示客户信息
     */
    private void showCustomerNote() {
        // Copies the stored customer row into the form. customer_image holds a file path written
        // by updateCustomerImage and is passed through Uri.parse.
        customerNameEdt.setText(customerNote.customer_name);

        customerTelEdt.setText(customerNote.customer_tel);

        customerAddressEdt.setText(customerNote.customer_address);

        customerEmailEdt.setText(customerNote.customer_email);

        customerHeadIv.setImageURI(Uri.parse(customerNote.customer_image));

        customNoteEdt.setText(customerNote.customer_note);
    }

    /**
     * 显示公司信息
     */
    private void showCompanyNote() {
        // Company counterpart of showCustomerNote. company_image is the path written by
        // updateCompanyImage.
        companyNameEdt.setText(companyNote.company_name);

        companyAddressEdt.setText(companyNote.company_address);

        companyFaxEdt.setText(companyNote.company_fax);

        companyEmailEdt.setText(companyNote.company_email);

        companyWebEdt.setText(companyNote.company_web);

        companyHeadIv.setImageURI(Uri.parse(companyNote.company_image));

        companyEmployeesNameEdt.setText(companyNote.company_employees_name);

        companyTelEdt.setText(companyNote.company_tel);
    }

    /**
     * Fragments switched by show and hide do not get onCreateView again. So orientation is locked
     * while this one is visible and handed back to the sensor when another tab is shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        getActivity().setRequestedOrientation(hidden ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }

    /**
     * 处理温湿度的单位
     */
    public void onEventMainThread(PostDataEvent event) {
        // For "humidity", both humidity unit labels take the event's unit. Only for %RH are the
        // threshold texts refreshed from the stored row, with 80.0 and 30.0 as fallbacks for empty
        // values; other units change only the labels.
        if (event.getMsgType().equals("humidity")) {
            windSpeedHighUnitTv.setText(event.getUnit());
            windSpeedLowUnitTv.setText(event.getUnit());
            String humidity_highalarm_number_text = deviceHumiditySetting.h_highalarm_number;
            double humidity_highalarm_number_double = 0;
            if (!humidity_highalarm_number_text.equals("")) {
                humidity_highalarm_number_double = Double.valueOf(humidity_highalarm_number_text);
            }

            String humidity_lowalarm_number_text = deviceHumiditySetting.h_lowalarm_number;
            double humidity_lowalarm_number_double = 0;
            if (!humidity_lowalarm_number_text.equals("")) {
                humidity_lowalarm_number_double = Double.valueOf(humidity_lowalarm_number_text);
            }
            if (event.getUnit().equals("%RH")) {
                if (!humidity_highalarm_number_text.equals("")) {
                    windSpeedHighNumberTv.setText(humidity_highalarm_number_text);
                } else {
                    windSpeedHighNumberTv.setText("80.0");
                }
                if (!humidity_lowalarm_number_text.equals("")) {
                    windSpeedLowNumberTv.setText(humidity_lowalarm_number_text);
                } else {
                    windSpeedLowNumberTv.setText("30.0");
                }
            }
        } else if (event.getMsgType().equals("temperature")) {
            temperatureUnitTv.setText(event.getUnit());
            temperatureHighUnitTv.setText(event.getUnit());
            temperatureLowUnitTv.setText(event.getUnit());
            String temperature_high_number_text = deviceHumiditySetting.t_highalarm_number;
            double temperature_high_number_double = 0;
            if (!temperature_high_number_text.equals("")) {
                temperature_high_number_double = Double.valueOf(temperature_high_number_text);
            }
            String temperature_low_number_text = deviceHumiditySetting.t_lowalarm_number;
            double temperature_low_number_double = 0;
            if (!temperature_low_number_text.equals("")) {
                temperature_low_number_double = Double.valueOf(temperature_low_number_text);
            }

            // The row holds Celsius. For ℃ the stored text is shown as is. For ℉ each value is
            // converted and floored to one decimal, and the fallbacks 86.0 and 50.0 are 30 and 10
            // °C converted (30×1.8+32 = 86). Other units leave the numbers unchanged.
            if (event.getUnit().equals("℃")) {
                if (!temperature_high_number_text.equals("")) {
                    temperatureHighNumberTv.setText(temperature_high_number_text);
                } else {
                    temperatureHighNumberTv.setText("30.0");
                }
                if (!temperature_low_number_text.equals("")) {
                    temperatureLowNumberTv.setText(temperature_low_number_text);
                } else {
                    temperatureLowNumberTv.setText("10.0");
                }
            } else if (event.getUnit().equals("℉")) {
                if (!temperature_high_number_text.equals("")) {
                    temperatureHighNumberTv.setText((Math.floor((1.8 * temperature_high_number_double + 32) * 10) / 10) + "");
                } else {
                    temperatureHighNumberTv.setText("86.0");
                }

                if (!temperature_low_number_text.equals("")) {
                    temperatureLowNumberTv.setText((Math.floor((1.8 * temperature_low_number_double + 32) * 10) / 10) + "");
                } else {
                    temperatureLowNumberTv.setText("50.0");
                }
            }
        }
    }

    /**
     * 处理蓝牙信号强度
     */
    public void onEventMainThread(RssiEvent event) {
        // Maps intensity 1 to 4 onto signal_top_4 down to signal_top_1, so 1 gives the fullest
        // icon. Any other value keeps the current icon; the disconnect broadcast also resets to
        // signal_top_1.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (mSettingUpdateReceiver != null) {
            getActivity().unregisterReceiver(mSettingUpdateReceiver);
        }
    }

    /**
     * One handler for all bound rows and buttons, dispatched by view id. The threshold rows use
     * modify_data_dialog. The unit, frequency and end-time rows start child activities answered in
     * onActivityResult. The note buttons edit the CustomerNote and CompanyNote rows.
     */
    @OnClick({R.id.pdf_scan_rl, R.id.temperature_unit_rl, R.id.wind_speed_high_rl, R.id.wind_speed_low_rl, R.id.record_frequency_rl, R.id.end_time_rl, R.id.temperature_high_rl, R.id.temperature_low_rl, R.id.log_name_rl, R.id.about_rl, R.id.custom_note_rl, R.id.customer_selcet_btn, R.id.company_selcet_btn, R.id.company_save_btn, R.id.company_note_rl, R.id.company_clear_btn, R.id.company_delete_btn, R.id.customer_save_btn, R.id.customer_delete_btn, R.id.customer_clear_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            //关于
            case R.id.about_rl:
                Intent intent2 = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent2);
                break;
            case R.id.pdf_scan_rl:
                // This directory must match the path the viewer opens below.
                final File destDir = new File(Environment.getExternalStorageDirectory() + File.separator + "iENV" + File.separator + "DMDocument");
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
                // Shown on the main thread before the work starts. openPdfRunnable cancels it, so
                // it stays up for the whole generation.
                create_document_loading_dialog.show();
                // The viewer opens once the generation thread has finished. The file name comes
                // from the "ulithread_pdf" preferences under "pdf_name", with "UT333temp" as the
                // default.
                final Runnable openPdfRunnable = new Runnable() {
                    public void run() {
                        create_document_loading_dialog.cancel();
                        // Generation can outlast the fragment. When the fragment is detached,
                        // getActivity() is null, so the runnable stops after closing the loading
                        // dialog.
                        if (getActivity() == null) {
                            return;
                        }
                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("ulithread_pdf", (Context.MODE_PRIVATE));
                        String new_pdf_name = sharedPreferences.getString("pdf_name", "UT333temp");
                        // Built with getPath() on the same iENV/DMDocument directory created
                        // above, so the viewer looks where the generator was pointed.
                        File check = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "iENV" + File.separator + "DMDocument" + File.separator + new_pdf_name + ".pdf");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // 创建URI
                        Uri uri = Uri.fromFile(check);
                        intent.setDataAndType(uri, "application/pdf");
                        // NO_HISTORY keeps the viewer out of the back stack, so leaving it returns
                        // here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        //启动
                        startActivity(intent);
                    }
                };


                // 创建Pdf文档
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs off the main thread. When CreatePdfDocument returns, the runnable
                        // is posted to mHandler. mHandler was created on the main thread in
                        // onCreateView, so the dialog and startActivity calls run on the UI
                        // thread.
                        BluetoothHelper.CreatePdfDocument(getActivity(), 2, 4);
                        mHandler.post(openPdfRunnable);
                    }
                }).start();
                break;
            case R.id.temperature_unit_rl:
                // The current label is passed as "temp" with id 2. Request code 20 makes
                // onActivityResult read the chosen unit as a string and handle it in case 20. An
                // empty label skips the picker.
                String temperatureUnitText = temperatureUnitTv.getText().toString();
                if (!temperatureUnitText.equals("")) {
                    Intent intent = new Intent(getActivity(), SetHomeDialog.class);
                    intent.putExtra("temp", temperatureUnitText);
                    intent.putExtra("id", 2);
                    startActivityForResult(intent, 20);
                }
                break;
            case R.id.wind_speed_high_rl:
                // Humidity thresholds allow decimals but no sign. The dialog is prefilled with the
                // current text and the cursor is placed at its end.
                modify_data_edt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                String wind_speed_high_number_text = windSpeedHighNumberTv.getText().toString().trim();
                if (!wind_speed_high_number_text.equals("")) {
                    modify_data_edt.setText(wind_speed_high_number_text);
                    modify_data_edt.setSelection(wind_speed_high_number_text.length());
                }
                // Replaces any listener left by another row. Checks in order: numeric text, floor
                // to one decimal, strictly above the stored low (10 if empty), then within 0 to
                // 100. Example with low 30.0: 25.37 floors to 25.3 and is refused; 85.46 becomes
                // 85.4, closes the dialog and stores "85.4".
                ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String modify_data_text = modify_data_edt.getText().toString().trim();
                        if (BluetoothHelper.isNumber(modify_data_text)) {
                            double modify_data_float = Double.valueOf(modify_data_text);
                            modify_data_float = Math.floor(modify_data_float * 10) / 10;
                            String windSpeedLowNumberTv_text = deviceHumiditySetting.h_lowalarm_number;
                            double windSpeedLowNumber_float = 10;
                            if (!windSpeedLowNumberTv_text.equals("")) {
                                windSpeedLowNumber_float = Double.valueOf(windSpeedLowNumberTv_text);
                            }
                            if (modify_data_float > windSpeedLowNumber_float) {
                                if (modify_data_float >= 0 && modify_data_float <= 100) {
                                    modify_data_dialog.dismiss();
                                    windSpeedHighNumberTv.setText((Math.floor(Double.valueOf(modify_data_text) * 10) / 10) + "");
                                    // Writes only when the string form changes. For example,
                                    // stored "80.0" and entry 80 both give "80.0", so no update
                                    // runs.
                                    if (!deviceHumiditySetting.h_highalarm_number.equals(modify_data_float + "")) {
                                        deviceHumiditySetting.h_highalarm_number = modify_data_float + "";
                                        deviceHumiditySetting.update();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.humidity_humidity_range_string), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.humidity_high_big_low_humidity_string), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.humidity_data_not_null), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                modify_data_dialog.show();
                break;
            case R.id.wind_speed_low_rl:
                // Mirror of the high row. The floored value must be strictly below the stored high
                // (100 if empty) and within 0 to 100.
                modify_data_edt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                String wind_speed_low_number_text = windSpeedLowNumberTv.getText().toString().trim();
                if (!wind_speed_low_number_text.equals("")) {
                    modify_data_edt.setText(wind_speed_low_number_text);
                    modify_data_edt.setSelection(wind_speed_low_number_text.length());
                }
                ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String modify_data_text = modify_data_edt.getText().toString().trim();
                        if (BluetoothHelper.isNumber(modify_data_text)) {
                            double modify_data_float = Double.valueOf(modify_data_text);
                            modify_data_float = Math.floor(modify_data_float * 10) / 10;
                            String windSpeedHighNumberTv_text = deviceHumiditySetting.h_highalarm_number;
                            double windSpeedHighNumberTv_float = 100;
                            if (!windSpeedHighNumberTv_text.equals("")) {
                                windSpeedHighNumberTv_float = Double.valueOf(windSpeedHighNumberTv_text);
                            }
                            if (modify_data_float < windSpeedHighNumberTv_float) {
                                if (modify_data_float >= 0 && modify_data_float <= 100) {
                                    modify_data_dialog.dismiss();
                                    windSpeedLowNumberTv.setText((Math.floor(Double.valueOf(modify_data_text) * 10) / 10) + "");
                                    if (!deviceHumiditySetting.h_lowalarm_number.equals(modify_data_float + "")) {
                                        deviceHumiditySetting.h_lowalarm_number = modify_data_float + "";
                                        deviceHumiditySetting.update();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.humidity_humidity_range_string), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.humidity_low_small_high_humidity_string), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.humidity_data_not_null), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                modify_data_dialog.show();
                break;
            case R.id.temperature_high_rl:
                // Temperature thresholds may be negative, hence the signed flag in addition to
                // decimals.
                modify_data_edt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                String temperature_high_number_text = temperatureHighNumberTv.getText().toString().trim();
                if (!temperature_high_number_text.equals("")) {
                    modify_data_edt.setText(temperature_high_number_text);
                    modify_data_edt.setSelection(temperature_high_number_text.length());
                }
                // The entry is in the unit shown on temperatureUnitTv and is converted to Celsius
                // before any check. For ℉, 100 becomes (100−32)/1.8 = 37.77…, floored to 37.7. It
                // must exceed the stored low (10 if empty) and lie within −10 to 50 °C. floor
                // rounds toward negative infinity, so −5.55 becomes −5.6.
                ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String modify_data_text = modify_data_edt.getText().toString().trim();
                        if (BluetoothHelper.isNumber(modify_data_text)) {
                            double modify_data_float = Double.valueOf(modify_data_text);
                            String temperatureLowNumberTv_text = deviceHumiditySetting.t_lowalarm_number;
                            double temperatureNumberTv_float = 10;
                            if (!temperatureLowNumberTv_text.equals("")) {
                                temperatureNumberTv_float = Double.valueOf(temperatureLowNumberTv_text);
                            }
                            String temperature_unit_text = temperatureUnitTv.getText().toString().trim();
                            if (temperature_unit_text.equals("℃")) {
                                modify_data_float = Math.floor(modify_data_float * 10) / 10;
                            } else if (temperature_unit_text.equals("℉")) {
                                modify_data_float = Math.floor(((modify_data_float - 32) / 1.8) * 10) / 10;
                            } else {
                                // An unrecognised unit label stops with a toast and leaves the
                                // dialog open.
                                Toast.makeText(getActivity(), getResources().getString(R.string.setting_real_time_not_correct_string), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (modify_data_float > temperatureNumberTv_float) {
                                if (modify_data_float >= -10 && modify_data_float <= 50) {
                                    modify_data_dialog.dismiss();
                                    // The label gets the entry floored in the displayed unit,
                                    // while the row gets the Celsius value. For ℉ they differ, for
                                    // example 100.0 shown and 37.7 stored.
                                    temperatureHighNumberTv.setText((Math.floor(Double.valueOf(modify_data_text) * 10) / 10) + "");
                                    if (!deviceHumiditySetting.t_highalarm_number.equals(modify_data_float + "")) {
                                        deviceHumiditySetting.t_highalarm_number = modify_data_float + "";
                                        deviceHumiditySetting.update();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.humidity_temperature_range_string), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.humidity_high_big_low_temperature_string), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.humidity_data_not_null), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                modify_data_dialog.show();
                break;
            case R.id.temperature_low_rl:
                modify_data_edt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                String temperature_low_number_text = temperatureLowNumberTv.getText().toString().trim();
                if (!temperature_low_number_text.equals("")) {
                    modify_data_edt.setText(temperature_low_number_text);
                    modify_data_edt.setSelection(temperature_low_number_text.length());
                }
                // Same conversion as the high row. The Celsius value must be strictly below the
                // stored high, which falls back to 30 when empty, and within −10 to 50.
                ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String modify_data_text = modify_data_edt.getText().toString().trim();
                        if (BluetoothHelper.isNumber(modify_data_text)) {
                            double modify_data_float = Double.valueOf(modify_data_text);
                            String temperatureHighNumberTv_text = deviceHumiditySetting.t_highalarm_number;
                            double temperatureHighNumberTv_float = 30;
                            if (!temperatureHighNumberTv_text.equals("")) {
                                temperatureHighNumberTv_float = Double.valueOf(temperatureHighNumberTv_text);
                            }
                            String temperature_unit_text = temperatureUnitTv.getText().toString().trim();
                            if (temperature_unit_text.equals("℃")) {
                                modify_data_float = Math.floor(modify_data_float * 10) / 10;
                            } else if (temperature_unit_text.equals("℉")) {
                                modify_data_float = Math.floor(((modify_data_float - 32) / 1.8) * 10) / 10;
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.setting_real_time_not_correct_string), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (modify_data_float < temperatureHighNumberTv_float) {
                                if (modify_data_float >= -10 && modify_data_float <= 50) {
                                    modify_data_dialog.dismiss();
                                    temperatureLowNumberTv.setText((Math.floor(Double.valueOf(modify_data_text) * 10) / 10) + "");
                                    if (!deviceHumiditySetting.t_lowalarm_number.equals(modify_data_float + "")) {
                                        deviceHumiditySetting.t_lowalarm_number = modify_data_float + "";
                                        deviceHumiditySetting.update();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.humidity_temperature_range_string), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.humidity_low_small_high_temperature_string), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.humidity_data_not_null), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                modify_data_dialog.show();
                break;
            case R.id.log_name_rl:
                // A new dialog is built on every click from the same layout as modify_data_dialog,
                // with its own text field and buttons.
                final Dialog log_name_dialog = new Dialog(getActivity(), R.style.MyDialog);
                log_name_dialog.setContentView(R.layout.log_name_update_dialog_layout);
                TextView log_name_tip_text_tv = (TextView) log_name_dialog.findViewById(R.id.tip_text_tv);
                log_name_tip_text_tv.setText(getResources().getString(R.string.setting_input_data_dialog_report_name_title_string));
                final EditText log_name_edt = (EditText) log_name_dialog.findViewById(R.id.log_name_edt);
                String log_name_text = logNameTv.getText().toString().trim();
                if (!log_name_text.equals("")) {
                    log_name_edt.setText(log_name_text);
                }
                Button log_name_ok_btn = (Button) log_name_dialog.findViewById(R.id.ok_btn);
                log_name_ok_btn.setText(getResources().getString(R.string.setting_input_data_dialog_ok_string));
                log_name_ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The name must be non-empty and at most 21 UTF-8 bytes, the same limit
                        // used for the generated default. Example: 7 Chinese characters are
                        // exactly 21 bytes and pass; 8 make 24 and are refused.
                        String log_name_text = log_name_edt.getText().toString().trim();
                        int new_report_name = 0;
                        try {
                            new_report_name = log_name_text.getBytes("utf-8").length;
                            if (!log_name_text.equals("")) {
                                if (new_report_name <= 21) {
                                    log_name_dialog.cancel();
                                    deviceTimeBean.report_name = log_name_text;
                                    deviceTimeBean.update();
                                    logNameTv.setText(log_name_text);
                                    // mSettingUpdateReceiver in this class handles this action by
                                    // re-reading the row for the current address and refreshing
                                    // logNameTv.
                                    Intent modify_document_name_intent = new Intent("com.ulithread.document.name.modify.humidity");
                                    getActivity().sendBroadcast(modify_document_name_intent);
                                } else {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.humidity_report_name_too_long_string), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.humidity_data_not_null), Toast.LENGTH_SHORT).show();
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    }
                });
                Button log_name_cancel_btn = (Button) log_name_dialog.findViewById(R.id.cancel_btn);
                log_name_cancel_btn.setText(getResources().getString(R.string.setting_input_data_dialog_cancel_string));
                log_name_cancel_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        log_name_dialog.cancel();
                    }
                });
                log_name_dialog.show();
                break;
            case R.id.record_frequency_rl:
                // The current text, which is 0.5s when nothing is stored, is passed as "temp" with
                // id 3. The chosen frequency returns as a string on request 30.
                String recordFrequencyText = recordFrequencyTv.getText().toString();
                if (!recordFrequencyText.equals("")) {
                    Intent intent3 = new Intent(getActivity(), SetHomeDialog.class);
                    intent3.putExtra("temp", recordFrequencyText);
                    intent3.putExtra("id", 3);
                    startActivityForResult(intent3, 30);
                }
                break;
            case R.id.end_time_rl:
                // The time picker returns hours, minutes and seconds as ints on request 90.
                Intent intent4 = new Intent(getActivity(), SetTimeDialog.class);
                startActivityForResult(intent4, 90);
                break;
            case R.id.custom_note_rl:
                // The arrow icon and panel visibility flip together so that the flag always
                // matches what is on screen.
                if (customerNoteFolded) {
                    customerArrowIv.setBackgroundResource(R.mipmap.hide_detail_note_arrow);
                    customNoteDetailLl.setVisibility(View.VISIBLE);
                    customerNoteFolded = false;
                } else {
                    customerArrowIv.setBackgroundResource(R.mipmap.show_detail_note_arrow);
                    customNoteDetailLl.setVisibility(View.GONE);
                    customerNoteFolded = true;
                }
                break;
            // 选择头像按钮
            case R.id.customer_selcet_btn:
                // select_image is set after show(). That works because the value is only read in
                // setPicToView, when the crop result comes back.
                dialog.show();
                select_image = 1;
                break;
            case R.id.customer_delete_btn:
                // Only the stored path is cleared; the image file stays on disk. The picture leaves
                // the view, which gets a black background.
                if (!customerNote.customer_image.equals("")) {
                    customerNote.customer_image = "";
                    customerNote.update();
                }
                customerHeadIv.setImageDrawable(null);
                customerHeadIv.setBackgroundColor(Color.parseColor("#000000"));
                break;
            case R.id.customer_save_btn:
                // The 200-byte UTF-8 note limit is enforced here; the text watcher only warns.
                // Every text field and a stored image path are required. The image path was
                // already saved by updateCustomerImage, so only the text fields are copied before
                // save().
                String customNoteEdt_text = customNoteEdt.getText().toString().trim();
                int customNoteEdt_int = 0;
                try {
                    customNoteEdt_int = customNoteEdt_text.getBytes("utf-8").length;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (customNoteEdt_int <= 200) {
                    String customer_name_text = customerNameEdt.getText().toString().trim();
                    String customer_tel_text = customerTelEdt.getText().toString().trim();
                    String customer_address_text = customerAddressEdt.getText().toString().trim();
                    String customer_email_text = customerEmailEdt.getText().toString().trim();
                    String customer_note_text = customNoteEdt.getText().toString().trim();
                    if (customer_name_text.equals("") || customer_tel_text.equals("") || customer_address_text.equals("") || customer_email_text.equals("") || customer_note_text.equals("") || customerNote.customer_image.equals("")) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.humidity_note_dis_complete_string), Toast.LENGTH_SHORT).show();
                    } else {
                        customerNote.customer_name = customer_name_text;
                        customerNote.customer_tel = customer_tel_text;
                        customerNote.customer_address = customer_address_text;
                        customerNote.customer_email = customer_email_text;
                        customerNote.customer_note = customer_note_text;
                        customerNote.save();
                        // A successful save folds the panel, so the next tap on custom_note_rl
                        // opens it again.
                        customerNoteFolded = true;
                        customerArrowIv.setBackgroundResource(R.mipmap.show_detail_note_arrow);
                        customNoteDetailLl.setVisibility(View.GONE);
                    }

                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.setting_note_too_long_not_save_string), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.customer_clear_btn:
                // The local customerNote shadows the field. The freshly queried row is deleted,
                // while the field object and the form keep their values.
                CustomerNote customerNote = new Select().from(CustomerNote.class)
                        .querySingle();
                if (customerNote != null) {
                    customerNote.delete();
                }
                break;
            case R.id.company_note_rl:
                // 展开或收起公司信息
                if (companyNoteFolded) {
                    companyNoteArrowIv.setBackgroundResource(R.mipmap.hide_detail_note_arrow);
                    companyNoteDetailLl.setVisibility(View.VISIBLE);
                    companyNoteFolded = false;
                } else {
                    companyNoteArrowIv.setBackgroundResource(R.mipmap.show_detail_note_arrow);
                    companyNoteDetailLl.setVisibility(View.GONE);
                    companyNoteFolded = true;
                }
                break;
            case R.id.company_selcet_btn:
                // Value 3 sends the cropped image to the company row in setPicToView.
                dialog.show();
                select_image = 3;
                break;
            case R.id.company_delete_btn:
                // As in the customer case, only the stored path is cleared and the file stays on
                // disk.
                if (!companyNote.company_image.equals("")) {
                    companyNote.company_image = "";
                    companyNote.update();
                }
                companyHeadIv.setImageDrawable(null);
                companyHeadIv.setBackgroundColor(Color.parseColor("#000000"));
                break;
            case R.id.company_save_btn:
                //公司名称
                String company_name_text = companyNameEdt.getText().toString().trim();
                //公司地址
                String company_address_text = companyAddressEdt.getText().toString().trim();
                //公司传真
                String company_fax_text = companyFaxEdt.getText().toString().trim();
                //公司邮箱
                String company_email_text = companyEmailEdt.getText().toString().trim();
                //公司网址
                String company_web_text = companyWebEdt.getText().toString().trim();
                //公司员工名称
                String company_employees_name_text = companyEmployeesNameEdt.getText().toString().trim();
                //公司电话
                String company_tel_text = companyTelEdt.getText().toString().trim();
                // Requires all seven company text fields. Unlike the customer save, no image and
                // no byte limit are checked here.
                if (company_name_text.equals("") || company_address_text.equals("") || company_fax_text.equals("") ||
                        company_email_text.equals("") || company_web_text.equals("") || company_employees_name_text.equals("") ||
                        company_tel_text.equals("")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.humidity_note_dis_complete_string), Toast.LENGTH_SHORT).show();
                } else {
                    companyNote.company_name = company_name_text;
                    companyNote.company_address = company_address_text;
                    companyNote.company_fax = company_fax_text;
                    companyNote.company_email = company_email_text;
                    companyNote.company_web = company_web_text;
                    companyNote.company_employees_name = company_employees_name_text;
                    companyNote.company_tel = company_tel_text;
                    companyNote.save();
                    companyNoteFolded = true;
                    companyNoteArrowIv.setBackgroundResource(R.mipmap.show_detail_note_arrow);
                    companyNoteDetailLl.setVisibility(View.GONE);
                }


                break;
            case R.id.company_clear_btn:
                // Like the customer clear, the local variable shadows the field. Only the queried
                // row is deleted; the form and the field keep their values.
                CompanyNote companyNote = new Select().from(CompanyNote.class)
                        .querySingle();
                if (companyNote != null) {
                    companyNote.delete();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 设置修改参数的输入框
     */
    private EditText modify_data_edt;

    /**
     * 广播接收Service传递过来的各种参数设置
     */
    private final BroadcastReceiver mSettingUpdateReceiver = new BroadcastReceiver() {
        // Runs on the main thread. Connect and disconnect update the status text, and disconnect
        // also resets the signal icon. Service-discovered and data actions are ignored, and the
        // document-name action reloads the report name.
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_connect_status_string));
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_disconnect_status_string));
                deviceSignalIv.setBackgroundResource(R.mipmap.wifi_signal_top_1);
            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                // 不处理
            } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
                // 不处理
            } else if (action.equals("com.ulithread.document.name.modify.humidity")) {
                // Re-reads the row for the current address and replaces the cached field with it
                // before showing report_name.
                deviceTimeBean = new Select().from(DeviceTimeBean.class)
                        .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address))
                        .querySingle();
                String log_name_text = deviceTimeBean.report_name;
                logNameTv.setText(log_name_text);
            }
        }
    };

    /**
     * 监听设置的回调
     */
    private class ButtonListener implements View.OnClickListener {
        Intent intent;

        /**
         * Handles taps inside the photo-source sheet built in onCreateView. The gallery and camera
         * cases start activities whose results (codes 1 and 2) lead to the crop step.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 设备修改此时先隐藏掉
                case R.id.device_name_modify_rl:
                    // Builds a rename dialog on each tap. OK writes nick_name to the DeviceNote
                    // row loaded in onCreateView.
                    final Dialog moidfy_device_name_dialog = new Dialog(getActivity(), R.style.MyDialog);
                    moidfy_device_name_dialog.setContentView(R.layout.modify_device_name_dialog_layout);
                    TextView device_name_tip_text_tv = (TextView) moidfy_device_name_dialog.findViewById(R.id.tip_text_tv);
                    device_name_tip_text_tv.setText("修改设备名称");
                    final EditText device_name_edt = (EditText) moidfy_device_name_dialog.findViewById(R.id.device_name_edt);
                    device_name_edt.setText(deviceNote.nick_name);
                    Button ok_btn = (Button) moidfy_device_name_dialog.findViewById(R.id.ok_btn);
                    ok_btn.setText("确定");
                    ok_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            moidfy_device_name_dialog.cancel();
                            if (dialog != null || dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            String nick_name = device_name_edt.getText().toString();
                            // 保存设备昵称
                            if (deviceNote != null) {
                                deviceNote.nick_name = nick_name;
                                deviceNote.update();
                            }
                        }
                    });
                    Button cancel_btn = (Button) moidfy_device_name_dialog.findViewById(R.id.cancel_btn);
                    cancel_btn.setText("取消");
                    cancel_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            moidfy_device_name_dialog.cancel();
                        }
                    });
                    moidfy_device_name_dialog.show();
                    break;
                // 从图库获取图片
                case R.id.gallery_select_rl:
                    // ACTION_PICK on the external image store returns the chosen image's content
                    // Uri in data.getData(). Case 1 of onActivityResult passes it to
                    // startPhotoZoom.
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    takePicturePath = getActivity().getIntent().getStringExtra("data");
                    startActivityForResult(intent, 1);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
                // 拍照
                case R.id.take_photo_rl:
                    // Requires mounted external storage because the capture is written under
                    // IMAGE_FILE_PATH. Otherwise only a toast is shown and the sheet stays open.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        File path = new File(IMAGE_FILE_PATH);
                        if (!path.exists()) {
                            path.mkdirs();
                        }
                        // A millisecond-based name gives each capture its own file. EXTRA_OUTPUT
                        // makes the camera write the full image there, and request 2 reads it back
                        // through takePicturePath.
                        takePicturePath = IMAGE_FILE_PATH + System.currentTimeMillis() + ".jpg";
                        intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(takePicturePath)));
                        startActivityForResult(intent2, 2);
                        if (dialog != null || dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.device_dialog_memory_no_string), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // 取消（关闭）
                case R.id.sure_rl:
                    dialog.dismiss();
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. Codes 6 to 30 carry a string "temp" (the unit
        // for 20, the frequency for 30), 90 carries hours, minutes and seconds, and 1 to 3 belong
        // to the photo flow. A catch-all wraps the body, so a missing extra or a bad number only
        // prints a stack trace and stops handling at that point.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            String end_data = "";
            int hours_get = 0, minutes_get = 0, seconds_get = 0;
            Activity activity = getActivity();
            // 获取返回数据
            if (resultCode == activity.RESULT_OK) {
                // Extras are unpacked before the switch. A result without extras makes getExtras
                // return null, and the catch-all ends handling.
                if ((requestCode > 5) && (requestCode <= 30)) {
                    Bundle bundle_date = data.getExtras();
                    end_data = bundle_date.getString("temp");
                } else if ((requestCode > 30) && (requestCode <= 70)) {
                    Bundle bundle_date = data.getExtras();
                    bundle_date.getInt("temp");
                } else if (requestCode == 90) {
                    Bundle bundle_date = data.getExtras();
                    hours_get = bundle_date.getInt("hours");
                    minutes_get = bundle_date.getInt("minutes");
                    seconds_get = bundle_date.getInt("seconds");
                }
                switch (requestCode) {
                    case 1:
                        // Gallery result. The picked content Uri goes to the crop step, whose
                        // result returns as code 3.
                        startPhotoZoom(data.getData());
                        break;
                    // Camera result. The intent carries no image, so the file named before the
                    // capture is cropped instead, and tempFile keeps it for deletion afterwards.
                    case 2:
                        // 拍照得到的图片文件
                        tempFile = new File(takePicturePath);
                        //将文件转换成Uri,
                        Uri uri_data = Uri.fromFile(tempFile);
                        startPhotoZoom(uri_data);
                        break;
                    case 3: //取得裁剪后的图片
                        if (data != null) {
                            setPicToView(data);
                        }
                        break;
                    // Applies a newly picked temperature unit. When a service exists, the choice
                    // goes to the device through writeNoteDataCharacteristic (2 for ℃, 1 for ℉)
                    // and the two threshold unit labels are not set here. Offline, those labels
                    // are set directly.
                    case 20:
                        temperatureUnitTv.setText(end_data);
                        String t_highalarm_number_text = deviceHumiditySetting.t_highalarm_number;
                        String t_lowalarm_number_text = deviceHumiditySetting.t_lowalarm_number;
                        if (end_data.equals("℃")) {
                            if (MainTabActivity.mBluetoothLeService != null) {
                                MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(2);
                            } else {
                                temperatureHighUnitTv.setText("℃");
                                temperatureLowUnitTv.setText("℃");
                            }
                            if (!t_highalarm_number_text.equals("")) {
                                temperatureHighNumberTv.setText(t_highalarm_number_text);
                            } else {
                                temperatureHighNumberTv.setText("30.0");
                            }
                            if (!t_lowalarm_number_text.equals("")) {
                                temperatureLowNumberTv.setText(t_lowalarm_number_text);
                            } else {
                                temperatureLowNumberTv.setText("10.0");
                            }
                        } else if (end_data.equals("℉")) {
                            if (MainTabActivity.mBluetoothLeService != null) {
                                MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(1);
                            } else {
                                temperatureHighUnitTv.setText("℉");
                                temperatureLowUnitTv.setText("℉");
                            }
                            if (!t_highalarm_number_text.equals("")) {
                                temperatureHighNumberTv.setText((Math.floor((Float.valueOf(t_highalarm_number_text) * 1.8 + 32) * 10) / 10) + "");
                            } else {
                                // Fallback for an empty high value: 860 floored and divided by 10
                                // gives 86.0, the ℉ form of 30 °C. The low fallback 500 likewise
                                // gives 50.0, which is 10 °C.
                                double temperatureHighNumberTv_float = 860;
                                temperatureHighNumberTv.setText((Math.floor(temperatureHighNumberTv_float) / 10) + "");
                            }
                            if (!t_lowalarm_number_text.equals("")) {
                                temperatureLowNumberTv.setText((Math.floor((Float.valueOf(t_lowalarm_number_text) * 1.8 + 32) * 10) / 10) + "");
                            } else {
                                double temperatureLowNumberTv_float = 500;
                                temperatureLowNumberTv.setText((Math.floor(temperatureLowNumberTv_float) / 10) + "");
                            }
                        }
                        // 存入数据库
                        if (!deviceHumiditySetting.temperature_unit.equals(end_data)) {
                            deviceHumiditySetting.temperature_unit = end_data;
                            deviceHumiditySetting.update();
                            MainTabActivity.temperature_unit = end_data;
                            Intent intent1 = new Intent("com.ulithread.timer.data.adapter.notify.unit.humidity");
                            getActivity().sendBroadcast(intent1);
                            // 如果有记录数据 通知更新图片
                            String record_count = BluetoothHelper.getSQL(HumidityMeter.class, 5, MainTabActivity.device_address);
                            // The count from BluetoothHelper.getSQL is parsed with
                            // Integer.valueOf. A positive count sets MainTabActivity.update_image
                            // and sends the image broadcast; a non-numeric count throws and the
                            // catch-all skips this step.
                            if (Integer.valueOf(record_count) > 0) {
                                MainTabActivity.update_image = true;
                                Intent image_intent = new Intent("com.ulithread.update.unit.create.image.humidity");
                                getActivity().sendBroadcast(image_intent);
                            }
                        }
                        break;
                    case 30:
                        // The picked frequency text is shown as is and stored only when it differs
                        // from the row.
                        recordFrequencyTv.setText(end_data);
                        if (!deviceHumiditySetting.record_frequency.equals(end_data)) {
                            deviceHumiditySetting.record_frequency = end_data;
                            deviceHumiditySetting.update();
                        }
                        break;
                    case 90:
                        // Each part is zero-padded to two digits, so 7, 5 and 30 give 07:05:30.
                        // The same string is compared and stored, so the display and the row
                        // match.
                        String hour_text, minutes_text, seconds_text;
                        // 处理小时
                        if (hours_get <= 9) {
                            hour_text = "0" + hours_get;
                        } else {
                            hour_text = hours_get + "";
                        }
                        // 处理分钟
                        if (minutes_get <= 9) {
                            minutes_text = "0" + minutes_get;
                        } else {
                            minutes_text = minutes_get + "";
                        }
                        // 处理秒
                        if (seconds_get <= 9) {
                            seconds_text = "0" + seconds_get;
                        } else {
                            seconds_text = seconds_get + "";
                        }
                        endTimeTv.setText(hour_text + ":" + minutes_text + ":" + seconds_text);
                        if (!deviceHumiditySetting.end_time.equals(hour_text + ":" + minutes_text + ":" + seconds_text)) {
                            deviceHumiditySetting.end_time = hour_text + ":" + minutes_text + ":" + seconds_text;
                            deviceHumiditySetting.update();
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the crop activity with a 1:1 aspect and a 150×150 output. return-data true asks for
     * the cropped bitmap in the result extras under "data", which setPicToView reads when request
     * 3 returns. Both the gallery Uri and the camera file Uri pass through here.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * Writes the returned bitmap as a quality-100 JPEG under IMAGE_FILE_PATH. Only if compress
     * reports success is the path recorded on the note chosen by select_image (1 customer, 3
     * company). The image view is set in finally, so the picture shows even when writing failed;
     * with select_image 0 the file is written but no note or view changes.
     */
    private void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Bitmap bitmap = extras.getParcelable("data");
            FileOutputStream out = null;
            File file = new File(IMAGE_FILE_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            // Each crop gets a new file named by the current millisecond. The path is stored in
            // the database once the bitmap has been written below.
            filePath = IMAGE_FILE_PATH + System.currentTimeMillis() + ".jpg";
            try {
                out = new FileOutputStream(filePath);
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    if (select_image == 1) {
                        updateCustomerImage(filePath);
                    } else if (select_image == 3) {
                        updateCompanyImage(filePath);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // If the stream could not be opened, out is null and flush throws. That exception
                // is caught here, so the view and temp-file steps below still run.
                try {
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (select_image == 1) {
                    customerHeadIv.setImageBitmap(bitmap);
                } else if (select_image == 3) {
                    companyHeadIv.setImageBitmap(bitmap);
                }
                // 删除临时文件
                if (tempFile != null && tempFile.exists()) {
                    tempFile.delete();
                }
            }
        }
    }

    // 将图片路径插入数据库
    private void updateCustomerImage(String path) {
        // Deletes the previous image file before pointing the row at the new one, so replacing an
        // image removes the old file. save() inserts or updates the single CustomerNote row.
        if (!customerNote.customer_image.equals("")) {
            File file_head_image = new File(customerNote.customer_image);
            if (file_head_image.exists()) {
                file_head_image.delete();
            }
        }
        customerNote.customer_image = path;
        customerNote.save();
    }

    // 将图片路径插入数据库
    private void updateCompanyImage(String path) {
        // Company counterpart of updateCustomerImage: the old file is removed, then the new path
        // is saved on the CompanyNote row.
        if (!companyNote.company_image.equals("")) {
            File file_head_image = new File(companyNote.company_image);
            if (file_head_image.exists()) {
                file_head_image.delete();
            }
        }
        companyNote.company_image = path;
        companyNote.save();
    }

}
