/*
 * Moves DeviceNote rows between the model object and SQLite for DBFlow. Writes go through
 * ContentValues or positional statement bindings, reads come from a Cursor, and existence checks
 * and primary-key lookups both use the auto-increment id. Column handles come from
 * DeviceNote_Table, and the placeholder order in the two INSERT strings must match the binding
 * positions used in the bind methods.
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

public final class DeviceNote_Adapter extends ModelAdapter<DeviceNote> {
  public DeviceNote_Adapter(DatabaseHolder holder) {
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
   * Copies the row id produced by an insert back into the model, narrowing the Number to int.
   */
  @Override
  public final void updateAutoIncrement(DeviceNote model, Number id) {
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(DeviceNote model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return DeviceNote_Table.getAllColumnProperties();
  }

  /**
   * Leaves out id so the AUTOINCREMENT key is chosen by the database; a null string field is
   * written as an explicit SQL NULL rather than being skipped.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, DeviceNote model) {
    if (model.nick_name != null) {
      values.put(DeviceNote_Table.nick_name.getCursorKey(), model.nick_name);
     } else {
      values.putNull(DeviceNote_Table.nick_name.getCursorKey());
    }
    if (model.device_address != null) {
      values.put(DeviceNote_Table.device_address.getCursorKey(), model.device_address);
     } else {
      values.putNull(DeviceNote_Table.device_address.getCursorKey());
    }
    if (model.head_url != null) {
      values.put(DeviceNote_Table.head_url.getCursorKey(), model.head_url);
     } else {
      values.putNull(DeviceNote_Table.head_url.getCursorKey());
    }
    // device_type is a primitive int, so it is always written, and an unset model stores 0.
    values.put(DeviceNote_Table.device_type.getCursorKey(), model.device_type);
    if (model.device_name != null) {
      values.put(DeviceNote_Table.device_name.getCursorKey(), model.device_name);
     } else {
      values.putNull(DeviceNote_Table.device_name.getCursorKey());
    }
  }

  /**
   * Full binding, used when id must be stored too: id is put first, then the same five columns as
   * an insert.
   */
  @Override
  public final void bindToContentValues(ContentValues values, DeviceNote model) {
    values.put(DeviceNote_Table.id.getCursorKey(), model.id);
    bindToInsertValues(values,model);
  }

  /**
   * Binds the five non-id columns at positions start+1 to start+5. With start 0 they fill the five
   * placeholders of getInsertStatementQuery; bindToStatement passes 1 so that position 1 is left
   * for id.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DeviceNote model, int start) {
    if (model.nick_name != null) {
      statement.bindString(start + 1, model.nick_name);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.device_address != null) {
      statement.bindString(start + 2, model.device_address);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.head_url != null) {
      statement.bindString(start + 3, model.head_url);
    } else {
      statement.bindNull(start + 3);
    }
    statement.bindLong(start + 4, model.device_type);
    if (model.device_name != null) {
      statement.bindString(start + 5, model.device_name);
    } else {
      statement.bindNull(start + 5);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DeviceNote model) {
    // Position 1 matches `id` in getCompiledStatementQuery, and the other columns shift to
    // positions 2 to 6.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Column order here must stay in step with the positions used in bindToInsertStatement, or
   * values land in the wrong columns.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `DeviceNote`(`nick_name`,`device_address`,`head_url`,`device_type`,`device_name`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DeviceNote`(`id`,`nick_name`,`device_address`,`head_url`,`device_type`,`device_name`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `DeviceNote`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`nick_name` TEXT,`device_address` TEXT,`head_url` TEXT,`device_type` INTEGER,`device_name` TEXT);";
  }

  /**
   * A column missing from the cursor (index -1) or holding NULL resets the field to 0 or null, so
   * fields a partial query did not select are cleared instead of keeping old values.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, DeviceNote model) {
    int indexid = cursor.getColumnIndex("id");
    if(indexid != -1 && !cursor.isNull(indexid)) {
      model.id = cursor.getInt(indexid);
    } else {
      model.id = 0;
    }
    int indexnick_name = cursor.getColumnIndex("nick_name");
    if(indexnick_name != -1 && !cursor.isNull(indexnick_name)) {
      model.nick_name = cursor.getString(indexnick_name);
    } else {
      model.nick_name = null;
    }
    int indexdevice_address = cursor.getColumnIndex("device_address");
    if(indexdevice_address != -1 && !cursor.isNull(indexdevice_address)) {
      model.device_address = cursor.getString(indexdevice_address);
    } else {
      model.device_address = null;
    }
    int indexhead_url = cursor.getColumnIndex("head_url");
    if(indexhead_url != -1 && !cursor.isNull(indexhead_url)) {
      model.head_url = cursor.getString(indexhead_url);
    } else {
      model.head_url = null;
    }
    int indexdevice_type = cursor.getColumnIndex("device_type");
    if(indexdevice_type != -1 && !cursor.isNull(indexdevice_type)) {
      model.device_type = cursor.getInt(indexdevice_type);
    } else {
      model.device_type = 0;
    }
    int indexdevice_name = cursor.getColumnIndex("device_name");
    if(indexdevice_name != -1 && !cursor.isNull(indexdevice_name)) {
      model.device_name = cursor.getString(indexdevice_name);
    } else {
      model.device_name = null;
    }
  }

  /**
   * An id of 0 or less, as on a model that was never saved, returns false without querying;
   * otherwise a COUNT query on the id decides.
   */
  @Override
  public final boolean exists(DeviceNote model) {
    return model.id > 0 && new Select(Method.count())
    .from(DeviceNote.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  /**
   * The primary key is id alone, so this condition selects at most one row.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(DeviceNote model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(DeviceNote_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final DeviceNote newInstance() {
    return new DeviceNote();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return DeviceNote_Table.getProperty(name);
  }
}
