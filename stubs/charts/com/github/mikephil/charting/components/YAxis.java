// Stand-in for MPAndroidChart 2.2.x (YAxis): keeps the range, the label formatter and the limit
// lines that the stand-in chart draws.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }

    private boolean mEnabled = true;
    private float mAxisMinValue = Float.NaN;
    private float mAxisMaxValue = Float.NaN;
    private YAxisValueFormatter mValueFormatter;
    private final List<LimitLine> mLimitLines = new ArrayList<LimitLine>();

    public void setEnabled(boolean enabled) { mEnabled = enabled; }

    public boolean isEnabled() { return mEnabled; }

    public void setAxisMinValue(float min) { mAxisMinValue = min; }

    /** The minimum set by the app, or NaN when the chart fits the axis to the data. */
    public float getAxisMinValue() { return mAxisMinValue; }

    public void setAxisMaxValue(float max) { mAxisMaxValue = max; }

    /** The maximum set by the app, or NaN when the chart fits the axis to the data. */
    public float getAxisMaxValue() { return mAxisMaxValue; }

    public void setValueFormatter(YAxisValueFormatter formatter) { mValueFormatter = formatter; }

    public YAxisValueFormatter getValueFormatter() { return mValueFormatter; }

    public void addLimitLine(LimitLine limitLine) { mLimitLines.add(limitLine); }

    public void removeAllLimitLines() { mLimitLines.clear(); }

    public List<LimitLine> getLimitLines() { return mLimitLines; }

    public void setGranularityEnabled(boolean enabled) { }

    public void setSpaceTop(float percent) { }

    public void setDrawZeroLine(boolean enabled) { }
}
