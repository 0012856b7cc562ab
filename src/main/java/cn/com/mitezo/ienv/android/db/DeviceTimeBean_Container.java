/*
 * Performs the same table mapping as DeviceTimeBean_Adapter, but against a ModelContainer that
 * holds values under their column names instead of in bean fields. Values are read with
 * getStringValue and getIntValue and written with put or putDefault, using the six names the
 * constructor registers in columnMap. toModel turns a filled container into a DeviceTimeBean, and
 * toForeignKeyContainer builds a container that holds only the id. Statement and ContentValues
 * binding use the adapter's column order and offsets, and exists and the condition clause again
 * identify rows by id alone.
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

public final class DeviceTimeBean_Container extends ModelContainerAdapter<DeviceTimeBean> {
  public DeviceTimeBean_Container(DatabaseHolder holder) {
    // Registers each column name with its Java type: id is the only int column and the rest are
    // String. Every container lookup below uses these same six keys.
    columnMap.put("id", int.class);
    columnMap.put("device_address", String.class);
    columnMap.put("start_time", String.class);
    columnMap.put("pdf_end_time", String.class);
    columnMap.put("report_name", String.class);
    columnMap.put("broken_line_image", String.class);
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
  public final void bindToInsertValues(ContentValues values,
      ModelContainer<DeviceTimeBean, ?> modelContainer) {
    String modelContainerdevice_address = modelContainer.getStringValue("device_address");
    if (modelContainerdevice_address != null) {
      values.put(DeviceTimeBean_Table.device_address.getCursorKey(), modelContainerdevice_address);
    } else {
      values.putNull(DeviceTimeBean_Table.device_address.getCursorKey());
    }
    String modelContainerstart_time = modelContainer.getStringValue("start_time");
    if (modelContainerstart_time != null) {
      values.put(DeviceTimeBean_Table.start_time.getCursorKey(), modelContainerstart_time);
    } else {
      values.putNull(DeviceTimeBean_Table.start_time.getCursorKey());
    }
    String modelContainerpdf_end_time = modelContainer.getStringValue("pdf_end_time");
    if (modelContainerpdf_end_time != null) {
      values.put(DeviceTimeBean_Table.pdf_end_time.getCursorKey(), modelContainerpdf_end_time);
    } else {
      values.putNull(DeviceTimeBean_Table.pdf_end_time.getCursorKey());
    }
    String modelContainerreport_name = modelContainer.getStringValue("report_name");
    if (modelContainerreport_name != null) {
      values.put(DeviceTimeBean_Table.report_name.getCursorKey(), modelContainerreport_name);
    } else {
      values.putNull(DeviceTimeBean_Table.report_name.getCursorKey());
    }
    String modelContainerbroken_line_image = modelContainer.getStringValue("broken_line_image");
    if (modelContainerbroken_line_image != null) {
      values.put(DeviceTimeBean_Table.broken_line_image.getCursorKey(), modelContainerbroken_line_image);
    } else {
      values.putNull(DeviceTimeBean_Table.broken_line_image.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values,
      ModelContainer<DeviceTimeBean, ?> modelContainer) {
    // The id is read from the container with getIntValue and added before the five text columns.
    values.put(DeviceTimeBean_Table.id.getCursorKey(), modelContainer.getIntValue("id"));
    bindToInsertValues(values, modelContainer);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<DeviceTimeBean, ?> modelContainer, int start) {
    String modelContainerdevice_address = modelContainer.getStringValue("device_address");
    if (modelContainerdevice_address != null) {
      statement.bindString(start + 1, modelContainerdevice_address);
    } else {
      statement.bindNull(start + 1);
    }
    String modelContainerstart_time = modelContainer.getStringValue("start_time");
    if (modelContainerstart_time != null) {
      statement.bindString(start + 2, modelContainerstart_time);
    } else {
      statement.bindNull(start + 2);
    }
    String modelContainerpdf_end_time = modelContainer.getStringValue("pdf_end_time");
    if (modelContainerpdf_end_time != null) {
      statement.bindString(start + 3, modelContainerpdf_end_time);
    } else {
      statement.bindNull(start + 3);
    }
    String modelContainerreport_name = modelContainer.getStringValue("report_name");
    if (modelContainerreport_name != null) {
      statement.bindString(start + 4, modelContainerreport_name);
    } else {
      statement.bindNull(start + 4);
    }
    String modelContainerbroken_line_image = modelContainer.getStringValue("broken_line_image");
    if (modelContainerbroken_line_image != null) {
      statement.bindString(start + 5, modelContainerbroken_line_image);
    } else {
      statement.bindNull(start + 5);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<DeviceTimeBean, ?> modelContainer) {
    // id takes placeholder 1, hence the offset of 1 for the remaining columns.
    statement.bindLong(1, modelContainer.getIntValue("id"));
    bindToInsertStatement(statement, modelContainer, 1);
  }

  @Override
  public final boolean exists(ModelContainer<DeviceTimeBean, ?> modelContainer) {
    // An id of 0 or below short-circuits to false with no query; otherwise a COUNT filtered by id
    // decides, as in the adapter.
    return modelContainer.getIntValue("id") > 0 && new Select(Method.count()).from(DeviceTimeBean.class)
    .where(getPrimaryConditionClause(modelContainer)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<DeviceTimeBean, ?> modelContainer) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(DeviceTimeBean_Table.id.eq(modelContainer.getIntValue("id")));
    return clause;
  }

  @Override
  public final DeviceTimeBean toModel(ModelContainer<DeviceTimeBean, ?> modelContainer) {
    // Builds a new bean by copying each value out of the container under the same six keys used
    // everywhere else in this class.
    DeviceTimeBean model = new DeviceTimeBean();
    model.id = modelContainer.getIntValue("id");
    model.device_address = modelContainer.getStringValue("device_address");
    model.start_time = modelContainer.getStringValue("start_time");
    model.pdf_end_time = modelContainer.getStringValue("pdf_end_time");
    model.report_name = modelContainer.getStringValue("report_name");
    model.broken_line_image = modelContainer.getStringValue("broken_line_image");
    return model;
  }

  @Override
  public final void loadFromCursor(Cursor cursor,
      ModelContainer<DeviceTimeBean, ?> modelContainer) {
    // Fills the container column by column, by name. When a column is absent from the cursor
    // (index -1) or its value is SQL NULL, putDefault is called for that key, so all six keys are
    // written on every load.
    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      modelContainer.put("id", cursor.getInt(indexid));
    } else {
      modelContainer.putDefault("id");
    }
    int indexdevice_address = cursor.getColumnIndex("device_address");
    if (indexdevice_address != -1 && !cursor.isNull(indexdevice_address)) {
      modelContainer.put("device_address", cursor.getString(indexdevice_address));
    } else {
      modelContainer.putDefault("device_address");
    }
    int indexstart_time = cursor.getColumnIndex("start_time");
    if (indexstart_time != -1 && !cursor.isNull(indexstart_time)) {
      modelContainer.put("start_time", cursor.getString(indexstart_time));
    } else {
      modelContainer.putDefault("start_time");
    }
    int indexpdf_end_time = cursor.getColumnIndex("pdf_end_time");
    if (indexpdf_end_time != -1 && !cursor.isNull(indexpdf_end_time)) {
      modelContainer.put("pdf_end_time", cursor.getString(indexpdf_end_time));
    } else {
      modelContainer.putDefault("pdf_end_time");
    }
    int indexreport_name = cursor.getColumnIndex("report_name");
    if (indexreport_name != -1 && !cursor.isNull(indexreport_name)) {
      modelContainer.put("report_name", cursor.getString(indexreport_name));
    } else {
      modelContainer.putDefault("report_name");
    }
    int indexbroken_line_image = cursor.getColumnIndex("broken_line_image");
    if (indexbroken_line_image != -1 && !cursor.isNull(indexbroken_line_image)) {
      modelContainer.put("broken_line_image", cursor.getString(indexbroken_line_image));
    } else {
      modelContainer.putDefault("broken_line_image");
    }
  }

  @Override
  public final ForeignKeyContainer<DeviceTimeBean> toForeignKeyContainer(DeviceTimeBean model) {
    // The returned container carries only id, the single primary-key column, which is enough to
    // identify the row without the other five fields.
    ForeignKeyContainer<DeviceTimeBean> modelContainer = new ForeignKeyContainer<>(DeviceTimeBean.class);
    modelContainer.put(DeviceTimeBean_Table.id, model.id);
    return modelContainer;
  }
}
