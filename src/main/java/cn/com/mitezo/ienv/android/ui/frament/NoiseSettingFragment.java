/*
 * Shows and edits the settings for a noise meter's recording and report: alarm thresholds,
 * sampling and record frequency, report name and stop time. It also keeps customer and company
 * notes with head images, and starts PDF report generation. onCreateView builds two reusable
 * dialogs, binds the views, and registers a broadcast receiver and an EventBus subscriber. It then
 * loads the DBFlow rows NoiseSetting, DeviceTimeBean (keyed by MainTabActivity.device_address),
 * CustomerNote and CompanyNote, inserting defaults where a row is missing, and fills the views
 * from them. onClick edits values in place or starts other activities, whose answers come back
 * through onActivityResult keyed by request codes 30, 40 and 90. Image picking chains request 1 or
 * 2, then 3 (crop), then setPicToView, with select_image telling which note the image belongs to.
 */
package cn.com.mitezo.ienv.android.ui.frament;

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
import cn.com.mitezo.ienv.android.db.NoiseSetting;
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
 * The loaded database rows are kept in fields so that click handlers, result callbacks and event
 * handlers all update the same objects that were shown.
 */
public class NoiseSettingFragment extends Fragment {

    @Bind(R.id.device_type_name_tv)
    TextView deviceTypeNameTv;
    @Bind(R.id.record_data_tip_iv)
    ImageView recordDataTipIv;
    @Bind(R.id.device_signal_iv)
    ImageView deviceSignalIv;
    @Bind(R.id.show_connect_status_tv)
    TextView showConnectStatusTv;
    @Bind(R.id.record_frequency_title_tv)
    TextView recordFrequencyTitleTv;
    @Bind(R.id.record_frequency_tv)
    TextView recordFrequencyTv;
    @Bind(R.id.record_frequency_rl)
    RelativeLayout recordFrequencyRl;
    @Bind(R.id.log_name_title_tv)
    TextView logNameTitleTv;
    @Bind(R.id.log_name_tv)
    TextView logNameTv;
    @Bind(R.id.log_name_rl)
    RelativeLayout logNameRl;
    @Bind(R.id.start_time_title_tv)
    TextView startTimeTitleTv;
    @Bind(R.id.start_time_tv)
    TextView startTimeTv;
    @Bind(R.id.start_time_rl)
    RelativeLayout startTimeRl;
    @Bind(R.id.end_time_title_tv)
    TextView endTimeTitleTv;
    @Bind(R.id.end_time_tv)
    TextView endTimeTv;
    @Bind(R.id.end_time_rl)
    RelativeLayout endTimeRl;
    @Bind(R.id.noise_high_number_tv)
    TextView noiseHighNumberTv;
    @Bind(R.id.noise_high_unit_tv)
    TextView noiseHighUnitTv;
    @Bind(R.id.noise_high_rl)
    RelativeLayout noiseHighRl;
    @Bind(R.id.noise_low_number_tv)
    TextView noiseLowNumberTv;
    @Bind(R.id.noise_low_unit_tv)
    TextView noiseLowUnitTv;
    @Bind(R.id.noise_low_rl)
    RelativeLayout noiseLowRl;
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
    @Bind(R.id.pdf_scan_title_tv)
    TextView pdfScanTitleTv;
    @Bind(R.id.pdf_scan_rl)
    RelativeLayout pdfScanRl;
    @Bind(R.id.all_ll)
    LinearLayout allLl;
    @Bind(R.id.frequency_title_tv)
    TextView frequencyTitleTv;
    @Bind(R.id.frequency_tv)
    TextView frequencyTv;
    @Bind(R.id.frequency_rl)
    RelativeLayout frequencyRl;
    @Bind(R.id.customer_clear_btn)
    Button customerClearBtn;
    @Bind(R.id.company_clear_btn)
    Button companyClearBtn;
    @Bind(R.id.about_rl)
    RelativeLayout aboutRl;

    /**
     * Image-source dialog with gallery, camera and close rows. It is shared by the customer and
     * company select buttons.
     */
    private Dialog dialog = null;
    /**
     * OK button of modify_data_dialog. noise_high_rl and noise_low_rl each install a new listener
     * on it before showing the dialog, so the most recent opener decides what OK validates and
     * saves.
     */
    private Button ok_btn = null;
    private RelativeLayout take_photo_rl;
    private RelativeLayout gallery_select_rl;
    private RelativeLayout sure_rl;
    public static final int CAMERA_WITH_DATA = 3023;
    private static final Uri PDF_CONTENT_URI = Uri.parse("content://pdfopen");
    /**
     * Owner of the next cropped image: 1 for the customer note, 3 for the company note, 0 before
     * any select button is tapped. setPicToView reads it when the crop result arrives.
     */
    private int select_image = 0;
    /**
     * Set to the camera output path before request 2 is started. onActivityResult reads it back
     * when that result arrives.
     */
    private String takePicturePath; // 用来保存相机拍照后进入图片uri
    private String filePath;
    /**
     * Ends with a separator, so file names are appended directly, as in IMAGE_FILE_PATH + millis +
     * ".jpg".
     */
    private String IMAGE_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "iENV" + File.separator + "headImage" + File.separator;

    /**
     * A single number-input dialog reused by both alarm rows. Only its cancel button is wired
     * once; OK is rewired per row.
     */
    private Dialog modify_data_dialog;
    private EditText modify_data_edt;

    private View view;

    /**
     * noiseSetting is read by the PostDataEvent handler and both alarm validations, and is updated
     * by onActivityResult.
     */
    private NoiseSetting noiseSetting;
    private DeviceTimeBean deviceTimeBean;
    private CustomerNote customerNote;
    private CompanyNote companyNote;

    /**
     * Created only when MainTabActivity.mBluetoothLeService is non-null. In the other case
     * pdf_scan_rl is disabled, so the click that shows this dialog does not fire.
     */
    private Dialog create_document_loading_dialog;

    /**
     * Created in onCreateView on the main thread. Runnables posted to it from the PDF worker
     * thread therefore run on the main thread, where views and dialogs may be touched.
     */
    private Handler mHandler;

    /**
     * Registered with BluetoothHelper.makeGattUpdateIntentFilter() in onCreateView. It handles
     * GATT connect, GATT disconnect and the report-name-changed action that this fragment's own
     * rename dialog sends.
     */
    private final BroadcastReceiver mNoiseSettingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_connect_status_string));
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_disconnect_status_string));
                // On disconnect the signal icon is reset to wifi_signal_top_1, the same icon an
                // RSSI event with intensity 4 selects.
                deviceSignalIv.setBackgroundResource(R.mipmap.wifi_signal_top_1);
            } else if (action.equals("com.ulithread.document.name.modify.noise")) {

                // The row is queried again instead of reusing the field, so a name saved by
                // another sender is picked up. The row exists because onCreateView inserts it when
                // it is missing.
                deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
                String log_name_text = deviceTimeBean.report_name;
                logNameTv.setText(log_name_text);

            }
        }
    };

    /**
     * Both panels start collapsed. A header tap flips the flag, and a successful save sets it back
     * to true.
     */
    private boolean customNoteCollapsed = true;
    private boolean companyNoteCollapsed = true;

    public static NoiseSettingFragment newInstance() {
        return new NoiseSettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Locks the orientation while this fragment is shown. onHiddenChanged switches between
        // this lock and sensor rotation when the fragment is hidden or shown again.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        view = inflater.inflate(R.layout.fragment_noise_setting, container, false);
        mHandler = new Handler();

        ButtonListener listener = new ButtonListener();
        dialog = new Dialog(getActivity(), R.style.MyDialog);
        dialog.setContentView(R.layout.modify_device_headimage_popuwindow);

        // The image dialog layout also contains a rename row and its divider. Both are hidden here
        // so only gallery, camera and close remain.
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

        // The image-source dialog's window is anchored to the bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        //数据输入对话框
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

        // Binding has to happen before any bound field is used. The dialog setup above touches
        // only dialog views, which is why it can run first.
        ButterKnife.bind(this, view);
        recordDataTipIv.setVisibility(View.GONE);

        // The watcher only warns. Typing past the limit shows a toast on every further change but
        // keeps the text, and the customer save handler enforces the limit. For example, 70
        // Chinese characters take 3 UTF-8 bytes each, 210 bytes in all, so they trigger the
        // warning.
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
                    int len = note_text.getBytes("utf-8").length;
                    if (len > 200) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.setting_note_too_long_string), Toast.LENGTH_SHORT).show();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });


        // The receiver and the EventBus subscription are paired with the unregister calls in
        // onDestroyView. EventBus delivers to the onEventMainThread methods below.
        getActivity().registerReceiver(mNoiseSettingReceiver, BluetoothHelper.makeGattUpdateIntentFilter());
        EventBus.getDefault().register(this);

        //连接状态
        if (MainTabActivity.mBluetoothLeService != null) {
            boolean mConnected = MainTabActivity.mBluetoothLeService.getConnectionState();
            if (mConnected) {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_connect_status_string));
            } else {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_disconnect_status_string));
            }
        }

        // NoiseSetting, CustomerNote and CompanyNote are read without a where clause, so the code
        // treats each as a single row. DeviceTimeBean is looked up per connected device address.
        noiseSetting = new Select().from(NoiseSetting.class).querySingle();
        deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
        customerNote = new Select().from(CustomerNote.class).querySingle();
        companyNote = new Select().from(CompanyNote.class).querySingle();

        // Defaults for a first run. "125ms" later shows as "Fast", and the high alarm of 100.0 is
        // above the low alarm of 50.0, which the alarm edits require.
        if (noiseSetting == null) {
            noiseSetting = new NoiseSetting();
            noiseSetting.frequency = "";
            noiseSetting.record_frequency = "125ms";
            noiseSetting.end_time = "23:59:59";
            noiseSetting.noise_highalarm_number = "100.0";
            noiseSetting.noise_lowalarm_number = "50.0";
            noiseSetting.insert();
        }

        // Each device address gets its own row. The empty report_name makes the naming code below
        // generate a name.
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

        // Without a Bluetooth service, every row that needs the device is disabled and its title
        // is greyed. startTimeTitleTv is greyed too, although start_time_rl has no click handler.
        if (MainTabActivity.mBluetoothLeService != null) {
            create_document_loading_dialog = new Dialog(getActivity(), R.style.MyDialog);
            create_document_loading_dialog.setContentView(R.layout.create_document_loading_dialog_layout);
        } else {
            frequencyRl.setEnabled(false);

            recordFrequencyRl.setEnabled(false);

            logNameRl.setEnabled(false);

            endTimeRl.setEnabled(false);

            pdfScanRl.setEnabled(false);

            frequencyTitleTv.setTextColor(Color.parseColor("#666666"));
            recordFrequencyTitleTv.setTextColor(Color.parseColor("#666666"));
            logNameTitleTv.setTextColor(Color.parseColor("#666666"));
            startTimeTitleTv.setTextColor(Color.parseColor("#666666"));
            endTimeTitleTv.setTextColor(Color.parseColor("#666666"));
            pdfScanTitleTv.setTextColor(Color.parseColor("#666666"));
        }

        // An empty stored frequency displays "0.5s" but nothing is written back, so the database
        // keeps the empty string.
        if (!noiseSetting.frequency.equals("")) {
            frequencyTv.setText(noiseSetting.frequency);
        } else {
            frequencyTv.setText("0.5s");
        }

        // Only "125ms" and "1000ms" map to display text. Any other stored value leaves the layout
        // default in place.
        if (!noiseSetting.record_frequency.equals("")) {
            if (noiseSetting.record_frequency.equals("125ms")) {
                recordFrequencyTv.setText("Fast");
            } else if (noiseSetting.record_frequency.equals("1000ms")) {
                recordFrequencyTv.setText("Slow");
            }
        }

        // Queried again after the possible insert above, so the row is present here.
        deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
        String log_name_text = deviceTimeBean.report_name;

        // Generates a report name from the device name plus a 14-digit yyyyMMddHHmmss timestamp,
        // stores it and shows it. A 3-byte device name gives 17 bytes and is kept whole. A 10-byte
        // name gives 24 bytes and is cut by BluetoothHelper.getByteStr(..., 0, 21). The name is
        // saved so that later views show the same one.
        if (log_name_text.equals("")) {
            //系统当前时间精确到秒
            String new_log_name = "";
            Date mdate = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String time = sdf.format(mdate);

            //获取对应的sharedPreference名字和内容
            SharedPreferences deviceName_sharedPreferences = getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE);
            String device_name = deviceName_sharedPreferences.getString("device_name", "");

            new_log_name = device_name + time;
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

        // Empty stored values leave the layout text in place.
        if (!noiseSetting.end_time.equals("")) {
            endTimeTv.setText(noiseSetting.end_time);
        }

        if (!noiseSetting.noise_highalarm_number.equals("")) {
            noiseHighNumberTv.setText(noiseSetting.noise_highalarm_number);
        }

        if (!noiseSetting.noise_lowalarm_number.equals("")) {
            noiseLowNumberTv.setText(noiseSetting.noise_lowalarm_number);
        }

        // Units start as dBA. The first noise PostDataEvent replaces them with the event's unit.
        noiseHighUnitTv.setText("dBA");
        noiseLowUnitTv.setText("dBA");

        //获取对应的sharedPreference名字和内容
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE);
        String device_name = sharedPreferences.getString("device_name", "");
        deviceTypeNameTv.setText(device_name);

        // Both notes are non-null at this point because of the inserts above, so both sections are
        // always filled.
        if (customerNote != null) {
            showCustomerNote();
        }
        if (companyNote != null) {
            showCompanyNote();
        }
        return view;
    }

    /**
     * Copies the stored customer row into the form. customer_image is a file path, and setImageURI
     * loads it through Uri.parse.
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
     * Copies the stored company row into the company form, the same way showCustomerNote does for
     * the customer.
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

    //RSSI强度变化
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

    //接收数据~
    public void onEventMainThread(PostDataEvent event) {
        // Only "noise" messages are handled. Both unit labels follow the event's unit on every
        // such message.
        if (event.getMsgType().equals("noise")) {
            noiseHighUnitTv.setText(event.getUnit());
            noiseLowUnitTv.setText(event.getUnit());

            String noise_highalarm_number_text = noiseSetting.noise_highalarm_number;
            String noise_lowalarm_number_text = noiseSetting.noise_lowalarm_number;
            double noise_highalarm_number_float = 0.00, noise_lowalarm_number_float = 0.00;

            // Parsing runs before the unit check. An empty stored value is skipped and stays 0.00,
            // while non-numeric text makes Double.valueOf throw NumberFormatException.
            if (!noise_highalarm_number_text.equals("")) {
                noise_highalarm_number_float = Double.valueOf(noise_highalarm_number_text);
            }

            if (!noise_lowalarm_number_text.equals("")) {
                noise_lowalarm_number_float = Double.valueOf(noise_lowalarm_number_text);
            }

            // For dBA the stored thresholds are shown again, or 100.0 and 50.0 when a stored value
            // is empty. For other units the number texts are left unchanged.
            if (event.getUnit().equals("dBA")) {
                if (!noise_highalarm_number_text.equals("")) {
                    noiseHighNumberTv.setText(noise_highalarm_number_text);
                } else {
                    noiseHighNumberTv.setText("100.0");
                }

                if (!noise_lowalarm_number_text.equals("")) {
                    noiseLowNumberTv.setText(noise_lowalarm_number_text);
                } else {
                    noiseLowNumberTv.setText("50.0");
                }

            }

        }
    }

    /**
     * Every id listed here is also wired with a listener in the view binder. Each one needs a case
     * below, or the tap does nothing.
     */
    @OnClick({R.id.about_rl, R.id.log_name_rl,
            R.id.record_frequency_rl, R.id.end_time_rl, R.id.custom_note_rl,
            R.id.customer_selcet_btn, R.id.customer_delete_btn, R.id.customer_save_btn,
            R.id.company_note_rl, R.id.company_selcet_btn, R.id.company_delete_btn,
            R.id.company_save_btn, R.id.pdf_scan_rl, R.id.noise_high_rl,
            R.id.noise_low_rl, R.id.frequency_rl, R.id.customer_clear_btn,
            R.id.company_clear_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_rl: {
                //点击了关于界面
                Intent intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
            }
            break;
            // A new dialog is built on every tap and prefilled with the current name. OK requires
            // a non-empty name of at most 21 UTF-8 bytes: 7 Chinese characters (21 bytes) pass, 8
            // (24 bytes) are refused. After saving, the broadcast also reaches this fragment's
            // receiver, which reads the row again.
            case R.id.log_name_rl: {
                //更新报告名
                Dialog log_name_dialog = new Dialog(getActivity(), R.style.MyDialog);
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
                            int log_name_length = log_name_text.getBytes("utf-8").length;

                            if (!log_name_text.equals("")) {
                                if (log_name_length <= 21) {
                                    log_name_dialog.cancel();
                                    //保存报告名
                                    deviceTimeBean.report_name = log_name_text;
                                    deviceTimeBean.update();
                                    logNameTv.setText(log_name_text);
                                    //广播报告名已修改
                                    Intent modify_document_name_intent = new Intent("com.ulithread.document.name.modify.noise");
                                    getActivity().sendBroadcast(modify_document_name_intent);
                                } else {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.noise_report_name_too_long_string), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.noise_data_not_null), Toast.LENGTH_SHORT).show();
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });//确认按钮
                Button log_name_cancel_btn = (Button) log_name_dialog.findViewById(R.id.cancel_btn);
                log_name_cancel_btn.setText(getResources().getString(R.string.setting_input_data_dialog_cancel_string));
                log_name_cancel_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        log_name_dialog.cancel();
                    }
                });//取消按钮
                log_name_dialog.show();
            }
            break;
            // Sends the current "Fast" or "Slow" text as "temp" with id 4. The reply comes back as
            // request 40. If the text is empty, nothing is started.
            case R.id.record_frequency_rl: {
                //跳转到设置界面
                String recordFrequencyText = recordFrequencyTv.getText().toString();
                if (!recordFrequencyText.equals("")) {
                    Intent intent = new Intent(getActivity(), SetHomeDialog.class);
                    intent.putExtra("temp", recordFrequencyText);
                    intent.putExtra("id", 4);
                    startActivityForResult(intent, 40);
                }
            }
            break;
            // The time picker's reply arrives as request 90, carrying hours, minutes and seconds
            // as int extras.
            case R.id.end_time_rl: {
                //跳转到时间设置界面
                Intent intent = new Intent(getActivity(), SetTimeDialog.class);
                startActivityForResult(intent, 90);
            }
            break;
            // Toggles the customer detail panel and its arrow. The flag records which state is
            // currently shown.
            case R.id.custom_note_rl: {
                if (customNoteCollapsed) {
                    customerArrowIv.setBackgroundResource(R.mipmap.hide_detail_note_arrow);
                    customNoteDetailLl.setVisibility(View.VISIBLE);
                    customNoteCollapsed = false;
                } else {
                    customerArrowIv.setBackgroundResource(R.mipmap.show_detail_note_arrow);
                    customNoteDetailLl.setVisibility(View.GONE);
                    customNoteCollapsed = true;
                }
            }
            break;
            // select_image is read only when the crop result arrives, so setting it after show()
            // is early enough.
            case R.id.customer_selcet_btn: {
                //添加头像
                dialog.show();
                select_image = 1;
            }
            break;
            // The database is written only when a path is stored. The view is always blanked and
            // given a black background.
            case R.id.customer_delete_btn: {
                //删除头像
                if (!customerNote.customer_image.equals("")) {
                    customerNote.customer_image = "";
                    customerNote.update();
                }
                customerHeadIv.setImageDrawable(null);
                customerHeadIv.setBackgroundColor(Color.parseColor("#000000"));
            }
            break;
            // The byte limit is checked before the required fields. The image is not written here:
            // updateCustomerImage has already stored its path, so this save persists the text
            // fields and collapses the panel.
            case R.id.customer_save_btn: {
                //保存客户信息
                String customNoteEdt_text = customNoteEdt.getText().toString().trim();
                // UTF-8 is a charset every Java platform must support, so the catch is not
                // expected to run. If it did, the length would stay 0 and pass the limit.
                int customNoteEdt_length = 0;
                try {
                    customNoteEdt_length = customNoteEdt_text.getBytes("utf-8").length;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                if (customNoteEdt_length <= 200) {
                    String customer_name_text = customerNameEdt.getText().toString().trim();
                    String customer_tel_text = customerTelEdt.getText().toString().trim();
                    String customer_address_text = customerAddressEdt.getText().toString().trim();
                    String customer_email_text = customerEmailEdt.getText().toString().trim();
                    String customer_note_text = customNoteEdt.getText().toString().trim();

                    if (customer_name_text.equals("") || customer_tel_text.equals("") || customer_address_text.equals("") || customer_email_text.equals("") || customer_note_text.equals("") || customerNote.customer_image.equals("")) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.noise_note_dis_complete_string), Toast.LENGTH_SHORT).show();
                    } else {
                        customerNote.customer_name = customer_name_text;
                        customerNote.customer_tel = customer_tel_text;
                        customerNote.customer_address = customer_address_text;
                        customerNote.customer_email = customer_email_text;
                        customerNote.customer_note = customer_note_text;
                        customerNote.save();

                        customNoteCollapsed = true;
                        customerArrowIv.setBackgroundResource(R.mipmap.show_detail_note_arrow);
                        customNoteDetailLl.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.setting_note_too_long_not_save_string), Toast.LENGTH_SHORT).show();
                }

            }
            break;
            // Deletes the stored row through a local query. The customerNote field and the form
            // keep their current values.
            case R.id.customer_clear_btn: {
                //清空客户报告所有信息
                CustomerNote customerNote = new Select().from(CustomerNote.class).querySingle();
                if (customerNote != null) {
                    customerNote.delete();
                }
            }
            break;
            // Company counterpart of the customer toggle. It uses its own flag, so the two panels
            // open and close independently.
            case R.id.company_note_rl: {
                //公司信息详情
                if (companyNoteCollapsed) {
                    companyNoteArrowIv.setBackgroundResource(R.mipmap.hide_detail_note_arrow);
                    companyNoteDetailLl.setVisibility(View.VISIBLE);
                    companyNoteCollapsed = false;
                } else {
                    companyNoteArrowIv.setBackgroundResource(R.mipmap.show_detail_note_arrow);
                    companyNoteDetailLl.setVisibility(View.GONE);
                    companyNoteCollapsed = true;
                }
            }
            break;
            // The value 3 makes setPicToView route the cropped image to the company note.
            case R.id.company_selcet_btn: {
                //公司信息图片选择
                dialog.show();
                select_image = 3;
            }
            break;
            // Same as the customer delete, applied to the company row and company image view.
            case R.id.company_delete_btn: {
                //删除公司头像
                if (!companyNote.company_image.equals("")) {
                    companyNote.company_image = "";
                    companyNote.update();
                }
                companyHeadIv.setImageDrawable(null);
                companyHeadIv.setBackgroundColor(Color.parseColor("#000000"));
            }
            break;
            // All seven company text fields must be non-empty. Unlike the customer save, no image
            // is required.
            case R.id.company_save_btn: {
                //保存公司信息
                String company_name_text = companyNameEdt.getText().toString().trim();
                String company_address_text = companyAddressEdt.getText().toString().trim();
                String company_fax_text = companyFaxEdt.getText().toString().trim();
                String company_email_text = companyEmailEdt.getText().toString().trim();
                String company_web_text = companyWebEdt.getText().toString().trim();
                String company_employees_name_text = companyEmployeesNameEdt.getText().toString().trim();
                String company_tel_text = companyTelEdt.getText().toString().trim();

                if (company_name_text.equals("") || company_address_text.equals("") || company_fax_text.equals("") || company_email_text.equals("") || company_web_text.equals("") || company_employees_name_text.equals("") || company_tel_text.equals("")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.noise_note_dis_complete_string), Toast.LENGTH_SHORT).show();
                } else {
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
                }

            }
            break;
            // Deletes the company row through a local query. The companyNote field and the form
            // keep their current values.
            case R.id.company_clear_btn: {
                //清空公司报告所有信息
                CompanyNote companyNote = new Select().from(CompanyNote.class).querySingle();
                if (companyNote != null) {
                    companyNote.delete();
                }
            }
            break;
            case R.id.pdf_scan_rl: {
                // The iENV/DMDocument folder is created before generation starts and before the
                // viewer task builds its path inside it.
                File destDir = new File(Environment.getExternalStorageDirectory() + File.separator + "iENV" + File.separator + "DMDocument");
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }

                // The dialog is shown on the main thread before the worker starts. openPdfRunnable
                // cancels it after generation.
                create_document_loading_dialog.show();
                // The viewer opens once the generation thread has written the file.
                final Runnable openPdfRunnable = new Runnable() {
                    @Override
                    public void run() {
                        create_document_loading_dialog.cancel();
                        // getActivity() returns null if the fragment was detached while the PDF
                        // was being built. In that case the viewer is not started.
                        if (getActivity() == null) {
                            return;
                        }

                        //打开pdf文件
                        SharedPreferences new_pdf_sp = getActivity().getSharedPreferences("ulithread_pdf", Context.MODE_PRIVATE);
                        // The file name is read from the "ulithread_pdf" preferences and falls
                        // back to the default name given here.
                        String new_pdf_name = new_pdf_sp.getString("pdf_name", "UT353temp");

                        File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "iENV" + File.separator + "DMDocument" + File.separator + new_pdf_name + ".pdf");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                        // FLAG_ACTIVITY_NO_HISTORY keeps the viewer activity out of the back stack
                        // once the user leaves it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                    }
                };

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Generation runs on a plain thread, off the main thread. Only after it
                        // returns is the viewer task posted back through mHandler.
                        BluetoothHelper.CreatePdfDocument(getActivity(), 2, 2);
                        mHandler.post(openPdfRunnable);
                    }
                }).start();
            }
            break;
            // Reuses the shared input dialog for decimals and prefills the current value with the
            // cursor at the end. OK truncates the value to one decimal, then requires it to be
            // above the stored low threshold and within 30 to 130. For example, with a low of
            // 50.0: 85.37 becomes 85.3 and is saved, 45 is refused by the order check, and 135 by
            // the range check.
            case R.id.noise_high_rl: {
                //噪声报警最大值
                modify_data_edt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                String wind_speed_high_number_text = noiseHighNumberTv.getText().toString().trim();
                if (!wind_speed_high_number_text.equals("")) {
                    modify_data_edt.setText(wind_speed_high_number_text);
                    modify_data_edt.setSelection(wind_speed_high_number_text.length());
                }

                ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String modify_data_text = modify_data_edt.getText().toString().trim();

                        // If BluetoothHelper.isNumber rejects the text, nothing is parsed and a
                        // toast is shown.
                        if (BluetoothHelper.isNumber(modify_data_text)) {
                            double modify_data_float = Double.valueOf(modify_data_text);
                            // Math.floor(x * 10) / 10 truncates instead of rounding: 85.37 →
                            // floor(853.7) = 853 → 85.3.
                            modify_data_float = (Math.floor(modify_data_float * 10)) / 10;

                            String noiseLowNumberTv_text = noiseSetting.noise_lowalarm_number;
                            // The comparison uses the stored low threshold, not the text on
                            // screen. Empty stored text would make Double.valueOf throw.
                            double noiseLowNumber_float = Double.valueOf(noiseLowNumberTv_text);

                            if ((modify_data_float > noiseLowNumber_float)) {
                                if (modify_data_float >= 30 && modify_data_float <= 130) {
                                    modify_data_dialog.dismiss();
                                    // Displayed and stored values use double-to-string, so an
                                    // input of 90 shows and stores "90.0".
                                    noiseHighNumberTv.setText(Math.floor(Double.valueOf(modify_data_text) * 10) / 10 + "");

                                    // The row is written only when the value actually changed.
                                    if (!noiseSetting.noise_highalarm_number.equals(modify_data_float + "")) {
                                        noiseSetting.noise_highalarm_number = modify_data_float + "";
                                        noiseSetting.update();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.noise_noise_range_string), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.noise_high_big_low_noise_string), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.noise_data_not_null), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                modify_data_dialog.show();

            }
            break;
            // Mirror of the high alarm edit. The truncated value must be below the stored high
            // threshold and within 30 to 130. For example, 49.99 becomes 49.9.
            case R.id.noise_low_rl: {
                //噪声报警最小值
                modify_data_edt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                String wind_speed_low_number_text = noiseLowNumberTv.getText().toString().trim();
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
                            modify_data_float = (Math.floor(modify_data_float * 10)) / 10;

                            String noiseHighNumberTv_text = noiseSetting.noise_highalarm_number;
                            double noiseHighNumberTv_float = Double.valueOf(noiseHighNumberTv_text);

                            if ((modify_data_float < noiseHighNumberTv_float)) {
                                if (modify_data_float >= 30 && modify_data_float <= 130) {
                                    modify_data_dialog.dismiss();
                                    noiseLowNumberTv.setText(Math.floor(Double.valueOf(modify_data_text) * 10) / 10 + "");

                                    if (!noiseSetting.noise_lowalarm_number.equals(modify_data_float + "")) {
                                        noiseSetting.noise_lowalarm_number = modify_data_float + "";
                                        noiseSetting.update();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.noise_noise_range_string), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.noise_low_small_high_noise_string), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.noise_data_not_null), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                modify_data_dialog.show();

            }
            break;
            // Sends the current frequency text as "temp" with id 3. The reply comes back as
            // request 30.
            case R.id.frequency_rl: {
                //跳转到设置界面
                String frequencyText = frequencyTv.getText().toString();
                if (!frequencyText.equals("")) {
                    Intent intent = new Intent(getActivity(), SetHomeDialog.class);
                    intent.putExtra("temp", frequencyText);
                    intent.putExtra("id", 3);
                    startActivityForResult(intent, 30);
                }
            }
            break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden switches to SCREEN_ORIENTATION_SENSOR, and shown restores the NOSENSOR lock set
        // in onCreateView.
        getActivity().setRequestedOrientation(hidden ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }

    /**
     * Only RESULT_OK replies are handled. Extras are read before the switch: "temp" for requests
     * 30 and 40, and hours, minutes and seconds for 90. A null intent or missing extras throws,
     * and the catch prints and ignores it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String end_data = "";
        int hours_get = 0, minutes_get = 0, seconds_get = 0;

        try {
            Uri uri = null;

            if (resultCode == getActivity().RESULT_OK) {
                if (requestCode == 40 || requestCode == 30) {
                    end_data = data.getExtras().getString("temp");
                } else if (requestCode == 90) {
                    hours_get = data.getExtras().getInt("hours");
                    minutes_get = data.getExtras().getInt("minutes");
                    seconds_get = data.getExtras().getInt("seconds");
                }

                switch (requestCode) {
                    // Gallery reply: the picked image's Uri goes straight to cropping.
                    case 1: {
                        uri = data.getData();
                        startPhotoZoom(uri);
                    }
                    break;
                    // Camera reply: the photo sits at takePicturePath. It is kept in temp so
                    // setPicToView can delete it after cropping.
                    case 2: {
                        temp = new File(takePicturePath);
                        uri = Uri.fromFile(temp);
                        startPhotoZoom(uri);
                    }
                    break;
                    // Crop reply: setPicToView saves the bitmap and assigns it to whichever note
                    // select_image names.
                    case 3: {
                        if (data != null) {
                            setPicToView(data);
                        }
                    }
                    break;
                    case 30: {
                        frequencyTv.setText(end_data);

                        if (!noiseSetting.frequency.equals(end_data)) {
                            noiseSetting.frequency = end_data;
                            noiseSetting.update();
                        }
                    }
                    break;
                    // Sends a device command for the chosen speed and stores "125ms" or "1000ms".
                    // This row is disabled when the service is null, so the service call is only
                    // reached while a service exists. Any other text leaves end_update_data as "",
                    // and "" is stored.
                    case 40: {
                        recordFrequencyTv.setText(end_data);
                        String end_update_data = "";

                        if (end_data.equals("Fast")) {
                            MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(14);
                            end_update_data = "125ms";
                        } else if (end_data.equals("Slow")) {
                            MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(15);
                            end_update_data = "1000ms";
                        }

                        if (!noiseSetting.record_frequency.equals(end_update_data)) {
                            noiseSetting.record_frequency = end_update_data;
                            noiseSetting.update();
                        }
                    }
                    break;
                    // Pads each part to two digits: 7, 5, 9 becomes "07:05:09", and 12, 30, 45
                    // stays "12:30:45".
                    case 90: {
                        String hour_text = "", minutes_text = "", seconds_text = "";

                        if (hours_get <= 9) {
                            hour_text = "0" + hours_get + "";
                        } else {
                            hour_text = hours_get + "";
                        }

                        if (minutes_get <= 9) {
                            minutes_text = "0" + minutes_get + "";
                        } else {
                            minutes_text = minutes_get + "";
                        }

                        if (seconds_get <= 9) {
                            seconds_text = "0" + seconds_get + "";
                        } else {
                            seconds_text = seconds_get + "";
                        }

                        //保存停止记录时间
                        endTimeTv.setText(hour_text + ":" + minutes_text + ":" + seconds_text);

                        if (!noiseSetting.end_time.equals(hour_text + ":" + minutes_text + ":" + seconds_text)) {
                            noiseSetting.end_time = hour_text + ":" + minutes_text + ":" + seconds_text;
                            noiseSetting.update();
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, so both unregister calls come first in spirit: after
        // this, the receiver and EventBus must not reach those fields, which is why they are
        // unregistered in this same method.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

        if (mNoiseSettingReceiver != null) {
            getActivity().unregisterReceiver(mNoiseSettingReceiver);
        }
    }

    /**
     * One instance serves the three rows of the image-source dialog, dispatching on the view id.
     */
    private class ButtonListener implements View.OnClickListener {
        Intent intent;

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.gallery_select_rl: {
                    // Gallery pick returns as request 1. Before it starts, takePicturePath is set
                    // from the host activity's intent extra "data".
                    intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"); //相册
                    takePicturePath = getActivity().getIntent().getStringExtra("data");
                    startActivityForResult(intent, 1);
                    if (null != dialog && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                break;
                case R.id.take_photo_rl: {
                    // The camera needs mounted external storage. The timestamped output path is
                    // passed as EXTRA_OUTPUT and read back for request 2.
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        intent = new Intent("android.media.action.IMAGE_CAPTURE");

                        File path = new File(IMAGE_FILE_PATH);
                        if (!path.exists()) {
                            path.mkdirs();
                        }
                        takePicturePath = IMAGE_FILE_PATH + System.currentTimeMillis() + ".jpg";
                        Uri uri = Uri.fromFile(new File(takePicturePath));
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri); // 保存路径 为了获取原图
                        startActivityForResult(intent, 2);

                        if (null != dialog && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        Toast.makeText(getActivity(), "未检测到内存卡", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
                case R.id.sure_rl: {
                    dialog.dismiss();
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Holds the camera photo file from request 2. setPicToView deletes the file after cropping if
     * it still exists.
     */
    private File temp = null;

    // 裁剪图片
    public void startPhotoZoom(Uri uri) {
        // 照片的原始资源地址
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Requests a 1:1 crop at 150×150 with "return-data" set to true, so the bitmap comes back
        // in the "data" extra of request 3.
        intent.setDataAndType(uri, "image/*");
        // 下面这个crop = true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例,截取图片的大小,x和y不相等的时候显示图片截取框为矩形
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    // 处理头像
    private void setPicToView(Intent picdata) {
        // Reads the cropped bitmap from the "data" extra and writes it as a quality-100 JPEG to a
        // new timestamped file.
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            // 取得裁剪后的图片并保存到SDCard
            Bitmap photo = bundle.getParcelable("data");
            FileOutputStream stream = null;
            File file = new File(IMAGE_FILE_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The database path is updated once the bitmap is written, and each crop gets a new
            // timestamped file.
            filePath = IMAGE_FILE_PATH + System.currentTimeMillis() + ".jpg";

            try {
                stream = new FileOutputStream(filePath);
                // The path is recorded only when compress reports success. The finally block then
                // shows the bitmap in the owner's image view and deletes the camera temp file.
                if (photo.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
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
                    stream.flush();
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The owner's image view gets the bitmap even when writing the file failed.
                if (select_image == 1) {
                    customerHeadIv.setImageBitmap(photo);
                } else if (select_image == 3) {
                    companyHeadIv.setImageBitmap(photo);
                }

                if (temp != null) {
                    if (temp.exists()) {
                        temp.delete();
                    }
                }
            }

        }
    }

    //更新客户头像地址
    private void updateCustomerImage(String path) {
        // The previous image file is deleted before the new path is stored. save() writes the
        // whole row, and its text fields hold the last saved values, not unsaved edits in the
        // form.
        if (!customerNote.customer_image.equals("")) {
            File file_head_image = new File(customerNote.customer_image);

            if (file_head_image.exists()) {
                file_head_image.delete();
            }
        }

        customerNote.customer_image = path;
        customerNote.save();

    }

    //更新公司头像地址
    private void updateCompanyImage(String path) {
        // Same as updateCustomerImage, for the company row. It deletes the old file, then stores
        // and saves the new path.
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
