/*
 * Holds light recording settings as a DBFlow model; the alarm thresholds and the recording
 * frequency are kept as strings.
 */
package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class LightSetting extends BaseModel {
    public int id;

    public String record_frequency;
    public String end_time;

    public String light_unit;
    public String light_highalarm_number;
    public String light_lowalarm_number;
}
