/*
 * Checks the noise meter's rules through the screens that apply them: the over-range readings "OL"
 * and "Un" in the live chart and in recorded rows, the checks on alarm limits and their flooring
 * to one decimal, the byte limit on report names, paging of the history list in blocks, and the
 * CSV export. Every test begins with connect() from NoiseTestBase, so the meter is linked and its
 * live reading is shown. Each test then drives taps, rotations and dialogs, and uses waitFor to
 * poll the views or the database until the expected state appears. The meter, the activity and the
 * helpers all come from the base classes.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.db.NoiseMeter;
import cn.com.mitezo.ienv.android.utils.BluetoothHelper;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the noise meter's jobs rest on, through the screens that apply them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoiseRulesTest extends NoiseTestBase {

    @Test
    public void overRangeMarkersInChartAndRecords() throws Exception {
        connect();
        meter.setValues("OL", null);
        waitFor(() -> shown(R.id.noise_tv, "OL"));
        rotate(true);
        final LineChart chart = (LineChart) view(R.id.chart1);
        waitFor(() -> text(R.id.noise_tv).equals("Noise: OL") && chart.getData().getDataSetCount() > 0);
        // An "OL" reading is plotted as 130.1. That is a tenth above 130.0, the highest alarm
        // limit the alarm test below lets through.
        assertEquals(130.1f, ((LineDataSet) chart.getData().getDataSetByIndex(0)).getYVals().get(0).getVal(), 0f);
        meter.setValues("Un", null);
        // "Un" becomes 29.9 for the minimum, while the earlier "OL" point keeps the maximum at
        // 130.1.
        waitFor(() -> text(R.id.noise_tv).equals("Noise: Un") && text(R.id.noise_min_tv).equals("29.9"));
        assertEquals("130.1", text(R.id.noise_max_tv));
        rotate(false);

        openHistory();
        startRecording();
        // At least two rows are stored while the reading is still "Un", before "OL" is sent.
        waitFor(() -> rows() >= 2);
        meter.setValues("OL", null);
        // Query 6 on this meter's rows reaches 130.1 only once a row from the "OL" reading is
        // stored.
        waitFor(() -> Float.valueOf(BluetoothHelper.getSQL(NoiseMeter.class, 6, meter.getAddress())) == 130.1f);
        tap(R.id.stop_record_btn);
        confirm();
        // Query 7 still reads 29.9 after the recording ends; this value comes from the rows stored
        // while "Un" was shown.
        assertEquals(29.9f, Float.valueOf(BluetoothHelper.getSQL(NoiseMeter.class, 7, meter.getAddress())), 0f);
    }

    @Test
    public void alarmLimitChecksAndFlooring() throws Exception {
        connect();
        tap(R.id.setting_rl);
        String range = activity.getString(R.string.noise_noise_range_string);
        // A null toast means the entry was taken. 85.67 is floored, not rounded, to 85.6, both on
        // screen and in the stored setting.
        assertEquals(null, entryToast(R.id.noise_high_rl, "85.67"));
        assertEquals("85.6", text(R.id.noise_high_number_tv));
        assertEquals("85.6", setting().noise_highalarm_number);
        // 130.1 is refused as out of range, while 130.09 passes and is stored floored to 130.0.
        assertEquals(range, entryToast(R.id.noise_high_rl, "130.1"));
        assertEquals(null, entryToast(R.id.noise_high_rl, "130.09"));
        // A high limit of 50.0 is refused as not above the current low limit.
        assertEquals(activity.getString(R.string.noise_high_big_low_noise_string), entryToast(R.id.noise_high_rl, "50.0"));
        // 29.99 already lies below the low end of the range.
        assertEquals(range, entryToast(R.id.noise_low_rl, "29.99"));
        // A low limit of 130 is refused because it is not below the 130.0 high limit set above.
        assertEquals(activity.getString(R.string.noise_low_small_high_noise_string), entryToast(R.id.noise_low_rl, "130"));
        // An empty entry and a lone "." both count as no number.
        assertEquals(activity.getString(R.string.noise_data_not_null), entryToast(R.id.noise_low_rl, ""));
        assertEquals(activity.getString(R.string.noise_data_not_null), entryToast(R.id.noise_high_rl, "."));
        // 40.19 passes and is floored to 40.1, and the high limit kept from the 130.09 entry is
        // 130.0.
        assertEquals(null, entryToast(R.id.noise_low_rl, "40.19"));
        assertEquals("40.1", setting().noise_lowalarm_number);
        assertEquals("130.0", setting().noise_highalarm_number);

        tap(R.id.real_time_rl);
        rotate(true);
        final LineChart chart = (LineChart) view(R.id.chart1);
        // The flooring carries into the chart: the low line is 40.1 and the high line is 130, with
        // the low line first.
        waitFor(() -> chart.getAxisLeft().getLimitLines().size() == 2);
        assertEquals(40.1f, chart.getAxisLeft().getLimitLines().get(0).getLimit(), 0f);
        assertEquals(130f, chart.getAxisLeft().getLimitLines().get(1).getLimit(), 0f);
        assertEquals("40.1", text(R.id.noise_low_alarm_tv));
    }

    /** Renames the report in the settings dialog: the toast, or null. */
    private String rename(String name) {
        return entryToast(R.id.log_name_rl, name);
    }

    @Test
    public void reportNameByteLimit() throws Exception {
        connect();
        tap(R.id.setting_rl);
        String generated = text(R.id.log_name_tv);
        // A new connection gets a generated name made of a fixed prefix and fourteen digits.
        assertTrue(generated, generated.matches("UT353BT\\d{14}"));
        String tooLong = activity.getString(R.string.noise_report_name_too_long_string);
        // Twenty-two ASCII letters are refused and twenty-one are taken, so the limit is 21 bytes.
        // A refused name leaves the stored name as it was.
        assertEquals(tooLong, rename("ABCDEFGHIJKLMNOPQRSTUV"));
        assertEquals(generated, reportName());
        assertEquals(null, rename("ABCDEFGHIJKLMNOPQRSTU"));
        // Each of these Chinese characters takes three bytes in UTF-8. Eight make 24 bytes and are
        // refused, while seven make exactly 21 and pass.
        assertEquals(tooLong, rename("噪声测试报告名称"));
        assertEquals(null, rename("噪声测试报告名"));
        assertEquals("噪声测试报告名", reportName());
        // A name of spaces only counts as empty.
        assertEquals(activity.getString(R.string.noise_data_not_null), rename("  "));

        openHistory();
        // The history tab labels the report with the name saved in settings.
        assertEquals(activity.getString(R.string.noise_history_report_name_string) + "噪声测试报告名", text(R.id.log_name_tv));
        startRecording();
        // Starting a recording replaces the saved name with a newly generated one of the same
        // form.
        assertTrue(reportName(), reportName().matches("UT353BT\\d{14}"));
        tap(R.id.stop_record_btn);
        confirm();
    }

    /**
     * Reads the data number shown in the row at adapter position 0, the first row of the loaded
     * page.
     */
    private int firstNumber(RecyclerView list) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return Integer.parseInt(((TextView) holder.itemView.findViewById(R.id.history_data_number_tv)).getText().toString());
    }

    /** Flicks the list to its end. */
    private void scrollToEnd(RecyclerView list) {
        // Jumping first to ten rows before the end keeps the smooth scroll short. It then reaches
        // the last row, and loads the next page, within the two idled seconds.
        list.scrollToPosition(list.getAdapter().getItemCount() - 10);
        idle();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Scrolls the list to its top and pulls it down further. */
    private void pullDown(RecyclerView list) {
        list.scrollToPosition(0);
        idle();
        long now = SystemClock.uptimeMillis();
        // A drag from y 50 to y 400 over 400 ms, started at the top, is the pull that loads the
        // previous page.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_MOVE, 100, 250, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, 100, 400, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void historyPagingBounds() throws Exception {
        connect();
        // The 2500 rows, numbered 1..2500, are paged 1000 at a time, newest first: 2500..1501,
        // then 1500..501, then the last 500 rows, 500..1.
        insertRows(2500, 40f);
        tap(R.id.history_time_rl);
        RecyclerView list = (RecyclerView) view(R.id.history_data_recyclerview);
        assertEquals(1000, list.getAdapter().getItemCount());
        assertEquals(2500, firstNumber(list));
        scrollToEnd(list);
        assertEquals(1500, firstNumber(list));
        scrollToEnd(list);
        assertEquals(500, firstNumber(list));
        assertEquals(500, list.getAdapter().getItemCount());
        scrollToEnd(list);
        // Past the last page a toast says so, and the 500 rows stay.
        assertEquals(activity.getString(R.string.common_history_last_string), ShadowToast.getTextOfLatestToast());
        assertEquals(500, list.getAdapter().getItemCount());
        // Pulling down at the top goes back one page at a time.
        pullDown(list);
        assertEquals(1500, firstNumber(list));
        assertEquals(1000, list.getAdapter().getItemCount());
        pullDown(list);
        assertEquals(2500, firstNumber(list));
        pullDown(list);
        // Above the first page a toast says so, and row 2500 stays on top.
        assertEquals(activity.getString(R.string.common_history_front_string), ShadowToast.getTextOfLatestToast());
        assertEquals(2500, firstNumber(list));
        // Repeated page loads do not stack up item decorations.
        assertEquals(1, list.getItemDecorationCount());
    }

    @Test
    public void csvColumnsAndFlooredValues() throws Exception {
        connect();
        // Three rows start at 65.37 and step by 0.1, so they hold about 65.37, 65.47 and 65.57.
        insertRows(3, 65.37f);
        tap(R.id.history_time_rl);
        final File csv = document(reportName() + ".csv");
        // The file is ready once it has a header and three data lines.
        export(R.id.export_excel_document_rl, () -> lines(csv).size() == 4);
        List<String> table = lines(csv);
        assertEquals("Date,Time,dBA,", table.get(0));
        List<NoiseMeter> stored = new Select().from(NoiseMeter.class).where().queryList();
        String[] floored = {"65.3", "65.4", "65.5"};
        for (int i = 0; i < 3; i++) {
            String time = stored.get(i).time;
            // Each stored time "yyyy/MM/dd HH:mm:ss:SSS" is written as day, month and year
            // separated by spaces. The time follows without milliseconds, then the floored value.
            assertEquals(time.substring(8, 10) + " " + time.substring(5, 7) + " " + time.substring(0, 4) + ","
                    + time.substring(11, 19) + "," + floored[i], table.get(i + 1));
        }
        rotate(true);
        // The landscape history shows the same floored extremes as the file.
        assertEquals("65.5", text(R.id.noise_max_tv));
        assertEquals("65.3", text(R.id.noise_min_tv));
    }
}
