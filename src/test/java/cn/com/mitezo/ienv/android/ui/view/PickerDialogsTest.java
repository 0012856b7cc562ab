/*
 * Starts the SetHomeDialog and SetTimeDialog activities with Robolectric, turns their
 * NumberPickers, taps ok and reads the result intent. For the unit dialog, the "id" extra chooses
 * which list it shows and "temp" gives the starting label; the chosen one comes back under "temp".
 */
package cn.com.mitezo.ienv.android.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.NumberPicker;

import cn.com.mitezo.ienv.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The picker dialogs that the setting screens start for a result. */
@RunWith(RobolectricTestRunner.class)
public class PickerDialogsTest {

    /** Turns the wheel as a finger would: the picker reports the new value to its listener. */
    private static void pick(Activity dialog, int pickerId, int value) {
        NumberPicker picker = (NumberPicker) dialog.findViewById(pickerId);
        // setValueInternal with true notifies the picker's OnValueChangeListener, which the public
        // setValue does not do, so the dialog sees the change as if from a finger.
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    private static Intent okResult(Activity dialog) {
        dialog.findViewById(R.id.ok_layout).performClick();
        // Requires RESULT_OK, so a dialog that closes without setting its result fails here.
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        return shadowOf(dialog).getResultIntent();
    }

    private static Activity start(Class<? extends Activity> dialogClass, Intent intent) {
        return Robolectric.buildActivity(dialogClass, intent).setup().get();
    }

    @Test
    public void unitPickerStartsOnTheGivenLabelAndReturnsTheChosenOne() {
        // List 1 starts at index 1 for "km/h", and turning it to index 3 gives "knots".
        Intent intent = new Intent().putExtra("id", 1).putExtra("temp", "km/h");
        Activity dialog = start(SetHomeDialog.class, intent);
        assertEquals(1, ((NumberPicker) dialog.findViewById(R.id.numberPicker)).getValue());
        assertEquals("km/h", okResult(dialog).getStringExtra("temp"));

        dialog = start(SetHomeDialog.class, intent);
        pick(dialog, R.id.numberPicker, 3);
        assertEquals("knots", okResult(dialog).getStringExtra("temp"));

        // The numeric pickers return the number itself, as an int.
        dialog = start(SetHomeDialog.class, new Intent().putExtra("id", 6).putExtra("temp", "5"));
        pick(dialog, R.id.numberPicker, 12);
        assertEquals(12, okResult(dialog).getIntExtra("temp", -1));
    }

    @Test
    public void timeDialogReturnsHoursMinutesAndSeconds() {
        // Hours, minutes and seconds each have their own picker and come back as separate int
        // extras.
        Activity dialog = start(SetTimeDialog.class, new Intent());
        pick(dialog, R.id.numberPicker, 1);
        pick(dialog, R.id.numberPicker1, 30);
        pick(dialog, R.id.numberPicker2, 15);
        Intent result = okResult(dialog);
        assertEquals(1, result.getIntExtra("hours", -1));
        assertEquals(30, result.getIntExtra("minutes", -1));
        assertEquals(15, result.getIntExtra("seconds", -1));
    }
}
