/*
 * Initializes the DBFlow database framework at process start and can swap a bundled font into the
 * platform's SERIF typeface by reflection. Static fields hold a typeface, timers, flags and a
 * folder path shared with the rest of the app.
 */
package cn.com.mitezo.ienv.android.app;

import android.app.Application;
import android.graphics.Typeface;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public class MyApplication extends Application {

    public static Typeface typeFace;
    public static Timer timer_rssi;
    public static TimerTask timerTask_rssi;
    public static boolean light_switch = false;
    public static Timer timer;
    public static TimerTask timerTask;
    public static Timer batteryTimer;
    public static TimerTask batteryTask;
    public static boolean battery_boolean = true;   //电量开关
    public static int timer_frequency = 0;
    public static String Path = File.separator + "iENV" + File.separator + "DMDocument";

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any DBFlow model or adapter is used.
        FlowManager.init(this);
    }

    /**
     * 修改全局字体，这个设置放到这里就不需要在每个Activity中重复设置了
     */
    public void setTypeface() {
        typeFace = Typeface.createFromAsset(getAssets(), "fonts/calibri.ttf"); //加载字体

        try {
            //修改原有字体
            Field staticField = Typeface.class.getDeclaredField("SERIF");
            // SERIF is a static final platform field, so access must be forced; any failure is
            // only printed, and the default font stays.
            staticField.setAccessible(true);
            staticField.set(null, typeFace);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
