package cn.com.mitezo.ienv.android.ui.frament;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.db.DeviceTimeBean;
import cn.com.mitezo.ienv.android.db.HumidityMeter;
import cn.com.mitezo.ienv.android.db.HumiditySetting;
import cn.com.mitezo.ienv.android.meter.StartApp;
import cn.com.mitezo.ienv.android.ui.act.MainTabActivity;
import cn.com.mitezo.ienv.android.ui.view.YRecycleview;
import cn.com.mitezo.ienv.android.utils.BluetoothHelper;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the humidity tests share: the app started from the launcher with a humidity meter
 * stand-in advertising, and the taps, dialogs and waits a user's session goes through.
 */
public abstract class HumidityTestBase extends MeterTestBase {

    protected HumidityTestBase() {
        super(4);
    }

    @Override
    protected void start() throws Exception {
        MainTabActivity.update_image = false;
        super.start();
    }

    protected String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T shown(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return (T) fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** Device list: taps the advertised meter, then its entry in the connected list. */
    protected void connect() throws InterruptedException {
        tapMeter(() -> !dialog().isShowing());
        waitFor(() -> "45.6".equals(text(R.id.humidity_tv)));
    }

    /** Turns the phone, as the activity (which handles its own orientation changes) sees it. */
    protected void rotate(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        activity.onConfigurationChanged(activity.getResources().getConfiguration());
        idle();
    }

    protected int rows() {
        return Integer.parseInt(BluetoothHelper.getSQL(HumidityMeter.class, 5, meter.getAddress()));
    }

    protected boolean waitForRows(final int count) throws InterruptedException {
        return StartApp.waitUntil(() -> rows() >= count, 5000);
    }

    /** Rows numbered from..to as a long recording leaves them, with the given temperatures in turn. */
    protected void insertRows(int from, int to, double... temperatures) {
        SQLiteDatabase db = FlowManager.getDatabaseForTable(HumidityMeter.class).getWritableDatabase();
        db.beginTransaction();
        for (int i = from; i <= to; i++) {
            db.execSQL("insert into HumidityMeter (data_number, device_address, humidity, humidity_unit,"
                            + " temperature, temperature_unit, time) values (?,?,?,?,?,?,?)",
                    new Object[]{i, meter.getAddress(), 40.0 + i % 10, "%RH",
                            temperatures.length == 0 ? 20.0 : temperatures[i % temperatures.length], "℃",
                            String.format(Locale.US, "2024/01/01 10:%02d:%02d:%03d", i / 60 % 60, i % 60, i % 1000)});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /** History screen: start a recording through its confirmation dialog. */
    protected void startRecording() throws InterruptedException {
        // A history screen opened a moment ago has to see a reading of each kind first.
        pause(800);
        tap(R.id.start_record_btn);
        confirm();
        waitFor(() -> meter.isRecording());
    }

    protected void stopRecording() throws InterruptedException {
        tap(R.id.stop_record_btn);
        confirm();
        waitFor(() -> !meter.isRecording());
    }

    /** The first rows of a history list as its adapter binds them: "number|humidity|temperature|time". */
    protected List<String> listed(int listId, int count) {
        RecyclerView list = (RecyclerView) view(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> lines = new ArrayList<String>();
        for (int i = 0; i < Math.min(count, adapter.getItemCount()); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            View item = holder.itemView;
            lines.add(((TextView) item.findViewById(R.id.history_data_number_tv)).getText() + "|"
                    + ((TextView) item.findViewById(R.id.history_data_wind_speed_tv)).getText() + "|"
                    + ((TextView) item.findViewById(R.id.history_data_temperature_tv)).getText() + "|"
                    + ((TextView) item.findViewById(R.id.history_data_time_tv)).getText());
        }
        return lines;
    }

    /**
     * Scrolls to the end of the history list and on (dy < 0), or pulls its top down (dy > 0):
     * the older or newer page, or a toast at the last or first one, which this returns.
     */
    protected String page(float dy) {
        ShadowToast.reset();
        RecyclerView list = (RecyclerView) view(R.id.history_data_recyclerview);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        list.scrollToPosition(dy < 0 ? list.getAdapter().getItemCount() - 1 : 0);
        idle();
        drag(list, dy);
        // The list takes the next request once the screen has completed this one, 1 s later.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return ShadowToast.getTextOfLatestToast();
    }

    protected int pageSize() {
        return ((YRecycleview) view(R.id.history_data_recyclerview)).getAdapter().getItemCount();
    }

    protected HumiditySetting setting() {
        return new Select().from(HumiditySetting.class).querySingle();
    }

    protected String reportName() {
        return new Select().from(DeviceTimeBean.class).querySingle().report_name;
    }

    /** Waits until a worker thread has written the file out: its size holds and a PDF has its end. */
    protected static boolean written(File file) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        long size = -1;
        while (System.currentTimeMillis() < end) {
            if (file.length() > 0 && file.length() == size && (!file.getName().endsWith(".pdf") || pdfEnds(file))) {
                return true;
            }
            size = file.length();
            Thread.sleep(100);
        }
        return false;
    }

    private static boolean pdfEnds(File file) {
        try {
            String text = new String(java.nio.file.Files.readAllBytes(file.toPath()), "ISO-8859-1");
            return text.trim().endsWith("%%EOF");
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /**
     * History screen: export through the document dialog, wait for the files, let the loading
     * dialog's 3 s pass, and send: returns the intent handed to the share chooser.
     */
    protected Intent export(int choice, final File... files) throws InterruptedException {
        tap(R.id.send_btn);
        tapInDialog(choice);
        for (File file : files) {
            assertTrue(file.getName(), written(file));
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        dialog().findViewById(R.id.ok_btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertTrue(Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * The dialog activity that the screen started for a result: started as the system would,
     * its wheels turned to these values, OK tapped, and its result handed back.
     */
    protected void pickFor(Class<? extends Activity> dialogClass, int... values) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        Activity dialog = Robolectric.buildActivity(dialogClass, started).setup().get();
        int[] ids = {R.id.numberPicker, R.id.numberPicker1, R.id.numberPicker2};
        for (int i = 0; i < values.length; i++) {
            pick(dialog, ids[i], values[i]);
        }
        dialog.findViewById(R.id.ok_layout).performClick();
        shadowOf(activity).receiveResult(started, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        idle();
    }

    protected static float value(LineChart chart, int set, int index) {
        List<Entry> entries = ((LineDataSet) chart.getData().getDataSetByIndex(set)).getYVals();
        return entries.get(index).getVal();
    }

    protected static int entries(LineChart chart, int set) {
        return chart.getData() == null || chart.getData().getDataSetByIndex(set) == null ? 0
                : chart.getData().getDataSetByIndex(set).getEntryCount();
    }
}
