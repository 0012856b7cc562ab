/*
 * Checks single rules of the light meter screens in isolation. Each fragment is hosted alone in a
 * plain FragmentActivity, with MainTabActivity's static fields set by hand instead of through a
 * connection. The rules cover lux and fc display, alarm entry checks in both units, the report
 * name byte limit, history paging, over-range markers and CSV columns. setUp resets the app and
 * fixes the device address that rows and screens use; tearDown destroys whichever host activity
 * and service a test created. Entry dialogs go through LightJobsTest.enter and bulk rows through
 * LightJobsTest.storeRows.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.app.MyApplication;
import cn.com.mitezo.ienv.android.db.DeviceTimeBean;
import cn.com.mitezo.ienv.android.db.LightMeter;
import cn.com.mitezo.ienv.android.db.LightMeter_Table;
import cn.com.mitezo.ienv.android.db.LightSetting;
import cn.com.mitezo.ienv.android.domain.service.BluetoothLeService;
import cn.com.mitezo.ienv.android.meter.MeterStandIn;
import cn.com.mitezo.ienv.android.meter.StartApp;
import cn.com.mitezo.ienv.android.ui.act.MainTabActivity;
import cn.com.mitezo.ienv.android.ui.adapter.LightHistoryAdapter;
import cn.com.mitezo.ienv.android.ui.view.SetHomeDialog;
import cn.com.mitezo.ienv.android.utils.BluetoothHelper;
import cn.com.mitezo.ienv.android.utils.Light;
import cn.com.mitezo.ienv.android.utils.PostDataEvent;

import com.github.mikephil.charting.charts.LineChart;
import com.raizlabs.android.dbflow.sql.language.Select;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the light meter's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class LightRulesTest {
    /**
     * Every row and screen here uses this address, which setUp sets on MainTabActivity.
     */
    private static final String ADDRESS = "00:11:22:33:44:53";
    /**
     * Set by show(); it stays null in tests that host no fragment.
     */
    private ActivityController<FragmentActivity> host;
    /**
     * Set only by tests that need a running BluetoothLeService.
     */
    private ServiceController<BluetoothLeService> service;

    @Before
    public void setUp() {
        StartApp.resetApp();
        MainTabActivity.device_address = ADDRESS;
    }

    @After
    public void tearDown() {
        // Each is torn down only if the test created it, and the activity goes through pause, stop
        // and destroy in that order.
        if (host != null) {
            host.pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
        }
    }

    /** Shows the screen alone in an activity, as MainTabActivity adds it. */
    private <T extends Fragment> T show(T fragment) {
        // The fragment is added to a container with the realtabcontent id. commitNow and idle make
        // sure its view exists before this returns.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FrameLayout content = new FrameLayout(host.get());
        content.setId(R.id.realtabcontent);
        host.get().setContentView(content);
        host.get().getSupportFragmentManager().beginTransaction()
                .add(R.id.realtabcontent, fragment, "fragmentTag").commitNow();
        MeterTestBase.idle();
        return fragment;
    }

    private String text(Fragment fragment, int id) {
        // Reads text from the fragment's own view, so the fragment must already be shown.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /**
     * Every row gets number 1 and the lux unit; only the value and time vary.
     */
    private static LightMeter row(int number, float lux, String time) {
        LightMeter row = new LightMeter();
        row.data_number = number;
        row.device_address = ADDRESS;
        row.light = lux;
        row.light_unit = "lux";
        row.time = time;
        return row;
    }

    /**
     * Binds one holder per value with LightHistoryAdapter in the given unit and returns the light
     * texts shown. All rows share number and time, so only the value and the unit change the
     * output.
     */
    private static List<String> shown(String unit, float... lux) {
        List<LightMeter> rows = new ArrayList<LightMeter>();
        for (float value : lux) {
            rows.add(row(1, value, "2023/11/14 22:13:21:000"));
        }
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView.Adapter adapter = new LightHistoryAdapter(context, rows, unit);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < lux.length; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(context), 0);
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(R.id.history_data_light_tv)).getText().toString());
        }
        return texts;
    }

    /**
     * Builds a light reading event with the display text as msg and the lux value as the last
     * argument.
     */
    private static PostDataEvent reading(String unit, String msg, String lux) {
        return new PostDataEvent("light", unit, msg, "0", "0", "0", "0", lux);
    }

    /**
     * Checks how lux and fc values are displayed in the history list and on the landscape live
     * chart.
     */
    @Test
    public void unitConversionsAndFlooring() {
        // Lux keeps at most four significant digits and drops the rest: 321.7 shows 321, 12345
        // shows 12340 and 123456 shows 123400.
        assertEquals(Arrays.asList("0lux", "321lux", "9999lux", "12340lux", "123400lux"),
                shown("lux", 0f, 321.7f, 9999.9f, 12345f, 123456f));
        // In fc, 500 lux shows 46 and 1076 lux shows 100. Large values are shown with four
        // significant digits too, so 120000 lux shows as 11150.
        assertEquals(Arrays.asList("46fc", "100fc", "929fc", "11150fc", "13940fc"),
                shown("fc", 500f, 1076f, 10000f, 120000f, 150000f));

        // The chart reads its start state from these static fields, so they are set before it is
        // shown.
        MainTabActivity.flag = 7;
        MainTabActivity.light = new Light();
        MainTabActivity.light.setLight_float(100f);
        MainTabActivity.light.setLight_unit("fc");
        LightRealTimeLandFragment chart = show(new LightRealTimeLandFragment());
        // The chart shows msg after "Light:" in the event's unit, while the last field carries the
        // lux value.
        EventBus.getDefault().post(reading("fc", "100", "1076.054"));
        assertEquals("Light: 100fc", text(chart, R.id.light_tv));
        EventBus.getDefault().post(reading("fc", "92", "990.0"));
        assertEquals("Light: 92fc", text(chart, R.id.light_tv));
        // Max and min follow the shown values, 100 and 92.
        assertEquals("100", text(chart, R.id.light_max_tv));
        assertEquals("92", text(chart, R.id.light_min_tv));
        // The alarms are kept in lux: 500 lux is 46 fc.
        assertEquals("46", text(chart, R.id.light_high_alarm_tv));
        LineChart lines = (LineChart) chart.getView().findViewById(R.id.chart1);
        // Limit line index 1 is the high alarm, drawn at the same 46 in fc.
        assertEquals(46f, lines.getAxisLeft().getLimitLines().get(1).getLimit(), 0f);
    }

    /**
     * Checks the alarm entry rules (no number, high not above low, out of range, low not below
     * high), first in lux and then in fc.
     */
    @Test
    public void alarmLimitChecks() {
        LightSettingFragment settings = show(new LightSettingFragment());
        View high = settings.getView().findViewById(R.id.light_high_rl);
        View low = settings.getView().findViewById(R.id.light_low_rl);
        Activity activity = host.get();
        // An empty entry and a lone dot both count as no number.
        assertEquals(activity.getString(R.string.light_data_not_null), LightJobsTest.enter(high, ""));
        assertEquals(activity.getString(R.string.light_data_not_null), LightJobsTest.enter(low, "."));
        assertEquals(activity.getString(R.string.light_high_big_low_light_string), LightJobsTest.enter(high, "0"));
        // 200000 is out of range, while 199999.9 is accepted and stored as 199999.0, keeping only
        // the whole part.
        assertEquals(activity.getString(R.string.light_light_range_string), LightJobsTest.enter(high, "200000"));
        assertNull(LightJobsTest.enter(high, "199999.9"));
        // A low alarm of 199999 is refused against that high alarm, while 10 is accepted.
        assertEquals(activity.getString(R.string.light_low_small_high_light_string), LightJobsTest.enter(low, "199999"));
        assertNull(LightJobsTest.enter(low, "10"));
        LightSetting stored = new Select().from(LightSetting.class).querySingle();
        assertEquals("199999.0", stored.light_highalarm_number);
        assertEquals("10.0", stored.light_lowalarm_number);
        assertEquals("199999", text(settings, R.id.light_high_number_tv));

        // In fc the entry is turned into whole lux before the checks.
        settings.getView().findViewById(R.id.light_unit_rl).performClick();
        MeterTestBase.idle();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SetHomeDialog.class.getName(), request.getComponent().getClassName());
        // The picker's answer carries the unit in the temp extra.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("temp", "fc"));
        assertEquals("fc", text(settings, R.id.light_high_unit_tv));
        // The 199999 lux high alarm now reads 18587 fc, so 18588 fc is out of range.
        assertEquals("18587", text(settings, R.id.light_high_number_tv));
        assertEquals(activity.getString(R.string.light_light_range_string), LightJobsTest.enter(high, "18588"));
        assertEquals(activity.getString(R.string.light_high_big_low_light_string), LightJobsTest.enter(high, "0.9"));
        // 0.9 fc is refused against the 10 lux low alarm. 46 fc is accepted and stored as 495.0
        // lux.
        assertNull(LightJobsTest.enter(high, "46"));
        assertEquals("495.0", new Select().from(LightSetting.class).querySingle().light_highalarm_number);
        // 45.92 fc is refused against the 495 lux high alarm, while 45.9 fc is stored as 494.0.
        assertEquals(activity.getString(R.string.light_low_small_high_light_string), LightJobsTest.enter(low, "45.92"));
        assertNull(LightJobsTest.enter(low, "45.9"));
        assertEquals("494.0", new Select().from(LightSetting.class).querySingle().light_lowalarm_number);
    }

    /**
     * Checks the default report name and the 21-byte limit on names typed in, including CJK and
     * blank input.
     */
    @Test
    public void reportNameByteLimit() {
        // The settings screen reaches the service and the unit through MainTabActivity's static
        // fields and the device name through shared preferences, so all three are set before it is
        // shown.
        service = MeterStandIn.serveBluetoothLeService();
        MainTabActivity.mBluetoothLeService = service.get();
        MainTabActivity.light_unit = "lux";
        RuntimeEnvironment.getApplication().getSharedPreferences("device_name", Context.MODE_PRIVATE)
                .edit().putString("device_name", "UT383BT-LIGHT").commit();
        LightSettingFragment settings = show(new LightSettingFragment());
        // A new report is named after the meter and the time, cut to 21 bytes.
        String name = new Select().from(DeviceTimeBean.class).querySingle().report_name;
        assertEquals(21, name.length());
        // 13 characters of device name plus 8 digits make 21.
        assertTrue(name.matches("UT383BT-LIGHT20\\d{6}"));

        View row = settings.getView().findViewById(R.id.log_name_rl);
        Activity activity = host.get();
        String tooLong = activity.getString(R.string.light_report_name_too_long_string);
        assertEquals(tooLong, LightJobsTest.enter(row, "ABCDEFGHIJKLMNOPQRSTUV"));
        // Seven of these characters pass and eight fail, which matches three UTF-8 bytes each: 21
        // bytes versus 24.
        assertEquals(tooLong, LightJobsTest.enter(row, "照度报告第一二三"));
        // Spaces alone count as empty.
        assertEquals(activity.getString(R.string.light_data_not_null), LightJobsTest.enter(row, "   "));
        // Surrounding spaces are trimmed before the length check and before the name is stored.
        assertNull(LightJobsTest.enter(row, " 照度报告第一二 "));
        assertEquals("照度报告第一二", new Select().from(DeviceTimeBean.class).querySingle().report_name);
        assertNull(LightJobsTest.enter(row, "ABCDEFGHIJKLMNOPQRSTU"));
        assertEquals("ABCDEFGHIJKLMNOPQRSTU", text(settings, R.id.log_name_tv));
    }

    /**
     * Sends a down, ten moves a second apart and an up at 12 s. It then runs 2 s of main-looper
     * time so any load the pull starts can finish.
     */
    private static void drag(View view, float fromY, float toY) {
        long start = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 1000, MotionEvent.ACTION_MOVE,
                    x, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 12000, MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The numbers of the first and last row the list shows, after a pull at its top or bottom. */
    private String page(RecyclerView list, boolean older) {
        ShadowToast.reset();
        list.scrollToPosition(older ? list.getAdapter().getItemCount() - 1 : 0);
        MeterTestBase.idle();
        if (older) {
            // Dragging up from 300 to 100 at the bottom asks for older rows; dragging down from
            // 100 to 400 at the top asks for newer ones.
            drag(list, 300, 100);
        } else {
            drag(list, 100, 400);
        }
        list.scrollToPosition(0);
        MeterTestBase.idle();
        TextView first = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.history_data_number_tv);
        // Numbers fall by one per row, so the last is first - count + 1.
        return first.getText() + ".." + (Integer.parseInt(first.getText().toString()) - list.getAdapter().getItemCount() + 1);
    }

    /**
     * With 2500 rows the list pages 1000 at a time, newest first, and shows a toast when a pull
     * finds no further page.
     */
    @Test
    public void pagingBounds() {
        LightJobsTest.storeRows(ADDRESS, 1, 2500, 321f);
        LightHistoryFragment history = show(new LightHistoryFragment());
        RecyclerView list = (RecyclerView) history.getView().findViewById(R.id.history_data_recyclerview);
        Activity activity = host.get();
        // Pulling at the top of the newest page keeps it and shows the front toast.
        assertEquals("2500..1501", page(list, false));
        assertEquals(activity.getString(R.string.common_history_front_string), ShadowToast.getTextOfLatestToast());
        assertEquals("1500..501", page(list, true));
        // The last page holds the remaining 500 rows; pulling again keeps it and shows the last
        // toast.
        assertEquals("500..1", page(list, true));
        assertEquals("500..1", page(list, true));
        assertEquals(activity.getString(R.string.common_history_last_string), ShadowToast.getTextOfLatestToast());
        assertEquals("1500..501", page(list, false));
        assertEquals("2500..1501", page(list, false));
        assertEquals("2500..1501", page(list, false));
        assertEquals(activity.getString(R.string.common_history_front_string), ShadowToast.getTextOfLatestToast());
        // One row divider, however many pages were turned.
        assertEquals(1, list.getItemDecorationCount());
    }

    /**
     * Drives the full app to check that OL and -OL are shown as such, plotted as 200001 and 0 in
     * landscape, and stored as 200001 and 0 while recording.
     */
    @Test
    public void overRangeMarkersShownPlottedAndStored() throws Exception {
        service = MeterStandIn.serveBluetoothLeService();
        MeterStandIn meter = new MeterStandIn(3);
        meter.advertise();
        ActivityController<MainTabActivity> app = StartApp.launch();
        try {
            MainTabActivity activity = app.get();
            ((ViewGroup) activity.findViewById(R.id.scan_list_ll)).getChildAt(0).performClick();
            final ViewGroup connectList = (ViewGroup) activity.findViewById(R.id.connect_list_ll);
            assertTrue(StartApp.waitUntil(() -> connectList.getChildCount() == 1
                    && !ShadowDialog.getLatestDialog().isShowing(), 5000));
            connectList.getChildAt(0).performClick();
            meter.setValues("OL", null);
            final View decor = activity.getWindow().getDecorView();
            assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(decor).contains("OL"), 3000));
            RuntimeEnvironment.setQualifiers("land");
            app.configurationChange();
            assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(decor).containsAll(
                    Arrays.asList("Light: OL", "200001")), 3000));
            meter.setValues("-OL", null);
            final TextView min = (TextView) activity.findViewById(R.id.light_min_tv);
            // 200001 stays on screen after -OL arrives and the minimum becomes 0, so -OL counts as
            // 0 and OL as 200001.
            assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(decor).containsAll(
                    Arrays.asList("Light: -OL", "200001")) && min.getText().toString().equals("0"), 3000));
            RuntimeEnvironment.setQualifiers("port");
            app.configurationChange();

            activity.findViewById(R.id.history_time_rl).performClick();
            MeterTestBase.pause(700);
            activity.findViewById(R.id.start_record_btn).performClick();
            MeterTestBase.idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
            // The meter still reads -OL, so the first rows store 0. OL then stores 200001, which
            // the list shows as 200000lux.
            assertTrue(StartApp.waitUntil(() -> LightJobsTest.rows(meter.getAddress()) == 2, 2000));
            meter.setValues("OL", null);
            assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(decor).contains("200000lux"), 2000));
            activity.findViewById(R.id.stop_record_btn).performClick();
            MeterTestBase.idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
            MeterTestBase.idle();
            List<LightMeter> rows = new Select().from(LightMeter.class)
                    .where(LightMeter_Table.device_address.eq(meter.getAddress()))
                    .orderBy(LightMeter_Table.time, true).queryList();
            assertEquals(0f, rows.get(0).light, 0f);
            assertEquals(200001f, rows.get(rows.size() - 1).light, 0f);
            assertTrue(StartApp.visibleTexts(decor).containsAll(Arrays.asList("0lux", "200000lux")));
        } finally {
            // Reset in finally because the flag and the qualifiers are shared and would carry into
            // later tests if an assertion failed.
            MyApplication.light_switch = false;
            RuntimeEnvironment.setQualifiers("port");
            app.pause().stop().destroy();
        }
    }

    /**
     * Exports three rows in lux and in fc and checks the lines, read as GBK. Each holds the date
     * as day, month and year, the time without milliseconds, and the value floored to a whole
     * number in the chosen unit.
     */
    @Test
    public void csvColumns() throws Exception {
        List<LightMeter> rows = Arrays.asList(row(1, 321.7f, "2023/11/14 22:13:21:500"),
                row(2, 1076f, "2023/11/14 22:13:22:000"), row(3, 200001f, "2023/11/15 00:00:01:250"));
        Context context = RuntimeEnvironment.getApplication();
        File folder = new File(Environment.getExternalStorageDirectory(), "iENV/DMDocument");
        // The export path points into this folder, so it is created first.
        folder.mkdirs();
        BluetoothHelper.ExportToLightCSV(context, rows, "/iENV/DMDocument/lux.csv", "lux");
        BluetoothHelper.ExportToLightCSV(context, rows, "/iENV/DMDocument/fc.csv", "fc");
        assertEquals(Arrays.asList("Date,Time,lux,", "14 11 2023,22:13:21,321.0",
                "14 11 2023,22:13:22,1076.0", "15 11 2023,00:00:01,200001.0"),
                Files.readAllLines(new File(folder, "lux.csv").toPath(), Charset.forName("GBK")));
        // In fc, 321.7 lux gives 29.0, 1076 gives 100.0 and 200001 gives 18587.0, the same 18587
        // the settings screen shows for its upper limit.
        assertEquals(Arrays.asList("Date,Time,fc,", "14 11 2023,22:13:21,29.0",
                "14 11 2023,22:13:22,100.0", "15 11 2023,00:00:01,18587.0"),
                Files.readAllLines(new File(folder, "fc.csv").toPath(), Charset.forName("GBK")));
    }
}
