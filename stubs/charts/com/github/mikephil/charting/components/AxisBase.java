// Stand-in for MPAndroidChart 2.2.x (AxisBase): what both axes keep for the stand-in chart's drawing.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class AxisBase {

    private int mTextColor = Color.BLACK;
    private int mAxisLineColor = Color.GRAY;
    private float mAxisLineWidth = 1f;

    public void setTextColor(int color) { mTextColor = color; }

    public int getTextColor() { return mTextColor; }

    public void setAxisLineColor(int color) { mAxisLineColor = color; }

    public int getAxisLineColor() { return mAxisLineColor; }

    /** Width in dp. */
    public void setAxisLineWidth(float width) { mAxisLineWidth = width; }

    public float getAxisLineWidth() { return mAxisLineWidth; }

    public void setDrawGridLines(boolean enabled) { }
}
