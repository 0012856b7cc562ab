/*
 * Declares one static, typed column handle for each LightMeter column, used to build DBFlow
 * conditions such as id.eq(...), and resolves column names back to those handles.
 * getAllColumnProperties lists the handles in table order. PROPERTY_CONVERTER and getProperty,
 * which LightMeter_Adapter uses, accept names with or without backticks because each name is
 * quoted before matching. An unknown name throws IllegalArgumentException.
 */
package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.FloatProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class LightMeter_Table {
  public static final IntProperty id = new IntProperty(LightMeter.class, "id");

  public static final IntProperty data_number = new IntProperty(LightMeter.class, "data_number");

  public static final Property<String> device_address = new Property<String>(LightMeter.class, "device_address");

  /**
   * light is the only float column; the adapter binds it as a double and reads it back with
   * getFloat.
   */
  public static final FloatProperty light = new FloatProperty(LightMeter.class, "light");

  public static final Property<String> light_unit = new Property<String>(LightMeter.class, "light_unit");

  public static final Property<String> time = new Property<String>(LightMeter.class, "time");

  /**
   * Returns a new array on each call, in the order id, data_number, device_address, light,
   * light_unit, time.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,data_number,device_address,light,light_unit,time};
  }

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return LightMeter_Table.getProperty(name);
    }
  };

  public static BaseProperty getProperty(String columnName) {
    switch (QueryBuilder.quoteIfNeeded(columnName)){
      case "`id`":
        return id;
      case "`data_number`":
        return data_number;
      case "`device_address`":
        return device_address;
      case "`light`":
        return light;
      case "`light_unit`":
        return light_unit;
      case "`time`":
        return time;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
