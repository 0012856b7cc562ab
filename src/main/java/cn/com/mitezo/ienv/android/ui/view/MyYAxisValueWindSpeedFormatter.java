/*
 * Formats chart Y-axis values as whole numbers with grouping separators, then a space and the unit
 * given at construction; e.g. 12.4 with unit "km/h" gives "12 km/h".
 */
package cn.com.mitezo.ienv.android.ui.view;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

public class MyYAxisValueWindSpeedFormatter implements YAxisValueFormatter
{

	private DecimalFormat mFormat;
	private String mUnit;
	
	public MyYAxisValueWindSpeedFormatter(String unit)
	{
		mFormat = new DecimalFormat("###,###,###,##0");

		mUnit = unit;
	}

	@Override
	public String getFormattedValue(float value, YAxis yAxis)
	{
		return mFormat.format(value) + " "+mUnit;
	}
}
