/*
 * Shows a light meter's stored readings for the connected device, and runs recording sessions that
 * sample the latest reading into the database on a timer. Readings arrive as EventBus events and
 * are only cached. The sample TimerTask saves a row, and a broadcast makes the main thread put
 * that row at the top of a live list. Stopping goes through stopRecordData and the stop broadcast,
 * which restore the paged list and save a chart image drawn in mChart. Export writes PDF, CSV or
 * PNG files named after the device's report name and then offers them in a mail chooser. Flags
 * such as start_record_boolean and light_record_boolean, the counter number and lightMeters are
 * shared by the click handlers, the receiver and the timer threads.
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
import cn.com.mitezo.ienv.android.db.LightMeter;
import cn.com.mitezo.ienv.android.db.LightMeter_Table;
import cn.com.mitezo.ienv.android.db.LightSetting;
import cn.com.mitezo.ienv.android.ui.act.MainTabActivity;
import cn.com.mitezo.ienv.android.ui.adapter.LightHistoryAdapter;
import cn.com.mitezo.ienv.android.ui.view.MyYAxisValueWindSpeedFormatter;
import cn.com.mitezo.ienv.android.ui.view.RecycleViewDivider;
import cn.com.mitezo.ienv.android.ui.view.RecyclerFastScroller;
import cn.com.mitezo.ienv.android.ui.view.YRecycleview;
import cn.com.mitezo.ienv.android.utils.BluetoothHelper;
import cn.com.mitezo.ienv.android.utils.PostDataEvent;
import cn.com.mitezo.ienv.android.utils.RssiEvent;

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

public class LightHistoryFragment extends Fragment implements OnChartValueSelectedListener {
    @Bind(R.id.device_type_name_tv)
    TextView deviceTypeNameTv;
    @Bind(R.id.device_signal_iv)
    ImageView deviceSignalIv;
    @Bind(R.id.record_data_tip_iv)
    ImageView recordDataTipIv;
    /**
     * Live list used while a session records. It is a plain RecyclerView with no paging and is
     * visible from start to stop, while historyDataRecyclerview is GONE.
     */
    @Bind(R.id.history_data_recyclerview_refresh)
    RecyclerView historyDataRecyclerviewRefresh;
    /**
     * Paged list of stored rows, 1000 per page. Pull-to-refresh moves to the newer page and
     * load-more moves to the older one.
     */
    @Bind(R.id.history_data_recyclerview)
    YRecycleview historyDataRecyclerview;
    @Bind(R.id.show_connect_status_tv)
    TextView showConnectStatusTv;
    @Bind(R.id.start_record_btn)
    Button startRecordBtn;
    @Bind(R.id.stop_record_btn)
    Button stopRecordBtn;
    @Bind(R.id.send_btn)
    Button sendBtn;
    @Bind(R.id.log_name_tv)
    TextView logNameTv;
    @Bind(R.id.fast_scroller)
    RecyclerFastScroller fastScroller;
    private View view;
    /**
     * True while no session runs. The start dialog sets it to false and stopRecordData sets it
     * back to true. It decides whether export is allowed, whether command 13 is sent, and whether
     * the stop receiver finishes a back-key stop.
     */
    private boolean start_record_boolean = true;
    /**
     * The next data_number given to a saved row. It starts at 1, rises by one for each row, and
     * goes back to 1 once the stop broadcast has cancelled the sample timer.
     */
    private int number = 1;
    /**
     * Rows behind the visible list. It is replaced on each page load, and exports and chart
     * drawing also overwrite it with their own queries.
     */
    private List<LightMeter> lightMeters;
    private LightSetting lightSetting;
    private LightHistoryAdapter lightHistoryAdapter;
    private SharedPreferences sharedPreferences;
    private String realtimeLightUnit;
    /**
     * Display text from the latest light PostDataEvent. It stays empty until the first event, and
     * onHiddenChanged checks for that before it publishes a reading.
     */
    private String light_text = "";
    private String lightUnit_text;
    private int send_type = 0;
    /**
     * The last row built by AddDataToDataBase on the timer thread. The realtime broadcast handler
     * inserts this same object at the top of the live list.
     */
    private LightMeter lightMeter = null;
    private DeviceTimeBean deviceTimeBean;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Set by a confirmed start and cleared by each stop path. The realtime handler adds rows to
     * the live list only while it is true.
     */
    private boolean light_record_boolean = false;
    private Timer delay_timer;
    private TimerTask delay_timerTask;
    /**
     * Raw value saved by each sample. It is null until the first light event, and the sample task
     * skips its run while it is null.
     */
    private String light_defaultData;
    /**
     * Zero-based page index. Page 0 is the newest page, and each step up covers page_size older
     * data numbers.
     */
    private int page_num = 0;
    private int page_size = 1000;
    /**
     * Created on the main thread in onCreateView, so Runnables posted to it from Timer threads and
     * export threads run on the main thread.
     */
    private Handler mHandler;
    private Dialog create_document_dialog;
    private Dialog create_document_loading_dialog;
    private Dialog document_location_tip_dialog;
    private LineChart mChart;
    LineDataSet set1;
    private LimitLine ll1;
    private LimitLine ll2;
    private YAxis leftAxis;
    private YAxis rightAxis;
    /**
     * Registered in onCreateView with BluetoothHelper's GATT filter and unregistered in onDestroy.
     * Android runs it on the main thread, so it may change views directly.
     */
    private final BroadcastReceiver mLightHistoryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_connect_status_string));
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_disconnect_status_string));
                deviceSignalIv.setBackgroundResource(R.mipmap.wifi_signal_top_1);
                // A disconnect during a session ends the session, but only when both the sample
                // timer and its task exist.
                if (timer != null && timerTask != null) {
                    stopRecordData();
                }

            } else if (action.equals("com.ulithread.timer.data.adapter.notify.unit.light")) {
                // A unit change rebuilds the paged list from the newest 1000 rows, passing the
                // adapter MainTabActivity's current unit.
                realtimeLightUnit = MainTabActivity.light_unit;
                lightMeters = new Select().from(LightMeter.class).where(LightMeter_Table.device_address.eq(MainTabActivity.device_address)).orderBy(LightMeter_Table.time, false).limit(1000).queryList();
                lightHistoryAdapter = new LightHistoryAdapter(getActivity(), lightMeters, realtimeLightUnit);
                historyDataRecyclerview.setAdapter(lightHistoryAdapter);
                lightHistoryAdapter.notifyDataSetChanged();
            } else if (action.equals("com.ulithread.timer.data.stop.light")) {
                // Sent by stopRecordData. The view changes for stopping are made here. The live
                // list is swapped back for the paged list, which reloads the newest 1000 rows.
                historyDataRecyclerviewRefresh.setVisibility(View.GONE);
                historyDataRecyclerview.setVisibility(View.VISIBLE);
                // The reload below is page 0, so the page index is reset to match it.
                page_num = 0;
                lightMeters.clear();
                lightMeters = new Select().from(LightMeter.class).where(LightMeter_Table.device_address.eq(MainTabActivity.device_address)).orderBy(LightMeter_Table.time, false).limit(1000).queryList();
                lightHistoryAdapter = new LightHistoryAdapter(getActivity(), lightMeters, realtimeLightUnit);
                historyDataRecyclerview.setAdapter(lightHistoryAdapter);
                lightHistoryAdapter.notifyDataSetChanged();
                // At start the scroller was moved to the live list, so here it is attached back to
                // the paged list.
                fastScroller.attachRecyclerView(historyDataRecyclerview);
                sendBtn.setBackgroundResource(R.drawable.common_button_pressed_shape);
                sendBtn.setTextColor(Color.parseColor("#FFFFFF"));
                startRecordBtn.setEnabled(true);
                startRecordBtn.setBackgroundResource(R.drawable.common_button_pressed_shape);
                startRecordBtn.setTextColor(Color.parseColor("#FFFFFF"));
                stopRecordBtn.setEnabled(false);
                stopRecordBtn.setBackgroundResource(R.drawable.common_button_unpressed_shape);
                stopRecordBtn.setTextColor(Color.parseColor("#999999"));
                // Cancelling here stops the sample task whichever stop path ran. Clearing both
                // fields lets the check below reset number, so the next session numbers its rows
                // from 1.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                if (timerTask == null && timer == null) {
                    number = 1;
                }
                // Sent by the back key's stop dialog, not by stopRecordData: finish the stop as the
                // stop button does (command 13, end time, chart image, end timer).
                if (!start_record_boolean) {
                    light_record_boolean = false;
                    stopRecordData();
                }
            } else if (action.equals("com.ulithread.document.name.modify.light")) {
                // Reads the report name back from the database, so a sender must update
                // DeviceTimeBean before it broadcasts, as the start handler does.
                deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
                String log_name_text = deviceTimeBean.report_name;
                logNameTv.setText(getResources().getString(R.string.light_history_report_name_string) + log_name_text);
            } else if (action.equals("com.ulithread.update.unit.create.image.light")) {
                // Draws and saves the chart image, then clears MainTabActivity.update_image so
                // that a later onCreateView does not request the image again.
                CreateImageDocument();
                MainTabActivity.update_image = false;
            } else if (action.equals("com.ulithread.timer.data.adapter.notify.realtime.light")) {
                // While recording, the size of lightMeters picks the step. Below 1000 the new row
                // goes in at position 0. At exactly 1000 the last row is removed first, so the
                // live list stays at 1000. Above 1000 nothing is added. The adapter is set again
                // after each change.
                if (light_record_boolean) {
                    if (lightMeters.size() < 1000) {
                        lightHistoryAdapter.addLightMeterItem(0, lightMeter);
                        historyDataRecyclerviewRefresh.setAdapter(lightHistoryAdapter);
                    } else if (lightMeters.size() <= 1000) {
                        lightHistoryAdapter.removeLightMeterItem(lightMeters.size() - 1);
                        lightHistoryAdapter.addLightMeterItem(0, lightMeter);
                        historyDataRecyclerviewRefresh.setAdapter(lightHistoryAdapter);
                    }
                }
            }
        }
    };

    /**
     * Takes no arguments. The fragment reads its state from MainTabActivity's static fields and
     * from the database.
     */
    public static LightHistoryFragment newInstance() {
        return new LightHistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_light_history, container, false);

        // Must run before any @Bind field is used below.
        ButterKnife.bind(this, view);

        recordDataTipIv.setVisibility(View.GONE);
        mHandler = new Handler();
        lightSetting = new Select().from(LightSetting.class).querySingle();
        deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
        // Seeds the single LightSetting row and this device's DeviceTimeBean row when they are
        // missing, so later reads of their string fields find values.
        if (lightSetting == null) {
            lightSetting = new LightSetting();
            lightSetting.light_unit = "lux";
            lightSetting.record_frequency = "";
            lightSetting.end_time = "23:59:59";
            lightSetting.light_highalarm_number = "500";
            lightSetting.light_lowalarm_number = "0";
            lightSetting.insert();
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
        // With a Bluetooth service, MainTabActivity's unit wins and is saved over a stored unit
        // that is not empty. Without a service the stored unit is used. If the stored unit is
        // empty and there is no service, realtimeLightUnit stays null.
        if (MainTabActivity.mBluetoothLeService != null) {
            if (!lightSetting.light_unit.equals("") && !lightSetting.light_unit.equals(MainTabActivity.light_unit)) {
                lightSetting.light_unit = MainTabActivity.light_unit;
                lightSetting.update();
            }
            realtimeLightUnit = MainTabActivity.light_unit;
        } else {
            if (!lightSetting.light_unit.equals("")) {
                realtimeLightUnit = lightSetting.light_unit;
            }
        }
        // InitViews builds the adapter with realtimeLightUnit, so it must run after the unit is
        // chosen above.
        InitViews();
        // The receiver is registered before the image request below is sent, so this fragment can
        // handle that broadcast itself.
        getActivity().registerReceiver(mLightHistoryReceiver, BluetoothHelper.makeGattUpdateIntentFilter());
        if (MainTabActivity.update_image) {
            Intent image_intent = new Intent("com.ulithread.update.unit.create.image.light");
            getActivity().sendBroadcast(image_intent);
        }
        // Registers this fragment for its onEventMainThread handlers of PostDataEvent and
        // RssiEvent.
        EventBus.getDefault().register(this);
        if (MainTabActivity.mBluetoothLeService != null) {
            boolean isConnected = MainTabActivity.mBluetoothLeService.getConnectionState();
            if (isConnected) {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_connect_status_string));
            } else {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_disconnect_status_string));
            }
        }
        deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
        String log_name_text = deviceTimeBean.report_name;
        // A blank report name is replaced by the device name plus a yyyyMMddHHmmss stamp. If that
        // is longer than 21 UTF-8 bytes it is cut by BluetoothHelper.getByteStr. For a 3-character
        // ASCII device name the result is 3 + 14 = 17 bytes and is kept whole.
        if (log_name_text.equals("")) {
            Date now = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String time = dateFormat.format(now);
            SharedPreferences deviceName_sharedPreferences = getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE);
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
            logNameTv.setText(getResources().getString(R.string.light_history_report_name_string) + new_log_name);
        } else {
            logNameTv.setText(getResources().getString(R.string.light_history_report_name_string) + log_name_text);
        }
        // Without a Bluetooth service the start button is disabled, because the start dialog's OK
        // handler calls that service directly.
        if (MainTabActivity.mBluetoothLeService == null) {
            startRecordBtn.setEnabled(false);
            startRecordBtn.setBackgroundResource(R.drawable.common_button_unpressed_shape);
            startRecordBtn.setTextColor(Color.parseColor("#999999"));
        }
        // A newly built view has no session running, so stop starts out disabled.
        stopRecordBtn.setEnabled(false);
        stopRecordBtn.setBackgroundResource(R.drawable.common_button_unpressed_shape);
        stopRecordBtn.setTextColor(Color.parseColor("#999999"));

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
                "device_name", Context.MODE_PRIVATE);
        String device_name = sharedPreferences.getString("device_name", "");
        deviceTypeNameTv.setText(device_name);
        // The mail dialog is built once here. showMailDialogOnMainThread shows it when an export
        // has finished.
        document_location_tip_dialog = new Dialog(getActivity(), R.style.MyDialog);
        document_location_tip_dialog.setContentView(R.layout.start_new_record_dialog_layout);

        TextView tip_text_tv = (TextView) document_location_tip_dialog.findViewById(R.id.tip_text_tv);
        tip_text_tv.setText(getResources().getString(R.string.common_history_dialog_email_save_document_location_string));
        Button ok_btn = (Button) document_location_tip_dialog.findViewById(R.id.ok_btn);
        ok_btn.setText(getResources().getString(R.string.common_history_dialog_email_send_string));
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                document_location_tip_dialog.cancel();

                // 启动一个Intent，发送邮件
                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("message/rfc822");

                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                // 把附件保存到list中
                ArrayList<Uri> imageUris = new ArrayList<Uri>();

                // The report name is read when OK is pressed, so the attachments use the name that
                // the export files were written under.
                deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
                String log_name_text = deviceTimeBean.report_name;
                // send_type is set by ButtonListener and picks the attachments: 1 is the PDF, 2
                // the CSV, 3 both, and 4 the PNG. Any other value sends no attachment. Each file
                // is attached by its path whether or not it exists.
                if (send_type == 1) {
                    // 输入文件地址
                    File file_pdf = new File(Environment.getExternalStorageDirectory()
                            .getPath() + File.separator
                            + "iENV" + File.separator + "DMDocument"
                            + File.separator + log_name_text + ".pdf");
                    imageUris.add(Uri.fromFile(file_pdf));
                } else if (send_type == 2) {
                    // 输入文件地址
                    File file_csv = new File(Environment.getExternalStorageDirectory()
                            .getPath() + File.separator
                            + "iENV" + File.separator + "DMDocument"
                            + File.separator + log_name_text + ".csv");
                    imageUris.add(Uri.fromFile(file_csv));
                } else if (send_type == 3) {
                    // 输入文件地址
                    File file_pdf = new File(Environment.getExternalStorageDirectory()
                            .getPath() + File.separator
                            + "iENV" + File.separator + "DMDocument"
                            + File.separator + log_name_text + ".pdf");
                    File file_csv = new File(Environment.getExternalStorageDirectory()
                            .getPath() + File.separator
                            + "iENV" + File.separator + "DMDocument"
                            + File.separator + log_name_text + ".csv");
                    imageUris.add(Uri.fromFile(file_pdf));
                    imageUris.add(Uri.fromFile(file_csv));
                } else if (send_type == 4) {
                    // 输入文件地址
                    File file_image = new File(Environment.getExternalStorageDirectory()
                            .getPath() + File.separator
                            + "iENV" + File.separator + "DMDocument"
                            + File.separator + log_name_text + ".png");
                    imageUris.add(Uri.fromFile(file_image));
                }
                // Reset so that a later send uses only the choice made by the next export.
                send_type = 0;

                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                // 设置类型
                intent.setType("*/*");
                // 调用系统的邮件系统
                getActivity().startActivity(Intent.createChooser(intent, "Choose Email Client"));
            }
        });
        Button cancel_btn = (Button) document_location_tip_dialog.findViewById(R.id.cancel_btn);
        cancel_btn.setText(getResources().getString(R.string.common_history_dialog_email_cancel_string));
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                document_location_tip_dialog.cancel();
            }
        });

        // ButtonListener shows this while the export thread runs.
        create_document_loading_dialog = new Dialog(getActivity(), R.style.MyDialog);
        create_document_loading_dialog
                .setContentView(R.layout.create_document_loading_dialog_layout);


        // mChart gets its data in CreateImageDocument. Here only its touch, zoom and background
        // behaviour is set.
        mChart = (LineChart) view.findViewById(R.id.chart);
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

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(true);

        // set an alternative background color
        mChart.setBackgroundColor(Color.parseColor("#FFFFFF"));
        return view;
    }

    /**
     * 接收发送过来的数据
     */
    public void onEventMainThread(PostDataEvent event) {
        // Only light events are kept. Each one overwrites light_text, light_defaultData and
        // lightUnit_text, which the sample task and onHiddenChanged read later.
        if (event.getMsgType().equals("light")) {
            light_text = event.getMsg();
            light_defaultData = event.getmDefaultData();
            lightUnit_text = event.getUnit();
        }
    }

    /**
     * 接收发送过来的数据
     */
    public void onEventMainThread(RssiEvent event) {
        // Intensities 1 to 4 pick the four signal icons in reverse order, so 1 gives
        // wifi_signal_top_4 and 4 gives wifi_signal_top_1. Any other value leaves the icon
        // unchanged.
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
     * Loads page 0, the device's newest 1000 rows by time, into the paged list and sets up its
     * paging listener and fast scroller. Starts with the live list hidden.
     */
    private void InitViews() {
        lightMeters = new ArrayList<>();
        historyDataRecyclerviewRefresh.setVisibility(View.GONE);
        historyDataRecyclerview.setVisibility(View.VISIBLE);
        String address = MainTabActivity.device_address;
        lightMeters = new Select().from(LightMeter.class).where(LightMeter_Table.device_address.eq(address)).orderBy(LightMeter_Table.time, false).limit(1000).queryList();
        lightHistoryAdapter = new LightHistoryAdapter(getActivity(), lightMeters, realtimeLightUnit);
        historyDataRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A list keeps its decorations across adapters and pages, so each list gets its divider
        // here, once.
        historyDataRecyclerview.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#9A9A9A")));
        historyDataRecyclerviewRefresh.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#9A9A9A")));
        historyDataRecyclerview.setAdapter(lightHistoryAdapter);
        historyDataRecyclerview.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Moves one page toward the newest rows. On page 0 it only shows a toast.
                if (page_num != 0) {
                    page_num = page_num - 1;
                    Class<LightMeter> meterClass = LightMeter.class;
                    String address = MainTabActivity.device_address;
                    String record_count = BluetoothHelper.getSQL(meterClass, 5, address);
                    // Takes rows whose data_number is below record_count - page_num * page_size +
                    // 1, newest first, at most 1000. With record_count 2500, page 0 takes numbers
                    // up to 2500 and page 1 up to 1500. record_count must parse as an int.
                    lightMeters = new Select().from(LightMeter.class).where(LightMeter_Table.device_address.eq(address), LightMeter_Table.data_number.lessThan(Integer.valueOf(record_count) - page_num * page_size + 1)).orderBy(LightMeter_Table.time, false).limit(1000).queryList();
                    lightHistoryAdapter = new LightHistoryAdapter(getActivity(), lightMeters, realtimeLightUnit);
                    historyDataRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
                    historyDataRecyclerview.setAdapter(lightHistoryAdapter);
                    lightHistoryAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.common_history_front_string), Toast.LENGTH_SHORT).show();
                }
                // The refresh indicator is closed 1000 ms later in both branches.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        historyDataRecyclerview.setReFreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                Class<LightMeter> meterClass = LightMeter.class;
                String address = MainTabActivity.device_address;
                String record_count = BluetoothHelper.getSQL(meterClass, 5, address);
                // 如果记录数不是page_size的倍数，应按照(记录数 - 记录数 % page_size) / page_size + 1来算页数
                double page_total;
                // page_total is record_count divided by page_size, rounded up, using int division.
                // 2500 rows give (2500 - 500) / 1000 + 1 = 3 pages, and 2000 rows give 2. Loading
                // stops at page page_total - 1.
                if (Integer.valueOf(record_count) % page_size != 0) {
                    page_total = (Integer.valueOf(record_count) - Integer.valueOf(record_count) % page_size) / page_size + 1;
                } else {
                    page_total = Integer.valueOf(record_count) / page_size;
                }
                // With 2500 rows page_num can rise to 2, whose query takes data numbers up to 500.
                if (page_num < page_total - 1) {
                    page_num = page_num + 1;
                    lightMeters = new Select().from(LightMeter.class).where(LightMeter_Table.device_address.eq(address), LightMeter_Table.data_number.lessThan(Integer.valueOf(record_count) - page_num * page_size + 1)).orderBy(LightMeter_Table.time, false).limit(1000).queryList();
                    lightHistoryAdapter = new LightHistoryAdapter(getActivity(), lightMeters, realtimeLightUnit);
                    historyDataRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
                    historyDataRecyclerview.setAdapter(lightHistoryAdapter);
                    lightHistoryAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.common_history_last_string), Toast.LENGTH_SHORT).show();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        historyDataRecyclerview.setloadMoreComplete();
                    }
                }, 1000);
            }
        });
        fastScroller.attachRecyclerView(historyDataRecyclerview);
    }

    /**
     * Sets the activity to follow the sensor on each change. When the fragment is hidden, the
     * latest reading is published to MainTabActivity.light. "OL" becomes 200001 in lux,
     * floor(200001 / 10.76) = 18587 in fc, or 0 for any other unit. "-OL" becomes 0, and any other
     * text must parse as a float.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        if (hidden) {
            if (!light_text.equals("")) {
                if (light_text.equals("OL")) {
                    float light_value = 0;
                    if (lightUnit_text.equals("lux")) {
                        light_value = 200001;
                    } else if (lightUnit_text.equals("fc")) {
                        light_value = Float.valueOf(String.valueOf(Math.floor(200001 / 10.76)));
                    }
                    MainTabActivity.light.setLight_float(light_value);
                } else if (light_text.equals("-OL")) {
                    MainTabActivity.light.setLight_float(0);
                } else {
                    float light_float = Float.valueOf(light_text);
                    MainTabActivity.light.setLight_float(light_float);
                }
                MainTabActivity.light.setLight_unit(lightUnit_text);
            }
        }
    }

    /**
     * Undoes onCreateView's bindings and registrations and cancels both timers.
     * removeCallbacksAndMessages(null) drops pending posts, such as a stop that a timer task has
     * already queued.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (mLightHistoryReceiver != null) {
            getActivity().unregisterReceiver(mLightHistoryReceiver);
        }
        if (timer != null) {
            timer.cancel();
        }
        if (delay_timer != null) {
            delay_timer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Called by the ViewBinder's debounced listeners for the three buttons. The case is picked by
     * the clicked view's id.
     */
    @OnClick({R.id.start_record_btn, R.id.stop_record_btn, R.id.send_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_record_btn:
                final Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
                dialog.setContentView(R.layout.start_new_record_dialog_layout);

                TextView tip_text_tv = (TextView) dialog.findViewById(R.id.tip_text_tv);
                tip_text_tv.setText(getResources().getString(R.string.common_history_dialog_start_record_tip_string));
                Button ok_btn = (Button) dialog.findViewById(R.id.ok_btn);
                ok_btn.setText(getResources().getString(R.string.common_history_dialog_start_record_ok_string));
                ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Needs mBluetoothLeService to be non-null. The start button is disabled
                        // at creation when it is null.
                        boolean isConnected = MainTabActivity.mBluetoothLeService.getConnectionState();
                        if (isConnected) {
                            dialog.cancel();
                            // The settings and the device row are read again here, so a start uses
                            // values saved after the view was built.
                            lightSetting = new Select().from(LightSetting.class).querySingle();
                            if (lightSetting == null) {
                                lightSetting = new LightSetting();
                                lightSetting.light_unit = "lux";
                                lightSetting.record_frequency = "";
                                lightSetting.end_time = "23:59:59";
                                lightSetting.light_highalarm_number = "500";
                                lightSetting.light_lowalarm_number = "0";
                                lightSetting.insert();
                            }
                            deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
                            if (deviceTimeBean == null) {
                                deviceTimeBean = new DeviceTimeBean();
                                deviceTimeBean.device_address = MainTabActivity.device_address;
                                deviceTimeBean.start_time = "";
                                deviceTimeBean.pdf_end_time = "";
                                deviceTimeBean.report_name = "";
                                deviceTimeBean.broken_line_image = "";
                                deviceTimeBean.insert();
                            }
                            // 开启定时器，定时写入数据
                            // 获取结束时间
                            String end_time = lightSetting.end_time;
                            // 小时
                            int hour = Integer.valueOf(end_time.substring(0, 2)) * 60 * 60;
                            // 分钟
                            int minute = Integer.valueOf(end_time.substring(3, 5)) * 60;
                            // 秒
                            int seconds = Integer.valueOf(end_time.substring(6));
                            // end_time must be in "HH:mm:ss" form and is used as a duration from
                            // now. "23:59:59" gives (82800 + 3540 + 59) * 1000 = 86,399,000 ms.
                            // "00:00:00" gives 0, which only shows the error toast.
                            int total_millis = (hour + minute + seconds) * 1000;
                            if (total_millis > 0) {
                                light_record_boolean = true;
                                startRecordBtn.setEnabled(false);
                                startRecordBtn.setBackgroundResource(R.drawable.common_button_unpressed_shape);
                                startRecordBtn.setTextColor(Color.parseColor("#999999"));
                                stopRecordBtn.setEnabled(true);
                                stopRecordBtn.setBackgroundResource(R.drawable.common_button_pressed_shape);
                                stopRecordBtn.setTextColor(Color.parseColor("#FFFFFF"));
                                // 删除数据库中记录
                                BluetoothHelper.deleteAllDataByAddress(LightMeter.class, MainTabActivity.device_address);
                                // 删除文档
                                deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
                                String pdf_csv_name = deviceTimeBean.report_name;
                                if (!pdf_csv_name.equals("")) {
                                    File file = new File(Environment.getExternalStorageDirectory()
                                            .getPath() + File.separator + "iENV"
                                            + File.separator + "DMDocument" + File.separator
                                            + pdf_csv_name + ".pdf");
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }
                                if (!pdf_csv_name.equals("")) {
                                    File file = new File(Environment.getExternalStorageDirectory()
                                            .getPath() + File.separator + "iENV"
                                            + File.separator + "DMDocument" + File.separator
                                            + pdf_csv_name + ".csv");
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }

                                Date now = new Date();
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                                String time = dateFormat.format(now);
                                String device_name = getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE).getString("device_name", "");
                                String new_log_name = device_name + time;

                                try {
                                    if (new_log_name.getBytes("utf-8").length > 21) {
                                        new_log_name = BluetoothHelper.getByteStr(new_log_name, 0, 21);
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                logNameTv.setText(getResources().getString(R.string.light_history_report_name_string) + new_log_name);
                                deviceTimeBean.report_name = new_log_name;
                                deviceTimeBean.update();
                                // The new name is saved before this broadcast because the receiver
                                // reads it back from the database.
                                Intent modify_document_name_intent = new Intent("com.ulithread.document.name.modify.light");
                                getActivity().sendBroadcast(modify_document_name_intent);

                                // Runs once on the Timer thread after total_millis ms and ends
                                // the session. The stop and the toast run on the main thread
                                // through mHandler.
                                delay_timerTask = new TimerTask() {
                                    public void run() {
                                        light_record_boolean = false;
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                stopRecordData();
                                                Toast.makeText(getActivity(), getResources().getString(R.string.common_history_setting_time_up_string), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                };
                                delay_timer = new Timer();
                                delay_timer.schedule(delay_timerTask, total_millis);
                                // 记录频率
                                String record_frequency_text = lightSetting.record_frequency;
                                // The result is the sample period in ms for timer.schedule below.
                                // Timer.schedule throws IllegalArgumentException if the period is
                                // not positive.
                                int record_frequency_time = BluetoothHelper.getRecordDataFrequency(record_frequency_text);

                                // Stored in the same yyyyMMdd HH:mm:ss English-locale form that
                                // stopRecordData uses for pdf_end_time.
                                deviceTimeBean.start_time = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.ENGLISH).format(new java.util.Date());
                                deviceTimeBean.update();
                                // 告诉硬件开始数据记录
                                MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(12);
                                // Stays true until stopRecordData clears it.
                                MyApplication.light_switch = true;
                                sendBtn.setBackgroundResource(R.drawable.common_button_unpressed_shape);
                                sendBtn.setTextColor(Color.parseColor("#999999"));
                                // Clearing this flag blocks export and lets stopRecordData send
                                // command 13.
                                start_record_boolean = false;
                                historyDataRecyclerviewRefresh.setVisibility(View.VISIBLE);
                                historyDataRecyclerview.setVisibility(View.GONE);
                                // The live list starts empty and fills through the realtime
                                // broadcast, one row per sample.
                                lightMeters.clear();
                                lightHistoryAdapter = new LightHistoryAdapter(getActivity(), lightMeters, realtimeLightUnit);
                                historyDataRecyclerviewRefresh.setLayoutManager(new LinearLayoutManager(getActivity()));
                                historyDataRecyclerviewRefresh.setAdapter(lightHistoryAdapter);
                                lightHistoryAdapter.notifyDataSetChanged();
                                fastScroller.attachRecyclerView(historyDataRecyclerviewRefresh);
                                // Runs on the Timer thread every record_frequency_time ms, with
                                // the first run at once. It saves a row, asks the main thread to
                                // show it, and stops the session at 40000 stored rows, the same
                                // way as the end-time task.
                                timerTask = new TimerTask() {
                                    public void run() {
                                        // Until a light event has arrived there is nothing to
                                        // save, so the run ends without counting a row.
                                        if (light_defaultData == null) {
                                            return;
                                        }
                                        AddDataToDataBase();
                                        Intent intent = new Intent("com.ulithread.timer.data.adapter.notify.realtime.light");
                                        getActivity().sendBroadcast(intent);
                                        String record_count;
                                        record_count = BluetoothHelper.getSQL(LightMeter.class, 5, MainTabActivity.device_address);
                                        // record_count must parse as an int. cancel() keeps this
                                        // task from running again before the posted stop reaches
                                        // the main thread.
                                        if (Integer.parseInt(record_count) >= 40000) {
                                            cancel();
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    stopRecordData();
                                                    Toast.makeText(getActivity(), getResources().getString(R.string.common_history_full_up_string), Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    }
                                };

                                timer = new Timer();
                                timer.schedule(timerTask, 0, record_frequency_time);
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.common_history_time_error_string), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.disconnect_start_record_string), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                Button cancel_btn = (Button) dialog.findViewById(R.id.cancel_btn);
                cancel_btn.setText(getResources().getString(R.string.common_history_dialog_start_record_cancel_string));
                cancel_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();
                break;
            case R.id.stop_record_btn:
                final Dialog stop_dialog = new Dialog(getActivity(), R.style.MyDialog);
                stop_dialog.setContentView(R.layout.tip_document_dialog_layout);

                TextView stop_tip_text_tv = (TextView) stop_dialog.findViewById(R.id.tip_text_tv);
                stop_tip_text_tv.setText(getResources().getString(R.string.common_history_dialog_recording_stop_tip_string));
                Button stop_ok_btn = (Button) stop_dialog.findViewById(R.id.ok_btn);
                stop_ok_btn.setText(getResources().getString(R.string.common_history_dialog_recording_stop_ok_string));
                stop_ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cleared before the stop so that no more rows reach the live list.
                        light_record_boolean = false;
                        stop_dialog.cancel();
                        stopRecordData();
                    }
                });
                Button stop_cancel_btn = (Button) stop_dialog.findViewById(R.id.cancel_btn);
                stop_cancel_btn.setText(getResources().getString(R.string.common_history_dialog_recording_stop_cancel_string));
                stop_cancel_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stop_dialog.cancel();
                    }
                });
                stop_dialog.show();
                break;
            case R.id.send_btn:
                // Exports are offered only while no session runs. During a session the click shows
                // a toast instead.
                if (start_record_boolean) {
                    create_document_dialog = new Dialog(getActivity(), R.style.MyDialog);
                    create_document_dialog.setContentView(R.layout.create_document_dialog_layout);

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

                    // The sheet's five rows share one ButtonListener, which tells them apart by
                    // view id.
                    create_document_dialog.getWindow().setGravity(
                            Gravity.BOTTOM);
                    create_document_dialog.show();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.common_history_disexport_document_string), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Runs on the sample Timer thread and saves one row from the cached raw value. A value
     * containing "L" becomes 200001, or 0.0 if it also contains "-". The replacement is written
     * back to light_defaultData and stays until the next light event. Any other value must parse
     * as a float. The unit is stored as lux in every case.
     */
    private void AddDataToDataBase() {
        lightMeter = new LightMeter();
        lightMeter.data_number = number;
        number++;
        lightMeter.device_address = MainTabActivity.device_address;
        if (light_defaultData.contains("L") && !light_defaultData.contains("-")) {
            light_defaultData = "200001";
        } else if (light_defaultData.contains("L") && light_defaultData.contains("-")) {
            light_defaultData = "0.0";
        }
        lightMeter.light = Float.valueOf(light_defaultData);
        lightMeter.light_unit = "lux";
        Date now = new Date();
        // In yyyy/MM/dd HH:mm:ss:SSS, characters 11 to 18 are HH:mm:ss, which CreateImageDocument
        // cuts out for the chart labels.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS", Locale.ENGLISH);
        String time = dateFormat.format(now);
        lightMeter.time = time;
        lightMeter.save();
    }

    /**
     * Runs on the main thread. Command 13 is sent only while
     * start_record_boolean is false. The flag then becomes true, so a second call does not send
     * the command again. The stop broadcast's receiver cancels the sample timer.
     */
    private void stopRecordData() {
        // The end time is saved before CreateImageDocument, which reads deviceTimeBean again from
        // the database.
        deviceTimeBean.pdf_end_time = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.ENGLISH).format(new java.util.Date());
        deviceTimeBean.update();
        CreateImageDocument();
        MyApplication.light_switch = false;
        if (!start_record_boolean){
            MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(13);
        }
        start_record_boolean = true;
        // Sent once start_record_boolean is true again, so the receiver can tell this stop from
        // the back key's, which arrives while it is still false.
        Intent intent = new Intent("com.ulithread.timer.data.stop.light");
        getActivity().sendBroadcast(intent);
        // The end-time timer is cancelled and cleared whichever path stopped the session, so a
        // stop by button or by row count leaves no pending end.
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
     * Runs on an export thread. It passes ExportToLightCSV all of this device's rows, oldest
     * first, with the path /iENV/DMDocument/<report_name>.csv and the unit from LightSetting. It
     * needs a LightSetting row to exist.
     */
    private void CreateExcelDocument() {
        lightMeters = new Select()
                .from(LightMeter.class).where(LightMeter_Table.device_address
                        .eq(MainTabActivity.device_address))
                .orderBy(LightMeter_Table.time, true).queryList();
        deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
        String log_name_text = deviceTimeBean.report_name;
        lightSetting = new Select().from(LightSetting.class).querySingle();
        String light_unit = lightSetting.light_unit;
        BluetoothHelper.ExportToLightCSV(getActivity(), lightMeters, File.separator + "iENV"
                + File.separator + "DMDocument" + File.separator
                + log_name_text + ".csv", light_unit);
    }

    /**
     * Draws all of the device's rows into mChart and saves the chart as <report_name>.png in
     * iENV/DMDocument, storing that path in broken_line_image. The image named there before is
     * deleted first. It changes views, so callers run it on the main thread.
     */
    private void CreateImageDocument() {
        lightSetting = new Select().from(LightSetting.class).querySingle();
        deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
        if (lightSetting == null) {
            lightSetting = new LightSetting();
            lightSetting.light_unit = "lux";
            lightSetting.record_frequency = "";
            lightSetting.end_time = "23:59:59";
            lightSetting.light_highalarm_number = "500";
            lightSetting.light_lowalarm_number = "0";
            lightSetting.insert();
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
        String old_image = deviceTimeBean.broken_line_image;
        if (!old_image.equals("")) {
            File file = new File(old_image);
            if (file.exists()) {
                file.delete();
            }
        }
        String light_unit = lightSetting.light_unit;
        String light_lowalarm_number = lightSetting.light_lowalarm_number;
        String light_highalarm_number = lightSetting.light_highalarm_number;
        // Alarm thresholds are stored in lux. In fc they are divided by 10.76 and floored to one
        // decimal, so a high alarm of 500 gives floor(464.68) / 10 = 46.4.
        if (light_unit.equals("lux")) {
            ll1 = new LimitLine(Float.valueOf(light_lowalarm_number), "");
            ll2 = new LimitLine(Float.valueOf(light_highalarm_number), "");
        } else if (light_unit.equals("fc")) {
            ll1 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(light_lowalarm_number) / 10.76 * 10.0) / 10.0)), "");
            ll2 = new LimitLine(Float.valueOf(String.valueOf(Math.floor(Float.valueOf(light_highalarm_number) / 10.76 * 10.0) / 10.0)), "");
        }
        ll1.setLineWidth(2f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(10f);
        ll1.setLineColor(Color.parseColor("#3B73B4"));

        ll2.setLineWidth(2f);
        ll2.enableDashedLine(10f, 10f, 0f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll2.setTextSize(10f);
        ll2.setLineColor(Color.parseColor("#3B73B4"));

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
        YAxisValueFormatter custom_wind_speed = new MyYAxisValueWindSpeedFormatter(light_unit);
        leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#3B73B4"));
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setAxisLineWidth(2f);
        leftAxis.setAxisLineColor(Color.parseColor("#3B73B4"));
        // leftAxis is the same object on every call, so old limit lines are removed before the two
        // new ones are added.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(ll1);
        leftAxis.addLimitLine(ll2);
        leftAxis.setValueFormatter(custom_wind_speed);
        leftAxis.setSpaceTop(15f);

        rightAxis = mChart.getAxisRight();
        // The right axis text and line are drawn in white on the white background, so only the
        // left scale is visible.
        rightAxis.setTextColor(Color.parseColor("#FFFFFF"));
        rightAxis.setDrawGridLines(false);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setAxisLineWidth(2f);
        rightAxis.setAxisLineColor(Color.parseColor("#FFFFFF"));
        rightAxis.removeAllLimitLines();
        rightAxis.setValueFormatter(custom_wind_speed);
        rightAxis.setSpaceTop(15f);
        // getSQL with codes 8 and 9 returns the strings held as light_max and light_min. Both must
        // parse as floats and they set the left axis range.
        String light_max = BluetoothHelper.getSQL(LightMeter.class, 8, MainTabActivity.device_address);
        String light_min = BluetoothHelper.getSQL(LightMeter.class, 9, MainTabActivity.device_address);

        float light_max_float = 0;
        float light_min_float = 0;
        // Both bounds are floored to one decimal, in fc after dividing by 10.76. A maximum of
        // 523.47 lux gives 523.4, so the axis top is 524.4. A minimum of 1 or less puts the axis
        // bottom at 0.
        if (light_unit.equals("lux")) {
            light_max_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(light_max) * 10) / 10.0));
            light_min_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(light_min) * 10) / 10.0));
        } else if (light_unit.equals("fc")) {
            light_max_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(light_max) / 10.76 * 10) / 10.0));
            light_min_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(light_min) / 10.76 * 10) / 10.0));
        }

        leftAxis.setAxisMaxValue(1 + light_max_float);
        if (light_min_float > 1.0f) {
            leftAxis.setAxisMinValue(light_min_float - 1);
        } else {
            leftAxis.setAxisMinValue(0f);
        }


        // The query has no ordering, so the x labels and entry indices follow the order in which
        // the database returns the rows.
        lightMeters = new Select().from(LightMeter.class).where(LightMeter_Table.device_address.eq(MainTabActivity.device_address)).queryList();

        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < lightMeters.size(); i++) {
            xVals.add((lightMeters.get(i).time).substring(11, 19));
        }

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        for (int i = 0; i < lightMeters.size(); i++) {
            float light_float = 0;
            if (light_unit.equals("lux")) {
                light_float = (lightMeters.get(i).light);
            } else if (light_unit.equals("fc")) {
                // fc values are floored to whole numbers here, while the axis bounds keep one
                // decimal.
                light_float = Float.valueOf(String.valueOf(Math.floor((lightMeters.get(i).light) / 10.76)));
            }
            yVals1.add(new Entry(light_float, i));
        }

        // create a dataset and give it a type
        set1 = new LineDataSet(yVals1, "照度");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(Color.parseColor("#f8ab2c"));
        set1.setCircleColor(Color.parseColor("#f8ab2c"));
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setFillAlpha(65);
        set1.setFillColor(ColorTemplate.getHoloBlue());
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawCircleHole(false);
        set1.setDrawCircles(false);

        // set1 is created anew just above, so this toggle starts from a fresh data set's mode and
        // gives the same mode on every call.
        set1.setMode(set1.getMode() == LineDataSet.Mode.STEPPED
                ? LineDataSet.Mode.LINEAR
                : LineDataSet.Mode.STEPPED);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);
        // Point values are not drawn as text on the line.
        data.setDrawValues(false);

        // set data
        mChart.setData(data);
        deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
        String log_name_text = deviceTimeBean.report_name;

        // 创建文档保存路径
        File destDir = new File(Environment.getExternalStorageDirectory()
                + File.separator + "iENV" + File.separator + "DMDocument");
        // The folder is created and scanned if it is missing, before saveToPath writes into it.
        if (!destDir.exists()) {
            destDir.mkdirs();
            MediaScannerConnection
                    .scanFile(getActivity(), new String[]{destDir.getAbsolutePath()}, null, null);
        }

        // 保存折线图形成图片
        if (mChart.saveToPath(log_name_text, File.separator + "iENV"
                + File.separator + "DMDocument")) {
            deviceTimeBean.broken_line_image = Environment.getExternalStorageDirectory().getPath() + File.separator
                    + "iENV" + File.separator + "DMDocument"
                    + File.separator + log_name_text + ".png";
            deviceTimeBean.update();
            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(Environment.getExternalStorageDirectory().getPath()
                    + File.separator + "iENV" + File.separator + "DMDocument" + File.separator
                    + log_name_text + ".png");
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            getActivity().sendBroadcast(intent);
        }
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

        // Animates the tapped point to the center of the chart over 500 ms, using the axis its
        // data set depends on.
        Log.i("Entry selected", e.toString());
        mChart.centerViewToAnimated(e.getXIndex(), e.getVal(), mChart.getData().getDataSetByIndex(dataSetIndex).getAxisDependency(), 500);
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    /**
     * Export threads may not touch dialogs, so the switch from the loading dialog to the mail
     * dialog is posted to the main thread.
     */
    private void showMailDialogOnMainThread() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                create_document_loading_dialog.cancel();
                document_location_tip_dialog.show();
            }
        });
    }

    /**
     * Handles the export sheet. Each choice sets send_type for the mail dialog, draws the chart
     * image on the main thread and writes the documents on a new thread. The loading dialog then
     * shows until the thread finishes, and the mail dialog appears after it.
     */
    private class ButtonListener implements View.OnClickListener {
        public void onClick(View v) {
            // The sheet is closed first for every row, so the cancel row needs no case of its own.
            create_document_dialog.cancel();

            // 创建文档保存路径
            File destDir = new File(Environment.getExternalStorageDirectory()
                    + File.separator + "iENV" + File.separator + "DMDocument");
            if (!destDir.exists()) {
                destDir.mkdirs();
                MediaScannerConnection
                        .scanFile(getActivity(), new String[]{destDir.getAbsolutePath()}, null, null);
            }

            switch (v.getId()) {
                case R.id.export_pdf_document_rl:
                    send_type = 1;
                    create_document_loading_dialog.show();
                    // CreateImageDocument runs here on the main thread before the PDF thread
                    // starts. It runs only when a chart image has been saved before.
                    if (!deviceTimeBean.broken_line_image.equals("")) {
                        CreateImageDocument();
                    }
                    new Thread(new Runnable() {
                        public void run() {
                            BluetoothHelper.CreatePdfDocument(getActivity(), 1, 3);
                            showMailDialogOnMainThread();
                        }
                    }).start();
                    break;
                case R.id.export_excel_document_rl:
                    send_type = 2;
                    // The CSV path needs no chart image, so only the file writing runs, on the new
                    // thread.
                    create_document_loading_dialog.show();
                    new Thread(new Runnable() {
                        public void run() {
                            CreateExcelDocument();
                            showMailDialogOnMainThread();
                        }
                    }).start();

                    break;
                case R.id.export_pdf_excel_rl:
                    send_type = 3;
                    create_document_loading_dialog.show();
                    if (!deviceTimeBean.broken_line_image.equals("")) {
                        CreateImageDocument();
                    }
                    new Thread(new Runnable() {
                        public void run() {
                            BluetoothHelper.CreatePdfDocument(getActivity(), 1, 3);
                            CreateExcelDocument();
                            showMailDialogOnMainThread();
                        }
                    }).start();

                    break;
                case R.id.export_jpg_rl:
                    send_type = 4;
                    // The PNG export needs rows. With none it shows a toast and neither the
                    // loading nor the mail dialog. Otherwise the image is drawn here on the main
                    // thread, and the mail dialog follows through the same post.
                    lightMeters = new Select().from(LightMeter.class).where(LightMeter_Table.device_address.eq(MainTabActivity.device_address)).queryList();
                    if (lightMeters.size() == 0) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.common_no_data_create_image_string), Toast.LENGTH_SHORT).show();
                    } else {
                        create_document_loading_dialog.show();
                        CreateImageDocument();
                        showMailDialogOnMainThread();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
