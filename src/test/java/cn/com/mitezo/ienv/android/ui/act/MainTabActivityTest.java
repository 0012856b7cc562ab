/*
 * Checks MainTabActivity's start state, and how its bottom tabs and back key react to connection
 * and recording state, under Robolectric with MeterStandIn serving BluetoothLeService. setUp
 * resets the app and serves the service, and each test launches the activity itself, so a test can
 * fill the database or set up the meter first. tearDown clears MyApplication.light_switch, a
 * static flag that several tests set, and then destroys both controllers. Toasts and dialogs are
 * read through Robolectric shadows.
 */
package cn.com.mitezo.ienv.android.ui.act;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.app.MyApplication;
import cn.com.mitezo.ienv.android.db.DeviceNote;
import cn.com.mitezo.ienv.android.domain.service.BluetoothLeService;
import cn.com.mitezo.ienv.android.meter.MeterStandIn;
import cn.com.mitezo.ienv.android.meter.StartApp;
import cn.com.mitezo.ienv.android.ui.frament.NoiseHistoryFragment;
import cn.com.mitezo.ienv.android.ui.frament.ScanDeviceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start screen, the bottom-tab gates and the back key. */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {
    private ServiceController<BluetoothLeService> service;
    private ActivityController<MainTabActivity> controller;
    private MainTabActivity activity;

    @Before
    public void setUp() {
        StartApp.resetApp();
        service = MeterStandIn.serveBluetoothLeService();
    }

    @After
    public void tearDown() {
        MyApplication.light_switch = false;
        controller.pause().stop().destroy();
        service.destroy();
    }

    private void launch() {
        controller = StartApp.launch();
        activity = controller.get();
    }

    /**
     * A click runs its handler at once, but work posted to the main looper runs only when the
     * looper is idled. Idling afterwards makes toasts and fragment changes visible.
     */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Assertions compare against the resource text, so they do not depend on the locale's wording.
     */
    private String text(int id) {
        return activity.getString(id);
    }

    /** Connects the noise meter stand-in from the device list. */
    private MeterStandIn connectNoiseMeter(boolean silent) throws InterruptedException {
        // Type 2 is used as the noise meter here. When silent, only the connection is awaited,
        // since no reading is expected to fill noise_data.
        MeterStandIn meter = new MeterStandIn(2);
        meter.setSilent(silent);
        meter.advertise();
        launch();
        ((ViewGroup) activity.findViewById(R.id.scan_list_ll)).getChildAt(0).performClick();
        // The connection is read through the activity's static service reference and polled for up
        // to 5000 ms.
        assertTrue(StartApp.waitUntil(() -> MainTabActivity.mBluetoothLeService != null
                && MainTabActivity.mBluetoothLeService.getConnectionState(), 5000));
        if (!silent) {
            assertTrue(StartApp.waitUntil(() -> !MainTabActivity.noise_data.equals(""), 5000));
        }
        return meter;
    }

    @Test
    public void startsOnTheDeviceList() {
        launch();
        // The shown fragment is looked up by the tag the activity uses. The device list tab text
        // must carry the selected colour.
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("fragmentTag");
        assertTrue(shown instanceof ScanDeviceFragment);
        assertTrue(shown.isVisible());
        assertEquals(Color.parseColor("#EB2121"), ((TextView) activity.findViewById(R.id.device_list_tv)).getCurrentTextColor());
        // The device list has no landscape screen: turning the phone keeps it.
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // onConfigurationChanged is called directly rather than recreating the activity, so the
        // same fragment instance is checked afterwards.
        activity.onConfigurationChanged(landscape);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.isVisible());
    }

    @Test
    public void realTimeTabWithoutMeterAsksForOne() {
        launch();
        tap(R.id.real_time_rl);
        assertEquals(text(R.string.toast_select_device_string), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedMeterOpensHistoryOfflineButNotRealTime() {
        // A stored DeviceNote of type 2 fills save_list_ll. With no connection, opening it must
        // still show its history, while the real-time tab refuses.
        DeviceNote deviceNote = new DeviceNote();
        deviceNote.device_type = 2;
        deviceNote.device_name = "UT353BT";
        deviceNote.device_address = "00:11:22:33:44:52";
        deviceNote.nick_name = "";
        deviceNote.head_url = "";
        deviceNote.insert();
        launch();
        ((ViewGroup) activity.findViewById(R.id.save_list_ll)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean historyShown = false;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The |= keeps the flag set once any visible NoiseHistoryFragment is found among all
            // fragments.
            historyShown |= fragment instanceof NoiseHistoryFragment && fragment.isVisible();
        }
        assertTrue(historyShown);
        tap(R.id.real_time_rl);
        assertEquals(text(R.string.real_time_disconnect_toast_string), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectedWithoutReadingAsksToWait() throws Exception {
        // The meter is connected but silent, so the history tab asks the user to wait for data.
        connectNoiseMeter(true);
        tap(R.id.history_time_rl);
        assertEquals(text(R.string.get_data_sync_data_dialog_string), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordingRefusesTabs() throws Exception {
        connectNoiseMeter(false);
        // Setting the static flag directly puts the app into recording state without starting a
        // recording.
        MyApplication.light_switch = true;
        tap(R.id.setting_rl);
        assertEquals(text(R.string.common_history_recording_disintent_string), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyOffersExit() {
        launch();
        activity.onBackPressed();
        // The latest dialog is the exit question, and its OK button must finish the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.exit_dialog_exit_string), ((TextView) dialog.findViewById(R.id.tip_text_tv)).getText().toString());
        dialog.findViewById(R.id.ok_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyWhileConnectedDisconnects() throws Exception {
        connectNoiseMeter(false);
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        // Confirming the exit while connected must drop the link before finishing.
        assertFalse(MainTabActivity.mBluetoothLeService.getConnectionState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyWhileRecordingOffersToStop() throws Exception {
        connectNoiseMeter(false);
        MyApplication.light_switch = true;
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.exit_dialog_stop_record_string), ((TextView) dialog.findViewById(R.id.tip_text_tv)).getText().toString());
        dialog.findViewById(R.id.ok_btn).performClick();
        // While recording, OK stops the recording instead of exiting: the flag clears and the
        // activity keeps running.
        assertFalse(MyApplication.light_switch);
        assertFalse(activity.isFinishing());
    }
}
