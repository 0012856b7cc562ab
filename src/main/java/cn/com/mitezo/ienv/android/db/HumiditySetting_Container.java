/*
 * Maps HumiditySetting rows for DBFlow when the values sit in a ModelContainer keyed by column
 * name instead of in the object's fields. The constructor registers the nine column names with
 * their Java types in columnMap, and every other method reads or writes the container through
 * those same name strings with getIntValue, getStringValue, put and putDefault. Bind methods copy
 * container values into ContentValues or statement positions in the same order as the table's
 * INSERT query. loadFromCursor fills a container from a row, toModel turns a container into a
 * HumiditySetting, and toForeignKeyContainer goes the other way, keeping only the id.
 */
package cn.com.mitezo.ienv.android.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class HumiditySetting_Container extends ModelContainerAdapter<HumiditySetting> {

  /**
   * columnMap records each column's Java type: int for id and String for the other eight. Every
   * key string here must match the names passed to getIntValue, getStringValue and put below, or
   * those lookups will not find the column.
   */
  public HumiditySetting_Container(DatabaseHolder holder) {
    columnMap.put("id", int.class);
    columnMap.put("humidity_unit", String.class);
    columnMap.put("temperature_unit", String.class);
    columnMap.put("record_frequency", String.class);
    columnMap.put("end_time", String.class);
    columnMap.put("h_highalarm_number", String.class);
    columnMap.put("h_lowalarm_number", String.class);
    columnMap.put("t_highalarm_number", String.class);
    columnMap.put("t_lowalarm_number", String.class);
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
  public final void bindToInsertValues(ContentValues values,
      ModelContainer<HumiditySetting, ?> modelContainer) {
    // id is read as an int and written with no null check, so the id key is always present in the
    // ContentValues.
    values.put(HumiditySetting_Table.id.getCursorKey(), modelContainer.getIntValue("id"));
    // Each string is read once into a local so that the null check and the put see the same value;
    // a null becomes an explicit NULL, so all nine keys are always present.
    String humidity_unit = modelContainer.getStringValue("humidity_unit");
    if (humidity_unit != null) {
      values.put(HumiditySetting_Table.humidity_unit.getCursorKey(), humidity_unit);
    } else {
      values.putNull(HumiditySetting_Table.humidity_unit.getCursorKey());
    }
    String temperature_unit = modelContainer.getStringValue("temperature_unit");
    if (temperature_unit != null) {
      values.put(HumiditySetting_Table.temperature_unit.getCursorKey(), temperature_unit);
    } else {
      values.putNull(HumiditySetting_Table.temperature_unit.getCursorKey());
    }
    String record_frequency = modelContainer.getStringValue("record_frequency");
    if (record_frequency != null) {
      values.put(HumiditySetting_Table.record_frequency.getCursorKey(), record_frequency);
    } else {
      values.putNull(HumiditySetting_Table.record_frequency.getCursorKey());
    }
    String end_time = modelContainer.getStringValue("end_time");
    if (end_time != null) {
      values.put(HumiditySetting_Table.end_time.getCursorKey(), end_time);
    } else {
      values.putNull(HumiditySetting_Table.end_time.getCursorKey());
    }
    String h_highalarm_number = modelContainer.getStringValue("h_highalarm_number");
    if (h_highalarm_number != null) {
      values.put(HumiditySetting_Table.h_highalarm_number.getCursorKey(), h_highalarm_number);
    } else {
      values.putNull(HumiditySetting_Table.h_highalarm_number.getCursorKey());
    }
    String h_lowalarm_number = modelContainer.getStringValue("h_lowalarm_number");
    if (h_lowalarm_number != null) {
      values.put(HumiditySetting_Table.h_lowalarm_number.getCursorKey(), h_lowalarm_number);
    } else {
      values.putNull(HumiditySetting_Table.h_lowalarm_number.getCursorKey());
    }
    String t_highalarm_number = modelContainer.getStringValue("t_highalarm_number");
    if (t_highalarm_number != null) {
      values.put(HumiditySetting_Table.t_highalarm_number.getCursorKey(), t_highalarm_number);
    } else {
      values.putNull(HumiditySetting_Table.t_highalarm_number.getCursorKey());
    }
    String t_lowalarm_number = modelContainer.getStringValue("t_lowalarm_number");
    if (t_lowalarm_number != null) {
      values.put(HumiditySetting_Table.t_lowalarm_number.getCursorKey(), t_lowalarm_number);
    } else {
      values.putNull(HumiditySetting_Table.t_lowalarm_number.getCursorKey());
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void bindToContentValues(ContentValues values,
      ModelContainer<HumiditySetting, ?> modelContainer) {
    // Updates reuse the insert mapping, so both write the same nine columns.
    bindToInsertValues(values, modelContainer);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<HumiditySetting, ?> modelContainer, int start) {
    // Positions 1 to 9 follow the INSERT column order, shifted by start; with start 0, id binds to
    // ?1 and t_lowalarm_number to ?9.
    statement.bindLong(1 + start, modelContainer.getIntValue("id"));
    String humidity_unit = modelContainer.getStringValue("humidity_unit");
    if (humidity_unit != null) {
      statement.bindString(2 + start, humidity_unit);
    } else {
      statement.bindNull(2 + start);
    }
    String temperature_unit = modelContainer.getStringValue("temperature_unit");
    if (temperature_unit != null) {
      statement.bindString(3 + start, temperature_unit);
    } else {
      statement.bindNull(3 + start);
    }
    String record_frequency = modelContainer.getStringValue("record_frequency");
    if (record_frequency != null) {
      statement.bindString(4 + start, record_frequency);
    } else {
      statement.bindNull(4 + start);
    }
    String end_time = modelContainer.getStringValue("end_time");
    if (end_time != null) {
      statement.bindString(5 + start, end_time);
    } else {
      statement.bindNull(5 + start);
    }
    String h_highalarm_number = modelContainer.getStringValue("h_highalarm_number");
    if (h_highalarm_number != null) {
      statement.bindString(6 + start, h_highalarm_number);
    } else {
      statement.bindNull(6 + start);
    }
    String h_lowalarm_number = modelContainer.getStringValue("h_lowalarm_number");
    if (h_lowalarm_number != null) {
      statement.bindString(7 + start, h_lowalarm_number);
    } else {
      statement.bindNull(7 + start);
    }
    String t_highalarm_number = modelContainer.getStringValue("t_highalarm_number");
    if (t_highalarm_number != null) {
      statement.bindString(8 + start, t_highalarm_number);
    } else {
      statement.bindNull(8 + start);
    }
    String t_lowalarm_number = modelContainer.getStringValue("t_lowalarm_number");
    if (t_lowalarm_number != null) {
      statement.bindString(9 + start, t_lowalarm_number);
    } else {
      statement.bindNull(9 + start);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<HumiditySetting, ?> modelContainer) {
    // Offset 0 because the statement holds only this row's placeholders.
    bindToInsertStatement(statement, modelContainer, 0);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean exists(ModelContainer<HumiditySetting, ?> modelContainer) {
    // Counts rows whose id equals the container's id; true only when the count is above zero. Runs
    // one query per call.
    return new Select(Method.count()).from(HumiditySetting.class).where(getPrimaryConditionClause(modelContainer)).count() > 0;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<HumiditySetting, ?> modelContainer) {
    // The container's id is the only condition; other values play no part in matching a row.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(HumiditySetting_Table.id.eq(modelContainer.getIntValue("id")));
    return clause;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final HumiditySetting toModel(ModelContainer<HumiditySetting, ?> modelContainer) {
    // Builds a fresh object and copies every column by name; string values are assigned directly,
    // so a null in the container stays null in the model.
    HumiditySetting model = new HumiditySetting();
    model.id = modelContainer.getIntValue("id");
    model.humidity_unit = modelContainer.getStringValue("humidity_unit");
    model.temperature_unit = modelContainer.getStringValue("temperature_unit");
    model.record_frequency = modelContainer.getStringValue("record_frequency");
    model.end_time = modelContainer.getStringValue("end_time");
    model.h_highalarm_number = modelContainer.getStringValue("h_highalarm_number");
    model.h_lowalarm_number = modelContainer.getStringValue("h_lowalarm_number");
    model.t_highalarm_number = modelContainer.getStringValue("t_highalarm_number");
    model.t_lowalarm_number = modelContainer.getStringValue("t_lowalarm_number");
    return model;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void loadFromCursor(Cursor cursor,
      ModelContainer<HumiditySetting, ?> modelContainer) {
    // Columns are found by name, and -1 means the column is not in the cursor. Absent or NULL
    // columns get putDefault, so the container still ends up with all nine keys, with a default
    // value chosen by the container for the registered type.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      modelContainer.put("id", cursor.getInt(index_id));
    } else {
      modelContainer.putDefault("id");
    }
    int index_humidity_unit = cursor.getColumnIndex("humidity_unit");
    if (index_humidity_unit != -1 && !cursor.isNull(index_humidity_unit)) {
      modelContainer.put("humidity_unit", cursor.getString(index_humidity_unit));
    } else {
      modelContainer.putDefault("humidity_unit");
    }
    int index_temperature_unit = cursor.getColumnIndex("temperature_unit");
    if (index_temperature_unit != -1 && !cursor.isNull(index_temperature_unit)) {
      modelContainer.put("temperature_unit", cursor.getString(index_temperature_unit));
    } else {
      modelContainer.putDefault("temperature_unit");
    }
    int index_record_frequency = cursor.getColumnIndex("record_frequency");
    if (index_record_frequency != -1 && !cursor.isNull(index_record_frequency)) {
      modelContainer.put("record_frequency", cursor.getString(index_record_frequency));
    } else {
      modelContainer.putDefault("record_frequency");
    }
    int index_end_time = cursor.getColumnIndex("end_time");
    if (index_end_time != -1 && !cursor.isNull(index_end_time)) {
      modelContainer.put("end_time", cursor.getString(index_end_time));
    } else {
      modelContainer.putDefault("end_time");
    }
    int index_h_highalarm_number = cursor.getColumnIndex("h_highalarm_number");
    if (index_h_highalarm_number != -1 && !cursor.isNull(index_h_highalarm_number)) {
      modelContainer.put("h_highalarm_number", cursor.getString(index_h_highalarm_number));
    } else {
      modelContainer.putDefault("h_highalarm_number");
    }
    int index_h_lowalarm_number = cursor.getColumnIndex("h_lowalarm_number");
    if (index_h_lowalarm_number != -1 && !cursor.isNull(index_h_lowalarm_number)) {
      modelContainer.put("h_lowalarm_number", cursor.getString(index_h_lowalarm_number));
    } else {
      modelContainer.putDefault("h_lowalarm_number");
    }
    int index_t_highalarm_number = cursor.getColumnIndex("t_highalarm_number");
    if (index_t_highalarm_number != -1 && !cursor.isNull(index_t_highalarm_number)) {
      modelContainer.put("t_highalarm_number", cursor.getString(index_t_highalarm_number));
    } else {
      modelContainer.putDefault("t_highalarm_number");
    }
    int index_t_lowalarm_number = cursor.getColumnIndex("t_lowalarm_number");
    if (index_t_lowalarm_number != -1 && !cursor.isNull(index_t_lowalarm_number)) {
      modelContainer.put("t_lowalarm_number", cursor.getString(index_t_lowalarm_number));
    } else {
      modelContainer.putDefault("t_lowalarm_number");
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final ForeignKeyContainer<HumiditySetting> toForeignKeyContainer(HumiditySetting model) {
    // Only the primary key is placed in the container, which is enough to point at the row; the
    // other eight columns are left out.
    ForeignKeyContainer<HumiditySetting> foreignKeyContainer = new ForeignKeyContainer<HumiditySetting>(HumiditySetting.class);
    foreignKeyContainer.put(HumiditySetting_Table.id, model.id);
    return foreignKeyContainer;
  }
}
