/*
 * Model class extending DBFlow's BaseModel, holding an integer id and five public string fields,
 * with no behaviour of its own.
 */
package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class DeviceTimeBean extends BaseModel {
    public int id;
    public String broken_line_image;
    public String device_address;
    public String start_time;
    public String pdf_end_time;
    public String report_name;
}
