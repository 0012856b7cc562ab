/*
 * Gives the same `HumidityMeter` table mapping as HumidityMeter_Adapter, but reads and writes
 * through a ModelContainer, a store of column values keyed by column name, instead of the model's
 * fields. The constructor records each column's Java type in columnMap. The binders fetch values
 * by name with typed getters, loadFromCursor fills the container from a row, and toModel copies a
 * container into a new HumidityMeter. The string keys must match the column names in
 * HumidityMeter_Table, and the parameter positions follow the same column order as the adapter's
 * insert queries.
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

public final class HumidityMeter_Container extends ModelContainerAdapter<HumidityMeter> {
  public HumidityMeter_Container(DatabaseHolder holder) {
  // The types here mirror the model's fields: int for id and data_number, float for the two
  // readings, String for the rest.
  columnMap.put("id", int.class);
  columnMap.put("data_number", int.class);
  columnMap.put("device_address", String.class);
  columnMap.put("humidity", float.class);
  columnMap.put("temperature", float.class);
  columnMap.put("time", String.class);
  columnMap.put("temperature_unit", String.class);
  columnMap.put("humidity_unit", String.class);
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
  public final void bindToInsertValues(ContentValues values,
      ModelContainer<HumidityMeter, ?> modelContainer) {
    // Primitive columns are written straight from the typed getters. Only the String columns get a
    // null check, and a null string becomes putNull.
    values.put(HumidityMeter_Table.data_number.getCursorKey(), modelContainer.getIntValue("data_number"));
    // Each String value is read once into a local, so the null test and the put use the same
    // value.
    String modelContainerdevice_address = (String) modelContainer.getStringValue("device_address");
    if (modelContainerdevice_address != null) {
      values.put(HumidityMeter_Table.device_address.getCursorKey(), modelContainerdevice_address);
    } else {
      values.putNull(HumidityMeter_Table.device_address.getCursorKey());
    }

    values.put(HumidityMeter_Table.humidity.getCursorKey(), modelContainer.getFltValue("humidity"));
    values.put(HumidityMeter_Table.temperature.getCursorKey(), modelContainer.getFltValue("temperature"));
    String modelContainertime = (String) modelContainer.getStringValue("time");
    if (modelContainertime != null) {
      values.put(HumidityMeter_Table.time.getCursorKey(), modelContainertime);
    } else {
      values.putNull(HumidityMeter_Table.time.getCursorKey());
    }

    String modelContainertemperature_unit = (String) modelContainer.getStringValue("temperature_unit");
    if (modelContainertemperature_unit != null) {
      values.put(HumidityMeter_Table.temperature_unit.getCursorKey(), modelContainertemperature_unit);
    } else {
      values.putNull(HumidityMeter_Table.temperature_unit.getCursorKey());
    }

    String modelContainerhumidity_unit = (String) modelContainer.getStringValue("humidity_unit");
    if (modelContainerhumidity_unit != null) {
      values.put(HumidityMeter_Table.humidity_unit.getCursorKey(), modelContainerhumidity_unit);
    } else {
      values.putNull(HumidityMeter_Table.humidity_unit.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values,
      ModelContainer<HumidityMeter, ?> modelContainer) {
    // Writes id before the seven insert columns, giving all eight.
    values.put(HumidityMeter_Table.id.getCursorKey(), modelContainer.getIntValue("id"));
    bindToInsertValues(values, modelContainer);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<HumidityMeter, ?> modelContainer, int start) {
    // Parameters start+1 to start+7 follow the insert column order, the same as
    // HumidityMeter_Adapter.bindToInsertStatement.
    statement.bindLong(start + 1, modelContainer.getIntValue("data_number"));
    String modelContainerdevice_address = (String) modelContainer.getStringValue("device_address");
    if (modelContainerdevice_address != null) {
      statement.bindString(start + 2, modelContainerdevice_address);
    } else {
      statement.bindNull(start + 2);
    }

    // The float is widened to double for the REAL column.
    statement.bindDouble(start + 3, (double) modelContainer.getFltValue("humidity"));

    statement.bindDouble(start + 4, (double) modelContainer.getFltValue("temperature"));

    String modelContainertime = (String) modelContainer.getStringValue("time");
    if (modelContainertime != null) {
      statement.bindString(start + 5, modelContainertime);
    } else {
      statement.bindNull(start + 5);
    }

    String modelContainertemperature_unit = (String) modelContainer.getStringValue("temperature_unit");
    if (modelContainertemperature_unit != null) {
      statement.bindString(start + 6, modelContainertemperature_unit);
    } else {
      statement.bindNull(start + 6);
    }

    String modelContainerhumidity_unit = (String) modelContainer.getStringValue("humidity_unit");
    if (modelContainerhumidity_unit != null) {
      statement.bindString(start + 7, modelContainerhumidity_unit);
    } else {
      statement.bindNull(start + 7);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<HumidityMeter, ?> modelContainer) {
    // Id takes parameter 1 and start 1 shifts the remaining columns to 2 through 8, the order of
    // the full-row insert.
    statement.bindLong(1, modelContainer.getIntValue("id"));
    bindToInsertStatement(statement, modelContainer, 1);
  }

  @Override
  public final boolean exists(ModelContainer<HumidityMeter, ?> modelContainer) {
    // The container's id must be above 0 before the COUNT query runs. Otherwise the method returns
    // false at once.
    return modelContainer.getIntValue("id") > 0 && new Select(Method.count()).from(HumidityMeter.class).where(getPrimaryConditionClause(modelContainer)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<HumidityMeter, ?> modelContainer) {
  ConditionGroup clause = ConditionGroup.clause();
    // The key value comes from the container's "id" entry, not from a model object.
    clause.and(HumidityMeter_Table.id.eq(modelContainer.getIntValue("id")));
  return clause;
  }

  @Override
  public final HumidityMeter toModel(ModelContainer<HumidityMeter, ?> modelContainer) {
  // Builds a new HumidityMeter on each call and copies all eight columns by name. The container
  // itself is not changed.
  HumidityMeter model = new HumidityMeter();
    model.id = modelContainer.getIntValue("id");
    model.data_number = modelContainer.getIntValue("data_number");
    model.device_address = modelContainer.getStringValue("device_address");
    model.humidity = modelContainer.getFltValue("humidity");
    model.temperature = modelContainer.getFltValue("temperature");
    model.time = modelContainer.getStringValue("time");
    model.temperature_unit = modelContainer.getStringValue("temperature_unit");
    model.humidity_unit = modelContainer.getStringValue("humidity_unit");
  return model;
  }

  @Override
  public final void loadFromCursor(Cursor cursor,
      ModelContainer<HumidityMeter, ?> modelContainer) {
    // When the cursor lacks a column or holds NULL, putDefault stores that column's default
    // instead of leaving an earlier value in the container.
    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      modelContainer.put("id", cursor.getInt(indexid));
    } else {
      modelContainer.putDefault("id");
    }
    int indexdata_number = cursor.getColumnIndex("data_number");
    if (indexdata_number != -1 && !cursor.isNull(indexdata_number)) {
      modelContainer.put("data_number", cursor.getInt(indexdata_number));
    } else {
      modelContainer.putDefault("data_number");
    }
    int indexdevice_address = cursor.getColumnIndex("device_address");
    if (indexdevice_address != -1 && !cursor.isNull(indexdevice_address)) {
      modelContainer.put("device_address", cursor.getString(indexdevice_address));
    } else {
      modelContainer.putDefault("device_address");
    }
    int indexhumidity = cursor.getColumnIndex("humidity");
    if (indexhumidity != -1 && !cursor.isNull(indexhumidity)) {
      modelContainer.put("humidity", cursor.getFloat(indexhumidity));
    } else {
      modelContainer.putDefault("humidity");
    }
    int indextemperature = cursor.getColumnIndex("temperature");
    if (indextemperature != -1 && !cursor.isNull(indextemperature)) {
      modelContainer.put("temperature", cursor.getFloat(indextemperature));
    } else {
      modelContainer.putDefault("temperature");
    }
    int indextime = cursor.getColumnIndex("time");
    if (indextime != -1 && !cursor.isNull(indextime)) {
      modelContainer.put("time", cursor.getString(indextime));
    } else {
      modelContainer.putDefault("time");
    }
    int indextemperature_unit = cursor.getColumnIndex("temperature_unit");
    if (indextemperature_unit != -1 && !cursor.isNull(indextemperature_unit)) {
      modelContainer.put("temperature_unit", cursor.getString(indextemperature_unit));
    } else {
      modelContainer.putDefault("temperature_unit");
    }
    int indexhumidity_unit = cursor.getColumnIndex("humidity_unit");
    if (indexhumidity_unit != -1 && !cursor.isNull(indexhumidity_unit)) {
      modelContainer.put("humidity_unit", cursor.getString(indexhumidity_unit));
    } else {
      modelContainer.putDefault("humidity_unit");
    }
  }

  @Override
  public final ForeignKeyContainer<HumidityMeter> toForeignKeyContainer(
      HumidityMeter model) {
  // The container holds only the id column, keyed by the id property, so it identifies the row
  // without carrying the other fields.
  ForeignKeyContainer<HumidityMeter> modelContainer = new ForeignKeyContainer<HumidityMeter>(HumidityMeter.class);
    modelContainer.put(HumidityMeter_Table.id, model.id);
  return modelContainer;
  }
}
