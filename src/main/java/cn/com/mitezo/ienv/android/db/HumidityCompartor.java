/*
 * Orders `HumidityMeter` objects by their humidity value, using float comparisons.
 */
package cn.com.mitezo.ienv.android.db;

import java.util.Comparator;

/**
 * 按湿度升序比较 HumidityMeter
 */
public class HumidityCompartor implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        HumidityMeter first = (HumidityMeter) o1;
        HumidityMeter second = (HumidityMeter) o2;
        // If either humidity is NaN, all three comparisons are false and the result is 2.
        return (first.humidity > second.humidity) ? 1
                : (first.humidity < second.humidity) ? -1
                : ((first.humidity == second.humidity) ? 0 : 2);
    }
}
