/*
 * Lists meters in three LinearLayouts: the connected meter from MainTabActivity.connect_list, the
 * meters found by a Bluetooth LE scan, and the meters stored as DeviceNote rows. The scan and the
 * GATT broadcast receiver start in onCreateView and stop in onDestroyView. Scan hits collect in
 * scan_map, and the receiver rebuilds the connected list as the link comes up or drops. Every row
 * click stores the meter's name and calls back into the host activity. A scan row also saves a new
 * meter and asks the bound service to connect. State is shared with other screens through
 * MainTabActivity's static fields.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.db.DeviceNote;
import cn.com.mitezo.ienv.android.db.DeviceNote_Table;
import cn.com.mitezo.ienv.android.ui.act.MainTabActivity;
import cn.com.mitezo.ienv.android.utils.BluetoothHelper;

import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device list: the connected meter, the meters found by a Bluetooth LE scan and the meters
 * saved in the DeviceNote table. Picking one hands it to the host activity.
 */
public class ScanDeviceFragment extends Fragment {

    /**
     * Gets only the device type. The row's click sets MainTabActivity.device_address before
     * calling it.
     */
    public interface ConnectListOnItemClickListener {
        void ConnectListOnItemClick(int deviceType);
    }

    /**
     * Called for a scanned row with the type and address of the saved DeviceNote. Those may come
     * from an existing row rather than from the scan.
     */
    public interface DeviceListOnItemClickListener {
        void DeviceListOnItemClick(int deviceType, String deviceAddress);
    }

    /**
     * Called for a row of the saved list. No connection is started here.
     */
    public interface SaveListOnItemClickListener {
        void SaveListOnItemClick(int deviceType, String deviceAddress);
    }

    private ConnectListOnItemClickListener connectListener;
    private DeviceListOnItemClickListener deviceListener;
    private SaveListOnItemClickListener saveListener;
    private LayoutInflater inflater;
    private LinearLayout connectListLl;
    private LinearLayout scanListLl;
    private LinearLayout saveListLl;
    private BluetoothLeScanner scanner;
    // Scanned meters by address, in the order they were found.
    private final Map<String, DeviceNote> scan_map = new LinkedHashMap<String, DeviceNote>();

    public static ScanDeviceFragment newInstance() {
        return new ScanDeviceFragment();
    }

    /**
     * All three casts are of the same host. If the host lacks any one of the interfaces, attaching
     * throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        connectListener = (ConnectListOnItemClickListener) context;
        deviceListener = (DeviceListOnItemClickListener) context;
        saveListener = (SaveListOnItemClickListener) context;
    }

    /**
     * The connected meter enters the connected list when the link comes up and leaves it when the
     * link drops. The service holds one link at a time.
     */
    private final BroadcastReceiver mScanUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // The action strings match the values of BluetoothLeService's ACTION_GATT_CONNECTED
            // and ACTION_GATT_DISCONNECTED constants. When the link comes up, the list is reduced
            // to connect_deviceNote, which a scan row click sets. If it is null, the list stays
            // empty.
            if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                MainTabActivity.connect_list.clear();
                if (MainTabActivity.connect_deviceNote != null) {
                    MainTabActivity.connect_list.add(MainTabActivity.connect_deviceNote);
                }
                showConnectList();
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                MainTabActivity.connect_list.clear();
                showConnectList();
            }
        }
    };

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            String name = device.getName();
            int type = deviceType(name);
            // Scan results repeat for the same device, so the address key shows each meter once.
            // Names that give type 0 are dropped. For example, "UT353..." gives 2 and is kept,
            // while a nameless device gives 0 and is dropped.
            if (type == 0 || scan_map.containsKey(device.getAddress())) {
                return;
            }
            // nick_name and head_url are set to empty strings rather than left null. This object
            // may later be inserted as is.
            DeviceNote deviceNote = new DeviceNote();
            deviceNote.device_type = type;
            deviceNote.device_name = name;
            deviceNote.device_address = device.getAddress();
            deviceNote.nick_name = "";
            deviceNote.head_url = "";
            scan_map.put(deviceNote.device_address, deviceNote);
            showScanList();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The screen orientation is locked while the list is visible. onHiddenChanged restores
        // sensor rotation when another tab hides this one.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_scan_device, container, false);
        connectListLl = (LinearLayout) view.findViewById(R.id.connect_list_ll);
        scanListLl = (LinearLayout) view.findViewById(R.id.scan_list_ll);
        saveListLl = (LinearLayout) view.findViewById(R.id.save_list_ll);
        // Created here if absent, because the receiver and showConnectList iterate it without a
        // null check.
        if (MainTabActivity.connect_list == null) {
            MainTabActivity.connect_list = new ArrayList<DeviceNote>();
        }
        // Registered here and unregistered in onDestroyView, so the pair follows the view's
        // lifetime.
        getActivity().registerReceiver(mScanUpdateReceiver, BluetoothHelper.makeGattUpdateIntentFilter());
        BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        // scanner stays null when there is no adapter or no LE scanner. In that case no scan
        // starts here or stops in onDestroyView.
        if (bluetoothAdapter != null) {
            scanner = bluetoothAdapter.getBluetoothLeScanner();
        }
        if (scanner != null) {
            scanner.startScan(mScanCallback);
        }
        showConnectList();
        showScanList();
        showSaveList();
        return view;
    }

    /**
     * All three lists are rebuilt when the tab is shown again. Scan hits, the link state and saved
     * rows may have changed while it was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        getActivity().setRequestedOrientation(hidden ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        if (!hidden) {
            showConnectList();
            showScanList();
            showSaveList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // stopScan must receive the same callback object that startScan got.
        if (scanner != null) {
            scanner.stopScan(mScanCallback);
        }
        getActivity().unregisterReceiver(mScanUpdateReceiver);
    }

    /**
     * The model prefix of the advertised name gives the meter type; 0 for anything else.
     */
    private static int deviceType(String name) {
        // Only the start of the name is checked. For example, "UT383BT" gives 3, while "ABC" or a
        // null name gives 0.
        if (name == null) {
            return 0;
        } else if (name.startsWith("UT363")) {
            return 1;
        } else if (name.startsWith("UT353")) {
            return 2;
        } else if (name.startsWith("UT383")) {
            return 3;
        } else if (name.startsWith("UT333")) {
            return 4;
        }
        return 0;
    }

    private void showConnectList() {
        // Each show method clears its layout and re-adds one row per entry, so calling it again
        // never duplicates rows.
        connectListLl.removeAllViews();
        for (final DeviceNote deviceNote : MainTabActivity.connect_list) {
            addItem(connectListLl, deviceNote).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The address is set before the callback so the host can read it from
                    // MainTabActivity.device_address.
                    saveDeviceName(deviceNote);
                    MainTabActivity.device_address = deviceNote.device_address;
                    connectListener.ConnectListOnItemClick(deviceNote.device_type);
                }
            });
        }
    }

    private void showScanList() {
        scanListLl.removeAllViews();
        // LinkedHashMap keeps the rows in the order the meters were first found.
        for (final DeviceNote deviceNote : scan_map.values()) {
            addItem(scanListLl, deviceNote).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveDeviceName(deviceNote);
                    // The meter is looked up by address so that picking it again reuses the stored
                    // row instead of inserting a second one. Only a new meter is inserted, and the
                    // saved list is refreshed for it.
                    DeviceNote saved = new Select().from(DeviceNote.class)
                            .where(DeviceNote_Table.device_address.eq(deviceNote.device_address))
                            .querySingle();
                    if (saved == null) {
                        saved = deviceNote;
                        saved.insert();
                        showSaveList();
                    }
                    // The receiver puts this note in the connected list when ACTION_GATT_CONNECTED
                    // arrives.
                    MainTabActivity.connect_deviceNote = saved;
                    deviceListener.DeviceListOnItemClick(saved.device_type, saved.device_address);
                    // A bound service gets no second onServiceConnected, so connect here. Another
                    // meter replaces the connected one.
                    if (MainTabActivity.mBluetoothLeService != null) {
                        // Picking a meter that is not already listed empties the connected list at
                        // once, so the previous meter stops showing before the new link comes up.
                        if (!MainTabActivity.connect_list.contains(saved)) {
                            MainTabActivity.connect_list.clear();
                            showConnectList();
                        }
                        // For the same address with an open link, the service keeps that link.
                        // Another address closes the old link first.
                        MainTabActivity.mBluetoothLeService.connect(saved.device_address);
                    }
                }
            });
        }
    }

    private void showSaveList() {
        saveListLl.removeAllViews();
        // Reads every DeviceNote row each time, so meters inserted by a scan row click appear as
        // soon as this runs.
        List<DeviceNote> deviceNotes = new Select().from(DeviceNote.class).where().queryList();
        for (final DeviceNote deviceNote : deviceNotes) {
            // The setting screens keep a placeholder row without an address.
            if (deviceNote.device_address.equals("")) {
                continue;
            }
            addItem(saveListLl, deviceNote).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveDeviceName(deviceNote);
                    saveListener.SaveListOnItemClick(deviceNote.device_type, deviceNote.device_address);
                }
            });
        }
    }

    /**
     * Returns the inflated row so each caller can attach its own click handler.
     */
    private View addItem(LinearLayout list, DeviceNote deviceNote) {
        View item = inflater.inflate(R.layout.scan_device_item_layout, list, false);
        ((TextView) item.findViewById(R.id.device_item_name_tv)).setText(deviceNote.device_name);
        ((TextView) item.findViewById(R.id.device_item_address_tv)).setText(deviceNote.device_address);
        list.addView(item);
        return item;
    }

    /**
     * Every screen shows the chosen meter's Bluetooth name from this preference.
     */
    private void saveDeviceName(DeviceNote deviceNote) {
        MainTabActivity.device_name = deviceNote.device_name;
        // commit() writes the preference synchronously before the click handler goes on to its
        // callback.
        SharedPreferences mSharedPreferences = getActivity().getSharedPreferences("device_name", Activity.MODE_PRIVATE);
        mSharedPreferences.edit().putString("device_name", deviceNote.device_name).commit();
    }
}
