/*
 * Mutable holder for a noise reading as a float plus its unit string; before the setters run, the
 * value is 0.0 and the unit null.
 */
package cn.com.mitezo.ienv.android.utils;

/**
 *  噪声数据类
 */

public class Noise {
    private float noise_float;
    private String noise_unit;

    public float getNoise_float() {
        return noise_float;
    }

    public void setNoise_float(float noise_float) {
        this.noise_float = noise_float;
    }

    public String getNoise_unit() {
        return noise_unit;
    }

    public void setNoise_unit(String noise_unit) {
        this.noise_unit = noise_unit;
    }
}
