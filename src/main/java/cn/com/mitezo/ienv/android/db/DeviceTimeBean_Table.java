/*
 * Holds the static column properties of the `DeviceTimeBean` table and resolves a column name to
 * its property. The adapter and container use these for ContentValues keys, query conditions and
 * name lookups.
 */
package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class DeviceTimeBean_Table {
  /**
   * Lets a content provider turn a column name into a property by reusing getProperty, so unknown
   * names throw there as well.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }
  };

  public static final IntProperty id = new IntProperty(DeviceTimeBean.class,"id");

  public static final Property<String> device_address = new Property<String>(DeviceTimeBean.class,"device_address");

  public static final Property<String> start_time = new Property<String>(DeviceTimeBean.class,"start_time");

  public static final Property<String> pdf_end_time = new Property<String>(DeviceTimeBean.class,"pdf_end_time");

  public static final Property<String> report_name = new Property<String>(DeviceTimeBean.class,"report_name");

  public static final Property<String> broken_line_image = new Property<String>(DeviceTimeBean.class,"broken_line_image");

  public static final IProperty[] getAllColumnProperties() {
    // The order matches the column order of the creation query, with id first.
    return new IProperty[]{id,device_address,start_time,pdf_end_time,report_name,broken_line_image};
  }

  public static BaseProperty getProperty(String columnName) {
    // The case labels are backtick-quoted, so the incoming name is passed through quoteIfNeeded
    // first to reach that form before matching.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
        return id;
      case "`device_address`":
        return device_address;
      case "`start_time`":
        return start_time;
      case "`pdf_end_time`":
        return pdf_end_time;
      case "`report_name`":
        return report_name;
      case "`broken_line_image`":
        return broken_line_image;
      default:
        // Any name outside the six columns fails at once instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
