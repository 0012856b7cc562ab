/*
 * Holds the typed column descriptors for the `LightSetting` table and resolves column names to
 * them. getAllColumnProperties lists the six descriptors in schema order. getProperty first brings
 * a name into backtick-quoted form and then matches it against each column, and PROPERTY_CONVERTER
 * exposes that lookup through the content-provider converter interface.
 */
package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class LightSetting_Table {
  /**
   * Forwards to getProperty, so an unknown name throws the same IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
   @Override
    public IProperty fromName(String columnName) {
      return LightSetting_Table.getProperty(columnName);
    }
  };

  public static final IntProperty id = new IntProperty(LightSetting.class, "id");

  public static final Property<String> light_unit = new Property<String>(LightSetting.class, "light_unit");

  public static final Property<String> record_frequency = new Property<String>(LightSetting.class, "record_frequency");

  public static final Property<String> end_time = new Property<String>(LightSetting.class, "end_time");

  public static final Property<String> light_highalarm_number = new Property<String>(LightSetting.class, "light_highalarm_number");

  public static final Property<String> light_lowalarm_number = new Property<String>(LightSetting.class, "light_lowalarm_number");

  public static final IProperty[] getAllColumnProperties() {
    // Builds a new array on each call, in the same order as the table's columns in the insert and
    // creation queries.
    return new IProperty[]{id,light_unit,record_frequency,end_time,light_highalarm_number,light_lowalarm_number};
  }

  public static BaseProperty getProperty(String columnName) {
    // The cases below compare only backtick-quoted names, so the input is brought into that form
    // first; for example, light_unit is matched as `light_unit`.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`light_unit`": {
        return light_unit;
      }
      case "`record_frequency`": {
        return record_frequency;
      }
      case "`end_time`": {
        return end_time;
      }
      case "`light_highalarm_number`": {
        return light_highalarm_number;
      }
      case "`light_lowalarm_number`": {
        return light_lowalarm_number;
      }
      default: {
        // Any name that isn't one of the six columns ends here, so a lookup never returns null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
