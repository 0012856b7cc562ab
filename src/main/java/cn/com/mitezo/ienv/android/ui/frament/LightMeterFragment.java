/*
 * Shows live readings from a Bluetooth light meter and lets the user toggle its peak, valley and
 * hold modes. onCreateView inflates and binds the views, registers a receiver for GATT connect and
 * disconnect broadcasts, and subscribes to EventBus. onDestroyView undoes all three, so the
 * handlers touch views only between those two calls. Readings, signal level and battery status
 * arrive as events on the main thread and are copied into static fields of MainTabActivity. When
 * the fragment is hidden, the shown value is parsed into MainTabActivity.light. Button taps write
 * command codes to the shared Bluetooth service.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.ui.act.MainTabActivity;
import cn.com.mitezo.ienv.android.utils.BatteryEvent;
import cn.com.mitezo.ienv.android.utils.BluetoothHelper;
import cn.com.mitezo.ienv.android.utils.PostDataEvent;
import cn.com.mitezo.ienv.android.utils.RssiEvent;

import de.greenrobot.event.EventBus;

public class LightMeterFragment extends Fragment {
    /**
     * Root of the inflated layout, kept so onCreateView can return it after binding.
     */
    private View view;
    @Bind(R.id.device_type_name_tv)
    TextView deviceTypeNameTv;   // 设备型号名称
    @Bind(R.id.record_data_tip_iv)
    ImageView recordDataTipIv;   // 显示录制数据
    @Bind(R.id.device_signal_iv)
    ImageView deviceSignalIv;    // 设备信号
    @Bind(R.id.show_connect_status_tv)
    TextView showConnectStatusTv; // 显示连接设备的状态(连接，断开)
    @Bind(R.id.light_tv)
    TextView lightTv;            // 光数据
    @Bind(R.id.batter_warn_iv)
    ImageView batterWarnIv;     // 电池电量报警

    @Bind(R.id.light_unit_tv)
    TextView lightUnitTv;       // 光单位

    @Bind(R.id.max_mode_tv)
    TextView maxModeTv;          // 峰值（最大值）
    @Bind(R.id.min_mode_tv)
    TextView minModeTv;         // 谷值（最小值）
    @Bind(R.id.hold_mode_tv)
    TextView holdModeTv;        // 保持

    // 监听蓝牙什么时候连接,连接断开
    private final BroadcastReceiver mLightUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Comparing against the constant means a null action matches neither branch and the
            // broadcast is ignored.
            if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_connect_status_string));

            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_disconnect_status_string));

                // 连接断开后，数据重新初始化
                lightTv.setText("---.-");
                maxModeTv.setBackgroundResource(R.drawable.common_button_unpressed_shape);
                maxModeTv.setTextColor(Color.parseColor("#999999"));
                minModeTv.setBackgroundResource(R.drawable.common_button_unpressed_shape);
                minModeTv.setTextColor(Color.parseColor("#999999"));
                holdModeTv.setBackgroundResource(R.drawable.common_button_unpressed_shape);
                holdModeTv.setTextColor(Color.parseColor("#999999"));
                // The signal icon goes back to the one RssiEvent shows for intensity 4.
                deviceSignalIv.setBackgroundResource(R.mipmap.wifi_signal_top_1);
                batterWarnIv.setVisibility(View.GONE);

            }
        }
    };
    // 低电量图标闪烁的显示状态
    private boolean battery_i = true;
    // 未处于保持模式时，才允许切换峰值/谷值
    private boolean hold_boolean = true;

    public static LightMeterFragment newInstance() {

        return new LightMeterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_light_meter, container, false);
        // The @Bind fields stay null until this call, so every view access below must come after
        // it.
        ButterKnife.bind(this, view);

        recordDataTipIv.setVisibility(View.GONE);

        // 监听蓝牙状态
        getActivity().registerReceiver(mLightUpdateReceiver, BluetoothHelper.makeGattUpdateIntentFilter());

        // Starts delivery of the onEventMainThread handlers below; it is paired with unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);

        // 获取蓝牙的连接状态
        if (MainTabActivity.mBluetoothLeService != null) {
            // If the service is not running yet, the status text keeps its layout default until a
            // connect or disconnect broadcast arrives.
            boolean isConnected = MainTabActivity.mBluetoothLeService.getConnectionState();
            if (isConnected) {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_connect_status_string));
            } else {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_disconnect_status_string));
            }
        }

        // Falls back to an empty name when none has been saved.
        String device_name = getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE).
                getString("device_name", "");

        deviceTypeNameTv.setText(device_name);

        return view;
    }

    // 更新数据
    public void onEventMainThread(PostDataEvent event) {
        // Only light messages change the reading, but every event still updates the mode buttons
        // and orientation below. "-OL" also contains "OL", so both overload texts keep the current
        // size. Any other text is parsed, and a non-numeric value throws here. For example,
        // "123456.7" is greater than 99999 and gets size 60.
        if (event.getMsgType().equals("light")) {

            // An OL reading keeps the current text size. Any other reading is parsed as a
            // number, and values above 99999 get the smaller size.
            if (event.getMsg().contains("OL")) {
            } else if (Float.valueOf(event.getMsg()) > 99999) {
                lightTv.setTextSize(60);
            } else {
                lightTv.setTextSize(80);
            }

            lightTv.setText(event.getMsg());
            lightUnitTv.setText(event.getUnit());

            // Stores the latest reading in MainTabActivity so it is still available after this
            // view is gone.
            MainTabActivity.light_data = event.getMsg();
            MainTabActivity.light_unit = event.getUnit();
        }

        // 页面可见时，允许随传感器旋转屏幕
        if (MainTabActivity.boolean_orientation) {
            // The flag is true only while the fragment is shown. Each event then asks for sensor
            // rotation again, which undoes the NOSENSOR setting made in onCreateView.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        // 峰值
        if (event.getmMaxMode().equals("0")) {
            // A flag of "0" draws the button unpressed in grey and "1" draws it pressed in white.
            // Any other value leaves the button as it was. The same rule applies to the min and
            // hold flags.
            maxModeTv.setBackgroundResource(R.drawable.common_button_unpressed_shape);
            maxModeTv.setTextColor(Color.parseColor("#999999"));
        } else if (event.getmMaxMode().equals("1")) {
            maxModeTv.setBackgroundResource(R.drawable.common_button_pressed_shape);
            maxModeTv.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // 谷值
        if (event.getmMinMode().equals("0")) {
            minModeTv.setBackgroundResource(R.drawable.common_button_unpressed_shape);
            minModeTv.setTextColor(Color.parseColor("#999999"));
        } else if (event.getmMinMode().equals("1")) {
            minModeTv.setBackgroundResource(R.drawable.common_button_pressed_shape);
            minModeTv.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // 保持
        if (event.getmHoldMode().equals("0")) {
            holdModeTv.setBackgroundResource(R.drawable.common_button_unpressed_shape);
            holdModeTv.setTextColor(Color.parseColor("#999999"));
            // Hold is off, so onClick may send peak and valley commands again.
            hold_boolean = true;
        } else if (event.getmHoldMode().equals("1")) {
            holdModeTv.setBackgroundResource(R.drawable.common_button_pressed_shape);
            holdModeTv.setTextColor(Color.parseColor("#FFFFFF"));
            hold_boolean = false;
        }
    }

    // 根据信号强度显示不同数目的小格 ( 4格信号)
    public void onEventMainThread(RssiEvent event) {
        // The icon order is reversed, so intensity 1 shows top_4 and intensity 4 shows top_1.
        // Values outside 1 to 4 leave the icon unchanged.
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

    // 电池电量报警
    public void onEventMainThread(BatteryEvent event) {

        // "0" hides the warning and resets its image. "1" flips visibility on every event, so the
        // icon blinks at the rate the events arrive. battery_i is not reset on "0", so a later
        // low-battery run may start on the hidden phase.
        if (event.getmBattery().equals("0")) {
            batterWarnIv.setVisibility(View.GONE);
            batterWarnIv.setBackgroundResource(R.mipmap.battery_tip);

        } else if (event.getmBattery().equals("1")) {

            batterWarnIv.setBackgroundResource(R.mipmap.low_battery_tip);
            if (battery_i) {
                batterWarnIv.setVisibility(View.VISIBLE);
                battery_i = false;

            } else {
                batterWarnIv.setVisibility(View.GONE);
                battery_i = true;

            }

        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Sensor rotation is requested on both hide and show.
        super.onHiddenChanged(hidden);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        String light_text = lightTv.getText().toString();
        String lightUnit_text = lightUnitTv.getText().toString();

        // Records visibility for the PostDataEvent handler, which re-requests rotation only while
        // this is true.
        if (hidden) {
            MainTabActivity.boolean_orientation = false;
        } else {
            MainTabActivity.boolean_orientation = true;
        }

        if (hidden) {
            // Nothing is stored while the placeholder is shown, so MainTabActivity.light keeps its
            // previous value.
            if (!light_text.equals("---.-")) {

                if (light_text.equals("OL")) {

                    // OL becomes 200001 for lux or its converted value for fc. Any other unit
                    // leaves it at 0.
                    float light_value = 0;
                    if (lightUnit_text.equals("lux")) {
                        light_value = 200001;
                    } else if (lightUnit_text.equals("fc")) {
                        // Converts the same value to fc and drops the fraction: 200001 / 10.76 ≈
                        // 18587.45, giving 18587.0.
                        light_value = Float.valueOf(String.valueOf(Math.floor((200001 / 10.76))));
                    }
                    MainTabActivity.light.setLight_float(light_value);
                } else if (light_text.equals("-OL")) {
                    // An underrange reading is stored as zero.
                    MainTabActivity.light.setLight_float(0);
                } else {
                    // Any remaining text is parsed as a float, so non-numeric text throws here.
                    float light_float = Float.valueOf(light_text);
                    MainTabActivity.light.setLight_float(light_float);
                }
                // The unit is stored for every reading that is not the placeholder, including OL
                // and -OL.
                MainTabActivity.light.setLight_unit(lightUnit_text);
            }
        }

        // The name is read again on every visibility change, so a name saved while the fragment
        // was hidden shows up when it returns.
        String device_name = getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE).
                getString("device_name", "");

        deviceTypeNameTv.setText(device_name);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views and stops event and broadcast delivery, undoing the three
        // registrations made in onCreateView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (mLightUpdateReceiver != null) {
            // unregisterReceiver throws if the receiver is not registered, so this relies on the
            // registerReceiver call in onCreateView having run.
            getActivity().unregisterReceiver(mLightUpdateReceiver);

        }
    }

    @OnClick({R.id.max_mode_tv, R.id.min_mode_tv, R.id.hold_mode_tv})
    public void onClick(View view) {
        // Without a service, taps do nothing and the button styling waits for the device to report
        // the change.
        if (MainTabActivity.mBluetoothLeService == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.max_mode_tv:  // 峰值
                // Peak and valley are sent only while hold is off, as reported by the last
                // PostDataEvent. The codes 8, 9 and 11 are passed to the service as they are.
                if (hold_boolean) {

                    MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(8);
                }

                break;
            case R.id.min_mode_tv:  // 谷值
                if (hold_boolean) {

                    MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(9);
                }


                break;
            case R.id.hold_mode_tv: // 保持

                // Hold is sent whatever its current state. The new hold flag in the next
                // PostDataEvent then updates hold_boolean and the button.
                MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(11);
                break;
        }
    }
}
