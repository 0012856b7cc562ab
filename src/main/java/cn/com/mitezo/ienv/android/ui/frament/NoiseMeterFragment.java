/*
 * Shows a sound level meter screen fed by a Bluetooth LE device: the current reading and unit,
 * Max/Min/Hold mode states, the Slow/Fast rate, signal strength, the battery warning and the
 * connection status. Connection changes arrive as broadcasts, and readings, signal, rate and
 * battery arrive as EventBus events handled on the main thread; both are registered in
 * onCreateView and unregistered in onDestroyView. Tapping a mode view writes a command through the
 * service that MainTabActivity holds statically. The fragment also shares state through
 * MainTabActivity's static fields, and it loads or creates a single NoiseSetting row.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.app.Activity;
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
import cn.com.mitezo.ienv.android.db.NoiseSetting;
import cn.com.mitezo.ienv.android.ui.act.MainTabActivity;
import cn.com.mitezo.ienv.android.utils.BatteryEvent;
import cn.com.mitezo.ienv.android.utils.BluetoothHelper;
import cn.com.mitezo.ienv.android.utils.NoiseFastAndSlowEvent;
import cn.com.mitezo.ienv.android.utils.PostDataEvent;
import cn.com.mitezo.ienv.android.utils.RssiEvent;

import com.raizlabs.android.dbflow.sql.language.Select;

import de.greenrobot.event.EventBus;

public class NoiseMeterFragment extends Fragment {
    /**
     * The bound view fields are filled by ButterKnife.bind in onCreateView and set to null by
     * ButterKnife.unbind in onDestroyView, so they hold views only while the view exists.
     */
    @Bind(R.id.device_type_name_tv)
    TextView deviceTypeNameTv;
    @Bind(R.id.record_data_tip_iv)
    ImageView recordDataTipIv;
    @Bind(R.id.device_signal_iv)
    ImageView deviceSignalIv;
    @Bind(R.id.show_connect_status_tv)
    TextView showConnectStatusTv;
    @Bind(R.id.noise_tv)
    TextView noiseTv;
    @Bind(R.id.noise_unit_tv)
    TextView noiseUnitTv;
    @Bind(R.id.batter_warn_iv)
    ImageView batterWarnIv;
    @Bind(R.id.max_mode_tv)
    TextView maxModeTv;
    @Bind(R.id.min_mode_tv)
    TextView minModeTv;
    @Bind(R.id.hold_mode_tv)
    TextView holdModeTv;
    @Bind(R.id.noise_rate_tv)
    TextView noiseRateTv;
    private View view;
    /**
     * Loaded or created in onCreateView; the Slow/Fast handler updates it, so that handler depends
     * on onCreateView having run first.
     */
    private NoiseSetting noiseSetting;

    public static NoiseMeterFragment newInstance() {
        return new NoiseMeterFragment();
    }

    // Handles connection events fired by the Service.
    // ACTION_GATT_CONNECTED: connected to a GATT server.
    // ACTION_GATT_DISCONNECTED: disconnected from a GATT server; the display is reset.
    private final BroadcastReceiver mNoiseUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // The constant sits on the left of equals, so a null action matches neither branch and
            // changes nothing.
            if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_connect_status_string));
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_disconnect_status_string));

                // On disconnect the reading goes back to the placeholder "---.-", which
                // onHiddenChanged recognizes and skips; the modes, rate, signal icon and battery
                // warning are reset as well.
                noiseTv.setText("---.-");
                noiseRateTv.setText("----");
                maxModeTv.setBackgroundResource(R.drawable.common_button_unpressed_shape);
                maxModeTv.setTextColor(Color.parseColor("#999999"));

                minModeTv.setBackgroundResource(R.drawable.common_button_unpressed_shape);
                minModeTv.setTextColor(Color.parseColor("#999999"));

                holdModeTv.setBackgroundResource(R.drawable.common_button_unpressed_shape);
                holdModeTv.setTextColor(Color.parseColor("#999999"));

                // wifi_signal_top_1 is the same icon the RSSI handler shows for intensity 4.
                deviceSignalIv.setBackgroundResource(R.mipmap.wifi_signal_top_1);
                batterWarnIv.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Flipped on each low-battery event, so the warning icon alternates between shown and hidden.
     */
    private boolean battery_i = true;
    /**
     * True until the first Slow/Fast report; only that first report writes record_frequency.
     */
    private boolean first_synchronous_Mode = true;
    /**
     * True while the device reports hold off ("0") and false while it reports hold on ("1"); the
     * max and min clicks send their command only while this is true.
     */
    private boolean hold_boolean = true;

//*****************************Below is the life cycle and related operations of the Fragment******************************************//

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Orientation is locked while the view is built; reading updates and onHiddenChanged later
        // switch back to sensor rotation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        view = inflater.inflate(R.layout.fragment_noise_meter, container, false);
        // Must run before any bound field is used below, since until then every view field is
        // null.
        ButterKnife.bind(this, view);

        //reset first time.
        recordDataTipIv.setVisibility(View.GONE);
        //register receiver and EventBus
        getActivity().registerReceiver(mNoiseUpdateReceiver, BluetoothHelper.makeGattUpdateIntentFilter());
        // Events are delivered by type to the onEventMainThread methods below; the receiver
        // registered above uses the filter built by BluetoothHelper.
        EventBus.getDefault().register(this);

        //Detect Whether Connected to Bluetooth Device
        if (MainTabActivity.mBluetoothLeService != null) {
            // If the service is null, the status text stays as the layout set it until a broadcast
            // arrives.
            boolean connected = MainTabActivity.mBluetoothLeService.getConnectionState();
            if (connected) {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_connect_status_string));
            } else {
                showConnectStatusTv.setText(getResources().getString(R.string.top_device_disconnect_status_string));
            }
        }
        // querySingle gives the first row or null; on null a default row is built and inserted, so
        // an existing row is available for later updates.
        noiseSetting = new Select().from(NoiseSetting.class).querySingle();
        if (null == noiseSetting) {
            noiseSetting = new NoiseSetting();
            noiseSetting.frequency = "";
            noiseSetting.record_frequency = "125ms";
            noiseSetting.end_time = "23:59:59";
            noiseSetting.noise_highalarm_number = "100.0";
            noiseSetting.noise_lowalarm_number = "50.0";
            noiseSetting.insert();
        }
        //get device name
        SharedPreferences mSharedPreferences = getActivity().getSharedPreferences("device_name", Activity.MODE_PRIVATE);
        // Falls back to an empty name when none has been stored.
        String device_name = mSharedPreferences.getString("device_name", "");
        deviceTypeNameTv.setText(device_name);
        return view;
    }


    /**
     * *************Display the data received from the bluetooth data*************************
     * Update Noise
     * PostDataEvent Obtain the acoustic model of all data;
     */
    public void onEventMainThread(PostDataEvent event) {
        // Only "noise" messages change the reading; the value and unit are also copied into
        // MainTabActivity's static fields. The mode updates below run for every PostDataEvent
        // whatever its type.
        if (event.getMsgType().equals("noise")) {
            noiseTv.setText(event.getMsg());
            noiseUnitTv.setText(event.getUnit());
            MainTabActivity.noise_data = event.getMsg();
            MainTabActivity.noise_unit = event.getUnit();
        }
        // MainTabActivity.boolean_orientation is set true by onHiddenChanged when this fragment is
        // shown, so while it is shown each reading turns sensor rotation back on.
        if (MainTabActivity.boolean_orientation) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        // "0" gives the unpressed gray style and "1" the pressed white style; any other value
        // leaves the view as it was.
        if (event.getmMaxMode().equals("0")) {
            maxModeTv.setBackgroundResource(R.drawable.common_button_unpressed_shape);
            maxModeTv.setTextColor(Color.parseColor("#999999"));
        } else if (event.getmMaxMode().equals("1")) {
            maxModeTv.setBackgroundResource(R.drawable.common_button_pressed_shape);
            maxModeTv.setTextColor(Color.parseColor("#FFFFFF"));
        }
        if (event.getmMinMode().equals("0")) {
            minModeTv.setBackgroundResource(R.drawable.common_button_unpressed_shape);
            minModeTv.setTextColor(Color.parseColor("#999999"));
        } else if (event.getmMinMode().equals("1")) {
            minModeTv.setBackgroundResource(R.drawable.common_button_pressed_shape);
            minModeTv.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // Hold also sets hold_boolean: for example, "1" makes it false, and a later tap on max
        // then sends nothing.
        if (event.getmHoldMode().equals("0")) {
            holdModeTv.setBackgroundResource(R.drawable.common_button_unpressed_shape);
            holdModeTv.setTextColor(Color.parseColor("#999999"));
            hold_boolean = true;
        } else if (event.getmHoldMode().equals("1")) {
            holdModeTv.setBackgroundResource(R.drawable.common_button_pressed_shape);
            holdModeTv.setTextColor(Color.parseColor("#FFFFFF"));
            hold_boolean = false;
        }
    }

    //    Updated Bluetooth Signal RSSIEvent Status
    public void onEventMainThread(RssiEvent event) {
        // The icon number runs opposite to the intensity (1 gives top_4, 4 gives top_1); any other
        // intensity leaves the icon unchanged.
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

    //    Updated Fast and Slow Menus
    public void onEventMainThread(NoiseFastAndSlowEvent event) {
        // "33" shows Slow and "34" shows Fast; other codes leave the label as it was.
        if (event.getmMode().equals("33")) {
            noiseRateTv.setText("Slow");
        } else if (event.getmMode().equals("34")) {
            noiseRateTv.setText("Fast");
        }
        //synchronous bluetooth sounds
        if (event.getmMode().equals("33") && first_synchronous_Mode) {

            first_synchronous_Mode = false;
            noiseSetting.record_frequency = "1000ms";
            noiseSetting.update();

        } else if (event.getmMode().equals("34") && first_synchronous_Mode) {

            first_synchronous_Mode = false;
            noiseSetting.record_frequency = "125ms";
            noiseSetting.update();

        }
    }

    /**
     * Battery EventBus event
     */

    public void onEventMainThread(BatteryEvent event) {
        // display battery
        if (event.getmBattery().equals("0")) {
            // "0" hides the warning and puts back the plain battery image.
            batterWarnIv.setVisibility(View.GONE);
            batterWarnIv.setBackgroundResource(R.mipmap.battery_tip);

        } else if (event.getmBattery().equals("1")) {
            // Each "1" event flips visibility through battery_i: the first shows the icon, the
            // second hides it, the third shows it again.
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
        super.onHiddenChanged(hidden);
        // Rotation is turned back on whether the fragment is being hidden or shown, and the flag
        // below records which.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        String noise_text = noiseTv.getText().toString();
        String noiseUnit_text = noiseUnitTv.getText().toString();

        if (hidden) {
            MainTabActivity.boolean_orientation = false;
        } else {
            MainTabActivity.boolean_orientation = true;
        }
        // When hidden with a real reading, the text is turned into a float for
        // MainTabActivity.noise: "OL" becomes 130.1, "Un" becomes 29.9, and any other text is
        // parsed, so "65.3" gives 65.3f. The unit text is stored alongside it.
        if (hidden && !noise_text.equals("---.-")) {
            if (noise_text.equals("OL")) {
                MainTabActivity.noise.setNoise_float(130.1f);
            } else if (noise_text.equals("Un")) {
                MainTabActivity.noise.setNoise_float(29.9f);
            } else {
                float noise_float = Float.valueOf(noise_text).floatValue();
                MainTabActivity.noise.setNoise_float(noise_float);
            }
            MainTabActivity.noise.setNoise_unit(noiseUnit_text);
        }
        //get device name
        SharedPreferences mSharedPreferences = getActivity().getSharedPreferences("device_name", Activity.MODE_PRIVATE);
        // The device name is read again on every hide or show, so a name stored while the fragment
        // was hidden appears the next time it is shown.
        String device_name = mSharedPreferences.getString("device_name", "");
        deviceTypeNameTv.setText(device_name);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reverses each registration made in onCreateView, so a recreated view registers afresh.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (mNoiseUpdateReceiver != null)
            getActivity().unregisterReceiver(mNoiseUpdateReceiver);
    }

    /**
     * Reached through the click listeners the view binder attaches; without a service it returns
     * and sends nothing.
     */
    @OnClick({R.id.max_mode_tv, R.id.min_mode_tv, R.id.hold_mode_tv})
    public void onClick(View view) {
        if (MainTabActivity.mBluetoothLeService == null) {
            return;
        }
        // Max sends 8 and min sends 9 only while hold_boolean is true, while hold sends 11 every
        // time. This method changes no views; the mode views change only when a PostDataEvent
        // reports new mode values.
        switch (view.getId()) {
            case R.id.max_mode_tv:
                // maxmin
                if (hold_boolean) {
                    MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(8);
                }
                break;
            case R.id.min_mode_tv:
                if (hold_boolean) {
                    MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(9);
                }
                break;
            case R.id.hold_mode_tv:
                //hold
                MainTabActivity.mBluetoothLeService.writeNoteDataCharacteristic(11);
                break;

        }
    }
}
