/*
 * Maps NoiseMeter objects to and from the SQLite table `NoiseMeter` for the DBFlow library. It
 * supplies the table's SQL, binds model fields into ContentValues or prepared statements, and
 * fills models from cursor rows. The database fills in the id column itself, so insert paths leave
 * id out. Full-row paths bind id first and then reuse the insert binders with a shifted start
 * position. Column properties and name lookup come from NoiseMeter_Table, whose column order the
 * queries and binders here follow.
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

public final class NoiseMeter_Adapter extends ModelAdapter<NoiseMeter> {

  public NoiseMeter_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<NoiseMeter> getModelClass() {
    return NoiseMeter.class;
  }

  @Override
  public final String getTableName() {
    return "`NoiseMeter`";
  }

  @Override
  public final void updateAutoIncrement(NoiseMeter model, Number id) {
    // The database hands back the generated key as a Number, and intValue narrows it to fit the
    // int id field.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(NoiseMeter model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return NoiseMeter_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, NoiseMeter model) {
    values.put(NoiseMeter_Table.data_number.getCursorKey(), model.data_number);
    if (model.device_address != null) {
      values.put(NoiseMeter_Table.device_address.getCursorKey(), model.device_address);
    } else {
      values.putNull( NoiseMeter_Table.device_address.getCursorKey());
    }

    values.put(NoiseMeter_Table.noise.getCursorKey(), model.noise);
    if (model.noise_unit != null) {
      values.put(NoiseMeter_Table.noise_unit.getCursorKey(), model.noise_unit);
    } else {
      values.putNull( NoiseMeter_Table.noise_unit.getCursorKey());
    }

    if (model.time != null) {
      values.put(NoiseMeter_Table.time.getCursorKey(), model.time);
    } else {
      values.putNull( NoiseMeter_Table.time.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, NoiseMeter model) {
    // Puts id first and then adds the other five columns, so the values cover all six columns of
    // the row.
    values.put(NoiseMeter_Table.id.getCursorKey(), model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, NoiseMeter model, int start) {
    statement.bindLong(start + 1, model.data_number);
    if (model.device_address != null) {
      statement.bindString(start + 2, model.device_address);
    } else {
      statement.bindNull(start + 2);
    }

    // The float noise field widens to double for bindDouble, matching the REAL column.
    statement.bindDouble(start + 3, model.noise);
    if (model.noise_unit != null) {
      statement.bindString(start + 4, model.noise_unit);
    } else {
      statement.bindNull(start + 4);
    }

    if (model.time != null) {
      statement.bindString(start + 5, model.time);
    } else {
      statement.bindNull(start + 5);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, NoiseMeter model) {
    // Binds id to placeholder 1, then shifts every other column by one. For example, data_number
    // lands at 1+1 = 2 and time at 1+5 = 6, matching the six placeholders of
    // getCompiledStatementQuery. A different offset would misalign every column.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // The column lists here and in getCompiledStatementQuery must stay in the same order as the
    // positions used by the bind methods.
    return "INSERT INTO `NoiseMeter`(`data_number`,`device_address`,`noise`,`noise_unit`,`time`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `NoiseMeter`(`id`,`data_number`,`device_address`,`noise`,`noise_unit`,`time`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT on id lets SQLite generate keys. noise is stored as REAL and read back as a
    // float.
    return "CREATE TABLE IF NOT EXISTS `NoiseMeter`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`data_number` INTEGER,`device_address` TEXT,`noise` REAL,`noise_unit` TEXT,`time` TEXT);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, NoiseMeter model) {
    // Each column is looked up by name, and getColumnIndex returns -1 when the cursor lacks it.
    // Both that case and a SQL NULL reset the field to 0 or null, so a reused model keeps no stale
    // value.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getInt(index_id);
    } else {
      model.id = 0;
    }
    int index_data_number = cursor.getColumnIndex("data_number");
    if(index_data_number != -1 && !cursor.isNull(index_data_number)) {
      model.data_number = cursor.getInt(index_data_number);
    } else {
      model.data_number = 0;
    }
    int index_device_address = cursor.getColumnIndex("device_address");
    if(index_device_address != -1 && !cursor.isNull(index_device_address)) {
      model.device_address = cursor.getString(index_device_address);
    } else {
      model.device_address = null;
    }
    int index_noise = cursor.getColumnIndex("noise");
    if(index_noise != -1 && !cursor.isNull(index_noise)) {
      // getFloat reads the REAL column at float precision, to match the float noise field.
      model.noise = cursor.getFloat(index_noise);
    } else {
      model.noise = 0;
    }
    int index_noise_unit = cursor.getColumnIndex("noise_unit");
    if(index_noise_unit != -1 && !cursor.isNull(index_noise_unit)) {
      model.noise_unit = cursor.getString(index_noise_unit);
    } else {
      model.noise_unit = null;
    }
    int index_time = cursor.getColumnIndex("time");
    if(index_time != -1 && !cursor.isNull(index_time)) {
      model.time = cursor.getString(index_time);
    } else {
      model.time = null;
    }
  }

  @Override
  public final boolean exists(NoiseMeter model) {
    // A non-positive id marks an unsaved model, so the && short-circuits and no COUNT query runs.
    // Otherwise the row exists when counting rows with this id gives more than zero.
    return model.id > 0
    && new Select(Method.count())
    .from(NoiseMeter.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(NoiseMeter model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The id column alone identifies a row, and exists builds its COUNT query from this clause.
    clause.and(NoiseMeter_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final NoiseMeter newInstance() {
    return new NoiseMeter();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Delegates to NoiseMeter_Table, which throws IllegalArgumentException for a name it does not
    // know.
    return NoiseMeter_Table.getProperty(columnName);
  }

}
