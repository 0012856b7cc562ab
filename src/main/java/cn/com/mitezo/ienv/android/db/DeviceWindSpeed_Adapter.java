/*
 * Maps `DeviceWindSpeed` objects to rows of the `DeviceWindSpeed` SQLite table for DBFlow, and
 * back again. Writes go through either ContentValues or a compiled statement. Each form has two
 * variants: one without `id`, so SQLite's AUTOINCREMENT assigns it, and one with `id` first. Reads
 * come from a Cursor by column name. The column order in the SQL strings, the bind positions and
 * the `DeviceWindSpeed_Table` properties must stay in step, so any column change has to be made in
 * all of them together.
 */
package cn.com.mitezo.ienv.android.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class DeviceWindSpeed_Adapter extends ModelAdapter<DeviceWindSpeed> {
  /**
   * The holder argument is ignored; the adapter keeps no state, and every method works only from
   * the model passed in and the static `DeviceWindSpeed_Table` properties.
   */
  public DeviceWindSpeed_Adapter(DatabaseHolder holder) {
    
  }

  @Override
  public final Class<DeviceWindSpeed> getModelClass() {
    return DeviceWindSpeed.class;
  }

  @Override
  public final String getTableName() {
    return "`DeviceWindSpeed`";
  }

  /**
   * Called with the rowid SQLite generated after an insert; `intValue()` narrows it to int, so
   * rowids above Integer.MAX_VALUE would wrap.
   */
  @Override
  public final void updateAutoIncrement(DeviceWindSpeed model, Number id) {
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(DeviceWindSpeed model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return DeviceWindSpeed_Table.getAllColumnProperties();
  }

  /**
   * Binds every column except `id`, so an insert built from these values lets AUTOINCREMENT choose
   * the key. Numeric fields are always written, even when 0.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, DeviceWindSpeed model) {
    values.put(DeviceWindSpeed_Table.data_number.getCursorKey(), model.data_number);
    // String fields are stored as explicit SQL NULL when null rather than being left out, so the
    // key is always present in the values.
    if (model.device_address != null) {
      values.put(DeviceWindSpeed_Table.device_address.getCursorKey(), model.device_address);
    } else {
      values.putNull(DeviceWindSpeed_Table.device_address.getCursorKey());
    }
    values.put(DeviceWindSpeed_Table.wind_speed.getCursorKey(), model.wind_speed);
    values.put(DeviceWindSpeed_Table.temperature.getCursorKey(), model.temperature);
    if (model.time != null) {
      values.put(DeviceWindSpeed_Table.time.getCursorKey(), model.time);
    } else {
      values.putNull(DeviceWindSpeed_Table.time.getCursorKey());
    }
    if (model.temperature_unit != null) {
      values.put(DeviceWindSpeed_Table.temperature_unit.getCursorKey(), model.temperature_unit);
    } else {
      values.putNull(DeviceWindSpeed_Table.temperature_unit.getCursorKey());
    }
    if (model.wind_speed_unit != null) {
      values.put(DeviceWindSpeed_Table.wind_speed_unit.getCursorKey(), model.wind_speed_unit);
    } else {
      values.putNull(DeviceWindSpeed_Table.wind_speed_unit.getCursorKey());
    }
  }

  /**
   * Adds `id` before delegating, giving a full row image for updates or an insert that keeps an
   * existing key.
   */
  @Override
  public final void bindToContentValues(ContentValues values, DeviceWindSpeed model) {
    values.put(DeviceWindSpeed_Table.id.getCursorKey(), model.id);
    bindToInsertValues(values, model);
  }

  /**
   * Positions 1 to 7 plus `start` follow the column list in `getInsertStatementQuery`. Ints are
   * bound as long and floats widened to double, matching the INTEGER and REAL column types.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DeviceWindSpeed model,
      int start) {
    statement.bindLong(1 + start, model.data_number);
    if (model.device_address != null) {
      statement.bindString(2 + start, model.device_address);
    } else {
      statement.bindNull(2 + start);
    }
    statement.bindDouble(3 + start, model.wind_speed);
    statement.bindDouble(4 + start, model.temperature);
    if (model.time != null) {
      statement.bindString(5 + start, model.time);
    } else {
      statement.bindNull(5 + start);
    }
    if (model.temperature_unit != null) {
      statement.bindString(6 + start, model.temperature_unit);
    } else {
      statement.bindNull(6 + start);
    }
    if (model.wind_speed_unit != null) {
      statement.bindString(7 + start, model.wind_speed_unit);
    } else {
      statement.bindNull(7 + start);
    }
  }

  /**
   * Puts `id` at position 1 and shifts the other seven columns by 1 to positions 2 to 8, matching
   * the eight placeholders of `getCompiledStatementQuery`.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, DeviceWindSpeed model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `DeviceWindSpeed`(`data_number`,`device_address`,`wind_speed`,`temperature`,`time`,`temperature_unit`,`wind_speed_unit`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DeviceWindSpeed`(`id`,`data_number`,`device_address`,`wind_speed`,`temperature`,`time`,`temperature_unit`,`wind_speed_unit`) VALUES (?,?,?,?,?,?,?,?)";
  }

  /**
   * IF NOT EXISTS makes repeated creation calls harmless on an existing table.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `DeviceWindSpeed`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`data_number` INTEGER,`device_address` TEXT,`wind_speed` REAL,`temperature` REAL,`time` TEXT,`temperature_unit` TEXT,`wind_speed_unit` TEXT);";
  }

  /**
   * Each column is found by name. If the column is absent from the cursor (index -1) or holds SQL
   * NULL, numeric fields fall back to 0 and strings to null. For example, a query that selects
   * only `id` and `time` yields a model with wind_speed 0.0 and device_address null.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, DeviceWindSpeed model) {
    int indexid = cursor.getColumnIndex("id");
    if(indexid != -1 && !cursor.isNull(indexid)) {
      model.id = cursor.getInt(indexid);
    } else {
      model.id = 0;
    }
    int indexdata_number = cursor.getColumnIndex("data_number");
    if(indexdata_number != -1 && !cursor.isNull(indexdata_number)) {
      model.data_number = cursor.getInt(indexdata_number);
    } else {
      model.data_number = 0;
    }
    int indexdevice_address = cursor.getColumnIndex("device_address");
    if(indexdevice_address != -1 && !cursor.isNull(indexdevice_address)) {
      model.device_address = cursor.getString(indexdevice_address);
    } else {
      model.device_address = null;
    }
    int indexwind_speed = cursor.getColumnIndex("wind_speed");
    if(indexwind_speed != -1 && !cursor.isNull(indexwind_speed)) {
      model.wind_speed = cursor.getFloat(indexwind_speed);
    } else {
      model.wind_speed = 0F;
    }
    int indextemperature = cursor.getColumnIndex("temperature");
    if(indextemperature != -1 && !cursor.isNull(indextemperature)) {
      model.temperature = cursor.getFloat(indextemperature);
    } else {
      model.temperature = 0F;
    }
    int indextime = cursor.getColumnIndex("time");
    if(indextime != -1 && !cursor.isNull(indextime)) {
      model.time = cursor.getString(indextime);
    } else {
      model.time = null;
    }
    int indextemperature_unit = cursor.getColumnIndex("temperature_unit");
    if(indextemperature_unit != -1 && !cursor.isNull(indextemperature_unit)) {
      model.temperature_unit = cursor.getString(indextemperature_unit);
    } else {
      model.temperature_unit = null;
    }
    int indexwind_speed_unit = cursor.getColumnIndex("wind_speed_unit");
    if(indexwind_speed_unit != -1 && !cursor.isNull(indexwind_speed_unit)) {
      model.wind_speed_unit = cursor.getString(indexwind_speed_unit);
    } else {
      model.wind_speed_unit = null;
    }
  }

  /**
   * An id of 0 or less means the row was never saved. The `&&` short-circuits and returns false
   * without running the COUNT query. Otherwise the model exists only if some row matches its id.
   */
  @Override
  public final boolean exists(DeviceWindSpeed model) {
    return model.id > 0 && new Select(Method.count()).from(DeviceWindSpeed.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  /**
   * The primary key is the single `id` column, so the clause is just `id = model.id`.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(DeviceWindSpeed model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(DeviceWindSpeed_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final DeviceWindSpeed newInstance() {
    return new DeviceWindSpeed();
  }

  /**
   * Delegates to the table class, which throws IllegalArgumentException for names that are not
   * columns of this table.
   */
  @Override
  public final BaseProperty getProperty(String name) {
    return DeviceWindSpeed_Table.getProperty(name);
  }
}
