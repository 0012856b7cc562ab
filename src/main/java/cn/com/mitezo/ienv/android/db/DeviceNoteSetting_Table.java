/*
 * Typed column handles for the DeviceNoteSetting table, one per column, for building DBFlow
 * queries, plus a lookup that turns a column name into its handle. Every column but id is a string
 * property, so unit, frequency, end-time and alarm values are stored and compared as text.
 * getProperty is the single name resolver: PROPERTY_CONVERTER delegates to it for content-provider
 * use, and getAllColumnProperties lists the same handles in declaration order.
 */
package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class DeviceNoteSetting_Table {
  /**
   * The only integer column; it is typed as IntProperty so comparisons against it take int values,
   * while the eight others are generic String properties.
   */
  public static final IntProperty id = new IntProperty(DeviceNoteSetting.class, "id");

  public static final Property<String> wind_speed_unit = new Property<>(DeviceNoteSetting.class, "wind_speed_unit");

  public static final Property<String> temperature_unit = new Property<>(DeviceNoteSetting.class, "temperature_unit");

  public static final Property<String> record_frequency = new Property<>(DeviceNoteSetting.class, "record_frequency");

  public static final Property<String> end_time = new Property<>(DeviceNoteSetting.class, "end_time");

  public static final Property<String> w_highalarm_number = new Property<>(DeviceNoteSetting.class, "w_highalarm_number");

  public static final Property<String> w_lowalarm_number = new Property<>(DeviceNoteSetting.class, "w_lowalarm_number");

  public static final Property<String> t_highalarm_number = new Property<>(DeviceNoteSetting.class, "t_highalarm_number");

  public static final Property<String> t_lowalarm_number = new Property<>(DeviceNoteSetting.class, "t_lowalarm_number");

  /**
   * Lets a content provider map incoming column names to properties through the same switch, so an
   * unknown name throws here as well.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  /**
   * Builds a new array on every call, in the same order as the declarations above.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,wind_speed_unit,temperature_unit,record_frequency,end_time,w_highalarm_number,w_lowalarm_number,t_highalarm_number,t_lowalarm_number};
  }

  public static BaseProperty getProperty(String columnName) {
    // Backtick-quotes the name when needed, so both "end_time" and "`end_time`" reach the same
    // case below; the cases are written in quoted form for this reason.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`wind_speed_unit`": {
        return wind_speed_unit;
      }
      case "`temperature_unit`": {
        return temperature_unit;
      }
      case "`record_frequency`": {
        return record_frequency;
      }
      case "`end_time`": {
        return end_time;
      }
      case "`w_highalarm_number`": {
        return w_highalarm_number;
      }
      case "`w_lowalarm_number`": {
        return w_lowalarm_number;
      }
      case "`t_highalarm_number`": {
        return t_highalarm_number;
      }
      case "`t_lowalarm_number`": {
        return t_lowalarm_number;
      }
      // Any name that is not one of these nine columns, including a column of another table, ends
      // here rather than returning null.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
