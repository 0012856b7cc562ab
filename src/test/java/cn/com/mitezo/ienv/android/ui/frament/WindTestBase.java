package cn.com.mitezo.ienv.android.ui.frament;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.db.DeviceTimeBean;
import cn.com.mitezo.ienv.android.db.DeviceTimeBean_Table;
import cn.com.mitezo.ienv.android.db.DeviceWindSpeed;
import cn.com.mitezo.ienv.android.meter.StartApp;
import cn.com.mitezo.ienv.android.ui.act.MainTabActivity;
import cn.com.mitezo.ienv.android.utils.BluetoothHelper;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The wind meter app as a user meets it: launched, a meter tapped on the device list. */
public abstract class WindTestBase extends MeterTestBase {

    protected WindTestBase() {
        super(1);
    }

    /** Nothing yet: a test launches the app by connect() or openSaved(). */
    @Override
    protected void start() {
    }

    /** Launches the app and picks the advertised meter. */
    protected void connect() throws InterruptedException {
        launch();
        pickMeter();
    }

    /** On the device list: taps the advertised meter and then the connected one; waits for readings. */
    protected void pickMeter() throws InterruptedException {
        meter.advertise();
        idle();
        tapMeter(() -> !MainTabActivity.windSpeed_unit.equals(""));
        waitFor(() -> shown(RealTimeDataFrament.class) != null && !text(R.id.wind_speed_unit_tv).equals(""));
    }

    /** Runs the main looper's clock forward, for the screens' fixed delays. */
    protected void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    protected String dialogText() {
        return ((TextView) dialog().findViewById(R.id.tip_text_tv)).getText().toString();
    }

    protected boolean shows(String text) {
        return StartApp.visibleTexts(activity.getWindow().getDecorView()).contains(text);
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
        idle();
    }

    /** Taps a setting row, turns the pickers of the dialog it starts and hands the result back. */
    protected void choose(int row, int[] pickers, int[] values) throws Exception {
        tap(row);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Activity dialog = Robolectric.buildActivity(
                Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class),
                started.intent).setup().get();
        for (int i = 0; i < pickers.length; i++) {
            pick(dialog, pickers[i], values[i]);
        }
        dialog.findViewById(R.id.ok_layout).performClick();
        shadowOf(activity).receiveResult(started.intent, shadowOf(dialog).getResultCode(),
                shadowOf(dialog).getResultIntent());
        idle();
    }

    /** The exported document of the meter's report, by extension. */
    protected File reportDocument(String extension) {
        DeviceTimeBean bean = new Select().from(DeviceTimeBean.class)
                .where(DeviceTimeBean_Table.device_address.eq(MainTabActivity.device_address)).querySingle();
        return document(bean.report_name + extension);
    }

    /**
     * Picks an export in the history screen's bottom dialog, waits for the files and the location
     * dialog after its fixed delay, and sends: returns the intent offered in the chooser.
     */
    protected Intent export(int choice, String... extensions) throws InterruptedException {
        tap(R.id.send_btn);
        tapInDialog(choice);
        for (String extension : extensions) {
            waitFor(() -> reportDocument(extension).length() > 0);
        }
        pause(300);
        later(3000);
        assertEquals(string(R.string.common_history_dialog_email_save_document_location_string), dialogText());
        confirm();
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
