/*
 * Holds the static column properties of the `DeviceWindSpeed` table, which the adapter and
 * container use to build keys, conditions and queries. It also maps a column name, quoted or not,
 * back to its property, both directly and through a converter for content-provider use.
 */
package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.FloatProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class DeviceWindSpeed_Table {
  /**
   * Lets a content provider turn incoming column names into typed properties; it reuses
   * `getProperty`, so it has the same quoting and error behaviour.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }
  };

  public static final IntProperty id = new IntProperty(DeviceWindSpeed.class, "id");

  public static final IntProperty data_number = new IntProperty(DeviceWindSpeed.class, "data_number");

  public static final Property<String> device_address = new Property<String>(DeviceWindSpeed.class, "device_address");

  public static final FloatProperty wind_speed = new FloatProperty(DeviceWindSpeed.class, "wind_speed");

  public static final FloatProperty temperature = new FloatProperty(DeviceWindSpeed.class, "temperature");

  public static final Property<String> time = new Property<String>(DeviceWindSpeed.class, "time");

  public static final Property<String> temperature_unit = new Property<String>(DeviceWindSpeed.class, "temperature_unit");

  public static final Property<String> wind_speed_unit = new Property<String>(DeviceWindSpeed.class, "wind_speed_unit");

  /**
   * A new array is built on each call, so callers may change it. The order matches the column
   * order of the table's creation query.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,data_number,device_address,wind_speed,temperature,time,temperature_unit,wind_speed_unit};
  }

  public static BaseProperty getProperty(String columnName) {
    // The name is normalised to backticked form so that, for example, both "id" and "`id`" match
    // the `` `id` `` case below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":{
        return id;
      }
      case "`data_number`":{
        return data_number;
      }
      case "`device_address`":{
        return device_address;
      }
      case "`wind_speed`":{
        return wind_speed;
      }
      case "`temperature`":{
        return temperature;
      }
      case "`time`":{
        return time;
      }
      case "`temperature_unit`":{
        return temperature_unit;
      }
      case "`wind_speed_unit`":{
        return wind_speed_unit;
      }
      // Any name outside these eight columns is rejected rather than returning null.
      default:{
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
