// Stand-in for MPAndroidChart 2.2.x (XAxis): the stand-in chart always draws the x labels at the bottom.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    private float mTextSize = 10f;

    /** Size in dp. */
    public void setTextSize(float size) { mTextSize = size; }

    public float getTextSize() { return mTextSize; }

    public void setDrawAxisLine(boolean enabled) { }

    public void setSpaceBetweenLabels(int characters) { }

    public void setPosition(XAxisPosition position) { }
}
