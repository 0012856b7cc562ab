/*
 * Orders NoiseMeter objects by ascending noise reading; passing any other type throws
 * ClassCastException on the cast.
 */
package cn.com.mitezo.ienv.android.db;

import java.util.Comparator;

public class NoiseCompartor implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        NoiseMeter first = (NoiseMeter) o1;
        NoiseMeter second = (NoiseMeter) o2;
        return first.noise > second.noise ? 1 : first.noise < second.noise ? -1 :
                first.noise == second.noise ? 0 : 2;
    }
}
