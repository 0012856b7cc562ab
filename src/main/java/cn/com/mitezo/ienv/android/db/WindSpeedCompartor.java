/*
 * Orders DeviceWindSpeed objects by ascending wind_speed. Any argument of another type fails with
 * ClassCastException at the cast.
 */
package cn.com.mitezo.ienv.android.db;

import java.util.Comparator;

public class WindSpeedCompartor implements Comparator {
	@Override
	public int compare(Object lhs, Object rhs) {
		  DeviceWindSpeed first = (DeviceWindSpeed) lhs;
          DeviceWindSpeed second = (DeviceWindSpeed) rhs;
          return first.wind_speed > second.wind_speed ? 1 : first.wind_speed < second.wind_speed
                  ? - 1 : first.wind_speed == second.wind_speed
                  ? 0 : 2;
	}
}
