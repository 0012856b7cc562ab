/*
 * Runs one end-to-end scenario for each of the four meter types under the parameterised
 * Robolectric runner. It connects from the scan list, waits for that type's values and units on
 * screen, presses HOLD and checks the command reached the meter, then switches the meter off and
 * checks the screen falls back. The controllers are kept in fields because tearDown must pause,
 * stop and destroy the activity and then destroy the service that the test created.
 */
package cn.com.mitezo.ienv.android.domain.service;

import android.view.View;
import android.view.ViewGroup;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.meter.MeterStandIn;
import cn.com.mitezo.ienv.android.meter.StartApp;
import cn.com.mitezo.ienv.android.ui.act.MainTabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.Arrays;
import java.util.Collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Each meter type: connect through the stand-in, see its reading, send a command, lose the link. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MeterLinkTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "type {0}")
    public static Collection<Object[]> types() {
        // Each row gives a meter type code and the texts its first reading must put on screen; the
        // name pattern shows the type in test names.
        return Arrays.asList(new Object[][]{
                {1, new String[]{"3.2", "m/s", "23.5", "℃"}},
                {2, new String[]{"65.4", "dBA"}},
                {3, new String[]{"1234", "lux"}},
                {4, new String[]{"45.6", "%RH", "23.5", "℃"}}});
    }

    private final int type;
    private final String[] shown;
    private ServiceController<BluetoothLeService> service;
    private ActivityController<MainTabActivity> controller;

    public MeterLinkTest(int type, String[] shown) {
        this.type = type;
        this.shown = shown;
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        service.destroy();
    }

    @Test
    public void readingCommandAndDisconnect() throws Exception {
        // The app is reset, and the service and the advertising meter exist, before
        // StartApp.launch creates the activity.
        StartApp.resetApp();
        service = MeterStandIn.serveBluetoothLeService();
        MeterStandIn meter = new MeterStandIn(type);
        meter.advertise();
        controller = StartApp.launch();
        MainTabActivity activity = controller.get();

        ((ViewGroup) activity.findViewById(R.id.scan_list_ll)).getChildAt(0).performClick();
        final ViewGroup connectList = (ViewGroup) activity.findViewById(R.id.connect_list_ll);
        // Connecting after the tap is asynchronous, so the test polls for up to 5000 ms until the
        // connected list holds one entry.
        assertTrue(StartApp.waitUntil(() -> connectList.getChildCount() == 1, 5000));
        connectList.getChildAt(0).performClick();
        final View decor = activity.getWindow().getDecorView();
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(decor).containsAll(Arrays.asList(shown)), 5000));
        assertTrue(StartApp.visibleTexts(decor).contains(meter.getName()));

        activity.findViewById(R.id.hold_mode_tv).performClick();
        // The hold_mode_tv tap must reach the meter as command 11.
        assertTrue(StartApp.waitUntil(() -> meter.getCommands().contains(11), 5000));

        meter.switchOff();
        // Once the link drops, the reading falls back to the placeholder text and the connected
        // list is emptied.
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(decor).contains("---.-"), 5000));
        assertEquals(0, connectList.getChildCount());
    }
}
