package cn.com.mitezo.ienv.android.db;

import java.util.Comparator;

/**
 * 按湿度升序比较 HumidityMeter
 */
public class HumidityCompartor implements Comparator {

    /**
     * Both arguments are cast without a check, so anything other than a HumidityMeter throws
     * ClassCastException.
     */
    @Override
    public int compare(Object o1, Object o2) {
        HumidityMeter sdto1 = (HumidityMeter) o1;
        HumidityMeter sdto2 = (HumidityMeter) o2;
        return (sdto1.humidity > sdto2.humidity) ? 1
                : (sdto1.humidity < sdto2.humidity) ? -1
                : ((sdto1.humidity == sdto2.humidity) ? 0 : 2);
    }
}
