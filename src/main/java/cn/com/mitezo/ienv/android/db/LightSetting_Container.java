/*
 * Provides the same table mapping as LightSetting_Adapter, but for a ModelContainer, a holder
 * whose values are read and written by column name instead of through LightSetting fields. The
 * constructor registers each column name with its Java type. The bind methods then read values out
 * by those names and lay them into ContentValues or statement placeholders in the order id first,
 * then the five text columns. loadFromCursor fills the container from a row, toModel copies a
 * container into a new LightSetting, and toForeignKeyContainer builds a container holding only the
 * primary key. exists uses the same id-only condition as the adapter.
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

public final class LightSetting_Container extends ModelContainerAdapter<LightSetting> {
  /**
   * Creates an instance of this adapter.
   *
   * @param holder The {@link DatabaseHolder} that contains this Adapter.
   */
  public LightSetting_Container(DatabaseHolder holder) {
    // Registers the six column names and their Java types in the inherited columnMap. Every get
    // and put below uses the same literal keys, so renaming a column means changing all of them
    // together.
    columnMap.put("id", int.class);
    columnMap.put("light_unit", String.class);
    columnMap.put("record_frequency", String.class);
    columnMap.put("end_time", String.class);
    columnMap.put("light_highalarm_number", String.class);
    columnMap.put("light_lowalarm_number", String.class);
  }

  @Override
  public final Class<LightSetting> getModelClass() {
    return LightSetting.class;
  }

  @Override
  public final String getTableName() {
    return "`LightSetting`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      ModelContainer<LightSetting, ?> modelContainer) {
    // id is read with getIntValue and bound without a null branch, while each text value is
    // fetched once into a local and checked before binding.
    values.put(LightSetting_Table.id.getCursorKey(), modelContainer.getIntValue("id"));
    String modelContainerlight_unit = modelContainer.getStringValue("light_unit");
    if (modelContainerlight_unit != null) {
      values.put(LightSetting_Table.light_unit.getCursorKey(), modelContainerlight_unit);
    } else {
      // putNull keeps the key present, so an update clears the stored value instead of leaving it
      // untouched.
      values.putNull(LightSetting_Table.light_unit.getCursorKey());
    }
    String modelContainerrecord_frequency = modelContainer.getStringValue("record_frequency");
    if (modelContainerrecord_frequency != null) {
      values.put(LightSetting_Table.record_frequency.getCursorKey(), modelContainerrecord_frequency);
    } else {
      values.putNull(LightSetting_Table.record_frequency.getCursorKey());
    }
    String modelContainerend_time = modelContainer.getStringValue("end_time");
    if (modelContainerend_time != null) {
      values.put(LightSetting_Table.end_time.getCursorKey(), modelContainerend_time);
    } else {
      values.putNull(LightSetting_Table.end_time.getCursorKey());
    }
    String modelContainerlight_highalarm_number = modelContainer.getStringValue("light_highalarm_number");
    if (modelContainerlight_highalarm_number != null) {
      values.put(LightSetting_Table.light_highalarm_number.getCursorKey(), modelContainerlight_highalarm_number);
    } else {
      values.putNull(LightSetting_Table.light_highalarm_number.getCursorKey());
    }
    String modelContainerlight_lowalarm_number = modelContainer.getStringValue("light_lowalarm_number");
    if (modelContainerlight_lowalarm_number != null) {
      values.put(LightSetting_Table.light_lowalarm_number.getCursorKey(), modelContainerlight_lowalarm_number);
    } else {
      values.putNull(LightSetting_Table.light_lowalarm_number.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values,
      ModelContainer<LightSetting, ?> modelContainer) {
    // Updates reuse the full insert column set, id included.
    bindToInsertValues(values, modelContainer);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<LightSetting, ?> modelContainer, int start) {
    // Uses the same placeholder layout as the adapter, positions start+1 to start+6, so it works
    // with the shared insert query text.
    statement.bindLong(start + 1, modelContainer.getIntValue("id"));
    String modelContainerlight_unit = modelContainer.getStringValue("light_unit");
    if (modelContainerlight_unit != null) {
      statement.bindString(start + 2, modelContainerlight_unit);
    } else {
      statement.bindNull(start + 2);
    }
    String modelContainerrecord_frequency = modelContainer.getStringValue("record_frequency");
    if (modelContainerrecord_frequency != null) {
      statement.bindString(start + 3, modelContainerrecord_frequency);
    } else {
      statement.bindNull(start + 3);
    }
    String modelContainerend_time = modelContainer.getStringValue("end_time");
    if (modelContainerend_time != null) {
      statement.bindString(start + 4, modelContainerend_time);
    } else {
      statement.bindNull(start + 4);
    }
    String modelContainerlight_highalarm_number = modelContainer.getStringValue("light_highalarm_number");
    if (modelContainerlight_highalarm_number != null) {
      statement.bindString(start + 5, modelContainerlight_highalarm_number);
    } else {
      statement.bindNull(start + 5);
    }
    String modelContainerlight_lowalarm_number = modelContainer.getStringValue("light_lowalarm_number");
    if (modelContainerlight_lowalarm_number != null) {
      statement.bindString(start + 6, modelContainerlight_lowalarm_number);
    } else {
      statement.bindNull(start + 6);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<LightSetting, ?> modelContainer) {
    // Starting at 0 binds to placeholders 1 through 6 of the insert query.
    bindToInsertStatement(statement, modelContainer, 0);
  }

  @Override
  public final boolean exists(ModelContainer<LightSetting, ?> modelContainer) {
    // Counts rows whose id equals the container's id value and reports whether there is at least
    // one.
    return new Select(Method.count()).from(LightSetting.class).where(getPrimaryConditionClause(modelContainer)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<LightSetting, ?> modelContainer) {
    ConditionGroup clause = ConditionGroup.clause();
    // For example, a container holding id 7 produces `id`=7 as the whole condition.
    clause.and(LightSetting_Table.id.eq(modelContainer.getIntValue("id")));
    return clause;
  }

  @Override
  public final LightSetting toModel(ModelContainer<LightSetting, ?> modelContainer) {
    // Builds a fresh model on each call and copies every value as stored, with null strings
    // carried over as null.
    LightSetting model = new LightSetting();
    model.id = modelContainer.getIntValue("id");
    model.light_unit = modelContainer.getStringValue("light_unit");
    model.record_frequency = modelContainer.getStringValue("record_frequency");
    model.end_time = modelContainer.getStringValue("end_time");
    model.light_highalarm_number = modelContainer.getStringValue("light_highalarm_number");
    model.light_lowalarm_number = modelContainer.getStringValue("light_lowalarm_number");
    return model;
  }

  @Override
  public final void loadFromCursor(Cursor cursor,
      ModelContainer<LightSetting, ?> modelContainer) {
    // When the column is missing from the cursor (index -1) or holds NULL, putDefault is called
    // rather than skipping the key, so the container never keeps a value from an earlier row.
    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      modelContainer.put("id", cursor.getInt(indexid));
    } else {
      modelContainer.putDefault("id");
    }

    int indexlight_unit = cursor.getColumnIndex("light_unit");
    if (indexlight_unit != -1 && !cursor.isNull(indexlight_unit)) {
      modelContainer.put("light_unit", cursor.getString(indexlight_unit));
    } else {
      modelContainer.putDefault("light_unit");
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

    int indexlight_highalarm_number = cursor.getColumnIndex("light_highalarm_number");
    if (indexlight_highalarm_number != -1 && !cursor.isNull(indexlight_highalarm_number)) {
      modelContainer.put("light_highalarm_number", cursor.getString(indexlight_highalarm_number));
    } else {
      modelContainer.putDefault("light_highalarm_number");
    }

    int indexlight_lowalarm_number = cursor.getColumnIndex("light_lowalarm_number");
    if (indexlight_lowalarm_number != -1 && !cursor.isNull(indexlight_lowalarm_number)) {
      modelContainer.put("light_lowalarm_number", cursor.getString(indexlight_lowalarm_number));
    } else {
      modelContainer.putDefault("light_lowalarm_number");
    }
  }

  @Override
  public final ForeignKeyContainer<LightSetting> toForeignKeyContainer(LightSetting model) {
    // Only the primary key is copied. The container identifies the referenced row but carries none
    // of its other columns.
    ForeignKeyContainer<LightSetting> modelContainer = new ForeignKeyContainer<LightSetting>(LightSetting.class);
    modelContainer.put(LightSetting_Table.id, model.id);
    return modelContainer;
  }
}
