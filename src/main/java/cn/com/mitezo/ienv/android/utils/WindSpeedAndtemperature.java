/*
 * Mutable holder pairing a wind speed reading with a temperature reading, each a float with its
 * own unit string.
 */
package cn.com.mitezo.ienv.android.utils;

/**
 * 风速数据类
 */

public class WindSpeedAndtemperature {
    /**
     * Each value and its unit are set separately, so updating a value without its unit keeps the
     * old unit; floats start at 0.0 and units at null.
     */
    private float wind_speed_float;
    private float temperature_float;
    private String temperature_unit;
    private String wind_speed_unit;

    public String getWind_speed_unit() {
        return wind_speed_unit;
    }

    public void setWind_speed_unit(String wind_speed_unit) {
        this.wind_speed_unit = wind_speed_unit;
    }

    public String getTemperature_unit() {
        return temperature_unit;
    }

    public void setTemperature_unit(String temperature_unit) {
        this.temperature_unit = temperature_unit;
    }

    public float getTemperature_float() {
        return temperature_float;
    }

    public void setTemperature_float(float temperature_float) {
        this.temperature_float = temperature_float;
    }

    public float getWind_speed_float() {
        return wind_speed_float;
    }

    public void setWind_speed_float(float wind_speed_float) {
        this.wind_speed_float = wind_speed_float;
    }
}
