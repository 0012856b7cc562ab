/*
 * Walks through each job of the wind meter's screens after connecting. These are the live reading
 * with its grade, signal, battery and mode commands; the landscape live chart; recording and the
 * ways it stops; the thinned landscape history chart; export to image, PDF and CSV; and the
 * settings pages. The meter keeps the command codes it receives, and commands() narrows them to
 * one range, so a test can check exactly which codes a set of taps sent. The recording tests share
 * startRecording() and stopped(), which assert the button states and flags around a recording and
 * that no rows arrive after it ends. Stored rows come from the inherited store() and the
 * connection from connect().
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.app.MyApplication;
import cn.com.mitezo.ienv.android.db.CompanyNote;
import cn.com.mitezo.ienv.android.db.CustomerNote;
import cn.com.mitezo.ienv.android.db.DeviceNoteSetting;
import cn.com.mitezo.ienv.android.ui.act.AboutActivity;
import cn.com.mitezo.ienv.android.ui.act.MainTabActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each job of the wind meter's screens, from the start: launch, device list, connect, tabs. */
@RunWith(RobolectricTestRunner.class)
public class WindJobsTest extends WindTestBase {

    private int color(int id) {
        // The selected mode label is drawn white, so tests compare this color with Color.WHITE.
        return ((TextView) view(id)).getCurrentTextColor();
    }

    /** The command codes the meter received, those from..to only. */
    private List<Integer> commands(int from, int to) {
        // Keeps the codes from..to inclusive, in the order the meter received them.
        List<Integer> commands = meter.getCommands();
        commands.removeIf(code -> code < from || code > to);
        return commands;
    }

    private static List<Float> limits(List<LimitLine> lines) {
        List<Float> values = new ArrayList<Float>();
        for (LimitLine line : lines) {
            // Gives the limit values in the order the axis holds its lines.
            values.add(line.getLimit());
        }
        return values;
    }

    @Test
    public void liveReadingWithGradeSignalBatteryAndModes() throws Exception {
        connect();
        // Right after connecting, the screen shows 3.2 m/s and 23.5 ℃, with the grade label for
        // that speed.
        assertTrue(shows("3.2") && shows("m/s") && shows("23.5") && shows("℃"));
        assertTrue(shows(string(R.string.wind_speed_rate_2)));
        waitFor(() -> background(R.id.device_signal_iv) == R.mipmap.wifi_signal_top_4);
        meter.setValues("12.0", "-3.5");
        // A 12.0 m/s reading moves the grade label to rate_6.
        waitFor(() -> shows("12.0") && shows("-3.5") && shows(string(R.string.wind_speed_rate_6)));
        meter.setLowBattery(true);
        // A low-battery flag from the meter brings up the warning icon.
        waitFor(() -> view(R.id.batter_warn_iv).getVisibility() == View.VISIBLE);

        tap(R.id.max_mode_tv);
        // Each tapped mode label turns white, and selecting AVG unselects MAX.
        waitFor(() -> color(R.id.max_mode_tv) == Color.WHITE);
        tap(R.id.avg_mode_tv);
        waitFor(() -> color(R.id.avg_mode_tv) == Color.WHITE && color(R.id.max_mode_tv) != Color.WHITE);
        tap(R.id.hold_mode_tv);
        waitFor(() -> color(R.id.hold_mode_tv) == Color.WHITE);
        // While the meter holds its reading, MAX and AVG are not sent.
        tap(R.id.max_mode_tv);
        pause(600);
        // The three taps before hold ended sent 8, 10 and 11, in that order.
        assertEquals(Arrays.asList(8, 10, 11), commands(8, 11));
    }

    @Test
    public void landscapeLiveChartPlotsBothQuantitiesWithExtremesAndAlarmLines() throws Exception {
        connect();
        // Landscape swaps in the landscape version of the live fragment.
        rotate(true);
        assertNotNull(shown(RealTimeDataFramentLand.class));
        LineChart chart = (LineChart) view(R.id.chart1);
        // Data set 0 holds wind speed and data set 1 holds temperature.
        waitFor(() -> chart.getData().getDataSetCount() == 2 && chart.getData().getXValCount() >= 2);
        meter.setValues("5.0", "20.0");
        waitFor(() -> text(R.id.wind_speed_max_tv).equals("5.0") && text(R.id.temperature_min_tv).equals("20.0"));
        // The reading goes from 3.2 m/s and 23.5 ℃ to 5.0 and 20.0. The wind maximum rises to 5.0
        // while its minimum stays 3.2, and the temperature minimum falls to 20.0 while its maximum
        // stays 23.5.
        assertEquals("3.2", text(R.id.wind_speed_min_tv));
        assertEquals("23.5", text(R.id.temperature_max_tv));
        assertEquals("0.5s", text(R.id.record_frequency_tv));
        assertEquals(Arrays.asList(1f, 10f), limits(chart.getAxisLeft().getLimitLines()));
        assertEquals(Arrays.asList(10f, 30f), limits(chart.getAxisRight().getLimitLines()));
        LineData data = chart.getData();
        List<Entry> wind = ((LineDataSet) data.getDataSetByIndex(0)).getYVals();
        List<Entry> temperature = ((LineDataSet) data.getDataSetByIndex(1)).getYVals();
        // The newest point of each set carries the new reading.
        waitFor(() -> wind.get(wind.size() - 1).getVal() == 5f && temperature.get(temperature.size() - 1).getVal() == 20f);
        // A point every 0.5 s: three more take at least two periods.
        int points = data.getXValCount();
        long start = System.currentTimeMillis();
        waitFor(() -> data.getXValCount() >= points + 3);
        // The 900 ms bound sits a little below two 0.5 s periods, which make 1000 ms.
        assertTrue(System.currentTimeMillis() - start >= 900);
        // Points are plotted on the main thread only, so none comes while it is busy.
        int plotted = data.getXValCount();
        // The 1.2 s block spans more than two 0.5 s periods, yet the count must not move.
        Thread.sleep(1200);
        assertEquals(plotted, data.getXValCount());
        rotate(false);
        assertNotNull(shown(RealTimeDataFrament.class));
        // Leaving the app with the chart shown stops its timer.
        rotate(true);
        // After the round trip the chart holds new data, so the reference is taken again.
        LineData shownAgain = chart.getData();
        waitFor(() -> shownAgain.getXValCount() >= 2);
        // The activity is destroyed before counting. Waiting 1.2 s then shows the count frozen,
        // and the controller is cleared since its activity is gone.
        controller.pause().stop().destroy();
        controller = null;
        int last = shownAgain.getXValCount();
        pause(1200);
        assertEquals(last, shownAgain.getXValCount());
    }

    private void startRecording() throws InterruptedException {
        tap(R.id.start_record_btn);
        // Starting asks first, with the start-record tip.
        assertEquals(string(R.string.common_history_dialog_start_record_tip_string), dialogText());
        confirm();
        waitFor(() -> meter.isRecording() && rows() >= 1);
        // light_switch is on for the whole recording, and the start button stays disabled.
        assertTrue(MyApplication.light_switch);
        assertFalse(view(R.id.start_record_btn).isEnabled());
        // Each recording gets a new report name: the meter's name and the time, 21 bytes.
        assertTrue(text(R.id.log_name_tv).matches(string(R.string.wind_speed_history_report_name_string)
                + meter.getName() + "\\d{14}"));
    }

    /** The recording has stopped, with this toast (0: none), and no more rows come in. */
    private void stopped(int toast) throws InterruptedException {
        // A stop is complete when light_switch is off, start is enabled again and stop is
        // disabled.
        waitFor(() -> !MyApplication.light_switch && view(R.id.start_record_btn).isEnabled()
                && !view(R.id.stop_record_btn).isEnabled());
        if (toast != 0) {
            waitFor(() -> string(toast).equals(ShadowToast.getTextOfLatestToast()));
        }
        int stored = rows();
        // 600 ms is longer than the 0.5 s period, so a recording still running would add at least
        // one row.
        pause(600);
        assertEquals(stored, rows());
    }

    @Test
    public void recordingStopsByButtonDurationRowCapBackKeyAndLostLink() throws Exception {
        connect();
        tap(R.id.history_time_rl);
        // A user takes a moment; the screen samples the readings it has received since it opened.
        pause(800);
        startRecording();
        RecyclerView live = (RecyclerView) view(R.id.history_data_recyclerview_refresh);
        // The live list fills with the rows being recorded.
        waitFor(() -> live.getAdapter().getItemCount() >= 3);
        tap(R.id.stop_record_btn);
        confirm();
        waitFor(() -> !meter.isRecording());
        stopped(0);
        // In the range 12..13 the meter received one 12 and then one 13.
        assertEquals(Arrays.asList(12, 13), commands(12, 13));
        RecyclerView stored = (RecyclerView) view(R.id.history_data_recyclerview);
        assertEquals(View.VISIBLE, stored.getVisibility());
        // After the stop, the stored list is shown and holds every recorded row.
        assertEquals(rows(), stored.getAdapter().getItemCount());

        DeviceNoteSetting setting = new Select().from(DeviceNoteSetting.class).querySingle();
        // An end time of one second stops the next recording by itself, with the time-up toast.
        setting.end_time = "00:00:01";
        setting.update();
        startRecording();
        waitFor(() -> !meter.isRecording());
        stopped(R.string.common_history_setting_time_up_string);

        // The end time is set back so that the later recordings are not cut short by it.
        setting.end_time = "23:59:59";
        setting.update();
        startRecording();
        // Adding 40000 rows for the connected address fills the store, and the recording stops
        // with the full-up toast.
        store(MainTabActivity.device_address, 40000, 1f, 1f);
        waitFor(() -> !meter.isRecording());
        stopped(R.string.common_history_full_up_string);

        startRecording();
        // The back key asks for confirmation and then stops the recording.
        activity.onBackPressed();
        confirm();
        waitFor(() -> !meter.isRecording());
        stopped(0);

        startRecording();
        // One item decoration remains after several recordings.
        assertEquals(1, live.getItemDecorationCount());
        // Losing the link stops the recording, and the top bar shows the disconnect status.
        meter.switchOff();
        stopped(0);
        assertEquals(string(R.string.top_device_disconnect_status_string), text(R.id.show_connect_status_tv));
    }

    @Test
    public void recordingStartedAsTheHistoryOpensStoresTheReadingsThatFollow() throws Exception {
        connect();
        tap(R.id.history_time_rl);
        // Recording starts without the pause the previous test takes after opening the history,
        // and it still stores rows.
        tap(R.id.start_record_btn);
        confirm();
        waitFor(() -> rows() >= 1);
        tap(R.id.stop_record_btn);
        confirm();
        waitFor(() -> view(R.id.start_record_btn).isEnabled());
    }

    @Test
    public void landscapeHistoryChartThinsLongRecordsAndShowsExtremesAndAlarmLines() throws Exception {
        // The 10002 rows are stored before connecting, so the history opens with them.
        store(meter.getAddress(), 10002, 2.5f, 21.5f);
        connect();
        tap(R.id.history_time_rl);
        rotate(true);
        assertNotNull(shown(HistoricalDataFramentLand.class));
        LineChart chart = (LineChart) view(R.id.chart1);
        // Plotting every second row turns 10002 rows into 5001 points, in both data sets.
        assertEquals(5001, chart.getData().getXValCount());
        assertEquals(5001, chart.getData().getDataSetByIndex(1).getEntryCount());
        // The count label shows all 10002 rows, not the 5001 plotted.
        assertEquals("10002", text(R.id.record_count_tv));
        // The extremes match the stored values: wind from 2.5 to 4.5 and temperature from 19.5 to
        // 21.5.
        assertEquals("4.5", text(R.id.wind_speed_max_tv));
        assertEquals("2.5", text(R.id.wind_speed_min_tv));
        assertEquals("21.5", text(R.id.temperature_max_tv));
        assertEquals("19.5", text(R.id.temperature_min_tv));
        assertEquals(Arrays.asList(1f, 10f), limits(chart.getAxisLeft().getLimitLines()));
        assertEquals(Arrays.asList(10f, 30f), limits(chart.getAxisRight().getLimitLines()));
        rotate(false);
        assertNotNull(shown(HistoricalDataFrament.class));
    }

    @Test
    public void exportWritesCsvChartAndPdfReportAndOffersThemToShare() throws Exception {
        store(meter.getAddress(), 3, 2.5f, 21.5f);
        connect();
        tap(R.id.history_time_rl);
        // The image export shares only the PNG.
        Intent send = export(R.id.export_jpg_rl, ".png");
        assertEquals(Collections.singletonList(Uri.fromFile(reportDocument(".png"))),
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        // The PDF-and-CSV export shares both files, the PDF first.
        send = export(R.id.export_pdf_excel_rl, ".pdf", ".csv");
        assertEquals(Arrays.asList(Uri.fromFile(reportDocument(".pdf")), Uri.fromFile(reportDocument(".csv"))),
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        List<String> csv = Files.readAllLines(reportDocument(".csv").toPath(), Charset.forName("GBK"));
        // Temperature comes before wind speed, and the header ends with a comma while the data
        // rows do not.
        assertEquals(Arrays.asList("Date,Time,℃,m/s,", "01 05 2024,00:00:01,20.5,3.5",
                "01 05 2024,00:00:02,19.5,4.5", "01 05 2024,00:00:03,21.5,2.5"), csv);

        PdfReader pdf = new PdfReader(reportDocument(".pdf").getPath());
        String page = new PdfTextExtractor(pdf).getTextFromPage(1);
        // Page 1 carries the custom, device and company titles and the data count of 3.
        for (int title : new int[]{R.string.pdf_custom_title_string, R.string.pdf_type_device_title_string,
                R.string.pdf_company_title_string}) {
            assertTrue(page.contains(string(title)));
        }
        assertTrue(page.contains(string(R.string.pdf_type_device_data_count_string) + "3"));
        // The chart image is embedded.
        assertNotNull(pdf.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT));
        pdf.close();
    }

    private void fill(int[] ids, String... texts) {
        // texts pairs with ids by index, so it needs at least as many entries.
        for (int i = 0; i < ids.length; i++) {
            ((EditText) view(ids[i])).setText(texts[i]);
        }
    }

    @Test
    public void settingsKeepUnitsLimitsReportFrequencyDurationNotesAndPreview() throws Exception {
        store(meter.getAddress(), 1, 2.2f, 24.5f);
        connect();
        tap(R.id.setting_rl);
        // The unit rows open their picker once a reading has shown the meter's units.
        waitFor(() -> !text(R.id.wind_speed_unit_tv).isEmpty() && !text(R.id.temperature_unit_tv).isEmpty());
        choose(R.id.wind_speed_unit_rl, new int[]{R.id.numberPicker}, new int[]{1});
        // Picker index 1 switches to km/h, so the 10 m/s high alarm shows as 36.0, that is 10 ×
        // 3.6.
        waitFor(() -> text(R.id.wind_speed_high_unit_tv).equals("km/h") && text(R.id.wind_speed_high_number_tv).equals("36.0"));
        choose(R.id.temperature_unit_rl, new int[]{R.id.numberPicker}, new int[]{1});
        // Index 1 switches to ℉, so the 30 ℃ high alarm shows as 86.0, that is 30 × 9 / 5 + 32.
        waitFor(() -> text(R.id.temperature_high_unit_tv).equals("℉") && text(R.id.temperature_high_number_tv).equals("86.0"));
        // The two unit changes sent 4 and then 1, and no other code from 1 to 7.
        assertEquals(Arrays.asList(4, 1), commands(1, 7));

        // Limits entered in the shown units are stored in m/s and ℃, as the stored setting below
        // shows. So 72 km/h is stored as 20.0, 7.2 km/h as 2.0, 95 ℉ as 35.0 and 41 ℉ as 5.0.
        enter(R.id.wind_speed_high_rl, "72");
        enter(R.id.wind_speed_low_rl, "7.2");
        enter(R.id.temperature_high_rl, "95");
        enter(R.id.temperature_low_rl, "41");
        assertEquals("72.0", text(R.id.wind_speed_high_number_tv));
        enter(R.id.log_name_rl, "Site A");
        assertEquals("Site A", text(R.id.log_name_tv));
        // Frequency index 1 is stored as 1s.
        choose(R.id.record_frequency_rl, new int[]{R.id.numberPicker}, new int[]{1});
        // The three pickers set hours, minutes and seconds, so 1, 30 and 15 give 01:30:15.
        choose(R.id.end_time_rl, new int[]{R.id.numberPicker, R.id.numberPicker1, R.id.numberPicker2},
                new int[]{1, 30, 15});
        assertEquals("01:30:15", text(R.id.end_time_tv));
        DeviceNoteSetting setting = new Select().from(DeviceNoteSetting.class).querySingle();
        assertEquals(Arrays.asList("km/h", "℉", "20.0", "2.0", "35.0", "5.0", "1s", "01:30:15"),
                Arrays.asList(setting.wind_speed_unit, setting.temperature_unit, setting.w_highalarm_number,
                        setting.w_lowalarm_number, setting.t_highalarm_number, setting.t_lowalarm_number,
                        setting.record_frequency, setting.end_time));

        tap(R.id.custom_note_rl);
        // A picture picked after Clear is stored at once, as one picked before it is.
        tap(R.id.customer_clear_btn);
        tap(R.id.customer_selcet_btn);
        tapInDialog(R.id.gallery_select_rl);
        // The gallery pick asks for ACTION_PICK. Its result leads to a crop request, whose "data"
        // extra carries the cropped bitmap.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
        // The picture is written to a file at once, before Save.
        assertTrue(new File(new Select().from(CustomerNote.class).querySingle().customer_image).exists());
        fill(new int[]{R.id.customer_name_edt, R.id.customer_tel_edt, R.id.customer_address_edt,
                R.id.customer_email_edt, R.id.custom_note_edt}, "Ann Lee", "555", "1 Road", "ann@example.com", "Roof");
        assertNotNull(((ImageView) view(R.id.customer_head_iv)).getDrawable());
        tap(R.id.customer_save_btn);
        CustomerNote customer = new Select().from(CustomerNote.class).querySingle();
        assertEquals("Ann Lee", customer.customer_name);
        // After Save, the image file exists and is not empty.
        assertTrue(new File(customer.customer_image).length() > 0);
        // Delete empties the stored image path and removes the picture from the view.
        tap(R.id.customer_delete_btn);
        assertEquals("", new Select().from(CustomerNote.class).querySingle().customer_image);
        assertEquals(null, ((ImageView) view(R.id.customer_head_iv)).getDrawable());
        tap(R.id.company_note_rl);
        fill(new int[]{R.id.company_name_edt, R.id.company_address_edt, R.id.company_fax_edt,
                        R.id.company_email_edt, R.id.company_web_edt, R.id.company_employeesName_edt, R.id.company_tel_edt},
                "Windworks", "2 Road", "556", "co@example.com", "example.com", "Bo", "557");
        tap(R.id.company_save_btn);
        assertEquals("Windworks", new Select().from(CompanyNote.class).querySingle().company_name);
        // Clear deletes the stored row; saving the form again stores it anew.
        tap(R.id.company_clear_btn);
        tap(R.id.company_save_btn);
        assertEquals("Windworks", new Select().from(CompanyNote.class).querySingle().company_name);

        // The preview writes a temporary PDF, named in the ulithread_pdf preferences, under the
        // external storage document folder, and then opens it with ACTION_VIEW.
        tap(R.id.pdf_scan_rl);
        SharedPreferences preview = activity.getSharedPreferences("ulithread_pdf", Context.MODE_PRIVATE);
        waitFor(() -> preview.getString("pdf_name", "").startsWith("UT363temp"));
        File pdfFile = new File(Environment.getExternalStorageDirectory(),
                "iENV/DMDocument/" + preview.getString("pdf_name", "") + ".pdf");
        waitFor(() -> pdfFile.length() > 0);
        pause(300);
        later(3000);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(pdfFile), view.getData());
        PdfReader pdf = new PdfReader(pdfFile.getPath());
        String page = new PdfTextExtractor(pdf).getTextFromPage(1);
        pdf.close();
        // The preview includes the customer name, company name and report name entered above.
        assertTrue(page.contains("Ann Lee") && page.contains("Windworks") && page.contains("Site A"));

        tap(R.id.about_rl);
        // About opens AboutActivity.
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The stored row (3.2 m/s, 23.5 ℃) is shown in the new units.
        tap(R.id.history_time_rl);
        // 3.2 m/s × 3.6 is 11.52, shown as 11.5 km/h, and 23.5 ℃ × 9 / 5 + 32 is 74.3 ℉.
        waitFor(() -> shows("11.5km/h") && shows("74.3℉"));
    }
}
