/*
 * Maps NoiseSetting objects to the `NoiseSetting` table for DBFlow, binding fields into
 * ContentValues or prepared statements and filling them from cursor rows. Unlike the noise meter
 * table, id here is a plain primary key without AUTOINCREMENT. The model's own id is therefore
 * written on every insert, and the insert and compiled queries are identical. The other five
 * columns are all text, and null strings are written as SQL NULL. Column properties and name
 * lookup come from NoiseSetting_Table.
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

public final class NoiseSetting_Adapter extends ModelAdapter<NoiseSetting> {

  public NoiseSetting_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<NoiseSetting> getModelClass() {
    return NoiseSetting.class;
  }

  @Override
  public final String getTableName() {
    return "`NoiseSetting`";
  }


  @Override
  public final IProperty[] getAllColumnProperties() {
    return NoiseSetting_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, NoiseSetting model) {
    // id is bound along with the other columns because the model supplies the key. A second insert
    // with an id already in the table violates the primary key constraint.
    values.put(NoiseSetting_Table.id.getCursorKey(), model.id);
    if (model.frequency != null) {
      values.put(NoiseSetting_Table.frequency.getCursorKey(), model.frequency);
    } else {
      values.putNull( NoiseSetting_Table.frequency.getCursorKey());
    }

    if (model.record_frequency != null) {
      values.put(NoiseSetting_Table.record_frequency.getCursorKey(), model.record_frequency);
    } else {
      values.putNull( NoiseSetting_Table.record_frequency.getCursorKey());
    }

    if (model.end_time != null) {
      values.put(NoiseSetting_Table.end_time.getCursorKey(), model.end_time);
    } else {
      values.putNull( NoiseSetting_Table.end_time.getCursorKey());
    }

    if (model.noise_highalarm_number != null) {
      values.put(NoiseSetting_Table.noise_highalarm_number.getCursorKey(), model.noise_highalarm_number);
    } else {
      values.putNull( NoiseSetting_Table.noise_highalarm_number.getCursorKey());
    }

    if (model.noise_lowalarm_number != null) {
      values.put(NoiseSetting_Table.noise_lowalarm_number.getCursorKey(), model.noise_lowalarm_number);
    } else {
      values.putNull( NoiseSetting_Table.noise_lowalarm_number.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, NoiseSetting model) {
    // The insert values already include id, so the full-row values are the same set with nothing
    // added.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, NoiseSetting model, int start) {
    // Binds six positions, start+1 to start+6, in the column order shared by both queries.
    statement.bindLong(start + 1, model.id);
    if (model.frequency != null) {
      statement.bindString(start + 2, model.frequency);
    } else {
      statement.bindNull(start + 2);
    }

    if (model.record_frequency != null) {
      statement.bindString(start + 3, model.record_frequency);
    } else {
      statement.bindNull(start + 3);
    }

    if (model.end_time != null) {
      statement.bindString(start + 4, model.end_time);
    } else {
      statement.bindNull(start + 4);
    }

    if (model.noise_highalarm_number != null) {
      statement.bindString(start + 5, model.noise_highalarm_number);
    } else {
      statement.bindNull(start + 5);
    }

    if (model.noise_lowalarm_number != null) {
      statement.bindString(start + 6, model.noise_lowalarm_number);
    } else {
      statement.bindNull(start + 6);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, NoiseSetting model) {
    // Start 0 puts id at placeholder 1 and noise_lowalarm_number at 6. Unlike the noise meter
    // adapter, there is no separate key binding ahead of the insert columns.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `NoiseSetting`(`id`,`frequency`,`record_frequency`,`end_time`,`noise_highalarm_number`,`noise_lowalarm_number`) VALUES (?,?,?,?,?,?)";
  }
  @Override
  public final String getCompiledStatementQuery() {
    // Identical to the insert query because id is part of every insert.
    return "INSERT INTO `NoiseSetting`(`id`,`frequency`,`record_frequency`,`end_time`,`noise_highalarm_number`,`noise_lowalarm_number`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // PRIMARY KEY(`id`) carries no AUTOINCREMENT, and keys come from the model's id field, which
    // every binder writes.
    return "CREATE TABLE IF NOT EXISTS `NoiseSetting`(`id` INTEGER,`frequency` TEXT,`record_frequency` TEXT,`end_time` TEXT,`noise_highalarm_number` TEXT,`noise_lowalarm_number` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, NoiseSetting model) {
    // A missing or NULL column resets its field to 0 for id and to null for the strings, so a
    // reused model keeps no stale values.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getInt(index_id);
    } else {
      model.id = 0;
    }
    int index_frequency = cursor.getColumnIndex("frequency");
    if(index_frequency != -1 && !cursor.isNull(index_frequency)) {
      model.frequency = cursor.getString(index_frequency);
    } else {
      model.frequency = null;
    }
    int index_record_frequency = cursor.getColumnIndex("record_frequency");
    if(index_record_frequency != -1 && !cursor.isNull(index_record_frequency)) {
      model.record_frequency = cursor.getString(index_record_frequency);
    } else {
      model.record_frequency = null;
    }
    int index_end_time = cursor.getColumnIndex("end_time");
    if(index_end_time != -1 && !cursor.isNull(index_end_time)) {
      model.end_time = cursor.getString(index_end_time);
    } else {
      model.end_time = null;
    }
    int index_noise_highalarm_number = cursor.getColumnIndex("noise_highalarm_number");
    if(index_noise_highalarm_number != -1 && !cursor.isNull(index_noise_highalarm_number)) {
      model.noise_highalarm_number = cursor.getString(index_noise_highalarm_number);
    } else {
      model.noise_highalarm_number = null;
    }
    int index_noise_lowalarm_number = cursor.getColumnIndex("noise_lowalarm_number");
    if(index_noise_lowalarm_number != -1 && !cursor.isNull(index_noise_lowalarm_number)) {
      model.noise_lowalarm_number = cursor.getString(index_noise_lowalarm_number);
    } else {
      model.noise_lowalarm_number = null;
    }
  }

  @Override
  public final boolean exists(NoiseSetting model) {
    // Has no id > 0 guard, so a model with id 0 is looked up like any other and the COUNT query
    // always runs.
    return new Select(Method.count())
    .from(NoiseSetting.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(NoiseSetting model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Matches on id alone, the table's primary key.
    clause.and(NoiseSetting_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final NoiseSetting newInstance() {
    return new NoiseSetting();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Delegates the name-to-property lookup to NoiseSetting_Table.
    return NoiseSetting_Table.getProperty(columnName);
  }

}
