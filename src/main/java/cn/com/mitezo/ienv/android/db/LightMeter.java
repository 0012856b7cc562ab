/*
 * Holds one stored light reading as a DBFlow model. Its public fields mirror the LightMeter table
 * columns that LightMeter_Adapter binds and loads, with plain getters and setters. Its natural
 * order compares the time strings lexicographically, which follows chronological order only when
 * every time uses one zero-padded, fixed layout.
 */
package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class LightMeter extends BaseModel implements Comparable{
    /**
     * Auto-increment primary key. A value of 0 or less means the reading has no row, because
     * exists() skips the lookup for such ids.
     */
    public int id;
    public String device_address;
    public int data_number;
    public float light;
    public String light_unit;
    public String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getData_number() {
        return data_number;
    }

    public void setData_number(int data_number) {
        this.data_number = data_number;
    }

    public String getDevice_address() {
        return device_address;
    }

    public void setDevice_address(String device_address) {
        this.device_address = device_address;
    }

    public float getLight() {
        return light;
    }

    public void setLight(float light) {
        this.light = light;
    }

    public String getLight_unit() {
        return light_unit;
    }

    public void setLight_unit(String light_unit) {
        this.light_unit = light_unit;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int compareTo(Object another) {
        LightMeter lightMeter = (LightMeter) another;
        // Throws NullPointerException if either reading's time is null, and ClassCastException if
        // the argument is not a LightMeter.
        return time.compareTo(lightMeter.time);
    }
}
