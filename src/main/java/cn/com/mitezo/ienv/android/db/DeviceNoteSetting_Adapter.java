/*
 * Maps DeviceNoteSetting objects to and from rows of the DeviceNoteSetting SQLite table through
 * DBFlow's ModelAdapter hooks. The table has one integer primary key, id, and eight nullable text
 * columns. Writes go either into ContentValues keyed by each column's cursor key or into a
 * prepared statement whose placeholders follow the column order of the INSERT text, and reads walk
 * a Cursor by column name. exists and getPrimaryConditionClause identify a row by id alone. Column
 * names, order and count must stay in step across the insert query, the creation query, both bind
 * methods and loadFromCursor, or values land in the wrong columns.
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

public final class DeviceNoteSetting_Adapter extends ModelAdapter<DeviceNoteSetting> {

  
  /**
   * Accepts a DatabaseHolder, but the body reads nothing from it. All table facts come from the
   * constant strings and DeviceNoteSetting_Table below.
   */
  public DeviceNoteSetting_Adapter(DatabaseHolder holder) {
     }

  @Override
  public final Class<DeviceNoteSetting> getModelClass() {
    return DeviceNoteSetting.class;
  }

  @Override
  public final String getTableName() {
    // The backticks quote the identifier for SQL, the same way the insert and creation queries
    // quote it.
    return "`DeviceNoteSetting`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // The column list is taken from DeviceNoteSetting_Table, so the property set is defined in one
    // place.
    return DeviceNoteSetting_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DeviceNoteSetting model) {
    // id is written without a null check. Each String column after it gets putNull when null, so
    // the key is still present and carries an SQL NULL instead of being left out.
    values.put(DeviceNoteSetting_Table.id.getCursorKey(), model.id);
    if (model.wind_speed_unit != null) {
      values.put(DeviceNoteSetting_Table.wind_speed_unit.getCursorKey(), model.wind_speed_unit);
    } else {
      values.putNull(DeviceNoteSetting_Table.wind_speed_unit.getCursorKey());
    }
    if (model.temperature_unit != null) {
      values.put(DeviceNoteSetting_Table.temperature_unit.getCursorKey(), model.temperature_unit);
    } else {
      values.putNull(DeviceNoteSetting_Table.temperature_unit.getCursorKey());
    }
    if (model.record_frequency != null) {
      values.put(DeviceNoteSetting_Table.record_frequency.getCursorKey(), model.record_frequency);
    } else {
      values.putNull(DeviceNoteSetting_Table.record_frequency.getCursorKey());
    }
    if (model.end_time != null) {
      values.put(DeviceNoteSetting_Table.end_time.getCursorKey(), model.end_time);
    } else {
      values.putNull(DeviceNoteSetting_Table.end_time.getCursorKey());
    }
    if (model.w_highalarm_number != null) {
      values.put(DeviceNoteSetting_Table.w_highalarm_number.getCursorKey(), model.w_highalarm_number);
    } else {
      values.putNull(DeviceNoteSetting_Table.w_highalarm_number.getCursorKey());
    }
    if (model.w_lowalarm_number != null) {
      values.put(DeviceNoteSetting_Table.w_lowalarm_number.getCursorKey(), model.w_lowalarm_number);
    } else {
      values.putNull(DeviceNoteSetting_Table.w_lowalarm_number.getCursorKey());
    }
    if (model.t_highalarm_number != null) {
      values.put(DeviceNoteSetting_Table.t_highalarm_number.getCursorKey(), model.t_highalarm_number);
    } else {
      values.putNull(DeviceNoteSetting_Table.t_highalarm_number.getCursorKey());
    }
    if (model.t_lowalarm_number != null) {
      values.put(DeviceNoteSetting_Table.t_lowalarm_number.getCursorKey(), model.t_lowalarm_number);
    } else {
      values.putNull(DeviceNoteSetting_Table.t_lowalarm_number.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, DeviceNoteSetting model) {
    // Reuses the insert mapping, so update values also carry id, and a column added to
    // bindToInsertValues automatically applies here too.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DeviceNoteSetting model,
      int start) {
    // Placeholders start at start+1 and run through start+9, in the same order as the column list
    // in getInsertStatementQuery. With start 0, id binds to 1 and t_lowalarm_number to 9. The
    // offset lets a caller place these values after earlier parameters of a larger statement.
    statement.bindLong(start + 1, model.id);
    if (model.wind_speed_unit != null) {
      statement.bindString(start + 2, model.wind_speed_unit);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.temperature_unit != null) {
      statement.bindString(start + 3, model.temperature_unit);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.record_frequency != null) {
      statement.bindString(start + 4, model.record_frequency);
    } else {
      statement.bindNull(start + 4);
    }
    if (model.end_time != null) {
      statement.bindString(start + 5, model.end_time);
    } else {
      statement.bindNull(start + 5);
    }
    if (model.w_highalarm_number != null) {
      statement.bindString(start + 6, model.w_highalarm_number);
    } else {
      statement.bindNull(start + 6);
    }
    if (model.w_lowalarm_number != null) {
      statement.bindString(start + 7, model.w_lowalarm_number);
    } else {
      statement.bindNull(start + 7);
    }
    if (model.t_highalarm_number != null) {
      statement.bindString(start + 8, model.t_highalarm_number);
    } else {
      statement.bindNull(start + 8);
    }
    if (model.t_lowalarm_number != null) {
      statement.bindString(start + 9, model.t_lowalarm_number);
    } else {
      statement.bindNull(start + 9);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DeviceNoteSetting model) {
    // With offset 0, this model's values fill placeholders 1 to 9 exactly as the insert query
    // lists them.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Nine placeholders, one per column, in the order bindToInsertStatement binds them.
    return "INSERT INTO `DeviceNoteSetting`(`id`,`wind_speed_unit`,`temperature_unit`,`record_frequency`,`end_time`,`w_highalarm_number`,`w_lowalarm_number`,`t_highalarm_number`,`t_lowalarm_number`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery, so a compiled insert binds exactly like a plain one.
    return "INSERT INTO `DeviceNoteSetting`(`id`,`wind_speed_unit`,`temperature_unit`,`record_frequency`,`end_time`,`w_highalarm_number`,`w_lowalarm_number`,`t_highalarm_number`,`t_lowalarm_number`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is the only primary key. IF NOT EXISTS makes repeated creation a no-op on an existing
    // table. The other columns are TEXT without NOT NULL, which matches the nullable Strings bound
    // above.
    return "CREATE TABLE IF NOT EXISTS `DeviceNoteSetting`(`id` INTEGER,`wind_speed_unit` TEXT,`temperature_unit` TEXT,`record_frequency` TEXT,`end_time` TEXT,`w_highalarm_number` TEXT,`w_lowalarm_number` TEXT,`t_highalarm_number` TEXT,`t_lowalarm_number` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, DeviceNoteSetting model) {
    // getColumnIndex returns -1 when the cursor lacks the column, for example under a projection
    // that selected only some columns. Both that case and SQL NULL reset id to 0, so a value
    // already in a reused model is never kept.
    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      model.id = cursor.getInt(indexid);
    } else {
      model.id = 0;
    }
    // Each text column follows the same rule: a missing column or a NULL value becomes null.
    int indexwind_speed_unit = cursor.getColumnIndex("wind_speed_unit");
    if (indexwind_speed_unit != -1 && !cursor.isNull(indexwind_speed_unit)) {
      model.wind_speed_unit = cursor.getString(indexwind_speed_unit);
    } else {
      model.wind_speed_unit = null;
    }
    int indextemperature_unit = cursor.getColumnIndex("temperature_unit");
    if (indextemperature_unit != -1 && !cursor.isNull(indextemperature_unit)) {
      model.temperature_unit = cursor.getString(indextemperature_unit);
    } else {
      model.temperature_unit = null;
    }
    int indexrecord_frequency = cursor.getColumnIndex("record_frequency");
    if (indexrecord_frequency != -1 && !cursor.isNull(indexrecord_frequency)) {
      model.record_frequency = cursor.getString(indexrecord_frequency);
    } else {
      model.record_frequency = null;
    }
    int indexend_time = cursor.getColumnIndex("end_time");
    if (indexend_time != -1 && !cursor.isNull(indexend_time)) {
      model.end_time = cursor.getString(indexend_time);
    } else {
      model.end_time = null;
    }
    int indexw_highalarm_number = cursor.getColumnIndex("w_highalarm_number");
    if (indexw_highalarm_number != -1 && !cursor.isNull(indexw_highalarm_number)) {
      model.w_highalarm_number = cursor.getString(indexw_highalarm_number);
    } else {
      model.w_highalarm_number = null;
    }
    int indexw_lowalarm_number = cursor.getColumnIndex("w_lowalarm_number");
    if (indexw_lowalarm_number != -1 && !cursor.isNull(indexw_lowalarm_number)) {
      model.w_lowalarm_number = cursor.getString(indexw_lowalarm_number);
    } else {
      model.w_lowalarm_number = null;
    }
    int indext_highalarm_number = cursor.getColumnIndex("t_highalarm_number");
    if (indext_highalarm_number != -1 && !cursor.isNull(indext_highalarm_number)) {
      model.t_highalarm_number = cursor.getString(indext_highalarm_number);
    } else {
      model.t_highalarm_number = null;
    }
    int indext_lowalarm_number = cursor.getColumnIndex("t_lowalarm_number");
    if (indext_lowalarm_number != -1 && !cursor.isNull(indext_lowalarm_number)) {
      model.t_lowalarm_number = cursor.getString(indext_lowalarm_number);
    } else {
      model.t_lowalarm_number = null;
    }
  }

  @Override
  public final boolean exists(DeviceNoteSetting model) {
    // Runs a COUNT query filtered by the primary clause, in effect WHERE id = model.id. Any count
    // above zero means the row exists. Each call costs one query.
    return new Select(Method.count()).from(DeviceNoteSetting.class).where(getPrimaryConditionClause(model)).count() 
    > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(DeviceNoteSetting model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only id is matched. A model whose id was reset to 0 by loadFromCursor therefore matches a
    // stored row whose id is 0.
    clause.and(DeviceNoteSetting_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final DeviceNoteSetting newInstance() {
    // Returns an empty object that loadFromCursor then fills.
    return new DeviceNoteSetting();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // Column lookup by name is delegated to DeviceNoteSetting_Table.
    return DeviceNoteSetting_Table.getProperty(name);
  }

}
