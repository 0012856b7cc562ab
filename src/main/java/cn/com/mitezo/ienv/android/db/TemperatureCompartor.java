/*
 * Orders DeviceWindSpeed objects by ascending temperature. Any argument of another type fails with
 * ClassCastException at the cast.
 */
package cn.com.mitezo.ienv.android.db;

import java.util.Comparator;

public class TemperatureCompartor implements Comparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		DeviceWindSpeed first = (DeviceWindSpeed) lhs;
        DeviceWindSpeed second = (DeviceWindSpeed) rhs;
        return first.temperature > second.temperature ? 1 : first.temperature < second.temperature
                ? - 1 : first.temperature == second.temperature
                ? 0 : 2;
	}

}
