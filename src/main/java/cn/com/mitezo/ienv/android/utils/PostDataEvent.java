package cn.com.mitezo.ienv.android.utils;

/**
 *
 *  事件 传递 测量数值 信息
 */
public class PostDataEvent {

    /**
     * All values are display text and cannot change after construction. Nulls pass through
     * unchanged.
     */
    private String mMsg;
    private String mUnit;
    private String msgType;
    private String mHoldMode;
    private String mMaxMode;
    private String mMinMode;
    private String mAvgMode;
    private String mDefaultData;


    /**
     * 数据 单位 的 Type
     * @param msgType   数据类型
     * @param unit   单位
     * @param msg    显示数值
     * @param maxMode  最大值
     * @param minMode  最小值
     * @param avgMode  均值
     * @param holdMode  保留值
     * @param defaultData   默认无数据时显示的 默认数值
     */

    public PostDataEvent(String msgType, String unit ,String msg ,String maxMode ,String minMode ,String avgMode ,String holdMode ,String defaultData){
       // Every argument is a String, so swapped arguments still compile. Callers must keep the
       // constructor's order, where unit comes second and msg third.
       this.msgType = msgType;
       this.mUnit = unit;
       this.mMsg = msg;
       this.mMaxMode = maxMode;
       this.mMinMode = minMode;
       this.mAvgMode = avgMode;
       this.mHoldMode = holdMode;
       this.mDefaultData = defaultData;
    }

    public String getMsgType(){
        return msgType;
    }

    public String getUnit(){
        return mUnit;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getmMaxMode() {
        return mMaxMode;
    }

    public String getmMinMode() {
        return mMinMode;
    }

    public String getmAvgMode() {
        return mAvgMode;
    }

    public String getmHoldMode() {
        return mHoldMode;
    }

    public String getmDefaultData() {
        return mDefaultData;
    }
}
