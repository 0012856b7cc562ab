/*
 * Orders HumidityMeter objects by ascending temperature, for sorting readings; an argument that is
 * not a HumidityMeter throws ClassCastException at the cast.
 */
package cn.com.mitezo.ienv.android.db;

import java.util.Comparator;

public class HumidityTemperatureCompartor implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        HumidityMeter first = (HumidityMeter) o1;
        HumidityMeter second = (HumidityMeter) o2;

        return first.temperature > second.temperature ?
                1 : first.temperature < second.temperature ?
                -1: first.temperature == second.temperature ? 0 : 2;
    }
}
