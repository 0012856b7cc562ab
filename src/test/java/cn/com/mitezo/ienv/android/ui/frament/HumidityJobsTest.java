/*
 * Drives the humidity meter's screens end to end through the HumidityTestBase helpers. It covers
 * live readings and mode keys, the landscape live and history charts, recording and three ways of
 * stopping it, exports to CSV, PNG and PDF, and the settings page with its report preview. Every
 * test starts with connect. Most then open the history tab and record a few rows, and charts,
 * exports and settings are checked against the rows that recording stored. Commands the meter
 * received are read back as integer codes.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.app.MyApplication;
import cn.com.mitezo.ienv.android.db.CompanyNote;
import cn.com.mitezo.ienv.android.db.CustomerNote;
import cn.com.mitezo.ienv.android.ui.act.AboutActivity;
import cn.com.mitezo.ienv.android.ui.view.SetHomeDialog;
import cn.com.mitezo.ienv.android.ui.view.SetTimeDialog;

import com.github.mikephil.charting.charts.LineChart;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PRIndirectReference;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfObject;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each job of the humidity meter's screens, from the launcher with the stand-in meter. */
@RunWith(RobolectricTestRunner.class)
public class HumidityJobsTest extends HumidityTestBase {

    /**
     * Repeated taps send the same code more than once, so commands are counted rather than just
     * looked for.
     */
    private static int count(List<Integer> commands, int code) {
        return Collections.frequency(commands, code);
    }

    @Test
    public void liveReading() throws Exception {
        connect();
        assertEquals("UT333BT", text(R.id.device_type_name_tv));
        assertEquals(activity.getString(R.string.top_device_connect_status_string), text(R.id.show_connect_status_tv));
        // Each value and its unit sit in separate views, checked here in one list.
        assertEquals(Arrays.asList("45.6", "%RH", "23.5", "℃"), Arrays.asList(text(R.id.humidity_tv),
                text(R.id.humidity_unit_tv), text(R.id.temperature_tv), text(R.id.temperature_unit_tv)));
        meter.setValues("52.3", "-4.7");
        waitFor(() -> "52.3".equals(text(R.id.humidity_tv)) && "-4.7".equals(text(R.id.temperature_tv)));
        waitFor(() -> background(R.id.device_signal_iv) == R.mipmap.wifi_signal_top_4);

        tap(R.id.max_mode_tv);
        waitFor(() -> pressed(R.id.max_mode_tv));
        // MIN must take over from MAX, so MAX shows released once MIN is pressed.
        tap(R.id.min_mode_tv);
        waitFor(() -> pressed(R.id.min_mode_tv) && !pressed(R.id.max_mode_tv));
        tap(R.id.hold_mode_tv);
        waitFor(() -> pressed(R.id.hold_mode_tv));
        // Of these taps, the MAX tap made while HOLD is on sends nothing. The expected counts are
        // therefore 1, 1 and 2: codes 8 and 9 once each, and 11 for both HOLD taps.
        tap(R.id.max_mode_tv);
        tap(R.id.hold_mode_tv);
        waitFor(() -> !pressed(R.id.hold_mode_tv));
        // MAX is not sent while HOLD is on.
        assertEquals(Arrays.asList(1, 1, 2), Arrays.asList(count(meter.getCommands(), 8),
                count(meter.getCommands(), 9), count(meter.getCommands(), 11)));

        // Non-numeric readings are shown just as the meter sends them, sign included.
        meter.setValues("OL", "-OL");
        waitFor(() -> "OL".equals(text(R.id.humidity_tv)) && "-OL".equals(text(R.id.temperature_tv)));
        meter.setLowBattery(true);
        final View battery = view(R.id.batter_warn_iv);
        // The icon must become visible and later gone again while the meter still reports low
        // battery.
        waitFor(() -> battery.getVisibility() == View.VISIBLE);
        assertEquals(R.mipmap.low_battery_tip, background(R.id.batter_warn_iv));
        waitFor(() -> battery.getVisibility() == View.GONE);
    }

    @Test
    public void landscapeLiveChart() throws Exception {
        connect();
        meter.setValues("50.2", "21.3");
        waitFor(() -> "50.2".equals(text(R.id.humidity_tv)));
        // The "+land" qualifier brings up the landscape live fragment in place of the portrait
        // one.
        rotate("+land");
        final HumidityRealTimeLandFrament land = shown(HumidityRealTimeLandFrament.class);
        final LineChart chart = (LineChart) land.getView().findViewById(R.id.chart1);
        // Dataset 0 is humidity and dataset 1 temperature, as the first values 50.2 and 21.3 show.
        waitFor(() -> entries(chart, 0) >= 2);
        int before = entries(chart, 1);
        // At one point per 0.5 s, 1.6 s yields about 3 points; the 2 to 4 bound allows for timing
        // at the edges.
        pause(1600);
        // A point for each quantity every 0.5 s, one x label per point.
        assertTrue(entries(chart, 1) - before >= 2 && entries(chart, 1) - before <= 4);
        assertEquals(entries(chart, 0), entries(chart, 1));
        assertEquals(50.2f, value(chart, 0, 0), 0.001f);
        assertEquals(21.3f, value(chart, 1, 0), 0.001f);

        meter.setValues("55.0", "19.5");
        // Ids named wind_speed carry humidity on this screen, as the label text checked below
        // shows. The new maximum of 55.0 and minimum of 19.5 prove the reading has arrived.
        waitFor(() -> "55.0".equals(text(land, R.id.wind_speed_max_tv))
                && "19.5".equals(text(land, R.id.temperature_min_tv)));
        pause(600);
        assertEquals(55.0f, value(chart, 0, entries(chart, 0) - 1), 0.001f);
        assertEquals(19.5f, value(chart, 1, entries(chart, 1) - 1), 0.001f);
        // The extremes keep the earlier values: the humidity minimum stays 50.2 and the
        // temperature maximum 21.3.
        assertEquals("50.2", text(land, R.id.wind_speed_min_tv));
        assertEquals("21.3", text(land, R.id.temperature_max_tv));
        assertEquals("Humidity: 55.0%RH", text(land, R.id.wind_speed_tv));
        assertEquals("Temperature: 19.5℃", text(land, R.id.temperature_tv));
        assertEquals(30f, chart.getAxisLeft().getLimitLines().get(0).getLimit(), 0f);
        assertEquals(80f, chart.getAxisLeft().getLimitLines().get(1).getLimit(), 0f);
        assertEquals(10f, chart.getAxisRight().getLimitLines().get(0).getLimit(), 0f);
        assertEquals(40f, chart.getAxisRight().getLimitLines().get(1).getLimit(), 0f);
        assertEquals(Arrays.asList("80.0", "30.0", "40.0", "10.0"), Arrays.asList(text(land, R.id.wind_speed_high_alarm_tv),
                text(land, R.id.wind_speed_low_alarm_tv), text(land, R.id.temperature_high_alarm_tv), text(land, R.id.temperature_low_alarm_tv)));

        rotate("+port");
        shown(HumidityMeterFragment.class);
        // Back in portrait the landscape chart must stop growing, so its entry count is unchanged
        // after 700 ms.
        int stopped = entries(chart, 0);
        pause(700);
        assertEquals(stopped, entries(chart, 0));
    }

    @Test
    public void recordThenStopByButtonBackKeyAndLostLink() throws Exception {
        connect();
        tap(R.id.history_time_rl);
        // The values are set before recording starts, so every stored row carries them.
        meter.setValues("48.0", "22.2");
        startRecording();
        // Starting a recording sends command 12 and keeps the start button disabled until the
        // recording ends.
        assertTrue(meter.getCommands().contains(12));
        assertTrue(MyApplication.light_switch);
        assertFalse(view(R.id.start_record_btn).isEnabled());
        assertTrue(waitForRows(4));
        idle();
        // Live rows read as number|humidity|temperature| time, and the pattern pins that layout
        // with the values set above.
        assertTrue(listed(R.id.history_data_recyclerview_refresh, 1).get(0).matches("\\d+\\|48\\.0%RH\\|22\\.2℃\\| \\d\\d:\\d\\d:\\d\\d"));
        stopRecording();
        assertTrue(meter.getCommands().contains(13));
        assertFalse(MyApplication.light_switch);
        int count = rows();
        // After stopping, the full list shows every stored row, newest first: the top row is
        // numbered count and the last is row 1.
        List<String> shown = listed(R.id.history_data_recyclerview, 1000);
        assertEquals(count, shown.size());
        assertTrue(shown.get(0).startsWith(count + "|48.0%RH|22.2℃|"));
        assertTrue(shown.get(count - 1).startsWith("1|"));
        // No rows are added once the recording has stopped.
        pause(700);
        assertEquals(count, rows());

        startRecording();
        // Confirming the back-key dialog stops the recording on the meter and enables the start
        // button again.
        activity.onBackPressed();
        dialog().findViewById(R.id.ok_btn).performClick();
        waitFor(() -> !meter.isRecording()
                && view(R.id.start_record_btn).isEnabled());

        startRecording();
        // Losing the link also ends the recording and shows the disconnected status, and no rows
        // are added afterwards.
        meter.switchOff();
        waitFor(() -> !MyApplication.light_switch
                && view(R.id.start_record_btn).isEnabled());
        assertEquals(activity.getString(R.string.top_device_disconnect_status_string), text(R.id.show_connect_status_tv));
        count = rows();
        pause(700);
        assertEquals(count, rows());
    }

    @Test
    public void recordingStartedAsTheHistoryOpensStoresTheReadingsThatFollow() throws Exception {
        connect();
        tap(R.id.history_time_rl);
        // Recording starts right after the history tab opens, without waiting, and at least one
        // row must still be stored.
        tap(R.id.start_record_btn);
        confirm();
        waitFor(() -> rows() >= 1);
        tap(R.id.stop_record_btn);
        confirm();
        waitFor(() -> view(R.id.start_record_btn).isEnabled());
    }

    @Test
    public void landscapeHistoryChart() throws Exception {
        connect();
        tap(R.id.history_time_rl);
        meter.setValues("41.0", "20.5");
        startRecording();
        assertTrue(waitForRows(2));
        // A second pair of values after a pause makes the first and last rows differ, so the
        // minimum, maximum and chart ends are distinct.
        meter.setValues("47.5", "25.3");
        pause(600);
        int before = rows();
        assertTrue(waitForRows(before + 2));
        stopRecording();
        rotate("+land");
        HumidityHistoryLandFrament land = shown(HumidityHistoryLandFrament.class);
        LineChart chart = (LineChart) land.getView().findViewById(R.id.chart1);
        int count = rows();
        // The history chart has one point per stored row in each dataset and one x value per row.
        assertEquals(count, entries(chart, 0));
        assertEquals(count, entries(chart, 1));
        assertEquals(count, chart.getData().getXValCount());
        // The first rows hold 41.0 and 20.5 and the last rows 47.5 and 25.3, so these are also the
        // minimum and maximum texts checked next.
        assertEquals(41.0f, value(chart, 0, 0), 0.001f);
        assertEquals(25.3f, value(chart, 1, count - 1), 0.001f);
        assertEquals(Arrays.asList(count + "", "47.5", "41.0", "25.3", "20.5"), Arrays.asList(text(land, R.id.record_count_tv),
                text(land, R.id.wind_speed_max_tv), text(land, R.id.wind_speed_min_tv),
                text(land, R.id.temperature_max_tv), text(land, R.id.temperature_min_tv)));
        assertEquals("Logger Name:\n" + reportName(), text(land, R.id.logger_name_tv));
        assertEquals(30f, chart.getAxisLeft().getLimitLines().get(0).getLimit(), 0f);
        assertEquals(80f, chart.getAxisLeft().getLimitLines().get(1).getLimit(), 0f);
        assertEquals(10f, chart.getAxisRight().getLimitLines().get(0).getLimit(), 0f);
        assertEquals(40f, chart.getAxisRight().getLimitLines().get(1).getLimit(), 0f);
        rotate("+port");
        shown(HumidityHistoryFrament.class);
    }

    /** The pictures on the report's page (a PNG's transparency mask is not one of its own). */
    private static int images(PdfReader reader) {
        // The first pass gathers the object numbers that any XObject on page 1 names as its SMask.
        // The second pass counts every XObject except those masks, so a PNG with transparency
        // counts once, not twice.
        PdfDictionary xObjects = reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
        Set<Integer> masks = new HashSet<Integer>();
        for (Object key : xObjects.getKeys()) {
            PdfObject mask = ((PdfDictionary) PdfReader.getPdfObject(xObjects.get((PdfName) key))).get(PdfName.SMASK);
            if (mask instanceof PRIndirectReference) {
                masks.add(((PRIndirectReference) mask).getNumber());
            }
        }
        // For example, entries for a picture and for its mask, where the picture's SMask points at
        // the mask's object number, give masks holding that number and a count of 1.
        int images = 0;
        for (Object key : xObjects.getKeys()) {
            PdfObject image = xObjects.get((PdfName) key);
            images += image instanceof PRIndirectReference && masks.contains(((PRIndirectReference) image).getNumber()) ? 0 : 1;
        }
        return images;
    }

    @Test
    public void exports() throws Exception {
        connect();
        tap(R.id.history_time_rl);
        // A negative temperature checks that the sign reaches the CSV.
        meter.setValues("52.4", "-3.5");
        startRecording();
        assertTrue(waitForRows(3));
        stopRecording();
        String name = reportName();
        File csv = document(name + ".csv");
        File png = document(name + ".png");
        File pdf = document(name + ".pdf");
        Intent send = export(R.id.export_excel_document_rl, csv);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(Collections.singletonList(Uri.fromFile(csv)), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        // The file is decoded as GBK, so the header with ℃ matches only when it was written in
        // that charset.
        List<String> lines = Files.readAllLines(csv.toPath(), Charset.forName("GBK"));
        assertEquals("Date,Time,℃,%RH,", lines.get(0));
        // One header line plus one line per stored row.
        assertEquals(rows() + 1, lines.size());
        // Rows run date, time, temperature, humidity, so the last line carries -3.5 and then 52.4,
        // the reverse of the setValues order.
        assertTrue(lines.get(lines.size() - 1).matches("\\d\\d \\d\\d \\d{4},\\d\\d:\\d\\d:\\d\\d,-3\\.5,52\\.4"));

        // Deleting the PNG first means the export that follows must create it again.
        assertTrue(png.delete());
        send = export(R.id.export_jpg_rl, png);
        assertEquals(Collections.singletonList(Uri.fromFile(png)), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        send = export(R.id.export_pdf_document_rl, pdf);
        assertEquals(Collections.singletonList(Uri.fromFile(pdf)), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        PdfReader reader = new PdfReader(pdf.getPath());
        String report = new PdfTextExtractor(reader).getTextFromPage(1);
        for (String part : new String[]{"Customer information", "Recorded data", "Company information",
                "Report: " + name, "Records: " + rows(), "Max: 52.4%RH", "Min: -3.5°C", "High alarm: 80.0%RH"}) {
            assertTrue(part, report.contains(part));
        }
        // With no customer or company pictures saved yet, the page carries one image.
        assertEquals(1, images(reader));

        assertTrue(pdf.delete() && csv.delete());
        send = export(R.id.export_pdf_excel_rl, pdf, csv);
        assertEquals(Arrays.asList(Uri.fromFile(pdf), Uri.fromFile(csv)), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        assertEquals("*/*", send.getType());
    }

    /** The head-image picker: gallery or camera, then the crop, as the fragment chains them. */
    private void choosePicture(int selectButton, int source) {
        tap(selectButton);
        tapInDialog(source);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // A gallery pick returns a content Uri. A camera result carries no data, because the photo
        // goes to the EXTRA_OUTPUT target, which is checked to be set.
        Intent result = source == R.id.gallery_select_rl
                ? new Intent().setData(Uri.parse("content://media/external/images/media/7")) : null;
        if (source == R.id.take_photo_rl) {
            assertTrue(started.getParcelableExtra(MediaStore.EXTRA_OUTPUT) != null);
        }
        // Each result is followed by idling, so the fragment handles it and starts the crop before
        // the next started intent is read.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
        idle();
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result hands back a 150 by 150 bitmap in the data extra.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
        idle();
    }

    @Test
    public void settings() throws Exception {
        connect();
        tap(R.id.history_time_rl);
        startRecording();
        assertTrue(waitForRows(2));
        stopRecording();
        tap(R.id.setting_rl);

        // Connected, the unit row shows the meter's unit from its next reading on.
        waitFor(() -> !text(R.id.temperature_unit_tv).isEmpty());
        // Item 1 switches to ℉. Command 1 goes to the meter, the setting row stores ℉, and the
        // alarm limits convert: 40 and 10 ℃ become 104.0 and 50.0 ℉.
        tap(R.id.temperature_unit_rl);
        pickFor(SetHomeDialog.class, 1);
        waitFor(() -> meter.getCommands().contains(1) && "℉".equals(text(R.id.temperature_high_unit_tv)));
        assertEquals("℉", setting().temperature_unit);
        assertEquals(Arrays.asList("104.0", "50.0"), Arrays.asList(text(R.id.temperature_high_number_tv), text(R.id.temperature_low_number_tv)));
        tap(R.id.history_time_rl);
        // Stored rows are shown converted too; a 23.5 ℃ reading lists as 74.3℉.
        assertTrue(listed(R.id.history_data_recyclerview, 1).get(0).contains("|74.3℉|"));
        tap(R.id.setting_rl);
        waitFor(() -> !text(R.id.temperature_unit_tv).isEmpty());
        tap(R.id.temperature_unit_rl);
        // Item 0 returns to ℃, sending command 2.
        pickFor(SetHomeDialog.class, 0);
        waitFor(() -> meter.getCommands().contains(2) && "℃".equals(text(R.id.temperature_high_unit_tv)));

        // Alarm inputs are cut to one decimal, not rounded: 85.37 becomes 85.3 and 25.55 becomes
        // 25.5, and whole numbers gain .0.
        enter(R.id.wind_speed_high_rl, "85.37");
        enter(R.id.wind_speed_low_rl, "25.55");
        enter(R.id.temperature_high_rl, "35");
        enter(R.id.temperature_low_rl, "5");
        assertEquals(Arrays.asList("85.3", "25.5", "35.0", "5.0"), Arrays.asList(setting().h_highalarm_number,
                setting().h_lowalarm_number, setting().t_highalarm_number, setting().t_lowalarm_number));
        assertEquals("85.3", text(R.id.wind_speed_high_number_tv));

        enter(R.id.log_name_rl, "Lab-7");
        assertEquals("Lab-7", reportName());
        assertEquals("Lab-7", text(R.id.log_name_tv));
        tap(R.id.record_frequency_rl);
        // Item 2 of the frequency dialog is stored and shown as 2s, and the time dialog's 1, 30
        // and 15 as 01:30:15.
        pickFor(SetHomeDialog.class, 2);
        tap(R.id.end_time_rl);
        pickFor(SetTimeDialog.class, 1, 30, 15);
        assertEquals(Arrays.asList("2s", "01:30:15"), Arrays.asList(text(R.id.record_frequency_tv), text(R.id.end_time_tv)));
        assertEquals(Arrays.asList("2s", "01:30:15"), Arrays.asList(setting().record_frequency, setting().end_time));

        tap(R.id.custom_note_rl);
        assertTrue(view(R.id.custom_note_detail_ll).isShown());
        choosePicture(R.id.customer_selcet_btn, R.id.gallery_select_rl);
        type(R.id.customer_name_edt, "ACME Labs");
        type(R.id.customer_tel_edt, "0123");
        type(R.id.customer_address_edt, "1 Main St");
        type(R.id.customer_email_edt, "a@b.c");
        type(R.id.custom_note_edt, "Checked");
        tap(R.id.customer_save_btn);
        CustomerNote customer = new Select().from(CustomerNote.class).querySingle();
        assertEquals("ACME Labs", customer.customer_name);
        assertTrue(new File(customer.customer_image).exists());
        assertFalse(view(R.id.custom_note_detail_ll).isShown());

        tap(R.id.company_note_rl);
        // External storage is marked mounted before the camera pick below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A picture taken after Clear is stored at once, as one taken before it is.
        tap(R.id.company_clear_btn);
        choosePicture(R.id.company_selcet_btn, R.id.take_photo_rl);
        assertTrue(new File(new Select().from(CompanyNote.class).querySingle().company_image).exists());
        type(R.id.company_name_edt, "Mitezo");
        type(R.id.company_address_edt, "2 Side St");
        type(R.id.company_fax_edt, "999");
        type(R.id.company_email_edt, "c@d.e");
        type(R.id.company_web_edt, "x.y");
        type(R.id.company_employeesName_edt, "Bob");
        type(R.id.company_tel_edt, "888");
        tap(R.id.company_save_btn);
        // Clear deletes the stored row; saving the form again stores it anew.
        tap(R.id.company_clear_btn);
        tap(R.id.company_save_btn);
        CompanyNote company = new Select().from(CompanyNote.class).querySingle();
        assertEquals("Mitezo", company.company_name);
        assertTrue(new File(company.company_image).exists());

        tap(R.id.pdf_scan_rl);
        pause(300);
        // The preview's file name is read back from the pdf_name shared preference to find the
        // file.
        File preview = document(activity.getSharedPreferences("ulithread_pdf", Context.MODE_PRIVATE).getString("pdf_name", "") + ".pdf");
        assertTrue(written(preview));
        // Advancing the main looper by 3 s lets the delayed viewer launch run, and the launch must
        // open the file as application/pdf.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.fromFile(preview), view.getData());
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        PdfReader reader = new PdfReader(view.getData().getPath());
        String report = new PdfTextExtractor(reader).getTextFromPage(1);
        for (String part : new String[]{"Name: ACME Labs", "Note: Checked", "Report: Lab-7", "Frequency: 2s",
                "High alarm: 85.3%RH", "Low alarm: 5.0°C", "Company: Mitezo", "Technician: Bob"}) {
            assertTrue(part, report.contains(part));
        }
        // The customer and company pictures join the one image the exports carried, giving 3.
        assertEquals(3, images(reader));

        tap(R.id.custom_note_rl);
        assertTrue(((ImageView) view(R.id.customer_head_iv)).getDrawable() != null);
        // Deleting the customer picture clears the view and stores an empty image path, but the
        // customer row itself remains.
        tap(R.id.customer_delete_btn);
        assertEquals(null, ((ImageView) view(R.id.customer_head_iv)).getDrawable());
        assertEquals("", new Select().from(CustomerNote.class).querySingle().customer_image);

        tap(R.id.about_rl);
        // The about row must start AboutActivity.
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
