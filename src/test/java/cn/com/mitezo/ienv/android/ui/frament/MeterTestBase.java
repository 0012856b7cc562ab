package cn.com.mitezo.ienv.android.ui.frament;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.app.MyApplication;
import cn.com.mitezo.ienv.android.db.DeviceNote;
import cn.com.mitezo.ienv.android.domain.service.BluetoothLeService;
import cn.com.mitezo.ienv.android.meter.MeterStandIn;
import cn.com.mitezo.ienv.android.meter.StartApp;
import cn.com.mitezo.ienv.android.ui.act.MainTabActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the meter tests share: the app started from the launcher with a meter stand-in of one type
 * advertising, and the taps, views, dialogs and waits a user's session goes through.
 */
public abstract class MeterTestBase {
    protected ServiceController<BluetoothLeService> service;
    protected ActivityController<MainTabActivity> controller;
    protected MainTabActivity activity;
    protected MeterStandIn meter;
    private final int meterType;

    /** The stand-in's device type: 1 wind, 2 noise, 3 light, 4 humidity. */
    protected MeterTestBase(int meterType) {
        this.meterType = meterType;
    }

    @Before
    public void setUp() throws Exception {
        StartApp.resetApp();
        service = MeterStandIn.serveBluetoothLeService();
        meter = new MeterStandIn(meterType);
        start();
    }

    /** What each test starts from: the meter advertising and the app launched on the device list. */
    protected void start() throws Exception {
        meter.advertise();
        launch();
    }

    @After
    public void tearDown() {
        MyApplication.light_switch = false;
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        service.destroy();
        RuntimeEnvironment.setQualifiers("port");
    }

    protected void launch() {
        controller = StartApp.launch();
        activity = controller.get();
    }

    /**
     * Device list: taps the advertised meter, waits until it is connected and ready, then taps its
     * entry in the connected list.
     */
    protected void tapMeter(BooleanSupplier ready) throws InterruptedException {
        ((ViewGroup) activity.findViewById(R.id.scan_list_ll)).getChildAt(0).performClick();
        final ViewGroup connectList = (ViewGroup) activity.findViewById(R.id.connect_list_ll);
        waitFor(() -> connectList.getChildCount() == 1 && ready.getAsBoolean());
        connectList.getChildAt(0).performClick();
    }

    /**
     * Starts the app again with this meter on the saved list, as a first tap on it leaves it, and
     * opens it from there without a link.
     */
    protected void openSaved(String name) {
        DeviceNote deviceNote = new DeviceNote();
        deviceNote.device_type = meterType;
        deviceNote.device_name = name;
        deviceNote.device_address = meter.getAddress();
        deviceNote.nick_name = "";
        deviceNote.head_url = "";
        deviceNote.insert();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        launch();
        ((ViewGroup) activity.findViewById(R.id.save_list_ll)).getChildAt(0).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue(StartApp.waitUntil(condition, 5000));
    }

    /** Runs the main looper for a while, so that readings and timer ticks come in. */
    protected static void pause(long millis) throws InterruptedException {
        StartApp.waitUntil(() -> false, millis);
    }

    /**
     * The view with this id on screen: in the fragment shown (hidden fragments keep their views
     * with the same ids in the same container), else in the tab bar.
     */
    protected View view(int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View view = fragment.isVisible() ? fragment.getView().findViewById(id) : null;
            if (view != null) {
                return view;
            }
        }
        return activity.findViewById(id);
    }

    protected void tap(int id) {
        view(id).performClick();
        idle();
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    protected String string(int id) {
        return activity.getString(id);
    }

    /** A mode button is pressed: its text turns white. */
    protected boolean pressed(int id) {
        return ((TextView) view(id)).getCurrentTextColor() == Color.WHITE;
    }

    protected static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    protected int background(int id) {
        return background(view(id));
    }

    /** The dialog shown last. */
    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a view of the dialog shown last. */
    protected static void tapInDialog(int id) {
        dialog().findViewById(id).performClick();
        idle();
    }

    /** Presses OK in the dialog shown last. */
    protected static void confirm() {
        tapInDialog(R.id.ok_btn);
    }

    /** A setting row that opens the number or name dialog: type the value and tap OK. */
    protected void enter(int row, String value) {
        tap(row);
        ((EditText) dialog().findViewById(R.id.log_name_edt)).setText(value);
        confirm();
    }

    /** Enters a value in a setting row's dialog; returns the toast it caused, or null. */
    protected String entryToast(int row, String value) {
        ShadowToast.reset();
        enter(row, value);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Turns a picker of a dialog activity to this value as a swipe does (telling its listener). */
    protected static void pick(Activity dialog, int pickerId, int value) {
        ReflectionHelpers.callInstanceMethod(dialog.findViewById(pickerId), "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    /** A finger drag on the list, from its middle to dy below it. */
    protected void drag(View list, float dy) {
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /** An exported document by its file name. */
    protected static File document(String name) {
        return new File(Environment.getExternalStorageDirectory(), "iENV/DMDocument/" + name);
    }
}
