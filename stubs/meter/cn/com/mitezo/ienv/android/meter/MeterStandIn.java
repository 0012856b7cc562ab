// Stand-in for the four Bluetooth LE meters (test scope), on Robolectric's Bluetooth shadows: it
// advertises a meter of one type, accepts the GATT connection, answers the command codes and
// sends readings in the format described at the top of BluetoothLeService.
package cn.com.mitezo.ienv.android.meter;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import cn.com.mitezo.ienv.android.domain.service.BluetoothLeService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

public class MeterStandIn {
    private static final String[] NAMES = {"", "UT363BT", "UT353BT", "UT383BT", "UT333BT"};
    // Unit codes as in BluetoothLeService.
    private static final int FAHRENHEIT = 1, CELSIUS = 2, M_S = 3, KM_H = 4, FT_MIN = 5,
            KNOTS = 6, MPH = 7, LUX = 16, FC = 17, DBA = 18, RH = 19;

    private final int type;
    private final String name;
    private final String address;
    private final BluetoothDevice device;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Integer> commands = new ArrayList<Integer>();
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private BluetoothGattCharacteristic characteristic;
    private boolean notifying;
    private boolean silent;
    /**
     * A fixed value: the meter reports -55 both in scan results and on a remote RSSI read, where a
     * real radio gives a value that changes with distance.
     */
    private int rssi = -55;
    private String first;
    private String second;
    private int firstUnit;
    private int secondUnit;
    private boolean hold, max, min, avg, lowBattery, fast, recording;

    /**
     * A meter of this type (1 wind speed + temperature, 2 noise, 3 light, 4 humidity +
     * temperature), switched on, with the phone's Bluetooth on.
     */
    public MeterStandIn(int type) {
        this.type = type;
        this.name = NAMES[type];
        this.address = "00:11:22:33:44:5" + type;
        first = new String[]{"", "3.2", "65.4", "1234", "45.6"}[type];
        second = type == 1 || type == 4 ? "23.5" : null;
        firstUnit = new int[]{0, M_S, DBA, LUX, RH}[type];
        secondUnit = CELSIUS;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Readings in m/s, ℃, dBA, lux or %RH (the meter shows them in its current unit), or the
     * markers "OL", "-OL", "Un". second is the temperature of types 1 and 4.
     */
    public synchronized void setValues(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public synchronized void setLowBattery(boolean lowBattery) {
        this.lowBattery = lowBattery;
    }

    /** A silent meter accepts the link and commands but sends no readings. */
    public synchronized void setSilent(boolean silent) {
        this.silent = silent;
    }

    public synchronized List<Integer> getCommands() {
        return new ArrayList<Integer>(commands);
    }

    public synchronized boolean isRecording() {
        return recording;
    }

    /** Puts the meter in the scan results, also of a scan already running. */
    public void advertise() {
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        byte[] record = new byte[nameBytes.length + 2];
        record[0] = (byte) (nameBytes.length + 1);
        record[1] = 0x09; // complete local name
        System.arraycopy(nameBytes, 0, record, 2, nameBytes.length);
        final ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), rssi,
                SystemClock.elapsedRealtimeNanos());
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        ShadowBluetoothLeScanner shadowScanner = shadowOf(scanner);
        shadowScanner.addScanResult(result);
        for (final ScanCallback callback : shadowScanner.getScanCallbacks()) {
            handler.post(() -> callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result));
        }
    }

    /** The link drops, as when the meter is switched off or goes out of range. */
    public void switchOff() {
        // Only the GATT link drops; the scan result added by advertise stays in the shadow
        // scanner, so the meter still shows up in later scans, unlike a meter that is really
        // switched off.
        handler.post(() -> {
            if (gatt != null && shadowOf(gatt).isConnected()) {
                shadowOf(gatt).notifyDisconnection(address);
            }
        });
    }

    /** Sends one reading now, if the phone has subscribed to them. */
    public void sendReading() {
        handler.post(() -> {
            byte[] frame;
            BluetoothGatt g;
            BluetoothGattCharacteristic c;
            BluetoothGattCallback app;
            synchronized (this) {
                if (silent || !notifying || gatt == null || !shadowOf(gatt).isConnected()) {
                    return;
                }
                frame = reading();
                g = gatt;
                c = characteristic;
                app = appCallback;
            }
            c.setValue(frame);
            app.onCharacteristicChanged(g, c, frame);
        });
    }

    /** The phone opens a GATT connection: offer the meter service and accept. */
    private void accept(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadowGatt = shadowOf(newGatt);
        BluetoothGattService service = new BluetoothGattService(
                BluetoothLeService.METER_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic meterCharacteristic = new BluetoothGattCharacteristic(
                BluetoothLeService.METER_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        meterCharacteristic.addDescriptor(new BluetoothGattDescriptor(
                BluetoothLeService.CLIENT_CHARACTERISTIC_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(meterCharacteristic);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(meterCharacteristic);
        shadowGatt.setRssi(rssi);
        synchronized (this) {
            gatt = newGatt;
            appCallback = shadowGatt.getGattCallback();
            characteristic = meterCharacteristic;
            notifying = false;
        }
        shadowGatt.setGattCallback(new Relay(appCallback));
        handler.post(() -> shadowGatt.notifyConnection(address));
    }

    /** A command byte from the phone. */
    private void command(int code) {
        synchronized (this) {
            commands.add(code);
            if ((code == FAHRENHEIT || code == CELSIUS) && (type == 1 || type == 4)) {
                secondUnit = code;
            } else if (code >= M_S && code <= MPH && type == 1) {
                firstUnit = code;
            } else if ((code == LUX || code == FC) && type == 3) {
                firstUnit = code;
            } else if (code == 8) {
                max = !max;
                min = false;
                avg = false;
            } else if (code == 9) {
                min = !min;
                max = false;
                avg = false;
            } else if (code == 10) {
                avg = !avg;
                max = false;
                min = false;
            } else if (code == 11) {
                hold = !hold;
            } else if (code == 12 || code == 13) {
                recording = code == 12;
            } else if (code == 14 || code == 15) {
                fast = code == 14;
            }
        }
        if (code == BluetoothLeService.POLL_CODE) {
            sendReading();
        }
    }

    private byte[] reading() {
        byte[] frame = new byte[BluetoothLeService.READING_LENGTH];
        frame[0] = (byte) type;
        frame[1] = (byte) ((hold ? 0x80 : 0) | (max ? 0x40 : 0) | (min ? 0x20 : 0)
                | (avg ? 0x10 : 0) | (lowBattery ? 0x08 : 0));
        frame[2] = (byte) (type == 2 ? (fast ? 0x34 : 0x33) : 0);
        put(frame, 3, firstUnit, first);
        if (second != null) {
            put(frame, 11, secondUnit, second);
        }
        return frame;
    }

    private static void put(byte[] frame, int start, int unit, String value) {
        frame[start] = (byte) unit;
        byte[] text = String.format(Locale.US, "%7s", shown(value, unit)).getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(text, 0, frame, start + 1, 7);
    }

    /** The display text of a base-unit value in this unit. */
    private static String shown(String value, int unit) {
        if (value.equals("OL") || value.equals("-OL") || value.equals("Un")) {
            return value;
        }
        double v = Double.parseDouble(value);
        switch (unit) {
            case FAHRENHEIT:
                return String.format(Locale.US, "%.1f", v * 1.8 + 32);
            case KM_H:
                return String.format(Locale.US, "%.1f", v * 3.6);
            case FT_MIN:
                return String.format(Locale.US, "%.0f", v * 196.85);
            case KNOTS:
                return String.format(Locale.US, "%.1f", v * 1.943);
            case MPH:
                return String.format(Locale.US, "%.1f", v * 2.237);
            case LUX:
                return String.format(Locale.US, "%.0f", v);
            case FC:
                return String.format(Locale.US, "%.0f", v / 10.764);
            default:
                return String.format(Locale.US, "%.1f", v);
        }
    }

    /**
     * Sits between the GATT and the app's callback: sees the phone's writes (commands and the
     * subscription) and passes every callback on.
     */
    private class Relay extends BluetoothGattCallback {
        /**
         * Only the five callbacks overridden below reach the app. Any other callback, such as
         * onCharacteristicRead or onMtuChanged, stops at BluetoothGattCallback's empty default,
         * whereas on a real link the app's own callback receives them all.
         */
        private final BluetoothGattCallback app;

        Relay(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            synchronized (MeterStandIn.this) {
                notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            command(shadowOf(g).getLatestWrittenBytes()[0] & 0xFF);
            app.onCharacteristicWrite(g, c, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            app.onReadRemoteRssi(g, rssi, status);
        }
    }

    /**
     * Robolectric does not create bound services: this creates BluetoothLeService and hands its
     * binder to the app's bindService, as the system would. Destroy the controller at the end.
     */
    public static ServiceController<BluetoothLeService> serveBluetoothLeService() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<BluetoothLeService> controller = Robolectric.buildService(BluetoothLeService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothLeService.class),
                controller.get().onBind(new Intent(app, BluetoothLeService.class)));
        return controller;
    }
}
