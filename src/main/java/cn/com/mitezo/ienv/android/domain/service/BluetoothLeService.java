package cn.com.mitezo.ienv.android.domain.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import cn.com.mitezo.ienv.android.app.MyApplication;
import cn.com.mitezo.ienv.android.utils.BatteryEvent;
import cn.com.mitezo.ienv.android.utils.BluetoothHelper;
import cn.com.mitezo.ienv.android.utils.NoiseFastAndSlowEvent;
import cn.com.mitezo.ienv.android.utils.PostDataEvent;
import cn.com.mitezo.ienv.android.utils.RssiEvent;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * The link to one meter over Bluetooth LE.
 *
 * Meter protocol: service 0000ffe0-..., characteristic 0000ffe1-... (write and notify).
 * Command, phone to meter: one byte, the code of writeNoteDataCharacteristic: 1 ℉, 2 ℃, 3 m/s,
 * 4 km/h, 5 ft/min, 6 knots, 7 mph, 8 MAX, 9 MIN, 10 AVG, 11 HOLD, 12 start recording, 13 stop
 * recording, 14 fast, 15 slow, 16 lux, 17 fc, and POLL_CODE (0x20): send a reading now.
 * Reading, meter to phone (notification), 19 bytes:
 *   0      meter type (1 wind speed + temperature, 2 noise, 3 light, 4 humidity + temperature)
 *   1      flags, bits from the top: hold, max, min, avg, low battery
 *   2      noise response: 0x33 slow, 0x34 fast (0 on the other meters)
 *   3      unit code of the first quantity (wind speed, noise, light or humidity)
 *   4-10   the meter's display text of the first quantity, ASCII, space padded ("12.3", "OL")
 *   11     unit code of the second quantity (temperature on types 1 and 4, else 0)
 *   12-18  display text of the second quantity
 * Unit codes are the unit command codes: 1 ℉, 2 ℃, 3 m/s, 4 km/h, 5 ft/min, 6 knots, 7 mph,
 * 16 lux, 17 fc; and 18 dBA, 19 %RH.
 */
public class BluetoothLeService extends Service {
    private static final String TAG = "BluetoothLeService";

    public static final String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";

    public static final UUID METER_SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID METER_CHARACTERISTIC_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final int POLL_CODE = 0x20;
    public static final int READING_LENGTH = 19;
    private static final int RSSI_PERIOD = 1000;
    private static final int BATTERY_PERIOD = 1000;

    private final IBinder mBinder = new LocalBinder();
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private String mBluetoothDeviceAddress;
    private volatile BluetoothGatt mBluetoothGatt;
    private volatile BluetoothGattCharacteristic mCharacteristic;
    private volatile boolean mConnected = false;
    private volatile boolean mLowBattery = false;

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        close();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        close();
        super.onDestroy();
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnected = true;
                sendBroadcast(new Intent(ACTION_GATT_CONNECTED));
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mConnected = false;
                stopTimers();
                gatt.close();
                if (gatt == mBluetoothGatt) {
                    mBluetoothGatt = null;
                    mCharacteristic = null;
                }
                sendBroadcast(new Intent(ACTION_GATT_DISCONNECTED));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.w(TAG, "onServicesDiscovered: " + status);
                return;
            }
            sendBroadcast(new Intent(ACTION_GATT_SERVICES_DISCOVERED));
            BluetoothGattService service = gatt.getService(METER_SERVICE_UUID);
            if (service == null) {
                Log.w(TAG, "no meter service");
                return;
            }
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(METER_CHARACTERISTIC_UUID);
            if (characteristic == null) {
                Log.w(TAG, "no meter characteristic");
                return;
            }
            mCharacteristic = characteristic;
            gatt.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Notifications are on: start polling the meter and reading the signal.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                startTimers();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            readReading(characteristic.getValue());
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                return;
            }
            // Level 1 is the strongest signal, 4 the weakest.
            int level;
            if (rssi >= -60) {
                level = 1;
            } else if (rssi >= -70) {
                level = 2;
            } else if (rssi >= -80) {
                level = 3;
            } else {
                level = 4;
            }
            EventBus.getDefault().post(new RssiEvent(level));
        }
    };

    public boolean initialize() {
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    /**
     * Opens the link to the meter at this address. The same meter again keeps the link it has;
     * another meter replaces it.
     */
    public boolean connect(String address) {
        if (mBluetoothAdapter == null || address == null) {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        if (address.equals(mBluetoothDeviceAddress) && mBluetoothGatt != null) {
            return true;
        }
        if (mBluetoothGatt != null) {
            close();
        }
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        mBluetoothDeviceAddress = address;
        return true;
    }

    public void disconnect() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
        }
    }

    public boolean getConnectionState() {
        return mConnected;
    }

    /**
     * Sends one command byte to the meter. Nothing is sent while the link is down.
     */
    public synchronized void writeNoteDataCharacteristic(int code) {
        BluetoothGatt gatt = mBluetoothGatt;
        BluetoothGattCharacteristic characteristic = mCharacteristic;
        if (!mConnected || gatt == null || characteristic == null) {
            return;
        }
        characteristic.setValue(new byte[]{(byte) code});
        gatt.writeCharacteristic(characteristic);
    }

    private void close() {
        stopTimers();
        mConnected = false;
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        mCharacteristic = null;
        mBluetoothDeviceAddress = null;
    }

    private void readReading(byte[] value) {
        if (value == null || value.length < READING_LENGTH) {
            return;
        }
        String flags = BluetoothHelper.byteToBit(value[1]);
        String hold = flags.substring(0, 1);
        String max = flags.substring(1, 2);
        String min = flags.substring(2, 3);
        String avg = flags.substring(3, 4);
        mLowBattery = flags.charAt(4) == '1';
        EventBus eventBus = EventBus.getDefault();
        switch (value[0]) {
            case 1:
                eventBus.post(quantity(value, 3, "windSpeed", max, min, avg, hold));
                eventBus.post(quantity(value, 11, "temperature", max, min, avg, hold));
                break;
            case 2:
                eventBus.post(quantity(value, 3, "noise", max, min, avg, hold));
                eventBus.post(new NoiseFastAndSlowEvent(
                        BluetoothHelper.bytesToHexString(BluetoothHelper.subBytes(value, 2, 1))));
                break;
            case 3:
                eventBus.post(quantity(value, 3, "light", max, min, avg, hold));
                break;
            case 4:
                eventBus.post(quantity(value, 3, "humidity", max, min, avg, hold));
                eventBus.post(quantity(value, 11, "temperature", max, min, avg, hold));
                break;
            default:
                return;
        }
        sendBroadcast(new Intent(ACTION_DATA_AVAILABLE));
    }

    /**
     * One quantity of a reading: its unit code at start and its display text after it. The event
     * carries the text as shown and, as defaultData, the value in m/s, ℃, lux, dBA or %RH, or the
     * over-range marker ("OL", "-OL", "Un") as it is.
     */
    private PostDataEvent quantity(byte[] value, int start, String msgType,
            String max, String min, String avg, String hold) {
        int unitCode = value[start];
        String msg = BluetoothHelper.getWind(value, start + 1, 7).trim();
        String defaultData = msg;
        if (!msg.contains("L") && !msg.contains("U")) {
            double shown = Double.parseDouble(msg);
            double base;
            switch (unitCode) {
                case 1:
                    base = (shown - 32) / 1.8;
                    break;
                case 4:
                    base = shown / 3.6;
                    break;
                case 5:
                    base = shown / 196.85;
                    break;
                case 6:
                    base = shown / 1.943;
                    break;
                case 7:
                    base = shown / 2.237;
                    break;
                case 17:
                    // 10.76 lux per fc, as the screens convert back; 0.005 fc more keeps the
                    // value above the meter's figure once the screens read it as a float.
                    base = (shown + 0.005) * 10.76;
                    break;
                default:
                    base = shown;
                    break;
            }
            if (base != shown) {
                // Rounded up to 0.001 so that the screens, which convert back and round down,
                // show the meter's own figure.
                defaultData = String.valueOf(Math.ceil(base * 1000) / 1000);
            }
        }
        return new PostDataEvent(msgType, unitText(unitCode), msg, max, min, avg, hold, defaultData);
    }

    private static String unitText(int unitCode) {
        switch (unitCode) {
            case 1:
                return "℉";
            case 2:
                return "℃";
            case 3:
                return "m/s";
            case 4:
                return "km/h";
            case 5:
                return "ft/min";
            case 6:
                return "knots";
            case 7:
                return "mph";
            case 16:
                return "lux";
            case 17:
                return "fc";
            case 18:
                return "dBA";
            case 19:
                return "%RH";
            default:
                return "";
        }
    }

    /**
     * The periodic tasks of a live link: poll the meter every timer_frequency ms, read the signal
     * strength, and report the battery from the last reading while battery_boolean is on.
     */
    private void startTimers() {
        stopTimers();
        MyApplication.timer = new Timer();
        MyApplication.timerTask = new TimerTask() {
            @Override
            public void run() {
                writeNoteDataCharacteristic(POLL_CODE);
            }
        };
        MyApplication.timer.schedule(MyApplication.timerTask, 0, MyApplication.timer_frequency);

        MyApplication.timer_rssi = new Timer();
        MyApplication.timerTask_rssi = new TimerTask() {
            @Override
            public void run() {
                BluetoothGatt gatt = mBluetoothGatt;
                if (mConnected && gatt != null) {
                    gatt.readRemoteRssi();
                }
            }
        };
        MyApplication.timer_rssi.schedule(MyApplication.timerTask_rssi, 0, RSSI_PERIOD);

        MyApplication.batteryTimer = new Timer();
        MyApplication.batteryTask = new TimerTask() {
            @Override
            public void run() {
                if (MyApplication.battery_boolean) {
                    EventBus.getDefault().post(new BatteryEvent(mLowBattery ? "1" : "0"));
                }
            }
        };
        MyApplication.batteryTimer.schedule(MyApplication.batteryTask, BATTERY_PERIOD, BATTERY_PERIOD);
    }

    private void stopTimers() {
        if (MyApplication.timer != null) {
            MyApplication.timer.cancel();
            MyApplication.timer = null;
        }
        if (MyApplication.timerTask != null) {
            MyApplication.timerTask.cancel();
            MyApplication.timerTask = null;
        }
        if (MyApplication.timer_rssi != null) {
            MyApplication.timer_rssi.cancel();
            MyApplication.timer_rssi = null;
        }
        if (MyApplication.timerTask_rssi != null) {
            MyApplication.timerTask_rssi.cancel();
            MyApplication.timerTask_rssi = null;
        }
        if (MyApplication.batteryTimer != null) {
            MyApplication.batteryTimer.cancel();
            MyApplication.batteryTimer = null;
        }
        if (MyApplication.batteryTask != null) {
            MyApplication.batteryTask.cancel();
            MyApplication.batteryTask = null;
        }
    }
}
