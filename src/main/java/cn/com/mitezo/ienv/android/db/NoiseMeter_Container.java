/*
 * Does the same row mapping as NoiseMeter_Adapter, but reads and writes through a ModelContainer,
 * a holder of column values keyed by name, instead of NoiseMeter fields. The constructor registers
 * each column name with its Java type in columnMap. Every method then fetches values by those same
 * string keys, so the names in columnMap, in these lookups and in the SQL must match exactly.
 * Statement binding keeps the adapter's positions: five non-key columns after an offset, with id
 * bound first for full-row statements. toModel and loadFromCursor convert between containers and
 * plain models or cursor rows.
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

public final class NoiseMeter_Container extends ModelContainerAdapter<NoiseMeter> {

  /**
   * Registers each column name with the Java type its container value should hold: int for id and
   * data_number, float for noise, and String for the other three.
   */
  public NoiseMeter_Container(DatabaseHolder holder) {
    columnMap.put("id", int.class);
    columnMap.put("data_number", int.class);
    columnMap.put("device_address", String.class);
    columnMap.put("noise", float.class);
    columnMap.put("noise_unit", String.class);
    columnMap.put("time", String.class);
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
  public final void bindToInsertValues(ContentValues values, ModelContainer<NoiseMeter, ?> modelContainer) {
    // Fetches each value by its key and leaves id out, so the database assigns it. A string that
    // comes back null is stored as SQL NULL instead of being skipped.
    values.put(NoiseMeter_Table.data_number.getCursorKey(), modelContainer.getIntValue("data_number"));
    String val_device_address = modelContainer.getStringValue("device_address");
    if (val_device_address != null ) {
      values.put(NoiseMeter_Table.device_address.getCursorKey(),val_device_address);
    } else {
      values.putNull(NoiseMeter_Table.device_address.getCursorKey());
    }
    values.put(NoiseMeter_Table.noise.getCursorKey(), modelContainer.getFltValue("noise"));
    String val_noise_unit = modelContainer.getStringValue("noise_unit");
    if (val_noise_unit != null ) {
      values.put(NoiseMeter_Table.noise_unit.getCursorKey(),val_noise_unit);
    } else {
      values.putNull(NoiseMeter_Table.noise_unit.getCursorKey());
    }
    String val_time = modelContainer.getStringValue("time");
    if (val_time != null ) {
      values.put(NoiseMeter_Table.time.getCursorKey(),val_time);
    } else {
      values.putNull(NoiseMeter_Table.time.getCursorKey());
    }


  }

  @Override
  public final void bindToContentValues(ContentValues values, ModelContainer<NoiseMeter, ?> modelContainer) {
    // Adds id ahead of the five insert columns, so the values describe the whole row.
    values.put(NoiseMeter_Table.id.getCursorKey(), modelContainer.getIntValue("id"));
    bindToInsertValues(values, modelContainer);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ModelContainer<NoiseMeter, ?> modelContainer, int start) {
    // Uses the same layout as the adapter: positions start+1 to start+5 in the order data_number,
    // device_address, noise, noise_unit, time.
    statement.bindLong(start + 1, modelContainer.getIntValue("data_number"));
    String val_device_address = modelContainer.getStringValue("device_address");
    if (val_device_address != null ) {
      statement.bindString(start + 2, val_device_address);
    } else {
      statement.bindNull(start + 2);
    }

    // The float from getFltValue widens to double for binding to the REAL column.
    statement.bindDouble(start + 3, modelContainer.getFltValue("noise"));
    String val_noise_unit = modelContainer.getStringValue("noise_unit");
    if (val_noise_unit != null ) {
      statement.bindString(start + 4, val_noise_unit);
    } else {
      statement.bindNull(start + 4);
    }

    String val_time = modelContainer.getStringValue("time");
    if (val_time != null ) {
      statement.bindString(start + 5, val_time);
    } else {
      statement.bindNull(start + 5);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ModelContainer<NoiseMeter, ?> modelContainer) {
    // id takes placeholder 1, and start 1 pushes the other columns to positions 2 through 6. This
    // matches the six-column compiled insert in NoiseMeter_Adapter.
    statement.bindLong(1, modelContainer.getIntValue("id"));
    bindToInsertStatement(statement, modelContainer, 1);
  }

  @Override
  public final boolean exists(ModelContainer<NoiseMeter, ?> modelContainer) {
    // An id of zero or less short-circuits to false without a query. Otherwise a COUNT over rows
    // matching the id decides.
    return modelContainer.getIntValue("id") > 0
    && new Select(Method.count())
    .from(NoiseMeter.class).where(getPrimaryConditionClause(modelContainer)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<NoiseMeter, ?> modelContainer) {
    ConditionGroup clause = ConditionGroup.clause();
    // Matches on id only, read from the container under the key "id".
    clause.and(NoiseMeter_Table.id.eq(modelContainer.getIntValue("id")));
    return clause;
  }

  @Override
  public final NoiseMeter toModel(ModelContainer<NoiseMeter, ?> modelContainer) {
    // Builds a new NoiseMeter rather than changing an existing one, copying all six values by key
    // into its fields.
    NoiseMeter model = new NoiseMeter();
    model.id = modelContainer.getIntValue("id");
    model.data_number = modelContainer.getIntValue("data_number");
    model.device_address = modelContainer.getStringValue("device_address");
    model.noise = modelContainer.getFltValue("noise");
    model.noise_unit = modelContainer.getStringValue("noise_unit");
    model.time = modelContainer.getStringValue("time");
    return model;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<NoiseMeter, ?> modelContainer) {
    // For each column, a present and non-NULL cursor value is stored under the column's name.
    // Otherwise putDefault is called for that key, so a missing column and a NULL value are
    // handled alike.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      modelContainer.put("id", cursor.getInt(index_id));
    } else {
      modelContainer.putDefault("id");
    }
    int index_data_number = cursor.getColumnIndex("data_number");
    if(index_data_number != -1 && !cursor.isNull(index_data_number)) {
      modelContainer.put("data_number", cursor.getInt(index_data_number));
    } else {
      modelContainer.putDefault("data_number");
    }
    int index_device_address = cursor.getColumnIndex("device_address");
    if(index_device_address != -1 && !cursor.isNull(index_device_address)) {
      modelContainer.put("device_address", cursor.getString(index_device_address));
    } else {
      modelContainer.putDefault("device_address");
    }
    int index_noise = cursor.getColumnIndex("noise");
    if(index_noise != -1 && !cursor.isNull(index_noise)) {
      // getFloat reads the REAL value as a float, the type registered for noise in columnMap.
      modelContainer.put("noise", cursor.getFloat(index_noise));
    } else {
      modelContainer.putDefault("noise");
    }
    int index_noise_unit = cursor.getColumnIndex("noise_unit");
    if(index_noise_unit != -1 && !cursor.isNull(index_noise_unit)) {
      modelContainer.put("noise_unit", cursor.getString(index_noise_unit));
    } else {
      modelContainer.putDefault("noise_unit");
    }
    int index_time = cursor.getColumnIndex("time");
    if(index_time != -1 && !cursor.isNull(index_time)) {
      modelContainer.put("time", cursor.getString(index_time));
    } else {
      modelContainer.putDefault("time");
    }

  }

  @Override
  public final ForeignKeyContainer<NoiseMeter> toForeignKeyContainer(NoiseMeter model) {
    // The foreign-key container carries only the primary key id, taken from the model's field.
    ForeignKeyContainer<NoiseMeter> foreignKeyContainer =
        new ForeignKeyContainer<>(NoiseMeter.class);
    foreignKeyContainer.put(NoiseMeter_Table.id, model.id);
    return foreignKeyContainer;
  }

}
