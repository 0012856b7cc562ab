/*
 * Stores one noise measurement as a row of a table in AppDatabase, with an integer primary key id,
 * a data number, the device address, a float noise level, its unit text and a time text. The
 * public fields are the mapped columns and are paired with plain getters and setters. Natural
 * ordering compares the time strings, while NoiseCompartor orders by the noise value instead.
 */
package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = AppDatabase.class)
public class NoiseMeter extends BaseModel implements Comparable{
    @PrimaryKey
    public int id;
    @Column
    public int data_number;
    @Column
    public String device_address;
    @Column
    public float noise;
    @Column
    public String noise_unit;
    @Column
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

    public float getNoise() {
        return noise;
    }

    public void setNoise(float noise) {
        this.noise = noise;
    }

    public String getNoise_unit() {
        return noise_unit;
    }

    public void setNoise_unit(String noise_unit) {
        this.noise_unit = noise_unit;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int compareTo(Object o) {
        NoiseMeter noiseMeter = (NoiseMeter)o;
        // This is a plain string comparison, so it matches chronological order only when times
        // share one fixed-width format. For example, "09:05" sorts before "10:00", but "9:05"
        // sorts after it.
        return this.time.compareTo(noiseMeter.time);
    }

}
