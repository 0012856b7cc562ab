// Stand-in for MPAndroidChart 2.2.x (LineDataSet): one line's entries, in x index order, and how
// the stand-in chart draws it.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    public enum Mode { LINEAR, STEPPED }

    private List<Entry> mYVals;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private Mode mMode = Mode.LINEAR;
    private int mColor = Color.rgb(64, 137, 220);
    private float mLineWidth = 1f;

    /** The label would only show in the legend, which the stand-in chart does not draw. */
    public LineDataSet(List<Entry> yVals, String label) {
        mYVals = yVals != null ? yVals : new ArrayList<Entry>();
    }

    public void setYVals(List<Entry> yVals) {
        mYVals = yVals != null ? yVals : new ArrayList<Entry>();
    }

    public List<Entry> getYVals() {
        return mYVals;
    }

    @Override
    public int getEntryCount() {
        return mYVals.size();
    }

    void addEntry(Entry e) {
        mYVals.add(e);
    }

    /** Removes the first entry at that x index; false when there is none. */
    boolean removeEntry(int xIndex) {
        for (int i = 0; i < mYVals.size(); i++) {
            if (mYVals.get(i).getXIndex() == xIndex) {
                mYVals.remove(i);
                return true;
            }
        }
        return false;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) { mAxisDependency = dependency; }

    @Override
    public YAxis.AxisDependency getAxisDependency() { return mAxisDependency; }

    public void setMode(Mode mode) { mMode = mode; }

    public Mode getMode() { return mMode; }

    public void setColor(int color) { mColor = color; }

    public int getColor() { return mColor; }

    /** Width in dp. */
    public void setLineWidth(float width) { mLineWidth = width; }

    public float getLineWidth() { return mLineWidth; }

    public void setCircleColor(int color) { }

    public void setCircleRadius(float radius) { }

    public void setDrawCircles(boolean enabled) { }

    public void setDrawCircleHole(boolean enabled) { }

    public void setFillAlpha(int alpha) { }

    public void setFillColor(int color) { }

    public void setHighLightColor(int color) { }

    public void setValueTextColor(int color) { }

    public void setValueTextSize(float size) { }

    public void setDrawValues(boolean enabled) { }
}
