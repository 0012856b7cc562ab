package cn.com.mitezo.ienv.android.db;

import java.util.Comparator;

/**
 * Orders HumidityMeter objects by temperature, lowest first. Objects of any other type throw
 * ClassCastException.
 */
public class HumidityTemperatureCompartor implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        HumidityMeter sdto1 = (HumidityMeter) o1;
        HumidityMeter sdto2 = (HumidityMeter) o2;

        return sdto1.temperature > sdto2.temperature ?
                1 : sdto1.temperature < sdto2.temperature ?
                -1: sdto1.temperature == sdto2.temperature ? 0 : 2;
    }
}
