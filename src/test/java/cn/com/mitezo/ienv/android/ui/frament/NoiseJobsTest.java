package cn.com.mitezo.ienv.android.ui.frament;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.app.MyApplication;
import cn.com.mitezo.ienv.android.db.CompanyNote;
import cn.com.mitezo.ienv.android.db.CustomerNote;
import cn.com.mitezo.ienv.android.db.NoiseMeter;
import cn.com.mitezo.ienv.android.domain.service.BluetoothLeService;
import cn.com.mitezo.ienv.android.ui.act.AboutActivity;
import cn.com.mitezo.ienv.android.ui.view.SetHomeDialog;
import cn.com.mitezo.ienv.android.ui.view.SetTimeDialog;
import cn.com.mitezo.ienv.android.utils.BluetoothHelper;

import com.github.mikephil.charting.charts.LineChart;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The noise meter's jobs, each from the start with the meter stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoiseJobsTest extends NoiseTestBase {

    @Test
    public void liveReadingResponseSignalBatteryAndModes() throws Exception {
        connect();
        assertEquals("dBA", text(R.id.noise_unit_tv));
        // The response label must first read Slow, so the later readings arrive on a screen that
        // has finished loading.
        waitFor(() -> shown(R.id.noise_rate_tv, "Slow"));
        meter.setValues("72.3", null);
        waitFor(() -> shown(R.id.noise_tv, "72.3"));
        // Overload and under-range readings, OL and Un, are shown as text exactly as the meter
        // sends them.
        meter.setValues("OL", null);
        waitFor(() -> shown(R.id.noise_tv, "OL"));
        meter.setValues("Un", null);
        waitFor(() -> shown(R.id.noise_tv, "Un"));
        final ImageView signal = (ImageView) view(R.id.device_signal_iv);
        // The signal strength is checked through the resource id the icon's background was created
        // from, the same way background(View) in the base class reads it.
        waitFor(() -> shadowOf(signal.getBackground()).getCreatedFromResId() == R.mipmap.wifi_signal_top_4);
        meter.setLowBattery(true);
        waitFor(() -> view(R.id.batter_warn_iv).getVisibility() == View.VISIBLE);

        tap(R.id.max_mode_tv);
        waitFor(() -> pressed(R.id.max_mode_tv));
        tap(R.id.min_mode_tv);
        // Min and max are exclusive: pressing min releases max. A pressed button is one whose text
        // is white.
        waitFor(() -> pressed(R.id.min_mode_tv) && !pressed(R.id.max_mode_tv));
        tap(R.id.hold_mode_tv);
        waitFor(() -> pressed(R.id.hold_mode_tv));
        tap(R.id.max_mode_tv);
        // Four taps are made but only three codes are expected, so the final max tap, made while
        // hold is pressed, must add no command. Poll codes are removed first because they keep
        // arriving in between.
        List<Integer> sent = meter.getCommands();
        sent.removeIf(code -> code == BluetoothLeService.POLL_CODE);
        assertEquals(Arrays.asList(8, 9, 11), sent);
    }

    @Test
    public void landscapeLiveChart() throws Exception {
        connect();
        meter.setValues("70.0", null);
        waitFor(() -> shown(R.id.noise_tv, "70.0"));
        // The activity follows the sensor's orientation, which is what lets the rotation below
        // switch to landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
        rotate(true);
        final LineChart chart = (LineChart) view(R.id.chart1);
        // The chart counts as live only once it is on screen and its first data set holds at least
        // three readings.
        waitFor(() -> chart.isShown() && chart.getData().getDataSetCount() > 0
                && chart.getData().getDataSetByIndex(0).getEntryCount() >= 3);
        meter.setValues("80.5", null);
        waitFor(() -> text(R.id.noise_max_tv).equals("80.5"));
        meter.setValues("60.2", null);
        // In landscape, max and min follow the extremes seen: 80.5 goes up to max and 60.2 down to
        // min, and the reading label carries its prefix and unit.
        waitFor(() -> text(R.id.noise_min_tv).equals("60.2") && text(R.id.noise_tv).equals("Noise: 60.2dBA"));
        assertEquals(2, chart.getAxisLeft().getLimitLines().size());
        // The two limit lines sit at 50 and 100 dBA, in that order.
        assertEquals(50f, chart.getAxisLeft().getLimitLines().get(0).getLimit(), 0f);
        assertEquals(100f, chart.getAxisLeft().getLimitLines().get(1).getLimit(), 0f);
        assertEquals("0.5s", text(R.id.record_frequency_tv));
        rotate(false);
        // Back in portrait, the plain reading of 60.2 must show again.
        waitFor(() -> shown(R.id.noise_tv, "60.2"));
    }

    @Test
    public void recordStopsByButtonCapBackKeyDurationAndLostLink() throws Exception {
        connect();
        openHistory();
        startRecording();
        // Recording is under way once the live list shows at least two rows.
        // MyApplication.light_switch stays true for as long as it runs, and tearDown clears it for
        // the next test.
        waitFor(() -> ((RecyclerView) view(R.id.history_data_recyclerview_refresh)).getAdapter().getItemCount() >= 2);
        assertTrue(meter.isRecording() && MyApplication.light_switch);
        tap(R.id.stop_record_btn);
        confirm();
        waitFor(() -> !meter.isRecording() && view(R.id.history_data_recyclerview).isShown());
        assertFalse(MyApplication.light_switch);
        // After stopping, the history list shows exactly as many rows as are stored.
        assertEquals(rows(), ((RecyclerView) view(R.id.history_data_recyclerview)).getAdapter().getItemCount());
        assertEquals(65.4f, new Select().from(NoiseMeter.class).querySingle().noise, 0f);

        startRecording();
        waitFor(() -> meter.isRecording());
        // Adding 40000 stored rows is enough to end the recording without a tap, which the wait
        // below checks.
        insertRows(40000, 50f);
        waitFor(() -> !meter.isRecording() && view(R.id.history_data_recyclerview).isShown());

        startRecording();
        waitFor(() -> meter.isRecording());
        // The back key asks for the same confirmation as the stop button.
        activity.onBackPressed();
        confirm();
        waitFor(() -> !meter.isRecording() && view(R.id.history_data_recyclerview).isShown());

        tap(R.id.setting_rl);
        tap(R.id.frequency_rl);
        // Frequency index 1 is 1s and the seconds picker set to 2 gives an end time of 2 seconds.
        // The settings test checks the same pickers.
        answer(SetHomeDialog.class, dialog -> pick(dialog, R.id.numberPicker, 1));
        tap(R.id.end_time_rl);
        answer(SetTimeDialog.class, dialog -> pick(dialog, R.id.numberPicker2, 2));
        openHistory();
        startRecording();
        waitFor(() -> meter.isRecording());
        // This recording ends by itself when its duration runs out.
        waitFor(() -> !meter.isRecording() && view(R.id.history_data_recyclerview).isShown());
        List<NoiseMeter> stored = new Select().from(NoiseMeter.class).where().queryList();
        // Two seconds at one reading a second stores 2 or 3 rows, depending on whether the start
        // and the end both fall on a tick.
        assertTrue(stored.size() >= 2 && stored.size() <= 3);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS", Locale.ENGLISH);
        // Stored times are parsed with milliseconds. Consecutive rows must be at least 950 ms
        // apart, a little under the 1 s interval to allow for timer jitter.
        assertTrue(format.parse(stored.get(1).time).getTime() - format.parse(stored.get(0).time).getTime() >= 950);

        startRecording();
        waitFor(() -> meter.isRecording());
        // The live list carries exactly one item decoration.
        assertEquals(1, ((RecyclerView) view(R.id.history_data_recyclerview_refresh)).getItemDecorationCount());
        // Losing the link ends the recording too: light_switch clears and the history list
        // returns.
        meter.switchOff();
        waitFor(() -> !MyApplication.light_switch && view(R.id.history_data_recyclerview).isShown());
    }

    @Test
    public void recordingStartedAsTheHistoryOpensStoresTheReadingsThatFollow() throws Exception {
        connect();
        tap(R.id.history_time_rl);
        // Recording is started right as the history opens, and the readings that follow must still
        // be stored.
        tap(R.id.start_record_btn);
        confirm();
        waitFor(() -> rows() >= 1);
        tap(R.id.stop_record_btn);
        confirm();
        // After the stop is confirmed, the start button becomes usable again.
        waitFor(() -> view(R.id.start_record_btn).isEnabled());
    }

    @Test
    public void landscapeHistoryChart() throws Exception {
        connect();
        // Five rows are stored before the history opens. The assertions below show they run from
        // 60.0 to 60.4.
        insertRows(5, 60f);
        tap(R.id.history_time_rl);
        rotate(true);
        LineChart chart = (LineChart) view(R.id.chart1);
        assertTrue(chart.isShown());
        assertEquals(5, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("5", text(R.id.record_count_tv));
        assertEquals("60.4", text(R.id.noise_max_tv));
        assertEquals("60.0", text(R.id.noise_min_tv));
        assertEquals(50f, chart.getAxisLeft().getLimitLines().get(0).getLimit(), 0f);
        assertEquals(100f, chart.getAxisLeft().getLimitLines().get(1).getLimit(), 0f);

        rotate(false);
        // The rows are cleared for this meter's address. The rotation out and back makes the chart
        // load the new set.
        BluetoothHelper.deleteAllDataByAddress(NoiseMeter.class, meter.getAddress());
        insertRows(12000, 60f);
        rotate(true);
        // With 12000 rows, the chart draws only 6000 entries, half of them, while the count label
        // still shows all 12000.
        assertEquals(6000, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("12000", text(R.id.record_count_tv));
        assertEquals("69.9", text(R.id.noise_max_tv));
    }

    /**
     * A PDF counts as readable once PdfReader opens it without an IOException. The waits use this
     * to know an export has finished writing.
     */
    private static boolean readable(File pdf) {
        try {
            new PdfReader(pdf.getPath()).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static String pdfText(File pdf) throws IOException {
        PdfReader reader = new PdfReader(pdf.getPath());
        // The text of page 1 is followed by " images:N", where N is the number of XObject
        // resources on that page. This lets one string check both the words and the image count.
        String text = new PdfTextExtractor(reader).getTextFromPage(1)
                + " images:" + reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT).size();
        reader.close();
        return text;
    }

    @Test
    public void exportCsvChartPdfAndShare() throws Exception {
        connect();
        openHistory();
        startRecording();
        waitFor(() -> rows() >= 3);
        tap(R.id.stop_record_btn);
        confirm();
        waitFor(() -> view(R.id.history_data_recyclerview).isShown());
        final String report = reportName();
        final File pdf = document(report + ".pdf");
        final File csv = document(report + ".csv");
        final File png = document(report + ".png");
        final int recorded = rows();
        // Stopping a recording has already written the chart picture under the report's name.
        assertTrue(png.exists());

        // The export is done when the PDF opens and the CSV holds a header plus one line per
        // recorded row. With 3 rows, that is 4 lines.
        List<Uri> shared = export(R.id.export_pdf_excel_rl, () -> readable(pdf) && lines(csv).size() == recorded + 1);
        // The share holds the PDF first, then the CSV.
        assertEquals(Arrays.asList(Uri.fromFile(pdf), Uri.fromFile(csv)), shared);
        assertEquals("Date,Time,dBA,", lines(csv).get(0));
        // The first data row ends with the reading 65.4.
        assertTrue(lines(csv).get(1).endsWith(",65.4"));
        String text = pdfText(pdf);
        for (String part : new String[]{"Customer information", "Recorded data", "Company information",
                report, "Records: " + recorded, "Max: 65.4dBA"}) {
            assertTrue(text, text.contains(part));
        }
        // Page 1 must hold at least one image.
        assertFalse(text.endsWith("images:0"));

        // The picture is deleted first, so the wait on a non-empty file proves the JPG export
        // writes it again.
        png.delete();
        shared = export(R.id.export_jpg_rl, () -> png.length() > 0);
        assertEquals(Collections.singletonList(Uri.fromFile(png)), shared);
    }

    @Test
    public void settings() throws Exception {
        connect();
        waitFor(() -> shown(R.id.noise_rate_tv, "Slow"));
        tap(R.id.setting_rl);
        // On the noise meter, this settings row is titled as the response setting and shows Slow.
        assertEquals(activity.getString(R.string.setting_noise_response_title_string), text(R.id.record_frequency_title_tv));
        assertEquals("Slow", text(R.id.record_frequency_tv));
        tap(R.id.record_frequency_rl);
        // Index 0 selects Fast, which is stored as 125ms and sends command 14 to the meter.
        answer(SetHomeDialog.class, dialog -> pick(dialog, R.id.numberPicker, 0));
        assertEquals("Fast", text(R.id.record_frequency_tv));
        assertEquals("125ms", setting().record_frequency);
        waitFor(() -> meter.getCommands().contains(14));

        tap(R.id.frequency_rl);
        answer(SetHomeDialog.class, dialog -> pick(dialog, R.id.numberPicker, 1));
        assertEquals("1s", setting().frequency);
        tap(R.id.end_time_rl);
        // The three pickers set hours, minutes and seconds, in that order: 1, 30 and 5 give
        // 01:30:05.
        answer(SetTimeDialog.class, dialog -> {
            pick(dialog, R.id.numberPicker, 1);
            pick(dialog, R.id.numberPicker1, 30);
            pick(dialog, R.id.numberPicker2, 5);
        });
        assertEquals("01:30:05", text(R.id.end_time_tv));
        assertEquals("01:30:05", setting().end_time);
        // The log name entered here becomes the report name.
        enter(R.id.log_name_rl, "Site A");
        assertEquals("Site A", reportName());

        tap(R.id.custom_note_rl);
        tap(R.id.customer_selcet_btn);
        dialog().findViewById(R.id.gallery_select_rl).performClick();
        // The gallery choice starts a pick, and its result leads to a crop request. The cropped
        // bitmap comes back in the "data" extra and is saved as the customer's image file.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap photo = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        idle();
        assertTrue(new File(new Select().from(CustomerNote.class).querySingle().customer_image).exists());
        type(R.id.customer_name_edt, "Acme Ltd");
        type(R.id.customer_tel_edt, "555-0100");
        type(R.id.customer_address_edt, "1 Main St");
        type(R.id.customer_email_edt, "a@acme.test");
        type(R.id.custom_note_edt, "Night shift");
        tap(R.id.customer_save_btn);
        // Saving the customer form closes it.
        assertFalse(view(R.id.customer_name_edt).isShown());
        tap(R.id.company_note_rl);
        type(R.id.company_name_edt, "Sound Lab");
        type(R.id.company_address_edt, "2 Side St");
        type(R.id.company_fax_edt, "555-0101");
        type(R.id.company_email_edt, "s@lab.test");
        type(R.id.company_web_edt, "lab.test");
        type(R.id.company_employeesName_edt, "Kim");
        type(R.id.company_tel_edt, "555-0102");
        tap(R.id.company_save_btn);
        assertEquals("Sound Lab", new Select().from(CompanyNote.class).querySingle().company_name);
        // Clear deletes the stored row; saving the form again stores it anew.
        tap(R.id.company_clear_btn);
        tap(R.id.company_save_btn);
        assertEquals("Sound Lab", new Select().from(CompanyNote.class).querySingle().company_name);
        // The camera branch runs with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A picture taken after Clear is stored too.
        tap(R.id.company_clear_btn);
        tap(R.id.company_selcet_btn);
        dialog().findViewById(R.id.take_photo_rl).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The camera is given an output Uri. The test writes a JPEG there, as a camera would,
        // before returning the result.
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(shot.getPath())) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The crop is asked to work on the picture the camera wrote.
        assertEquals(shot, crop.getData());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        idle();
        assertTrue(new File(new Select().from(CompanyNote.class).querySingle().company_image).exists());
        // Once the cropped picture is stored, the camera's file is deleted.
        assertFalse(new File(shot.getPath()).exists());

        tap(R.id.pdf_scan_rl);
        final SharedPreferences prefs = activity.getSharedPreferences("ulithread_pdf", Context.MODE_PRIVATE);
        // The preview's file name is kept in the "ulithread_pdf" preferences under "pdf_name" and
        // starts with UT353temp. The wait lasts until that name is set and its PDF opens.
        waitFor(() -> prefs.getString("pdf_name", "").startsWith("UT353temp")
                && readable(document(prefs.getString("pdf_name", "") + ".pdf")));
        // Three seconds of main-looper time pass before the viewer for the preview is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        File preview = document(prefs.getString("pdf_name", "") + ".pdf");
        assertEquals(Uri.fromFile(preview), shadowOf(activity).getNextStartedActivity().getData());
        String text = pdfText(preview);
        // The preview carries both notes, the report name and the frequency set above, and has two
        // image resources on page 1 with both pictures set.
        for (String part : new String[]{"Acme Ltd", "Sound Lab", "Report: Site A", "Frequency: 1s", "images:2"}) {
            assertTrue(text, text.contains(part));
        }

        tap(R.id.customer_delete_btn);
        // Deleting the customer picture empties the stored path and the image view.
        assertEquals("", new Select().from(CustomerNote.class).querySingle().customer_image);
        assertNull(((ImageView) view(R.id.customer_head_iv)).getDrawable());
        tap(R.id.about_rl);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tap(R.id.real_time_rl);
        // Back on the live screen, the response label shows the Fast setting chosen above.
        waitFor(() -> shown(R.id.noise_rate_tv, "Fast"));
    }
}
