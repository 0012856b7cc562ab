/*
 * Mutable holder for one humidity reading and one temperature reading, each kept as a float with
 * its own unit string; nothing ties a value to its unit, so callers must set both.
 */
package cn.com.mitezo.ienv.android.utils;

/**
 * 湿度数据类
 */
public class Humidity {

    private float humidity_float;

    public float getHumidity_float() {
        return humidity_float;
    }

    public void setHumidity_float(float humidity_float) {
        this.humidity_float = humidity_float;
    }

    public float getTemperature_float() {
        return temperature_float;
    }

    public void setTemperature_float(float temperature_float) {
        this.temperature_float = temperature_float;
    }

    public String getHumidity_unit() {
        return humidity_unit;
    }

    public void setHumidity_unit(String humidity_unit) {
        this.humidity_unit = humidity_unit;
    }

    public String getTemperature_unit() {
        return temperature_unit;
    }

    public void setTemperature_unit(String temperature_unit) {
        this.temperature_unit = temperature_unit;
    }

    /**
     * These fields are declared after the accessors; until the setters run, the floats read 0.0
     * and the unit strings read null.
     */
    private float temperature_float;

    private String humidity_unit;

    private String temperature_unit;

}
