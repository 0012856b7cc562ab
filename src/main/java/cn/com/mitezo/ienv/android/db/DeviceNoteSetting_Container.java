/*
 * Maps the same DeviceNoteSetting table as the adapter, but reads and writes through a
 * ModelContainer instead of fields on a DeviceNoteSetting object. A ModelContainer is a holder of
 * column values keyed by column name. The constructor registers each column name with its Java
 * type in columnMap. Every other method looks values up with getIntValue or getStringValue under
 * those same string keys, so renaming a column means changing every occurrence together. Data
 * flows from a Cursor into the container in loadFromCursor, from the container into ContentValues
 * or a statement for writes, and from the container into a plain object in toModel. Rows are
 * matched by id alone.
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

public final class DeviceNoteSetting_Container extends ModelContainerAdapter<DeviceNoteSetting> {

  public DeviceNoteSetting_Container(
      DatabaseHolder holder) {
    // columnMap records the declared type of each column: int for id and String for the other
    // eight, matching the table's INTEGER and TEXT columns. Keys are bare column names without
    // backticks, the same strings the lookups below use.
    columnMap.put("id", int.class);
    columnMap.put("wind_speed_unit", String.class);
    columnMap.put("temperature_unit", String.class);
    columnMap.put("record_frequency", String.class);
    columnMap.put("end_time", String.class);
    columnMap.put("w_highalarm_number", String.class);
    columnMap.put("w_lowalarm_number", String.class);
    columnMap.put("t_highalarm_number", String.class);
    columnMap.put("t_lowalarm_number", String.class);
  }

  @Override
  public final Class<DeviceNoteSetting> getModelClass() {
    return DeviceNoteSetting.class;
  }

  @Override
  public final String getTableName() {
    // The table name is quoted the same way the adapter quotes it.
    return "`DeviceNoteSetting`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ModelContainer<DeviceNoteSetting, ?> modelContainer) {
    // id is read with getIntValue and written without a null check. Each String is first read into
    // a local, so the container is queried once per column and a null value becomes putNull.
    values.put(DeviceNoteSetting_Table.id.getCursorKey(), modelContainer.getIntValue("id"));
    String modelContainerwind_speed_unit = modelContainer.getStringValue("wind_speed_unit");
    if (modelContainerwind_speed_unit != null) {
      values.put(DeviceNoteSetting_Table.wind_speed_unit.getCursorKey(), modelContainerwind_speed_unit);
    } else {
      values.putNull(DeviceNoteSetting_Table.wind_speed_unit.getCursorKey());
    }
    String modelContainertemperature_unit = modelContainer.getStringValue("temperature_unit");
    if (modelContainertemperature_unit != null) {
      values.put(DeviceNoteSetting_Table.temperature_unit.getCursorKey(), modelContainertemperature_unit);
    } else {
      values.putNull(DeviceNoteSetting_Table.temperature_unit.getCursorKey());
    }
    String modelContainerrecord_frequency = modelContainer.getStringValue("record_frequency");
    if (modelContainerrecord_frequency != null) {
      values.put(DeviceNoteSetting_Table.record_frequency.getCursorKey(), modelContainerrecord_frequency);
    } else {
      values.putNull(DeviceNoteSetting_Table.record_frequency.getCursorKey());
    }
    String modelContainerend_time = modelContainer.getStringValue("end_time");
    if (modelContainerend_time != null) {
      values.put(DeviceNoteSetting_Table.end_time.getCursorKey(), modelContainerend_time);
    } else {
      values.putNull(DeviceNoteSetting_Table.end_time.getCursorKey());
    }
    String modelContainerw_highalarm_number = modelContainer.getStringValue("w_highalarm_number");
    if (modelContainerw_highalarm_number != null) {
      values.put(DeviceNoteSetting_Table.w_highalarm_number.getCursorKey(), modelContainerw_highalarm_number);
    } else {
      values.putNull(DeviceNoteSetting_Table.w_highalarm_number.getCursorKey());
    }
    String modelContainerw_lowalarm_number = modelContainer.getStringValue("w_lowalarm_number");
    if (modelContainerw_lowalarm_number != null) {
      values.put(DeviceNoteSetting_Table.w_lowalarm_number.getCursorKey(), modelContainerw_lowalarm_number);
    } else {
      values.putNull(DeviceNoteSetting_Table.w_lowalarm_number.getCursorKey());
    }
    String modelContainert_highalarm_number = modelContainer.getStringValue("t_highalarm_number");
    if (modelContainert_highalarm_number != null) {
      values.put(DeviceNoteSetting_Table.t_highalarm_number.getCursorKey(), modelContainert_highalarm_number);
    } else {
      values.putNull(DeviceNoteSetting_Table.t_highalarm_number.getCursorKey());
    }
    String modelContainert_lowalarm_number = modelContainer.getStringValue("t_lowalarm_number");
    if (modelContainert_lowalarm_number != null) {
      values.put(DeviceNoteSetting_Table.t_lowalarm_number.getCursorKey(), modelContainert_lowalarm_number);
    } else {
      values.putNull(DeviceNoteSetting_Table.t_lowalarm_number.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, ModelContainer<DeviceNoteSetting, ?> modelContainer) {
    // Reuses the insert mapping, so update values also include id.
    bindToInsertValues(values, modelContainer);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<DeviceNoteSetting, ?> modelContainer, int start) {
    // Positions start+1 through start+9 follow the column order of the INSERT text. With start 2,
    // id lands at 3 and t_lowalarm_number at 11.
    statement.bindLong(start + 1, modelContainer.getIntValue("id"));
    String modelContainerwind_speed_unit = modelContainer.getStringValue("wind_speed_unit");
    if (modelContainerwind_speed_unit != null) {
      statement.bindString(start + 2, modelContainerwind_speed_unit);
    } else {
      statement.bindNull(start + 2);
    }
    String modelContainertemperature_unit = modelContainer.getStringValue("temperature_unit");
    if (modelContainertemperature_unit != null) {
      statement.bindString(start + 3, modelContainertemperature_unit);
    } else {
      statement.bindNull(start + 3);
    }
    String modelContainerrecord_frequency = modelContainer.getStringValue("record_frequency");
    if (modelContainerrecord_frequency != null) {
      statement.bindString(start + 4, modelContainerrecord_frequency);
    } else {
      statement.bindNull(start + 4);
    }
    String modelContainerend_time = modelContainer.getStringValue("end_time");
    if (modelContainerend_time != null) {
      statement.bindString(start + 5, modelContainerend_time);
    } else {
      statement.bindNull(start + 5);
    }
    String modelContainerw_highalarm_number = modelContainer.getStringValue("w_highalarm_number");
    if (modelContainerw_highalarm_number != null) {
      statement.bindString(start + 6, modelContainerw_highalarm_number);
    } else {
      statement.bindNull(start + 6);
    }
    String modelContainerw_lowalarm_number = modelContainer.getStringValue("w_lowalarm_number");
    if (modelContainerw_lowalarm_number != null) {
      statement.bindString(start + 7, modelContainerw_lowalarm_number);
    } else {
      statement.bindNull(start + 7);
    }
    String modelContainert_highalarm_number = modelContainer.getStringValue("t_highalarm_number");
    if (modelContainert_highalarm_number != null) {
      statement.bindString(start + 8, modelContainert_highalarm_number);
    } else {
      statement.bindNull(start + 8);
    }
    String modelContainert_lowalarm_number = modelContainer.getStringValue("t_lowalarm_number");
    if (modelContainert_lowalarm_number != null) {
      statement.bindString(start + 9, modelContainert_lowalarm_number);
    } else {
      statement.bindNull(start + 9);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<DeviceNoteSetting, ?> modelContainer) {
    // With offset 0, the container's values fill placeholders 1 to 9.
    bindToInsertStatement(statement, modelContainer, 0);
  }

  @Override
  public final boolean exists(ModelContainer<DeviceNoteSetting, ?> modelContainer) {
    // Counts rows whose id equals the container's id. The result is true when one or more rows
    // match.
    return new Select(Method.count()).from(DeviceNoteSetting.class).where(getPrimaryConditionClause(modelContainer)).count() > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<DeviceNoteSetting, ?> modelContainer) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only the id value forms the clause, so the eight text columns never affect which row is
    // found.
    clause.and(DeviceNoteSetting_Table.id.eq(modelContainer.getIntValue("id")));
    return clause;
  }

  @Override
  public final DeviceNoteSetting toModel(ModelContainer<DeviceNoteSetting, ?> modelContainer) {
    // Copies all nine columns into a new, separate object. Unlike loadFromCursor, no null checks
    // are made here; whatever the container returns for each key is assigned as is.
    DeviceNoteSetting model = new DeviceNoteSetting();
    model.id = modelContainer.getIntValue("id");
    model.wind_speed_unit = modelContainer.getStringValue("wind_speed_unit");
    model.temperature_unit = modelContainer.getStringValue("temperature_unit");
    model.record_frequency = modelContainer.getStringValue("record_frequency");
    model.end_time = modelContainer.getStringValue("end_time");
    model.w_highalarm_number = modelContainer.getStringValue("w_highalarm_number");
    model.w_lowalarm_number = modelContainer.getStringValue("w_lowalarm_number");
    model.t_highalarm_number = modelContainer.getStringValue("t_highalarm_number");
    model.t_lowalarm_number = modelContainer.getStringValue("t_lowalarm_number");
    return model;
  }

  @Override
  public final void loadFromCursor(Cursor cursor,
      ModelContainer<DeviceNoteSetting, ?> modelContainer) {
    // When the cursor lacks the column or holds NULL, the key is filled with putDefault instead of
    // a cursor value. Every column below follows the same rule, so the container ends up with an
    // entry for all nine keys.
    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      modelContainer.put("id", cursor.getInt(indexid));
    } else {
      modelContainer.putDefault("id");
    }
    int indexwind_speed_unit = cursor.getColumnIndex("wind_speed_unit");
    if (indexwind_speed_unit != -1 && !cursor.isNull(indexwind_speed_unit)) {
      modelContainer.put("wind_speed_unit", cursor.getString(indexwind_speed_unit));
    } else {
      modelContainer.putDefault("wind_speed_unit");
    }
    int indextemperature_unit = cursor.getColumnIndex("temperature_unit");
    if (indextemperature_unit != -1 && !cursor.isNull(indextemperature_unit)) {
      modelContainer.put("temperature_unit", cursor.getString(indextemperature_unit));
    } else {
      modelContainer.putDefault("temperature_unit");
    }
    int indexrecord_frequency = cursor.getColumnIndex("record_frequency");
    if (indexrecord_frequency != -1 && !cursor.isNull(indexrecord_frequency)) {
      modelContainer.put("record_frequency", cursor.getString(indexrecord_frequency));
    } else {
      modelContainer.putDefault("record_frequency");
    }
    int indexend_time = cursor.getColumnIndex("end_time");
    if (indexend_time != -1 && !cursor.isNull(indexend_time)) {
      modelContainer.put("end_time", cursor.getString(indexend_time));
    } else {
      modelContainer.putDefault("end_time");
    }
    int indexw_highalarm_number = cursor.getColumnIndex("w_highalarm_number");
    if (indexw_highalarm_number != -1 && !cursor.isNull(indexw_highalarm_number)) {
      modelContainer.put("w_highalarm_number", cursor.getString(indexw_highalarm_number));
    } else {
      modelContainer.putDefault("w_highalarm_number");
    }
    int indexw_lowalarm_number = cursor.getColumnIndex("w_lowalarm_number");
    if (indexw_lowalarm_number != -1 && !cursor.isNull(indexw_lowalarm_number)) {
      modelContainer.put("w_lowalarm_number", cursor.getString(indexw_lowalarm_number));
    } else {
      modelContainer.putDefault("w_lowalarm_number");
    }
    int indext_highalarm_number = cursor.getColumnIndex("t_highalarm_number");
    if (indext_highalarm_number != -1 && !cursor.isNull(indext_highalarm_number)) {
      modelContainer.put("t_highalarm_number", cursor.getString(indext_highalarm_number));
    } else {
      modelContainer.putDefault("t_highalarm_number");
    }
    int indext_lowalarm_number = cursor.getColumnIndex("t_lowalarm_number");
    if (indext_lowalarm_number != -1 && !cursor.isNull(indext_lowalarm_number)) {
      modelContainer.put("t_lowalarm_number", cursor.getString(indext_lowalarm_number));
    } else {
      modelContainer.putDefault("t_lowalarm_number");
    }
  }

  @Override
  public final ForeignKeyContainer<DeviceNoteSetting> toForeignKeyContainer(DeviceNoteSetting model) {
    // Builds a container that holds only the primary key, which is enough for another table to
    // reference this row. The eight text columns are not copied.
    ForeignKeyContainer foreignKeyContainer = new ForeignKeyContainer<>(DeviceNoteSetting.class);
    foreignKeyContainer.put(DeviceNoteSetting_Table.id, model.id);
    return foreignKeyContainer;
  }

}
