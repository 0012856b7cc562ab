package cn.com.mitezo.ienv.android.db;

import java.util.Comparator;

/**
 * Orders LightMeter objects by light value, lowest first. Objects of any other type throw
 * ClassCastException.
 */
public class LightCompartor implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        LightMeter sdto1 = (LightMeter) o1;
        LightMeter sdto2 = (LightMeter) o2;

        return sdto1.light > sdto2.light ?
                1 : sdto1.light < sdto2.light ?
                -1: sdto1.light == sdto2.light ? 0 : 2;
    }
}
