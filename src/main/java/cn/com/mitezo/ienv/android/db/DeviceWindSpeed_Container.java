/*
 * Does the same row mapping as the model adapter, but reads and writes values through a DBFlow
 * ModelContainer, a column-keyed holder looked up by string name, instead of `DeviceWindSpeed`
 * fields. The constructor registers each column's Java type in `columnMap`. The bind methods then
 * take typed values by key in the same column order and at the same statement positions as the
 * model adapter. `loadFromCursor` fills the container from a query row, `toModel` copies it into a
 * new `DeviceWindSpeed`, and `toForeignKeyContainer` goes the other way, keeping only the key.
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

public final class DeviceWindSpeed_Container extends ModelContainerAdapter<DeviceWindSpeed> {
  /**
   * Registers each column name with its Java type. The string keys here must match the keys used
   * by every getter and `put` call below, and the cursor column names.
   */
  public DeviceWindSpeed_Container(DatabaseHolder holder) {
    columnMap.put("id", int.class);
    columnMap.put("data_number", int.class);
    columnMap.put("device_address", String.class);
    columnMap.put("wind_speed", float.class);
    columnMap.put("temperature", float.class);
    columnMap.put("time", String.class);
    columnMap.put("temperature_unit", String.class);
    columnMap.put("wind_speed_unit", String.class);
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
   * Same layout as the model adapter's insert values: every column but `id`, numbers always
   * written, strings as value or explicit NULL.
   */
  @Override
  public final void bindToInsertValues(ContentValues values,
      ModelContainer<DeviceWindSpeed, ?> modelContainer) {
    values.put(DeviceWindSpeed_Table.data_number.getCursorKey(), modelContainer.getIntValue("data_number"));
    // The string is read once into a local so the null check and the put use the same value.
    java.lang.String modelContainerdevice_address = modelContainer.getStringValue("device_address");
    if (modelContainerdevice_address != null) {
      values.put(DeviceWindSpeed_Table.device_address.getCursorKey(), modelContainerdevice_address);
    } else {
      values.putNull(DeviceWindSpeed_Table.device_address.getCursorKey());
    }
    values.put(DeviceWindSpeed_Table.wind_speed.getCursorKey(), modelContainer.getFltValue("wind_speed"));
    values.put(DeviceWindSpeed_Table.temperature.getCursorKey(), modelContainer.getFltValue("temperature"));
    java.lang.String modelContainertime = modelContainer.getStringValue("time");
    if (modelContainertime != null) {
      values.put(DeviceWindSpeed_Table.time.getCursorKey(), modelContainertime);
    } else {
      values.putNull(DeviceWindSpeed_Table.time.getCursorKey());
    }
    java.lang.String modelContainertemperature_unit = modelContainer.getStringValue("temperature_unit");
    if (modelContainertemperature_unit != null) {
      values.put(DeviceWindSpeed_Table.temperature_unit.getCursorKey(), modelContainertemperature_unit);
    } else {
      values.putNull(DeviceWindSpeed_Table.temperature_unit.getCursorKey());
    }
    java.lang.String modelContainerwind_speed_unit = modelContainer.getStringValue("wind_speed_unit");
    if (modelContainerwind_speed_unit != null) {
      values.put(DeviceWindSpeed_Table.wind_speed_unit.getCursorKey(), modelContainerwind_speed_unit);
    } else {
      values.putNull(DeviceWindSpeed_Table.wind_speed_unit.getCursorKey());
    }
  }

  /**
   * Prepends the `id` value, then reuses the insert binding for the remaining seven columns.
   */
  @Override
  public final void bindToContentValues(ContentValues values,
      ModelContainer<DeviceWindSpeed, ?> modelContainer) {
    values.put(DeviceWindSpeed_Table.id.getCursorKey(), modelContainer.getIntValue("id"));
    bindToInsertValues(values, modelContainer);
  }

  /**
   * Uses positions 1 to 7 offset by `start`, in the column order of the insert query. Float values
   * go through bindDouble and int values through bindLong.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<DeviceWindSpeed, ?> modelContainer, int start) {
    statement.bindLong(1 + start, modelContainer.getIntValue("data_number"));
    java.lang.String modelContainerdevice_address = modelContainer.getStringValue("device_address");
    if (modelContainerdevice_address != null) {
      statement.bindString(2 + start, modelContainerdevice_address);
    } else {
      statement.bindNull(2 + start);
    }
    statement.bindDouble(3 + start, modelContainer.getFltValue("wind_speed"));
    statement.bindDouble(4 + start, modelContainer.getFltValue("temperature"));
    java.lang.String modelContainertime = modelContainer.getStringValue("time");
    if (modelContainertime != null) {
      statement.bindString(5 + start, modelContainertime);
    } else {
      statement.bindNull(5 + start);
    }
    java.lang.String modelContainertemperature_unit = modelContainer.getStringValue("temperature_unit");
    if (modelContainertemperature_unit != null) {
      statement.bindString(6 + start, modelContainertemperature_unit);
    } else {
      statement.bindNull(6 + start);
    }
    java.lang.String modelContainerwind_speed_unit = modelContainer.getStringValue("wind_speed_unit");
    if (modelContainerwind_speed_unit != null) {
      statement.bindString(7 + start, modelContainerwind_speed_unit);
    } else {
      statement.bindNull(7 + start);
    }
  }

  /**
   * With `id` at position 1 and a start offset of 1, the other columns land at positions 2 to 8,
   * matching the eight-placeholder compiled insert.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<DeviceWindSpeed, ?> modelContainer) {
    statement.bindLong(1, modelContainer.getIntValue("id"));
    bindToInsertStatement(statement, modelContainer, 1);
  }

  /**
   * As in the model adapter, an id of 0 or less returns false without querying; otherwise a COUNT
   * on the matching id decides.
   */
  @Override
  public final boolean exists(ModelContainer<DeviceWindSpeed, ?> modelContainer) {
    return modelContainer.getIntValue("id") > 0 && new Select(Method.count()).from(DeviceWindSpeed.class).where(getPrimaryConditionClause(modelContainer)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<DeviceWindSpeed, ?> modelContainer) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(DeviceWindSpeed_Table.id.eq(modelContainer.getIntValue("id")));
    return clause;
  }

  /**
   * Builds a fresh model by copying every registered key, so the container itself is not changed
   * and the model's fields come only from container values.
   */
  @Override
  public final DeviceWindSpeed toModel(
      ModelContainer<DeviceWindSpeed, ?> modelContainer) {
    DeviceWindSpeed model = new DeviceWindSpeed();
    model.id = modelContainer.getIntValue("id");
    model.data_number = modelContainer.getIntValue("data_number");
    model.device_address = modelContainer.getStringValue("device_address");
    model.wind_speed = modelContainer.getFltValue("wind_speed");
    model.temperature = modelContainer.getFltValue("temperature");
    model.time = modelContainer.getStringValue("time");
    model.temperature_unit = modelContainer.getStringValue("temperature_unit");
    model.wind_speed_unit = modelContainer.getStringValue("wind_speed_unit");
    return model;
  }

  /**
   * Columns that are missing from the cursor or NULL are not skipped: `putDefault` stores a
   * default for that key, so every one of the eight keys is set after loading.
   */
  @Override
  public final void loadFromCursor(Cursor cursor,
      ModelContainer<DeviceWindSpeed, ?> modelContainer) {
    int indexid = cursor.getColumnIndex("id");
    if(indexid != -1 && !cursor.isNull(indexid)) {
      modelContainer.put("id", cursor.getInt(indexid));
    } else {
      modelContainer.putDefault("id");
    }
    int indexdata_number = cursor.getColumnIndex("data_number");
    if(indexdata_number != -1 && !cursor.isNull(indexdata_number)) {
      modelContainer.put("data_number", cursor.getInt(indexdata_number));
    } else {
      modelContainer.putDefault("data_number");
    }
    int indexdevice_address = cursor.getColumnIndex("device_address");
    if(indexdevice_address != -1 && !cursor.isNull(indexdevice_address)) {
      modelContainer.put("device_address", cursor.getString(indexdevice_address));
    } else {
      modelContainer.putDefault("device_address");
    }
    int indexwind_speed = cursor.getColumnIndex("wind_speed");
    if(indexwind_speed != -1 && !cursor.isNull(indexwind_speed)) {
      modelContainer.put("wind_speed", cursor.getFloat(indexwind_speed));
    } else {
      modelContainer.putDefault("wind_speed");
    }
    int indextemperature = cursor.getColumnIndex("temperature");
    if(indextemperature != -1 && !cursor.isNull(indextemperature)) {
      modelContainer.put("temperature", cursor.getFloat(indextemperature));
    } else {
      modelContainer.putDefault("temperature");
    }
    int indextime = cursor.getColumnIndex("time");
    if(indextime != -1 && !cursor.isNull(indextime)) {
      modelContainer.put("time", cursor.getString(indextime));
    } else {
      modelContainer.putDefault("time");
    }
    int indextemperature_unit = cursor.getColumnIndex("temperature_unit");
    if(indextemperature_unit != -1 && !cursor.isNull(indextemperature_unit)) {
      modelContainer.put("temperature_unit", cursor.getString(indextemperature_unit));
    } else {
      modelContainer.putDefault("temperature_unit");
    }
    int indexwind_speed_unit = cursor.getColumnIndex("wind_speed_unit");
    if(indexwind_speed_unit != -1 && !cursor.isNull(indexwind_speed_unit)) {
      modelContainer.put("wind_speed_unit", cursor.getString(indexwind_speed_unit));
    } else {
      modelContainer.putDefault("wind_speed_unit");
    }
  }

  /**
   * The returned container carries only the primary key `id`, which is all that is needed to refer
   * to this row from another table.
   */
  @Override
  public final ForeignKeyContainer<DeviceWindSpeed> toForeignKeyContainer(DeviceWindSpeed model) {
    ForeignKeyContainer<DeviceWindSpeed> modelContainer = new ForeignKeyContainer<DeviceWindSpeed>(DeviceWindSpeed.class);
    modelContainer.put(DeviceWindSpeed_Table.id, model.id);
    return modelContainer;
  }
}
