// The start runner (test scope): launches MainTabActivity under Robolectric as the phone's launcher
// would, prints what the first screen shows and writes target/start-screen.png. With -Dmeter.type=1..4
// the meter stand-in advertises a meter of that type; with -Dmeter.connect=true it is tapped, and
// after the first readings the live screen is printed and written to target/live-screen.png.
//   mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dmeter.type=1 -Dmeter.connect=true]
package cn.com.mitezo.ienv.android.meter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mitezo.ienv.android.R;
import cn.com.mitezo.ienv.android.app.MyApplication;
import cn.com.mitezo.ienv.android.domain.service.BluetoothLeService;
import cn.com.mitezo.ienv.android.ui.act.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        resetApp();
        int type = Integer.parseInt(System.getProperty("meter.type", "0"));
        MeterStandIn meter = null;
        ServiceController<BluetoothLeService> service = MeterStandIn.serveBluetoothLeService();
        if (type >= 1 && type <= 4) {
            meter = new MeterStandIn(type);
            meter.advertise();
        }
        ActivityController<MainTabActivity> controller = launch();
        MainTabActivity activity = controller.get();
        print("First screen", activity);
        screenshot(activity, "target/start-screen.png");
        if (meter != null && Boolean.getBoolean("meter.connect")) {
            ViewGroup scanList = (ViewGroup) activity.findViewById(R.id.scan_list_ll);
            scanList.getChildAt(0).performClick();
            final ViewGroup connectList = (ViewGroup) activity.findViewById(R.id.connect_list_ll);
            waitUntil(() -> connectList.getChildCount() > 0 && !ShadowDialog.getLatestDialog().isShowing(), 10000);
            connectList.getChildAt(0).performClick();
            waitUntil(() -> false, 1500);
            print("Live screen", activity);
            screenshot(activity, "target/live-screen.png");
        }
        controller.pause().stop().destroy();
        service.destroy();
    }

    /** Clears what the app keeps in static fields, which outlive an activity under Robolectric. */
    public static void resetApp() {
        MainTabActivity.device_address = "";
        MainTabActivity.mBluetoothLeService = null;
        MainTabActivity.connect_list = null;
        MainTabActivity.connect_deviceNote = null;
        MainTabActivity.temperature_unit = "";
        MainTabActivity.windSpeed_unit = "";
        MainTabActivity.noise_data = "";
        MainTabActivity.noise_unit = "";
        MainTabActivity.light_data = "";
        MainTabActivity.light_unit = "";
        MainTabActivity.humidity_unit = "";
        MyApplication.light_switch = false;
    }

    /** Starts MainTabActivity as the launcher does. */
    public static ActivityController<MainTabActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Runs the main looper until the condition holds or the time is up; false if it never held. */
    public static boolean waitUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /** The texts of the TextViews (and buttons) that are shown on screen. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<String>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(visibleTexts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    private static void print(String title, MainTabActivity activity) {
        System.out.println("== " + title + " ==");
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }

    private static void screenshot(MainTabActivity activity, String path) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(path);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: " + path);
    }
}
