/*
 * Maps HumiditySetting objects to and from rows of the `HumiditySetting` table for DBFlow's
 * ModelAdapter. Writes go through bindToInsertValues and bindToInsertStatement, and
 * bindToContentValues and bindToStatement simply delegate to them. Reads go through
 * loadFromCursor, which fills an existing model field by field. A row is identified by its integer
 * `id` column alone, which getPrimaryConditionClause turns into the WHERE clause that exists uses.
 * The column order in the two INSERT strings must match the bind positions 1 to 9 used in
 * bindToInsertStatement.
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

public final class HumiditySetting_Adapter extends ModelAdapter<HumiditySetting> {

  /**
   * The holder argument is not used, and the constructor does no setup of its own.
   */
  public HumiditySetting_Adapter(DatabaseHolder holder) {
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Class<HumiditySetting> getModelClass() {
    return HumiditySetting.class;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final String getTableName() {
    return "`HumiditySetting`";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    // The column list comes from HumiditySetting_Table, which also supplies the cursor keys used
    // by the bind methods below.
    return HumiditySetting_Table.getAllColumnProperties();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void bindToInsertValues(ContentValues values, HumiditySetting model) {
    // id is written with no null check, so every ContentValues built here carries an id key.
    values.put(HumiditySetting_Table.id.getCursorKey(), model.id);
    // Each nullable string column gets an explicit NULL rather than a missing key, so all nine
    // keys are always present; for example, a null end_time becomes end_time -> NULL, and an
    // update then clears the column instead of leaving the old value.
    if (model.humidity_unit != null) {
      values.put(HumiditySetting_Table.humidity_unit.getCursorKey(), model.humidity_unit);
    } else {
      values.putNull(HumiditySetting_Table.humidity_unit.getCursorKey());
    }
    if (model.temperature_unit != null) {
      values.put(HumiditySetting_Table.temperature_unit.getCursorKey(), model.temperature_unit);
    } else {
      values.putNull(HumiditySetting_Table.temperature_unit.getCursorKey());
    }
    if (model.record_frequency != null) {
      values.put(HumiditySetting_Table.record_frequency.getCursorKey(), model.record_frequency);
    } else {
      values.putNull(HumiditySetting_Table.record_frequency.getCursorKey());
    }
    if (model.end_time != null) {
      values.put(HumiditySetting_Table.end_time.getCursorKey(), model.end_time);
    } else {
      values.putNull(HumiditySetting_Table.end_time.getCursorKey());
    }
    if (model.h_highalarm_number != null) {
      values.put(HumiditySetting_Table.h_highalarm_number.getCursorKey(), model.h_highalarm_number);
    } else {
      values.putNull(HumiditySetting_Table.h_highalarm_number.getCursorKey());
    }
    if (model.h_lowalarm_number != null) {
      values.put(HumiditySetting_Table.h_lowalarm_number.getCursorKey(), model.h_lowalarm_number);
    } else {
      values.putNull(HumiditySetting_Table.h_lowalarm_number.getCursorKey());
    }
    if (model.t_highalarm_number != null) {
      values.put(HumiditySetting_Table.t_highalarm_number.getCursorKey(), model.t_highalarm_number);
    } else {
      values.putNull(HumiditySetting_Table.t_highalarm_number.getCursorKey());
    }
    if (model.t_lowalarm_number != null) {
      values.put(HumiditySetting_Table.t_lowalarm_number.getCursorKey(), model.t_lowalarm_number);
    } else {
      values.putNull(HumiditySetting_Table.t_lowalarm_number.getCursorKey());
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void bindToContentValues(ContentValues values, HumiditySetting model) {
    // Updates reuse the insert mapping, so insert and update write the same nine columns, id
    // included.
    bindToInsertValues(values, model);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, HumiditySetting model,
      int start) {
    // SQLite bind positions start at 1, and start shifts them all; with start 0, id goes to ?1 and
    // t_lowalarm_number to ?9, while start 9 would use ?10 to ?18. Reordering these positions
    // without also changing the column list in the INSERT strings would write values into the
    // wrong columns.
    statement.bindLong(1 + start, model.id);
    if (model.humidity_unit != null) {
      statement.bindString(2 + start, model.humidity_unit);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.temperature_unit != null) {
      statement.bindString(3 + start, model.temperature_unit);
    } else {
      statement.bindNull(3 + start);
    }
    if (model.record_frequency != null) {
      statement.bindString(4 + start, model.record_frequency);
    } else {
      statement.bindNull(4 + start);
    }
    if (model.end_time != null) {
      statement.bindString(5 + start, model.end_time);
    } else {
      statement.bindNull(5 + start);
    }
    if (model.h_highalarm_number != null) {
      statement.bindString(6 + start, model.h_highalarm_number);
    } else {
      statement.bindNull(6 + start);
    }
    if (model.h_lowalarm_number != null) {
      statement.bindString(7 + start, model.h_lowalarm_number);
    } else {
      statement.bindNull(7 + start);
    }
    if (model.t_highalarm_number != null) {
      statement.bindString(8 + start, model.t_highalarm_number);
    } else {
      statement.bindNull(8 + start);
    }
    if (model.t_lowalarm_number != null) {
      statement.bindString(9 + start, model.t_lowalarm_number);
    } else {
      statement.bindNull(9 + start);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, HumiditySetting model) {
    // Offset 0 because the statement holds exactly this row's nine placeholders.
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final String getInsertStatementQuery() {
    // A plain INSERT with no conflict clause, so under SQLite's default abort behaviour a second
    // row with an existing id fails on the primary key.
    return "INSERT INTO `HumiditySetting`(`id`,`humidity_unit`,`temperature_unit`,`record_frequency`,`end_time`,`h_highalarm_number`,`h_lowalarm_number`,`t_highalarm_number`,`t_lowalarm_number`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery; the two must be edited together.
    return "INSERT INTO `HumiditySetting`(`id`,`humidity_unit`,`temperature_unit`,`record_frequency`,`end_time`,`h_highalarm_number`,`h_lowalarm_number`,`t_highalarm_number`,`t_lowalarm_number`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched, so adding or retyping a column here has no
    // effect on a database that already has the table. Every value column other than id is TEXT,
    // matching the bindString calls.
    return "CREATE TABLE IF NOT EXISTS `HumiditySetting`(`id` INTEGER,`humidity_unit` TEXT,`temperature_unit` TEXT,`record_frequency` TEXT,`end_time` TEXT,`h_highalarm_number` TEXT,`h_lowalarm_number` TEXT,`t_highalarm_number` TEXT,`t_lowalarm_number` TEXT, PRIMARY KEY(`id`));";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void loadFromCursor(Cursor cursor, HumiditySetting model) {
    // Columns are found by name, not by position, so a cursor with fewer columns or a different
    // order still loads. An index of -1 means the column is absent; absent or NULL gives 0 for id
    // and null for the strings, so a query that does not select id yields a model with id 0.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getInt(index_id);
    } else {
      model.id = 0;
    }
    int index_humidity_unit = cursor.getColumnIndex("humidity_unit");
    if (index_humidity_unit != -1 && !cursor.isNull(index_humidity_unit)) {
      model.humidity_unit = cursor.getString(index_humidity_unit);
    } else {
      model.humidity_unit = null;
    }
    int index_temperature_unit = cursor.getColumnIndex("temperature_unit");
    if (index_temperature_unit != -1 && !cursor.isNull(index_temperature_unit)) {
      model.temperature_unit = cursor.getString(index_temperature_unit);
    } else {
      model.temperature_unit = null;
    }
    int index_record_frequency = cursor.getColumnIndex("record_frequency");
    if (index_record_frequency != -1 && !cursor.isNull(index_record_frequency)) {
      model.record_frequency = cursor.getString(index_record_frequency);
    } else {
      model.record_frequency = null;
    }
    int index_end_time = cursor.getColumnIndex("end_time");
    if (index_end_time != -1 && !cursor.isNull(index_end_time)) {
      model.end_time = cursor.getString(index_end_time);
    } else {
      model.end_time = null;
    }
    int index_h_highalarm_number = cursor.getColumnIndex("h_highalarm_number");
    if (index_h_highalarm_number != -1 && !cursor.isNull(index_h_highalarm_number)) {
      model.h_highalarm_number = cursor.getString(index_h_highalarm_number);
    } else {
      model.h_highalarm_number = null;
    }
    int index_h_lowalarm_number = cursor.getColumnIndex("h_lowalarm_number");
    if (index_h_lowalarm_number != -1 && !cursor.isNull(index_h_lowalarm_number)) {
      model.h_lowalarm_number = cursor.getString(index_h_lowalarm_number);
    } else {
      model.h_lowalarm_number = null;
    }
    int index_t_highalarm_number = cursor.getColumnIndex("t_highalarm_number");
    if (index_t_highalarm_number != -1 && !cursor.isNull(index_t_highalarm_number)) {
      model.t_highalarm_number = cursor.getString(index_t_highalarm_number);
    } else {
      model.t_highalarm_number = null;
    }
    int index_t_lowalarm_number = cursor.getColumnIndex("t_lowalarm_number");
    if (index_t_lowalarm_number != -1 && !cursor.isNull(index_t_lowalarm_number)) {
      model.t_lowalarm_number = cursor.getString(index_t_lowalarm_number);
    } else {
      model.t_lowalarm_number = null;
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean exists(HumiditySetting model) {
    // Runs a COUNT query on every call; the row counts as existing only when at least one row has
    // the same id.
    return new Select(Method.count()).from(HumiditySetting.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(HumiditySetting model) {
    // Only id goes into the clause; a model with id 5 yields `id`=5, whatever its other fields
    // hold.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(HumiditySetting_Table.id.eq(model.id));
    return clause;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final HumiditySetting newInstance() {
    // Returns an empty model whose fields loadFromCursor then overwrites.
    return new HumiditySetting();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final BaseProperty getProperty(String name) {
    // Looks up the column property by name through HumiditySetting_Table.
    return HumiditySetting_Table.getProperty(name);
  }
}
