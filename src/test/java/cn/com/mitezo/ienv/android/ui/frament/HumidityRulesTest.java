/*
 * These tests check the humidity screens' rules through the whole app under Robolectric. They
 * cover one-decimal temperatures, Fahrenheit conversion, CSV export, alarm limit checks, report
 * name length, history paging, over-range readings, chart thinning and when a recording ends. Each
 * test first opens the meter, either with openSaved or by connecting live, and then taps between
 * the setting and history screens. Rows come from insertRows or from a live recording. The tests
 * read their results back from the bound list rows, the chart data sets, toasts and the single
 * HumiditySetting row.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.app.MyApplication;
import cn.com.mitezo.ienv.android.meter.StartApp;
import cn.com.mitezo.ienv.android.ui.view.SetHomeDialog;
import cn.com.mitezo.ienv.android.ui.view.SetTimeDialog;

import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the humidity jobs rest on, each driven through the screens that apply it. */
@RunWith(RobolectricTestRunner.class)
public class HumidityRulesTest extends HumidityTestBase {

    /**
     * Binds exactly index + 1 rows and returns the last of them, so it fails if the list holds
     * fewer rows.
     */
    private String row(int index) {
        return listed(R.id.history_data_recyclerview, index + 1).get(index);
    }

    /**
     * Leaves the setting screen shown, with wheel value 1 handed back from the unit dialog, which
     * the tests then see as ℉.
     */
    private void chooseFahrenheit() {
        tap(R.id.setting_rl);
        tap(R.id.temperature_unit_rl);
        pickFor(SetHomeDialog.class, 1);
    }

    @Test
    public void temperaturesAreFlooredToOneDecimalInEitherUnit() {
        // temperatures[i % 2] gives row 1 the value -1.25 and row 2 the value 25.68. Humidity is
        // 40 + i % 10, so 41 and 42.
        insertRows(1, 2, 25.68, -1.25);
        openSaved("UT333BT");
        // The list is newest first. Flooring turns 25.68 into 25.6 and -1.25 into -1.3, not -1.2.
        assertEquals(Arrays.asList("2|42.0%RH|25.6℃| 10:00:02", "1|41.0%RH|-1.3℃| 10:00:01"),
                listed(R.id.history_data_recyclerview, 2));

        chooseFahrenheit();
        assertEquals("℉", setting().temperature_unit);
        // The setting screen is still shown, so these are its alarm limit fields as redrawn in ℉.
        assertEquals(Arrays.asList("104.0", "50.0"), Arrays.asList(text(R.id.temperature_high_number_tv), text(R.id.temperature_low_number_tv)));
        // Going back to the history screen rebinds the list in the new unit.
        tap(R.id.history_time_rl);
        // 25.68 ℃ is 78.224 ℉ and -1.25 ℃ is 29.75 ℉.
        assertEquals(Arrays.asList("2|42.0%RH|78.2℉| 10:00:02", "1|41.0%RH|29.7℉| 10:00:01"),
                listed(R.id.history_data_recyclerview, 2));

        rotate("+land");
        HumidityHistoryLandFrament land = shown(HumidityHistoryLandFrament.class);
        LineChart chart = (LineChart) land.getView().findViewById(R.id.chart1);
        // Data set 1 holds temperatures oldest first, the reverse of the list, so index 0 is row
        // 1.
        assertEquals(29.7f, value(chart, 1, 0), 0.001f);
        assertEquals(78.2f, value(chart, 1, 1), 0.001f);
        // The max and min come from the plotted temperatures. The alarm fields show the limits in
        // ℉.
        assertEquals(Arrays.asList("78.2", "29.7", "104.0", "50.0"), Arrays.asList(text(land, R.id.temperature_max_tv),
                text(land, R.id.temperature_min_tv), text(land, R.id.temperature_high_alarm_tv), text(land, R.id.temperature_low_alarm_tv)));
        // The right axis carries the low limit line first and the high one second.
        assertEquals(50f, chart.getAxisRight().getLimitLines().get(0).getLimit(), 0f);
        assertEquals(104f, chart.getAxisRight().getLimitLines().get(1).getLimit(), 0f);
    }

    @Test
    public void csvHasDateTimeTemperatureInTheSetUnitAndHumidity() throws Exception {
        insertRows(1, 2, 25.68, -1.25);
        openSaved("UT333BT");
        chooseFahrenheit();
        tap(R.id.history_time_rl);
        // The export is named after the stored report name.
        File csv = document(reportName() + ".csv");
        export(R.id.export_excel_document_rl, csv);
        byte[] bytes = Files.readAllBytes(csv.toPath());
        // The file is decoded as GBK, and lines end in either CRLF or LF.
        List<String> lines = Arrays.asList(new String(bytes, Charset.forName("GBK")).split("\r?\n"));
        // Rows are oldest first, temperature comes before humidity, and only the header ends with
        // a comma.
        assertEquals(Arrays.asList("Date,Time,℉,%RH,", "01 01 2024,10:00:01,29.7,41.0", "01 01 2024,10:00:02,78.2,42.0"), lines);
        // Read as UTF-8, the same bytes lack ℉, so the file is not written in UTF-8.
        assertFalse(new String(bytes, StandardCharsets.UTF_8).contains("℉"));
    }

    @Test
    public void settingsSeedTheHumidityUnitThatTheScreensRead() {
        // With no temperatures given, every row gets 20.0.
        insertRows(1, 2);
        openSaved("UT333BT");
        // A first run: the setting screen is the one that fills the empty settings table.
        setting().delete();
        // Opening the setting screen recreates the deleted setting row before history is shown
        // again.
        tap(R.id.setting_rl);
        tap(R.id.history_time_rl);
        assertEquals("2|42.0%RH|20.0℃| 10:00:02", row(0));
    }

    @Test
    public void alarmLimitsKeepTheirRangeAndOrder() {
        openSaved("UT333BT");
        tap(R.id.setting_rl);
        // The humidity limit fields reuse the wind_speed view ids.
        assertEquals("%RH", text(R.id.wind_speed_high_unit_tv));
        String empty = activity.getString(R.string.humidity_data_not_null);
        String humidityRange = activity.getString(R.string.humidity_humidity_range_string);
        String temperatureRange = activity.getString(R.string.humidity_temperature_range_string);
        // Each case gives a limit row, the typed text and the expected toast, where null means
        // accepted. Order matters, because each accepted value bounds the later ones. 85.37 is
        // stored as 85.3, which then makes a low of 85.3 fail.
        Object[][] cases = {
                {R.id.wind_speed_high_rl, "", empty},
                {R.id.wind_speed_low_rl, ".", empty},
                {R.id.temperature_high_rl, "-", empty},
                {R.id.wind_speed_high_rl, "120", humidityRange},
                {R.id.wind_speed_high_rl, "30", activity.getString(R.string.humidity_high_big_low_humidity_string)},
                {R.id.wind_speed_high_rl, "85.37", null},
                {R.id.wind_speed_low_rl, "85.3", activity.getString(R.string.humidity_low_small_high_humidity_string)},
                {R.id.wind_speed_low_rl, "-5", humidityRange},
                {R.id.wind_speed_low_rl, "25.55", null},
                {R.id.temperature_high_rl, "51", temperatureRange},
                {R.id.temperature_high_rl, "10", activity.getString(R.string.humidity_high_big_low_temperature_string)},
                {R.id.temperature_high_rl, "35.08", null},
                {R.id.temperature_low_rl, "35", activity.getString(R.string.humidity_low_small_high_temperature_string)},
                {R.id.temperature_low_rl, "-11", temperatureRange},
                {R.id.temperature_low_rl, "-5.55", null},
        };
        for (Object[] c : cases) {
            // Reset so that an accepted case reads null rather than the previous toast.
            ShadowToast.reset();
            enter((Integer) c[0], (String) c[1]);
            // The typed text is the assertion message.
            assertEquals((String) c[1], c[2], toast());
            if (c[2] != null) {
                // A rejected value leaves the input dialog open, so it is closed before the next
                // case.
                dialog().cancel();
            }
        }
        // Accepted values are floored to one decimal: 25.55 becomes 25.5 and -5.55 becomes -5.6.
        assertEquals(Arrays.asList("85.3", "25.5", "35.0", "-5.6"), Arrays.asList(setting().h_highalarm_number,
                setting().h_lowalarm_number, setting().t_highalarm_number, setting().t_lowalarm_number));

        // Typed in ℉, kept in ℃: 100 ℉ is 37.77 ℃, 5 ℉ is -15 ℃.
        tap(R.id.temperature_unit_rl);
        pickFor(SetHomeDialog.class, 1);
        enter(R.id.temperature_high_rl, "100");
        // 37.77 is floored to 37.7 in ℃, while the screen shows the typed 100.0.
        assertEquals("37.7", setting().t_highalarm_number);
        assertEquals("100.0", text(R.id.temperature_high_number_tv));
        enter(R.id.temperature_low_rl, "5");
        // -15 ℃ is outside the temperature range, so the stored low limit stays -5.6.
        assertEquals(temperatureRange, toast());
        assertEquals("-5.6", setting().t_lowalarm_number);
    }

    @Test
    public void reportNamesKeepToTwentyOneBytes() throws Exception {
        connect();
        // A meter with a longer Bluetooth name: the default name is cut to 21 bytes.
        activity.getSharedPreferences("device_name", Context.MODE_PRIVATE).edit().putString("device_name", "湿度计UT333BT").commit();
        // Opening the history screen builds the default report name.
        tap(R.id.history_time_rl);
        String name = reportName();
        // The 16-byte device name plus the five characters matched below fill the 21 bytes.
        assertEquals(21, name.getBytes(StandardCharsets.UTF_8).length);
        assertTrue(name, name.matches("湿度计UT333BT20\\d{3}"));
        assertEquals("Report name: " + name, text(R.id.log_name_tv));

        tap(R.id.setting_rl);
        tap(R.id.log_name_rl);
        // Typed in turn: a 22-byte name, an empty one and a 21-byte one. Each is confirmed.
        for (String typed : new String[]{"湿度报告ABCDEFGHIJ", "", "湿度报告ABCDEFGHI"}) {
            ((android.widget.EditText) dialog().findViewById(R.id.log_name_edt)).setText(typed);
            confirm();
        }
        // Only the last, 21-byte entry is kept.
        assertEquals("湿度报告ABCDEFGHI", reportName());
        assertEquals("湿度报告ABCDEFGHI", text(R.id.log_name_tv));
        tap(R.id.history_time_rl);
        assertEquals("Report name: 湿度报告ABCDEFGHI", text(R.id.log_name_tv));
    }

    @Test
    public void historyPagesStayWithinTheStoredRows() throws Exception {
        connect();
        insertRows(1, 2500);
        tap(R.id.history_time_rl);
        String newest = activity.getString(R.string.common_history_front_string);
        String oldest = activity.getString(R.string.common_history_last_string);
        // The first page is the newest 1000 of the 2500 rows.
        assertEquals(Arrays.asList(1000, "2500|"), Arrays.asList(pageSize(), row(0).substring(0, 5)));
        // Pulling down at the newest page only toasts.
        assertEquals(newest, page(300));
        assertEquals(null, page(-300));
        // One step older holds rows 1500 down to 501.
        assertEquals(Arrays.asList(1000, "1500|", "501|"), Arrays.asList(pageSize(), row(0).substring(0, 5), row(999).substring(0, 4)));
        assertEquals(null, page(-300));
        // The oldest page holds just the remaining 500 rows.
        assertEquals(Arrays.asList(500, "500|", "1|"), Arrays.asList(pageSize(), row(0).substring(0, 4), row(499).substring(0, 2)));
        // Past the oldest page the screen toasts and keeps the same 500 rows.
        assertEquals(oldest, page(-300));
        assertEquals(500, pageSize());
        // Two pulls down lead back through 1500 to the newest page.
        assertEquals(null, page(300));
        assertEquals(null, page(300));
        assertEquals("2500|", row(0).substring(0, 5));
        // The list is moved off its newest page before recording.
        page(-300);
        page(-300);

        // A new recording from an older page: afterwards the list is its newest page again.
        startRecording();
        assertTrue(waitForRows(3));
        stopRecording();
        int count = rows();
        // After the recording the list holds every stored row at once, so paging either way only
        // toasts.
        assertEquals(count, pageSize());
        assertEquals(newest, page(300));
        assertEquals(count, pageSize());
        assertEquals(oldest, page(-300));
        // Each list draws its row divider once, however often it was paged or refilled.
        assertEquals(1, ((RecyclerView) view(R.id.history_data_recyclerview)).getItemDecorationCount());
        assertEquals(1, ((RecyclerView) view(R.id.history_data_recyclerview_refresh)).getItemDecorationCount());
    }

    @Test
    public void overRangeMarkersArePlottedAndStoredAsTheRangeEnds() throws Exception {
        connect();
        // The first value is humidity and the second is temperature, as the wait on temperature_tv
        // shows.
        meter.setValues("OL", "-OL");
        waitFor(() -> "-OL".equals(text(R.id.temperature_tv)));
        rotate("+land");
        HumidityRealTimeLandFrament live = shown(HumidityRealTimeLandFrament.class);
        final LineChart chart = (LineChart) live.getView().findViewById(R.id.chart1);
        waitFor(() -> entries(chart, 0) >= 1);
        // Over-range humidity is plotted at 100.1 and under-range temperature at -20.1.
        assertEquals(100.1f, value(chart, 0, 0), 0.001f);
        assertEquals(-20.1f, value(chart, 1, 0), 0.001f);
        meter.setValues("-OL", "OL");
        waitFor(() -> "Temperature: OL".equals(text(live, R.id.temperature_tv)));
        // Gives the chart time to add a point with the swapped values.
        pause(600);
        assertEquals(0f, value(chart, 0, entries(chart, 0) - 1), 0f);
        // Under-range humidity is plotted as 0 and over-range temperature as 60.1.
        assertEquals(60.1f, value(chart, 1, entries(chart, 1) - 1), 0.001f);
        // The max and min span both range ends that the temperature set was given.
        assertEquals(Arrays.asList("Humidity: -OL", "60.1", "-20.1"), Arrays.asList(text(live, R.id.wind_speed_tv),
                text(live, R.id.temperature_max_tv), text(live, R.id.temperature_min_tv)));
        rotate("+port");

        tap(R.id.history_time_rl);
        startRecording();
        assertTrue(waitForRows(2));
        meter.setValues("OL", "-OL");
        // Waiting for two more rows after the swap makes the newest row surely hold the new
        // values.
        pause(600);
        int before = rows();
        assertTrue(waitForRows(before + 2));
        stopRecording();
        int count = rows();
        // The newest row stores the swapped values as the range ends 100.1 and -20.1.
        assertTrue(row(0).startsWith(count + "|100.1%RH|-20.1℃|"));
        // Row 1 was recorded under the earlier values, stored as 0.0 and 60.1.
        assertTrue(row(count - 1).startsWith("1|0.0%RH|60.1℃|"));
    }

    @Test
    public void historyChartThinsRecordingsPastTenThousandRows() {
        insertRows(1, 10000);
        openSaved("UT333BT");
        rotate("+land");
        HumidityHistoryLandFrament land = shown(HumidityHistoryLandFrament.class);
        LineChart chart = (LineChart) land.getView().findViewById(R.id.chart1);
        // At exactly 10000 rows every row is plotted.
        assertEquals(Arrays.asList(10000, 10000, 10000), Arrays.asList(entries(chart, 0), entries(chart, 1), chart.getData().getXValCount()));
        rotate("+port");
        insertRows(10001, 10002);
        rotate("+land");
        // Every second row: numbers 2, 4, ... 10002.
        assertEquals(Arrays.asList(5001, 5001, 5001), Arrays.asList(entries(chart, 0), entries(chart, 1), chart.getData().getXValCount()));
        // The first kept point is row 2, whose humidity is 40 + 2 % 10 = 42.
        assertEquals("10:00:02", chart.getData().getXVals().get(0));
        assertEquals(42f, value(chart, 0, 0), 0f);
        // The count shows every stored row, not the thinned count.
        assertEquals("10002", text(land, R.id.record_count_tv));
    }

    @Test
    public void recordingsEndAfterTheirDurationAndAtFortyThousandRows() throws Exception {
        connect();
        tap(R.id.setting_rl);
        tap(R.id.end_time_rl);
        // A zero duration makes the start fail with a toast.
        pickFor(SetTimeDialog.class, 0, 0, 0);
        tap(R.id.history_time_rl);
        pause(800);
        tap(R.id.start_record_btn);
        confirm();
        assertEquals(activity.getString(R.string.common_history_time_error_string), toast());
        // The refused start leaves the static recording flag false.
        assertFalse(MyApplication.light_switch);

        tap(R.id.setting_rl);
        tap(R.id.end_time_rl);
        pickFor(SetTimeDialog.class, 0, 0, 2);
        // The wheels are stored as hours, minutes and seconds.
        assertEquals("00:00:02", setting().end_time);
        tap(R.id.history_time_rl);
        startRecording();
        long started = System.currentTimeMillis();
        waitFor(() -> !meter.isRecording() && view(R.id.start_record_btn).isEnabled());
        long took = System.currentTimeMillis() - started;
        // A 2 s recording must stop by itself within 1.5 to 3.5 s.
        assertTrue(took + " ms", took > 1500 && took < 3500);
        assertFalse(MyApplication.light_switch);
        assertTrue(rows() >= 3 && rows() <= 6);

        tap(R.id.setting_rl);
        tap(R.id.end_time_rl);
        // A one-hour limit, so only the row cap can end the next recording.
        pickFor(SetTimeDialog.class, 1, 0, 0);
        tap(R.id.history_time_rl);
        startRecording();
        assertTrue(waitForRows(1));
        // 39999 inserted rows plus at least one recorded row reach the 40000-row cap.
        insertRows(100, 40098);
        assertTrue(StartApp.waitUntil(() -> !meter.isRecording(), 10000));
        assertFalse(MyApplication.light_switch);
        // One more row may land as the recording stops.
        assertTrue(rows() + "", rows() >= 40000 && rows() <= 40001);
        waitFor(() -> view(R.id.start_record_btn).isEnabled());
    }
}
