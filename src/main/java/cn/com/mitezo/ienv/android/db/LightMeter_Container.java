/*
 * Does the same table mapping as LightMeter_Adapter, but for ModelContainer objects, which hold
 * column values by key instead of in LightMeter fields. The constructor registers each column's
 * Java type in columnMap. Values are then read by column name with getIntValue, getStringValue and
 * getFltValue, bound with the same indexes and null handling as the adapter, and turned into a
 * LightMeter by toModel. The column name strings must stay in step with LightMeter_Table and with
 * the constructor's map.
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

public final class LightMeter_Container extends ModelContainerAdapter<LightMeter> {
  /**
   * Registers the Java type of all six columns, keyed by the same bare names used in every get and
   * put call below.
   */
  public LightMeter_Container(DatabaseHolder holder) {
    this.columnMap.put("id", int.class);
    this.columnMap.put("data_number", int.class);
    this.columnMap.put("device_address", String.class);
    this.columnMap.put("light", float.class);
    this.columnMap.put("light_unit", String.class);
    this.columnMap.put("time", String.class);
  }

  public final Class<LightMeter> getModelClass() {
    return LightMeter.class;
  }

  public final String getTableName() {
    return "`LightMeter`";
  }

  /**
   * Binds every column except id, so an insert lets SQLite assign the key. A string that is null
   * in the container is written as an explicit NULL.
   */
  public final void bindToInsertValues(ContentValues values, ModelContainer<LightMeter, ?> model) {
    values.put(LightMeter_Table.data_number.getCursorKey(), model.getIntValue("data_number"));
    String modeldevice_address = model.<String>getStringValue("device_address");
    if (modeldevice_address != null) {
      values.put(LightMeter_Table.device_address.getCursorKey(), modeldevice_address);
    } else {
      values.putNull(LightMeter_Table.device_address.getCursorKey());
    }

    values.put(LightMeter_Table.light.getCursorKey(), model.getFltValue("light"));
    String modellight_unit = model.<String>getStringValue("light_unit");
    if (modellight_unit != null) {
      values.put(LightMeter_Table.light_unit.getCursorKey(), modellight_unit);
    } else {
      values.putNull(LightMeter_Table.light_unit.getCursorKey());
    }

    String modeltime = model.<String>getStringValue("time");
    if (modeltime != null) {
      values.put(LightMeter_Table.time.getCursorKey(), modeltime);
    } else {
      values.putNull(LightMeter_Table.time.getCursorKey());
    }
  }

  /**
   * Adds id first, for writes of rows that already have a key.
   */
  public final void bindToContentValues(ContentValues values, ModelContainer<LightMeter, ?> model) {
    values.put(LightMeter_Table.id.getCursorKey(), model.getIntValue("id"));
    bindToInsertValues(values, model);
  }

  /**
   * Positions start+1 to start+5 hold data_number, device_address, light, light_unit and time in
   * that order. start is 1 after bindToStatement has put id at position 1; for example, time then
   * lands at position 6.
   */
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<LightMeter, ?> model, int start) {
    statement.bindLong(1 + start, model.getIntValue("data_number"));
    String modeldevice_address = model.<String>getStringValue("device_address");
    if (modeldevice_address != null) {
      statement.bindString(2 + start, modeldevice_address);
    } else {
      statement.bindNull(2 + start);
    }

    statement.bindDouble(3 + start, model.getFltValue("light"));
    String modellight_unit = model.<String>getStringValue("light_unit");
    if (modellight_unit != null) {
      statement.bindString(4 + start, modellight_unit);
    } else {
      statement.bindNull(4 + start);
    }

    String modeltime = model.<String>getStringValue("time");
    if (modeltime != null) {
      statement.bindString(5 + start, modeltime);
    } else {
      statement.bindNull(5 + start);
    }

  }

  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<LightMeter, ?> model) {
    statement.bindLong(1, model.getIntValue("id"));
    bindToInsertStatement(statement, model, 1);
  }

  public final boolean exists(ModelContainer<LightMeter, ?> model) {
    // Returns false without querying when the container's id is 0 or negative, because
    // AUTOINCREMENT keys begin at 1.
    return model.getIntValue("id") > 0 && new Select(Method.count()).from(LightMeter.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  public final ConditionGroup getPrimaryConditionClause(ModelContainer<LightMeter, ?> model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(LightMeter_Table.id.eq(model.getIntValue("id")));
    return clause;
  }

  /**
   * Copies each container value into a new LightMeter field by field; it does not read the
   * database.
   */
  public final LightMeter toModel(ModelContainer<LightMeter, ?> modelContainer) {
    LightMeter model = new LightMeter();
    model.id = modelContainer.getIntValue("id");
    model.data_number = modelContainer.getIntValue("data_number");
    model.device_address = modelContainer.<String>getStringValue("device_address");
    model.light = modelContainer.getFltValue("light");
    model.light_unit = modelContainer.<String>getStringValue("light_unit");
    model.time = modelContainer.<String>getStringValue("time");
    return model;
  }

  /**
   * A column missing from the cursor (index -1) or holding SQL NULL goes through putDefault
   * instead of put, in the same way the adapter resets those fields.
   */
  public final void loadFromCursor(Cursor cursor, ModelContainer<LightMeter, ?> model) {
    int indexid = cursor.getColumnIndex("id");
    if(indexid != -1 && !cursor.isNull(indexid)) {
      model.put("id", cursor.getInt(indexid));
    } else {
      model.putDefault("id");
    }

    int indexdata_number = cursor.getColumnIndex("data_number");
    if(indexdata_number != -1 && !cursor.isNull(indexdata_number)) {
      model.put("data_number", cursor.getInt(indexdata_number));
    } else {
      model.putDefault("data_number");
    }

    int indexdevice_address = cursor.getColumnIndex("device_address");
    if(indexdevice_address != -1 && !cursor.isNull(indexdevice_address)) {
      model.put("device_address", cursor.getString(indexdevice_address));
    } else {
      model.putDefault("device_address");
    }

    int indexlight = cursor.getColumnIndex("light");
    if(indexlight != -1 && !cursor.isNull(indexlight)) {
      model.put("light", cursor.getFloat(indexlight));
    } else {
      model.putDefault("light");
    }

    int indexlight_unit = cursor.getColumnIndex("light_unit");
    if(indexlight_unit != -1 && !cursor.isNull(indexlight_unit)) {
      model.put("light_unit", cursor.getString(indexlight_unit));
    } else {
      model.putDefault("light_unit");
    }

    int indextime = cursor.getColumnIndex("time");
    if(indextime != -1 && !cursor.isNull(indextime)) {
      model.put("time", cursor.getString(indextime));
    } else {
      model.putDefault("time");
    }

  }

  /**
   * Wraps only the primary key in a ForeignKeyContainer, which is enough for another row to
   * reference this reading by id.
   */
  public final ForeignKeyContainer<LightMeter> toForeignKeyContainer(LightMeter model) {
    ForeignKeyContainer foreignKeyContainer = new ForeignKeyContainer(LightMeter.class);
    foreignKeyContainer.put(LightMeter_Table.id, model.id);
    return foreignKeyContainer;
  }
}
