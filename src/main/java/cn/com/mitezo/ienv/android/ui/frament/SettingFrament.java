/*
 * Shows and edits a device's measurement settings (wind-speed and temperature units, high and low
 * alarm values, record frequency, report name and stop time), plus customer and company notes with
 * a cropped head image, and builds and opens a PDF report. onCreateView loads one row per DBFlow
 * table and inserts defaults when a row is absent; those instances are the shared state that every
 * later handler reads and updates. Alarm values are kept in m/s and ℃ and converted for display.
 * Unit, frequency and time choices return through onActivityResult, as do the pick, capture and
 * crop steps for images. Connection, signal and unit events arrive by broadcast and EventBus,
 * registered in onCreateView and released in onDestroyView.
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
import cn.com.mitezo.ienv.android.db.DeviceNoteSetting;
import cn.com.mitezo.ienv.android.db.DeviceNote_Table;
import cn.com.mitezo.ienv.android.db.DeviceTimeBean;
import cn.com.mitezo.ienv.android.db.DeviceTimeBean_Table;
import cn.com.mitezo.ienv.android.db.DeviceWindSpeed;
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
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SettingFrament extends Fragment {
    @Bind(R.id.all_ll) LinearLayout allLl;
    @Bind(R.id.device_signal_iv) ImageView deviceSignalIv;

    @Bind(R.id.show_connect_status_tv) TextView showConnectStatusTv;

    @Bind(R.id.device_type_name_tv) TextView deviceTypeNameTv;

    @Bind(R.id.wind_speed_title_tv) TextView windSpeedTitleTv;
    @Bind(R.id.wind_speed_unit_tv) TextView windSpeedUnitTv;
    @Bind(R.id.wind_speed_unit_rl) RelativeLayout windSpeedUnitRl;
    @Bind(R.id.temperature_title_tv) TextView temperatureTitleTv;
    @Bind(R.id.temperature_unit_tv) TextView temperatureUnitTv;
    @Bind(R.id.temperature_unit_rl) RelativeLayout temperatureUnitRl;

    @Bind(R.id.wind_speed_high_title_tv) TextView windSpeedHighTitleTv;
    @Bind(R.id.wind_speed_high_rl) RelativeLayout windSpeedHighRl;
    @Bind(R.id.wind_speed_low_title_tv) TextView windSpeedLowTitleTv;
    @Bind(R.id.wind_speed_low_rl) RelativeLayout windSpeedLowRl;

    @Bind(R.id.wind_speed_high_unit_tv) TextView windSpeedHighUnitTv;
    @Bind(R.id.wind_speed_low_unit_tv) TextView windSpeedLowUnitTv;

    @Bind(R.id.wind_speed_high_number_tv) TextView windSpeedHighNumberTv;
    @Bind(R.id.wind_speed_low_number_tv) TextView windSpeedLowNumberTv;

    @Bind(R.id.temperature_high_title_tv) TextView temperatureHighTitleTv;
    @Bind(R.id.temperature_high_rl) RelativeLayout temperatureHighRl;
    @Bind(R.id.temperature_low_title_tv) TextView temperatureLowTitleTv;
    @Bind(R.id.temperature_low_rl) RelativeLayout temperatureLowRl;

    @Bind(R.id.temperature_high_unit_tv) TextView temperatureHighUnitTv;
    @Bind(R.id.temperature_low_unit_tv) TextView temperatureLowUnitTv;

    @Bind(R.id.temperature_high_number_tv) TextView temperatureHighNumberTv;
    @Bind(R.id.temperature_low_number_tv) TextView temperatureLowNumberTv;

    @Bind(R.id.record_frequency_title_tv) TextView recordFrequencyTitleTv;
    @Bind(R.id.record_frequency_rl) RelativeLayout recordFrequencyRl;
    @Bind(R.id.record_frequency_tv) TextView recordFrequencyTv;

    @Bind(R.id.log_name_title_tv) TextView logNameTitleTv;
    @Bind(R.id.log_name_rl) RelativeLayout logNameRl;
    @Bind(R.id.log_name_tv) TextView logNameTv;

    @Bind(R.id.start_time_title_tv) TextView startTimeTitleTv;
    @Bind(R.id.start_time_rl) RelativeLayout startTimeRl;
    @Bind(R.id.start_time_tv) TextView startTimeTv;

    @Bind(R.id.end_time_title_tv) TextView endTimeTitleTv;
    @Bind(R.id.end_time_rl) RelativeLayout endTimeRl;
    @Bind(R.id.end_time_tv) TextView endTimeTv;

    @Bind(R.id.pdf_scan_title_tv) TextView pdfScanTitleTv;
    @Bind(R.id.pdf_scan_rl) RelativeLayout pdfScanRl;

    @Bind(R.id.about_rl) RelativeLayout aboutRl;

    /**
     * Holds the DeviceNote row whose device_address matches MainTabActivity.device_address, or a
     * freshly inserted blank row. Its nick_name is the value the device-name dialog in
     * ButtonListener edits.
     */
    private DeviceNote deviceNote;
    /**
     * Holds the first DeviceNoteSetting row, queried with no filter. It keeps the units, record
     * frequency, stop time and the four alarm values as strings. Handlers in this class write wind
     * alarms in m/s and temperature alarms in ℃, whatever unit is on screen. An empty string in
     * any of these fields makes the display fall back to a fixed default.
     */
    private DeviceNoteSetting deviceNoteSetting;
    /**
     * Holds the DeviceTimeBean row for the current device address; its report_name is the log name
     * shown in logNameTv. The row is re-read from the database in several places, and the
     * broadcast receiver also reassigns this field.
     */
    private DeviceTimeBean deviceTimeBean;

    //客户信息开始
    private CustomerNote customerNote;
    @Bind(R.id.custom_note_edt) EditText customNoteEdt;
    @Bind(R.id.custom_note_ll) LinearLayout customNoteLl;
    @Bind(R.id.custom_note_detail_ll) LinearLayout customNoteDetailLl;
    @Bind(R.id.custom_note_rl) RelativeLayout customNoteRl;
    @Bind(R.id.customer_arrow_iv) ImageView customerArrowIv;
    //客户基本信息
    @Bind(R.id.customer_title_tv) TextView customerTitleTv;
    @Bind(R.id.customer_name_edt) EditText customerNameEdt;
    @Bind(R.id.customer_tel_edt) EditText customerTelEdt;
    @Bind(R.id.customer_address_edt) EditText customerAddressEdt;
    @Bind(R.id.customer_email_edt) EditText customerEmailEdt;
    @Bind(R.id.customer_head_iv) ImageView customerHeadIv;
    @Bind(R.id.customer_selcet_btn) Button customerSelcetBtn;
    @Bind(R.id.customer_delete_btn) Button customerDeleteBtn;
    @Bind(R.id.customer_save_btn) Button customerSaveBtn;
    @Bind(R.id.customer_clear_btn) Button customerClearBtn;
    /**
     * True while the customer detail section is collapsed. custom_note_rl toggles it, and a
     * successful customer save sets it back to true, keeping the arrow image in step with the
     * section's visibility.
     */
    private boolean customNoteDetailHidden = true;
    //客户信息结束

    //公司信息开始
    private CompanyNote companyNote;
    @Bind(R.id.company_note_detail_ll) LinearLayout companyNoteDetailLl;
    @Bind(R.id.company_note_rl) RelativeLayout companyNoteRl;
    @Bind(R.id.company_note_arrow_iv) ImageView companyNoteArrowIv;
    //公司基本信息
    @Bind(R.id.company_note_title_iv) TextView companyNoteTitleIv;
    @Bind(R.id.company_name_edt) EditText companyNameEdt;
    @Bind(R.id.company_address_edt) EditText companyAddressEdt;
    @Bind(R.id.company_fax_edt) EditText companyFaxEdt;
    @Bind(R.id.company_email_edt) EditText companyEmailEdt;
    @Bind(R.id.company_web_edt) EditText companyWebEdt;
    @Bind(R.id.company_head_iv) ImageView companyHeadIv;
    @Bind(R.id.company_selcet_btn) Button companySelcetBtn;
    @Bind(R.id.company_delete_btn) Button companyDeleteBtn;
    @Bind(R.id.company_employeesName_edt) EditText companyEmployeesNameEdt;
    @Bind(R.id.company_tel_edt) EditText companyTelEdt;
    @Bind(R.id.company_save_btn) Button companySaveBtn;
    @Bind(R.id.company_clear_btn) Button companyClearBtn;
    private boolean companyNoteDetailHidden = true;
    //公司信息结束

    //各个操作的dialog
    private Handler mHandler;
    /**
     * Loading dialog shown while the PDF is generated. It is created only in the branch of
     * onCreateView where the Bluetooth service exists. The other branch disables pdfScanRl, so the
     * PDF click path is not reached while this field is still null.
     */
    private Dialog create_document_loading_dialog;
    /**
     * One numeric input dialog shared by the four alarm-value rows. Each row click installs a new
     * listener on ok_btn before showing the dialog, so the OK button acts for whichever row opened
     * the dialog most recently.
     */
    private Dialog modify_data_dialog;
    private EditText modify_data_edt;
    private Button ok_btn = null;
    //判断录制状态 开始
    @Bind(R.id.record_data_tip_iv) ImageView recordDataTipIv;

    //这里是添加图像所必须的变量

    private View view;
    /**
     * Bottom sheet offering gallery, camera and close actions. The note that will receive the
     * chosen image is recorded in select_image right after the sheet is shown.
     */
    private Dialog dialog = null;
    /**
     * Target of the next cropped image, checked in setPicToView: 1 means the customer note and 3
     * the company note. With 0, before any selection, the bitmap is written to a file but attached
     * to neither note or view.
     */
    private int select_image = 0;

    private RelativeLayout gallery_select_rl, take_photo_rl, sure_rl;

    public static final int CAMERA_WITH_DATA = 3023;
    /**
     * Folder under the external storage root for camera captures and cropped head images. Files
     * are named from System.currentTimeMillis() with a .jpg suffix, so each capture or crop gets a
     * new name.
     */
    private String IMAGE_FILE_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "iENV" + File.separator +
                    "headImage" + File.separator;
    /**
     * Path the camera is told to write to for request 2. onActivityResult reads it back to start
     * the crop on that file.
     */
    private String takePicturePath;
    /**
     * Creates the fragment with no arguments; all of its state is loaded in onCreateView.
     */
    public static SettingFrament newInstance() {
        return new SettingFrament();
    }

    /**
     * Tracks the link state while the view exists. On connect it shows the connected text. On
     * disconnect it shows the disconnected text and sets the signal icon to wifi_signal_top_1, the
     * same image the RssiEvent handler uses for intensity 4. On the report-name action it reloads
     * DeviceTimeBean and shows its report_name. Service-discovery and data actions are matched and
     * ignored.
     */
    private final BroadcastReceiver mSettingUpdateReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                showConnectStatusTv.setText(
                        getResources().getString(R.string.top_device_connect_status_string));
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                showConnectStatusTv.setText(
                        getResources().getString(R.string.top_device_disconnect_status_string));
                deviceSignalIv.setBackgroundResource(R.mipmap.wifi_signal_top_1);
            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {

            } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {

            } else if (action.equals("com.ulithread.document.name.modify.windspeed")) {
                // The log-name dialog in onClick sends this action after saving. Re-querying by
                // the current address therefore picks up the name that was just written, and the
                // result replaces the deviceTimeBean field.
                deviceTimeBean =
                        new Select().from(DeviceTimeBean.class)
                                .where(
                                        DeviceTimeBean_Table.device_address.eq(
                                                MainTabActivity.device_address)).querySingle();
                String log_name_text = deviceTimeBean.report_name;
                logNameTv.setText(log_name_text);
            }
        }
    };

    /**
     * Builds the dialogs, binds the views, registers listeners and loads or creates every database
     * row before filling the screen. The order matters: the dialogs use only their own
     * findViewById, the bound views exist only after ButterKnife.bind, and the receiver and
     * EventBus come after the bind because their handlers write to bound views. Two long branches
     * follow, chosen by whether MainTabActivity.mBluetoothLeService is set. With the service,
     * device-side units are adopted. Without it, the recording rows are disabled and units and
     * alarm values come from the stored settings.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Orientation is fixed while this screen is visible. onHiddenChanged switches to
        // sensor-driven orientation when the fragment is hidden and fixes it again when it is
        // shown.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        view = inflater.inflate(R.layout.setting_frament_layout, null);
        mHandler = new Handler();
        //确定从相册选择还是拍照
        ButtonListener listener = new ButtonListener();
        // The image-source sheet reuses a layout that also holds a device-name row. That row and
        // its divider are hidden below, so only gallery, camera and close remain visible.
        dialog = new Dialog(getActivity(), R.style.MyDialog);
        dialog.setContentView(R.layout.modify_device_headimage_popuwindow);
        RelativeLayout device_name_modify_ll =
                (RelativeLayout) dialog.findViewById(R.id.device_name_modify_rl);
        device_name_modify_ll.setOnClickListener(listener);
        // Because this row is hidden here, the device-name branch of ButtonListener runs only if
        // the row is made visible again.
        device_name_modify_ll.setVisibility(View.GONE);
        View name_bottom_line = dialog.findViewById(R.id.name_bottom_line);
        name_bottom_line.setVisibility(View.GONE);
        gallery_select_rl = (RelativeLayout) dialog.findViewById(R.id.gallery_select_rl);
        gallery_select_rl.setOnClickListener(listener);
        take_photo_rl = (RelativeLayout) dialog.findViewById(R.id.take_photo_rl);
        take_photo_rl.setOnClickListener(listener);
        sure_rl = (RelativeLayout) dialog.findViewById(R.id.sure_rl);
        sure_rl.setOnClickListener(listener);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        //修改基本数据值
        modify_data_dialog = new Dialog(getActivity(), R.style.MyDialog);
        // Title and button texts of the shared numeric dialog are set once here, while the OK
        // listener is set each time the dialog is used in onClick. Cancel only closes the dialog
        // and leaves the typed text in the field for the next opening.
        modify_data_dialog.setContentView(R.layout.log_name_update_dialog_layout);
        TextView tip_text_tv = (TextView) modify_data_dialog.findViewById(R.id.tip_text_tv);
        tip_text_tv.setText(
                getResources().getString(R.string.setting_input_data_dialog_title_string));
        modify_data_edt = (EditText) modify_data_dialog.findViewById(R.id.log_name_edt);
        ok_btn = (Button) modify_data_dialog.findViewById(R.id.ok_btn);
        ok_btn.setText(getResources().getString(R.string.setting_input_data_dialog_ok_string));
        Button cancel_btn = (Button) modify_data_dialog.findViewById(R.id.cancel_btn);
        cancel_btn.setText(getResources().getString(R.string.setting_input_data_dialog_cancel_string));
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                modify_data_dialog.cancel();
            }
        });
        // Binding comes after both dialogs are built and before anything touches the @Bind fields.
        // Moving it later would make the following lines hit null views.
        ButterKnife.bind(this, view);
        // The recording indicator is hidden when the view is created.
        recordDataTipIv.setVisibility(View.GONE);
        //监听输入的文本
        customNoteEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit and warns whenever the trimmed note exceeds 200 UTF-8 bytes,
            // but does not cut the text. customer_save_btn applies the same limit and refuses to
            // save. For example, 67 Chinese characters take 201 bytes and trigger the warning,
            // while 66 take 198 and do not.
            @Override public void afterTextChanged(Editable s) {
                String note_text = customNoteEdt.getText().toString().trim();
                int len = 0;
                try {
                    len = note_text.getBytes("utf-8").length;
                    if (len > 200) {
                        //最多只允许输入200个字节，汉字算三个字节
                        Toast.makeText(getActivity(),
                                getResources().getString(R.string.setting_note_too_long_string),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
        // The receiver is registered on the activity with the filter from BluetoothHelper, and
        // onDestroyView removes it. EventBus registration on the next line is paired the same way;
        // EventBus throws if the same subscriber is registered twice without an unregister in
        // between.
        getActivity().registerReceiver(mSettingUpdateReceiver,
                BluetoothHelper.makeGattUpdateIntentFilter());
        EventBus.getDefault().register(this);
        // The link state is shown only when the service reference exists; otherwise the status
        // text keeps whatever the layout defines.
        if (MainTabActivity.mBluetoothLeService != null) {
            if (MainTabActivity.mBluetoothLeService.getConnectionState()) {
                showConnectStatusTv.setText(
                        getResources().getString(R.string.top_device_connect_status_string));
            } else {
                showConnectStatusTv.setText(
                        getResources().getString(R.string.top_device_disconnect_status_string));
            }
        }
        //对DeviceNoteSetting表进行初始化
        deviceNoteSetting = new Select().from(DeviceNoteSetting.class).querySingle();
        //对DeviceNote表进行初始化
        deviceNote = new Select().from(DeviceNote.class)
                .where(DeviceNote_Table.device_address.eq(MainTabActivity.device_address))
                .querySingle();
        //对DeviceTimeBean表进行初始化
        deviceTimeBean = new Select().from(DeviceTimeBean.class)
                .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address))
                .querySingle();
        //对客户信息表进行初始化
        customerNote = new Select().from(CustomerNote.class).querySingle();
        //对公司信息表进行初始化
        companyNote = new Select().from(CompanyNote.class).querySingle();
        // Creates the default settings row on first use: wind alarms 10.0 and 1.0 m/s, temperature
        // alarms 30.0 and 10.0 ℃, stop time 23:59:59, and an empty record frequency that later
        // displays as 0.5s. The row is inserted at once, so later update() calls in this class
        // change this stored row.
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
        // Inserts a blank time row for the current address. Its empty report_name triggers
        // generation of a timestamped name further down.
        if (deviceTimeBean == null) {
            deviceTimeBean = new DeviceTimeBean();
            deviceTimeBean.device_address = MainTabActivity.device_address;
            deviceTimeBean.start_time = "";
            deviceTimeBean.pdf_end_time = "";
            deviceTimeBean.report_name = "";
            deviceTimeBean.broken_line_image = "";
            deviceTimeBean.insert();
        }
        // The blank device row gets device_type 1 and empty strings in every text field, including
        // device_address.
        if (deviceNote == null) {
            deviceNote = new DeviceNote();
            deviceNote.nick_name = "";
            deviceNote.device_address = "";
            deviceNote.head_url = "";
            deviceNote.device_type = 1;
            deviceNote.device_name = "";
            deviceNote.insert();
        }
        // Empty customer and company rows are inserted, so the show methods below and the save and
        // delete handlers have an instance to work on.
        if (customerNote == null) {
            customerNote = new CustomerNote();
            customerNote.customer_name = "";
            customerNote.customer_tel = "";
            customerNote.customer_address = "";
            customerNote.customer_email = "";
            customerNote.customer_image = "";
            customerNote.customer_note = "";
            customerNote.insert();
        }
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
        // Branch taken when a Bluetooth service is present. It adopts the units held in
        // MainTabActivity, shows the frequency, report name and stop time, and creates the PDF
        // loading dialog. It fills neither the unit labels nor the alarm numbers; those are
        // written by the PostDataEvent handler and by onActivityResult.
        if (MainTabActivity.mBluetoothLeService != null) {
            // A stored unit is replaced by the activity's current unit only when the stored one is
            // non-empty and differs. Each change is written with its own update(), so with the
            // default row "m/s" becomes whatever MainTabActivity.windSpeed_unit holds.
            if (!deviceNoteSetting.wind_speed_unit.equals("")) {
                if (!deviceNoteSetting.wind_speed_unit.equals(MainTabActivity.windSpeed_unit)) {
                    deviceNoteSetting.wind_speed_unit = MainTabActivity.windSpeed_unit;
                    deviceNoteSetting.update();
                }
            }
            if (!deviceNoteSetting.temperature_unit.equals("")) {
                if (!deviceNoteSetting.temperature_unit.equals(MainTabActivity.temperature_unit)) {
                    deviceNoteSetting.temperature_unit = MainTabActivity.temperature_unit;
                    deviceNoteSetting.update();
                }
            }
            // An empty stored frequency is shown as 0.5s without being stored. The row keeps ""
            // until a frequency is picked through request 30.
            if (!deviceNoteSetting.record_frequency.equals("")) {
                recordFrequencyTv.setText(deviceNoteSetting.record_frequency);
            } else {
                recordFrequencyTv.setText("0.5s");
            }
            // Re-reads the time row from the database by address and assigns it to the field, so
            // the report_name below reflects what is stored now.
            deviceTimeBean = new Select().from(DeviceTimeBean.class)
                    .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address))
                    .querySingle();
            String log_name_text = deviceTimeBean.report_name;
            // An empty report name is replaced by the saved device name from the "device_name"
            // preferences followed by a 14-digit yyyyMMddHHmmss timestamp, and the result is
            // stored. If its UTF-8 length exceeds 21 bytes, it is passed to
            // BluetoothHelper.getByteStr with 0 and 21. For example, a 10-byte device name gives
            // 24 bytes and is shortened, while an empty device name gives exactly 14 bytes and is
            // kept.
            if (log_name_text.equals("")) {
                Date now = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                String time = dateFormat.format(now);
                SharedPreferences deviceName_sharedPreferences =
                        getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE);
                String device_name = deviceName_sharedPreferences.getString("device_name", "");
                String new_log_name = device_name + time;
                try {
                    // 21 bytes is the same limit the log-name dialog enforces on names typed by
                    // hand.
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
            // An empty stored stop time leaves endTimeTv at its layout text; the default row
            // starts with 23:59:59.
            if (!deviceNoteSetting.end_time.equals("")) {
                endTimeTv.setText(deviceNoteSetting.end_time);
            }

            create_document_loading_dialog = new Dialog(getActivity(), R.style.MyDialog);
            create_document_loading_dialog.setContentView(
                    R.layout.create_document_loading_dialog_layout);
        } else {
            // Branch taken without a Bluetooth service. The recording-related rows are disabled,
            // so their clicks are ignored, and their titles are greyed; everything else is filled
            // from the stored row. startTimeRl is not in the disabled set, but its title is greyed
            // too.
            recordFrequencyRl.setEnabled(false);
            logNameRl.setEnabled(false);
            endTimeRl.setEnabled(false);
            pdfScanRl.setEnabled(false);
            recordFrequencyTitleTv.setTextColor(Color.parseColor("#666666"));
            logNameTitleTv.setTextColor(Color.parseColor("#666666"));
            startTimeTitleTv.setTextColor(Color.parseColor("#666666"));
            endTimeTitleTv.setTextColor(Color.parseColor("#666666"));
            pdfScanTitleTv.setTextColor(Color.parseColor("#666666"));
            // Each unit label gets the stored unit, or m/s and ℃ when the stored string is empty.
            // The high and low unit labels match the main label in this branch.
            if (!deviceNoteSetting.wind_speed_unit.equals("")) {
                windSpeedUnitTv.setText(deviceNoteSetting.wind_speed_unit);
                windSpeedHighUnitTv.setText(deviceNoteSetting.wind_speed_unit);
                windSpeedLowUnitTv.setText(deviceNoteSetting.wind_speed_unit);
            } else {
                windSpeedUnitTv.setText("m/s");
                windSpeedHighUnitTv.setText("m/s");
                windSpeedLowUnitTv.setText("m/s");
            }
            if (!deviceNoteSetting.temperature_unit.equals("")) {
                temperatureUnitTv.setText(deviceNoteSetting.temperature_unit);
                temperatureHighUnitTv.setText(deviceNoteSetting.temperature_unit);
                temperatureLowUnitTv.setText(deviceNoteSetting.temperature_unit);
            } else {
                temperatureUnitTv.setText("℃");
                temperatureHighUnitTv.setText("℃");
                temperatureLowUnitTv.setText("℃");
            }
            if (!deviceNoteSetting.record_frequency.equals("")) {
                recordFrequencyTv.setText(deviceNoteSetting.record_frequency);
            } else {
                recordFrequencyTv.setText("0.5s");
            }
            deviceTimeBean = new Select().from(DeviceTimeBean.class)
                    .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address))
                    .querySingle();
            String log_name_text = deviceTimeBean.report_name;
            if (log_name_text.equals("")) {
                Date now = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                String time = dateFormat.format(now);
                SharedPreferences deviceName_sharedPreferences =
                        getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE);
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
                logNameTv.setText(new_log_name);
            } else {
                logNameTv.setText(log_name_text);
            }
            if (!deviceNoteSetting.end_time.equals("")) {
                endTimeTv.setText(deviceNoteSetting.end_time);
            }

            //报警值初始化
            if (!deviceNoteSetting.w_highalarm_number.equals("")) {
                // Converts the stored m/s value into the displayed unit and rounds down to one
                // decimal with Math.floor(x * 10) / 10. For a stored 10.0: km/h gives floor(360) /
                // 10 = 36.0, knots gives floor(194.3) / 10 = 19.4, and mph gives floor(223.7) / 10
                // = 22.3. An unrecognised unit leaves the text empty. Float.valueOf throws
                // NumberFormatException for a non-numeric stored string, and nothing in this
                // method catches it.
                String w_highalarm_number_text = "";
                if (deviceNoteSetting.wind_speed_unit.equals("m/s")) {
                    w_highalarm_number_text = String.valueOf(Math.floor(
                            Float.valueOf(deviceNoteSetting.w_highalarm_number) * 10) / 10);
                } else if (deviceNoteSetting.wind_speed_unit.equals("km/h")) {
                    w_highalarm_number_text = String.valueOf(Math.floor(
                            Float.valueOf(deviceNoteSetting.w_highalarm_number) * 3.6 * 10) / 10);
                } else if (deviceNoteSetting.wind_speed_unit.equals("ft/min")) {
                    // ft/min is shown as a whole number here: DecimalFormat("0") formats
                    // floor(10.0 * 196.85) = 1968 as "1968". The PostDataEvent handler and the
                    // unit-change path keep one decimal instead, and show 1968.5 for the same
                    // stored value.
                    DecimalFormat df = new DecimalFormat("0");
                    w_highalarm_number_text = String.valueOf(df.format(Math.floor(
                            Float.valueOf(deviceNoteSetting.w_highalarm_number) * 196.85)));
                } else if (deviceNoteSetting.wind_speed_unit.equals("knots")) {
                    w_highalarm_number_text = String.valueOf(Math.floor(
                            Float.valueOf(deviceNoteSetting.w_highalarm_number) * 1.943 * 10) / 10);
                } else if (deviceNoteSetting.wind_speed_unit.equals("mph")) {
                    w_highalarm_number_text = String.valueOf(Math.floor(
                            Float.valueOf(deviceNoteSetting.w_highalarm_number) * 2.237 * 10) / 10);
                }
                windSpeedHighNumberTv.setText(w_highalarm_number_text);
            } else {
                windSpeedHighNumberTv.setText("10.0");
            }
            // The low value uses the same conversions, so a stored 1.0 m/s shows as 3.6 km/h, 196
            // ft/min, 1.9 knots or 2.2 mph.
            if (!deviceNoteSetting.w_lowalarm_number.equals("")) {

                String w_lowalarm_number_text = "";

                if (deviceNoteSetting.wind_speed_unit.equals("m/s")) {
                    w_lowalarm_number_text = String.valueOf(Math.floor(
                            Float.valueOf(deviceNoteSetting.w_lowalarm_number) * 10) / 10);
                } else if (deviceNoteSetting.wind_speed_unit.equals("km/h")) {
                    w_lowalarm_number_text = String.valueOf(Math.floor(
                            Float.valueOf(deviceNoteSetting.w_lowalarm_number) * 3.6 * 10) / 10);
                } else if (deviceNoteSetting.wind_speed_unit.equals("ft/min")) {
                    DecimalFormat df = new DecimalFormat("0");
                    w_lowalarm_number_text = String.valueOf(df.format(Math.floor(
                            Float.valueOf(deviceNoteSetting.w_lowalarm_number) * 196.85)));
                } else if (deviceNoteSetting.wind_speed_unit.equals("knots")) {
                    w_lowalarm_number_text = String.valueOf(Math.floor(
                            Float.valueOf(deviceNoteSetting.w_lowalarm_number) * 1.943 * 10) / 10);
                } else if (deviceNoteSetting.wind_speed_unit.equals("mph")) {
                    w_lowalarm_number_text = String.valueOf(Math.floor(
                            Float.valueOf(deviceNoteSetting.w_lowalarm_number) * 2.237 * 10) / 10);
                }

                windSpeedLowNumberTv.setText(w_lowalarm_number_text);
            } else {
                windSpeedLowNumberTv.setText("1.0");
            }
            if (!deviceNoteSetting.t_highalarm_number.equals("")) {

                String t_highalarm_number_text = "";

                // Temperature alarms are stored in ℃. The ℉ display uses floor((c * 1.8 + 32) *
                // 10) / 10, so a stored 30.0 shows as 86.0 and a stored 10.0 as 50.0. A unit other
                // than ℃ or ℉ leaves the text empty.
                if (deviceNoteSetting.temperature_unit.equals("℃")) {
                    t_highalarm_number_text = String.valueOf(Math.floor(
                            Float.valueOf(deviceNoteSetting.t_highalarm_number) * 10) / 10);
                } else if (deviceNoteSetting.temperature_unit.equals("℉")) {
                    t_highalarm_number_text = String.valueOf(Math.floor(
                            (Float.valueOf(deviceNoteSetting.t_highalarm_number) * 1.8 + 32) * 10)
                            / 10);
                }
                temperatureHighNumberTv.setText(t_highalarm_number_text);
            } else {
                temperatureHighNumberTv.setText("30.0");
            }
            if (!deviceNoteSetting.t_lowalarm_number.equals("")) {

                String t_lowalarm_number_text = "";

                if (deviceNoteSetting.temperature_unit.equals("℃")) {
                    t_lowalarm_number_text = String.valueOf(Math.floor(
                            Float.valueOf(deviceNoteSetting.t_lowalarm_number) * 10) / 10);
                } else if (deviceNoteSetting.temperature_unit.equals("℉")) {
                    t_lowalarm_number_text = String.valueOf(Math.floor(
                            (Float.valueOf(deviceNoteSetting.t_lowalarm_number) * 1.8 + 32) * 10)
                            / 10);
                }
                temperatureLowNumberTv.setText(t_lowalarm_number_text);
            } else {
                temperatureLowNumberTv.setText("10.0");
            }
        }
        //设置设备名称
        SharedPreferences sharedPreferences =
                getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE);
        // The header shows the device name from the same "device_name" preferences used to build
        // report names, defaulting to an empty string.
        String device_name = sharedPreferences.getString("device_name", "");
        deviceTypeNameTv.setText(device_name);
        //设置客户和公司信息
        if (customerNote != null) {
            showCustomerNote();
        }
        if (companyNote != null) {
            showCompanyNote();
        }
        return view;
    }

    /**
     * Copies each stored customer field into its input. Setting the note text fires the length
     * watcher on customNoteEdt. The stored image path is turned into a URI with Uri.parse and
     * handed to the ImageView to load.
     */
    private void showCustomerNote() {
        customerNameEdt.setText(customerNote.customer_name);
        customerTelEdt.setText(customerNote.customer_tel);
        customerAddressEdt.setText(customerNote.customer_address);
        customerEmailEdt.setText(customerNote.customer_email);
        customerHeadIv.setImageURI(Uri.parse(customerNote.customer_image));
        customNoteEdt.setText(customerNote.customer_note);
    }

    /**
     * Company counterpart of showCustomerNote. The company row has no free-text note, so there is
     * no length check on this side.
     */
    private void showCompanyNote() {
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
     * Called when the host shows or hides this fragment, not when its view is created. Hiding
     * releases the orientation lock so the sensor decides again; showing restores the fixed
     * orientation that onCreateView applied.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        getActivity().setRequestedOrientation(
                hidden ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }

    //eventbus设置是否修改
    public void onEventMainThread(PostDataEvent event) {
        // Handles unit changes posted on EventBus, delivered on the main thread as the
        // onEventMainThread name requires. msgType "temperature" or "windSpeed" selects the pair
        // of rows. The unit labels take event.getUnit(), and the alarm numbers are recomputed from
        // the stored ℃ or m/s strings. deviceNoteSetting itself is not changed here.
        if (event.getMsgType().equals("temperature")) {
            temperatureUnitTv.setText(event.getUnit());
            temperatureHighUnitTv.setText(event.getUnit());
            temperatureLowUnitTv.setText(event.getUnit());
            String temperature_high_number_text = deviceNoteSetting.t_highalarm_number;
            // An empty stored string parses to 0 here, but that 0 is not displayed: each unit case
            // below checks the text again and shows a fixed default instead.
            double temperature_high_number_double = 0;
            if (!temperature_high_number_text.equals("")) {
                temperature_high_number_double = Double.valueOf(temperature_high_number_text);
            }
            String temperature_low_number_text = deviceNoteSetting.t_lowalarm_number;
            double temperature_low_number_double = 0;
            if (!temperature_low_number_text.equals("")) {
                temperature_low_number_double = Double.valueOf(temperature_low_number_text);
            }
            // ℃ shows the stored text unchanged, while ℉ converts it. For example, a stored 30
            // gives 86.0, and a stored -10 gives floor(14 * 10) / 10 = 14.0.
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
                // Empty stored values show 86.0 and 50.0, the ℉ forms of the 30 and 10 ℃ defaults.
                if (!temperature_high_number_text.equals("")) {
                    temperatureHighNumberTv.setText(
                            Math.floor((temperature_high_number_double * 1.8 + 32) * 10) / 10 + "");
                } else {
                    temperatureHighNumberTv.setText("86.0");
                }
                if (!temperature_low_number_text.equals("")) {
                    temperatureLowNumberTv.setText(
                            Math.floor((temperature_low_number_double * 1.8 + 32) * 10) / 10 + "");
                } else {
                    temperatureLowNumberTv.setText("50.0");
                }
            }
        } else if (event.getMsgType().equals("windSpeed")) {
            windSpeedUnitTv.setText(event.getUnit());
            windSpeedHighUnitTv.setText(event.getUnit());
            windSpeedLowUnitTv.setText(event.getUnit());
            String wind_speed_high_text = deviceNoteSetting.w_highalarm_number;
            double wind_speed_high_double = 0;
            if (!wind_speed_high_text.equals("")) {
                wind_speed_high_double = Double.valueOf(wind_speed_high_text);
            }
            String wind_speed_low_text = deviceNoteSetting.w_lowalarm_number;
            double wind_speed_low_double = 0;
            if (!wind_speed_low_text.equals("")) {
                wind_speed_low_double = Double.valueOf(wind_speed_low_text);
            }
            // Wind values convert from m/s with floor(v * factor * 10) / 10. The fixed texts for
            // empty values are the 10.0 and 1.0 m/s defaults expressed in each unit, such as 36.0
            // and 3.6 km/h.
            if (event.getUnit().equals("m/s")) {
                if (!wind_speed_high_text.equals("")) {
                    windSpeedHighNumberTv.setText(wind_speed_high_text);
                } else {
                    windSpeedHighNumberTv.setText("10.0");
                }
                if (!wind_speed_low_text.equals("")) {
                    windSpeedLowNumberTv.setText(wind_speed_low_text);
                } else {
                    windSpeedLowNumberTv.setText("1.0");
                }
            } else if (event.getUnit().equals("km/h")) {
                if (!wind_speed_high_text.equals("")) {
                    windSpeedHighNumberTv.setText(Math.floor(wind_speed_high_double * 3.6 * 10) / 10 + "");
                } else {
                    windSpeedHighNumberTv.setText("36.0");
                }
                if (!wind_speed_low_text.equals("")) {
                    windSpeedLowNumberTv.setText(Math.floor(wind_speed_low_double * 3.6 * 10) / 10 + "");
                } else {
                    windSpeedLowNumberTv.setText("3.6");
                }
            } else if (event.getUnit().equals("ft/min")) {
                // ft/min keeps one decimal here: a stored 1.0 gives floor(1968.5) / 10 = 196.8.
                // The empty-value texts 1968.5 and 196.8 follow the same rule.
                if (!wind_speed_high_text.equals("")) {
                    windSpeedHighNumberTv.setText(Math.floor(wind_speed_high_double * 196.85 * 10) / 10 + "");
                } else {
                    windSpeedHighNumberTv.setText("1968.5");
                }
                if (!wind_speed_low_text.equals("")) {
                    windSpeedLowNumberTv.setText(Math.floor(wind_speed_low_double * 196.85 * 10) / 10 + "");
                } else {
                    windSpeedLowNumberTv.setText("196.8");
                }
            } else if (event.getUnit().equals("knots")) {
                if (!wind_speed_high_text.equals("")) {
                    windSpeedHighNumberTv.setText(Math.floor(wind_speed_high_double * 1.943 * 10) / 10 + "");
                } else {
                    windSpeedHighNumberTv.setText("19.4");
                }
                if (!wind_speed_low_text.equals("")) {
                    windSpeedLowNumberTv.setText(Math.floor(wind_speed_low_double * 1.943 * 10) / 10 + "");
                } else {
                    windSpeedLowNumberTv.setText("1.9");
                }
            } else if (event.getUnit().equals("mph")) {
                if (!wind_speed_high_text.equals("")) {
                    windSpeedHighNumberTv.setText(Math.floor(wind_speed_high_double * 2.237 * 10) / 10 + "");
                } else {
                    windSpeedHighNumberTv.setText("22.3");
                }
                if (!wind_speed_low_text.equals("")) {
                    windSpeedLowNumberTv.setText(Math.floor(wind_speed_low_double * 2.237 * 10) / 10 + "");
                } else {
                    windSpeedLowNumberTv.setText("2.2");
                }
            }
        }
    }

    /**
     * Maps intensities 1 to 4 onto the four signal images in reverse order: 1 gets
     * wifi_signal_top_4 and 4 gets wifi_signal_top_1. Any other value leaves the current image in
     * place.
     */
    public void onEventMainThread(RssiEvent event) {
        int rssi_intensity = event.getRssiIntensity();
        if (rssi_intensity == 1) {
            deviceSignalIv.setBackgroundResource(R.mipmap.wifi_signal_top_4);
        } else if (rssi_intensity == 2) {
            deviceSignalIv.setBackgroundResource(R.mipmap.wifi_signal_top_3);
        } else if (rssi_intensity == 3) {
            deviceSignalIv.setBackgroundResource(R.mipmap.wifi_signal_top_2);
        } else if (rssi_intensity == 4) {
            deviceSignalIv.setBackgroundResource(R.mipmap.wifi_signal_top_1);
        }
    }

    /**
     * Releases what onCreateView registered, so no broadcast or EventBus event reaches the
     * handlers once the views they write to have been unbound.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (mSettingUpdateReceiver != null) getActivity().unregisterReceiver(mSettingUpdateReceiver);
    }

    /**
     * Single ButterKnife click handler for every listed row and button, dispatched on the view id.
     * Unit and frequency rows launch a chooser activity and finish in onActivityResult. Alarm rows
     * reuse modify_data_dialog. The note sections toggle, save or clear their rows, and the image
     * buttons open the shared source sheet.
     */
    @OnClick({ R.id.about_rl, R.id.temperature_unit_rl, R.id.wind_speed_high_rl,
            R.id.wind_speed_low_rl, R.id.temperature_high_rl, R.id.temperature_low_rl,
            R.id.log_name_rl, R.id.record_frequency_rl, R.id.end_time_rl, R.id.custom_note_rl,
            R.id.customer_selcet_btn, R.id.customer_delete_btn, R.id.customer_save_btn,
            R.id.customer_clear_btn, R.id.company_note_rl, R.id.company_selcet_btn,
            R.id.company_delete_btn, R.id.company_save_btn, R.id.company_clear_btn,
            R.id.pdf_scan_rl, R.id.wind_speed_unit_rl }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_rl:
                Intent about_intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(about_intent);
                break;
            case R.id.temperature_unit_rl:
                //修改温度单位
                String temperatureUnitText = temperatureUnitTv.getText().toString();
                // The current label goes out as "temp", with an id of 2 here, 1 for wind speed and
                // 3 for frequency. Request codes 10, 20 and 30 fall in the range that
                // onActivityResult reads back as a "temp" string. Nothing opens while the label is
                // empty.
                if (!temperatureUnitText.equals("")) {
                    Intent intent = new Intent(getActivity(), SetHomeDialog.class);
                    intent.putExtra("temp", temperatureUnitText);
                    intent.putExtra("id", 2);
                    startActivityForResult(intent, 20);
                }
                break;
            case R.id.wind_speed_unit_rl:
                //修改风速单位
                String windSpeedUnitText = windSpeedUnitTv.getText().toString();
                if (!windSpeedUnitText.equals("")) {
                    Intent intent = new Intent(getActivity(), SetHomeDialog.class);
                    intent.putExtra("temp", windSpeedUnitText);
                    intent.putExtra("id", 1);
                    startActivityForResult(intent, 10);
                }
                break;
            // Wind high alarm. The dialog accepts unsigned decimals and starts with the value as
            // displayed in the current unit. On OK, the entry is converted to m/s and checked
            // against the stored low value and the 0 to 40 m/s range before it is saved.
            case R.id.wind_speed_high_rl:
                //修改风速报警高值
                modify_data_edt.setInputType(
                        InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // When the label is empty, the field is not reset and keeps whatever the previous
                // use of the shared dialog left in it.
                String wind_speed_high_number_text = windSpeedHighNumberTv.getText().toString().trim();
                if (!wind_speed_high_number_text.equals("")) {
                    modify_data_edt.setText(wind_speed_high_number_text);
                    modify_data_edt.setSelection(wind_speed_high_number_text.length());
                }
                ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        String modify_data_text = modify_data_edt.getText().toString().trim();
                        // BluetoothHelper.isNumber decides what counts as numeric. Anything it
                        // rejects gets the wind_data_not_null message, and the dialog stays open.
                        if (BluetoothHelper.isNumber(modify_data_text)) {
                            double modify_data_float = Double.valueOf(modify_data_text);
                            //所有单位转化为m/s单位存储
                            String wind_speed_unit_text = windSpeedUnitTv.getText().toString().trim();
                            // The entry, given in the displayed unit, becomes m/s rounded down to
                            // one decimal. For example, in km/h an entry of 50 gives 50 / 3.6 =
                            // 13.88…; times 10 that is 138.8…, floor 138, stored as 13.8. A label
                            // outside the five known units shows an error toast and keeps the
                            // dialog open.
                            if (wind_speed_unit_text.equals("m/s")) {
                                modify_data_float = Math.floor(modify_data_float * 10) / 10;
                            } else if (wind_speed_unit_text.equals("km/h")) {
                                modify_data_float = Math.floor(modify_data_float / 3.6 * 10) / 10;
                            } else if (wind_speed_unit_text.equals("ft/min")) {
                                modify_data_float = Math.floor(modify_data_float / 196.85 * 10) / 10;
                            } else if (wind_speed_unit_text.equals("knots")) {
                                modify_data_float = Math.floor(modify_data_float / 1.943 * 10) / 10;
                            } else if (wind_speed_unit_text.equals("mph")) {
                                modify_data_float = Math.floor(modify_data_float / 2.237 * 10) / 10;
                            } else {
                                Toast.makeText(getActivity(),
                                        getResources().getString(R.string.setting_real_time_not_correct_string),
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The comparison uses the stored low value in m/s, or 1.0 when nothing
                            // is stored, rather than the text on screen, so both sides are in the
                            // same unit.
                            String windSpeedLowNumberTv_text =
                                    deviceNoteSetting.w_lowalarm_number;
                            double windSpeedLowNumber_float = 1.0;
                            if (!windSpeedLowNumberTv_text.equals("")) {
                                windSpeedLowNumber_float =
                                        Double.valueOf(windSpeedLowNumberTv_text);
                            }
                            // The new high value must be strictly above the low one and within 0
                            // to 40 m/s. For the 13.8 example with a low of 1.0, both checks hold
                            // and the dialog closes. The ordering check runs first, so an entry
                            // that fails both checks shows only the ordering message.
                            if (modify_data_float > windSpeedLowNumber_float) {
                                if (modify_data_float >= 0 &&
                                        modify_data_float <= 40) {
                                    modify_data_dialog.dismiss();
                                    // The label shows the entry itself, rounded down to one
                                    // decimal in the displayed unit (50 km/h shows 50.0). The
                                    // stored string is the converted m/s value, and the database
                                    // is written only when that string differs from what is
                                    // already stored.
                                    windSpeedHighNumberTv.setText(
                                            Math.floor(Double.valueOf(modify_data_text) * 10) / 10
                                                    + "");
                                    if (!deviceNoteSetting.w_highalarm_number.equals(
                                            modify_data_float + "")) {
                                        //修改报警高值
                                        deviceNoteSetting.w_highalarm_number =
                                                modify_data_float + "";
                                        deviceNoteSetting.update();
                                    }
                                } else {
                                    Toast.makeText(getActivity(),
                                            getResources().getString(R.string.wind_wind_range_string),
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(),
                                        getResources().getString(R.string.wind_high_big_low_wind_string),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(),
                                    getResources().getString(R.string.wind_data_not_null),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                modify_data_dialog.show();
                break;
            // Wind low alarm, mirroring the high-alarm flow. The new value must be strictly below
            // the stored high value (10 m/s when empty) and within 0 to 40 m/s, with the same unit
            // conversion and the same keep-open behaviour on errors.
            case R.id.wind_speed_low_rl:
                //修改风速报警低值
                modify_data_edt.setInputType(
                        InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                String wind_speed_low_number_text = windSpeedLowNumberTv.getText().toString().trim();
                if (!wind_speed_low_number_text.equals("")) {
                    modify_data_edt.setText(wind_speed_low_number_text);
                    modify_data_edt.setSelection(wind_speed_low_number_text.length());
                }
                ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        String modify_data_text = modify_data_edt.getText().toString().trim();
                        if (BluetoothHelper.isNumber(modify_data_text)) {
                            double modify_data_float = Double.valueOf(modify_data_text);
                            String windSpeedHighNumberTv_text =
                                    deviceNoteSetting.w_highalarm_number;
                            double windSpeedHighNumberTv_float = 10;
                            if (!windSpeedHighNumberTv_text.equals("")) {
                                windSpeedHighNumberTv_float =
                                        Double.valueOf(windSpeedHighNumberTv_text);
                            }
                            String wind_speed_unit_text = windSpeedUnitTv.getText().toString().trim();
                            //所有单位转化为m/s单位存储
                            if (wind_speed_unit_text.equals("m/s")) {
                                modify_data_float = Math.floor(modify_data_float * 10) / 10;
                            } else if (wind_speed_unit_text.equals("km/h")) {
                                modify_data_float = Math.floor(modify_data_float / 3.6 * 10) / 10;
                            } else if (wind_speed_unit_text.equals("ft/min")) {
                                modify_data_float = Math.floor(modify_data_float / 196.85 * 10) / 10;
                            } else if (wind_speed_unit_text.equals("knots")) {
                                modify_data_float = Math.floor(modify_data_float / 1.943 * 10) / 10;
                            } else if (wind_speed_unit_text.equals("mph")) {
                                modify_data_float = Math.floor(modify_data_float / 2.237 * 10) / 10;
                            } else {
                                Toast.makeText(getActivity(),
                                        getResources().getString(R.string.setting_real_time_not_correct_string),
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Example in mph with a stored high of 10.0: entering 5 gives floor(5
                            // / 2.237 * 10) / 10 = floor(22.35…) / 10 = 2.2 m/s. That is below
                            // 10.0 and in range, so 2.2 is stored and 5.0 is shown.
                            if (modify_data_float < windSpeedHighNumberTv_float) {
                                if (modify_data_float >= 0 &&
                                        modify_data_float <= 40) {
                                    modify_data_dialog.dismiss();
                                    windSpeedLowNumberTv.setText(
                                            Math.floor(Double.valueOf(modify_data_text) * 10) / 10
                                                    + "");
                                    if (!deviceNoteSetting.w_lowalarm_number.equals(
                                            modify_data_float + "")) {
                                        //修改报警低值
                                        deviceNoteSetting.w_lowalarm_number =
                                                modify_data_float + "";
                                        deviceNoteSetting.update();
                                    }
                                } else {
                                    Toast.makeText(getActivity(),
                                            getResources().getString(R.string.wind_wind_range_string),
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(),
                                        getResources().getString(R.string.wind_low_small_high_wind_string),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(),
                                    getResources().getString(R.string.wind_data_not_null),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                modify_data_dialog.show();
                break;
            // Temperature alarms accept signed decimals because the allowed range, −10 to 50 ℃,
            // includes negatives. The entry is converted to ℃ before it is compared with the
            // stored low value, or 10 when nothing is stored.
            case R.id.temperature_high_rl:
                //修改温度报警高值
                modify_data_edt.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                String temperature_high_number_text = temperatureHighNumberTv.getText().toString().trim();
                if (!temperature_high_number_text.equals("")) {
                    modify_data_edt.setText(temperature_high_number_text);
                    modify_data_edt.setSelection(temperature_high_number_text.length());
                }
                ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        String modify_data_text = modify_data_edt.getText().toString().trim();
                        if (BluetoothHelper.isNumber(modify_data_text)) {
                            double modify_data_float = Double.valueOf(modify_data_text);
                            String temperatureLowNumberTv_text =
                                    deviceNoteSetting.t_lowalarm_number;
                            double temperatureNumberTv_float = 10;
                            if (!temperatureLowNumberTv_text.equals("")) {
                                temperatureNumberTv_float =
                                        Double.valueOf(temperatureLowNumberTv_text);
                            }
                            //所有单位转化为℃保存
                            String temperature_unit_text = temperatureUnitTv.getText().toString().trim();
                            // ℉ entries become ℃ with floor((f − 32) / 1.8 * 10) / 10, so 100 ℉
                            // gives 37.7 ℃. Because floor rounds down, negative results move away
                            // from zero: 10 ℉ gives −12.22…, times 10 is −122.2…, floor −123, so
                            // −12.3 ℃, which fails the −10 lower bound.
                            if (temperature_unit_text.equals("℃")) {
                                modify_data_float = Math.floor(modify_data_float * 10) / 10;
                            } else if (temperature_unit_text.equals("℉")) {
                                modify_data_float = Math.floor(
                                        (modify_data_float - 32) / 1.8 * 10) / 10;
                            } else {
                                Toast.makeText(getActivity(),
                                        getResources().getString(R.string.setting_real_time_not_correct_string),
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The ordering check runs first and the range check only after it
                            // passes. Each failure shows its own toast and leaves the dialog open.
                            if (modify_data_float > temperatureNumberTv_float) {
                                if (modify_data_float >= -10 &&
                                        modify_data_float <= 50) {
                                    modify_data_dialog.dismiss();
                                    temperatureHighNumberTv.setText(
                                            Math.floor(Double.valueOf(modify_data_text) * 10) / 10
                                                    + "");
                                    if (!deviceNoteSetting.t_highalarm_number.equals(
                                            modify_data_float + "")) {
                                        //修改报警高值
                                        deviceNoteSetting.t_highalarm_number =
                                                modify_data_float + "";
                                        deviceNoteSetting.update();
                                    }
                                } else {
                                    Toast.makeText(getActivity(),
                                            getResources().getString(R.string.wind_temperature_range_string),
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(),
                                        getResources().getString(R.string.wind_high_big_low_temperature_string),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(),
                                    getResources().getString(R.string.wind_data_not_null),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                modify_data_dialog.show();
                break;
            // Temperature low alarm, checked against the stored high value (30 ℃ when empty) with
            // the same conversion and range as the high alarm.
            case R.id.temperature_low_rl:
                //修改温度报警低值
                modify_data_edt.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                String temperature_low_number_text = temperatureLowNumberTv.getText().toString().trim();
                if (!temperature_low_number_text.equals("")) {
                    modify_data_edt.setText(temperature_low_number_text);
                    modify_data_edt.setSelection(temperature_low_number_text.length());
                }
                ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        String modify_data_text = modify_data_edt.getText().toString().trim();
                        if (BluetoothHelper.isNumber(modify_data_text)) {
                            double modify_data_float = Double.valueOf(modify_data_text);
                            String temperatureHighNumberTv_text =
                                    deviceNoteSetting.t_highalarm_number;
                            double temperatureHighNumberTv_float = 30;
                            if (!temperatureHighNumberTv_text.equals("")) {
                                temperatureHighNumberTv_float =
                                        Double.valueOf(temperatureHighNumberTv_text);
                            }
                            String temperature_unit_text = temperatureUnitTv.getText().toString().trim();
                            //所有单位转化为℃保存
                            if (temperature_unit_text.equals("℃")) {
                                modify_data_float = Math.floor(modify_data_float * 10) / 10;
                            } else if (temperature_unit_text.equals("℉")) {
                                modify_data_float = Math.floor(
                                        (modify_data_float - 32) / 1.8 * 10) / 10;
                            } else {
                                Toast.makeText(getActivity(),
                                        getResources().getString(R.string.setting_real_time_not_correct_string),
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // With the default values, entering 35 ℃ fails here because 35 is not
                            // below 30, even though it lies inside the range.
                            if (modify_data_float < temperatureHighNumberTv_float) {
                                if (modify_data_float >= -10 &&
                                        modify_data_float <= 50) {
                                    modify_data_dialog.dismiss();
                                    temperatureLowNumberTv.setText(
                                            Math.floor(Double.valueOf(modify_data_text) * 10) / 10
                                                    + "");
                                    if (!deviceNoteSetting.t_lowalarm_number.equals(
                                            modify_data_float + "")) {
                                        //修改报警低值
                                        deviceNoteSetting.t_lowalarm_number = modify_data_float + "";
                                        deviceNoteSetting.update();
                                    }
                                } else {
                                    Toast.makeText(getActivity(),
                                            getResources().getString(R.string.wind_temperature_range_string),
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(),
                                        getResources().getString(R.string.wind_low_small_high_temperature_string),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(),
                                    getResources().getString(R.string.wind_data_not_null),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                modify_data_dialog.show();
                break;
            // Report name. Unlike the shared numeric dialog, a fresh dialog is built on every
            // click, so its OK listener only ever sees its own input field.
            case R.id.log_name_rl:
                //修改使用日志名称
                final Dialog log_name_dialog = new Dialog(getActivity(), R.style.MyDialog);
                log_name_dialog.setContentView(R.layout.log_name_update_dialog_layout);
                TextView log_name_tip_text_tv = (TextView) log_name_dialog.findViewById(R.id.tip_text_tv);
                log_name_tip_text_tv.setText(
                        getResources().getString(R.string.setting_input_data_dialog_report_name_title_string));
                final EditText log_name_edt = (EditText) log_name_dialog.findViewById(R.id.log_name_edt);
                // The field is pre-filled from the label rather than from the database; the label
                // holds the stored name after onCreateView or the receiver has run.
                String log_name_text = logNameTv.getText().toString();
                if (!log_name_text.equals("")) {
                    log_name_edt.setText(log_name_text);
                }
                Button log_name_ok_btn = (Button) log_name_dialog.findViewById(R.id.ok_btn);
                log_name_ok_btn.setText(
                        getResources().getString(R.string.setting_input_data_dialog_ok_string));
                log_name_ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        String log_name_text = log_name_edt.getText().toString().trim();
                        int len = 0;
                        try {
                            // An accepted name is non-empty after trim and at most 21 UTF-8 bytes.
                            // Seven Chinese characters take 21 bytes and pass; eight take 24 and
                            // are refused with a toast, leaving the dialog open.
                            len = log_name_text.getBytes("utf-8").length;
                            if (!log_name_text.equals("")) {
                                if (len <= 21) {
                                    log_name_dialog.cancel();
                                    deviceTimeBean.report_name = log_name_text;
                                    deviceTimeBean.update();
                                    logNameTv.setText(log_name_text);
                                    //发广播
                                    Intent intent = new Intent(
                                            "com.ulithread.document.name.modify.windspeed");
                                    // The action string matches the branch in
                                    // mSettingUpdateReceiver that reloads DeviceTimeBean and
                                    // refreshes logNameTv.
                                    getActivity().sendBroadcast(intent);
                                } else {
                                    Toast.makeText(getActivity(),
                                            getResources().getString(R.string.wind_report_name_too_long_string),
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(),
                                        getResources().getString(R.string.wind_data_not_null),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });
                Button log_name_cancel_btn = (Button) log_name_dialog.findViewById(R.id.cancel_btn);
                log_name_cancel_btn.setText(
                        getResources().getString(R.string.setting_input_data_dialog_cancel_string));
                log_name_cancel_btn.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        log_name_dialog.cancel();
                    }
                });
                log_name_dialog.show();
                break;
            // The frequency chooser returns a string under "temp" as request 30, and it is stored
            // as received.
            case R.id.record_frequency_rl:
                //第3个选择，选择记录频率
                String recordFrequencyText = recordFrequencyTv.getText().toString();
                if (!recordFrequencyText.equals("")) {
                    Intent intent = new Intent(getActivity(), SetHomeDialog.class);
                    intent.putExtra("temp", recordFrequencyText);
                    intent.putExtra("id", 3);
                    startActivityForResult(intent, 30);
                }
                break;
            case R.id.end_time_rl:
                //结束时间
                Intent intent = new Intent(getActivity(), SetTimeDialog.class);
                // SetTimeDialog returns hours, minutes and seconds as ints under request 90, which
                // onActivityResult formats as HH:mm:ss.
                startActivityForResult(intent, 90);
                break;
            // Expands or collapses the customer details. The arrow image follows the flag, so the
            // next click reverses the state.
            case R.id.custom_note_rl:
                if (customNoteDetailHidden) {
                    customerArrowIv.setBackgroundResource(R.mipmap.hide_detail_note_arrow);
                    customNoteDetailLl.setVisibility(View.VISIBLE);
                    customNoteDetailHidden = false;
                } else {
                    customerArrowIv.setBackgroundResource(R.mipmap.show_detail_note_arrow);
                    customNoteDetailLl.setVisibility(View.GONE);
                    customNoteDetailHidden = true;
                }
                break;
            // show() returns at once, so select_image is already set for setPicToView by the time
            // the user picks a source from the sheet.
            case R.id.customer_selcet_btn:
                dialog.show();
                select_image = 1;
                break;
            case R.id.customer_delete_btn:
                // Only the stored path is cleared. The image file stays on disk; the picture leaves
                // the view, which is painted black.
                if (!customerNote.customer_image.equals("")) {
                    customerNote.customer_image = "";
                    customerNote.update();
                }
                // Runs whether or not a path was stored, so the view is blanked even when there
                // was no image.
                customerHeadIv.setImageDrawable(null);
                customerHeadIv.setBackgroundColor(Color.parseColor("#000000"));
                break;
            // Saving is allowed only when the trimmed note is at most 200 UTF-8 bytes and every
            // customer field, the untrimmed note and a stored image path are non-empty. The texts
            // are stored as typed, without trimming, and save() writes the row.
            case R.id.customer_save_btn:
                //备注可能含中文，按utf-8字节数计算长度
                int len_note = 0;
                String customNoteEdt_text = customNoteEdt.getText().toString().trim();
                try {
                    len_note = customNoteEdt_text.getBytes("utf-8").length;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (len_note <= 200) {
                    String customer_name_text = customerNameEdt.getText().toString();
                    String customer_tel_text = customerTelEdt.getText().toString();
                    String customer_address_text = customerAddressEdt.getText().toString();
                    String customer_email_text = customerEmailEdt.getText().toString();
                    String customer_note_text = customNoteEdt.getText().toString();
                    // Because customer_image is part of this check, a customer record can be saved
                    // only after setPicToView has stored an image path. Deleting the image blocks
                    // saving until a new one is chosen.
                    if (!customer_name_text.equals("") && !customer_tel_text.equals("") &&
                            !customer_address_text.equals("") && !customer_email_text.equals("") &&
                            !customer_note_text.equals("") && !customerNote.customer_image.equals("")) {
                        customerNote.customer_name = customer_name_text;
                        customerNote.customer_tel = customer_tel_text;
                        customerNote.customer_address = customer_address_text;
                        customerNote.customer_email = customer_email_text;
                        customerNote.customer_note = customer_note_text;
                        // After a save, the section collapses just as a second click on
                        // custom_note_rl would collapse it.
                        customerNote.save();
                        //折叠客户信息
                        customNoteDetailHidden = true;
                        customerArrowIv.setBackgroundResource(R.mipmap.show_detail_note_arrow);
                        customNoteDetailLl.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(getActivity(),
                                getResources().getString(R.string.wind_note_dis_complete_string),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(),
                            getResources().getString(R.string.setting_note_too_long_not_save_string),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.customer_clear_btn:
                // Deletes the first CustomerNote row from the database through a local variable
                // that shadows the field. The field, the inputs and the image stay as they are,
                // and the next onCreateView inserts a fresh empty row.
                CustomerNote customerNote = new Select().from(CustomerNote.class).querySingle();
                if (customerNote != null) {
                    customerNote.delete();
                }
                break;
            case R.id.company_note_rl:
                if (companyNoteDetailHidden) {
                    companyNoteArrowIv.setBackgroundResource(R.mipmap.hide_detail_note_arrow);
                    companyNoteDetailLl.setVisibility(View.VISIBLE);
                    companyNoteDetailHidden = false;
                } else {
                    companyNoteArrowIv.setBackgroundResource(R.mipmap.show_detail_note_arrow);
                    companyNoteDetailLl.setVisibility(View.GONE);
                    companyNoteDetailHidden = true;
                }
                break;
            // 3 marks the company note as the crop target for setPicToView.
            case R.id.company_selcet_btn:

                dialog.show();
                select_image = 3;
                break;
            // Clears only the stored path and blanks the view, as customer_delete_btn does; the
            // image file itself is not deleted here.
            case R.id.company_delete_btn:
                if (!companyNote.company_image.equals("")) {
                    companyNote.company_image = "";
                    companyNote.update();
                }
                companyHeadIv.setImageDrawable(null);
                companyHeadIv.setBackgroundColor(Color.parseColor("#000000"));
                break;
            // All seven company fields must be non-empty, checked without trimming. Unlike the
            // customer save, no image is required.
            case R.id.company_save_btn:
                String company_name_text = companyNameEdt.getText().toString();
                String company_address_text = companyAddressEdt.getText().toString();
                String company_fax_text = companyFaxEdt.getText().toString();
                String company_email_text = companyEmailEdt.getText().toString();
                String company_web_text = companyWebEdt.getText().toString();
                String company_employees_name_text = companyEmployeesNameEdt.getText().toString();
                String company_tel_text = companyTelEdt.getText().toString();
                if (!company_name_text.equals("") && !company_address_text.equals("") &&
                        !company_fax_text.equals("") && !company_email_text.equals("") &&
                        !company_web_text.equals("") && !company_employees_name_text.equals("") &&
                        !company_tel_text.equals("")) {
                    companyNote.company_name = company_name_text;
                    companyNote.company_address = company_address_text;
                    companyNote.company_fax = company_fax_text;
                    companyNote.company_email = company_email_text;
                    companyNote.company_web = company_web_text;
                    companyNote.company_employees_name = company_employees_name_text;
                    companyNote.company_tel = company_tel_text;
                    companyNote.save();
                    //折叠公司信息
                    companyNoteDetailHidden = true;
                    companyNoteArrowIv.setBackgroundResource(R.mipmap.show_detail_note_arrow);
                    companyNoteDetailLl.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getActivity(),
                            getResources().getString(R.string.wind_note_dis_complete_string),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            // Like customer_clear_btn, this deletes the database row through a shadowing local
            // variable and leaves the field and the screen unchanged.
            case R.id.company_clear_btn:
                CompanyNote companyNote = new Select().from(CompanyNote.class).querySingle();
                if (companyNote != null) {
                    companyNote.delete();
                }
                break;
            // Reached only with the Bluetooth service present: the disconnected branch disables
            // pdfScanRl, and only the other branch creates the loading dialog.
            case R.id.pdf_scan_rl:
                //查看PDF文件
                final File destDir = new File(
                        Environment.getExternalStorageDirectory() + File.separator + "iENV" +
                                File.separator + "DMDocument");
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
                create_document_loading_dialog.show();
                // The viewer is opened once the PDF, built on a separate thread, is written. The
                // name comes from the "ulithread_pdf" preferences, with "UT363temp" used when no
                // "pdf_name" is stored.
                final Runnable openPdfRunnable = new Runnable() {
                    @Override public void run() {
                        // Runs on the main thread through mHandler, which onCreateView created
                        // there. The dialog is closed first, so it goes away even when the
                        // fragment has since been detached and the viewer is not opened.
                        create_document_loading_dialog.cancel();
                        if (getActivity() == null) {
                            return;
                        }
                        SharedPreferences sharedPreferences =
                                getActivity().getSharedPreferences("ulithread_pdf",
                                        Context.MODE_PRIVATE);
                        String new_pdf_name =
                                sharedPreferences.getString("pdf_name", "UT363temp");
                        File file = new File(Environment.getExternalStorageDirectory().getPath() +
                                File.separator + "iENV" + File.separator + "DMDocument" +
                                File.separator + new_pdf_name + ".pdf");
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                        // NO_HISTORY keeps the viewer out of the back stack once the user leaves
                        // it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                    }
                };
                new Thread(new Runnable() {
                    @Override public void run() {
                        // Generation runs off the main thread, with the activity as context.
                        // Posting openPdfRunnable afterwards hands control back to the UI thread.
                        BluetoothHelper.CreatePdfDocument(getActivity(), 2, 1);
                        mHandler.post(openPdfRunnable);
                    }
                }).start();
                break;
        }
    }

    /**
     * Collects the results of every chooser and image step. Extras are read first by request-code
     * range (6 to 30 as a "temp" string, 90 as time parts), then the switch acts on the specific
     * code. The whole body sits in one try block. A missing extra, a null intent or an unparsable
     * number stops processing at that point, keeps whatever was already updated, and only prints
     * the stack trace.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            String end_data = "";
            int hours_get = 0, minutes_get = 0, seconds_get = 0;
            Context mContext = getActivity();
            // Cancelled or failed results are ignored entirely, so closing the gallery, the
            // camera, the cropper or a chooser leaves the screen unchanged.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode > 5 && requestCode <= 30) {
                    end_data = data.getExtras().getString("temp");
                } else if (requestCode > 30 && requestCode <= 70) {
                    int select_item = data.getExtras().getInt("temp");
                } else if (requestCode == 90) {
                    hours_get = data.getExtras().getInt("hours");
                    minutes_get = data.getExtras().getInt("minutes");
                    seconds_get = data.getExtras().getInt("seconds");
                }
                switch (requestCode) {
                    // Gallery pick: the chosen image's URI goes straight to the cropper.
                    case 1:
                        startPhotoZoom(data.getData());
                        break;
                    // Camera capture: the camera wrote to takePicturePath, so that file is
                    // cropped. It is also kept in temp, so setPicToView can delete it once the
                    // crop is saved.
                    case 2:
                        temp = new File(takePicturePath);
                        startPhotoZoom(Uri.fromFile(temp));
                        break;
                    // Crop result: setPicToView saves the returned bitmap and attaches it to the
                    // note chosen by select_image.
                    case 3:
                        if (data != null) {
                            setPicToView(data);
                        }
                        break;
                    case 10:
                        //修改windspeed单位
                        windSpeedUnitTv.setText(end_data);
                        // The alarm strings are read from the stored m/s values before anything
                        // changes, and the display is recomputed from them for the chosen unit.
                        String w_highalarm_number_text =
                                deviceNoteSetting.w_highalarm_number;
                        String w_lowalarm_number_text = deviceNoteSetting.w_lowalarm_number;
                        if (end_data.equals("m/s")) {
                            // With a service present, the unit choice is sent to the device as a
                            // code (3 to 7 for the five wind units here, 2 and 1 for the
                            // temperature units below), and the high and low unit labels are not
                            // set here. Without a service, those labels are set directly.
                            if (MainTabActivity.mBluetoothLeService != null) {
                                MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(3);
                            } else {
                                windSpeedHighUnitTv.setText("m/s");
                                windSpeedLowUnitTv.setText("m/s");
                            }
                            if (!w_highalarm_number_text.equals("")) {
                                windSpeedHighNumberTv.setText(w_highalarm_number_text);
                            } else {
                                windSpeedHighNumberTv.setText("10.0");
                            }
                            if (!w_lowalarm_number_text.equals("")) {
                                windSpeedLowNumberTv.setText(w_lowalarm_number_text);
                            } else {
                                windSpeedLowNumberTv.setText("1.0");
                            }
                        } else if (end_data.equals("km/h")) {
                            if (MainTabActivity.mBluetoothLeService != null) {
                                MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(4);
                            } else {
                                windSpeedHighUnitTv.setText("km/h");
                                windSpeedLowUnitTv.setText("km/h");
                            }
                            if (!w_highalarm_number_text.equals("")) {
                                windSpeedHighNumberTv.setText(
                                        Math.floor((Float.valueOf(w_highalarm_number_text) * 3.6) *
                                                10) / 10 + "");
                            } else {
                                windSpeedHighNumberTv.setText("36.0");
                            }
                            if (!w_lowalarm_number_text.equals("")) {
                                windSpeedLowNumberTv.setText(
                                        Math.floor((Float.valueOf(w_lowalarm_number_text) * 3.6) *
                                                10) / 10 + "");
                            } else {
                                windSpeedLowNumberTv.setText("3.6");
                            }
                        } else if (end_data.equals("ft/min")) {
                            if (MainTabActivity.mBluetoothLeService != null) {
                                MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(5);
                            } else {
                                windSpeedHighUnitTv.setText("ft/min");
                                windSpeedLowUnitTv.setText("ft/min");
                            }
                            if (!w_highalarm_number_text.equals("")) {
                                windSpeedHighNumberTv.setText(Math.floor(
                                        (Float.valueOf(w_highalarm_number_text) * 196.85) * 10) /
                                        10 + "");
                            } else {
                                // Empty-value defaults for ft/min: floor(196.85 * 100) / 10 gives
                                // 1968.5 for the 10 m/s high, and floor(196.85 * 10) / 10 gives
                                // 196.8 for the 1 m/s low. Knots and mph below follow the same
                                // pattern: 19.4 and 1.9, then 22.3 and 2.2.
                                windSpeedHighNumberTv.setText(Math.floor(196.85 * 100) / 10 + "");
                            }
                            if (!w_lowalarm_number_text.equals("")) {
                                windSpeedLowNumberTv.setText(Math.floor(
                                        (Float.valueOf(w_lowalarm_number_text) * 196.85) * 10) /
                                        10 + "");
                            } else {
                                windSpeedLowNumberTv.setText(Math.floor(1 * 196.85 * 10) / 10 + "");
                            }
                        } else if (end_data.equals("knots")) {
                            if (MainTabActivity.mBluetoothLeService != null) {
                                MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(6);
                            } else {
                                windSpeedHighUnitTv.setText("knots");
                                windSpeedLowUnitTv.setText("knots");
                            }
                            if (!w_highalarm_number_text.equals("")) {
                                windSpeedHighNumberTv.setText(Math.floor(
                                        (Float.valueOf(w_highalarm_number_text) * 1.943) * 10) /
                                        10 + "");
                            } else {
                                windSpeedHighNumberTv.setText(Math.floor(1.943 * 100) / 10 + "");
                            }
                            if (!w_lowalarm_number_text.equals("")) {
                                windSpeedLowNumberTv.setText(Math.floor(
                                        (Float.valueOf(w_lowalarm_number_text) * 1.943) * 10) /
                                        10 + "");
                            } else {
                                windSpeedLowNumberTv.setText(Math.floor(1 * 1.943 * 10) / 10 + "");
                            }
                        } else if (end_data.equals("mph")) {
                            if (MainTabActivity.mBluetoothLeService != null) {
                                MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(7);
                            } else {
                                windSpeedHighUnitTv.setText("mph");
                                windSpeedLowUnitTv.setText("mph");
                            }
                            if (!w_highalarm_number_text.equals("")) {
                                windSpeedHighNumberTv.setText(Math.floor(
                                        (Float.valueOf(w_highalarm_number_text) * 2.237) * 10) /
                                        10 + "");
                            } else {
                                windSpeedHighNumberTv.setText(Math.floor(2.237 * 100) / 10 + "");
                            }
                            if (!w_lowalarm_number_text.equals("")) {
                                windSpeedLowNumberTv.setText(Math.floor(
                                        (Float.valueOf(w_lowalarm_number_text) * 2.237) * 10) /
                                        10 + "");
                            } else {
                                windSpeedLowNumberTv.setText(Math.floor(1 * 2.237 * 10) / 10 + "");
                            }
                        }
                        // Only a real change is persisted. The row and
                        // MainTabActivity.windSpeed_unit take the new unit, and a broadcast is
                        // sent. When BluetoothHelper.getSQL reports a value above zero for
                        // DeviceWindSpeed at this address, MainTabActivity.update_image is set and
                        // a second broadcast is sent.
                        if (!deviceNoteSetting.wind_speed_unit.equals(end_data)) {
                            deviceNoteSetting.wind_speed_unit = end_data;
                            deviceNoteSetting.update();
                            MainTabActivity.windSpeed_unit = end_data;
                            //发送广播，更换单位
                            Intent intent =
                                    new Intent("com.ulithread.timer.data.adapter.notify.unit.windspeed");
                            getActivity().sendBroadcast(intent);
                            // getSQL returns a string that is parsed with Integer.valueOf and
                            // compared with 0. A non-numeric result throws and is caught by the
                            // outer catch after the unit has already been saved and the first
                            // broadcast sent.
                            String record_count = BluetoothHelper.getSQL(DeviceWindSpeed.class,
                                    5,
                                    MainTabActivity.device_address);
                            if (Integer.valueOf(record_count) > 0) {
                                MainTabActivity.update_image = true;
                                Intent image_intent = new Intent(
                                        "com.ulithread.update.unit.create.image.windspeed");
                                getActivity().sendBroadcast(image_intent);
                            }
                        }
                        break;
                    // Temperature unit, with the same shape as case 10. The device codes are 2 for
                    // ℃ and 1 for ℉, MainTabActivity.temperature_unit is updated, and the same two
                    // broadcast actions as in the wind case are sent.
                    case 20:
                        //修改temperature单位
                        temperatureUnitTv.setText(end_data);
                        String t_highalarm_number_text =
                                deviceNoteSetting.t_highalarm_number;
                        String t_lowalarm_number_text = deviceNoteSetting.t_lowalarm_number;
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
                                temperatureHighNumberTv.setText(
                                        Math.floor((Float.valueOf(t_highalarm_number_text) * 1.8 + 32) *
                                                10) / 10 + "");
                            } else {
                                // Empty-value defaults in ℉ are 86.0 and 50.0, the converted forms
                                // of the 30 and 10 ℃ defaults.
                                temperatureHighNumberTv.setText((Math.floor(86 * 10) / 10 + ""));
                            }
                            if (!t_lowalarm_number_text.equals("")) {
                                temperatureLowNumberTv.setText(Math.floor(
                                        (Float.valueOf(t_lowalarm_number_text) * 1.8 + 32) * 10) /
                                        10 + "");
                            } else {
                                temperatureLowNumberTv.setText(Math.floor(50 * 10) / 10 + "");
                            }
                        }
                        if (!deviceNoteSetting.temperature_unit.equals(end_data)) {
                            deviceNoteSetting.temperature_unit = end_data;
                            deviceNoteSetting.update();
                            MainTabActivity.temperature_unit = end_data;
                            //发送广播，更换单位
                            Intent intent =
                                    new Intent("com.ulithread.timer.data.adapter.notify.unit.windspeed");
                            getActivity().sendBroadcast(intent);
                            String record_count = BluetoothHelper.getSQL(DeviceWindSpeed.class,
                                    5,
                                    MainTabActivity.device_address);
                            if (Integer.valueOf(record_count) > 0) {
                                MainTabActivity.update_image = true;
                                Intent image_intent = new Intent(
                                        "com.ulithread.update.unit.create.image.windspeed");
                                getActivity().sendBroadcast(image_intent);
                            }
                        }
                        break;
                    // The frequency text is shown and stored exactly as the chooser returned it.
                    case 30:
                        //修改记录频率
                        recordFrequencyTv.setText(end_data);
                        if (!deviceNoteSetting.record_frequency.equals(end_data)) {
                            deviceNoteSetting.record_frequency = end_data;
                            deviceNoteSetting.update();
                        }
                        break;
                    // Each part is zero-padded to two digits, so hours 7, minutes 5 and seconds 30
                    // become 07:05:30. Values of 10 or more are used as they are.
                    case 90:
                        //修改需要停止记录的时间
                        String hour_text = "";
                        if (hours_get <= 9) {
                            hour_text = "0" + hours_get;
                        } else {
                            hour_text = hours_get + "";
                        }
                        String minutes_text = "";
                        if (minutes_get <= 9) {
                            minutes_text = "0" + minutes_get;
                        } else {
                            minutes_text = minutes_get + "";
                        }
                        String seconds_text = "";
                        if (seconds_get <= 9) {
                            seconds_text = "0" + seconds_get;
                        } else {
                            seconds_text = seconds_get + "";
                        }
                        // The formatted time is always shown, but it is written to the row only
                        // when it differs from end_time.
                        endTimeTv.setText(hour_text + ":" + minutes_text + ":" + seconds_text);
                        if (!deviceNoteSetting.end_time.equals(
                                hour_text + ":" + minutes_text + ":" + seconds_text)) {
                            deviceNoteSetting.end_time =
                                    hour_text + ":" + minutes_text + ":" + seconds_text;
                            deviceNoteSetting.update();
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click handler for the image-source sheet built in onCreateView. It launches the gallery or
     * the camera and closes the sheet. Its device-name branch belongs to a row that onCreateView
     * hides.
     */
    private class ButtonListener implements View.OnClickListener {
        /**
         * Holds the intent being launched; it is reassigned on each gallery or camera click.
         */
        Intent intent;

        @Override public void onClick(View v) {
            switch (v.getId()) {
                // Edits DeviceNote.nick_name in a dialog built on each click. OK closes this
                // dialog and the source sheet, then updates the row with the entered text.
                case R.id.device_name_modify_rl:
                    //修改设备名称
                    final Dialog moidfy_device_name_dialog = new Dialog(getActivity(), R.style.MyDialog);
                    moidfy_device_name_dialog.setContentView(R.layout.modify_device_name_dialog_layout);
                    TextView tip_text_tv = (TextView) moidfy_device_name_dialog.findViewById(R.id.tip_text_tv);
                    tip_text_tv.setText("修改设备名称");
                    final EditText device_name_edt =
                            (EditText) moidfy_device_name_dialog.findViewById(R.id.device_name_edt);
                    device_name_edt.setText(deviceNote.nick_name);
                    Button ok_btn = (Button) moidfy_device_name_dialog.findViewById(R.id.ok_btn);
                    ok_btn.setText("确定");
                    ok_btn.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            moidfy_device_name_dialog.cancel();
                            if (dialog != null || dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            String nick_name = device_name_edt.getText().toString();
                            if (deviceNote != null) {
                                deviceNote.nick_name = nick_name;
                                deviceNote.update();
                            }
                        }
                    });
                    Button cancel_btn = (Button) moidfy_device_name_dialog.findViewById(R.id.cancel_btn);
                    cancel_btn.setText("取消");
                    cancel_btn.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            moidfy_device_name_dialog.cancel();
                        }
                    });
                    moidfy_device_name_dialog.show();
                    break;
                // Gallery: ACTION_PICK over external images returns a content URI under request 1,
                // which onActivityResult passes straight to the cropper.
                case R.id.gallery_select_rl:
                    intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    // Overwrites takePicturePath with the host activity's "data" extra, which may
                    // be null.
                    takePicturePath = getActivity().getIntent().getStringExtra("data");
                    startActivityForResult(intent, 1);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
                // Camera: requires mounted external storage, creates the image folder if needed,
                // and gives the camera a fresh timestamped file through EXTRA_OUTPUT. Request 2
                // then crops that file.
                case R.id.take_photo_rl:
                    //判断是否存在SD卡
                    boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                    // Without mounted storage, a toast is shown and the sheet stays open.
                    if (!sdCardExist){
                        Toast.makeText(getActivity(),
                                getResources().getString(R.string.device_dialog_memory_no_string)
                                , Toast.LENGTH_SHORT).show();
                        return;
                    }
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    //文件夹不存在则创建
                    File updateFile = new File(IMAGE_FILE_PATH);
                    if (!updateFile.exists()) {
                        updateFile.mkdirs();
                    }
                    takePicturePath = IMAGE_FILE_PATH + System.currentTimeMillis() + ".jpg";
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(takePicturePath)));
                    startActivityForResult(intent, 2);
                    //这里需要关闭相应的弹窗
                    if (dialog == null && !dialog.isShowing()) {
                        return;
                    } else {
                        dialog.dismiss();
                    }
                    break;
                // Close action: dismisses the sheet without choosing an image, and select_image
                // keeps the value set when the sheet was opened.
                case R.id.sure_rl:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Asks an activity handling com.android.camera.action.CROP for a square 150 by 150 crop of the
     * given image. With return-data set to true, the result bitmap comes back in the returned
     * extras under request 3.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * Path of the most recent cropped image file written by setPicToView.
     */
    private String filePath;
    /**
     * Camera capture file from request 2. setPicToView deletes it after the crop. The field is not
     * reset afterwards, so later calls find the file already gone.
     */
    private File temp = null;

    //把bitmap结果转化为本地文件
    private void setPicToView(Intent picdata) {
        // Stores the cropped bitmap from the "data" extra as a new JPEG at quality 100 under
        // IMAGE_FILE_PATH. Only when compression succeeds is the path recorded, through
        // updateCustomerImage or updateCompanyImage as chosen by select_image. The finally block
        // closes the stream, shows the bitmap in the matching view whether or not it was written,
        // and deletes the camera's source file.
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Bitmap bitmap = extras.getParcelable("data");
            FileOutputStream fos = null;
            File updateFile = new File(IMAGE_FILE_PATH);
            if (!updateFile.exists()) {
                updateFile.mkdirs();
            }
            filePath = IMAGE_FILE_PATH + System.currentTimeMillis() + ".jpg";
            try {
                fos = new FileOutputStream(filePath);
                // When compress returns false, neither update method runs and the note keeps its
                // previous image path.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    //在这之前删除已存在的同类图片
                    if (select_image == 1) {
                        updateCustomerImage(filePath);
                    } else if (select_image == 3) {
                        updateCompanyImage(filePath);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // If the stream could not be opened, fos is null and flush throws. The inner catch
                // absorbs that, so the view update and the temp cleanup still run.
                try {
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (select_image == 1) {
                    customerHeadIv.setImageBitmap(bitmap);
                } else if (select_image == 3) {
                    companyHeadIv.setImageBitmap(bitmap);
                }
                if (temp != null && temp.exists()){
                	temp.delete();
                }
            }
        }
    }

    /**
     * Replaces the customer image. It deletes the previous file when a path is stored and the file
     * exists, then stores the new path with save(). A path already cleared by customer_delete_btn
     * is empty, so the old file is not deleted here.
     */
    private void updateCustomerImage(String path) {
        if (!customerNote.customer_image.equals("")) {
            File file_head_image = new File(customerNote.customer_image);
            if (file_head_image.exists()) {
                file_head_image.delete();
            }
        }
        customerNote.customer_image = path;
        customerNote.save();
    }

    /**
     * Company counterpart of updateCustomerImage, with the same delete-then-save order.
     */
    private void updateCompanyImage(String path) {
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
