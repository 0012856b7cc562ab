/*
 * Carries one RSSI value as an int, set once in the constructor and read-only afterward.
 */
package cn.com.mitezo.ienv.android.utils;

/**
 *
 *  事件 接收 RSSI
 */
public class RssiEvent {

    private int mRssiIntensity;

    public RssiEvent(int intensity){
        mRssiIntensity = intensity;
    }


    public int getRssiIntensity() {
        return mRssiIntensity;
    }
}
