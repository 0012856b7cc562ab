/*
 * Holds one customer row for DBFlow: an int id plus six String fields, customer_name through
 * customer_note, each stored as a table column.
 */
package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class CustomerNote extends BaseModel {

    public int id;

    public String customer_name;

    public String customer_tel;

    public String customer_address;

    public String customer_email;

    public String customer_image;

    public String customer_note;
}
