/*
 * Orders LightMeter readings by ascending light value; an argument of any other type throws
 * ClassCastException at the cast.
 */
package cn.com.mitezo.ienv.android.db;

import java.util.Comparator;

public class LightCompartor implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        LightMeter first = (LightMeter) o1;
        LightMeter second = (LightMeter) o2;

        return first.light > second.light ?
                1 : first.light < second.light ?
                -1: first.light == second.light ? 0 : 2;
    }
}
