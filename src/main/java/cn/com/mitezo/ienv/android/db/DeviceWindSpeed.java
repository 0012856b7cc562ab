/*
 * Holds one wind-speed reading for a device: speed and temperature with their unit strings, a data
 * count, the time of the reading and an integer id. It extends DBFlow's BaseModel, and readings
 * sort by their time string.
 */
package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class DeviceWindSpeed extends BaseModel implements Comparable{

    public float wind_speed;//风速
    public int data_number;//数据个数

    public String device_address;//设备地址
    public float temperature;//温度

    public String time;//时间
    public int id;

    public String temperature_unit;
    public String wind_speed_unit;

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

    public float getWind_speed() {
        return wind_speed;
    }

    public void setWind_speed(float wind_speed) {
        this.wind_speed = wind_speed;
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

    public String getWind_speed_unit() {
        return wind_speed_unit;
    }

    public void setWind_speed_unit(String wind_speed_unit) {
        this.wind_speed_unit = wind_speed_unit;
    }

    @Override
    public int compareTo(Object o) {

        DeviceWindSpeed src = (DeviceWindSpeed) o;

        return this.time.compareTo(src.time);
    }
}
