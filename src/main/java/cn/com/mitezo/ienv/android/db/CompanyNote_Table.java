/*
 * Defines one typed DBFlow property per CompanyNote column, used to build query conditions such as
 * the adapter's id equality check. The column list comes back in the same order in which the
 * insert statement binds its parameters. Name lookup maps a column name, quoted or not, back to
 * its property, and the content-provider converter relies on that lookup.
 */
package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify.
 * This can be generated with the DBFlow-Processor.
 */
public final class CompanyNote_Table {
  /**
   * Primary key column
   */
  public static final IntProperty id = new IntProperty(CompanyNote.class, "id");

  public static final Property<String> company_name = new Property<String>(CompanyNote.class, "company_name");

  public static final Property<String> company_address = new Property<String>(CompanyNote.class, "company_address");

  public static final Property<String> company_fax = new Property<String>(CompanyNote.class, "company_fax");

  public static final Property<String> company_email = new Property<String>(CompanyNote.class, "company_email");

  public static final Property<String> company_web = new Property<String>(CompanyNote.class, "company_web");

  public static final Property<String> company_image = new Property<String>(CompanyNote.class, "company_image");

  public static final Property<String> company_employees_name = new Property<String>(CompanyNote.class, "company_employees_name");

  public static final Property<String> company_tel = new Property<String>(CompanyNote.class, "company_tel");

  /**
   * A new array is built on each call, so callers may change it freely; id comes first, then the
   * eight text columns.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,company_name,company_address,company_fax,company_email,company_web,company_image,company_employees_name,company_tel};
  }

  /**
   * Lets a content provider turn a request's column name into a property by delegating to
   * getProperty, so an unknown name throws here too.
   */
  public final static BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String propertyName) {
      return CompanyNote_Table.getProperty(propertyName);
    }
  };

  public static BaseProperty getProperty(String columnName) {
    // Backticks are added when missing, so both company_tel and `company_tel` reach the same case;
    // matching is case-sensitive.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`": {
        return id;
      }
      case "`company_name`": {
        return company_name;
      }
      case "`company_address`": {
        return company_address;
      }
      case "`company_fax`": {
        return company_fax;
      }
      case "`company_email`": {
        return company_email;
      }
      case "`company_web`": {
        return company_web;
      }
      case "`company_image`": {
        return company_image;
      }
      case "`company_employees_name`": {
        return company_employees_name;
      }
      case "`company_tel`": {
        return company_tel;
      }
      default: {
        // Any name outside these nine columns, such as another table's column, ends here instead
        // of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
