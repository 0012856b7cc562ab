package cn.com.mitezo.ienv.android.db;

import java.util.Comparator;

/**
 * Orders NoiseMeter objects by noise, lowest first. Both arguments must be NoiseMeter or the cast
 * throws ClassCastException.
 */
public class NoiseCompartor implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        NoiseMeter sdto1 = (NoiseMeter) o1;
        NoiseMeter sdto2 = (NoiseMeter) o2;
        return sdto1.noise > sdto2.noise ? 1 : sdto1.noise < sdto2.noise ? -1 :
                sdto1.noise == sdto2.noise ? 0 : 2;
    }
}
