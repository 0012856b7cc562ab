/*
 * Maps DeviceTimeBean objects to and from rows of the `DeviceTimeBean` SQLite table through
 * DBFlow's ModelAdapter contract. Five text columns are written either into ContentValues or onto
 * a prepared statement. Full-row writes put the integer id first, while inserts leave it out so
 * SQLite's AUTOINCREMENT picks the key. Reads go the other way, from a Cursor by column name.
 * Column keys and property lookups come from DeviceTimeBean_Table, and exists and
 * getPrimaryConditionClause both identify rows by id alone.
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

public final class DeviceTimeBean_Adapter extends ModelAdapter<DeviceTimeBean> {
  public DeviceTimeBean_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<DeviceTimeBean> getModelClass() {
    return DeviceTimeBean.class;
  }

  @Override
  public final String getTableName() {
    return "`DeviceTimeBean`";
  }

  @Override
  public final void updateAutoIncrement(DeviceTimeBean model, Number id) {
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(DeviceTimeBean model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return DeviceTimeBean_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DeviceTimeBean model) {
    if (model.device_address != null) {
      values.put(DeviceTimeBean_Table.device_address.getCursorKey(), model.device_address);
    } else {
      values.putNull(DeviceTimeBean_Table.device_address.getCursorKey());
    }
    if (model.start_time != null) {
      values.put(DeviceTimeBean_Table.start_time.getCursorKey(), model.start_time);
    } else {
      values.putNull(DeviceTimeBean_Table.start_time.getCursorKey());
    }
    if (model.pdf_end_time != null) {
      values.put(DeviceTimeBean_Table.pdf_end_time.getCursorKey(), model.pdf_end_time);
    } else {
      values.putNull(DeviceTimeBean_Table.pdf_end_time.getCursorKey());
    }
    if (model.report_name != null) {
      values.put(DeviceTimeBean_Table.report_name.getCursorKey(), model.report_name);
    } else {
      values.putNull(DeviceTimeBean_Table.report_name.getCursorKey());
    }
    if (model.broken_line_image != null) {
      values.put(DeviceTimeBean_Table.broken_line_image.getCursorKey(), model.broken_line_image);
    } else {
      values.putNull(DeviceTimeBean_Table.broken_line_image.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, DeviceTimeBean model) {
    values.put(DeviceTimeBean_Table.id.getCursorKey(), model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DeviceTimeBean model,
      int start) {
    if (model.device_address != null) {
      statement.bindString(start + 1, model.device_address);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.start_time != null) {
      statement.bindString(start + 2, model.start_time);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.pdf_end_time != null) {
      statement.bindString(start + 3, model.pdf_end_time);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.report_name != null) {
      statement.bindString(start + 4, model.report_name);
    } else {
      statement.bindNull(start + 4);
    }
    if (model.broken_line_image != null) {
      statement.bindString(start + 5, model.broken_line_image);
    } else {
      statement.bindNull(start + 5);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DeviceTimeBean model) {
    // Placeholder 1 of getCompiledStatementQuery is id, which is why the remaining columns are
    // bound with an offset of 1.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `DeviceTimeBean`(`device_address`,`start_time`,`pdf_end_time`,`report_name`,`broken_line_image`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DeviceTimeBean`(`id`,`device_address`,`start_time`,`pdf_end_time`,`report_name`,`broken_line_image`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is the INTEGER AUTOINCREMENT primary key and every other column is nullable TEXT. Because
    // of IF NOT EXISTS, running this again on an existing table does nothing.
    return "CREATE TABLE IF NOT EXISTS `DeviceTimeBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`device_address` TEXT,`start_time` TEXT,`pdf_end_time` TEXT,`report_name` TEXT,`broken_line_image` TEXT);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, DeviceTimeBean model) {
    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      model.id = cursor.getInt(indexid);
    } else {
      model.id = 0;
    }
    int indexdevice_address = cursor.getColumnIndex("device_address");
    if (indexdevice_address != -1 && !cursor.isNull(indexdevice_address)) {
      model.device_address = cursor.getString(indexdevice_address);
    } else {
      model.device_address = null;
    }
    int indexstart_time = cursor.getColumnIndex("start_time");
    if (indexstart_time != -1 && !cursor.isNull(indexstart_time)) {
      model.start_time = cursor.getString(indexstart_time);
    } else {
      model.start_time = null;
    }
    int indexpdf_end_time = cursor.getColumnIndex("pdf_end_time");
    if (indexpdf_end_time != -1 && !cursor.isNull(indexpdf_end_time)) {
      model.pdf_end_time = cursor.getString(indexpdf_end_time);
    } else {
      model.pdf_end_time = null;
    }
    int indexreport_name = cursor.getColumnIndex("report_name");
    if (indexreport_name != -1 && !cursor.isNull(indexreport_name)) {
      model.report_name = cursor.getString(indexreport_name);
    } else {
      model.report_name = null;
    }
    int indexbroken_line_image = cursor.getColumnIndex("broken_line_image");
    if (indexbroken_line_image != -1 && !cursor.isNull(indexbroken_line_image)) {
      model.broken_line_image = cursor.getString(indexbroken_line_image);
    } else {
      model.broken_line_image = null;
    }
  }

  @Override
  public final boolean exists(DeviceTimeBean model) {
    return model.id > 0 && new Select(Method.count()).from(DeviceTimeBean.class)
    .where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(DeviceTimeBean model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(DeviceTimeBean_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final DeviceTimeBean newInstance() {
    return new DeviceTimeBean();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return DeviceTimeBean_Table.getProperty(name);
  }
}
