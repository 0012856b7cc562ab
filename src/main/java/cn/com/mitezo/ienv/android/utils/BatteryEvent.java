/*
 * Carries one battery reading as a string, fixed by the constructor and read-only afterward.
 */
package cn.com.mitezo.ienv.android.utils;

/**
 *   事件 接收 电池电量 信息类
 */
public class BatteryEvent {

    private String mBattery;

    public BatteryEvent(String battery){
        mBattery = battery;
    }

    public String getmBattery() {
        return mBattery;
    }
}
