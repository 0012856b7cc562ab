/*
 * Shows live humidity and temperature readings from a Bluetooth LE meter, together with connection
 * state, signal level, a low-battery icon and the max, min and hold mode states. Readings, signal
 * and battery arrive as EventBus events delivered on the main thread, while connect and disconnect
 * arrive as broadcasts; both update the bound views. Clicks on the mode buttons write command
 * codes through the static MainTabActivity.mBluetoothLeService. Hiding the page copies the
 * displayed readings into MainTabActivity.humidity and flips MainTabActivity.boolean_orientation,
 * which the reading handler checks before allowing rotation. onCreateView registers the receiver
 * and the EventBus subscription, and onDestroyView removes both.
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
import cn.com.mitezo.ienv.android.db.HumiditySetting;
import cn.com.mitezo.ienv.android.ui.act.MainTabActivity;
import cn.com.mitezo.ienv.android.utils.BatteryEvent;
import cn.com.mitezo.ienv.android.utils.BluetoothHelper;
import cn.com.mitezo.ienv.android.utils.PostDataEvent;
import cn.com.mitezo.ienv.android.utils.RssiEvent;

import com.raizlabs.android.dbflow.sql.language.Select;

import de.greenrobot.event.EventBus;

public class HumidityMeterFragment extends Fragment {
    private static final String TAG = HumidityMeterFragment.class.getSimpleName();

    public static HumidityMeterFragment newInstance() {
        return new HumidityMeterFragment();
    }
    @Bind(R.id.device_type_name_tv)
    TextView deviceTypeNameTv;
    @Bind(R.id.record_data_tip_iv)
    ImageView recordDataTipIv;
    @Bind(R.id.device_signal_iv)
    ImageView deviceSignalIv;
    @Bind(R.id.show_connect_status_tv)
    TextView showConnectStatusTv;
    @Bind(R.id.current_time_tv)
    TextView currentTimeTv;
    @Bind(R.id.current_date_tv)
    TextView currentDateTv;
    @Bind(R.id.current_week_tv)
    TextView currentWeekTv;
    @Bind(R.id.humidity_tv)
    TextView humidityTv;
    @Bind(R.id.humidity_unit_tv)
    TextView humidityUnitTv;
    @Bind(R.id.batter_warn_iv)
    ImageView batterWarnIv;
    @Bind(R.id.temperature_tv)
    TextView temperatureTv;
    @Bind(R.id.temperature_unit_tv)
    TextView temperatureUnitTv;
    @Bind(R.id.max_mode_tv)
    TextView maxModeTv;
    @Bind(R.id.min_mode_tv)
    TextView minModeTv;
    @Bind(R.id.hold_mode_tv)
    TextView holdModeTv;
    private View view;

    /**
     * Only the connected and disconnected actions are handled; other actions in the filter are
     * ignored. On disconnect both readings go back to the "---.-" placeholder, which
     * onHiddenChanged treats as no data. All three mode buttons get the unpressed look, the signal
     * icon gets the same image that signal level 4 selects, and the battery icon is hidden.
     */
    private final BroadcastReceiver mHumidityUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_connect_status_string));
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_disconnect_status_string));
                humidityTv.setText("---.-");
                temperatureTv.setText("---.-");
                maxModeTv.setBackgroundResource(R.drawable.common_button_unpressed_shape);
                maxModeTv.setTextColor(Color.parseColor("#999999"));
                minModeTv.setBackgroundResource(R.drawable.common_button_unpressed_shape);
                minModeTv.setTextColor(Color.parseColor("#999999"));
                holdModeTv.setBackgroundResource(R.drawable.common_button_unpressed_shape);
                holdModeTv.setTextColor(Color.parseColor("#999999"));
                deviceSignalIv.setBackgroundResource(R.mipmap.wifi_signal_top_1);
                batterWarnIv.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Flipped by each low-battery event so the warning icon alternates between shown and hidden;
     * it starts true, so the first such event shows the icon.
     */
    private boolean battery_i = true;
    private boolean first_synchronous_Mode = true;
    /**
     * Set from the hold flag of each PostDataEvent: "0" makes it true and "1" makes it false; any
     * other value leaves it unchanged.
     */
    private boolean hold_boolean = true;   //为false时，最大、最小模式按钮无效

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        // Rotation stays locked until onHiddenChanged runs, or until a reading arrives while
        // MainTabActivity.boolean_orientation is true.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        view = inflater.inflate(R.layout.fragment_humidity_meter, container, false);
        // Binding must come before every field access below, because the view fields are null
        // until it runs.
        ButterKnife.bind(this,view);

        recordDataTipIv.setVisibility(View.GONE);

        //注册采集数据接收广播
        getActivity().registerReceiver(mHumidityUpdateReceiver, BluetoothHelper.makeGattUpdateIntentFilter());
        //注册EventBus
        EventBus.getDefault().register(this);

        // If the service does not exist yet, the status text keeps its layout default until a
        // connect or disconnect broadcast arrives.
        if(MainTabActivity.mBluetoothLeService!=null) {
            boolean connected = MainTabActivity.mBluetoothLeService.getConnectionState();
            if (connected) {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_connect_status_string));
            }else {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_disconnect_status_string));
            }
        }

        //查询可选项设置表是否为空，若是则新增一条
        humiditySetting = new Select().
                from(HumiditySetting.class).
                querySingle();
        // querySingle returns null only when the table has no row, so these defaults are inserted
        // once; later launches load the stored row instead.
        if (humiditySetting==null){
            humiditySetting = new HumiditySetting();
            humiditySetting.humidity_unit = "%RH";
            humiditySetting.temperature_unit = "℃";
            humiditySetting.record_frequency="0.5s";
            //结束记录时间，默认为23：59：59;
            humiditySetting.end_time = "23:59:59";
            humiditySetting.h_highalarm_number = "80.0";
            humiditySetting.h_lowalarm_number = "30.0";
            humiditySetting.t_highalarm_number = "40.0";
            humiditySetting.t_lowalarm_number = "10.0";
            humiditySetting.insert();
        }

        // An empty name is shown when none has been saved under the "device_name" key.
        String device_name = getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE).getString("device_name", "");
        deviceTypeNameTv.setText(device_name);

        return view;
    }

    /**
     * 接收从前台传递过来的事件PostDataEvent,前台数据展示
     */
    public void onEventMainThread(PostDataEvent event){
        // The message type and the three mode getters must be non-null. A type other than
        // "humidity" or "temperature" updates no reading, but the mode buttons below are still
        // updated.
        if (event.getMsgType().equals("humidity")){
            humidityTv.setText(event.getMsg());
            humidityUnitTv.setText(event.getUnit());
            // The unit is also copied to a static field on MainTabActivity, which is shared beyond
            // this fragment.
            MainTabActivity.humidity_unit = event.getUnit();
        }else if (event.getMsgType().equals("temperature")){
            temperatureTv.setText(event.getMsg());
            temperatureUnitTv.setText(event.getUnit());
            MainTabActivity.temperature_unit = event.getUnit();
        }
        if (MainTabActivity.boolean_orientation)
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        // Each mode flag is "0" for off and "1" for on; any other value leaves that button's look
        // as it was.
        if (event.getmMaxMode().equals("0")) {
            maxModeTv.setBackgroundResource(R.drawable.common_button_unpressed_shape);
            maxModeTv.setTextColor(Color.parseColor("#999999"));
        }else if (event.getmMaxMode().equals("1")){
            maxModeTv.setBackgroundResource(R.drawable.common_button_pressed_shape);
            maxModeTv.setTextColor(Color.parseColor("#FFFFFF"));
        }
        if (event.getmMinMode().equals("0")) {
            minModeTv.setBackgroundResource(R.drawable.common_button_unpressed_shape);
            minModeTv.setTextColor(Color.parseColor("#999999"));
        }else if (event.getmMinMode().equals("1")){
            minModeTv.setBackgroundResource(R.drawable.common_button_pressed_shape);
            minModeTv.setTextColor(Color.parseColor("#FFFFFF"));
        }
        if (event.getmHoldMode().equals("0")) {
            holdModeTv.setBackgroundResource(R.drawable.common_button_unpressed_shape);
            holdModeTv.setTextColor(Color.parseColor("#999999"));
            hold_boolean = true;
        }else if (event.getmHoldMode().equals("1")){
            holdModeTv.setBackgroundResource(R.drawable.common_button_pressed_shape);
            holdModeTv.setTextColor(Color.parseColor("#FFFFFF"));
            hold_boolean = false;
        }
    }

    /**
     * 接收从前台传递过来的事件RssiEvent,更新蓝牙信号强度
     */
    public void onEventMainThread(RssiEvent event){
        // Levels map in reverse order onto the icons: 1 selects wifi_signal_top_4 and 4 selects
        // wifi_signal_top_1. Any other level leaves the icon unchanged.
        if (event.getRssiIntensity()==1){
            deviceSignalIv.setBackgroundResource(R.mipmap.wifi_signal_top_4);
        }else if (event.getRssiIntensity()==2){
            deviceSignalIv.setBackgroundResource(R.mipmap.wifi_signal_top_3);
        }else if (event.getRssiIntensity()==3){
            deviceSignalIv.setBackgroundResource(R.mipmap.wifi_signal_top_2);
        }else if (event.getRssiIntensity()==4){
            deviceSignalIv.setBackgroundResource(R.mipmap.wifi_signal_top_1);
        }
    }

    /**
     * 接收从前台传递过来的事件BatteryEvent,更新电池状态
     */
    public void onEventMainThread(BatteryEvent event){
        // "0" hides the icon but does not reset battery_i. Example: "1" shows it and sets the flag
        // false, then "0" hides it, then the next "1" hides it again and sets the flag true.
        if (event.getmBattery().equals("0")) {
            batterWarnIv.setVisibility(View.GONE);
            batterWarnIv.setBackgroundResource(R.mipmap.battery_tip);
        }else if (event.getmBattery().equals("1")){
            batterWarnIv.setBackgroundResource(R.mipmap.low_battery_tip);
            // With the flag starting true, three "1" events in a row give visible, hidden,
            // visible, so the icon blinks at the rate the events arrive.
            if(battery_i) {
                batterWarnIv.setVisibility(View.VISIBLE);
                battery_i = false;
            }else{
                batterWarnIv.setVisibility(View.GONE);
                battery_i = true;
            }
        }
    }
    /**
     * Settings row loaded or created in onCreateView.
     */
    private  HumiditySetting humiditySetting;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Rotation is unlocked whether the page is being shown or hidden. The flag below is true
        // only while the page is shown, which is when the reading handler may unlock rotation
        // again.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        // 获取界面上温湿度值
        String humiditytext = humidityTv.getText().toString();
        String humidityUnit_text = humidityUnitTv.getText().toString();
        String temperaturetext = temperatureTv.getText().toString();
        String temperatureUnit_text = temperatureUnitTv.getText().toString();

        if (hidden){
            MainTabActivity.boolean_orientation = false;
        }else {
            MainTabActivity.boolean_orientation = true;
        }
        // 离开此页面且界面值不为初始值时，保存当前温湿度值
        if (hidden&&!humiditytext.equals("---.-")&&!temperaturetext.equals("---.-")) {
            // 湿度值及单位
            if (humiditytext.equals("OL")){
                // The texts "OL" and "-OL" are saved as 100.1 and 0.0. Any other text must parse
                // as a float, so "45.3" is saved as 45.3f.
                MainTabActivity.humidity.setHumidity_float(100.1f);
            }else if (humiditytext.equals("-OL")){
                MainTabActivity.humidity.setHumidity_float(0.0f);
            }else {
                float humidity_float = Float.valueOf(humiditytext);
                MainTabActivity.humidity.setHumidity_float(humidity_float);
            }

            // 温度值及单位
            if (temperaturetext.equals("OL")){
                // For "OL" the saved value depends on the shown unit. It is 60.1 for ℃. For ℉ it
                // is 60.1*1.8+32 = 140.18, times 10 and floored to 1401, giving 140.1. Any other
                // unit leaves 0.0.
                float temperature_value = 0.0f;
                if (temperatureUnit_text.equals("℃")){
                    temperature_value = 60.1f;
                }else if (temperatureUnit_text.equals("℉")){
                    // The double is turned into its decimal text and then parsed as a float, so
                    // the stored float is the one nearest that decimal.
                    temperature_value = Float.valueOf(
                            String.valueOf(
                                    Math.floor((60.1 * 1.8 + 32.0) * 10) / 10.0));
                }
                MainTabActivity.humidity.setTemperature_float(temperature_value);
            }else if (temperaturetext.equals("-OL")){
                // For "-OL" the same steps apply. -20.1*1.8+32 = -4.18, and -41.8 floors to -42
                // because floor rounds toward negative infinity, giving -4.2 rather than -4.1. Any
                // other unit leaves 0.0.
                float temperature_value = 0.0f;
                if (temperatureUnit_text.equals("℃")){
                    temperature_value = -20.1f;
                }else if (temperatureUnit_text.equals("℉")){
                    temperature_value = Float.valueOf(
                            String.valueOf(
                                    Math.floor((-20.1 * 1.8 + 32.0) * 10) / 10.0));
                }
                MainTabActivity.humidity.setTemperature_float(temperature_value);
            }else{
                float temperature_float = Float.valueOf(temperaturetext);
                MainTabActivity.humidity.setTemperature_float(temperature_float);
            }
            // 图表单位
            MainTabActivity.humidity.setHumidity_unit(humidityUnit_text);
            // Units are saved as displayed, so the saved numbers are in whatever unit was on
            // screen, ℃ or ℉.
            MainTabActivity.humidity.setTemperature_unit(temperatureUnit_text);
        }
        //获取蓝牙设备名称
        String device_name = getActivity().getSharedPreferences("device_name", Context.MODE_PRIVATE).getString("device_name", "");
        // The name is read again on each show or hide, so a name saved while the page was away
        // appears the next time it changes visibility.
        deviceTypeNameTv.setText(device_name);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These removals pair with the registrations made in onCreateView, once for each view
        // lifetime; after unbinding, the view fields are null.
        ButterKnife.unbind(this);
        //注销EventBus
        EventBus.getDefault().unregister(this);
        //注销接受采集数据广播
        if (mHumidityUpdateReceiver != null) {
            getActivity().unregisterReceiver(mHumidityUpdateReceiver);
        }
    }

    @OnClick({R.id.max_mode_tv, R.id.min_mode_tv, R.id.hold_mode_tv})
    public void onClick(View view) {
        // Without the shared service, a click sends nothing.
        if (MainTabActivity.mBluetoothLeService == null)
            return;
        switch (view.getId()) {
            case R.id.max_mode_tv:
                // Max and min commands are skipped while the last PostDataEvent reported hold as
                // "1"; the hold command is sent regardless of that flag.
                if (hold_boolean)
                    MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(8);
                break;
            case R.id.min_mode_tv:
                if (hold_boolean)
                    MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(9);
                break;
            case R.id.hold_mode_tv://hold模式
                MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(11);
                break;
        }
    }
}
