/*
 * Hosts the bottom-tab screen that picks a Bluetooth sensor (wind speed and temperature, noise,
 * light or humidity), connects to it through BluetoothLeService and swaps the matching real-time,
 * history, setting and landscape fragments into one container. The scan fragment calls back
 * through the three listener interfaces, which set device_number and the static flag, then
 * setMenuSelection hides every fragment and shows or rebuilds the chosen one. Incoming data
 * arrives as PostDataEvent on EventBus and fills static unit and value strings that the tab gate
 * in bootomLayoutSwitch checks. Connection progress is tracked by a dialog, a 10 s Timer and a
 * GATT broadcast receiver, which report failure through mHandler.
 */
package cn.com.mitezo.ienv.android.ui.act;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.app.MyApplication;
import cn.com.mitezo.ienv.android.db.DeviceNote;
import cn.com.mitezo.ienv.android.domain.service.BluetoothLeService;
import cn.com.mitezo.ienv.android.ui.frament.HistoricalDataFrament;
import cn.com.mitezo.ienv.android.ui.frament.HistoricalDataFramentLand;
import cn.com.mitezo.ienv.android.ui.frament.HumidityHistoryFrament;
import cn.com.mitezo.ienv.android.ui.frament.HumidityHistoryLandFrament;
import cn.com.mitezo.ienv.android.ui.frament.HumidityMeterFragment;
import cn.com.mitezo.ienv.android.ui.frament.HumidityRealTimeLandFrament;
import cn.com.mitezo.ienv.android.ui.frament.HumiditySettingFrament;
import cn.com.mitezo.ienv.android.ui.frament.LightHistoryFragment;
import cn.com.mitezo.ienv.android.ui.frament.LightHistoryLandFragment;
import cn.com.mitezo.ienv.android.ui.frament.LightMeterFragment;
import cn.com.mitezo.ienv.android.ui.frament.LightRealTimeLandFragment;
import cn.com.mitezo.ienv.android.ui.frament.LightSettingFragment;
import cn.com.mitezo.ienv.android.ui.frament.NoiseHistoryFragment;
import cn.com.mitezo.ienv.android.ui.frament.NoiseHistoryLandFragment;
import cn.com.mitezo.ienv.android.ui.frament.NoiseMeterFragment;
import cn.com.mitezo.ienv.android.ui.frament.NoiseRealTimeLandFragment;
import cn.com.mitezo.ienv.android.ui.frament.NoiseSettingFragment;
import cn.com.mitezo.ienv.android.ui.frament.RealTimeDataFrament;
import cn.com.mitezo.ienv.android.ui.frament.RealTimeDataFramentLand;
import cn.com.mitezo.ienv.android.ui.frament.ScanDeviceFragment;
import cn.com.mitezo.ienv.android.ui.frament.SettingFrament;
import cn.com.mitezo.ienv.android.utils.BluetoothHelper;
import cn.com.mitezo.ienv.android.utils.Humidity;
import cn.com.mitezo.ienv.android.utils.Light;
import cn.com.mitezo.ienv.android.utils.Noise;
import cn.com.mitezo.ienv.android.utils.PostDataEvent;
import cn.com.mitezo.ienv.android.utils.WindSpeedAndtemperature;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainTabActivity extends FragmentActivity implements
		ScanDeviceFragment.ConnectListOnItemClickListener,
		ScanDeviceFragment.DeviceListOnItemClickListener,
		ScanDeviceFragment.SaveListOnItemClickListener {

	private static final String TAG = "MainTabActivity";
	@Bind(R.id.real_time_rl)
	RelativeLayout realTimeRl;
	@Bind(R.id.history_time_rl)
	RelativeLayout historyTimeRl;
	@Bind(R.id.setting_rl)
	RelativeLayout settingRl;
	@Bind(R.id.real_time_iv)
	ImageView realTimeIv;
	@Bind(R.id.real_time_tv)
	TextView realTimeTv;
	@Bind(R.id.history_time_iv)
	ImageView historyTimeIv;
	@Bind(R.id.history_time_tv)
	TextView historyTimeTv;
	@Bind(R.id.settting_iv)
	ImageView setttingIv;
	@Bind(R.id.setting_tv)
	TextView settingTv;
	@Bind(R.id.bottom_tab_ll)
	LinearLayout bottomTabLl;
	@Bind(R.id.device_list_iv)
	ImageView deviceListIv;
	@Bind(R.id.device_list_tv)
	TextView deviceListTv;
	@Bind(R.id.device_list_rl)
	RelativeLayout deviceListRl;
	private Typeface font_bold, font_default;
	private FragmentTransaction fragmentTransaction;
	private RealTimeDataFrament realTimeDataFrament;
	private SettingFrament settingFrament;
	private HistoricalDataFrament historicalDataFrament;
	private RealTimeDataFramentLand realTimeDataFramentLand;
	private ScanDeviceFragment scanDeviceFragment;
	private HistoricalDataFramentLand historicalDataFramentLand;
	private NoiseMeterFragment noiseMeterFragment;
	private NoiseRealTimeLandFragment noiseRealTimeLandFragment;
	private NoiseHistoryFragment noiseHistoryFragment;
	private NoiseHistoryLandFragment noiseHistoryLandFragment;
	private NoiseSettingFragment noiseSettingFragment;
	private LightMeterFragment lightMeterFragment;
	private LightRealTimeLandFragment lightRealTimeLandFragment;
	private LightHistoryFragment lightHistoryFragment;
	private LightHistoryLandFragment lightHistoryLandFragment;
	private LightSettingFragment lightSettingFragment;
	private HumidityMeterFragment humidityMeterFragment;
	private HumidityRealTimeLandFrament humidityRealTimeLandFrament;
	private HumidityHistoryFrament humidityHistoryFrament;
	private HumidityHistoryLandFrament humidityHistoryLandFrament;
	private HumiditySettingFrament humiditySettingFrament;

	/**
	 * Encodes sensor type and current tab: 1, 2 and 3 are real time, history and setting for wind
	 * speed, 4 to 6 the same for noise, 7 to 9 for light, 10 to 12 for humidity, and 0 is the
	 * device list. onConfigurationChanged reads it to pick the landscape or portrait fragment, so
	 * every place that switches fragments has to update it too.
	 */
	public static int flag;
	/**
	 * Sensor type chosen from the scan lists: 1 wind speed, 2 noise, 3 light, 4 humidity. It stays
	 * 0 until a device is picked, and with 0 the tab switches leave flag and fragment unchanged.
	 */
	private int device_number = 0;
	/**
	 * Latest units and readings from PostDataEvent. An empty string means no data yet for that
	 * sensor, and bootomLayoutSwitch refuses tab changes while the current sensor's strings are
	 * empty; the disconnect path in onBackPressed resets them to empty.
	 */
	public static String temperature_unit = "";
	public static String windSpeed_unit = "";
	public static String noise_data = "";
	public static String noise_unit = "";
	public static String light_data = "";
	public static String light_unit = "";
	public static String humidity_unit = "";
	public static boolean update_image = false;
	// 传感器类型(风速)
	public static WindSpeedAndtemperature windSpeedAndtemperature;
	// 噪音类型
	public static Noise noise;
	// 照度
	public static Light light;
	// 湿度
	public static Humidity humidity;
	// 连接类型
	public static List<DeviceNote> connect_list;
	/**
	 * Address of the selected device. Empty means none chosen yet, which bootomLayoutSwitch
	 * reports with a toast; onServiceConnected connects to whatever this holds when the binding
	 * completes.
	 */
	public static String device_address = "";
	public static boolean boolean_orientation = true;
	private Intent intent;
	// 连接中对话框
	private Dialog connect_dialog;

	public static DeviceNote connect_deviceNote;
	// 蓝牙服务交互
	public static BluetoothLeService mBluetoothLeService;
	/**
	 * Created in onCreate and used both to bind the service in DeviceListOnItemClick and to unbind
	 * it in onDestroy, so the same instance must reach both calls.
	 */
	public static ServiceConnection mServiceConnection = null;
	// 设备名称
	public static String device_name;
	/**
	 * Inflates the layout and binds the view fields first, because the tab styling at the end of
	 * this method uses them. Then it registers the GATT receiver and the EventBus subscriber that
	 * onDestroy later removes.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//防止锁屏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 		
		setContentView(R.layout.main_tab_layout);
		ButterKnife.bind(this);
		registerReceiver(mDelaydateReceiver,
				BluetoothHelper.makeGattUpdateIntentFilter());
		// 注册
		EventBus.getDefault().register(this);
		// 把EventBus看成一个消息中心, 在有消息产生时调用. getDefault() 这个方法是获得事件总线对象,而
		// register()和unregister()分别是注册订阅和取消订阅
		// 创建bluetoothLE 交互服务
		mServiceConnection = new ServiceConnection() {

			// Runs on the main thread once bindService succeeds. It stores the service and at once
			// connects to device_address, so the address must be set before binding, as
			// DeviceListOnItemClick does.
			@Override
			public void onServiceConnected(ComponentName componentName,
					IBinder service) {
				mBluetoothLeService = ((BluetoothLeService.LocalBinder) service)
						.getService();
				if (!mBluetoothLeService.initialize()) {
					Log.e(TAG, "Unable to initialize Bluetooth");
					finish();
				}
				// 与蓝牙设备建立连接
				mBluetoothLeService.connect(device_address);
			}

			// Clearing the shared reference makes the back-key and tab logic treat the device as
			// not connected.
			@Override
			public void onServiceDisconnected(ComponentName componentName) {
				mBluetoothLeService = null;
			}
		};
		// The bold face marks the active tab label and the normal face marks the rest; every tab
		// switch reuses both.
		font_bold = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
		font_default = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
		// Start on the device list (fragment 5) with the search tab highlighted. Flag 0 matches
		// what the device-list tab stores; rotation has no landscape screen for it.
		setMenuSelection(5);
		flag = 0;
		realTimeIv.setBackgroundResource(R.mipmap.tab_realtime_data_unpressed);
		historyTimeIv.setBackgroundResource(R.mipmap.tab_history_data_unpressed);
		setttingIv.setBackgroundResource(R.mipmap.tab_setting_unpressed);
		deviceListIv.setBackgroundResource(R.mipmap.tab_search_pressed);
		realTimeTv.setTextColor(Color.parseColor("#666666"));
		historyTimeTv.setTextColor(Color.parseColor("#666666"));
		settingTv.setTextColor(Color.parseColor("#666666"));
		deviceListTv.setTextColor(Color.parseColor("#EB2121"));
		realTimeTv.setTypeface(font_default);
		historyTimeTv.setTypeface(font_default);
		settingTv.setTypeface(font_default);
		deviceListTv.setTypeface(font_bold);
	}

	/**
	 * Undoes what onCreate and DeviceListOnItemClick set up: the EventBus subscription, the
	 * pending connection timeout, the service binding (only while a service reference is held) and
	 * the broadcast receiver.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);
		if (device_connect_timer != null) {
			device_connect_timer.cancel();
			device_connect_timer = null;
		}
		if (mBluetoothLeService != null) {
			unbindService(mServiceConnection);
			mBluetoothLeService = null;
		}
		if (mDelaydateReceiver != null) {
			unregisterReceiver(mDelaydateReceiver);
		}
	}
	/**
	 * Listens for the GATT broadcasts registered in onCreate and settles the 10 s connection
	 * timeout started in DeviceListOnItemClick.
	 */
	private final BroadcastReceiver mDelaydateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			// A successful connection cancels both the timer and its task, so the timeout check
			// never fires.
			if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {// 已连接
				if (device_connect_timer != null) {
					device_connect_timer.cancel(); // 关闭定时器
					device_connect_timer = null;
				}
				if (device_connect_timerTask != null) {
					device_connect_timerTask.cancel(); // 关闭定时器
					device_connect_timerTask = null;
				}
				firstBoolean = true;
			} else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {// 断开连接
				// A disconnect counts as a failed connection only while the connecting dialog is
				// still open and firstBoolean is set. It then posts the same code 100 message that
				// the timeout uses.
				if (connect_dialog.isShowing()) {
					if (firstBoolean) {
						Message msg = mHandler.obtainMessage();
						msg.arg1 = 100;
						mHandler.sendMessage(msg);
					}
				}
			}
		}
	};

	/**
	 * Moves failure reports from the Timer thread and the receiver onto the main thread, because
	 * the dialog and the toast must be touched there. Code 100 closes the connecting dialog and
	 * shows the device-off toast; any other arg1 is ignored.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.arg1) {
			case 100:
				connect_dialog.cancel();
				String connect_faile_result = getResources().getString(
						R.string.toast_device_off_string);
				Toast.makeText(MainTabActivity.this, connect_faile_result, Toast.LENGTH_SHORT)
						.show();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * EventBus calls this on the main thread for each PostDataEvent, and only events whose type
	 * fits the current device_number are kept. For example, with device_number 2 a noise event
	 * stores both reading and unit, while a temperature event is dropped. For wind speed and
	 * humidity only the units are kept.
	 */
	public void onEventMainThread(PostDataEvent event) {

		if (device_number == 1) {
			if (event.getMsgType().equals("temperature")) {
				temperature_unit = event.getUnit();
			} else if (event.getMsgType().equals("windSpeed")) {
				windSpeed_unit = event.getUnit();
			}
		} else if (device_number == 2) {
			if (event.getMsgType().equals("noise")) {
				noise_data = event.getMsg();
				noise_unit = event.getUnit();
			}
		} else if (device_number == 3) {
			if (event.getMsgType().equals("light")) {
				light_data = event.getMsg();
				light_unit = event.getUnit();
			}
		} else if (device_number == 4) {
			if (event.getMsgType().equals("humidity")) {
				humidity_unit = event.getUnit();
			} else if (event.getMsgType().equals("temperature")) {
				temperature_unit = event.getUnit();
			}
		}
		/* 收到数据后关闭连接中对话框 */
		if(connect_dialog.isShowing()){

			// The first data to arrive shows the connection works, so the connecting dialog closes
			// and a fresh sensor object is created for the current type. Later events find the
			// dialog closed and skip this block.
			connect_dialog.cancel();
			if (device_number == 1) {
				windSpeedAndtemperature = new WindSpeedAndtemperature();
			} else if (device_number == 2) {
				noise = new Noise();
			} else if (device_number == 3) {
				light = new Light();
			} else if (device_number == 4) {
				humidity = new Humidity();
			}
		}
	

	}

	/**
	 * Connection-timeout timer and task. A new pair is made for each device selection, and both
	 * are cancelled and nulled once the GATT connected broadcast arrives.
	 */
	private Timer device_connect_timer;
	private TimerTask device_connect_timerTask;
	// 是否是第一次进行设备连接超时判断
	public static boolean firstBoolean = true;
	
	/**
	 * Opens the real-time view for a device that is already connected. Type 1 gives flag 1 and
	 * fragment 0, type 2 flag 4 and fragment 6, type 3 flag 7 and fragment 11, and type 4 flag 10
	 * and fragment 16; any other type changes only the tab styling.
	 */
	@Override
	public void ConnectListOnItemClick(int deviceType) {
		device_number = deviceType;
		if (deviceType == 1) {
			flag = 1;
			setMenuSelection(0);
		} else if (deviceType == 2) {
			flag = 4;
			setMenuSelection(6);
		} else if (deviceType == 3) {
			flag = 7;
			setMenuSelection(11);
		} else if (deviceType == 4) {
			flag = 10;
			setMenuSelection(16);
		}
		// Styles the real-time tab as active and the other three as inactive, to match the
		// fragment just shown.
		realTimeIv.setBackgroundResource(R.mipmap.tab_realtime_data_pressed);
		historyTimeIv.setBackgroundResource(R.mipmap.tab_history_data_unpressed);
		setttingIv.setBackgroundResource(R.mipmap.tab_setting_unpressed);
		deviceListIv.setBackgroundResource(R.mipmap.tab_search_unpressed);
		realTimeTv.setTextColor(Color.parseColor("#EB2121"));
		historyTimeTv.setTextColor(Color.parseColor("#666666"));
		settingTv.setTextColor(Color.parseColor("#666666"));
		deviceListTv.setTextColor(Color.parseColor("#666666"));
		realTimeTv.setTypeface(font_bold);
		historyTimeTv.setTypeface(font_default);
		settingTv.setTypeface(font_default);
		deviceListTv.setTypeface(font_default);
	}

	/**
	 * Starts a new connection: shows the connecting dialog, records the device, binds the
	 * Bluetooth service (whose onServiceConnected connects to device_address) and arms a one-shot
	 * 10 s timeout. The dialog closes on the first matching data event or on a failure report
	 * through mHandler.
	 */
	@Override
	public void DeviceListOnItemClick(int deviceType, String deviceAddress) {
		// 连接中对话框
		connect_dialog = new Dialog(this, R.style.MyDialog);
		connect_dialog.setContentView(R.layout.connect_device_tip_layout);
		connect_dialog.show();

		// Only flag is set here, to the real-time value for the type; the visible fragment stays
		// on the device list until a tab is tapped.
		device_number = deviceType;
		if (deviceType == 1) {
			flag = 1;
		} else if (deviceType == 2) {
			flag = 4;
		} else if (deviceType == 3) {
			flag = 7;
		} else if (deviceType == 4) {
			flag = 10;
		}
		device_address = deviceAddress;
		MyApplication.timer_frequency = 500;
		Intent gattServiceIntent = new Intent(this, BluetoothLeService.class);
		bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);

		// The previous timer is cancelled before it is replaced, so an older timeout cannot fire
		// against the new connection attempt.
		if (device_connect_timer != null) {
			device_connect_timer.cancel();
		}
		device_connect_timer = new Timer();
		// 创建
		device_connect_timerTask = new TimerTask() {
			@Override
			public void run() {
				// Runs on the Timer thread after 10000 ms. If the service is still unbound nothing
				// is reported; if it is bound but not connected, code 100 goes to mHandler.
				if(mBluetoothLeService != null){
					boolean isConnected = mBluetoothLeService.getConnectionState();
					if (!isConnected) {// 是否发生了连接
						Message msg = mHandler.obtainMessage();
						msg.arg1 = 100;
						mHandler.sendMessage(msg);
					}
				}
			}
		};
		// 延迟10s进行设备连接超时判断
		device_connect_timer.schedule(device_connect_timerTask, 10000);
	}

	/**
	 * Opens the history view for a saved device without connecting. Type 1 gives flag 2 and
	 * fragment 2, type 2 flag 5 and fragment 8, type 3 flag 8 and fragment 13, and type 4 flag 11
	 * and fragment 18; the history tab is then highlighted.
	 */
	@Override
	public void SaveListOnItemClick(int deviceType,String deviceAddress) {
		device_number = deviceType;
		if (deviceType == 1) {
			flag = 2;
			setMenuSelection(2);
		} else if (deviceType == 2) {
			flag = 5;
			setMenuSelection(8);
		} else if (deviceType == 3) {
			flag = 8;
			setMenuSelection(13);
		} else if (deviceType == 4) {
			flag = 11;
			setMenuSelection(18);
		}
		// Storing the address lets bootomLayoutSwitch tell "no device chosen" apart from "chosen
		// but not connected" while the service is unbound.
		device_address = deviceAddress;
		realTimeIv.setBackgroundResource(R.mipmap.tab_realtime_data_unpressed);
		historyTimeIv.setBackgroundResource(R.mipmap.tab_history_data_pressed);
		setttingIv.setBackgroundResource(R.mipmap.tab_setting_unpressed);
		deviceListIv.setBackgroundResource(R.mipmap.tab_search_unpressed);
		realTimeTv.setTextColor(Color.parseColor("#666666"));
		historyTimeTv.setTextColor(Color.parseColor("#EB2121"));
		settingTv.setTextColor(Color.parseColor("#666666"));
		deviceListTv.setTextColor(Color.parseColor("#666666"));
		realTimeTv.setTypeface(font_default);
		historyTimeTv.setTypeface(font_bold);
		settingTv.setTypeface(font_default);
		deviceListTv.setTypeface(font_default);
	}

	/**
	 * Maps flag to the screen for the new orientation. Landscape hides the bottom tabs and shows
	 * the landscape real-time or history fragment; for example, flag 8 (light history) gives
	 * fragment 15. Setting flags and the device-list flag have no case, so the current fragment
	 * stays.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			bottomTabLl.setVisibility(View.GONE);
			switch (flag) {
			case 1:
				setMenuSelection(1);
				break;
			case 2:
				setMenuSelection(4);
				break;
			case 4:
				setMenuSelection(7);
				break;
			case 5:
				setMenuSelection(10);
				break;
			case 7:
				setMenuSelection(12);
				break;
			case 8:
				setMenuSelection(15);
				break;
			case 10:
				setMenuSelection(17);
				break;
			case 11:
				setMenuSelection(20);
				break;

			default:
				break;
			}
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			bottomTabLl.setVisibility(View.VISIBLE);
			// Portrait shows the tabs again. Real-time flags go back through setMenuSelection,
			// which reuses the existing fragment.
			switch (flag) {
			case 1:
				setMenuSelection(0);
				break;
			case 2:
				// History is shown directly instead of through setMenuSelection, because that
				// method would remove the history fragment and create a new one. This relies on
				// the fragment having been created when flag took the history value.
				fragmentTransaction = getSupportFragmentManager()
						.beginTransaction();
				hideFragments(fragmentTransaction);
				fragmentTransaction.show(historicalDataFrament);
				fragmentTransaction.commit();
				break;
			case 4:
				setMenuSelection(6);
				break;
			case 5:
				fragmentTransaction = getSupportFragmentManager()
						.beginTransaction();
				hideFragments(fragmentTransaction);
				fragmentTransaction.show(noiseHistoryFragment);
				fragmentTransaction.commit();
				break;
			case 7:
				setMenuSelection(11);
				break;
			case 8:
				fragmentTransaction = getSupportFragmentManager()
						.beginTransaction();
				hideFragments(fragmentTransaction);
				fragmentTransaction.show(lightHistoryFragment);
				fragmentTransaction.commit();
				break;
			case 10:
				setMenuSelection(16);
				break;
			case 11:
				fragmentTransaction = getSupportFragmentManager()
						.beginTransaction();
				hideFragments(fragmentTransaction);
				fragmentTransaction.show(humidityHistoryFrament);
				fragmentTransaction.commit();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Back never exits straight away; it always shows a confirmation dialog whose content depends
	 * on the recording state and the connection state.
	 */
	@Override
	public void onBackPressed() {
		// While a recording runs, the dialog offers to stop it instead of leaving, and confirming
		// keeps the activity open.
		if(MyApplication.light_switch){
			final Dialog record_dialog = new Dialog(this, R.style.MyDialog);
			record_dialog.setContentView(R.layout.start_new_record_dialog_layout);
			TextView tip_text_tv = (TextView) record_dialog
					.findViewById(R.id.tip_text_tv);
			tip_text_tv.setText(getResources().getString(
					R.string.exit_dialog_stop_record_string));
			Button ok_btn = (Button) record_dialog.findViewById(R.id.ok_btn);
			ok_btn.setText(getResources().getString(R.string.exit_dialog_ok_string));
			ok_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = null;
					// Picks the stop broadcast for the current sensor type.
					switch (device_number) {
					case 1:
						intent = new Intent(
								"com.ulithread.timer.data.stop.windspeed");
						break;
					case 2:
						intent = new Intent(
								"com.ulithread.timer.data.stop.noise");
						break;
					case 3:
						intent = new Intent(
								"com.ulithread.timer.data.stop.light");
						break;
					case 4:
						intent = new Intent(
								"com.ulithread.timer.data.stop.humidity");
						break;
					default:
						break;
					}
					sendBroadcast(intent);
					// Clearing the switch lets the next back press, and the tab gate in
					// bootomLayoutSwitch, treat recording as stopped.
					MyApplication.light_switch = false;
					record_dialog.dismiss();
				}
			});
			Button cancel_btn = (Button) record_dialog.findViewById(R.id.cancel_btn);
			cancel_btn
					.setText(getResources().getString(R.string.exit_dialog_cancel_string));
			cancel_btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					record_dialog.dismiss();
				}
			});
			record_dialog.show();
		}
		else {
			
			// With no bound service or no live connection there is nothing to tear down, so the
			// plain exit dialog is used.
			if(mBluetoothLeService == null){
				showExitDialog();
			}
			else {
				boolean isConnected = mBluetoothLeService.getConnectionState();
				if(!isConnected){
					showExitDialog();
				}
				else {
					final Dialog disconnect_dialog = new Dialog(this, R.style.MyDialog);
					disconnect_dialog.setContentView(R.layout.start_new_record_dialog_layout);
					TextView tip_text_tv = (TextView) disconnect_dialog
							.findViewById(R.id.tip_text_tv);
					tip_text_tv.setText(getResources().getString(
							R.string.exit_dialog_exit_string));
					Button ok_btn = (Button) disconnect_dialog.findViewById(R.id.ok_btn);
					ok_btn.setText(getResources().getString(R.string.exit_dialog_ok_string));
					ok_btn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							disconnect_dialog.dismiss();
							// Stops the shared data timer in MyApplication before disconnecting.
							// Each field is nulled so that a later start can test for null.
							if(MyApplication.timer != null){
								MyApplication.timer.cancel();
								MyApplication.timer = null;
							}
							if(MyApplication.timerTask != null){
								MyApplication.timerTask.cancel();
								MyApplication.timerTask = null;
							}
							// Clearing the current sensor's strings makes the tab gate report
							// missing data until new events arrive; for example, device_number 3
							// empties light_data and light_unit.
							switch (device_number) {
							case 1:
								temperature_unit = "";
								windSpeed_unit = "";
								break;
							case 2:
								noise_data = "";
								noise_unit = "";
								break;
							case 3:
								light_data = "";
								light_unit = "";
								break;
							case 4:
								humidity_unit = "";
								temperature_unit = "";
								break;
							default:
								break;
							}
							mBluetoothLeService.disconnect();
							finish();
						}
					});
					Button cancel_btn = (Button) disconnect_dialog.findViewById(R.id.cancel_btn);
					cancel_btn
							.setText(getResources().getString(R.string.exit_dialog_cancel_string));
					cancel_btn.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							disconnect_dialog.dismiss();
						}
					});
					disconnect_dialog.show();
				}
			}
		}
	}
	
	/**
	 * Confirmation dialog whose OK button only finishes the activity and whose cancel button only
	 * dismisses it; it is used when no connection needs closing.
	 */
	private void showExitDialog() {
		final Dialog disconnect_dialog = new Dialog(this, R.style.MyDialog);
		disconnect_dialog.setContentView(R.layout.start_new_record_dialog_layout);
		TextView tip_text_tv = (TextView) disconnect_dialog
				.findViewById(R.id.tip_text_tv);
		tip_text_tv.setText(getResources().getString(
				R.string.exit_dialog_exit_string));
		Button ok_btn = (Button) disconnect_dialog.findViewById(R.id.ok_btn);
		ok_btn.setText(getResources().getString(R.string.exit_dialog_ok_string));
		ok_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				disconnect_dialog.dismiss();
				finish();
			}
		});
		Button cancel_btn = (Button) disconnect_dialog.findViewById(R.id.cancel_btn);
		cancel_btn
				.setText(getResources().getString(R.string.exit_dialog_cancel_string));
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				disconnect_dialog.dismiss();
			}
		});
		disconnect_dialog.show();
	}

	/**
	 * Each tab passes bootomLayoutSwitch the flags for sensor types 1 to 4, then the fragment
	 * indices for those types, then the icons, colors and typefaces for real time, history,
	 * setting and device list in that order. Only the tapped tab gets the pressed icon, #EB2121
	 * and the bold face.
	 */
	@OnClick({R.id.real_time_rl, R.id.history_time_rl, R.id.setting_rl,
			R.id.device_list_rl })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.real_time_rl:// 跳转实时数据
			bootomLayoutSwitch(R.id.real_time_rl, 1, 4, 7, 10, 0, 6, 11, 16,
					R.mipmap.tab_realtime_data_pressed,
					R.mipmap.tab_history_data_unpressed,
					R.mipmap.tab_setting_unpressed,
					R.mipmap.tab_search_unpressed, "#EB2121", "#666666",
					"#666666", "#666666", font_bold, font_default,
					font_default, font_default);
			break;
		case R.id.history_time_rl:// 跳转历史数据
			bootomLayoutSwitch(R.id.history_time_rl, 2, 5, 8, 11, 2, 8, 13, 18,
					R.mipmap.tab_realtime_data_unpressed,
					R.mipmap.tab_history_data_pressed,
					R.mipmap.tab_setting_unpressed,
					R.mipmap.tab_search_unpressed, "#666666", "#EB2121",
					"#666666", "#666666", font_default, font_bold,
					font_default, font_default);
			break;
		case R.id.setting_rl:// 跳转设置
			bootomLayoutSwitch(R.id.setting_rl, 3, 6, 9, 12, 3, 9, 14, 19,
					R.mipmap.tab_realtime_data_unpressed,
					R.mipmap.tab_history_data_unpressed,
					R.mipmap.tab_setting_pressed,
					R.mipmap.tab_search_unpressed, "#666666", "#666666",
					"#EB2121", "#666666", font_default, font_default,
					font_bold, font_default);
			break;
		case R.id.device_list_rl:
			// The device list uses flag 0 and fragment 5 for every sensor type.
			bootomLayoutSwitch(R.id.device_list_rl, 0, 0, 0, 0, 5, 5, 5, 5,
					R.mipmap.tab_realtime_data_unpressed,
					R.mipmap.tab_history_data_unpressed,
					R.mipmap.tab_setting_unpressed,
					R.mipmap.tab_search_pressed, "#666666", "#666666",
					"#666666", "#EB2121", font_default, font_default,
					font_default, font_bold);
			break;
		default:
			break;
		}

	}

	/**
	 * Decides whether the tab change is allowed, then hands off to bootomLayoutBackGround. Without
	 * a bound service, a missing address gives a toast, the real-time tab gives a not-connected
	 * toast, and the history, setting and device-list tabs proceed.
	 */
	private void bootomLayoutSwitch(int tabId, int flagNumberFirst,
			int flagNumberSecond, int flagNumberThreee, int flagNumberFour,
			int framentNumberFirst, int framentNumberSecond,
			int framentNumberThree, int framentNumberFour, int realTimeImage,
			int historyImage, int settingImage, int deviceListImage,
			String realTimeTvColor, String historyTvColor,
			String settingTvColor, String deviceListTvColor,
			Typeface realTimeTf, Typeface historyTf, Typeface settingTf,
			Typeface deviceListTf) {
		if (mBluetoothLeService == null) {
			if (device_address.equals("")) {
				String error_msg = getResources().getString(
						R.string.toast_select_device_string);
				Toast.makeText(MainTabActivity.this, error_msg, Toast.LENGTH_SHORT).show();
			} else {
				switch (tabId) {
				case R.id.real_time_rl:
					String no_connected = getResources().getString(
							R.string.real_time_disconnect_toast_string);
					Toast.makeText(MainTabActivity.this, no_connected, Toast.LENGTH_SHORT).show();
					break;
				default:
					bootomLayoutBackGround(flagNumberFirst, flagNumberSecond,
							flagNumberThreee, flagNumberFour,
							framentNumberFirst, framentNumberSecond,
							framentNumberThree, framentNumberFour,
							realTimeImage, historyImage, settingImage,
							deviceListImage, realTimeTvColor, historyTvColor,
							settingTvColor, deviceListTvColor, realTimeTf,
							historyTf, settingTf, deviceListTf);
					break;
				}
			}
		} else {
			// With a bound service and no recording, the current sensor must already have data.
			// For device_number 1, an empty temperature_unit or windSpeed_unit shows a toast and
			// returns; device_number 0 skips the check.
			if (!MyApplication.light_switch) {
				switch (device_number) {
				case 1:
					if (temperature_unit.equals("")
							|| windSpeed_unit.equals("")) {
						String get_data = getResources().getString(
								R.string.get_data_sync_data_dialog_string);
						Toast.makeText(MainTabActivity.this, get_data, Toast.LENGTH_SHORT).show();
						return;
					}
					break;
				case 2:
					if (noise_data.equals("") || noise_unit.equals("")) {
						String get_data = getResources().getString(
								R.string.get_data_sync_data_dialog_string);
						Toast.makeText(MainTabActivity.this, get_data, Toast.LENGTH_SHORT).show();
						return;
					}
					break;
				case 3:
					if (light_data.equals("") || light_unit.equals("")) {
						String get_data = getResources().getString(
								R.string.get_data_sync_data_dialog_string);
						Toast.makeText(MainTabActivity.this, get_data, Toast.LENGTH_SHORT).show();
						return;
					}
					break;
				case 4:
					if (humidity_unit.equals("") || temperature_unit.equals("")) {
						String get_data = getResources().getString(
								R.string.get_data_sync_data_dialog_string);
						Toast.makeText(MainTabActivity.this, get_data, Toast.LENGTH_SHORT).show();
						return;
					}
					break;
				default:
					break;
				}
				bootomLayoutBackGround(flagNumberFirst, flagNumberSecond,
						flagNumberThreee, flagNumberFour, framentNumberFirst,
						framentNumberSecond, framentNumberThree,
						framentNumberFour, realTimeImage, historyImage,
						settingImage, deviceListImage, realTimeTvColor,
						historyTvColor, settingTvColor, deviceListTvColor,
						realTimeTf, historyTf, settingTf, deviceListTf);
			}
			else {
				// While recording, every tab change is refused with a toast, the device list
				// included.
				String disintent = getResources().getString(
						R.string.common_history_recording_disintent_string);
				Toast.makeText(MainTabActivity.this, disintent, Toast.LENGTH_SHORT).show();
			}
		
		}
	}

	/**
	 * Applies the change by picking the flag and fragment index that match device_number, then
	 * restyling all four tabs. For example, history with device_number 3 sets flag 8 and shows
	 * fragment 13; with device_number 0 no case matches, so only the styling changes.
	 */
	private void bootomLayoutBackGround(int flagNumberFirst,
			int flagNumberSecond, int flagNumberThreee, int flagNumberFour,
			int framentNumberFirst, int framentNumberSecond,
			int framentNumberThree, int framentNumberFour, int realTimeImage,
			int historyImage, int settingImage, int deviceListImage,
			String realTimeTvColor, String historyTvColor,
			String settingTvColor, String deviceListTvColor,
			Typeface realTimeTf, Typeface historyTf, Typeface settingTf,
			Typeface deviceListTf) {
		switch (device_number) {
		case 1:
			flag = flagNumberFirst;
			setMenuSelection(framentNumberFirst);
			break;
		case 2:
			flag = flagNumberSecond;
			setMenuSelection(framentNumberSecond);
			break;
		case 3:
			flag = flagNumberThreee;
			setMenuSelection(framentNumberThree);
			break;
		case 4:
			flag = flagNumberFour;
			setMenuSelection(framentNumberFour);
			break;
		default:
			break;
		}
		realTimeIv.setBackgroundResource(realTimeImage);
		historyTimeIv.setBackgroundResource(historyImage);
		setttingIv.setBackgroundResource(settingImage);
		deviceListIv.setBackgroundResource(deviceListImage);
		realTimeTv.setTextColor(Color.parseColor(realTimeTvColor));
		historyTimeTv.setTextColor(Color.parseColor(historyTvColor));
		settingTv.setTextColor(Color.parseColor(settingTvColor));
		deviceListTv.setTextColor(Color.parseColor(deviceListTvColor));
		realTimeTv.setTypeface(realTimeTf);
		historyTimeTv.setTypeface(historyTf);
		settingTv.setTypeface(settingTf);
		deviceListTv.setTypeface(deviceListTf);
	}

	/**
	 * 根据编号切换显示的Fragment
	 * 
	 */
	private void setMenuSelection(int fragmentIndex) {
		// Every switch runs in one transaction: all existing fragments are hidden first, then the
		// chosen one is added or shown, so only the chosen fragment is left visible.
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		hideFragments(fragmentTransaction);
		// Indices 0 to 4 are wind speed (real time, real time landscape, history, setting, history
		// landscape) and 5 is the device list. Indices 6 to 10, 11 to 15 and 16 to 20 repeat the
		// same five slots for noise, light and humidity.
		switch (fragmentIndex) {
		case 0:// 风速
			// Real-time and landscape fragments are created on first use and afterwards only shown
			// again, so they keep their state.
			if (realTimeDataFrament == null) {
				realTimeDataFrament = RealTimeDataFrament.newInstance();
				fragmentTransaction.add(R.id.realtabcontent, realTimeDataFrament,
						"fragmentTag");
			} else {
				fragmentTransaction.show(realTimeDataFrament);
			}
			break;
		case 1:// 风速
			if (realTimeDataFramentLand == null) {
				realTimeDataFramentLand = RealTimeDataFramentLand.newInstance();
				fragmentTransaction.add(R.id.realtabcontent,
						realTimeDataFramentLand, "fragmentTag");
			} else {
				fragmentTransaction.show(realTimeDataFramentLand);
			}
			break;
		case 2:// 风速
			// History and setting fragments are removed and replaced by a new instance on every
			// visit, so each visit starts from a freshly created fragment.
			if (historicalDataFrament != null) {
				fragmentTransaction.remove(historicalDataFrament);
			}
			historicalDataFrament = HistoricalDataFrament.newInstance();
			fragmentTransaction.add(R.id.realtabcontent, historicalDataFrament,
					"fragmentTag");
			break;
		case 3:// 风速
			if (settingFrament != null) {
				fragmentTransaction.remove(settingFrament);
			}
			settingFrament = SettingFrament.newInstance();
			fragmentTransaction.add(R.id.realtabcontent, settingFrament,
					"fragmentTag");
			break;
		case 4:// 风速
			if (historicalDataFramentLand == null) {
				historicalDataFramentLand = HistoricalDataFramentLand
						.newInstance();
				fragmentTransaction.add(R.id.realtabcontent,
						historicalDataFramentLand, "fragmentTag");
			} else {
				fragmentTransaction.show(historicalDataFramentLand);
			}
			break;
		case 5:// 设备列表
			if (scanDeviceFragment == null) {
				scanDeviceFragment = ScanDeviceFragment.newInstance();
				fragmentTransaction.add(R.id.realtabcontent, scanDeviceFragment,
						"fragmentTag");
			} else {
				fragmentTransaction.show(scanDeviceFragment);
			}
			break;
		case 6:// 噪音
			if (noiseMeterFragment == null) {
				noiseMeterFragment = NoiseMeterFragment.newInstance();
				fragmentTransaction.add(R.id.realtabcontent, noiseMeterFragment,
						"fragmentTag");
			} else {
				fragmentTransaction.show(noiseMeterFragment);
			}
			break;
		case 7:// 噪音
			if (noiseRealTimeLandFragment == null) {
				noiseRealTimeLandFragment = NoiseRealTimeLandFragment
						.newInstance();
				fragmentTransaction.add(R.id.realtabcontent,
						noiseRealTimeLandFragment, "fragmentTag");
			} else {
				fragmentTransaction.show(noiseRealTimeLandFragment);
			}
			break;
		case 8:// 噪音
			if (noiseHistoryFragment != null) {
				fragmentTransaction.remove(noiseHistoryFragment);
			}
			noiseHistoryFragment = NoiseHistoryFragment.newInstance();
			fragmentTransaction.add(R.id.realtabcontent, noiseHistoryFragment,
					"fragmentTag");
			break;
		case 9:// 噪音
			if (noiseSettingFragment != null) {
				fragmentTransaction.remove(noiseSettingFragment);
			}
			noiseSettingFragment = NoiseSettingFragment.newInstance();
			fragmentTransaction.add(R.id.realtabcontent, noiseSettingFragment,
					"fragmentTag");
			break;
		case 10:// 噪音
			if (noiseHistoryLandFragment == null) {
				noiseHistoryLandFragment = NoiseHistoryLandFragment
						.newInstance();
				fragmentTransaction.add(R.id.realtabcontent,
						noiseHistoryLandFragment, "fragmentTag");
			} else {
				fragmentTransaction.show(noiseHistoryLandFragment);
			}
			break;
		case 11:// 照度
			if (lightMeterFragment == null) {
				lightMeterFragment = LightMeterFragment.newInstance();
				fragmentTransaction.add(R.id.realtabcontent, lightMeterFragment,
						"fragmentTag");
			} else {
				fragmentTransaction.show(lightMeterFragment);
			}
			break;
		case 12:// 照度
			if (lightRealTimeLandFragment == null) {
				lightRealTimeLandFragment = LightRealTimeLandFragment
						.newInstance();
				fragmentTransaction.add(R.id.realtabcontent,
						lightRealTimeLandFragment, "fragmentTag");
			} else {
				fragmentTransaction.show(lightRealTimeLandFragment);
			}
			break;
		case 13:// 照度
			if (lightHistoryFragment != null) {
				fragmentTransaction.remove(lightHistoryFragment);
			}
			lightHistoryFragment = LightHistoryFragment.newInstance();
			fragmentTransaction.add(R.id.realtabcontent, lightHistoryFragment,
					"fragmentTag");
			break;
		case 14:// 照度
			if (lightSettingFragment != null) {
				fragmentTransaction.remove(lightSettingFragment);
			}
			lightSettingFragment = LightSettingFragment.newInstance();
			fragmentTransaction.add(R.id.realtabcontent, lightSettingFragment,
					"fragmentTag");
			break;
		case 15:// 照度
			if (lightHistoryLandFragment == null) {
				lightHistoryLandFragment = LightHistoryLandFragment
						.newInstance();
				fragmentTransaction.add(R.id.realtabcontent,
						lightHistoryLandFragment, "fragmentTag");
			} else {
				fragmentTransaction.show(lightHistoryLandFragment);
			}
			break;
		case 16:// 湿度
			if (humidityMeterFragment == null) {
				humidityMeterFragment = HumidityMeterFragment.newInstance();
				fragmentTransaction.add(R.id.realtabcontent, humidityMeterFragment,
						"fragmentTag");
			} else {
				fragmentTransaction.show(humidityMeterFragment);
			}
			break;
		case 17:// 湿度
			if (humidityRealTimeLandFrament == null) {
				humidityRealTimeLandFrament = HumidityRealTimeLandFrament
						.newInstance();
				fragmentTransaction.add(R.id.realtabcontent,
						humidityRealTimeLandFrament, "fragmentTag");
			} else {
				fragmentTransaction.show(humidityRealTimeLandFrament);
			}
			break;
		case 18:// 湿度
			if (humidityHistoryFrament != null) {
				fragmentTransaction.remove(humidityHistoryFrament);
			}
			humidityHistoryFrament = HumidityHistoryFrament.newInstance();
			fragmentTransaction.add(R.id.realtabcontent, humidityHistoryFrament,
					"fragmentTag");
			break;
		case 19:// 湿度
			if (humiditySettingFrament != null) {
				fragmentTransaction.remove(humiditySettingFrament);
			}
			humiditySettingFrament = HumiditySettingFrament.newInstance();
			fragmentTransaction.add(R.id.realtabcontent, humiditySettingFrament,
					"fragmentTag");
			break;
		case 20:// 湿度
			if (humidityHistoryLandFrament == null) {
				humidityHistoryLandFrament = HumidityHistoryLandFrament
						.newInstance();
				fragmentTransaction.add(R.id.realtabcontent,
						humidityHistoryLandFrament, "fragmentTag");
			} else {
				fragmentTransaction.show(humidityHistoryLandFrament);
			}
			break;
		// An unknown index leaves every fragment hidden.
		default:
			break;
		}
		// The commit is scheduled rather than run at once, so the new fragment appears after this
		// method returns.
		fragmentTransaction.commit();
	}

	/**
	 * Adds a hide for each fragment created so far; fragments never created are still null and are
	 * skipped. A new fragment field must be added here as well, or it would stay visible beneath
	 * the next fragment.
	 */
	private void hideFragments(FragmentTransaction transaction) {

		if (scanDeviceFragment != null) { // Fragment 不为空的话才隐藏
			transaction.hide(scanDeviceFragment);
		}
		if (realTimeDataFrament != null) {
			transaction.hide(realTimeDataFrament);
		}
		if (realTimeDataFramentLand != null) {
			transaction.hide(realTimeDataFramentLand);
		}
		if (historicalDataFrament != null) {
			transaction.hide(historicalDataFrament);
		}
		if (settingFrament != null) {
			transaction.hide(settingFrament);
		}
		if (historicalDataFramentLand != null) {
			transaction.hide(historicalDataFramentLand);
		}

		if (noiseMeterFragment != null) { // Fragment 不为空的话才隐藏
			transaction.hide(noiseMeterFragment);
		}
		if (noiseRealTimeLandFragment != null) {
			transaction.hide(noiseRealTimeLandFragment);
		}
		if (noiseHistoryFragment != null) {
			transaction.hide(noiseHistoryFragment);
		}
		if (noiseHistoryLandFragment != null) {
			transaction.hide(noiseHistoryLandFragment);
		}
		if (noiseSettingFragment != null) {
			transaction.hide(noiseSettingFragment);
		}

		if (lightMeterFragment != null) { // Fragment 不为空的话才隐藏
			transaction.hide(lightMeterFragment);
		}
		if (lightRealTimeLandFragment != null) {
			transaction.hide(lightRealTimeLandFragment);
		}
		if (lightHistoryFragment != null) {
			transaction.hide(lightHistoryFragment);
		}
		if (lightHistoryLandFragment != null) {
			transaction.hide(lightHistoryLandFragment);
		}
		if (lightSettingFragment != null) {
			transaction.hide(lightSettingFragment);
		}
		
		if (humidityMeterFragment != null) { // Fragment 不为空的话才隐藏
			transaction.hide(humidityMeterFragment);
		}
		if (humidityRealTimeLandFrament != null) {
			transaction.hide(humidityRealTimeLandFrament);
		}
		if (humidityHistoryFrament != null) {
			transaction.hide(humidityHistoryFrament);
		}
		if (humidityHistoryLandFrament != null) {
			transaction.hide(humidityHistoryLandFrament);
		}
		if (humiditySettingFrament != null) {
			transaction.hide(humiditySettingFrament);
		}

	}
}
