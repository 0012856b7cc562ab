/*
 * Typed column handles for the DeviceNote table, used by DeviceNote_Adapter and
 * DeviceNote_Container for binding, conditions and name lookup. id and device_type are integer
 * properties and the other four are strings. getProperty accepts quoted or unquoted names, and
 * getAllColumnProperties returns a new array in declaration order.
 */
package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class DeviceNote_Table {
  public static final IntProperty id = new IntProperty(DeviceNote.class, "id");

  public static final Property<String> nick_name = new Property<>(DeviceNote.class, "nick_name");

  public static final Property<String> device_address = new Property<>(DeviceNote.class, "device_address");

  public static final Property<String> head_url = new Property<>(DeviceNote.class, "head_url");

  /**
   * Integer column; both mapping classes bind it with bindLong and read it with getInt.
   */
  public static final IntProperty device_type = new IntProperty(DeviceNote.class, "device_type");

  public static final Property<String> device_name = new Property<>(DeviceNote.class, "device_name");

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,nick_name,device_address,head_url,device_type,device_name};
  }

  /**
   * Quotes the name before the switch, so "device_type" and "`device_type`" both match; any name
   * outside these six columns throws IllegalArgumentException.
   */
  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`nick_name`": {
        return nick_name;
      }
      case "`device_address`": {
        return device_address;
      }
      case "`head_url`": {
        return head_url;
      }
      case "`device_type`": {
        return device_type;
      }
      case "`device_name`": {
        return device_name;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
