/*
 * BaseModel record of humidity settings. The alarm thresholds, record frequency and end time are
 * all held as strings.
 */
package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class HumiditySetting extends BaseModel {
    public int id;
    public String record_frequency;
    public String t_highalarm_number;
    public String h_highalarm_number;
    public String t_lowalarm_number;
    public String h_lowalarm_number;
    public String temperature_unit;
    public String humidity_unit;
    public String end_time;
}
