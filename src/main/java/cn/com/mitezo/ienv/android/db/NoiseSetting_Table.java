/*
 * Static column descriptors for the NoiseSetting table, used to build typed query conditions such
 * as id.eq, plus a lookup from column name to descriptor. getProperty quotes the incoming name
 * before matching, so plain and backtick-quoted names resolve alike. PROPERTY_CONVERTER hands that
 * same lookup to content-provider code.
 */
package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class NoiseSetting_Table {
  /**
   * id is an IntProperty, so its conditions take int values. The other five columns are string
   * properties.
   */
  public static final IntProperty id = new IntProperty(NoiseSetting.class, "id");

  public static final Property<String> frequency = new Property(NoiseSetting.class, "frequency");

  public static final Property<String> record_frequency = new Property(NoiseSetting.class, "record_frequency");

  public static final Property<String> end_time = new Property(NoiseSetting.class, "end_time");

  public static final Property<String> noise_highalarm_number = new Property(NoiseSetting.class, "noise_highalarm_number");

  public static final Property<String> noise_lowalarm_number = new Property(NoiseSetting.class, "noise_lowalarm_number");

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return NoiseSetting_Table.getProperty(name);
    }
    };

  public static final IProperty[] getAllColumnProperties() {
    // Returns a new array on each call, in the same column order the container binds statement
    // parameters.
    return new IProperty[]{id, frequency, record_frequency, end_time, noise_highalarm_number, noise_lowalarm_number};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first makes "id" become "`id`", matching the quoted case labels below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":  {
        return id;
      }
      case "`frequency`":  {
        return frequency;
      }
      case "`record_frequency`":  {
        return record_frequency;
      }
      case "`end_time`":  {
        return end_time;
      }
      case "`noise_highalarm_number`":  {
        return noise_highalarm_number;
      }
      case "`noise_lowalarm_number`":  {
        return noise_lowalarm_number;
      }
      default:
        // An unknown name throws instead of returning null, so callers never receive a missing
        // property silently.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
