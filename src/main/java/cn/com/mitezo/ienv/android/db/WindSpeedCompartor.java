package cn.com.mitezo.ienv.android.db;

import java.util.Comparator;

/**
 * Orders DeviceWindSpeed objects by wind_speed in ascending order. Any other type causes a
 * ClassCastException.
 */
public class WindSpeedCompartor implements Comparator {
	@Override
	public int compare(Object lhs, Object rhs) {
		  // Both arguments must be DeviceWindSpeed, even though the Comparator is raw.
		  DeviceWindSpeed sdto1 = (DeviceWindSpeed) lhs;
          DeviceWindSpeed sdto2 = (DeviceWindSpeed) rhs;
          return sdto1.wind_speed > sdto2.wind_speed ? 1 : sdto1.wind_speed < sdto2.wind_speed
                  ? - 1 : sdto1.wind_speed == sdto2.wind_speed
                  ? 0 : 2;
	}
}
