/*
 * Maps LightMeter objects to and from the LightMeter SQLite table for DBFlow: it binds fields into
 * ContentValues or prepared statements, reads rows back from a Cursor and supplies the table's
 * SQL. Insert binding leaves out id so that SQLite assigns it, and updateAutoIncrement then writes
 * the new key back into the model. Full binding puts id first and shifts every other column by one
 * position. The column order in the SQL strings must match the bind indexes.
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

public final class LightMeter_Adapter extends ModelAdapter<LightMeter> {
  public LightMeter_Adapter(DatabaseHolder holder) {
  }

  public final Class<LightMeter> getModelClass() {
    return LightMeter.class;
  }

  public final String getTableName() {
    return "`LightMeter`";
  }

  /**
   * Copies the row id generated by the insert into the model, so later updates and exists() target
   * that row.
   */
  public final void updateAutoIncrement(LightMeter model, Number id) {
    model.id = id.intValue();
  }

  public final Number getAutoIncrementingId(LightMeter model) {
    return model.id;
  }

  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  public final IProperty[] getAllColumnProperties() {
    return LightMeter_Table.getAllColumnProperties();
  }

  /**
   * Fills every column except id, so an insert leaves the key to AUTOINCREMENT. A null string is
   * written as an explicit SQL NULL, not left out.
   */
  public final void bindToInsertValues(ContentValues values, LightMeter model) {
    values.put(LightMeter_Table.data_number.getCursorKey(), model.data_number);
    if (model.device_address != null) {
      values.put(LightMeter_Table.device_address.getCursorKey(), model.device_address);
    } else {
      values.putNull(LightMeter_Table.device_address.getCursorKey());
    }

    values.put(LightMeter_Table.light.getCursorKey(), model.light);
    if (model.light_unit != null) {
      values.put(LightMeter_Table.light_unit.getCursorKey(), model.light_unit);
    } else {
      values.putNull(LightMeter_Table.light_unit.getCursorKey());
    }

    if (model.time != null) {
      values.put(LightMeter_Table.time.getCursorKey(), model.time);
    } else {
      values.putNull(LightMeter_Table.time.getCursorKey());
    }

  }

  /**
   * Adds id ahead of the other columns, for a row that already has a key.
   */
  public final void bindToContentValues(ContentValues values, LightMeter model) {
    values.put(LightMeter_Table.id.getCursorKey(), model.id);
    bindToInsertValues(values, model);
  }

  /**
   * Binds the five non-id columns to positions start+1 through start+5, in the order of
   * getInsertStatementQuery. start is 0 for that query and 1 when id takes the first slot. The
   * float light is widened to double for binding.
   */
  public final void bindToInsertStatement(DatabaseStatement statement, LightMeter model,
      int start) {
    statement.bindLong(1 + start, model.data_number);
    if (model.device_address != null) {
      statement.bindString(2 + start, model.device_address);
    } else {
      statement.bindNull(2 + start);
    }

    statement.bindDouble(3 + start, model.light);
    if (model.light_unit != null) {
      statement.bindString(4 + start, model.light_unit);
    } else {
      statement.bindNull(4 + start);
    }

    if (model.time != null) {
      statement.bindString(5 + start, model.time);
    } else {
      statement.bindNull(5 + start);
    }

  }

  /**
   * Fills all six placeholders of getCompiledStatementQuery: id goes to position 1, and passing
   * start = 1 puts data_number at 2 through time at 6.
   */
  public final void bindToStatement(DatabaseStatement statement, LightMeter model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  public final String getInsertStatementQuery() {
    return "INSERT INTO `LightMeter`(`data_number`,`device_address`,`light`,`light_unit`,`time`) VALUES (?,?,?,?,?)";
  }

  public final String getCompiledStatementQuery() {
    return "INSERT INTO `LightMeter`(`id`,`data_number`,`device_address`,`light`,`light_unit`,`time`) VALUES (?,?,?,?,?,?)";
  }

  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `LightMeter`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`data_number` INTEGER,`device_address` TEXT,`light` REAL,`light_unit` TEXT,`time` TEXT);";
  }

  /**
   * Looks up each column by name. If the column is absent from the cursor (index -1) or holds SQL
   * NULL, the field is reset to 0, 0.0 or null, so a partial projection clears the fields it did
   * not select instead of keeping their old values.
   */
  public final void loadFromCursor(Cursor cursor, LightMeter model) {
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

    int indexlight = cursor.getColumnIndex("light");
    if(indexlight != -1 && !cursor.isNull(indexlight)) {
      model.light = cursor.getFloat(indexlight);
    } else {
      model.light = 0.0F;
    }

    int indexlight_unit = cursor.getColumnIndex("light_unit");
    if(indexlight_unit != -1 && !cursor.isNull(indexlight_unit)) {
      model.light_unit = cursor.getString(indexlight_unit);
    } else {
      model.light_unit = null;
    }

    int indextime = cursor.getColumnIndex("time");
    if(indextime != -1 && !cursor.isNull(indextime)) {
      model.time = cursor.getString(indextime);
    } else {
      model.time = null;
    }

  }

  public final boolean exists(LightMeter model) {
    // Returns false without querying when id is 0 or negative, because AUTOINCREMENT keys start at
    // 1. Otherwise it counts the rows that match the primary key.
    return model.id > 0 && new Select(Method.count()).from(LightMeter.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  /**
   * Builds the WHERE clause id = model.id that exists() counts against.
   */
  public final ConditionGroup getPrimaryConditionClause(LightMeter model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(LightMeter_Table.id.eq(model.id));
    return clause;
  }

  public final LightMeter newInstance() {
    return new LightMeter();
  }

  public final BaseProperty getProperty(String columnName) {
    return LightMeter_Table.getProperty(columnName);
  }
}
