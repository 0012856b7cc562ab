/*
 * Holds one static property descriptor per NoiseMeter column and resolves column names to those
 * descriptors. The adapter and container use these properties for cursor keys and for conditions
 * such as id equality. The order in getAllColumnProperties follows the table's column definition.
 */
package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.FloatProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class NoiseMeter_Table {
  public static final IntProperty id = new IntProperty(NoiseMeter.class, "id");

  public static final IntProperty data_number = new IntProperty(NoiseMeter.class, "data_number");

  public static final Property<String> device_address = new Property<String>(NoiseMeter.class, "device_address");

  public static final FloatProperty noise = new FloatProperty(NoiseMeter.class, "noise");

  public static final Property<String> noise_unit = new Property<String>(NoiseMeter.class, "noise_unit");

  public static final Property<String> time = new Property<String>(NoiseMeter.class, "time");

  public static final IProperty[] getAllColumnProperties() {
    // Builds a new array on each call, so a caller can change it without affecting later calls.
    return new IProperty[]{id,data_number,device_address,noise,noise_unit,time};
  }

  /**
   * Lets a content provider turn column-name strings into properties by delegating to getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter(){

    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }

  };



  public static BaseProperty getProperty(String columnName) {
    // Quotes the name first, so both id and `id` match the backticked case labels below.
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
      case "`noise`": {
        return noise;
      }
      case "`noise_unit`": {
        return noise_unit;
      }
      case "`time`": {
        return time;
      }
      default: {
        // Unknown names throw at once instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
