/*
 * Declares one typed property per `HumidityMeter` column: Int for id and data_number, Float for
 * the readings, and String Property for the text columns. The adapter and container use these for
 * cursor keys and the id condition. getProperty resolves a column name to its property, and
 * PROPERTY_CONVERTER exposes the same lookup.
 */
package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.FloatProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class HumidityMeter_Table {
  /**
   * Forwards to getProperty, so unknown names throw IllegalArgumentException here too.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }
  };

  public static final IntProperty id = new IntProperty(HumidityMeter.class, "id");

  public static final IntProperty data_number = new IntProperty(HumidityMeter.class, "data_number");

  public static final Property<String> device_address = new Property<String>(HumidityMeter.class, "device_address");

  public static final FloatProperty humidity = new FloatProperty(HumidityMeter.class, "humidity");

  public static final FloatProperty temperature = new FloatProperty(HumidityMeter.class, "temperature");

  public static final Property<String> time = new Property<String>(HumidityMeter.class, "time");

  public static final Property<String> temperature_unit = new Property<String>(HumidityMeter.class, "temperature_unit");

  public static final Property<String> humidity_unit = new Property<String>(HumidityMeter.class, "humidity_unit");

  public static final IProperty[] getAllColumnProperties() {
    // Returns a new array on each call, in table order with id first.
    return new IProperty[]{id,data_number,device_address,humidity,temperature,time,temperature_unit,humidity_unit};
  }

  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "humidity" and "`humidity`" reach the
    // same case. Any name matching no case falls to the default and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`data_number`": {
        return data_number;
      }
      case "`device_address`": {
        return device_address;
      }
      case "`humidity`": {
        return humidity;
      }
      case "`temperature`": {
        return temperature;
      }
      case "`time`": {
        return time;
      }
      case "`temperature_unit`": {
        return temperature_unit;
      }
      case "`humidity_unit`": {
        return humidity_unit;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
