/*
 * Mutable holder for a light reading as a float plus its unit string; the value reads 0.0 and the
 * unit null until set.
 */
package cn.com.mitezo.ienv.android.utils;

/**
    光照数据类
 */

public class Light {
    private float light_float;

    public float getLight_float() {
        return light_float;
    }

    public void setLight_float(float light_float) {
        this.light_float = light_float;
    }

    public String getLight_unit() {
        return light_unit;
    }

    public void setLight_unit(String light_unit) {
        this.light_unit = light_unit;
    }

    private String light_unit;
}
