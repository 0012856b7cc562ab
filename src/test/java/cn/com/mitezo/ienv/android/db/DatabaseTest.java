/*
 * Exercises DBFlow persistence of the app's models under Robolectric: insert, save, update and
 * delete, queries by device address with ordering and limits, exists checks, the single settings
 * row, and counting plus a raw delete through the writable database. Each test builds its own
 * rows, most of them through reading. The counts asserted, such as two rows or a null settings
 * row, hold only when each test starts from empty tables.
 */
package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The database as the screens use it; MyApplication has run FlowManager.init.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * A row with a second address is also inserted, so every query filtered on device_address must
     * leave it out.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";

    @Test
    public void readingIsInsertedFoundUpdatedAndDeleted() {
        DeviceWindSpeed first = reading(ADDRESS, 1, "2024-05-01 10:00:00", 3.5f);
        first.insert();
        DeviceWindSpeed second = reading(ADDRESS, 2, "2024-05-01 10:00:01", 4.5f);
        second.save();
        reading("66:77:88:99:AA:BB", 1, "2024-05-01 10:00:02", 9f).insert();
        // The insert fills first.id from the auto-increment key, and save on a new model inserts
        // too, so second gets the next id.
        assertTrue(first.id > 0);
        assertEquals(first.id + 1, second.id);

        // Times share one fixed-width text format, so ordering by time descending puts the later
        // reading first. The other address is filtered out, which leaves 2 rows.
        List<DeviceWindSpeed> newestFirst = new Select().from(DeviceWindSpeed.class)
                .where(DeviceWindSpeed_Table.device_address.eq(ADDRESS))
                .orderBy(DeviceWindSpeed_Table.time, false)
                .limit(1000)
                .queryList();
        assertEquals(2, newestFirst.size());
        assertEquals(second.id, newestFirst.get(0).id);
        assertEquals(4.5f, newestFirst.get(0).wind_speed, 0f);
        assertEquals("m/s", newestFirst.get(0).wind_speed_unit);

        // Several conditions passed to where are joined with AND; data_number below 2 leaves only
        // the first reading, and limit(1) caps the page.
        List<DeviceWindSpeed> page = new Select().from(DeviceWindSpeed.class)
                .where(DeviceWindSpeed_Table.device_address.eq(ADDRESS),
                        DeviceWindSpeed_Table.data_number.lessThan(2))
                .orderBy(DeviceWindSpeed_Table.time, false).limit(1).queryList();
        assertEquals(1, page.size());
        assertEquals(first.id, page.get(0).id);

        second.wind_speed = 6f;
        second.update();
        // querySingle returns the first row of the ordered result. That is the updated second
        // reading, since its time is the latest.
        DeviceWindSpeed stored = new Select().from(DeviceWindSpeed.class)
                .where(DeviceWindSpeed_Table.device_address.eq(ADDRESS))
                .and(DeviceWindSpeed_Table.data_number.lessThan(3))
                .orderBy(DeviceWindSpeed_Table.time, false).querySingle();
        assertEquals(6f, stored.wind_speed, 0f);

        // Deleting through the model removes only its own row.
        second.delete();
        List<DeviceWindSpeed> left = new Select().from(DeviceWindSpeed.class)
                .where(DeviceWindSpeed_Table.device_address.eq(ADDRESS)).queryList();
        assertEquals(1, left.size());
        assertEquals(first.id, left.get(0).id);
    }

    @Test
    public void existsFollowsTheStoredRow() {
        DeviceNote deviceNote = new DeviceNote();
        deviceNote.device_address = ADDRESS;
        // exists looks the model up in its table, so it turns true after save and false again
        // after delete.
        assertFalse(deviceNote.exists());
        deviceNote.save();
        assertTrue(deviceNote.exists());
        deviceNote.delete();
        assertFalse(deviceNote.exists());
    }

    @Test
    public void settingsRowIsReadWithQuerySingle() {
        // The settings table starts empty and is then used as one row, read with querySingle and
        // updated in place.
        assertNull(new Select().from(HumiditySetting.class).querySingle());
        HumiditySetting humiditySetting = new HumiditySetting();
        humiditySetting.humidity_unit = "%RH";
        humiditySetting.record_frequency = "1";
        humiditySetting.insert();

        HumiditySetting stored = new Select().from(HumiditySetting.class).querySingle();
        stored.record_frequency = "5";
        stored.update();
        stored = new Select().from(HumiditySetting.class).querySingle();
        assertEquals("%RH", stored.humidity_unit);
        assertEquals("5", stored.record_frequency);
    }

    @Test
    public void rowsAreCountedAndDeletedByAddress() {
        for (int i = 1; i <= 3; i++) {
            // Each row gets its own time and number, and a wind speed equal to the loop index.
            reading(ADDRESS, i, "2024-05-01 10:00:0" + i, i).insert();
        }
        assertEquals(3, new Select(Method.count()).from(DeviceWindSpeed.class)
                .where(DeviceWindSpeed_Table.device_address.eq(ADDRESS)).count());

        // As BluetoothHelper.deleteAllDataByAddress does it.
        FlowManager.getDatabaseForTable(DeviceWindSpeed.class).getWritableDatabase()
                .delete(FlowManager.getTableName(DeviceWindSpeed.class), "device_address = ?",
                        new String[]{ADDRESS});
        // The raw delete with a bound device_address argument goes around the model classes, and
        // it still leaves no rows for the address.
        assertEquals(0, new Select(Method.count()).from(DeviceWindSpeed.class)
                .where(DeviceWindSpeed_Table.device_address.eq(ADDRESS)).count());
    }

    /**
     * Builds an unsaved reading in which only the address, number, time and wind speed vary; the
     * temperature and units are fixed.
     */
    private static DeviceWindSpeed reading(String address, int dataNumber, String time, float windSpeed) {
        DeviceWindSpeed deviceWindSpeed = new DeviceWindSpeed();
        deviceWindSpeed.device_address = address;
        deviceWindSpeed.data_number = dataNumber;
        deviceWindSpeed.time = time;
        deviceWindSpeed.wind_speed = windSpeed;
        deviceWindSpeed.temperature = 21.5f;
        deviceWindSpeed.wind_speed_unit = "m/s";
        deviceWindSpeed.temperature_unit = "°C";
        return deviceWindSpeed;
    }
}
