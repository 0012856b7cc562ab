/*
 * Robolectric tests for the wind meter screens, of two kinds. Some build HistoryDataAdapter
 * directly over hand-made DeviceWindSpeed rows and read the texts each bound row shows, to check
 * unit conversion and flooring. The rest drive the launched app through the WindTestBase helpers.
 * The test meter's setValues feeds readings; tap, choose and entryToast work the setting screen;
 * store fills the database in bulk. stored, page, older and newer read the results back from the
 * DBFlow tables and the history RecyclerView. Those tests must first open the app with connect or
 * openSaved, because the helpers look up views in the running activity.
 */
package cn.com.mitezo.ienv.android.ui.frament;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.db.DeviceNoteSetting;
import cn.com.mitezo.ienv.android.db.DeviceWindSpeed;
import cn.com.mitezo.ienv.android.db.DeviceWindSpeed_Table;
import cn.com.mitezo.ienv.android.ui.act.MainTabActivity;
import cn.com.mitezo.ienv.android.ui.adapter.HistoryDataAdapter;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the wind meter's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class WindRulesTest extends WindTestBase {

    /**
     * Sets only the four fields the adapter shows and leaves the address and unit fields unset, so
     * the units come only from the arguments passed to bind.
     */
    private static DeviceWindSpeed row(int number, float windSpeed, float temperature, String time) {
        DeviceWindSpeed row = new DeviceWindSpeed();
        row.data_number = number;
        row.wind_speed = windSpeed;
        row.temperature = temperature;
        row.time = time;
        return row;
    }

    /** The row at this position as the adapter binds it. */
    private static View bound(RecyclerView.Adapter adapter, int position) {
        // A fresh FrameLayout is the parent and 0 the view type. Each call makes its own holder,
        // so the texts read back belong to this position alone.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The four texts of each row as HistoryDataAdapter binds them in these units. */
    private static List<String> bind(List<DeviceWindSpeed> rows, String windSpeedUnit, String temperatureUnit) {
        // The unit labels passed here choose both the conversion from the stored m/s and ℃ values
        // and the suffix added to each text.
        RecyclerView.Adapter adapter = new HistoryDataAdapter(RuntimeEnvironment.getApplication(), rows,
                windSpeedUnit, temperatureUnit);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View row = bound(adapter, i);
            // The ids are read in this order for every row, so the list holds four texts per row
            // with the wind speed at index 1, 5, 9 and so on, which windSpeeds relies on.
            for (int id : new int[]{R.id.history_data_number_tv, R.id.history_data_wind_speed_tv,
                    R.id.history_data_temperature_tv, R.id.history_data_time_tv}) {
                texts.add(text(row, id));
            }
        }
        return texts;
    }

    @Test
    public void storedRowsBindInTheGivenUnitFlooredNotRounded() {
        // Each value is cut, not rounded, to one decimal: 3.27 shows 3.2 and -2.34 shows -2.4, so
        // negatives go down rather than toward zero. The time text is the part after the date,
        // keeping its leading space and dropping the milliseconds.
        List<DeviceWindSpeed> rows = Arrays.asList(row(7, 3.27f, -2.34f, "2024/05/01 13:05:09:250"),
                row(8, 2.0f, 21.37f, "2024/05/01 13:05:10:250"));
        assertEquals(Arrays.asList("7", "3.2m/s", "-2.4℃", " 13:05:09", "8", "2.0m/s", "21.3℃", " 13:05:10"),
                bind(rows, "m/s", "℃"));
        // 3.27 m/s is 11.772 km/h, shown as 11.7. -2.34 ℃ is 27.788 ℉, shown as 27.7, and 21.37 ℃
        // is 70.466 ℉, shown as 70.4.
        assertEquals(Arrays.asList("7", "11.7km/h", "27.7℉", " 13:05:09", "8", "7.2km/h", "70.4℉", " 13:05:10"),
                bind(rows, "km/h", "℉"));
        // ft/min has no decimal: 3.27 m/s is about 643.7 ft/min and 2.0 m/s about 393.7, floored
        // to 643 and 393.
        assertEquals(Arrays.asList("643ft/min", "393ft/min"), windSpeeds(bind(rows, "ft/min", "℃")));
        // 3.27 m/s is about 6.36 knots and 2.0 m/s about 3.89, cut to 6.3 and 3.8. Likewise 7.31
        // and 4.47 mph give 7.3 and 4.4.
        assertEquals(Arrays.asList("6.3knots", "3.8knots"), windSpeeds(bind(rows, "knots", "℃")));
        assertEquals(Arrays.asList("7.3mph", "4.4mph"), windSpeeds(bind(rows, "mph", "℃")));
    }

    private static List<String> windSpeeds(List<String> texts) {
        List<String> windSpeeds = new ArrayList<String>();
        // Starts at 1 and steps by 4 to take the second text of each row, its wind speed.
        for (int i = 1; i < texts.size(); i += 4) {
            windSpeeds.add(texts.get(i));
        }
        return windSpeeds;
    }

    @Test
    public void overRangeMarkersAreShownPlottedAndStoredAsTheRangeEnds() throws Exception {
        connect();
        meter.setValues("OL", "-OL");
        waitFor(() -> text(R.id.wind_speed_tv).equals("OL") && text(R.id.temperature_tv).equals("-OL"));
        // An OL wind speed also gets the rating label wind_speed_rate_12.
        assertEquals(string(R.string.wind_speed_rate_12), text(R.id.wind_speed_rate_tv));
        rotate(true);
        LineChart chart = (LineChart) view(R.id.chart1);
        // In landscape the chart holds set 0 for wind speed and set 1 for temperature. The wait
        // needs at least one x value before last reads an entry.
        waitFor(() -> chart.getData().getDataSetCount() == 2 && chart.getData().getXValCount() >= 1);
        // OL wind speed is plotted as 45.1 and -OL temperature as -10.1. The delta of 0 requires
        // the exact float.
        assertEquals(45.1f, last(chart, 0), 0f);
        assertEquals(-10.1f, last(chart, 1), 0f);
        meter.setValues("-OL", "OL");
        // With the markers swapped, -OL wind speed plots as 0 and OL temperature as 50.1, while
        // the landscape text still shows the marker itself after its label.
        waitFor(() -> last(chart, 0) == 0f && last(chart, 1) == 50.1f);
        assertTrue(shows(string(R.string.wind_speed_land_realtime_windspeed_string) + "-OL"));
        rotate(false);

        tap(R.id.history_time_rl);
        pause(800);
        // Recording starts while the meter still sends -OL and OL, so the first stored row must
        // hold 0 and 50.1. The last assertion checks this once recording stops.
        tap(R.id.start_record_btn);
        confirm();
        waitFor(() -> rows() >= 1);
        meter.setValues("OL", "-OL");
        waitFor(() -> stored(45.1f, -10.1f));
        tap(R.id.stop_record_btn);
        confirm();
        assertTrue(stored(0f, 50.1f));
    }

    private static float last(LineChart chart, int set) {
        List<Entry> entries = ((LineDataSet) chart.getData().getDataSetByIndex(set)).getYVals();
        return entries.get(entries.size() - 1).getVal();
    }

    /**
     * Scans every row under the connected meter's address and compares floats exactly, so a value
     * must be stored as the same float the test names, such as 45.1f.
     */
    private boolean stored(float windSpeed, float temperature) {
        for (DeviceWindSpeed row : new Select().from(DeviceWindSpeed.class)
                .where(DeviceWindSpeed_Table.device_address.eq(MainTabActivity.device_address)).queryList()) {
            if (row.wind_speed == windSpeed && row.temperature == temperature) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void alarmLimitsKeepTheirRangeAndOrderInTheShownUnit() throws Exception {
        openSaved("UT363BT");
        tap(R.id.setting_rl);
        choose(R.id.wind_speed_unit_rl, new int[]{R.id.numberPicker}, new int[]{1});
        choose(R.id.temperature_unit_rl, new int[]{R.id.numberPicker}, new int[]{1});
        // The entries below prove the units are km/h and ℉, so the stored limits 10 and 1 m/s and
        // 30 and 10 ℃ show as 36.0, 3.6, 86.0 and 50.0.
        assertEquals(Arrays.asList("36.0", "3.6", "86.0", "50.0"), Arrays.asList(text(R.id.wind_speed_high_number_tv),
                text(R.id.wind_speed_low_number_tv), text(R.id.temperature_high_number_tv),
                text(R.id.temperature_low_number_tv)));

        // An empty text, a lone point and a lone minus sign all count as no number.
        assertEquals(string(R.string.wind_data_not_null), entryToast(R.id.wind_speed_high_rl, ""));
        assertEquals(string(R.string.wind_data_not_null), entryToast(R.id.wind_speed_high_rl, "."));
        assertEquals(string(R.string.wind_data_not_null), entryToast(R.id.temperature_low_rl, "-"));
        // Limits are checked in the shown unit: 150 km/h, about 41.7 m/s, is refused as out of
        // range, while 144 km/h, exactly 40 m/s, is taken below.
        assertEquals(string(R.string.wind_wind_range_string), entryToast(R.id.wind_speed_high_rl, "150"));
        // A high limit equal to the low one, 3.6, is refused, so high must be strictly above low.
        assertEquals(string(R.string.wind_high_big_low_wind_string), entryToast(R.id.wind_speed_high_rl, "3.6"));
        assertEquals(null, entryToast(R.id.wind_speed_high_rl, "144"));
        // 145 is both above the new high of 144 and out of range, and the order toast is the one
        // shown.
        assertEquals(string(R.string.wind_low_small_high_wind_string), entryToast(R.id.wind_speed_low_rl, "145"));
        assertEquals(null, entryToast(R.id.wind_speed_low_rl, "0"));

        // 130 ℉ is about 54.4 ℃ and out of range. 50 ℉ equals the current low of 10 ℃ and is
        // refused for order, and 122 ℉, exactly 50 ℃, is taken.
        assertEquals(string(R.string.wind_temperature_range_string), entryToast(R.id.temperature_high_rl, "130"));
        assertEquals(string(R.string.wind_high_big_low_temperature_string), entryToast(R.id.temperature_high_rl, "50"));
        assertEquals(null, entryToast(R.id.temperature_high_rl, "122"));
        // 10 ℉ is about -12.2 ℃ and out of range. 122 equals the new high and is refused for
        // order, and 14 ℉, exactly -10 ℃, is taken.
        assertEquals(string(R.string.wind_temperature_range_string), entryToast(R.id.temperature_low_rl, "10"));
        assertEquals(string(R.string.wind_low_small_high_temperature_string), entryToast(R.id.temperature_low_rl, "122"));
        assertEquals(null, entryToast(R.id.temperature_low_rl, "14"));

        // The limits are stored as one-decimal text in m/s and ℃, whatever unit they were typed
        // in. querySingle reads the first settings row.
        DeviceNoteSetting setting = new Select().from(DeviceNoteSetting.class).querySingle();
        assertEquals(Arrays.asList("40.0", "0.0", "50.0", "-10.0"), Arrays.asList(setting.w_highalarm_number,
                setting.w_lowalarm_number, setting.t_highalarm_number, setting.t_lowalarm_number));
        assertEquals(Arrays.asList("144.0", "0.0", "122.0", "14.0"), Arrays.asList(text(R.id.wind_speed_high_number_tv),
                text(R.id.wind_speed_low_number_tv), text(R.id.temperature_high_number_tv),
                text(R.id.temperature_low_number_tv)));
    }

    @Test
    public void reportNamesStayWithinTwentyOneBytes() throws Exception {
        // A generated name is the meter's name and the time, cut to 21 bytes. It is renamed while
        // connected.
        openSaved("UT363BT-North");
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // 13 ASCII bytes of meter name plus 8 date digits make exactly 21 bytes, so nothing is
        // cut.
        assertEquals(string(R.string.wind_speed_history_report_name_string) + "UT363BT-North" + today,
                text(R.id.log_name_tv));
        tap(R.id.device_list_rl);
        pickMeter();
        tap(R.id.setting_rl);
        // Bytes are counted, not characters: eight Chinese characters are 24 bytes in UTF-8 and
        // are refused, while seven, 21 bytes, are taken below.
        assertEquals(string(R.string.wind_report_name_too_long_string), entryToast(R.id.log_name_rl, "风速风速风速风速"));
        // A 22-character ASCII name is one byte over the limit.
        assertEquals(string(R.string.wind_report_name_too_long_string), entryToast(R.id.log_name_rl, "UT363BT-North-20240501"));
        // A name of only spaces counts as empty.
        assertEquals(string(R.string.wind_data_not_null), entryToast(R.id.log_name_rl, "  "));
        assertEquals(null, entryToast(R.id.log_name_rl, "风速风速风速风"));
        // The setting screen shows the name as typed, and the history screen shows it after the
        // report-name label.
        assertEquals("风速风速风速风", text(R.id.log_name_tv));
        tap(R.id.history_time_rl);
        assertEquals(string(R.string.wind_speed_history_report_name_string) + "风速风速风速风", text(R.id.log_name_tv));
    }

    /** The numbers of the first and last rows the stored list shows, and its size. */
    private List<String> page() {
        RecyclerView.Adapter adapter = ((RecyclerView) view(R.id.history_data_recyclerview)).getAdapter();
        int size = adapter.getItemCount();
        // Binds the first and last positions afresh, so the numbers read do not depend on which
        // rows the RecyclerView has laid out.
        return Arrays.asList(text(bound(adapter, 0), R.id.history_data_number_tv),
                text(bound(adapter, size - 1), R.id.history_data_number_tv), String.valueOf(size));
    }

    /** Scrolls to the end of the stored list and on: the older page, or a toast at the last one. */
    private String older() {
        // Clearing the toasts first makes the result null unless this swipe showed one.
        ShadowToast.reset();
        RecyclerView list = (RecyclerView) view(R.id.history_data_recyclerview);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The list must be at its end and laid out before the drag past it can ask for the older
        // page.
        idle();
        drag(list, -300);
        // Runs the main looper's clock a second forward so the screen's delayed load or toast
        // happens before the check.
        later(1000);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Pulls the top of the stored list down: the newer page, or a toast at the first one. */
    private String newer() {
        ShadowToast.reset();
        RecyclerView list = (RecyclerView) view(R.id.history_data_recyclerview);
        list.scrollToPosition(0);
        idle();
        drag(list, 300);
        later(1000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void historyPagesThroughThousandsWithinTheirBounds() throws Exception {
        // There are 2500 readings and pages show the newest first, 1000 at a time: 2500 to 1501,
        // then 1500 to 501, then 500 to 1, which holds only 500 rows.
        store(meter.getAddress(), 2500, 2f, 20f);
        openSaved("UT363BT");
        assertEquals(Arrays.asList("2500", "1501", "1000"), page());
        assertEquals(null, older());
        assertEquals(Arrays.asList("1500", "501", "1000"), page());
        assertEquals(null, older());
        assertEquals(Arrays.asList("500", "1", "500"), page());
        // Swiping past the oldest page gives a toast and leaves the page as it was.
        assertEquals(string(R.string.common_history_last_string), older());
        assertEquals(Arrays.asList("500", "1", "500"), page());
        assertEquals(null, newer());
        assertEquals(Arrays.asList("1500", "501", "1000"), page());
        assertEquals(null, newer());
        assertEquals(Arrays.asList("2500", "1501", "1000"), page());
        assertEquals(string(R.string.common_history_front_string), newer());
        // Each page keeps the one divider between rows.
        assertEquals(1, ((RecyclerView) view(R.id.history_data_recyclerview)).getItemDecorationCount());
    }

    @Test
    public void csvHasDateTimeTemperatureAndWindSpeedColumnsInTheSetUnits() throws Exception {
        // Reading 1 is 3.27 m/s and -2.34 ℃ at one second, and reading 2 is 4.27 m/s and -3.34 ℃
        // at two seconds.
        store(meter.getAddress(), 2, 2.27f, -1.34f);
        openSaved("UT363BT");
        tap(R.id.setting_rl);
        choose(R.id.wind_speed_unit_rl, new int[]{R.id.numberPicker}, new int[]{2});
        choose(R.id.temperature_unit_rl, new int[]{R.id.numberPicker}, new int[]{1});
        tap(R.id.history_time_rl);
        export(R.id.export_excel_document_rl, ".csv");
        // -2.34 ℃ is 27.788 ℉, written 27.7, and 3.27 m/s is about 643.7 ft/min, written 643.
        // Likewise 25.988 ℉ and about 840.5 ft/min give 25.9 and 840. The date is written as day,
        // month and year separated by spaces, the header ends in a comma, and the file is read as
        // GBK.
        assertEquals(Arrays.asList("Date,Time,℉,ft/min,", "01 05 2024,00:00:01,27.7,643", "01 05 2024,00:00:02,25.9,840"),
                Files.readAllLines(reportDocument(".csv").toPath(), Charset.forName("GBK")));
    }
}
