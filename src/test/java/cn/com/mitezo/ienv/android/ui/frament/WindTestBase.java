package cn.com.mitezo.ienv.android.ui.frament;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.app.MyApplication;
import cn.com.mitezo.ienv.android.db.DeviceNote;
import cn.com.mitezo.ienv.android.db.DeviceTimeBean;
import cn.com.mitezo.ienv.android.db.DeviceTimeBean_Table;
import cn.com.mitezo.ienv.android.db.DeviceWindSpeed;
import cn.com.mitezo.ienv.android.domain.service.BluetoothLeService;
import cn.com.mitezo.ienv.android.meter.MeterStandIn;
import cn.com.mitezo.ienv.android.meter.StartApp;
import cn.com.mitezo.ienv.android.ui.act.MainTabActivity;
import cn.com.mitezo.ienv.android.utils.BluetoothHelper;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wind meter app as a user meets it: launched, a meter tapped on the device list. */
public abstract class WindTestBase {
    protected ServiceController<BluetoothLeService> service;
    protected ActivityController<MainTabActivity> controller;
    protected MainTabActivity activity;
    protected MeterStandIn meter;

    @Before
    public void setUp() {
        StartApp.resetApp();
        service = MeterStandIn.serveBluetoothLeService();
        meter = new MeterStandIn(1);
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

    /** Launches the app and picks the advertised meter. */
    protected void connect() throws InterruptedException {
        controller = StartApp.launch();
        activity = controller.get();
        pickMeter();
    }

    /** On the device list: taps the advertised meter and then the connected one; waits for readings. */
    protected void pickMeter() throws InterruptedException {
        meter.advertise();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) activity.findViewById(R.id.scan_list_ll)).getChildAt(0).performClick();
        final ViewGroup connectList = (ViewGroup) activity.findViewById(R.id.connect_list_ll);
        waitFor(() -> connectList.getChildCount() == 1 && !MainTabActivity.windSpeed_unit.equals(""));
        connectList.getChildAt(0).performClick();
        waitFor(() -> shown(RealTimeDataFrament.class) != null && !text(R.id.wind_speed_unit_tv).equals(""));
    }

    /** Launches the app with a wind meter saved earlier and opens its history without a link. */
    protected void openSaved(String name) {
        DeviceNote deviceNote = new DeviceNote();
        deviceNote.device_type = 1;
        deviceNote.device_name = name;
        deviceNote.device_address = meter.getAddress();
        deviceNote.nick_name = "";
        deviceNote.head_url = "";
        deviceNote.insert();
        controller = StartApp.launch();
        activity = controller.get();
        ((ViewGroup) activity.findViewById(R.id.save_list_ll)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue(StartApp.waitUntil(condition, 5000));
    }

    protected void pause(long millis) throws InterruptedException {
        StartApp.waitUntil(() -> false, millis);
    }

    /** Runs the main looper's clock forward, for the screens' fixed delays. */
    protected void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * The view with this id on screen: in the fragment shown (hidden fragments keep their views
     * in the same container), else in the tab bar.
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
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view of the dialog shown last. */
    protected void tapInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tip_text_tv)).getText().toString();
    }

    protected boolean shows(String text) {
        return StartApp.visibleTexts(activity.getWindow().getDecorView()).contains(text);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected String string(int id) {
        return activity.getString(id);
    }

    /** The visible fragment of this class, or null. */
    protected <T extends Fragment> T shown(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Turns the phone; MainTabActivity handles the change itself. */
    protected void rotate(boolean landscape) {
        RuntimeEnvironment.setQualifiers(landscape ? "+land" : "+port");
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.orientation = landscape ? Configuration.ORIENTATION_LANDSCAPE
                : Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(configuration);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a setting row, turns the pickers of the dialog it starts and hands the result back. */
    protected void choose(int row, int[] pickers, int[] values) throws Exception {
        tap(row);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Activity dialog = Robolectric.buildActivity(
                Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class),
                started.intent).setup().get();
        for (int i = 0; i < pickers.length; i++) {
            ReflectionHelpers.callInstanceMethod(dialog.findViewById(pickers[i]), "setValueInternal",
                    ClassParameter.from(int.class, values[i]), ClassParameter.from(boolean.class, true));
        }
        dialog.findViewById(R.id.ok_layout).performClick();
        shadowOf(activity).receiveResult(started.intent, shadowOf(dialog).getResultCode(),
                shadowOf(dialog).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a setting row and enters a value in the input dialog it opens. */
    protected void type(int row, String value) {
        tap(row);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.log_name_edt)).setText(value);
        tapInDialog(R.id.ok_btn);
    }

    /** The exported document of the meter's report, by extension. */
    protected File document(String extension) {
        DeviceTimeBean bean = new Select().from(DeviceTimeBean.class)
                .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
        return new File(Environment.getExternalStorageDirectory(), "iENV/DMDocument/" + bean.report_name + extension);
    }

    /**
     * Picks an export in the history screen's bottom dialog, waits for the files and the location
     * dialog after its fixed delay, and sends: returns the intent offered in the chooser.
     */
    protected Intent export(int choice, String... extensions) throws InterruptedException {
        tap(R.id.send_btn);
        tapInDialog(choice);
        for (String extension : extensions) {
            waitFor(() -> document(extension).length() > 0);
        }
        pause(300);
        later(3000);
        assertEquals(string(R.string.common_history_dialog_email_save_document_location_string), dialogText());
        tapInDialog(R.id.ok_btn);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        return send;
    }

    protected int rows() {
        return Integer.parseInt(BluetoothHelper.getSQL(DeviceWindSpeed.class, 5, MainTabActivity.device_address));
    }

    /**
     * Stores readings 1..count for the meter, one second apart: reading i is windSpeed + i % 3 m/s
     * and temperature - i % 3 ℃.
     */
    protected void store(String address, int count, float windSpeed, float temperature) {
        SQLiteDatabase db = FlowManager.getDatabaseForTable(DeviceWindSpeed.class).getWritableDatabase();
        SQLiteStatement insert = db.compileStatement("INSERT INTO `DeviceWindSpeed`(`data_number`,"
                + "`device_address`,`wind_speed`,`temperature`,`time`,`temperature_unit`,`wind_speed_unit`)"
                + " VALUES (?,?,?,?,?,'℃','m/s')");
        db.beginTransaction();
        for (int i = 1; i <= count; i++) {
            insert.bindLong(1, i);
            insert.bindString(2, address);
            insert.bindDouble(3, windSpeed + i % 3);
            insert.bindDouble(4, temperature - i % 3);
            insert.bindString(5, String.format(Locale.ENGLISH, "2024/05/01 %02d:%02d:%02d:000",
                    i / 3600, i / 60 % 60, i % 60));
            insert.executeInsert();
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
