package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One settings row. Units and alarm limits are stored as text, so numeric use needs parsing.
 */
public class DeviceNoteSetting extends BaseModel {

    public int id;

    public String end_time;

    public String record_frequency;

    /**温度单位*/
    public String temperature_unit;

    /**风速单位*/
    public String wind_speed_unit;

    /**温度高报警次数*/
    public String t_highalarm_number;

    /**温度低报警次数*/
    public String t_lowalarm_number;

    /**风速高报警次数*/
    public String w_highalarm_number;

    /**风速低报警次数*/
    public String w_lowalarm_number;

}
