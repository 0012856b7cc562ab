/*
 * Maps HumidityMeter objects to and from the `HumidityMeter` SQLite table through DBFlow's
 * ModelAdapter. It supplies the table name and the CREATE and INSERT SQL. It binds a model's
 * fields either into ContentValues or into a prepared statement's positional parameters, and it
 * refills a model from a Cursor row. The autoincrement id is left out of the insert binders. The
 * full-row binders write id first and then reuse the insert binder with positions shifted by one.
 * Column keys and properties come from HumidityMeter_Table, so both classes must list the same
 * columns.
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

public final class HumidityMeter_Adapter extends ModelAdapter<HumidityMeter> {
  public HumidityMeter_Adapter(DatabaseHolder holder) {
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Class<HumidityMeter> getModelClass() {
    return HumidityMeter.class;
  }

  @Override
  public final String getTableName() {
    return "`HumidityMeter`";
  }

  @Override
  public final void updateAutoIncrement(HumidityMeter model, Number id) {
    // intValue keeps only the low 32 bits of the Number, so the row id must fit in an int for the
    // model to hold the key the database assigned.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(HumidityMeter model) {
    // An id of 0 or less marks a model that has no row yet; exists relies on this.
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return HumidityMeter_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, HumidityMeter model) {
    // data_number, humidity and temperature are primitives and always get a value. Each nullable
    // String column gets an explicit putNull instead, so its key is still present and holds SQL
    // NULL.
    values.put(HumidityMeter_Table.data_number.getCursorKey(), model.data_number);
    if (model.device_address != null) {
      values.put(HumidityMeter_Table.device_address.getCursorKey(), model.device_address);
    } else {
      values.putNull(HumidityMeter_Table.device_address.getCursorKey());
    }

    values.put(HumidityMeter_Table.humidity.getCursorKey(), model.humidity);
    values.put(HumidityMeter_Table.temperature.getCursorKey(), model.temperature);
    if (model.time != null) {
      values.put(HumidityMeter_Table.time.getCursorKey(), model.time);
    } else {
      values.putNull(HumidityMeter_Table.time.getCursorKey());
    }

    if (model.temperature_unit != null) {
      values.put(HumidityMeter_Table.temperature_unit.getCursorKey(), model.temperature_unit);
    } else {
      values.putNull(HumidityMeter_Table.temperature_unit.getCursorKey());
    }

    if (model.humidity_unit != null) {
      values.put(HumidityMeter_Table.humidity_unit.getCursorKey(), model.humidity_unit);
    } else {
      values.putNull(HumidityMeter_Table.humidity_unit.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, HumidityMeter model) {
    // Putting id first and then the seven insert columns gives ContentValues with all eight
    // columns of the table.
    values.put(HumidityMeter_Table.id.getCursorKey(), model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, HumidityMeter model,
      int start) {
    // Positions are start+1 to start+7 in the column order of getInsertStatementQuery. With start
    // 0, data_number is parameter 1 and humidity_unit is parameter 7.
    statement.bindLong(start + 1, model.data_number);
    if (model.device_address != null) {
      statement.bindString(start + 2, model.device_address);
    } else {
      statement.bindNull(start + 2);
    }

    // The float is widened to double because the column is REAL and the statement binds doubles.
    statement.bindDouble(start + 3, (double) model.humidity);

    statement.bindDouble(start + 4, (double) model.temperature);

    if (model.time != null) {
      statement.bindString(start + 5, model.time);
    } else {
      statement.bindNull(start + 5);
    }

    if (model.temperature_unit != null) {
      statement.bindString(start + 6, model.temperature_unit);
    } else {
      statement.bindNull(start + 6);
    }

    if (model.humidity_unit != null) {
      statement.bindString(start + 7, model.humidity_unit);
    } else {
      statement.bindNull(start + 7);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, HumidityMeter model) {
    // Id takes parameter 1. Passing start 1 then moves data_number to 2 and humidity_unit to 8,
    // matching getCompiledStatementQuery.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // The column order here must match the offsets used in bindToInsertStatement.
    return "INSERT INTO `HumidityMeter`(`data_number`,`device_address`,`humidity`,`temperature`,`time`,`temperature_unit`,`humidity_unit`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `HumidityMeter`(`id`,`data_number`,`device_address`,`humidity`,`temperature`,`time`,`temperature_unit`,`humidity_unit`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run again on an existing database without error. The id is an
    // AUTOINCREMENT key, so ids come from the database.
    return "CREATE TABLE IF NOT EXISTS `HumidityMeter`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`data_number` INTEGER,`device_address` TEXT,`humidity` REAL,`temperature` REAL,`time` TEXT,`temperature_unit` TEXT,`humidity_unit` TEXT);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, HumidityMeter model) {
    // getColumnIndex gives -1 when the cursor lacks the column. That case and SQL NULL both reset
    // the field to 0 or null, so no value left over from an earlier load survives.
    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      model.id = cursor.getInt(indexid);
    } else {
      model.id = 0;
    }
    int indexdata_number = cursor.getColumnIndex("data_number");
    if (indexdata_number != -1 && !cursor.isNull(indexdata_number)) {
      model.data_number = cursor.getInt(indexdata_number);
    } else {
      model.data_number = 0;
    }
    int indexdevice_address = cursor.getColumnIndex("device_address");
    if (indexdevice_address != -1 && !cursor.isNull(indexdevice_address)) {
      model.device_address = cursor.getString(indexdevice_address);
    } else {
      model.device_address = null;
    }
    int indexhumidity = cursor.getColumnIndex("humidity");
    if (indexhumidity != -1 && !cursor.isNull(indexhumidity)) {
      // getFloat narrows the stored REAL back to float.
      model.humidity = cursor.getFloat(indexhumidity);
    } else {
      model.humidity = 0;
    }
    int indextemperature = cursor.getColumnIndex("temperature");
    if (indextemperature != -1 && !cursor.isNull(indextemperature)) {
      model.temperature = cursor.getFloat(indextemperature);
    } else {
      model.temperature = 0;
    }
    int indextime = cursor.getColumnIndex("time");
    if (indextime != -1 && !cursor.isNull(indextime)) {
      model.time = cursor.getString(indextime);
    } else {
      model.time = null;
    }
    int indextemperature_unit = cursor.getColumnIndex("temperature_unit");
    if (indextemperature_unit != -1 && !cursor.isNull(indextemperature_unit)) {
      model.temperature_unit = cursor.getString(indextemperature_unit);
    } else {
      model.temperature_unit = null;
    }
    int indexhumidity_unit = cursor.getColumnIndex("humidity_unit");
    if (indexhumidity_unit != -1 && !cursor.isNull(indexhumidity_unit)) {
      model.humidity_unit = cursor.getString(indexhumidity_unit);
    } else {
      model.humidity_unit = null;
    }
  }

  @Override
  public final boolean exists(HumidityMeter model) {
    // An id of 0 or less returns false without a query. Otherwise a SELECT COUNT(*) filtered on id
    // decides.
    return model.id > 0 && new Select(Method.count()).from(HumidityMeter.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(HumidityMeter model) {
  ConditionGroup clause = ConditionGroup.clause();
    // The key is the id column alone.
    clause.and(HumidityMeter_Table.id.eq(model.id));
  return clause;
  }

  @Override
  public final HumidityMeter newInstance() {
    return new HumidityMeter();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // Unknown names throw IllegalArgumentException from HumidityMeter_Table.getProperty.
    return HumidityMeter_Table.getProperty(name);
  }
}
