/*
 * DBFlow model for a company's contact details; each public field maps to one column, and id is
 * the integer primary key.
 */
package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class CompanyNote extends BaseModel {

    public int id;

    public String company_name;

    public String company_address;

    public String company_fax;

    public String company_email;

    public String company_web;

    public String company_image;

    public String company_employees_name;

    public String company_tel;
}
