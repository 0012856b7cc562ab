/*
 * Adds the noise-meter steps on top of MeterTestBase: connecting, checking a view's text, turning
 * the phone, reading stored rows, settings and the report name, opening the history tab and
 * starting a recording. It also bulk-inserts rows, answers dialog activities, reads exported files
 * and runs an export. Most helpers read the meter's address and the running activity from the
 * parent class, so the tests call connect() first.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.db.DeviceTimeBean;
import cn.com.mitezo.ienv.android.db.DeviceTimeBean_Table;
import cn.com.mitezo.ienv.android.db.NoiseMeter;
import cn.com.mitezo.ienv.android.db.NoiseSetting;
import cn.com.mitezo.ienv.android.ui.act.MainTabActivity;
import cn.com.mitezo.ienv.android.utils.BluetoothHelper;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does with a noise meter stand-in advertising, and drives it as a
 * user would: device list, tabs, rotation, dialogs.
 */
public abstract class NoiseTestBase extends MeterTestBase {

    protected NoiseTestBase() {
        super(2);
    }

    /** Taps the meter in the scan list, then in the connected list: its live screen. */
    protected void connect() throws InterruptedException {
        // Waits until the activity's static noise_data holds a reading, then until the live screen
        // shows 65.4, the first reading the tests expect.
        tapMeter(() -> !MainTabActivity.noise_data.equals(""));
        waitFor(() -> shown(R.id.noise_tv, "65.4"));
    }

    protected boolean shown(int id, String text) {
        View view = view(id);
        // Returns false when the view is missing, hidden or showing other text. The id must name a
        // TextView, or the cast fails.
        return view != null && view.isShown() && ((TextView) view).getText().toString().equals(text);
    }

    /** Turns the phone; MainTabActivity handles the change itself. */
    protected void rotate(boolean landscape) {
        // The qualifiers make resources resolve from the land or port folders.
        // onConfigurationChanged is called on the same activity without recreating it, so the
        // activity field stays valid.
        RuntimeEnvironment.setQualifiers(landscape ? "+land" : "+port");
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.orientation = landscape ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        activity.onConfigurationChanged(configuration);
        idle();
    }

    protected int rows() {
        // Parses the result of query 5 for this meter as an int; a non-numeric result throws
        // NumberFormatException.
        return Integer.parseInt(BluetoothHelper.getSQL(NoiseMeter.class, 5, meter.getAddress()));
    }

    protected static NoiseSetting setting() {
        // querySingle gives one NoiseSetting row, or null when the table is empty.
        return new Select().from(NoiseSetting.class).querySingle();
    }

    protected String reportName() {
        // Throws NullPointerException when the meter has no DeviceTimeBean row yet.
        return new Select().from(DeviceTimeBean.class)
                .where(DeviceTimeBean_Table.device_address.eq(meter.getAddress())).querySingle().report_name;
    }

    /** Opens the history tab and waits for its first reading, which recording samples. */
    protected void openHistory() throws InterruptedException {
        tap(R.id.history_time_rl);
        pause(700);
    }

    protected void startRecording() {
        tap(R.id.start_record_btn);
        confirm();
    }

    /** Stores rows numbered 1..count for the meter, one a second, values first + 0.0 .. 9.9. */
    protected void insertRows(int count, float first) {
        SQLiteDatabase db = FlowManager.getDatabaseForTable(NoiseMeter.class).getWritableDatabase();
        // One compiled statement inside one transaction commits all rows together, without a model
        // object per row. noise_unit is always 'dBA'.
        SQLiteStatement insert = db.compileStatement("insert into " + FlowManager.getTableName(NoiseMeter.class)
                + " (data_number, device_address, noise, noise_unit, time) values (?, ?, ?, 'dBA', ?)");
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS", Locale.ENGLISH);
        // Row i is stamped start + i seconds, so the last row carries the current time and the
        // first row is count - 1 seconds earlier.
        long start = System.currentTimeMillis() - count * 1000L;
        db.beginTransaction();
        for (int i = 1; i <= count; i++) {
            insert.bindLong(1, i);
            insert.bindString(2, meter.getAddress());
            // (i - 1) % 100 is an integer, then divided by 10f. With first at 40, row 1 is 40.0,
            // row 100 is 49.9 and row 101 is 40.0 again.
            insert.bindDouble(3, first + (i - 1) % 100 / 10f);
            insert.bindString(4, format.format(new Date(start + i * 1000L)));
            insert.executeInsert();
        }
        // Without setTransactionSuccessful, endTransaction would roll the rows back.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /** Runs a dialog-activity that the shown screen started for a result and hands its result back. */
    protected void answer(Class<? extends Activity> dialogClass, Consumer<Activity> choose) {
        // The screen must already have started the dialog for a result. Its intent must name
        // dialogClass, and it is reused to build the dialog.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(dialogClass.getName(), started.getComponent().getClassName());
        Activity dialog = Robolectric.buildActivity(dialogClass, started).setup().get();
        choose.accept(dialog);
        // The OK click comes before the result is read, so the screen receives the result code and
        // intent the dialog holds after it.
        dialog.findViewById(R.id.ok_layout).performClick();
        shadowOf(activity).receiveResult(started, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        idle();
    }

    protected static List<String> lines(File file) {
        try {
            // Exported files are read as GBK. A missing or unreadable file gives an empty list, so
            // waitFor can poll the line count before the file exists.
            return Files.readAllLines(file.toPath(), Charset.forName("GBK"));
        } catch (IOException e) {
            return new ArrayList<String>();
        }
    }

    /** Picks an export, waits for its files, and sends them: the files in the share chooser. */
    protected List<Uri> export(int option, BooleanSupplier written) throws InterruptedException {
        tap(R.id.send_btn);
        dialog().findViewById(option).performClick();
        waitFor(written);
        // Once the files exist, three idle seconds let the screen reach its send confirmation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        confirm();
        // The shared files come wrapped in a chooser whose EXTRA_INTENT is an ACTION_SEND_MULTIPLE
        // carrying their Uris in EXTRA_STREAM.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        return send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
    }
}
