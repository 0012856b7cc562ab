/*
 * Runs a settings page for a light meter. onCreateView binds views, loads the first LightSetting,
 * CustomerNote and CompanyNote rows and the DeviceTimeBean row for MainTabActivity.device_address,
 * inserts defaults for any that are missing, then fills the views; later edits write back to those
 * rows. Alarm thresholds are stored in lux and shown in the on-screen unit, divided by 10.76 for
 * fc. Unit, frequency and end time return from other activities by request code in
 * onActivityResult; pictures go pick or capture, crop, JPEG file, note row. A receiver and
 * EventBus handlers, registered in onCreateView and released in onDestroyView, refresh connection,
 * signal, report name and unit.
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
import cn.com.mitezo.ienv.android.db.DeviceTimeBean;
import cn.com.mitezo.ienv.android.db.DeviceTimeBean_Table;
import cn.com.mitezo.ienv.android.db.LightMeter;
import cn.com.mitezo.ienv.android.db.LightSetting;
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

public class LightSettingFragment extends Fragment {

    public static final int CAMERA_WITH_DATA = 3023;

    /**
     * Bound fields like this one are set by ButterKnife.bind in onCreateView and nulled by unbind
     * in onDestroyView. Use them only between those two calls.
     */
    @Bind(R.id.log_name_tv)
    TextView logNameTv;
    @Bind(R.id.device_type_name_tv)
    TextView deviceTypeNameTv;
    @Bind(R.id.record_frequency_tv)
    TextView recordFrequencyTv;
    @Bind(R.id.start_time_tv)
    TextView startTimeTv;
    @Bind(R.id.end_time_tv)
    TextView endTimeTv;
    @Bind(R.id.record_frequency_rl)
    RelativeLayout recordFrequencyRl;
    @Bind(R.id.end_time_rl)
    RelativeLayout endTimeRl;
    @Bind(R.id.record_data_tip_iv)
    ImageView recordDataTipIv;
    @Bind(R.id.device_signal_iv)
    ImageView deviceSignalIv;
    @Bind(R.id.show_connect_status_tv)
    TextView showConnectStatusTv;


    /**
     * Created only when MainTabActivity.mBluetoothLeService exists. Otherwise pdfScanRl is
     * disabled, so the PDF case that shows this dialog cannot run.
     */
    private Dialog create_document_loading_dialog;
    private Handler mHandler;

    private View view;
    /**
     * Picture-source dialog, built once in onCreateView and shared by the customer and company
     * select buttons.
     */
    private Dialog dialog = null;
    /**
     * These request codes must stay distinct from the others handled in onActivityResult: 3 for
     * the crop, 0x1E (30), 0x32 (50) and 0x5A (90).
     */
    private final static int CAMERA_RESULT = 2;
    private final static int GALLERY_INTENT_CALLED = 1;
    /**
     * OK button of modify_data_dialog. Each tap on a threshold row replaces its listener.
     */
    private Button ok_btn = null;
    private RelativeLayout take_photo_rl;
    private RelativeLayout gallery_select_rl;
    private RelativeLayout sure_rl;
    /**
     * Which note the next cropped picture belongs to: 1 for customer, 3 for company. It is 0 until
     * a select button is tapped; a picture cropped then is written to a file but attached to
     * neither note.
     */
    private int select_image = 0;
    /**
     * Folder for captured and cropped pictures. It ends with a separator, so file names are
     * appended to it directly.
     */
    private String IMAGE_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "iENV" + File.separator + "headImage" + File.separator; // 本地图像路径
    /**
     * Set to the camera output file before capture, and read back under CAMERA_RESULT.
     */
    private String takePicturePath;
    /**
     * Path of the last cropped JPEG written by setPicToView.
     */
    private String filePath;
    @Bind(R.id.all_ll)
    LinearLayout allLl;
    @Bind(R.id.light_high_number_tv)
    TextView lightHighNumberTv;
    @Bind(R.id.light_low_number_tv)
    TextView lightLowNumberTv;
    @Bind(R.id.customer_clear_btn)
    Button customerClearBtn;
    @Bind(R.id.company_clear_btn)
    Button companyClearBtn;
    @Bind(R.id.pdf_scan_title_tv)
    TextView pdfScanTitleTv;
    @Bind(R.id.pdf_scan_rl)
    RelativeLayout pdfScanRl;
    @Bind(R.id.light_unit_title_tv)
    TextView lightUnitTitleTv;
    @Bind(R.id.light_unit_tv)
    TextView lightUnitTv;
    @Bind(R.id.light_unit_rl)
    RelativeLayout lightUnitRl;
    @Bind(R.id.record_frequency_title_tv)
    TextView recordFrequencyTitleTv;
    @Bind(R.id.log_name_title_tv)
    TextView logNameTitleTv;
    @Bind(R.id.start_time_title_tv)
    TextView startTimeTitleTv;
    @Bind(R.id.end_time_title_tv)
    TextView endTimeTitleTv;
    @Bind(R.id.log_name_rl)
    RelativeLayout logNameRl;
    @Bind(R.id.start_time_rl)
    RelativeLayout startTimeRl;
    @Bind(R.id.customer_title_tv)
    TextView customerTitleTv;
    @Bind(R.id.customer_arrow_iv)
    ImageView customerArrowIv;
    @Bind(R.id.custom_note_rl)
    RelativeLayout customNoteRl;
    @Bind(R.id.customer_name_edt)
    EditText customerNameEdt;
    @Bind(R.id.customer_tel_edt)
    EditText customerTelEdt;
    @Bind(R.id.customer_address_edt)
    EditText customerAddressEdt;
    @Bind(R.id.customer_email_edt)
    EditText customerEmailEdt;
    @Bind(R.id.customer_head_iv)
    ImageView customerHeadIv;
    @Bind(R.id.customer_selcet_btn)
    Button customerSelcetBtn;
    @Bind(R.id.customer_delete_btn)
    Button customerDeleteBtn;
    @Bind(R.id.custom_note_edt)
    EditText customNoteEdt;
    @Bind(R.id.customer_save_btn)
    Button customerSaveBtn;
    @Bind(R.id.custom_note_detail_ll)
    LinearLayout customNoteDetailLl;
    @Bind(R.id.custom_note_ll)
    LinearLayout customNoteLl;
    @Bind(R.id.company_note_title_iv)
    TextView companyNoteTitleIv;
    @Bind(R.id.company_note_arrow_iv)
    ImageView companyNoteArrowIv;
    @Bind(R.id.company_note_rl)
    RelativeLayout companyNoteRl;
    @Bind(R.id.company_name_edt)
    EditText companyNameEdt;
    @Bind(R.id.company_address_edt)
    EditText companyAddressEdt;
    @Bind(R.id.company_fax_edt)
    EditText companyFaxEdt;
    @Bind(R.id.company_email_edt)
    EditText companyEmailEdt;
    @Bind(R.id.company_web_edt)
    EditText companyWebEdt;
    @Bind(R.id.company_head_iv)
    ImageView companyHeadIv;
    @Bind(R.id.company_selcet_btn)
    Button companySelcetBtn;
    @Bind(R.id.company_delete_btn)
    Button companyDeleteBtn;
    @Bind(R.id.company_employeesName_edt)
    EditText companyEmployeesNameEdt;
    @Bind(R.id.company_tel_edt)
    EditText companyTelEdt;
    @Bind(R.id.company_save_btn)
    Button companySaveBtn;
    @Bind(R.id.company_note_detail_ll)
    LinearLayout companyNoteDetailLl;
    @Bind(R.id.about_rl)
    RelativeLayout aboutRl;


    /**
     * Loaded in onCreateView and created there when missing. The click and result handlers change
     * and write these same objects. deviceTimeBean is the row for MainTabActivity.device_address.
     */
    private DeviceTimeBean deviceTimeBean;
    private CustomerNote customerNote;
    private CompanyNote companyNote;
    private LightSetting lightSetting;
    /**
     * Shared number entry dialog for the high and low thresholds. OK acts on whichever row was
     * tapped last.
     */
    private Dialog modify_data_dialog;
    private EditText modify_data_edt;
    @Bind(R.id.light_high_unit_tv)
    TextView lightHighUnitTv;
    @Bind(R.id.light_low_unit_tv)
    TextView lightLowUnitTv;
    @Bind(R.id.light_high_rl)
    RelativeLayout lightHighRl;
    @Bind(R.id.light_low_rl)
    RelativeLayout lightLowRl;

    private static final Uri PDF_CONTENT_URI = Uri.parse("content://pdfopen");

    /**
     * 设备连接状态
     */
    private final BroadcastReceiver mLightSettingReceiver = new BroadcastReceiver() {
        // Connected only changes the status text. Disconnected also resets the signal icon to
        // wifi_signal_top_1, the same image RSSI level 4 gives.
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                showConnectStatusTv.setText(LightSettingFragment.this.getResources().getString(R.string.top_device_connect_status_string));
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                showConnectStatusTv.setText(LightSettingFragment.this.getResources().getString(R.string.top_device_disconnect_status_string));
                deviceSignalIv.setBackgroundResource(R.mipmap.wifi_signal_top_1);
            } else if (action.equals("com.ulithread.document.name.modify.light")) {
                // Re-reads the row so deviceTimeBean holds the current stored copy. The log name
                // dialog sends this action itself, so each rename made here also passes through
                // this branch.
                deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
                String log_name_text = deviceTimeBean.report_name;
                logNameTv.setText(log_name_text);
            }
        }
    };

    /**
     * Public no-argument constructor, which Android needs in order to recreate the fragment.
     */
    public LightSettingFragment() {

    }

    /**
     * Sets no arguments. Everything is loaded in onCreateView.
     */
    public static LightSettingFragment newInstance() {
        return new LightSettingFragment();
    }

    /**
     * The order matters. The dialogs are built first and touch only their own views. bind comes
     * before any bound field is used. Receiver and EventBus registration follow. The rows are
     * loaded or created before anything is displayed from them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_light_setting, container, false);
        // Created on the main thread, so the PDF viewer task posted to it runs there.
        mHandler = new Handler();
        // One listener instance serves all three rows of the picture dialog.
        ButtonListener listener = new ButtonListener();
        //图片选择的Dialog
        dialog = new Dialog(getActivity(), R.style.MyDialog);
        dialog.setContentView(R.layout.modify_device_headimage_popuwindow);
        // The name row of the shared popup layout is hidden together with its divider, leaving
        // gallery, camera and confirm.
        RelativeLayout device_name_modify_ll = (RelativeLayout) dialog.findViewById(R.id.device_name_modify_rl);
        device_name_modify_ll.setOnClickListener(listener);
        device_name_modify_ll.setVisibility(View.GONE);
        View name_bottom_line = dialog.findViewById(R.id.name_bottom_line);
        name_bottom_line.setVisibility(View.GONE);
        gallery_select_rl = (RelativeLayout) dialog.findViewById(R.id.gallery_select_rl);
        gallery_select_rl.setOnClickListener(listener);
        take_photo_rl = (RelativeLayout) dialog.findViewById(R.id.take_photo_rl);
        take_photo_rl.setOnClickListener(listener);
        sure_rl = (RelativeLayout) dialog.findViewById(R.id.sure_rl);
        sure_rl.setOnClickListener(listener);
        //对话框显示的位置
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        //修改报警数值的输入框
        modify_data_dialog = new Dialog(getActivity(), R.style.MyDialog);
        // Reuses the log name dialog layout with number-entry texts. Cancel is wired once here; OK
        // is wired per row in onClick.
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
        // Must run before the first bound field below; the lines above use only views found inside
        // the dialogs.
        ButterKnife.bind(this, view);

        recordDataTipIv.setVisibility(View.GONE);

        // After each edit this only warns; it neither cuts nor blocks the text. The customer save
        // button enforces the limit.
        customNoteEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String note_text = customNoteEdt.getText().toString().trim();
                try {
                    // A CJK character takes 3 UTF-8 bytes, so 66 of them (198 bytes) pass and 67
                    // (201 bytes) show the toast on every further edit.
                    if (note_text.getBytes("utf-8").length > 200) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.setting_note_too_long_string), Toast.LENGTH_SHORT).show();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });

        // Paired with unregisterReceiver in onDestroyView. unregisterReceiver throws if the
        // receiver is not registered, so the two calls must stay matched.
        getActivity().registerReceiver(mLightSettingReceiver, BluetoothHelper.makeGattUpdateIntentFilter());
        // 注册EventBus
        EventBus.getDefault().register(this);
        // With no service, the status text keeps its layout default until a connection broadcast
        // arrives.
        if (MainTabActivity.mBluetoothLeService != null) {
            if (MainTabActivity.mBluetoothLeService.getConnectionState()) {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_connect_status_string));
            } else {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_disconnect_status_string));
            }
        }
        // querySingle returns the first row or null. Only the DeviceTimeBean query is filtered, by
        // device address; the other three tables are treated as holding one row each.
        lightSetting = new Select().from(LightSetting.class).querySingle();
        deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
        customerNote = new Select().from(CustomerNote.class).querySingle();
        companyNote = new Select().from(CompanyNote.class).querySingle();
        // Defaults: unit lux, high 500 lux, low 0 lux, end time 23:59:59. The empty frequency is
        // shown as "0.5s" below.
        if (lightSetting == null) {
            lightSetting = new LightSetting();
            lightSetting.light_unit = "lux";
            lightSetting.record_frequency = "";
            lightSetting.end_time = "23:59:59";
            lightSetting.light_highalarm_number = "500";
            lightSetting.light_lowalarm_number = "0";
            lightSetting.insert();
        }

        // The empty report_name makes the code below generate a name for this device.
        if (deviceTimeBean == null) {
            deviceTimeBean = new DeviceTimeBean();
            deviceTimeBean.device_address = MainTabActivity.device_address;
            deviceTimeBean.start_time = "";
            deviceTimeBean.pdf_end_time = "";
            deviceTimeBean.report_name = "";
            deviceTimeBean.broken_line_image = "";
            deviceTimeBean.insert();
        }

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

        if (MainTabActivity.mBluetoothLeService != null) {

            create_document_loading_dialog = new Dialog(getActivity(), R.style.MyDialog);
            create_document_loading_dialog.setContentView(R.layout.create_document_loading_dialog_layout);
            // With the service present, the stored unit is made to follow
            // MainTabActivity.light_unit when the stored one is non-empty and they differ. The
            // unit and threshold labels are not set here; a light PostDataEvent or a unit result
            // sets them.
            if (!lightSetting.light_unit.equals("")) {
                if (!lightSetting.light_unit.equals(MainTabActivity.light_unit)) {
                    lightSetting.light_unit = MainTabActivity.light_unit;
                    lightSetting.update();
                }
            }
        } else {
            // Without the service, rows that need the device are disabled and their titles greyed
            // (#666666). The start time title is greyed too. The unit and threshold rows stay
            // enabled, so those can be set offline.
            recordFrequencyRl.setEnabled(false);
            logNameRl.setEnabled(false);
            endTimeRl.setEnabled(false);
            pdfScanRl.setEnabled(false);
            recordFrequencyTitleTv.setTextColor(Color.parseColor("#666666"));
            logNameTitleTv.setTextColor(Color.parseColor("#666666"));
            startTimeTitleTv.setTextColor(Color.parseColor("#666666"));
            endTimeTitleTv.setTextColor(Color.parseColor("#666666"));
            pdfScanTitleTv.setTextColor(Color.parseColor("#666666"));

            if (!lightSetting.light_unit.equals("")) {
                lightUnitTv.setText(lightSetting.light_unit);
                lightHighUnitTv.setText(lightSetting.light_unit);
                lightLowUnitTv.setText(lightSetting.light_unit);
            }

            // Stored thresholds are lux strings. They are floored for lux, or divided by 10.76 and
            // floored for fc: "500" shows 500 lux or 46 fc (46.47). Any other unit leaves the
            // label empty.
            if (!lightSetting.light_highalarm_number.equals("")) {
                String light_highalarm_number_text = "";
                if (lightSetting.light_unit.equals("lux")) {
                    light_highalarm_number_text = String.valueOf(new DecimalFormat("0").format(Math.floor((Float.valueOf(lightSetting.light_highalarm_number)))));
                } else if (lightSetting.light_unit.equals("fc")) {
                    light_highalarm_number_text = String.valueOf(new DecimalFormat("0").format(Math.floor((Float.valueOf(lightSetting.light_highalarm_number) / 10.76))));
                }
                lightHighNumberTv.setText(light_highalarm_number_text);
            }

            if (!lightSetting.light_lowalarm_number.equals("")) {
                String light_lowalarm_number_text = "";
                if (lightSetting.light_unit.equals("lux")) {
                    light_lowalarm_number_text = String.valueOf(new DecimalFormat("0").format(Math.floor(Float.valueOf(lightSetting.light_lowalarm_number))));
                } else if (lightSetting.light_unit.equals("fc")) {
                    light_lowalarm_number_text = String.valueOf(new DecimalFormat("0").format(Math.floor(Float.valueOf(lightSetting.light_lowalarm_number) / 10.76)));
                }
                lightLowNumberTv.setText(light_lowalarm_number_text);
            }
        }

        // An empty stored frequency shows "0.5s" but is not saved. A value is stored only after a
        // 0x1E result.
        if (!lightSetting.record_frequency.equals("")) {
            recordFrequencyTv.setText(lightSetting.record_frequency);
        } else {
            recordFrequencyTv.setText("0.5s");
        }

        // Reads the device's row again, so deviceTimeBean is the stored copy, including one just
        // inserted above.
        deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
        String log_name_text = deviceTimeBean.report_name;
        // Empty name: one is built from the stored device name and a 14-digit yyyyMMddHHmmss
        // timestamp, then saved. It is therefore generated once per device address, until the name
        // is emptied again.
        if (log_name_text.equals("")) {
            Date now = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String time = dateFormat.format(now);
            SharedPreferences deviceName_sharedPreferences = LightSettingFragment.this.getActivity().getSharedPreferences("device_name", MainTabActivity.MODE_PRIVATE);
            String device_name = deviceName_sharedPreferences.getString("device_name", "");
            String new_log_name = device_name + time;

            try {
                // The limit is 21 UTF-8 bytes, the same as in the log name dialog. A 7-byte device
                // name plus the 14-byte timestamp is exactly 21 and kept. An 8-byte name gives 22
                // and is passed to getByteStr with 0 and 21.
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

        if (!lightSetting.end_time.equals("")) {
            endTimeTv.setText(lightSetting.end_time);
        }
        // Same preferences file and key as above. The label is empty if no device name was ever
        // stored.
        SharedPreferences sharedPreferences = LightSettingFragment.this.getActivity().getSharedPreferences("device_name", MainTabActivity.MODE_PRIVATE);
        String device_name = sharedPreferences.getString("device_name", "");
        deviceTypeNameTv.setText(device_name);

        // Both rows were created above if missing, so both checks always pass and both forms are
        // filled.
        if (customerNote != null) {
            showCustomerNote();
        }
        if (companyNote != null) {
            showCompanyNote();
        }
        return view;
    }

    //将表达显示出来
    private void showCustomerNote() {
        // Copies the stored customer fields into the form. The picture is shown from its stored
        // file path, parsed as a URI.
        customerNameEdt.setText(customerNote.customer_name);
        customerTelEdt.setText(customerNote.customer_tel);
        customerAddressEdt.setText(customerNote.customer_address);
        customerEmailEdt.setText(customerNote.customer_email);
        customerHeadIv.setImageURI(Uri.parse(customerNote.customer_image));
        customNoteEdt.setText(customerNote.customer_note);
    }

    /**
     * Company counterpart of showCustomerNote: eight stored fields go into seven edit boxes and
     * the picture view.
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
     * 设备连接信号
     */
    public void onEventMainThread(RssiEvent event) {
        // Levels 1 to 4 map in reverse onto wifi_signal_top_4 down to wifi_signal_top_1. Any other
        // level leaves the icon unchanged.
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
     * Single handler for the 18 ids wired by the view binder. Each case stands alone and works on
     * the fields loaded in onCreateView.
     */
    @OnClick({R.id.about_rl, R.id.log_name_rl, R.id.record_frequency_rl, R.id.end_time_rl, R.id.custom_note_rl, R.id.customer_selcet_btn, R.id.customer_delete_btn, R.id.customer_save_btn, R.id.customer_clear_btn, R.id.company_note_rl, R.id.company_selcet_btn, R.id.company_delete_btn, R.id.company_save_btn, R.id.company_clear_btn, R.id.pdf_scan_rl, R.id.light_unit_rl, R.id.light_high_rl, R.id.light_low_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_rl:
                Intent intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.log_name_rl: //报告名称设置
                // A new dialog is built on every tap, prefilled with the current label when it has
                // text.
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
                        String log_name_text = log_name_edt.getText().toString().trim();
                        try {
                            // The trimmed text must be non-empty and at most 21 UTF-8 bytes. Seven
                            // CJK characters (21 bytes) are accepted; eight (24 bytes) get the
                            // too-long toast, and the dialog stays open.
                            int length = log_name_text.getBytes("utf-8").length;
                            if (!log_name_text.equals("")) {
                                if (length <= 21) {
                                    log_name_dialog.cancel();
                                    deviceTimeBean.report_name = log_name_text;
                                    deviceTimeBean.update();
                                    logNameTv.setText(log_name_text);
                                    // This broadcast also reaches the fragment's own receiver,
                                    // which re-reads the row and sets the label again.
                                    final Intent modify_document_name_intent = new Intent("com.ulithread.document.name.modify.light");
                                    LightSettingFragment.this.getActivity().sendBroadcast(modify_document_name_intent);
                                } else {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.light_report_name_too_long_string), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.light_data_not_null), Toast.LENGTH_SHORT).show();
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
            case R.id.record_frequency_rl: //记录频率设置
                // The current label, either the stored value or "0.5s", is passed as "temp" with
                // id 3. The chosen value comes back as "temp" under 0x1E.
                String recordFrequencyText = recordFrequencyTv.getText().toString();
                if (!recordFrequencyText.equals("")) {
                    final Intent intent2 = new Intent(getActivity(), SetHomeDialog.class);
                    intent2.putExtra("temp", recordFrequencyText);
                    intent2.putExtra("id", 3);
                    startActivityForResult(intent2, 0x1E);
                }
                break;
            case R.id.end_time_rl: //截止时间-跳转到时间设置UI
                // SetTimeDialog is started without extras. It returns integer hours, minutes and
                // seconds under 0x5A.
                Intent intent6 = new Intent(getActivity(), SetTimeDialog.class);
                startActivityForResult(intent6, 0x5A);
                break;
            case R.id.custom_note_rl: //客户信息内容展开和收回
                // customNoteCollapsed starts true, so the first tap shows the details and swaps
                // the arrow image. A successful save collapses them again.
                if (customNoteCollapsed) {
                    customerArrowIv.setBackgroundResource(R.mipmap.hide_detail_note_arrow);
                    customNoteDetailLl.setVisibility(View.VISIBLE);
                    customNoteCollapsed = false;
                } else {
                    customerArrowIv.setBackgroundResource(R.mipmap.show_detail_note_arrow);
                    customNoteDetailLl.setVisibility(View.GONE);
                    customNoteCollapsed = true;
                }
                break;
            case R.id.customer_selcet_btn:
                // select_image may be set after show() because it is read only later, in
                // setPicToView, once the crop result arrives.
                dialog.show();
                select_image = 1;
                break;
            case R.id.customer_delete_btn:
                // Clears the stored path only when one is set, and blanks the view to black either
                // way. The customer save needs a stored picture, so saving fails after this until
                // a new picture is chosen.
                if (!customerNote.customer_image.equals("")) {
                    customerNote.customer_image = "";
                    customerNote.update();
                }
                customerHeadIv.setBackgroundColor(Color.parseColor("#000000"));
                customerHeadIv.setImageDrawable(null);
                break;
            case R.id.customer_save_btn:
                // The note's UTF-8 length is checked first. Over 200 bytes gives the not-saved
                // toast, and no other field is checked.
                String customNoteEdt_text = customNoteEdt.getText().toString().trim();
                int length = 0;
                try {
                    length = customNoteEdt_text.getBytes("utf-8").length;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (length <= 200) {
                    String customer_name_text = customerNameEdt.getText().toString().trim();
                    String customer_tel_text = customerTelEdt.getText().toString().trim();
                    String customer_address_text = customerAddressEdt.getText().toString().trim();
                    String customer_email_text = customerEmailEdt.getText().toString().trim();
                    String customer_note_text = customNoteEdt.getText().toString().trim();
                    // All five text fields and a stored picture path must be non-empty. Any blank
                    // gives one generic toast that doesn't say which field.
                    if (!(customer_name_text.equals("")) && !(customer_tel_text.equals("")) && !(customer_address_text.equals(""))
                            && !(customer_email_text.equals("")) && !(customer_note_text.equals("")) && !(customerNote.customer_image.equals(""))) {
                        customerNote.customer_name = customer_name_text;
                        customerNote.customer_tel = customer_tel_text;
                        customerNote.customer_address = customer_address_text;
                        customerNote.customer_email = customer_email_text;
                        customerNote.customer_note = customer_note_text;
                        // save() writes the fields into the same row object. It inserts the row
                        // again if customer clear deleted it, and updates it otherwise. The
                        // section then collapses.
                        customerNote.save();
                        customNoteCollapsed = true;
                        customerArrowIv.setBackgroundResource(R.mipmap.show_detail_note_arrow);
                        customNoteDetailLl.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.light_note_dis_complete_string), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.setting_note_too_long_not_save_string), Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.customer_clear_btn:
                // This local shadows the field. Only the stored row is deleted; the field and the
                // edit boxes keep their values. A later save stores the field as a new row;
                // otherwise the next onCreateView creates a new empty row.
                CustomerNote customerNote = new Select().from(CustomerNote.class).querySingle();
                if (customerNote != null) {
                    customerNote.delete();
                }
                break;
            case R.id.company_note_rl: //公司信息内容展开和收回
                if (companyNoteCollapsed) {
                    companyNoteArrowIv.setBackgroundResource(R.mipmap.hide_detail_note_arrow);
                    companyNoteDetailLl.setVisibility(View.VISIBLE);
                    companyNoteCollapsed = false;
                } else {
                    companyNoteArrowIv.setBackgroundResource(R.mipmap.show_detail_note_arrow);
                    companyNoteDetailLl.setVisibility(View.GONE);
                    companyNoteCollapsed = true;
                }
                break;
            case R.id.company_selcet_btn:
                dialog.show();
                select_image = 3;
                break;
            case R.id.company_delete_btn:
                if (!companyNote.company_image.equals("")) {
                    companyNote.company_image = "";
                    companyNote.update();
                }
                companyHeadIv.setBackgroundColor(Color.parseColor("#000000"));
                companyHeadIv.setImageDrawable(null);
                break;
            case R.id.company_save_btn:
                String company_name_text = companyNameEdt.getText().toString().trim();
                String company_address_text = companyAddressEdt.getText().toString().trim();
                String company_fax_text = companyFaxEdt.getText().toString().trim();
                String company_email_text = companyEmailEdt.getText().toString().trim();
                String company_web_text = companyWebEdt.getText().toString().trim();
                String company_employees_name_text = companyEmployeesNameEdt.getText().toString().trim();
                String company_tel_text = companyTelEdt.getText().toString().trim();
                // Unlike the customer form, all seven fields must be non-empty, but there is no
                // picture or length check.
                if (!(company_name_text.equals("")) && !(company_address_text.equals("")) && !(company_fax_text.equals(""))
                        && !(company_email_text.equals("")) && !(company_web_text.equals("")) && !(company_employees_name_text.equals(""))
                        && !(company_tel_text.equals(""))) {
                    companyNote.company_name = company_name_text;
                    companyNote.company_address = company_address_text;
                    companyNote.company_fax = company_fax_text;
                    companyNote.company_email = company_email_text;
                    companyNote.company_web = company_web_text;
                    companyNote.company_employees_name = company_employees_name_text;
                    companyNote.company_tel = company_tel_text;
                    companyNote.save();
                    companyNoteCollapsed = true;
                    companyNoteArrowIv.setBackgroundResource(R.mipmap.show_detail_note_arrow);
                    companyNoteDetailLl.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.light_note_dis_complete_string), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.company_clear_btn:
                // Removes only the first stored CompanyNote row. companyNote and the edit boxes
                // keep their values, so a later company save writes them back.
                CompanyNote companyNote = new Select().from(CompanyNote.class).querySingle();
                if (companyNote != null) {
                    companyNote.delete();
                }
                break;
            case R.id.pdf_scan_rl: //pdf文档浏览
                // The document folder is created before generation, since the viewer later opens a
                // file inside it.
                File destDir = new File(Environment.getExternalStorageDirectory() + File.separator + "iENV" + File.separator + "DMDocument");
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }

                // The viewer opens once the worker thread below has finished generating the
                // document.
                create_document_loading_dialog.show();
                // Posted to the main thread through mHandler. It cancels the loading dialog first,
                // then returns if the fragment is no longer attached, because getActivity() would
                // be null. Otherwise it reads the name under the "pdf_name" key, falling back to
                // the default shown.
                final Runnable openPdfRunnable = new Runnable() {
                    public void run() {
                        create_document_loading_dialog.cancel();
                        if (getActivity() == null) {
                            return;
                        }
                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("ulithread_pdf", MainTabActivity.MODE_PRIVATE);
                        String new_pdf_name = sharedPreferences.getString("pdf_name", "UT383temp");
                        // Same iENV/DMDocument folder as created above, plus the stored name and
                        // ".pdf".
                        final File file = new File(android.os.Environment.getExternalStorageDirectory().getPath() + File.separator + "iENV" + File.separator + "DMDocument" + File.separator + new_pdf_name + ".pdf");

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                        // FLAG_ACTIVITY_NO_HISTORY keeps the viewer off the back stack once the
                        // user leaves it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                    }
                };
                new Thread(new Runnable() {
                    public void run() {
                        // Generation runs off the main thread so the loading dialog is not
                        // blocked.
                        BluetoothHelper.CreatePdfDocument(getActivity(), 2, 3);
                        mHandler.post(openPdfRunnable);
                    }
                }).start();
                break;
            case R.id.light_unit_rl: //照度单位设置
                // Launched only when the unit label has text. The current unit goes as "temp" with
                // id 5, and the choice returns under 0x32.
                final String light_text = lightUnitTv.getText().toString();
                if (!light_text.equals("")) {
                    final Intent intent3 = new Intent(getActivity(), SetHomeDialog.class);
                    intent3.putExtra("temp", light_text);
                    intent3.putExtra("id", 5);
                    startActivityForResult(intent3, 0x32);
                }
                break;
            case R.id.light_high_rl: //照度上限设置
                // Decimal number keyboard. The current number is prefilled with the cursor at its
                // end so it can be edited in place.
                modify_data_edt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                String wind_speed_high_number_text = lightHighNumberTv.getText().toString().trim();
                if (!wind_speed_high_number_text.equals("")) {
                    modify_data_edt.setText(wind_speed_high_number_text);
                    modify_data_edt.setSelection(wind_speed_high_number_text.length());
                }
                // A new listener replaces the previous one on the shared ok_btn each time, so OK
                // always applies to the row tapped last.
                ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entry is in the displayed unit and is converted to whole lux before
                        // any check: lux is floored, fc is rounded up, so 46 fc × 10.76 = 494.96
                        // becomes 495 and shows as 46 fc again. It must exceed the
                        // stored low value and lie within 0 to 199999 lux, so 20000 fc (215200
                        // lux) is refused. The label shows the floored entry in the displayed
                        // unit; the stored value is the lux double as text, e.g. "495.0".
                        String modify_data_text = modify_data_edt.getText().toString().trim();
                        if (BluetoothHelper.isNumber(modify_data_text)) {
                            double modify_data_float = Double.valueOf(modify_data_text);
                            String lightLowNumberTv_text = lightSetting.light_lowalarm_number;
                            double lightLowNumber_float = Double.valueOf(lightLowNumberTv_text);
                            String lightUnitTv_text = lightUnitTv.getText().toString().trim();
                            if (lightUnitTv_text.equals("lux")) {
                                modify_data_float = Integer.valueOf(new DecimalFormat("0").format(Math.floor(modify_data_float)));
                            } else if (lightUnitTv_text.equals("fc")) {
                                modify_data_float = Integer.valueOf(new DecimalFormat("0").format(Math.ceil(modify_data_float * 10.76)));
                            }
                            if (modify_data_float > lightLowNumber_float) {
                                if (modify_data_float >= 0 && modify_data_float <= 199999) {
                                    modify_data_dialog.dismiss();
                                    lightHighNumberTv.setText(new DecimalFormat("0").format(Math.floor(Double.valueOf(modify_data_text))) + "");
                                    if (!lightSetting.light_highalarm_number.equals(modify_data_float + "")) {
                                        lightSetting.light_highalarm_number = modify_data_float + "";
                                        lightSetting.update();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.light_light_range_string), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.light_high_big_low_light_string), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.light_data_not_null), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                modify_data_dialog.show();
                break;
            case R.id.light_low_rl: //照度下限设置
                // Same shared dialog and input type as the high row. The OK listener below
                // replaces the high one.
                modify_data_edt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                String wind_speed_low_number_text = lightLowNumberTv.getText().toString().trim();
                if (!wind_speed_low_number_text.equals("")) {
                    modify_data_edt.setText(wind_speed_low_number_text);
                    modify_data_edt.setSelection(wind_speed_low_number_text.length());
                }
                ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In lux, 12.7 is floored to 12. In fc, 3 × 10.76 = 32.28 is rounded up to
                        // 33 lux, and the label shows 3. The lux result must be below the stored
                        // high value, e.g. 33 < 500.
                        String modify_data_text = modify_data_edt.getText().toString().trim();
                        if (BluetoothHelper.isNumber(modify_data_text)) {
                            double modify_data_float = Double.valueOf(modify_data_text);
                            String lightHighNumberTv_text = lightSetting.light_highalarm_number;
                            double lightHighNumberTv_float = Double.valueOf(lightHighNumberTv_text);
                            String lightUnitTv_text = lightUnitTv.getText().toString().trim();
                            if (lightUnitTv_text.equals("lux")) {
                                modify_data_float = Integer.valueOf(new DecimalFormat("0").format(Math.floor(modify_data_float)));
                            } else if (lightUnitTv_text.equals("fc")) {
                                modify_data_float = Integer.valueOf(new DecimalFormat("0").format(Math.ceil(modify_data_float * 10.76)));
                            }
                            if (modify_data_float < lightHighNumberTv_float) {
                                // An entry that passes isNumber and the high check but converts
                                // below zero, such as -5 lux, is refused here with the range
                                // toast.
                                if (modify_data_float >= 0 && modify_data_float <= 199999) {
                                    modify_data_dialog.dismiss();
                                    lightLowNumberTv.setText(new DecimalFormat("0").format(Math.floor(Double.valueOf(modify_data_text))) + "");
                                    if (!lightSetting.light_lowalarm_number.equals(modify_data_float + "")) {
                                        lightSetting.light_lowalarm_number = modify_data_float + "";
                                        lightSetting.update();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.light_light_range_string), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.light_low_small_high_light_string), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.light_data_not_null), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                modify_data_dialog.show();
                break;
        }
    }


    /**
     * fragment隐藏时屏幕方向跟随传感器，显示时不跟随传感器
     *
     * @param hidden fragment是否被隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        getActivity().setRequestedOrientation(hidden ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }

    //接收数据事件，更新照度单位和报警值显示
    public void onEventMainThread(PostDataEvent event) {
        // Handles only "light" events. The three unit labels take the event's unit, and the stored
        // lux thresholds are shown again in that unit. lightSetting.light_unit is not changed
        // here, and an empty stored threshold leaves its label alone.
        if (event.getMsgType().equals("light")) {
            lightUnitTv.setText(event.getUnit());
            lightHighUnitTv.setText(event.getUnit());
            lightLowUnitTv.setText(event.getUnit());

            String light_highalarm_number_text = lightSetting.light_highalarm_number;
            double light_highalarm_number_double = 0;
            if (!light_highalarm_number_text.equals("")) {
                light_highalarm_number_double = Double.valueOf(light_highalarm_number_text);
            }
            String light_lowalarm_number_text = lightSetting.light_lowalarm_number;
            double light_lowalarm_number_double = 0;
            if (!light_lowalarm_number_text.equals("")) {
                light_lowalarm_number_double = Double.valueOf(light_lowalarm_number_text);
            }

            // A stored high of "1000" shows 1000 in lux and floor(92.94) = 92 in fc.
            if (event.getUnit().equals("lux")) {
                if (!light_highalarm_number_text.equals("")) {
                    lightHighNumberTv.setText(new DecimalFormat("0").format(Math.floor(Float.valueOf(light_highalarm_number_text))) + "");
                }
                if (!light_lowalarm_number_text.equals("")) {
                    lightLowNumberTv.setText(new DecimalFormat("0").format(Math.floor(Float.valueOf(light_lowalarm_number_text))) + "");
                }
            } else if (event.getUnit().equals("fc")) {
                if (!light_highalarm_number_text.equals("")) {
                    lightHighNumberTv.setText(new DecimalFormat("0").format(Math.floor(light_highalarm_number_double / 10.76)) + "");
                }
                if (!light_lowalarm_number_text.equals("")) {
                    lightLowNumberTv.setText(new DecimalFormat("0").format(Math.floor(light_lowalarm_number_double / 10.76)) + "");
                }
            }
        }
    }

    /**
     * Six request codes meet here. 1 (gallery) and 2 (camera) feed the crop on 3, which yields the
     * picture. 0x1E, 0x32 and 0x5A carry frequency, unit and end time. The whole body sits inside
     * one catch, so a missing extra or a bad value prints a stack trace and keeps any steps
     * already done.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            String end_data = "";
            int hours_get = 0;
            int minutes_get = 0;
            int seconds_get = 0;
            // Cancelled or failed results, including a cancelled crop, change nothing.
            if (resultCode == Activity.RESULT_OK) {
                // Extras are read before the switch because the cases below use them. For the
                // picture codes, data is not touched at this point.
                if (requestCode == 0x1E || requestCode == 0x32) {
                    end_data = data.getExtras().getString("temp");
                } else if (requestCode == 0x5A) {
                    hours_get = data.getExtras().getInt("hours");
                    minutes_get = data.getExtras().getInt("minutes");
                    seconds_get = data.getExtras().getInt("seconds");
                }

                switch (requestCode) {
                    case GALLERY_INTENT_CALLED:
                        // The gallery returns a content URI, which goes straight to the crop.
                        startPhotoZoom(data.getData());
                        break;
                    case CAMERA_RESULT:
                        // temp keeps the captured file so setPicToView can delete it after the
                        // crop. Gallery picks leave temp as it was.
                        temp = new File(takePicturePath);
                        startPhotoZoom(Uri.fromFile(temp));
                        break;
                    case 3: //裁剪结果
                        // The crop result carries the bitmap in its extras because startPhotoZoom
                        // sets return-data.
                        if (data != null) {
                            setPicToView(data);
                        }
                        break;
                    case 0x1E: //记录频率
                        // The label is always updated. The row is written only when the value
                        // differs.
                        recordFrequencyTv.setText(end_data);
                        if (!lightSetting.record_frequency.equals(end_data)) {
                            lightSetting.record_frequency = end_data;
                            lightSetting.update();
                        }
                        break;
                    case 0x32: //单位
                        lightUnitTv.setText(end_data);
                        String light_highalarm_number_text = lightSetting.light_highalarm_number;
                        String light_lowalarm_number_text = lightSetting.light_lowalarm_number;

                        // With the service, 0x10 (lux) or 0x11 (fc) is written to the device, and
                        // the threshold unit labels wait for a later light PostDataEvent; without
                        // it they are set here. The numbers are redisplayed from the stored lux
                        // values either way.
                        if (end_data.equals("lux")) {
                            if (MainTabActivity.mBluetoothLeService != null) {
                                MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(0x10);
                            } else {
                                lightHighUnitTv.setText("lux");
                                lightLowUnitTv.setText("lux");
                            }
                            if (!light_highalarm_number_text.equals("")) {
                                lightHighNumberTv.setText(new DecimalFormat("0").format(Math.floor(Float.valueOf(light_highalarm_number_text))) + "");
                            }
                            if (!light_lowalarm_number_text.equals("")) {
                                lightLowNumberTv.setText(new DecimalFormat("0").format(Math.floor(Float.valueOf(light_lowalarm_number_text))) + "");
                            }

                        } else if (end_data.equals("fc")) {
                            if (MainTabActivity.mBluetoothLeService != null) {
                                MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(0x11);
                            } else {
                                lightHighUnitTv.setText("fc");
                                lightLowUnitTv.setText("fc");
                            }
                            if (!light_highalarm_number_text.equals("")) {
                                lightHighNumberTv.setText(new DecimalFormat("0").format(Math.floor(Float.valueOf(light_highalarm_number_text) / 10.76)) + "");
                            }
                            if (!light_lowalarm_number_text.equals("")) {
                                lightLowNumberTv.setText(new DecimalFormat("0").format(Math.floor(Float.valueOf(light_lowalarm_number_text) / 10.76)) + "");
                            }
                        }
                        // Only a real change is saved. It also updates MainTabActivity.light_unit
                        // and broadcasts so other screens refresh their unit.
                        if (!lightSetting.light_unit.equals(end_data)) {
                            lightSetting.light_unit = end_data;
                            lightSetting.update();

                            MainTabActivity.light_unit = end_data;
                            final Intent intent = new Intent("com.ulithread.timer.data.adapter.notify.unit.light");
                            getActivity().sendBroadcast(intent);

                            //更新数据显示折线
                            String record_count = BluetoothHelper.getSQL(LightMeter.class, 5, MainTabActivity.device_address);
                            // The returned string is parsed as an integer. The image flag and its
                            // broadcast are sent only when it is above zero. A non-numeric string
                            // throws into the outer catch, after the unit is already saved.
                            if (Integer.valueOf(record_count) > 0) {
                                MainTabActivity.update_image = true;
                                final Intent image_intent = new Intent("com.ulithread.update.unit.create.image.light");
                                getActivity().sendBroadcast(image_intent);
                            }
                        }
                        break;

                    case 0x5A: //更改时间
                        String hour_text = "";
                        String minutes_text = "";
                        String seconds_text = "";
                        // Each part is zero-padded to two digits: 7, 5 and 30 give "07:05:30". As
                        // with the other results, the row is written only on change.
                        if (hours_get <= 9) {
                            hour_text = "0" + hours_get;
                        } else {
                            hour_text = hours_get + "";
                        }

                        if (minutes_get <= 9) {
                            minutes_text = "0" + minutes_get;
                        } else {
                            minutes_text = minutes_get + "";
                        }

                        if (seconds_get <= 9) {
                            seconds_text = "0" + seconds_get;
                        } else {
                            seconds_text = seconds_get + "";
                        }

                        endTimeTv.setText(hour_text + ":" + minutes_text + ":" + seconds_text);
                        if (!lightSetting.end_time.equals(hour_text + ":" + minutes_text + ":" + seconds_text)) {
                            lightSetting.end_time = hour_text + ":" + minutes_text + ":" + seconds_text;
                            lightSetting.update();
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes onCreateView's registrations. The EventBus handlers and the receiver write to bound
     * fields, so they are detached in this same call after unbind nulls them. All of it runs on
     * the main thread, so no event arrives between the steps. The loading dialog is dismissed so
     * it is not left showing on the activity's window.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (create_document_loading_dialog != null) {
            create_document_loading_dialog.dismiss();
        }
        // The receiver is a final field set at construction, so this check always passes. Every
        // onCreateView registers it once to match this call.
        if (mLightSettingReceiver != null) {
            getActivity().unregisterReceiver(mLightSettingReceiver);
        }
    }

    /**
     * Camera capture file, set under CAMERA_RESULT and deleted by setPicToView once the crop is
     * saved.
     */
    private File temp = null;
    /**
     * Both collapse flags start true, so the first tap on a section header expands it.
     */
    private boolean customNoteCollapsed = true;
    private boolean companyNoteCollapsed = true;

    /**
     * 裁剪图片
     */
    public void startPhotoZoom(Uri uri) {
        // Asks a crop activity for a 1:1 crop scaled to 150×150, returned as a bitmap in the
        // result extras, under request code 3.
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
     * Handles the three rows of the picture dialog. Its intent field is reused for each launch.
     */
    private class ButtonListener implements View.OnClickListener {

        Intent intent;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //当选择从本地获取图片时
                case R.id.gallery_select_rl:
                    // Picks one image from external media. The picture dialog is dismissed once
                    // the pick activity has been started.
                    intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    // Overwrites takePicturePath with the host activity's "data" extra. The
                    // gallery branch of onActivityResult uses only the returned URI.
                    takePicturePath = getActivity().getIntent().getStringExtra("data");
                    startActivityForResult(intent, GALLERY_INTENT_CALLED);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
                //当选择拍照时调用
                case R.id.take_photo_rl:
                    //判断内存卡是否可用，可用的话就进行存储操作
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        File path = new File(IMAGE_FILE_PATH);
                        if (!path.exists()) path.mkdirs();
                        takePicturePath = IMAGE_FILE_PATH + System.currentTimeMillis() + ".jpg";
                        // With EXTRA_OUTPUT the camera writes the full image to that file.
                        // CAMERA_RESULT therefore reads it from takePicturePath, not from the
                        // result intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(takePicturePath)));
                        startActivityForResult(intent, CAMERA_RESULT);
                    } else {
                        // The break comes before the dismiss below, so the dialog stays open after
                        // the toast.
                        Toast.makeText(getActivity(), getResources().getString(R.string.device_dialog_memory_no_string), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;

                case R.id.sure_rl:
                    dialog.dismiss();
                    break;
            }
        }
    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param picdata
     */
    private void setPicToView(Intent picdata) {
        // Writes the bitmap from the "data" extra to a new timestamped JPEG. When compression
        // succeeds, the path is attached to the note chosen by select_image. The bitmap is then
        // shown and the camera file deleted. Missing extras do nothing.
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            final Bitmap bitmap = extras.getParcelable("data");
            FileOutputStream out = null;
            File file = new File(IMAGE_FILE_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            filePath = IMAGE_FILE_PATH + System.currentTimeMillis() + ".jpg";
            try {
                out = new FileOutputStream(filePath);
                // JPEG at quality 100. compress returns false when it cannot write, and the note
                // then keeps its old path.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {// 把数据写入文件
                    if (select_image == 1) {
                        updateCustomerImage(filePath);
                    } else if (select_image == 3) {
                        updateCompanyImage(filePath);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs in finally, so the picture is shown even when writing failed and the stored
                // path did not change.
                if (select_image == 1) {
                    customerHeadIv.setImageBitmap(bitmap);
                } else if (select_image == 3) {
                    companyHeadIv.setImageBitmap(bitmap);
                }
                //删除裁剪的临时文件
                if (temp != null && temp.exists()) {
                    temp.delete();
                }
            }
        }
    }

    /**
     * Replaces the customer picture: the old file is deleted if a path is stored and the file
     * exists, then the new path is saved.
     */
    private void updateCustomerImage(String path) {
        if (!customerNote.customer_image.equals("")) {
            final File file_head_image = new File(customerNote.customer_image);
            if (file_head_image.exists()) {
                file_head_image.delete();
            }
        }
        customerNote.customer_image = path;
        // The picture is saved at once, separately from the customer save button. That is why the
        // button can require a stored path.
        customerNote.save();
    }

    /**
     * Same as updateCustomerImage, for companyNote. The company save button does not check the
     * picture.
     */
    private void updateCompanyImage(String path) {
        if (!companyNote.company_image.equals("")) {
            final File file_head_image = new File(companyNote.company_image);
            if (file_head_image.exists()) {
                file_head_image.delete();
            }
        }
        companyNote.company_image = path;
        companyNote.save();
    }
}
