package cn.com.mitezo.ienv.android.ui.frament;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.app.MyApplication;
import cn.com.mitezo.ienv.android.db.DeviceNote;
import cn.com.mitezo.ienv.android.db.DeviceTimeBean;
import cn.com.mitezo.ienv.android.db.HumidityMeter;
import cn.com.mitezo.ienv.android.db.HumiditySetting;
import cn.com.mitezo.ienv.android.domain.service.BluetoothLeService;
import cn.com.mitezo.ienv.android.meter.MeterStandIn;
import cn.com.mitezo.ienv.android.meter.StartApp;
import cn.com.mitezo.ienv.android.ui.act.MainTabActivity;
import cn.com.mitezo.ienv.android.ui.view.YRecycleview;
import cn.com.mitezo.ienv.android.utils.BluetoothHelper;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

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
public abstract class HumidityTestBase {
    protected ServiceController<BluetoothLeService> service;
    protected ActivityController<MainTabActivity> controller;
    protected MainTabActivity activity;
    protected MeterStandIn meter;

    @Before
    public void setUp() {
        StartApp.resetApp();
        MainTabActivity.update_image = false;
        service = MeterStandIn.serveBluetoothLeService();
        meter = new MeterStandIn(4);
        meter.advertise();
        controller = StartApp.launch();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        MyApplication.light_switch = false;
        controller.pause().stop().destroy();
        service.destroy();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a while, so that readings and timer ticks come in. */
    protected void pause(long millis) throws InterruptedException {
        StartApp.waitUntil(() -> false, millis);
    }

    /**
     * The view with this id on the screen shown: hidden history and setting screens stay in the
     * activity with the same ids.
     */
    protected View find(int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getView().findViewById(id) != null) {
                return fragment.getView().findViewById(id);
            }
        }
        return activity.findViewById(id);
    }

    protected void tap(int id) {
        find(id).performClick();
        idle();
    }

    protected String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    protected String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected Dialog dialog() {
        return ShadowDialog.getLatestDialog();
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
        ((ViewGroup) activity.findViewById(R.id.scan_list_ll)).getChildAt(0).performClick();
        final ViewGroup connectList = (ViewGroup) activity.findViewById(R.id.connect_list_ll);
        assertTrue(StartApp.waitUntil(() -> connectList.getChildCount() == 1 && !dialog().isShowing(), 5000));
        connectList.getChildAt(0).performClick();
        assertTrue(StartApp.waitUntil(() -> "45.6".equals(text(R.id.humidity_tv)), 5000));
    }

    /**
     * Starts the app again with this meter on the saved list, as a first tap on it leaves it, and
     * opens it from there without a link.
     */
    protected void openSavedMeter(String name) {
        DeviceNote deviceNote = new DeviceNote();
        deviceNote.device_type = 4;
        deviceNote.device_name = name;
        deviceNote.device_address = meter.getAddress();
        deviceNote.nick_name = "";
        deviceNote.head_url = "";
        deviceNote.insert();
        controller.pause().stop().destroy();
        controller = StartApp.launch();
        activity = controller.get();
        ((ViewGroup) activity.findViewById(R.id.save_list_ll)).getChildAt(0).performClick();
        idle();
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
        dialog().findViewById(R.id.ok_btn).performClick();
        idle();
        assertTrue(StartApp.waitUntil(() -> meter.isRecording(), 5000));
    }

    protected void stopRecording() throws InterruptedException {
        tap(R.id.stop_record_btn);
        dialog().findViewById(R.id.ok_btn).performClick();
        idle();
        assertTrue(StartApp.waitUntil(() -> !meter.isRecording(), 5000));
    }

    /** The first rows of a history list as its adapter binds them: "number|humidity|temperature|time". */
    protected List<String> listed(int listId, int count) {
        RecyclerView list = (RecyclerView) find(listId);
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

    /** A finger drag on the list, from its middle to dy below it. */
    private void drag(View list, float dy) {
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

    /**
     * Scrolls to the end of the history list and on (dy < 0), or pulls its top down (dy > 0):
     * the older or newer page, or a toast at the last or first one, which this returns.
     */
    protected String page(float dy) {
        ShadowToast.reset();
        RecyclerView list = (RecyclerView) find(R.id.history_data_recyclerview);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        list.scrollToPosition(dy < 0 ? list.getAdapter().getItemCount() - 1 : 0);
        idle();
        drag(list, dy);
        // The list takes the next request once the screen has completed this one, 1 s later.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return ShadowToast.getTextOfLatestToast();
    }

    protected int pageSize() {
        return ((YRecycleview) find(R.id.history_data_recyclerview)).getAdapter().getItemCount();
    }

    protected File doc(String name) {
        return new File(Environment.getExternalStorageDirectory(), "iENV/DMDocument/" + name);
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
        dialog().findViewById(choice).performClick();
        idle();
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
            ReflectionHelpers.callInstanceMethod(dialog.findViewById(ids[i]), "setValueInternal",
                    ClassParameter.from(int.class, values[i]), ClassParameter.from(boolean.class, true));
        }
        dialog.findViewById(R.id.ok_layout).performClick();
        shadowOf(activity).receiveResult(started, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        idle();
    }

    /** A setting row that opens the number dialog: type the value and tap OK. */
    protected void enter(int rowId, String value) {
        tap(rowId);
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.log_name_edt)).setText(value);
        dialog.findViewById(R.id.ok_btn).performClick();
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
