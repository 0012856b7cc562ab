/*
 * Shows a Bluetooth noise meter's stored readings as a paged list, records new readings on a
 * timer, and exports them as PDF, CSV or a chart PNG that can be attached to an email. Live
 * readings arrive as EventBus PostDataEvents into noise_text and noise_defaultData. While
 * recording, a TimerTask saves one NoiseMeter row per tick and broadcasts, so the fragment's own
 * receiver prepends that row to a separate live list. The stop dialog, the end-time delay timer,
 * the 40000-row cap and a GATT disconnect each end recording through stopRecordData, whose stop
 * broadcast makes the receiver restore the paged list and buttons. NoiseSetting and the
 * per-address DeviceTimeBean are re-read from the database at most steps and inserted with
 * defaults when missing; report_name is the base name of every exported file under
 * iENV/DMDocument.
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
import cn.com.mitezo.ienv.android.db.NoiseMeter;
import cn.com.mitezo.ienv.android.db.NoiseMeter_Table;
import cn.com.mitezo.ienv.android.db.NoiseSetting;
import cn.com.mitezo.ienv.android.ui.act.MainTabActivity;
import cn.com.mitezo.ienv.android.ui.adapter.NoiseHistoryAdapter;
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

public class NoiseHistoryFragment extends Fragment implements
        OnChartValueSelectedListener {
    @Bind(R.id.device_type_name_tv)
    TextView deviceTypeNameTv;
    @Bind(R.id.device_signal_iv)
    ImageView deviceSignalIv;
    @Bind(R.id.record_data_tip_iv)
    ImageView recordDataTipIv;
    @Bind(R.id.history_data_recyclerview_refresh)
    RecyclerView historyDataRecyclerviewRefresh;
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
    /**
     * create_document_dialog is rebuilt on each send tap. document_location_tip_dialog and the
     * loading dialog are built once in onCreateView and reused after every export.
     */
    private Dialog create_document_dialog, document_location_tip_dialog, create_document_loading_dialog;
    private View view;
    private NoiseHistoryAdapter dataAdapter;
    /**
     * timer runs the repeating sampling task; delay_timer fires once when the configured recording
     * length has elapsed.
     */
    private Timer timer, delay_timer;
    /**
     * Rows currently shown. Each query reassigns it; start clears it and hands it to the live
     * adapter, and the realtime branch of the receiver reads its size.
     */
    private List<NoiseMeter> noiseMeters;
    private TimerTask timerTask, delay_timerTask;
    /**
     * True when no recording is running. Start sets it false and stopRecordData sets it back to
     * true. It gates the send button and the stop command written to the device.
     */
    private boolean start_record_boolean = true;
    /**
     * number is the data_number given to the next saved row; the stop broadcast handler resets it
     * to 1. send_type records the last export: 1 PDF, 2 CSV, 3 both, 4 PNG. The tip dialog's send
     * button reads it to pick attachments, then resets it to 0.
     */
    private int number = 1, send_type = 0;
    /**
     * noise_text is the last reading as shown and may be the marker "OL" or "Un".
     * noise_defaultData is the value the timer saves; it stays null until the first noise event,
     * and the sampling task skips ticks until then.
     */
    private String noise_text = "", noise_defaultData, noiseUnit_text;
    /**
     * The row most recently saved by AddDataToDataBase on the timer thread, which the realtime
     * branch of the receiver prepends on the main thread.
     */
    private NoiseMeter noiseMeter = null;
    private Handler mHandler;
    private SharedPreferences sharedPreferences;
    /**
     * True only while a recording is running. Both stop paths clear it before stopRecordData, so
     * realtime broadcasts still queued add nothing to the live list.
     */
    private boolean noise_record_boolean = false;
    private NoiseSetting noiseSetting;
    private DeviceTimeBean deviceTimeBean;
    /**
     * page_num is the zero-based page in the paged list. page_size matches the limit(1000) used by
     * every list query, so one page is 1000 rows.
     */
    private int page_num = 0, page_size = 1000;

    public static NoiseHistoryFragment newInstance() {
        return new NoiseHistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must be bound before anything below touches them, including InitViews.
        view = inflater.inflate(R.layout.fragment_noise_history, container, false);
        ButterKnife.bind(this, view);
        recordDataTipIv.setVisibility(View.GONE);
        mHandler = new Handler();
        // A single NoiseSetting row holds the settings for every device, while DeviceTimeBean is
        // kept per device address.
        noiseSetting = new Select().from(NoiseSetting.class).querySingle();
        deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
        // Default settings: end_time "23:59:59" gives a recording length of 23*3600+59*60+59 =
        // 86399 s, and the alarm lines sit at 50.0 and 100.0.
        if (noiseSetting == null) {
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
        // Sets up the paged list first, so the receiver and EventBus handlers registered next
        // always find an adapter in place.
        InitViews();
//        设备连接状态
        getActivity().registerReceiver(mNoiseHistoryReceiver, BluetoothHelper.makeGattUpdateIntentFilter());
        EventBus.getDefault().register(this);
        // When the service reference is null, the status text keeps its layout value.
        if (MainTabActivity.mBluetoothLeService != null) {
            final boolean isConnected = MainTabActivity.mBluetoothLeService.getConnectionState();
            if (isConnected) {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_connect_status_string));
            } else {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_disconnect_status_string));
            }
        }
//        创建文档名
        deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
        String log_name_text = deviceTimeBean.report_name;
        // An empty report_name gets a name built from the saved device name plus a 14-digit
        // yyyyMMddHHmmss stamp. The name is written back so exports and later screens use it.
        if (log_name_text.equals("")) {
            Date now = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String time = dateFormat.format(now);
            SharedPreferences deviceName_sharedPreferences = getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE);
            String device_name = deviceName_sharedPreferences.getString("device_name", "");
            String new_log_name = device_name + time;
            try {
                // Names longer than 21 UTF-8 bytes go through getByteStr(name, 0, 21). With the
                // 14-digit stamp, a device name of up to 7 ASCII bytes passes unchanged.
                if (new_log_name.getBytes("utf-8").length > 21) {
                    new_log_name = BluetoothHelper.getByteStr(new_log_name, 0, 21);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            deviceTimeBean.report_name = new_log_name;
            deviceTimeBean.update();
            logNameTv.setText(getResources().getString(R.string.noise_history_report_name_string) + new_log_name);
        } else {
            logNameTv.setText(getResources().getString(R.string.noise_history_report_name_string) + log_name_text);
        }
//        Activity连接设备的情况下才能录制数据
        if (MainTabActivity.mBluetoothLeService == null) {
            startRecordBtn.setEnabled(false);
            startRecordBtn.setBackgroundResource(R.drawable.common_button_unpressed_shape);
            startRecordBtn.setTextColor(Color.parseColor("#999999"));
        }
        stopRecordBtn.setEnabled(false);
        stopRecordBtn.setBackgroundResource(R.drawable.common_button_unpressed_shape);
        stopRecordBtn.setTextColor(Color.parseColor("#999999"));
//        获取设备名称
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE);
        String device_name = sharedPreferences.getString("device_name", "");
        deviceTypeNameTv.setText(device_name);
//        创建邮件发送给邮件提示框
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
                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                ArrayList<Uri> imageUris = new ArrayList<>();
                // report_name is read again at send time because starting a recording renames the
                // report.
                deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
                String log_name_text = deviceTimeBean.report_name;
                // Worked example: after "PDF and CSV" (send_type 3), both <report_name>.pdf and
                // <report_name>.csv are attached. Any other value, such as 0, sends no files.
                if (send_type == 1) {
                    File file_pdf = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "iENV" + File.separator + "DMDocument" + File.separator + log_name_text + ".pdf");
                    imageUris.add(Uri.fromFile(file_pdf));
                } else if (send_type == 2) {
                    File file_csv = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "iENV" + File.separator + "DMDocument" + File.separator + log_name_text + ".csv");
                    imageUris.add(Uri.fromFile(file_csv));
                } else if (send_type == 3) {
                    File file_pdf = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "iENV" + File.separator + "DMDocument" + File.separator + log_name_text + ".pdf");
                    File file_csv = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "iENV" + File.separator + "DMDocument" + File.separator + log_name_text + ".csv");
                    imageUris.add(Uri.fromFile(file_pdf));
                    imageUris.add(Uri.fromFile(file_csv));
                } else if (send_type == 4) {
                    File file_image = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "iENV" + File.separator + "DMDocument" + File.separator + log_name_text + ".png");
                    imageUris.add(Uri.fromFile(file_image));
                }
                // Reset so a later send does not reuse this choice.
                send_type = 0;
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                intent.setType("*/*");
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
//        创建Document loading Dialog
        create_document_loading_dialog = new Dialog(getActivity(), R.style.MyDialog);
        create_document_loading_dialog.setContentView(R.layout.create_document_loading_dialog_layout);
//        图表设置
        mChart = (LineChart) view.findViewById(R.id.chart);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDescription("");
        mChart.setNoDataTextDescription("You need to provide data for the chart.");
        mChart.setTouchEnabled(true);
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);
        mChart.setPinchZoom(true);
        mChart.setBackgroundColor(Color.parseColor("#FFFFFF"));
        return view;
    }

    /**
     * 获取蓝牙列表接收的数据
     */
    public void onEventMainThread(PostDataEvent event) {
        // EventBus delivers this on the main thread; the sampling task reads noise_defaultData
        // from the Timer thread. Events of other message types are ignored.
        if (event.getMsgType().equals("noise")) {
            noise_text = event.getMsg();
            noise_defaultData = event.getmDefaultData();
            noiseUnit_text = event.getUnit();
        }
    }

    /**
     * 配对信号量/已成功连接的设备的信号量
     */
    public void onEventMainThread(RssiEvent event) {
        // Intensity 1 to 4 picks the icon with suffix 4 down to 1; any other value leaves the
        // current icon unchanged.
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
     * 初始化布局
     */
    private void InitViews() {
        // The paged list is shown and the live list used during recording is hidden.
        historyDataRecyclerviewRefresh.setVisibility(View.GONE);
        historyDataRecyclerview.setVisibility(View.VISIBLE);
        String address = MainTabActivity.device_address;
        noiseMeters = new ArrayList<>();
        // The first page holds the newest 1000 rows for this device, ordered by time descending.
        noiseMeters = new Select().from(NoiseMeter.class).where(NoiseMeter_Table.device_address.eq(address)).orderBy(NoiseMeter_Table.time, false).limit(1000).queryList();
        dataAdapter = new NoiseHistoryAdapter(getActivity(), noiseMeters);
        historyDataRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A list keeps its decorations across adapters and pages, so each list gets its divider
        // here, once.
        historyDataRecyclerview.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#9A9A9A")));
        historyDataRecyclerviewRefresh.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#9A9A9A")));
        historyDataRecyclerview.setAdapter(dataAdapter);
        historyDataRecyclerview.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh moves one page toward the newest rows; page 0 only shows a toast.
                if (page_num != 0) {
                    page_num--;
                    String address = MainTabActivity.device_address;
                    // The result is parsed as this device's record count. Because data_number
                    // rises by one per saved row, page p keeps rows with data_number below count -
                    // p*1000 + 1. For example, with 2500 rows page 1 has the bound 1501, so it
                    // shows rows 1500 down to 501.
                    String record_count = BluetoothHelper.getSQL(NoiseMeter.class, 5, address);
                    noiseMeters = new Select().from(NoiseMeter.class).where(NoiseMeter_Table.device_address.eq(address),
                            NoiseMeter_Table.data_number.lessThan(Integer.valueOf(record_count) - (page_num * page_size) + 1))
                            .orderBy(NoiseMeter_Table.time, false).limit(1000).queryList();
                    dataAdapter = new NoiseHistoryAdapter(getActivity(), noiseMeters);
                    historyDataRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
                    historyDataRecyclerview.setAdapter(dataAdapter);
                    dataAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.common_history_front_string), Toast.LENGTH_SHORT).show();
                }
                // The header is reset after 1 s in both branches, so the spinner always ends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
// 加载完数据设置为不刷新状态，将下拉箭头重置
                        historyDataRecyclerview.setReFreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                double page_total;
                String address = MainTabActivity.device_address;
                String record_count = BluetoothHelper.getSQL(NoiseMeter.class, 5, address);
                // page_total is the ceiling of count/1000. For example, 2500 rows give
                // (2500-500)/1000+1 = 3 pages and 3000 rows give 3. With 0 rows page_total is 0,
                // the test below fails, and the user sees the last-page toast.
                if (Integer.valueOf(record_count) % page_size != 0) {
                    page_total = (Integer.valueOf(record_count) - (Integer.valueOf(record_count) % page_size)) / page_size + 1;
                } else {
                    page_total = Integer.valueOf(record_count) / page_size;
                }
                // The last valid page index is page_total - 1, so with 3 pages load-more stops
                // after page_num reaches 2.
                if (page_num < page_total - 1) {
                    page_num++;
                    noiseMeters = new Select().from(NoiseMeter.class).where(NoiseMeter_Table.device_address.eq(address),
                            NoiseMeter_Table.data_number.lessThan(Integer.valueOf(record_count) - (page_num * page_size) + 1))
                            .orderBy(NoiseMeter_Table.time, false).limit(1000).queryList();
                    dataAdapter = new NoiseHistoryAdapter(getActivity(), noiseMeters);
                    historyDataRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
                    historyDataRecyclerview.setAdapter(dataAdapter);
                    dataAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.common_history_last_string), Toast.LENGTH_SHORT).show();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
// 加载完数据设置为不刷新状态，将下拉箭头重置
                        historyDataRecyclerview.setloadMoreComplete();
                    }
                }, 1000);
            }
        });
        // Starting a recording moves the fast scroller to the live list, and the stop handler
        // moves it back here.
        fastScroller.attachRecyclerView(historyDataRecyclerview);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The requested orientation is reset to the sensor on every show and on every hide.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        // On hide, the last reading is handed to MainTabActivity.noise. "OL" maps to 130.1 and
        // "Un" to 29.9, the same values AddDataToDataBase stores. Any other text goes through
        // Float.valueOf, which throws on non-numeric input.
        if (hidden && !noise_text.equals("")) {
            if (noise_text.equals("OL")) {
                MainTabActivity.noise.setNoise_float(130.1f);
            } else if (noise_text.equals("Un")) {
                MainTabActivity.noise.setNoise_float(29.9f);
            } else {
                float noise_float = Float.valueOf(noise_text);
                MainTabActivity.noise.setNoise_float(noise_float);
            }
            MainTabActivity.noise.setNoise_unit(noiseUnit_text);
        }
    }

    @Override
    public void onDestroy() {
        // Both timers are cancelled first, so no TimerTask can post to mHandler after the view is
        // gone. Removing the handler callbacks then drops any stop or dialog runnables already
        // queued.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (delay_timer != null) {
            delay_timer.cancel();
            delay_timer = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // After this call the @Bind view fields are null, so a receiver or EventBus callback
        // arriving before the unregistering below would find no views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (mNoiseHistoryReceiver != null) {
            getActivity().unregisterReceiver(mNoiseHistoryReceiver);
        }
    }

    @OnClick({R.id.start_record_btn, R.id.stop_record_btn, R.id.send_btn})
    public void onClick(View view) {
        // Start and stop each build a confirmation dialog on every tap. The recording work runs
        // only from a dialog's OK button.
        switch (view.getId()) {
//            开始录制数据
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
                        // The service reference is read without a null check. The start button is
                        // disabled at creation only when the service is null, but the stop handler
                        // enables it again unconditionally.
                        final boolean isConnected = MainTabActivity.mBluetoothLeService.getConnectionState();
                        if (isConnected) {
                            dialog.cancel();
                            // Settings are re-read so this recording uses the current end_time and
                            // frequency.
                            noiseSetting = new Select().from(NoiseSetting.class).querySingle();
                            if (noiseSetting == null) {
                                noiseSetting = new NoiseSetting();
                                noiseSetting.frequency = "";
                                noiseSetting.record_frequency = "125ms";
                                noiseSetting.end_time = "23:59:59";
                                noiseSetting.noise_highalarm_number = "100.0";
                                noiseSetting.noise_lowalarm_number = "50.0";
                                noiseSetting.insert();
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
//                             根据隔多长时间后结束设置，设置时间
                            String end_time = noiseSetting.end_time;
                            int hour = Integer.valueOf(end_time.substring(0, 2)) * 60 * 60;
                            int minute = Integer.valueOf(end_time.substring(3, 5)) * 60;
                            int seconds = Integer.valueOf(end_time.substring(6));
                            int total_millis = (hour + minute + seconds) * 1000;
                            if (total_millis > 0) {
                                noise_record_boolean = true;
                                startRecordBtn.setEnabled(false);
                                startRecordBtn.setBackgroundResource(R.drawable.common_button_unpressed_shape);
                                startRecordBtn.setTextColor(Color.parseColor("#999999"));
                                stopRecordBtn.setEnabled(true);
                                stopRecordBtn.setBackgroundResource(R.drawable.common_button_pressed_shape);
                                stopRecordBtn.setTextColor(Color.parseColor("#FFFFFF"));
//                                先删除数据库中的所有与设备相关的数据
                                BluetoothHelper.deleteAllDataByAddress(NoiseMeter.class, MainTabActivity.device_address);
//                                删除上次生成的pdf和csv文档，如果有的话
                                deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
                                String pdf_csv_name = deviceTimeBean.report_name;
                                if (!pdf_csv_name.equals("")) {
                                    File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "iENV" + File.separator + "DMDocument" + File.separator + pdf_csv_name + ".pdf");
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }
                                if (!pdf_csv_name.equals("")) {
                                    File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "iENV" + File.separator + "DMDocument" + File.separator + pdf_csv_name + ".csv");
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }
//                                用设备名和当前时间生成新的文档名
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
//                                更改文档名
                                logNameTv.setText(getResources().getString(R.string.noise_history_report_name_string) + new_log_name);
                                deviceTimeBean.report_name = new_log_name;
                                deviceTimeBean.update();
//                                通知Fragment显示的文件名
                                Intent modify_document_name_intent = new Intent("com.ulithread.document.name.modify.noise");
                                getActivity().sendBroadcast(modify_document_name_intent);
//                                定义一个定时器，设置隔多长时间后结束录制数据
                                delay_timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
//                                        先标记为false
                                        noise_record_boolean = false;
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
//                                                数据采集完毕，通知UI更新数据
                                                stopRecordData();
                                                Toast.makeText(getActivity(), getResources().getString(R.string.common_history_setting_time_up_string), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                };
                                delay_timer = new Timer();
                                delay_timer.schedule(delay_timerTask, total_millis);
                                // The sampling period is taken from frequency, not
                                // record_frequency, and converted by getRecordDataFrequency into
                                // the millisecond period passed to timer.schedule below.
                                String record_frequency_text = noiseSetting.frequency;
                                int record_frequency_time = BluetoothHelper.getRecordDataFrequency(record_frequency_text);
                                deviceTimeBean.start_time = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.ENGLISH).format(new Date());
                                deviceTimeBean.update();
                                // Command 12 starts recording on the device; stopRecordData writes
                                // 13 only while start_record_boolean is false.
                                MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(12);
                                MyApplication.light_switch = true;
                                sendBtn.setBackgroundResource(R.drawable.common_button_unpressed_shape);
                                sendBtn.setTextColor(Color.parseColor("#999999"));
                                // From here until stopRecordData, the send button shows a toast
                                // instead of the export menu.
                                start_record_boolean = false;
                                // The live list starts empty and gets rows one at a time from
                                // realtime broadcasts, while the paged list is hidden.
                                historyDataRecyclerviewRefresh.setVisibility(View.VISIBLE);
                                historyDataRecyclerview.setVisibility(View.GONE);
                                noiseMeters.clear();
                                dataAdapter = new NoiseHistoryAdapter(getActivity(), noiseMeters);
                                historyDataRecyclerviewRefresh.setLayoutManager(new LinearLayoutManager(getActivity()));
                                historyDataRecyclerviewRefresh.setAdapter(dataAdapter);
                                dataAdapter.notifyDataSetChanged();
                                fastScroller.attachRecyclerView(historyDataRecyclerviewRefresh);
//                                每隔一定的时间就采集通知栏数据到数据库中
                                timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (noise_defaultData == null) {
                                            return;
                                        }
                                        AddDataToDataBase();
                                        Intent intent = new Intent("com.ulithread.timer.data.adapter.notify.realtime.noise");
                                        getActivity().sendBroadcast(intent);
//                                        当记录点到达最大值时，直接停止记录
                                        String record_count = BluetoothHelper.getSQL(NoiseMeter.class, 5, MainTabActivity.device_address);
                                        // At 40000 stored rows, cancel() stops this task only. The
                                        // Timer itself is cancelled when the stop broadcast from
                                        // stopRecordData reaches the receiver.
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
//            停止录制数据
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
//                        先标记为false
                        noise_record_boolean = false;
                        stop_dialog.cancel();
//                        数据采集完毕，通知UI更新数据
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
//            对数据进行分享
            case R.id.send_btn:
                // Exporting is offered only when no recording is running, so the documents never
                // include a recording that is still in progress.
                if (start_record_boolean) {
                    create_document_dialog = new Dialog(getActivity(), R.style.MyDialog);
                    create_document_dialog.setContentView(R.layout.create_document_dialog_layout);
                    ButtonListener listener = new ButtonListener();
                    RelativeLayout export_pdf_document_rl = (RelativeLayout) create_document_dialog.findViewById(R.id.export_pdf_document_rl);
                    export_pdf_document_rl.setOnClickListener(listener);
                    RelativeLayout export_excel_document_rl = (RelativeLayout) create_document_dialog.findViewById(R.id.export_excel_document_rl);
                    export_excel_document_rl.setOnClickListener(listener);
                    RelativeLayout export_pdf_excel_rl = (RelativeLayout) create_document_dialog.findViewById(R.id.export_pdf_excel_rl);
                    export_pdf_excel_rl.setOnClickListener(listener);
                    RelativeLayout export_jpg_rl = (RelativeLayout) create_document_dialog.findViewById(R.id.export_jpg_rl);
                    export_jpg_rl.setOnClickListener(listener);
                    RelativeLayout cancel_rl = (RelativeLayout) create_document_dialog.findViewById(R.id.cancel_rl);
                    cancel_rl.setOnClickListener(listener);
                    // Gravity.BOTTOM anchors the export menu to the bottom of the screen.
                    create_document_dialog.getWindow().setGravity(Gravity.BOTTOM);
                    create_document_dialog.show();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.common_history_disexport_document_string), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Each export option sets send_type and shows the loading dialog. The chart image is drawn on
     * the main thread and the files are built on a worker thread; the tip dialog replaces the
     * loading dialog once they are written.
     */
    private class ButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            create_document_dialog.cancel();
            // The export folder is created on first use and passed to the media scanner.
            File destDir = new File(Environment.getExternalStorageDirectory() + File.separator + "iENV" + File.separator + "DMDocument");
            if (!destDir.exists()) {
                destDir.mkdirs();
                MediaScannerConnection.scanFile(getActivity(), new String[]{destDir.getAbsolutePath()}, null, null);
            }
            switch (v.getId()) {
                case R.id.export_pdf_document_rl:
                    send_type = 1;
                    create_document_loading_dialog.show();
//                    创建pdf文档，先跟新画图，然后再创建
                    // The chart image is redrawn before the PDF only when one was made before.
                    if (!deviceTimeBean.broken_line_image.equals("")) {
                        CreateImageDocument();
                    }
                    // The PDF is built on a worker thread. The dialogs are changed only through
                    // mHandler, which runs them on the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            BluetoothHelper.CreatePdfDocument(getActivity(), 1, 2);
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
                // CSV export does not redraw the chart; it reads the rows fresh inside
                // CreateExcelDocument.
                case R.id.export_excel_document_rl:
                    send_type = 2;
                    create_document_loading_dialog.show();
//                    创建CSV表格文档
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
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
                    send_type = 3;
                    create_document_loading_dialog.show();
//                    创建pdf和表格文档
                    if (!deviceTimeBean.broken_line_image.equals("")) {
                        CreateImageDocument();
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            BluetoothHelper.CreatePdfDocument(getActivity(), 1, 2);
                            // PDF and then CSV are built one after the other on the same worker
                            // thread, so the tip dialog appears only after both are done.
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
                    send_type = 4;
                    // With no rows the export stops at a toast. send_type is left at 4, but no
                    // dialog opens.
                    noiseMeters = new Select().from(NoiseMeter.class).where(NoiseMeter_Table.device_address.eq(MainTabActivity.device_address)).queryList();
                    if (noiseMeters.size() == 0) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.common_no_data_create_image_string), Toast.LENGTH_SHORT).show();
                    } else {
                        create_document_loading_dialog.show();
//                    创建折线图
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                CreateImageDocument();
                                create_document_loading_dialog.cancel();
                                document_location_tip_dialog.show();
                            }
                        });
                    }
                    break;
            }
        }
    }

    /**
     * 获取噪音测试数据，并写到到数据库中
     */
    private void AddDataToDataBase() {
        // Runs on the sampling Timer thread. The counter gives rows 1, 2, 3 and so on within a
        // recording.
        noiseMeter = new NoiseMeter();
        noiseMeter.data_number = number;
        number++;
        noiseMeter.device_address = MainTabActivity.device_address;
        // Over-range and under-range markers are stored as 130.1 and 29.9. The field itself is
        // overwritten, so the substitute value is also used on later ticks until a new event
        // arrives. Text with an "L" and a "-" falls through to Float.valueOf.
        if (noise_defaultData.contains("L")&& !noise_defaultData.contains("-")) {
            noise_defaultData = "130.1";
        } else if (noise_defaultData.contains("U")) {
            noise_defaultData = "29.9";
        }
        noiseMeter.noise = Float.valueOf(noise_defaultData);
        // The unit is always stored as dBA, whatever unit the last event carried.
        noiseMeter.noise_unit = "dBA";
        Date now = new Date();
        // The zero-padded format sorts as text in time order, which the orderBy(time) queries
        // depend on. Characters 11 to 19 are HH:mm:ss, which the chart uses as x-axis labels.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS", Locale.ENGLISH);
        String time = dateFormat.format(now);
        noiseMeter.time = time;
        // After the save, noiseMeter holds the row that the realtime broadcast sent just after it
        // will prepend.
        noiseMeter.save();
    }

    /**
     * 停止数据录制
     */
    private void stopRecordData() {
        // The end time is stored for the PDF, matching start_time, which is set when recording
        // starts.
        deviceTimeBean.pdf_end_time = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.ENGLISH).format(new Date());
        deviceTimeBean.update();
//        创建过程中更新画图
        CreateImageDocument();
        MyApplication.light_switch = false;
        // Command 13 is written only if a recording was running, which also keeps a second call
        // from sending it twice.
        if (!start_record_boolean) {
            MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(13);
        }
        start_record_boolean = true;
        // Sent once start_record_boolean is true again, so the receiver can tell this stop from
        // the back key's, which arrives while it is still false.
//        数据采集完毕，通知UI更新数据
        Intent intent1 = new Intent("com.ulithread.timer.data.stop.noise");
        // The receiver answers this action by swapping back to the paged list, re-enabling the
        // buttons and cancelling the sampling timer.
        getActivity().sendBroadcast(intent1);
//        取消定时结束任务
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
     * 创建表格文档
     */
    private void CreateExcelDocument() {
        // Unlike the list pages, the CSV takes every row for the device in ascending time order.
        // It runs on a worker thread, so the noiseMeters field is replaced off the main thread.
        noiseMeters = new Select().from(NoiseMeter.class)
                .where(NoiseMeter_Table.device_address.eq(MainTabActivity.device_address))
                .orderBy(NoiseMeter_Table.time, true)
                .queryList();
        deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
        String log_name_text = deviceTimeBean.report_name;
        BluetoothHelper.ExportToNoiseCSV(getActivity(), noiseMeters, File.separator + "iENV" + File.separator + "DMDocument" + File.separator + log_name_text + ".csv");
    }

    /**
     * mChart is found in onCreateView. The axes, limit lines and set1 are reset or rebuilt on
     * every CreateImageDocument call.
     */
    private LineChart mChart;
    private YAxis leftAxis, rightAxis;
    private LimitLine ll1, ll2;
    LineDataSet set1;

    /**
     * 创建折线图
     */
    private void CreateImageDocument() {
        // The settings and bean are re-read with defaults, as in onCreateView, because this method
        // also runs from exports and from stop.
        noiseSetting = new Select().from(NoiseSetting.class).querySingle();
        deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
        if (noiseSetting == null) {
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
        // The previous PNG is deleted before drawing. When the save below fails, broken_line_image
        // keeps its old value.
        String old_image = deviceTimeBean.broken_line_image;
        if (!old_image.equals("")) {
            File file = new File(old_image);
            if (file.exists()) {
                file.delete();
            }
        }
        String noise_lowalarm_number = noiseSetting.noise_lowalarm_number;
        String noise_highalarm_number = noiseSetting.noise_highalarm_number;
        // Two dashed lines mark the low and high alarm levels, for example at 50.0 and 100.0 with
        // the default settings.
        ll1 = new LimitLine(Float.valueOf(noise_lowalarm_number), "");
        ll2 = new LimitLine(Float.valueOf(noise_highalarm_number), "");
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
        YAxisValueFormatter custom_wind_speed = new MyYAxisValueWindSpeedFormatter("dBA");
        leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#f8ab2c"));
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);//设置间距
        leftAxis.setAxisLineWidth(2f);
        leftAxis.setAxisLineColor(Color.parseColor("#f8ab2c"));
        // The limit lines are cleared before being added, so repeated calls do not stack duplicate
        // lines on the axis.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(ll1);
        leftAxis.addLimitLine(ll2);
        leftAxis.setValueFormatter(custom_wind_speed);
        leftAxis.setSpaceTop(15f);
        rightAxis = mChart.getAxisRight();
        rightAxis.setTextColor(Color.parseColor("#FFFFFF"));
        rightAxis.setDrawGridLines(false);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setAxisLineWidth(2f);
        rightAxis.setAxisLineColor(Color.parseColor("#FFFFFF"));
        rightAxis.removeAllLimitLines();
        rightAxis.setValueFormatter(custom_wind_speed);
        rightAxis.setSpaceTop(15f);
        // Results 6 and 7 are parsed as the maximum and minimum noise values for the device.
        String noise_max = BluetoothHelper.getSQL(NoiseMeter.class, 6, MainTabActivity.device_address);
        String noise_min = BluetoothHelper.getSQL(NoiseMeter.class, 7, MainTabActivity.device_address);
        // Each value is truncated to one decimal, and the axis gets 1 unit of margin. For example,
        // a maximum of 87.46 becomes floor(874.6)/10 = 87.4, so the top is 88.4. A minimum of
        // 45.27 becomes 45.2, so the bottom is 44.2; a minimum of 1 or less puts the bottom at 0.
        float noise_max_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(noise_max) * 10) / 10));
        float noise_min_float = Float.valueOf(String.valueOf(Math.floor(Float.valueOf(noise_min) * 10) / 10));
        leftAxis.setAxisMaxValue(noise_max_float + 1);
        if (noise_min_float > 1) {
            leftAxis.setAxisMinValue(noise_min_float - 1);
        } else {
            leftAxis.setAxisMinValue(0f);
        }
        // This query has no orderBy, so points are placed in the order the database returns them.
        noiseMeters = new Select().from(NoiseMeter.class).where(NoiseMeter_Table.device_address.eq(MainTabActivity.device_address)).queryList();
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < noiseMeters.size(); i++) {
            xVals.add(noiseMeters.get(i).time.substring(11, 19));
        }
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        for (int i = 0; i < noiseMeters.size(); i++) {
            float noise_float = noiseMeters.get(i).noise;
            // Each point's x value is its list index, matching the xVals label at the same
            // position.
            yVals1.add(new Entry(noise_float, i));
        }
        set1 = new LineDataSet(yVals1, "风速");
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
        // create a data object with the datasets
        LineData data = null;
        // set1 is created fresh on every call, so this toggle always gives the same mode rather
        // than alternating between calls.
        set1.setMode(set1.getMode() == LineDataSet.Mode.STEPPED ? LineDataSet.Mode.LINEAR : LineDataSet.Mode.STEPPED);
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1); // add the datasets
        data = new LineData(xVals, dataSets);
        data.setDrawValues(false);
        mChart.setData(data);
        deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
        String log_name_text = deviceTimeBean.report_name;
        File destDir = new File(Environment.getExternalStorageDirectory() + File.separator + "iENV" + File.separator + "DMDocument");
        if (!destDir.exists()) {
            destDir.mkdirs();
            MediaScannerConnection.scanFile(getActivity(), new String[]{destDir.getAbsolutePath()}, null, null);
        }
        // saveToPath writes <report_name>.png into iENV/DMDocument on external storage. The stored
        // path is built from the same parts, so the tip dialog's PNG attachment points at that
        // file.
        if (mChart.saveToPath(log_name_text, File.separator + "iENV" + File.separator + "DMDocument")) {
            deviceTimeBean.broken_line_image = Environment.getExternalStorageDirectory().getPath() + File.separator + "iENV" + File.separator + "DMDocument" + File.separator + log_name_text + ".png";
            deviceTimeBean.update();
            // The scan broadcast lets gallery and file apps see the new PNG.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "iENV" + File.separator + "DMDocument" + File.separator + log_name_text + ".png");
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            getActivity().sendBroadcast(intent);
        }
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        // Tapping a point centers the chart on it in a 500 ms animation along the axis that its
        // data set uses.
        Log.i("Entry selected", e.toString());
        mChart.centerViewToAnimated(e.getXIndex(), e.getVal(), mChart.getData().getDataSetByIndex(dataSetIndex).getAxisDependency(), 500);
    }

    /**
     * 蓝牙连接状态改变的广播接收器
     */
    private final BroadcastReceiver mNoiseHistoryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver runs on the main thread and branches on the action string, covering
            // both GATT state changes and this fragment's own broadcasts.
            final String action = intent.getAction();
//            显示蓝牙连接状态
            if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_connect_status_string));
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                // On disconnect the signal icon drops to its lowest image. Recording stops only if
                // both sampling fields are still set.
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_disconnect_status_string));
                deviceSignalIv.setBackgroundResource(R.mipmap.wifi_signal_top_1);
                if (timer != null && timerTask != null) {
                    stopRecordData();
                }
            } else if (action.equals("com.ulithread.timer.data.adapter.notify.unit.noise")) {
                // After a unit change, the newest 1000 rows are reloaded into the paged list;
                // page_num is left as it was.
                noiseMeters = new Select().from(NoiseMeter.class)
                        .where(NoiseMeter_Table.device_address.eq(MainTabActivity.device_address))
                        .orderBy(NoiseMeter_Table.time, false)
                        .limit(1000)
                        .queryList();
                dataAdapter = new NoiseHistoryAdapter(getActivity(), noiseMeters);
                historyDataRecyclerview.setAdapter(dataAdapter);
                dataAdapter.notifyDataSetChanged();
            } else if (action.equals("com.ulithread.timer.data.stop.noise")) {
                // Restores the idle screen: the paged list is reloaded at page 0, start and send
                // are enabled, and stop is disabled.
                historyDataRecyclerviewRefresh.setVisibility(View.GONE);
                historyDataRecyclerview.setVisibility(View.VISIBLE);
                page_num = 0;
                // clear() also empties the list held by the live adapter before noiseMeters points
                // at the new page.
                noiseMeters.clear();
                noiseMeters = new Select().from(NoiseMeter.class)
                        .where(NoiseMeter_Table.device_address.eq(MainTabActivity.device_address))
                        .orderBy(NoiseMeter_Table.time, false)
                        .limit(1000)
                        .queryList();
                dataAdapter = new NoiseHistoryAdapter(getActivity(), noiseMeters);
                historyDataRecyclerview.setAdapter(dataAdapter);
                dataAdapter.notifyDataSetChanged();
                fastScroller.attachRecyclerView(historyDataRecyclerview);
                sendBtn.setBackgroundResource(R.drawable.common_button_pressed_shape);
                sendBtn.setTextColor(Color.parseColor("#FFFFFF"));
                startRecordBtn.setEnabled(true);
                startRecordBtn.setBackgroundResource(R.drawable.common_button_pressed_shape);
                startRecordBtn.setTextColor(Color.parseColor("#FFFFFF"));
                stopRecordBtn.setEnabled(false);
                stopRecordBtn.setBackgroundResource(R.drawable.common_button_unpressed_shape);
                stopRecordBtn.setTextColor(Color.parseColor("#999999"));
                // Cancelling both the Timer and the task ensures that no further sampling tick
                // saves a row.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                // Both fields are null by this point, so the row counter restarts at 1 for the
                // next recording.
                if (timerTask == null && timer == null) {
                    number = 1;
                }
                // Sent by the back key's stop dialog, not by stopRecordData: finish the stop as the
                // stop button does (command 13, end time, chart image, end timer).
                if (!start_record_boolean) {
                    noise_record_boolean = false;
                    stopRecordData();
                }
            } else if (action.equals("com.ulithread.document.name.modify.noise")) {
                deviceTimeBean = new Select().from(DeviceTimeBean.class).where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
                String log_name_text = deviceTimeBean.report_name;
                logNameTv.setText(getResources().getString(R.string.noise_history_report_name_string) + log_name_text);
            } else if (action.equals("com.ulithread.timer.data.adapter.notify.realtime.noise")) {
                // While recording, the live list grows to 1000 rows. At exactly 1000 the oldest
                // row is removed before the new one is prepended; above 1000 nothing is added. The
                // size test reads noiseMeters, which is the list handed to this adapter when
                // recording started.
                if (noise_record_boolean) {
                    if (noiseMeters.size() < 1000) {
                        dataAdapter.addNoiseItem(0, noiseMeter);
                        historyDataRecyclerviewRefresh.setAdapter(dataAdapter);
                    } else if (noiseMeters.size() <= 1000) {
                        dataAdapter.removeNoiseItem(noiseMeters.size() - 1);
                        dataAdapter.addNoiseItem(0, noiseMeter);
                        historyDataRecyclerviewRefresh.setAdapter(dataAdapter);
                    }
                }
            }
        }
    };

    @Override
    public void onNothingSelected() {
        // The chart selection callback is only logged when nothing is selected.
        Log.i("Nothing selected", "Nothing selected.");
    }
}
