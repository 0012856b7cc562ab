/*
 * Carries one noise mode string, fixed by the constructor and only read afterward.
 */
package cn.com.mitezo.ienv.android.utils;

/**
 *
 *  事件 接收 噪声的快慢模式 信息
 */
public class NoiseFastAndSlowEvent {

    private String mMode;

    public NoiseFastAndSlowEvent(String mode){
        mMode = mode;
    }

    public String getmMode() {
        return mMode;
    }
}
