package cn.com.mitezo.ienv.android.db;

import java.util.Comparator;

/**
 * Orders DeviceWindSpeed objects by temperature in ascending order. Any other type causes a
 * ClassCastException.
 */
public class TemperatureCompartor implements Comparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		// Both arguments must be DeviceWindSpeed, even though the Comparator is raw.
		DeviceWindSpeed sdto1 = (DeviceWindSpeed) lhs;
        DeviceWindSpeed sdto2 = (DeviceWindSpeed) rhs;
        return sdto1.temperature > sdto2.temperature ? 1 : sdto1.temperature < sdto2.temperature
                ? - 1 : sdto1.temperature == sdto2.temperature
                ? 0 : 2;
	}

}
