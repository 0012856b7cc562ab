/*
 * Does the same row mapping as the DeviceNote adapter, but for a generic ModelContainer keyed by
 * column name instead of a DeviceNote object. The constructor records each column's Java type in
 * columnMap; binding methods read values by name with getStringValue or getIntValue, and
 * loadFromCursor writes them back by name. toModel turns a container into a DeviceNote, and
 * toForeignKeyContainer goes the other way, carrying only the key. Binding positions and column
 * order match DeviceNote_Adapter and DeviceNote_Table.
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

public final class DeviceNote_Container extends ModelContainerAdapter<DeviceNote> {
  public DeviceNote_Container(DatabaseHolder holder) {
    // Records the Java type of every column under its unquoted name; id and device_type are int,
    // and the other four are String.
    columnMap.put("id", int.class);
    columnMap.put("nick_name", String.class);
    columnMap.put("device_address", String.class);
    columnMap.put("head_url", String.class);
    columnMap.put("device_type", int.class);
    columnMap.put("device_name", String.class);
  }

  @Override
  public final Class<DeviceNote> getModelClass() {
    return DeviceNote.class;
  }

  @Override
  public final String getTableName() {
    return "`DeviceNote`";
  }

  /**
   * Same column set and null handling as the adapter's insert binding: id is left out, and a null
   * string becomes an explicit SQL NULL.
   */
  @Override
  public final void bindToInsertValues(ContentValues values,
      ModelContainer<DeviceNote, ?> modelContainer) {
    String modelContainernick_name = modelContainer.getStringValue("nick_name");
    if (modelContainernick_name != null) {
      values.put(DeviceNote_Table.nick_name.getCursorKey(), modelContainernick_name);
    } else {
      values.putNull(DeviceNote_Table.nick_name.getCursorKey());
    }
    String modelContainerdevice_address = modelContainer.getStringValue("device_address");
    if (modelContainerdevice_address != null) {
      values.put(DeviceNote_Table.device_address.getCursorKey(), modelContainerdevice_address);
    } else {
      values.putNull(DeviceNote_Table.device_address.getCursorKey());
    }
    String modelContainerhead_url = modelContainer.getStringValue("head_url");
    if (modelContainerhead_url != null) {
      values.put(DeviceNote_Table.head_url.getCursorKey(), modelContainerhead_url);
    } else {
      values.putNull(DeviceNote_Table.head_url.getCursorKey());
    }
    // Read as a primitive int, so it is always written with no null branch, unlike the string
    // columns.
    int modelContainerdevice_type = modelContainer.getIntValue("device_type");
    values.put(DeviceNote_Table.device_type.getCursorKey(), modelContainerdevice_type);
    String modelContainerdevice_name = modelContainer.getStringValue("device_name");
    if (modelContainerdevice_name != null) {
      values.put(DeviceNote_Table.device_name.getCursorKey(), modelContainerdevice_name);
    } else {
      values.putNull(DeviceNote_Table.device_name.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values,
      ModelContainer<DeviceNote, ?> modelContainer) {
    // Adds id before the insert columns so the full row, key included, is written.
    values.put(DeviceNote_Table.id.getCursorKey(), modelContainer.getIntValue("id"));
    bindToInsertValues(values,modelContainer);
  }

  /**
   * Positions start+1 to start+5 carry the five non-id columns in the same order as the adapter's
   * INSERT placeholders.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<DeviceNote, ?> modelContainer, int start) {
    String modelContainernick_name = modelContainer.getStringValue("nick_name");
    if (modelContainernick_name != null) {
      statement.bindString(start + 1, modelContainernick_name);
    } else {
      statement.bindNull(start + 1);
    }
    String modelContainerdevice_address = modelContainer.getStringValue("device_address");
    if (modelContainerdevice_address != null) {
      statement.bindString(start + 2, modelContainerdevice_address);
    } else {
      statement.bindNull(start + 2);
    }
    String modelContainerhead_url = modelContainer.getStringValue("head_url");
    if (modelContainerhead_url != null) {
      statement.bindString(start + 3, modelContainerhead_url);
    } else {
      statement.bindNull(start + 3);
    }
    int modelContainerdevice_type = modelContainer.getIntValue("device_type");
    statement.bindLong(start + 4, modelContainerdevice_type);
    String modelContainerdevice_name = modelContainer.getStringValue("device_name");
    if (modelContainerdevice_name != null) {
      statement.bindString(start + 5, modelContainerdevice_name);
    } else {
      statement.bindNull(start + 5);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<DeviceNote, ?> modelContainer) {
    // id takes position 1, and the offset of 1 shifts the remaining five columns to positions 2 to
    // 6.
    statement.bindLong(1, modelContainer.getIntValue("id"));
    bindToInsertStatement(statement, modelContainer, 1);
  }

  /**
   * The query runs only when the container's id is positive; a non-positive id returns false at
   * once.
   */
  @Override
  public final boolean exists(ModelContainer<DeviceNote, ?> modelContainer) {
    return modelContainer.getIntValue("id") > 0 && new Select(Method.count())
    .from(DeviceNote.class).where(getPrimaryConditionClause(modelContainer)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<DeviceNote, ?> modelContainer) {
    ConditionGroup clause = ConditionGroup.clause();
    // Matches on id only, the table's sole primary-key column.
    clause.and(DeviceNote_Table.id.eq(modelContainer.getIntValue("id")));
    return clause;
  }

  /**
   * Builds a new DeviceNote and copies all six named values into it, reading the same keys the
   * constructor registered.
   */
  @Override
  public final DeviceNote toModel(ModelContainer<DeviceNote, ?> modelContainer) {
    DeviceNote model = new DeviceNote();
    model.id = modelContainer.getIntValue("id");
    model.nick_name = modelContainer.getStringValue("nick_name");
    model.device_address = modelContainer.getStringValue("device_address");
    model.head_url = modelContainer.getStringValue("head_url");
    model.device_type = modelContainer.getIntValue("device_type");
    model.device_name = modelContainer.getStringValue("device_name");
    return model;
  }

  /**
   * A missing or NULL column goes through putDefault for that key instead of put, so every one of
   * the six keys is filled on each load.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<DeviceNote, ?> modelContainer) {
    int indexid = cursor.getColumnIndex("id");
    if(indexid != -1 && !cursor.isNull(indexid)) {
      modelContainer.put("id", cursor.getInt(indexid));
    } else {
      modelContainer.putDefault("id");
    }
    int indexnick_name = cursor.getColumnIndex("nick_name");
    if(indexnick_name != -1 && !cursor.isNull(indexnick_name)) {
      modelContainer.put("nick_name", cursor.getString(indexnick_name));
    } else {
      modelContainer.putDefault("nick_name");
    }
    int indexdevice_address = cursor.getColumnIndex("device_address");
    if(indexdevice_address != -1 && !cursor.isNull(indexdevice_address)) {
      modelContainer.put("device_address", cursor.getString(indexdevice_address));
    } else {
      modelContainer.putDefault("device_address");
    }
    int indexhead_url = cursor.getColumnIndex("head_url");
    if(indexhead_url != -1 && !cursor.isNull(indexhead_url)) {
      modelContainer.put("head_url", cursor.getString(indexhead_url));
    } else {
      modelContainer.putDefault("head_url");
    }
    int indexdevice_type = cursor.getColumnIndex("device_type");
    if(indexdevice_type != -1 && !cursor.isNull(indexdevice_type)) {
      modelContainer.put("device_type", cursor.getInt(indexdevice_type));
    } else {
      modelContainer.putDefault("device_type");
    }
    int indexdevice_name = cursor.getColumnIndex("device_name");
    if(indexdevice_name != -1 && !cursor.isNull(indexdevice_name)) {
      modelContainer.put("device_name", cursor.getString(indexdevice_name));
    } else {
      modelContainer.putDefault("device_name");
    }
  }

  /**
   * Only the id is placed in the container, which is enough to refer to a row through its primary
   * key without copying its other fields.
   */
  @Override
  public final ForeignKeyContainer<DeviceNote> toForeignKeyContainer(DeviceNote model) {
    ForeignKeyContainer<DeviceNote> modelContainer = new ForeignKeyContainer<DeviceNote>(DeviceNote.class);
    modelContainer.put(DeviceNote_Table.id, model.id);
    return modelContainer;
  }
}
