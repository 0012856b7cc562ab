// Stand-in for MPAndroidChart 2.2.x (LimitLine): a horizontal line at a y value, with an optional label.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

public class LimitLine {

    public enum LimitLabelPosition { LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM }

    private final float mLimit;
    private final String mLabel;
    private int mLineColor = Color.RED;
    private float mLineWidth = 1f;
    private float mTextSize = 10f;
    private DashPathEffect mDashPathEffect;
    private LimitLabelPosition mLabelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit) {
        this(limit, "");
    }

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public float getLimit() { return mLimit; }

    public String getLabel() { return mLabel; }

    public void setLineColor(int color) { mLineColor = color; }

    public int getLineColor() { return mLineColor; }

    /** Width in dp. */
    public void setLineWidth(float width) { mLineWidth = width; }

    public float getLineWidth() { return mLineWidth; }

    /** Size in dp. */
    public void setTextSize(float size) { mTextSize = size; }

    public float getTextSize() { return mTextSize; }

    /** Lengths in px. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    /** The dash pattern, or null for a solid line. */
    public DashPathEffect getDashPathEffect() { return mDashPathEffect; }

    public void setLabelPosition(LimitLabelPosition position) { mLabelPosition = position; }

    public LimitLabelPosition getLabelPosition() { return mLabelPosition; }
}
