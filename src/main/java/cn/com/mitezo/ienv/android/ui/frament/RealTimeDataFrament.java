/*
 * Shows live readings from a connected Bluetooth LE device (temperature, wind speed and its rate,
 * signal strength, a battery warning and the state of three mode buttons) and sends mode commands
 * back through the service held statically in MainTabActivity. onCreateView binds the widgets,
 * registers a receiver for GATT connect and disconnect broadcasts and subscribes to EventBus, and
 * onDestroyView undoes all three. Readings arrive as PostDataEvent, RssiEvent and BatteryEvent on
 * the main thread, and a disconnect broadcast resets the display to placeholders. When the
 * fragment is hidden it copies the displayed values into MainTabActivity.windSpeedAndtemperature,
 * and it shares orientation state with the activity through boolean_orientation.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.text.DecimalFormat;

/**
 * 实时数据界面
 *
 */
public class RealTimeDataFrament extends Fragment {


    @Bind(R.id.device_type_name_tv)
    TextView deviceTypeNameTv;
    @Bind(R.id.device_signal_iv)
    ImageView deviceSignalIv;
    @Bind(R.id.record_data_tip_iv)
    ImageView recordDataTipIv;
    @Bind(R.id.wind_speed_tv)
    TextView windSpeedTv;
    @Bind(R.id.wind_speed_unit_tv)
    TextView windSpeedUnitTv;
    @Bind(R.id.wind_speed_rate_tv)
    TextView windSpeedRateTv;
    @Bind(R.id.temperature_tv)
    TextView temperatureTv;
    @Bind(R.id.current_time_tv)
    TextView currentTimeTv;
    @Bind(R.id.temperature_unit_tv)
    TextView temperatureUnitTv;
    @Bind(R.id.show_connect_status_tv)
    TextView showConnectStatusTv;
    @Bind(R.id.batter_warn_iv)
    ImageView batterWarnIv;
    @Bind(R.id.max_mode_tv)
    TextView maxModeTv;
    @Bind(R.id.avg_mode_tv)
    TextView avgModeTv;
    @Bind(R.id.hold_mode_tv)
    TextView holdModeTv;

    /**
     * Phase of the low-battery blink: true means the next low-battery event shows the warning icon
     * and false means it hides it. It starts true, so the first warning is visible.
     */
    private boolean battery_i = true;
    private View view = null;

    public RealTimeDataFrament() {

    }

    /**
     * Takes no arguments, so a new instance has no state beyond the field defaults.
     */
    public static RealTimeDataFrament newInstance() {
        return new RealTimeDataFrament();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Orientation stays pinned until a PostDataEvent arrives while boolean_orientation is
        // true, or until onHiddenChanged sets SENSOR.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        // Inflating with a null root drops the layout params of the XML root. Every widget field
        // is null until ButterKnife.bind returns, so no widget may be touched before it.
        view = inflater.inflate(R.layout.realtime_frament_layout, null);
        ButterKnife.bind(this, view);
        recordDataTipIv.setVisibility(View.GONE);

        //注册广播
        getActivity().registerReceiver(mRealTimeUpdateReceiver, BluetoothHelper.makeGattUpdateIntentFilter());

        //订阅事件
        EventBus.getDefault().register(this);

        // If the service does not exist yet, the status text keeps whatever the layout defines
        // until a connect or disconnect broadcast updates it.
        if (MainTabActivity.mBluetoothLeService != null) {
            boolean connected = MainTabActivity.mBluetoothLeService.getConnectionState();
            if (connected) {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_connect_status_string));
            } else {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_disconnect_status_string));
            }
        }

        //设置设备名称
        SharedPreferences sp= getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE);
        // The empty default means the name label stays blank until a name has been stored under
        // this key.
        String device_name=sp.getString("device_name","");
        deviceTypeNameTv.setText(device_name);

        return view;

    }


    /**
     * Only msgType "temperature" or "windSpeed" changes the reading widgets, and any other type
     * still updates orientation and the three mode buttons. The latest unit is also copied into a
     * static field of MainTabActivity.
     */
    public void onEventMainThread(PostDataEvent event) {
        if (event.getMsgType().equals("temperature")) {
            temperatureTv.setText(event.getMsg());
            temperatureUnitTv.setText(event.getUnit());
            MainTabActivity.temperature_unit = event.getUnit();
        } else if (event.getMsgType().equals("windSpeed")) {
            windSpeedTv.setText(event.getMsg());
            windSpeedUnitTv.setText(event.getUnit());
            // The rate label comes from BluetoothHelper applied to the event's default data, not
            // from the displayed text.
            windSpeedRateTv.setText(BluetoothHelper.getWindSpeedRate(getActivity(), event.getmDefaultData()));
            MainTabActivity.windSpeed_unit = event.getUnit();
        }

        //解除横屏
        if (MainTabActivity.boolean_orientation) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        // Each mode flag is expected as "0" (grey text, unpressed style) or "1" (white text,
        // pressed style). Any other value leaves the button as it was, and a null flag throws
        // here.
        if (event.getmMaxMode().equals("0")) {
            maxModeTv.setBackgroundResource(R.drawable.common_button_unpressed_shape);
            maxModeTv.setTextColor(Color.parseColor("#999999"));
        } else if (event.getmMaxMode().equals("1")) {
            maxModeTv.setBackgroundResource(R.drawable.common_button_pressed_shape);
            maxModeTv.setTextColor(Color.parseColor("#FFFFFF"));
        }

        if (event.getmAvgMode().equals("0")) {
            avgModeTv.setBackgroundResource(R.drawable.common_button_unpressed_shape);
            avgModeTv.setTextColor(Color.parseColor("#999999"));
        } else if (event.getmAvgMode().equals("1")) {
            avgModeTv.setBackgroundResource(R.drawable.common_button_pressed_shape);
            avgModeTv.setTextColor(Color.parseColor("#FFFFFF"));
        }

        if (event.getmHoldMode().equals("0")) {
            holdModeTv.setBackgroundResource(R.drawable.common_button_unpressed_shape);
            holdModeTv.setTextColor(Color.parseColor("#999999"));
            // hold_boolean records that HOLD is off, which onClick requires before it sends the
            // max or average command. It changes only here, so it follows the last mode the device
            // reported, not the last button press.
            hold_boolean = true;
        } else if (event.getmHoldMode().equals("1")) {
            holdModeTv.setBackgroundResource(R.drawable.common_button_pressed_shape);
            holdModeTv.setTextColor(Color.parseColor("#FFFFFF"));
            hold_boolean = false;
        }
    }

    public void onEventMainThread(RssiEvent event) {
        // Levels map in reverse order, so 1 shows top_4 and 4 shows top_1. Any other intensity
        // leaves the current icon unchanged.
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

    public void onEventMainThread(BatteryEvent event) {
        // A "0" hides the warning and resets its image but leaves battery_i alone, so the next
        // low-battery event continues from the previous phase.
        if (event.getmBattery().equals("0")) {
            batterWarnIv.setVisibility(View.GONE);
            batterWarnIv.setBackgroundResource(R.mipmap.battery_tip);
        } else if (event.getmBattery().equals("1")) {
            batterWarnIv.setBackgroundResource(R.mipmap.low_battery_tip);
            // Each "1" event flips visibility, so a steady stream of low-battery events makes the
            // icon blink at the rate the events arrive.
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
        super.onHiddenChanged(hidden);

        // Rotation is released on every visibility change, in either direction.
        // boolean_orientation becomes the inverse of hidden, so PostDataEvent re-enables rotation
        // only while this fragment is showing.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        if (hidden) {
            MainTabActivity.boolean_orientation = false;
        } else {
            MainTabActivity.boolean_orientation = true;
        }

        // The snapshot is read back from the widgets' text, so it reflects exactly what was last
        // displayed, including the "OL" and "-OL" markers.
        String windSpeed_text = windSpeedTv.getText().toString();
        String temperature_text = temperatureTv.getText().toString();
        String windSpeedUnit_text = windSpeedUnitTv.getText().toString();
        String temperatureUnit_text = temperatureUnitTv.getText().toString();

        // The copy happens only on hide and only when both readings are real. "---.-" is the
        // placeholder the disconnect handler writes, so while disconnected the earlier snapshot
        // stays in place.
        if (hidden && !(windSpeed_text.equals("---.-")) && !(temperature_text.equals("---.-"))) {
            // An "OL" reading is stored as a fixed value chosen by unit. For example, km/h gives
            // floor(1623.6)=1623.0, then /10 = 162.3, and ft/min formats floor(8877.935) with
            // pattern "0" to "8877". An unrecognised unit stores 0.
            if(windSpeed_text.equals("OL")){
                float windSpeed_value=0;
                if(windSpeedUnit_text.equals("m/s")){
                    windSpeed_value=45.1f;
                }else if(windSpeedUnit_text.equals("km/h")){
                    windSpeed_value=Float.valueOf(String.valueOf(Math.floor(1623.6)/10));
                }else if(windSpeedUnit_text.equals("ft/min")){
                    DecimalFormat df=new DecimalFormat("0");
                    windSpeed_value=Float.valueOf(df.format(Math.floor(8877.935)));
                }else if(windSpeedUnit_text.equals("knots")){
                    windSpeed_value=Float.valueOf(String.valueOf(Math.floor(876.293)/10));
                }else if(windSpeedUnit_text.equals("mph")){
                    windSpeed_value=Float.valueOf(String.valueOf(Math.floor(1008.887)/10));
                }
                MainTabActivity.windSpeedAndtemperature.setWind_speed_float(windSpeed_value);
            }else if(windSpeed_text.equals("-OL")){
                MainTabActivity.windSpeedAndtemperature.setWind_speed_float(0);
            } else {
                // Any other text must parse as a float, and a non-numeric string throws
                // NumberFormatException here.
                float windSpeed_float = Float.valueOf(windSpeed_text);
                MainTabActivity.windSpeedAndtemperature.setWind_speed_float(windSpeed_float);
            }

            // Temperature "OL" and "-OL" follow the same pattern keyed on the ℃ or ℉ unit text.
            // For example, "-OL" in ℉ gives floor(138.2)/10 = 13.8. Any other unit stores 0.
            if(temperature_text.equals("OL")){
                float temperature_value=0;
                if(temperatureUnit_text.equals("℃")){
                    temperature_value=50.1f;
                }else if(temperatureUnit_text.equals("℉")){
                    temperature_value=Float.valueOf(String.valueOf(Math.floor(1221.8)/10));
                }
                MainTabActivity.windSpeedAndtemperature.setTemperature_float(temperature_value);
            }else if(temperature_text.equals("-OL")){
                float temperature_value=0;
                if(temperatureUnit_text.equals("℃")){
                    temperature_value=-10.1f;
                }else if(temperatureUnit_text.equals("℉")){
                    temperature_value=Float.valueOf(String.valueOf(Math.floor(138.2)/10));
                }
                MainTabActivity.windSpeedAndtemperature.setTemperature_float(temperature_value);
            }else {
                float temperature_float = Float.valueOf(temperature_text);
                MainTabActivity.windSpeedAndtemperature.setTemperature_float(temperature_float);
            }
            // The units are saved in the same guarded branch as the values, so they always match
            // the snapshot just taken.
            MainTabActivity.windSpeedAndtemperature.setWind_speed_unit(windSpeedUnit_text);
            MainTabActivity.windSpeedAndtemperature.setTemperature_unit(temperatureUnit_text);
        }

        //设置设备名称
        SharedPreferences sp= getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE);
        // The name is reloaded on every visibility change, so a name saved while the fragment was
        // hidden appears once it is shown.
        String device_name=sp.getString("device_name","");
        deviceTypeNameTv.setText(device_name);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding nulls the widget fields, so the EventBus subscription and the receiver must
        // also be removed here, or a later event or broadcast would call methods on a null field.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

        if (mRealTimeUpdateReceiver != null) {
            getActivity().unregisterReceiver(mRealTimeUpdateReceiver);
        }
    }

    /**
     * Created with the fragment and registered in onCreateView against BluetoothHelper's filter. A
     * receiver registered this way runs onReceive on the main thread, so it can update widgets
     * directly.
     */
    private final BroadcastReceiver mRealTimeUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            //蓝牙连接
            if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_connect_status_string));

                //蓝牙断开
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_disconnect_status_string));

                // Disconnect restores the "---.-" placeholder that onHiddenChanged checks for,
                // sets all three mode buttons to the unpressed style, shows the top_1 signal icon
                // and hides the battery warning. hold_boolean and battery_i keep their values.
                windSpeedTv.setText("---.-");
                temperatureTv.setText("---.-");
                windSpeedRateTv.setText(getResources().getString(R.string.wind_speed_rate_0));
                maxModeTv.setBackgroundResource(R.drawable.common_button_unpressed_shape);
                maxModeTv.setTextColor(Color.parseColor("#999999"));
                avgModeTv.setBackgroundResource(R.drawable.common_button_unpressed_shape);
                avgModeTv.setTextColor(Color.parseColor("#999999"));
                holdModeTv.setBackgroundResource(R.drawable.common_button_unpressed_shape);
                holdModeTv.setTextColor(Color.parseColor("#999999"));
                deviceSignalIv.setBackgroundResource(R.mipmap.wifi_signal_top_1);
                batterWarnIv.setVisibility(View.GONE);
            }
        }
    };


    //切换最大值、HOLD、平均值模式；HOLD开启时最大值和平均值不可切换
    @OnClick({R.id.max_mode_tv, R.id.hold_mode_tv, R.id.avg_mode_tv})
    public void onClick(View view) {
        // Without the service no command is sent, so clicks made before the service exists are
        // ignored.
        if (MainTabActivity.mBluetoothLeService == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.max_mode_tv:
                if (hold_boolean) {
                    // Button styles do not change here. They update when a later PostDataEvent
                    // reports the device's mode flags.
                    MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(8);

                }
                break;
            case R.id.hold_mode_tv:
                // The HOLD command is not gated by hold_boolean, so it is sent in either state.
                MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(11);
                break;

            case R.id.avg_mode_tv:
                if (hold_boolean) {
                    MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(10);
                }

                break;
        }
    }

    /**
     * Starts true, so max and average commands are allowed until a PostDataEvent reports the HOLD
     * flag as "1".
     */
    private boolean hold_boolean = true;
}
