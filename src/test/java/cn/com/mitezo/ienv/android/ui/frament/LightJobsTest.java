/*
 * Drives the light meter screens end to end through the inherited activity and controller, with a
 * meter object that feeds readings and records the commands it receives. Each test begins in
 * start(), already connected and showing a first reading. It then taps views, rotates, answers the
 * activities the screen starts, and reads the database to check what the screens show, store and
 * send. enter, rows and storeRows are static so LightRulesTest can call them without an activity
 * of this class. storeRows writes LightMeter rows straight into SQLite, which reaches row counts a
 * real recording would take far too long to produce.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.app.MyApplication;
import cn.com.mitezo.ienv.android.db.CompanyNote;
import cn.com.mitezo.ienv.android.db.CustomerNote;
import cn.com.mitezo.ienv.android.db.DeviceTimeBean;
import cn.com.mitezo.ienv.android.db.LightMeter;
import cn.com.mitezo.ienv.android.db.LightSetting;
import cn.com.mitezo.ienv.android.domain.service.BluetoothLeService;
import cn.com.mitezo.ienv.android.meter.StartApp;
import cn.com.mitezo.ienv.android.ui.view.SetHomeDialog;
import cn.com.mitezo.ienv.android.ui.view.SetTimeDialog;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The light meter's jobs, each from the start: the launcher activity, the device list with the
 * stand-in advertising a light meter, the connection, then tabs, rotation, dialogs and buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class LightJobsTest extends MeterTestBase {

    public LightJobsTest() {
        super(3);
    }

    /** Each job starts connected: the meter tapped in the scan list, then in the connected list. */
    @Override
    protected void start() throws Exception {
        // The lambda passed to tapMeter tests that the dialog has closed. idle() then runs pending
        // main-thread work so that the 1234 reading the check waits for can reach light_tv.
        super.start();
        tapMeter(() -> !dialog().isShowing());
        idle();
        assertTrue(shows(R.id.light_tv, "1234"));
    }

    /**
     * Returns the first fragment the support manager reports as visible, or null when none is.
     * Callers compare the result with instanceof, so a null result fails their assertion instead
     * of throwing.
     */
    private Fragment visible() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Polls until the view's text equals wanted or 5000 ms pass. The boolean goes into assertTrue,
     * so a timeout shows up as a failed assertion.
     */
    private boolean shows(int id, String wanted) throws InterruptedException {
        return StartApp.waitUntil(() -> text(id).equals(wanted), 5000);
    }

    /**
     * Collects the visible texts found under the activity's decor view, so tests can check that a
     * string is on screen without naming the view that holds it.
     */
    private List<String> screen() {
        return StartApp.visibleTexts(activity.getWindow().getDecorView());
    }

    /** Rotates the phone as the system tells an activity that handles rotation itself. */
    private void rotate(String qualifiers) {
        // Qualifiers must be set before configurationChange so the change carries the new
        // orientation. idle() lets the fragment swap finish before the caller looks for the
        // visible fragment.
        RuntimeEnvironment.setQualifiers(qualifiers);
        controller.configurationChange();
        idle();
    }

    /** Types into the input dialog that the row opens and confirms; returns the toast, if any. */
    static String enter(View row, String value) {
        // Clearing toasts first means a null result proves this entry raised none, rather than
        // returning a toast left over from an earlier step.
        ShadowToast.reset();
        row.performClick();
        idle();
        // dialog() is read after the click and idle, so it returns the input dialog the row has
        // just opened.
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.log_name_edt)).setText(value);
        dialog.findViewById(R.id.ok_btn).performClick();
        idle();
        // Dismissing after OK stops a dialog that stayed open on a rejected entry from being found
        // by the next call.
        dialog.dismiss();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the picker activity that the screen started for a result and hands its answer back. */
    private void answer(Class<? extends Activity> dialogClass, int[] pickers, int[] values) {
        // The screen must already have started the picker for a result. Its intent is used both to
        // build the picker and to route the answer back.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity dialog = Robolectric.buildActivity(dialogClass, request).setup().get();
        // pickers and values are paired by index, so values needs at least as many entries as
        // pickers.
        for (int i = 0; i < pickers.length; i++) {
            pick(dialog, pickers[i], values[i]);
        }
        dialog.findViewById(R.id.ok_layout).performClick();
        // Forwards the code and intent the picker set on OK, as the system would deliver them to
        // the screen's onActivityResult.
        shadowOf(activity).receiveResult(request, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        idle();
    }

    /** The gallery, then the crop, answer the picture request of the setting screen. */
    private void pickPicture() {
        // The gallery row starts a pick request. Its answer makes the screen start a crop request,
        // which is answered with a 150 by 150 bitmap in the data extra.
        tapInDialog(R.id.gallery_select_rl);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        idle();
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap picture = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        idle();
    }

    static int rows(String address) {
        // Counts LightMeter rows for one device address directly in SQLite, independent of what
        // any screen shows.
        return (int) DatabaseUtils.queryNumEntries(FlowManager.getDatabaseForTable(LightMeter.class)
                .getWritableDatabase(), "LightMeter", "device_address = ?", new String[]{address});
    }

    /** Stores count rows numbered from first, one second apart, as a recording in lux would. */
    static void storeRows(String address, int first, int count, float lux) {
        // Uses one compiled statement inside a single transaction, so tens of thousands of rows go
        // in quickly.
        SQLiteDatabase db = FlowManager.getDatabaseForTable(LightMeter.class).getWritableDatabase();
        SQLiteStatement insert = db.compileStatement("insert into LightMeter"
                + "(data_number, device_address, light, light_unit, time) values (?, ?, ?, 'lux', ?)");
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS", Locale.ENGLISH);
        db.beginTransaction();
        // Numbers run from first to first + count - 1. For example, storeRows(a, 100, 39998, 50f)
        // writes numbers 100 through 40097.
        for (int i = first; i < first + count; i++) {
            insert.bindLong(1, i);
            insert.bindString(2, address);
            insert.bindDouble(3, lux);
            // Each time is a fixed base plus i seconds, in the yyyy/MM/dd HH:mm:ss:SSS form, so
            // rows sort the same way by number and by time.
            insert.bindString(4, format.format(new Date(1700000000000L + i * 1000L)));
            insert.executeInsert();
        }
        // Without setTransactionSuccessful, endTransaction would roll every insert back.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    private static float[] limits(LineChart chart) {
        // Reads the first two limit lines of the left axis in order. The checks find the low alarm
        // at index 0 and the high alarm at index 1; a chart with fewer lines would throw.
        List<LimitLine> lines = chart.getAxisLeft().getLimitLines();
        return new float[]{lines.get(0).getLimit(), lines.get(1).getLimit()};
    }

    private static int points(LineChart chart) {
        // Counts the entries of the first data set only, the line the readings are plotted on.
        return chart.getData().getDataSetByIndex(0).getEntryCount();
    }

    /** Opens the history tab and waits for a reading to reach it, as a user's pause would. */
    private void openHistory() throws InterruptedException {
        tap(R.id.history_time_rl);
        assertTrue(visible() instanceof LightHistoryFragment);
        // 700 ms of real waiting gives the history screen time to receive a reading before
        // recording starts.
        pause(700);
    }

    private void startRecording() {
        // Start asks for confirmation, and the shared MyApplication flag is true only once that is
        // confirmed.
        tap(R.id.start_record_btn);
        confirm();
        assertTrue(MyApplication.light_switch);
    }

    /**
     * Checks the live screen: the reading text and its size, the over-range markers, the signal
     * and battery icons, and the MAX, MIN and HOLD buttons together with the codes they send.
     */
    @Test
    public void liveReadingWithIconsModesAndMarkers() throws Exception {
        assertTrue(visible() instanceof LightMeterFragment);
        assertEquals("lux", text(R.id.light_unit_tv));
        assertTrue(screen().contains("UT383BT"));
        meter.setValues("123456", null);
        assertTrue(shows(R.id.light_tv, "123456"));
        float density = activity.getResources().getDisplayMetrics().scaledDensity;
        // Six digits are drawn at 60 sp and short readings at 80 sp. Dividing by scaledDensity
        // turns the pixel size back into sp.
        assertEquals(60f, ((TextView) view(R.id.light_tv)).getTextSize() / density, 0.01);
        meter.setValues("OL", null);
        assertTrue(shows(R.id.light_tv, "OL"));
        meter.setValues("-OL", null);
        assertTrue(shows(R.id.light_tv, "-OL"));
        meter.setValues("99", null);
        assertTrue(shows(R.id.light_tv, "99"));
        assertEquals(80f, ((TextView) view(R.id.light_tv)).getTextSize() / density, 0.01);

        final View signal = view(R.id.device_signal_iv);
        // The signal icon must reach its top level within 3 s.
        assertTrue(StartApp.waitUntil(() -> background(signal) == R.mipmap.wifi_signal_top_4, 3000));
        meter.setLowBattery(true);
        final View battery = view(R.id.batter_warn_iv);
        // The low-battery flag makes the warning icon show and then hide again, each within 3 s.
        assertTrue(StartApp.waitUntil(() -> battery.getVisibility() == View.VISIBLE, 3000));
        assertEquals(R.mipmap.low_battery_tip, background(battery));
        assertTrue(StartApp.waitUntil(() -> battery.getVisibility() == View.GONE, 3000));

        final TextView max = (TextView) view(R.id.max_mode_tv);
        final TextView min = (TextView) view(R.id.min_mode_tv);
        final TextView hold = (TextView) view(R.id.hold_mode_tv);
        // The taps go MAX, HOLD, MIN, HOLD, MIN. The expected codes are 8 for MAX, 11 for each
        // HOLD and 9 for the last MIN; the first MIN goes unsent.
        tap(R.id.max_mode_tv);
        assertTrue(StartApp.waitUntil(() -> background(max) == R.drawable.common_button_pressed_shape, 3000));
        // A pressed button is drawn in white on the pressed shape.
        assertEquals(0xFFFFFFFF, max.getCurrentTextColor());
        tap(R.id.hold_mode_tv);
        assertTrue(StartApp.waitUntil(() -> background(hold) == R.drawable.common_button_pressed_shape, 3000));
        tap(R.id.min_mode_tv);
        tap(R.id.hold_mode_tv);
        assertTrue(StartApp.waitUntil(() -> background(hold) == R.drawable.common_button_unpressed_shape, 3000));
        tap(R.id.min_mode_tv);
        assertTrue(StartApp.waitUntil(() -> background(min) == R.drawable.common_button_pressed_shape
                && background(max) == R.drawable.common_button_unpressed_shape, 3000));
        List<Integer> sent = new ArrayList<Integer>(meter.getCommands());
        // Poll commands arrive continuously, so they are removed before the button commands are
        // compared.
        sent.removeIf(code -> code == BluetoothLeService.POLL_CODE);
        // MIN is not sent while the meter holds its reading.
        assertEquals(Arrays.asList(8, 11, 11, 9), sent);
    }

    /**
     * Sets an 800 high alarm, then checks the landscape chart's maximum, minimum, alarms,
     * recording interval and plotted values.
     */
    @Test
    public void landscapeLiveChartWithMaxMinAndAlarmLines() throws Exception {
        tap(R.id.setting_rl);
        // enter returns null when no toast appeared, which means 800 was accepted.
        assertNull(enter(view(R.id.light_high_rl), "800"));
        tap(R.id.real_time_rl);
        rotate("land");
        assertTrue(visible() instanceof LightRealTimeLandFragment);
        LineChart chart = (LineChart) view(R.id.chart1);
        meter.setValues("2000", null);
        assertTrue(shows(R.id.light_tv, "Light: 2000lux"));
        meter.setValues("100", null);
        assertTrue(shows(R.id.light_tv, "Light: 100lux"));
        // At one point per 0.5 s, a 2 s pause should add about 4 points; the range 3 to 5 allows
        // for timing at either end.
        int before = points(chart);
        pause(2000);
        // A point every 0.5 s.
        assertTrue(points(chart) - before >= 3 && points(chart) - before <= 5);
        assertEquals("2000", text(R.id.light_max_tv));
        assertEquals("100", text(R.id.light_min_tv));
        assertEquals("800", text(R.id.light_high_alarm_tv));
        assertEquals("0", text(R.id.light_low_alarm_tv));
        assertEquals("0.5s", text(R.id.record_frequency_tv));
        // The limit lines match the alarms: low 0, high 800.
        assertTrue(Arrays.equals(new float[]{0f, 800f}, limits(chart)));
        List<Entry> plotted = ((LineDataSet) chart.getData().getDataSetByIndex(0)).getYVals();
        // The second-to-last plotted value is the 100 reading.
        assertEquals(100f, plotted.get(plotted.size() - 2).getVal(), 0f);
        rotate("port");
        assertTrue(visible() instanceof LightMeterFragment);
    }

    /**
     * Sets a 1 s interval and a 2 s end time, then ends five recordings in five ways: the stop
     * button, the end time, the row limit, the back key and a switched-off meter.
     */
    @Test
    public void recordStopsByButtonDurationCapBackKeyAndLostLink() throws Exception {
        final String address = meter.getAddress();
        tap(R.id.setting_rl);
        tap(R.id.record_frequency_rl);
        // Picker index 1 gives 1s. The three time pickers set 0, 0 and 2, which the screen shows
        // as 00:00:02.
        answer(SetHomeDialog.class, new int[]{R.id.numberPicker}, new int[]{1});
        tap(R.id.end_time_rl);
        answer(SetTimeDialog.class, new int[]{R.id.numberPicker, R.id.numberPicker1, R.id.numberPicker2},
                new int[]{0, 0, 2});
        assertTrue(screen().containsAll(Arrays.asList("1s", "00:00:02")));

        openHistory();
        startRecording();
        assertTrue(meter.isRecording());
        // Rows numbered 2 and 1 next to the 1234lux reading show the list grows while recording.
        assertTrue(StartApp.waitUntil(() -> screen().containsAll(Arrays.asList("2", "1", "1234lux")), 2500));
        tap(R.id.stop_record_btn);
        confirm();
        assertFalse(MyApplication.light_switch);
        assertFalse(meter.isRecording());
        assertTrue(view(R.id.start_record_btn).isEnabled());
        assertFalse(view(R.id.stop_record_btn).isEnabled());
        // Stopping fills in the end time and writes the chart image file.
        DeviceTimeBean times = new Select().from(DeviceTimeBean.class).querySingle();
        assertFalse(times.pdf_end_time.equals(""));
        assertTrue(new File(times.broken_line_image).exists());

        startRecording();
        // The 2 s end time at 1 s spacing stops this run with 2 or 3 rows and a time-up toast.
        // Each start clears the previous recording's rows, as the single row checked in the next
        // run shows.
        assertTrue(StartApp.waitUntil(() -> !MyApplication.light_switch, 5000));
        assertFalse(meter.isRecording());
        assertTrue(rows(address) >= 2 && rows(address) <= 3);
        assertTrue(StartApp.waitUntil(() -> string(R.string.common_history_setting_time_up_string)
                .equals(ShadowToast.getTextOfLatestToast()), 2000));

        startRecording();
        // Once the new recording has its first row, 39998 more are stored directly, making 39999.
        // One or two further readings then reach the limit, which stops the recording with a full
        // toast.
        assertTrue(StartApp.waitUntil(() -> rows(address) == 1, 2000));
        storeRows(address, 100, 39998, 50f);
        assertTrue(StartApp.waitUntil(() -> !MyApplication.light_switch, 2500));
        assertTrue(rows(address) == 40000 || rows(address) == 40001);
        assertFalse(meter.isRecording());
        assertTrue(StartApp.waitUntil(() -> string(R.string.common_history_full_up_string)
                .equals(ShadowToast.getTextOfLatestToast()), 2000));

        startRecording();
        // The back key asks for confirmation and, once confirmed, ends the recording.
        activity.onBackPressed();
        confirm();
        assertTrue(StartApp.waitUntil(() -> !meter.isRecording() && view(R.id.start_record_btn).isEnabled(), 2000));

        startRecording();
        assertTrue(StartApp.waitUntil(() -> rows(address) == 1, 2000));
        // Switching the meter off ends the recording. The 1.1 s pause runs past the 1 s interval,
        // proving no row is added afterwards.
        meter.switchOff();
        assertTrue(StartApp.waitUntil(() -> !MyApplication.light_switch, 3000));
        pause(1100);
        assertEquals(1, rows(address));
        assertTrue(view(R.id.start_record_btn).isEnabled());
        List<Integer> sent = new ArrayList<Integer>(meter.getCommands());
        sent.removeIf(code -> code == BluetoothLeService.POLL_CODE);
        // 12 is sent on each start and 13 on each stop. The last recording ended by the lost link,
        // so its 12 has no 13.
        assertEquals(Arrays.asList(12, 13, 12, 13, 12, 13, 12, 13, 12), sent);
    }

    /**
     * Starts recording with no pause after opening the history tab and checks that at least one
     * row is still stored.
     */
    @Test
    public void recordingStartedAsTheHistoryOpensStoresTheReadingsThatFollow() throws Exception {
        tap(R.id.history_time_rl);
        tap(R.id.start_record_btn);
        confirm();
        waitFor(() -> rows(meter.getAddress()) >= 1);
        tap(R.id.stop_record_btn);
        confirm();
        waitFor(() -> view(R.id.start_record_btn).isEnabled());
    }

    /**
     * Stores 12001 rows directly, the last at 999 lux, then checks the landscape history chart and
     * its labels.
     */
    @Test
    public void landscapeHistoryChartThinnedWithMaxMinCountAndAlarmLines() throws Exception {
        storeRows(meter.getAddress(), 1, 12000, 321.7f);
        storeRows(meter.getAddress(), 12001, 1, 999f);
        tap(R.id.history_time_rl);
        rotate("land");
        assertTrue(visible() instanceof LightHistoryLandFragment);
        LineChart chart = (LineChart) view(R.id.chart1);
        // Past 10000 rows only every second one is drawn.
        assertEquals(6000, points(chart));
        assertEquals("12001", text(R.id.record_count_tv));
        assertEquals("999", text(R.id.light_max_tv));
        // The 321.7 minimum is shown floored, as 321.
        assertEquals("321", text(R.id.light_min_tv));
        // With no alarm set, the high alarm reads 500.
        assertEquals("500", text(R.id.light_high_alarm_tv));
        assertTrue(Arrays.equals(new float[]{0f, 500f}, limits(chart)));
        rotate("port");
        assertTrue(visible() instanceof LightHistoryFragment);
    }

    /**
     * Taps send and chooses the export kind. The file gets 1 s of real time plus 3 s of
     * main-looper time to be written, then the step is confirmed and the share intent is unwrapped
     * from the chooser.
     */
    private Intent export(int choice) throws InterruptedException {
        tap(R.id.send_btn);
        dialog().findViewById(choice).performClick();
        pause(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        confirm();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Records a 1234 reading, then a 4321 one, and exports PDF with CSV and then PNG, checking the
     * shared file names and contents.
     */
    @Test
    public void exportCsvPngPdfAndShare() throws Exception {
        openHistory();
        startRecording();
        meter.setValues("4321", null);
        assertTrue(StartApp.waitUntil(() -> screen().contains("4321lux"), 3000));
        tap(R.id.stop_record_btn);
        confirm();
        int count = rows(meter.getAddress());
        String report = new Select().from(DeviceTimeBean.class).querySingle().report_name;
        // Exports go to iENV/DMDocument on external storage, named after the report.
        File folder = new File(Environment.getExternalStorageDirectory(), "iENV/DMDocument");

        Intent send = export(R.id.export_pdf_excel_rl);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        List<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(Arrays.asList(Uri.fromFile(new File(folder, report + ".pdf")),
                Uri.fromFile(new File(folder, report + ".csv"))), files);
        // Read as GBK. The header plus one line per stored row gives count + 1 lines, the first
        // holding 1234.0 and the last 4321.0.
        List<String> csv = Files.readAllLines(new File(folder, report + ".csv").toPath(), Charset.forName("GBK"));
        assertEquals("Date,Time,lux,", csv.get(0));
        assertEquals(count + 1, csv.size());
        // A data line holds the day, month and year, then a time without milliseconds, then the
        // value with one decimal.
        assertTrue(csv.get(1).matches("\\d\\d \\d\\d \\d{4},\\d\\d:\\d\\d:\\d\\d,1234\\.0"));
        assertTrue(csv.get(count).endsWith(",4321.0"));

        PdfReader pdf = new PdfReader(new File(folder, report + ".pdf").getPath());
        String page = new PdfTextExtractor(pdf).getTextFromPage(1);
        assertTrue(page.contains("Customer information") && page.contains("Company information"));
        assertTrue(page.contains("Report: " + report) && page.contains("Records: " + count));
        assertTrue(page.contains("Max: 4321lux") && page.contains("Min: 1234lux"));
        // An XObject dictionary on page 1 shows that an image is embedded.
        assertNotNull(pdf.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT));

        send = export(R.id.export_jpg_rl);
        assertEquals(Arrays.asList(Uri.fromFile(new File(folder, report + ".png"))),
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(folder, report + ".png").length() > 0);
    }

    /**
     * Works through the settings screen (unit, alarms, report name, customer and company notes,
     * PDF preview, About), then checks that the history tab reflects the changes.
     */
    @Test
    public void settingsUnitAlarmsNameNotesPreviewAndAbout() throws Exception {
        // Three stored 500 lux rows give the preview and the history a maximum of 46 once the unit
        // is fc.
        storeRows(meter.getAddress(), 1, 3, 500f);
        tap(R.id.setting_rl);
        // The unit row opens its picker once a reading has shown the meter's unit.
        waitFor(() -> !text(R.id.light_unit_tv).isEmpty());
        tap(R.id.light_unit_rl);
        // Picker index 1 selects fc, which sends command 17 to the meter.
        answer(SetHomeDialog.class, new int[]{R.id.numberPicker}, new int[]{1});
        assertTrue(StartApp.waitUntil(() -> meter.getCommands().contains(17), 2000));
        assertTrue(shows(R.id.light_high_unit_tv, "fc"));
        // The default 500 lux high alarm reads 46 in fc.
        assertEquals("46", text(R.id.light_high_number_tv));
        // 0 is refused because it is not above the low alarm. 50 fc is accepted and stored in lux
        // as 538.0.
        assertEquals(string(R.string.light_high_big_low_light_string), enter(view(R.id.light_high_rl), "0"));
        assertNull(enter(view(R.id.light_high_rl), "50"));
        assertEquals("538.0", new Select().from(LightSetting.class).querySingle().light_highalarm_number);
        String tooLong = "UT383BT-report-name-22";
        // 22 characters fail and the first 21 of them pass.
        assertEquals(string(R.string.light_report_name_too_long_string), enter(view(R.id.log_name_rl), tooLong));
        assertNull(enter(view(R.id.log_name_rl), tooLong.substring(0, 21)));

        tap(R.id.custom_note_rl);
        tap(R.id.customer_selcet_btn);
        pickPicture();
        int[] customer = {R.id.customer_name_edt, R.id.customer_tel_edt, R.id.customer_address_edt,
                R.id.customer_email_edt, R.id.custom_note_edt};
        for (int id : customer) {
            ((TextView) view(id)).setText("customer " + id);
        }
        tap(R.id.customer_save_btn);
        CustomerNote customerNote = new Select().from(CustomerNote.class).querySingle();
        // Saving writes the cropped picture to a file and closes the customer form.
        assertTrue(new File(customerNote.customer_image).exists());
        assertEquals("customer " + R.id.customer_name_edt, customerNote.customer_name);
        assertEquals(View.GONE, view(R.id.custom_note_detail_ll).getVisibility());
        tap(R.id.company_note_rl);
        // A picture picked after Clear is stored at once, as one picked before it is.
        tap(R.id.company_clear_btn);
        tap(R.id.company_selcet_btn);
        pickPicture();
        assertTrue(new File(new Select().from(CompanyNote.class).querySingle().company_image).exists());
        assertNotNull(((ImageView) view(R.id.company_head_iv)).getDrawable());
        tap(R.id.company_delete_btn);
        assertNull(((ImageView) view(R.id.company_head_iv)).getDrawable());
        int[] company = {R.id.company_name_edt, R.id.company_address_edt, R.id.company_fax_edt,
                R.id.company_email_edt, R.id.company_web_edt, R.id.company_employeesName_edt, R.id.company_tel_edt};
        for (int id : company) {
            ((TextView) view(id)).setText("company " + id);
        }
        tap(R.id.company_save_btn);
        // Clear deletes the stored row; saving the form again stores it anew.
        tap(R.id.company_clear_btn);
        tap(R.id.company_save_btn);
        CompanyNote companyNote = new Select().from(CompanyNote.class).querySingle();
        // Clear followed by save stores the form without the deleted picture, leaving the image
        // path empty.
        assertEquals("", companyNote.company_image);
        assertEquals("company " + R.id.company_tel_edt, companyNote.company_tel);

        // The preview gets 1 s of real time and 3 s of main-looper time before the viewer intent
        // is read.
        tap(R.id.pdf_scan_rl);
        pause(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/pdf", preview.getType());
        String page = new PdfTextExtractor(new PdfReader(preview.getData().getPath())).getTextFromPage(1);
        assertTrue(page.contains("customer " + R.id.customer_name_edt));
        assertTrue(page.contains("company " + R.id.company_tel_edt));
        // The PDF carries both notes, plus the values in the current unit, fc.
        assertTrue(page.contains("Max: 46fc") && page.contains("High alarm: 50.0fc"));
        tap(R.id.about_rl);
        assertEquals("cn.com.mitezo.ienv.android.ui.act.AboutActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tap(R.id.history_time_rl);
        // The history tab shows the 21-character report name and the 46 fc maximum.
        assertTrue(screen().containsAll(Arrays.asList("Report name: " + tooLong.substring(0, 21), "46fc")));
    }
}
