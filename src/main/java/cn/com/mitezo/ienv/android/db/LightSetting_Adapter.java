/*
 * Maps LightSetting objects to and from rows of the `LightSetting` table, which has an integer
 * `id` primary key and five text columns. On the write path, bindToContentValues and
 * bindToStatement delegate to the insert variants. These put the columns in one fixed order (id,
 * light_unit, record_frequency, end_time, light_highalarm_number, light_lowalarm_number), the same
 * order as the insert query's placeholders. On the read path, loadFromCursor fills each field by
 * looking its column up by name. exists and getPrimaryConditionClause both identify a row by `id`
 * alone, and column descriptors and name lookups are delegated to LightSetting_Table.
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

public final class LightSetting_Adapter extends ModelAdapter<LightSetting> {
  /**
   * Creates an instance of this adapter.
   *
   * @param holder The {@link DatabaseHolder} that contains this Adapter.
   */
  public LightSetting_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<LightSetting> getModelClass() {
    return LightSetting.class;
  }

  @Override
  public final String getTableName() {
    // The backticks quote the identifier, so it goes into SQL as written.
    return "`LightSetting`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return LightSetting_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LightSetting model) {
    // Unlike the text columns below, id has no null branch and is always written.
    values.put(LightSetting_Table.id.getCursorKey(), model.id);
    // A null string is stored with putNull instead of being skipped, so the key stays present and
    // an update through these values overwrites the stored text with NULL rather than leaving the
    // old value in place.
    if (model.light_unit != null) {
      values.put(LightSetting_Table.light_unit.getCursorKey(), model.light_unit);
    } else {
      values.putNull(LightSetting_Table.light_unit.getCursorKey());
    }
    if (model.record_frequency != null) {
      values.put(LightSetting_Table.record_frequency.getCursorKey(), model.record_frequency);
    } else {
      values.putNull(LightSetting_Table.record_frequency.getCursorKey());
    }
    if (model.end_time != null) {
      values.put(LightSetting_Table.end_time.getCursorKey(), model.end_time);
    } else {
      values.putNull(LightSetting_Table.end_time.getCursorKey());
    }
    if (model.light_highalarm_number != null) {
      values.put(LightSetting_Table.light_highalarm_number.getCursorKey(), model.light_highalarm_number);
    } else {
      values.putNull(LightSetting_Table.light_highalarm_number.getCursorKey());
    }
    if (model.light_lowalarm_number != null) {
      values.put(LightSetting_Table.light_lowalarm_number.getCursorKey(), model.light_lowalarm_number);
    } else {
      values.putNull(LightSetting_Table.light_lowalarm_number.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, LightSetting model) {
    // Updates use exactly the same six columns as inserts, including id.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LightSetting model,
      int start) {
    // Placeholders are 1-based and offset by start. With start 0, id binds to placeholder 1 and
    // light_lowalarm_number to 6; a caller passing start 3 would put them at 4 through 9, after
    // its own earlier parameters.
    statement.bindLong(start + 1, model.id);
    if (model.light_unit != null) {
      statement.bindString(start + 2, model.light_unit);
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
    if (model.light_highalarm_number != null) {
      statement.bindString(start + 5, model.light_highalarm_number);
    } else {
      statement.bindNull(start + 5);
    }
    if (model.light_lowalarm_number != null) {
      statement.bindString(start + 6, model.light_lowalarm_number);
    } else {
      statement.bindNull(start + 6);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, LightSetting model) {
    // Binds from placeholder 1, matching the six question marks of the insert query.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // The column order here must stay in step with the binding positions in bindToInsertStatement,
    // or values land in the wrong columns.
    return "INSERT INTO `LightSetting`(`id`,`light_unit`,`record_frequency`,`end_time`,`light_highalarm_number`,`light_lowalarm_number`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `LightSetting`(`id`,`light_unit`,`record_frequency`,`end_time`,`light_highalarm_number`,`light_lowalarm_number`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes running this again on an existing table a no-op, so the schema is not
    // changed on later runs.
    return "CREATE TABLE IF NOT EXISTS `LightSetting`(`id` INTEGER,`light_unit` TEXT,`record_frequency` TEXT,`end_time` TEXT,`light_highalarm_number` TEXT,`light_lowalarm_number` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, LightSetting model) {
    // getColumnIndex gives -1 when the cursor lacks the column, for example under a narrower
    // projection. Both that case and SQL NULL reset the field to 0 or null, so a reused model
    // keeps no stale value.
    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      model.id = cursor.getInt(indexid);
    } else {
      model.id = 0;
    }
    int indexlight_unit = cursor.getColumnIndex("light_unit");
    if (indexlight_unit != -1 && !cursor.isNull(indexlight_unit)) {
      model.light_unit = cursor.getString(indexlight_unit);
    } else {
      model.light_unit = null;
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
    int indexlight_highalarm_number = cursor.getColumnIndex("light_highalarm_number");
    if (indexlight_highalarm_number != -1 && !cursor.isNull(indexlight_highalarm_number)) {
      model.light_highalarm_number = cursor.getString(indexlight_highalarm_number);
    } else {
      model.light_highalarm_number = null;
    }
    int indexlight_lowalarm_number = cursor.getColumnIndex("light_lowalarm_number");
    if (indexlight_lowalarm_number != -1 && !cursor.isNull(indexlight_lowalarm_number)) {
      model.light_lowalarm_number = cursor.getString(indexlight_lowalarm_number);
    } else {
      model.light_lowalarm_number = null;
    }
  }

  @Override
  public final boolean exists(LightSetting model) {
    // Runs SELECT COUNT(*) with the id condition and reports true when at least one row matches.
    return new Select(Method.count()).from(LightSetting.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(LightSetting model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only id forms the key. A model with id 5 yields the condition `id`=5, whatever its other
    // fields hold.
    clause.and(LightSetting_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final LightSetting newInstance() {
    return new LightSetting();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // Unknown names raise IllegalArgumentException from LightSetting_Table.getProperty.
    return LightSetting_Table.getProperty(name);
  }
}
