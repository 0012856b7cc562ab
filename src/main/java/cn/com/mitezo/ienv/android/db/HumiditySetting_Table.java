/*
 * Declares one static, typed column handle for each HumiditySetting column, used to build DBFlow
 * queries, and maps column names back to those handles. getAllColumnProperties returns the handles
 * in declaration order. PROPERTY_CONVERTER delegates to getProperty, which quotes a name before
 * matching it, so "id" and "`id`" resolve to the same handle. An unknown name throws
 * IllegalArgumentException instead of returning null.
 */
package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class HumiditySetting_Table {
  /**
   * id is the only int column. Every other column, including the alarm thresholds and the record
   * frequency, is a String property, so conditions on them compare text, not numbers.
   */
  public static final IntProperty id = new IntProperty(HumiditySetting.class, "id");

  public static final Property<String> humidity_unit = new Property<String>(HumiditySetting.class, "humidity_unit");

  public static final Property<String> temperature_unit = new Property<String>(HumiditySetting.class, "temperature_unit");

  public static final Property<String> record_frequency = new Property<String>(HumiditySetting.class, "record_frequency");

  public static final Property<String> end_time = new Property<String>(HumiditySetting.class, "end_time");

  public static final Property<String> h_highalarm_number = new Property<String>(HumiditySetting.class, "h_highalarm_number");

  public static final Property<String> h_lowalarm_number = new Property<String>(HumiditySetting.class, "h_lowalarm_number");

  public static final Property<String> t_highalarm_number = new Property<String>(HumiditySetting.class, "t_highalarm_number");

  public static final Property<String> t_lowalarm_number = new Property<String>(HumiditySetting.class, "t_lowalarm_number");

  /**
   * Builds a new array on each call, so a caller can change it without touching the static fields.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,humidity_unit,temperature_unit,record_frequency,end_time,h_highalarm_number,h_lowalarm_number,t_highalarm_number,t_lowalarm_number};
  }

  /**
   * Lets BaseContentProvider turn a column name into a property through getProperty, and it also
   * throws on unknown names.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return HumiditySetting_Table.getProperty(name);
    }
  };

  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks and leaves an already quoted name as it is, so
    // both forms reach the same case label.
    switch (QueryBuilder.quoteIfNeeded(columnName)){
      case "`id`":
        return id;
      case "`humidity_unit`":
        return humidity_unit;
      case "`temperature_unit`":
        return temperature_unit;
      case "`record_frequency`":
        return record_frequency;
      case "`end_time`":
        return end_time;
      case "`h_highalarm_number`":
        return h_highalarm_number;
      case "`h_lowalarm_number`":
        return h_lowalarm_number;
      case "`t_highalarm_number`":
        return t_highalarm_number;
      case "`t_lowalarm_number`":
        return t_lowalarm_number;
      // Any name outside this table, such as another table's column or a typo, fails immediately.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
