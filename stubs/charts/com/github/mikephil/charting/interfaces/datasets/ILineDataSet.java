// Stand-in for MPAndroidChart 2.2.x (ILineDataSet): the data set members the app reads.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;

public interface ILineDataSet {

    int getEntryCount();

    YAxis.AxisDependency getAxisDependency();
}
