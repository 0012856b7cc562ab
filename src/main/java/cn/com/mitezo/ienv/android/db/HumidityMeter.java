/*
 * DBFlow model for one humidity reading from a device: an integer id, a sequence number, the
 * device address, humidity and temperature with their unit strings, and a time string. Public
 * fields sit next to getters and setters, so both routes read and write the same state. Natural
 * ordering uses the `time` string, while `HumidityCompartor` orders by humidity.
 */
package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class HumidityMeter extends BaseModel implements Comparable {
    public int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int data_number;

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

    public float getHumidity() {
        return humidity;
    }

    public void setHumidity(float humidity) {
        this.humidity = humidity;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTemperature_unit() {
        return temperature_unit;
    }

    public void setTemperature_unit(String temperature_unit) {
        this.temperature_unit = temperature_unit;
    }

    public String getHumidity_unit() {
        return humidity_unit;
    }

    public void setHumidity_unit(String humidity_unit) {
        this.humidity_unit = humidity_unit;
    }

    /**
     * These public fields are the same ones the accessors above use.
     */
    public String device_address;
    public float humidity;
    public float temperature;
    public String time;
    public String temperature_unit;
    public String humidity_unit;

    /**
     * 重写compareTo 方法，时间升序排序
     */
    @Override
    public int compareTo(Object o) {
        // The comparison is lexicographic on the raw strings, so it matches chronological order
        // only when all times share one fixed-width format. A null `time` on this object throws
        // NullPointerException.
        HumidityMeter humidityMeter = (HumidityMeter) o;
        return time.compareTo(humidityMeter.time);
    }

    @Override
    public String toString() {
        // Builds a debug string of every field; null strings print as "null" inside the quotes.
        return "HumidityMeter{" +
                "id=" + id +
                ", data_number=" + data_number +
                ", device_address='" + device_address + '\'' +
                ", humidity=" + humidity +
                ", temperature=" + temperature +
                ", time='" + time + '\'' +
                ", temperature_unit='" + temperature_unit + '\'' +
                ", humidity_unit='" + humidity_unit + '\'' +
                '}';
    }
}
