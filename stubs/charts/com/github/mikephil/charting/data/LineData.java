// Stand-in for MPAndroidChart 2.2.x (LineData): the x labels and the data sets of a chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    private List<String> mXVals;
    private final List<ILineDataSet> mDataSets;

    public LineData() {
        this(new ArrayList<String>(), new ArrayList<ILineDataSet>());
    }

    public LineData(List<String> xVals, List<ILineDataSet> dataSets) {
        mXVals = xVals;
        mDataSets = dataSets;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public void setXVals(List<String> xVals) {
        mXVals = xVals;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public void addXValue(String xVal) {
        mXVals.add(xVal);
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    /** The data set at that index, or null when there is none. */
    public ILineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    public void addDataSet(ILineDataSet dataSet) {
        mDataSets.add(dataSet);
    }

    /** Appends the entry to the data set at dataSetIndex, if there is one. */
    public void addEntry(Entry e, int dataSetIndex) {
        ILineDataSet set = getDataSetByIndex(dataSetIndex);
        if (set != null) {
            ((LineDataSet) set).addEntry(e);
        }
    }

    /** Removes the entry at xIndex from the data set at dataSetIndex; false when there is none. */
    public boolean removeEntry(int xIndex, int dataSetIndex) {
        ILineDataSet set = getDataSetByIndex(dataSetIndex);
        return set != null && ((LineDataSet) set).removeEntry(xIndex);
    }

    /** Nothing is cached here: the chart reads the entries each time it draws. */
    public void notifyDataChanged() {
    }

    public void setValueTextColor(int color) { }

    public void setDrawValues(boolean enabled) { }
}
