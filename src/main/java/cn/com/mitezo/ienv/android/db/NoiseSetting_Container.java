/*
 * Converts NoiseSetting rows between a DBFlow key-value model container, ContentValues, prepared
 * statements and cursors. The constructor registers each column name with its Java type. The other
 * methods read and write the container under those same string keys, in the fixed column order id,
 * frequency, record_frequency, end_time, noise_highalarm_number, noise_lowalarm_number.
 * loadFromCursor fills a container from a query row, and toModel turns a filled container into a
 * NoiseSetting object. A row is identified by id alone: exists, getPrimaryConditionClause and
 * toForeignKeyContainer all key on it.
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

public final class NoiseSetting_Container extends ModelContainerAdapter<NoiseSetting> {
  /**
   * The keys put into columnMap here are the same literals every method below passes to
   * getIntValue, getStringValue, put and putDefault, so renaming a column means changing all of
   * them together.
   */
  public NoiseSetting_Container(DatabaseHolder holder) {
    columnMap.put("id", int.class);
    columnMap.put("frequency", String.class);
    columnMap.put("record_frequency", String.class);
    columnMap.put("end_time", String.class);
    columnMap.put("noise_highalarm_number", String.class);
    columnMap.put("noise_lowalarm_number", String.class);
  }

  @Override
  public final Class<NoiseSetting> getModelClass() {
    return NoiseSetting.class;
  }

  @Override
  public final String getTableName() {
    // Backticks quote the table name so it can be placed directly into SQL text.
    return "`NoiseSetting`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ModelContainer<NoiseSetting, ?> modelContainer) {
    // id is written unconditionally with no null branch, because getIntValue yields a primitive
    // int.
    values.put(NoiseSetting_Table.id.getCursorKey(),modelContainer.getIntValue("id"));
    String modelContainerfrequency = modelContainer.getStringValue("frequency");
    // A null string still puts the key with an explicit NULL, so the column is always present in
    // the values and gets cleared rather than skipped.
    if (modelContainerfrequency != null) {
      values.put(NoiseSetting_Table.frequency.getCursorKey(),modelContainerfrequency);
    } else {
      values.putNull(NoiseSetting_Table.frequency.getCursorKey());
    }
    String modelContainerrecord_frequency = modelContainer.getStringValue("record_frequency");
    if (modelContainerrecord_frequency != null) {
      values.put(NoiseSetting_Table.record_frequency.getCursorKey(),modelContainerrecord_frequency);
    } else {
      values.putNull(NoiseSetting_Table.record_frequency.getCursorKey());
    }
    String modelContainerend_time = modelContainer.getStringValue("end_time");
    if (modelContainerend_time != null) {
      values.put(NoiseSetting_Table.end_time.getCursorKey(),modelContainerend_time);
    } else {
      values.putNull(NoiseSetting_Table.end_time.getCursorKey());
    }
    String modelContainernoise_highalarm_number = modelContainer.getStringValue("noise_highalarm_number");
    if (modelContainernoise_highalarm_number != null) {
      values.put(NoiseSetting_Table.noise_highalarm_number.getCursorKey(),modelContainernoise_highalarm_number);
    } else {
      values.putNull(NoiseSetting_Table.noise_highalarm_number.getCursorKey());
    }
    String modelContainernoise_lowalarm_number = modelContainer.getStringValue("noise_lowalarm_number");
    if (modelContainernoise_lowalarm_number != null) {
      values.put(NoiseSetting_Table.noise_lowalarm_number.getCursorKey(),modelContainernoise_lowalarm_number);
    } else {
      values.putNull(NoiseSetting_Table.noise_lowalarm_number.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, ModelContainer<NoiseSetting, ?> modelContainer) {
    // Inserts and updates use the identical column set, so an update through ContentValues
    // rewrites every column, id included.
    bindToInsertValues(values, modelContainer);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<NoiseSetting, ?> modelContainer, int start) {
    // Statement parameters are 1-based and shifted by start: with start 0, id binds at 1 and
    // noise_lowalarm_number at 6; with start 2 they bind at 3 and 8. This order must match the
    // column order of the insert SQL.
    statement.bindLong(1 + start, modelContainer.getIntValue("id"));
    String modelContainerfrequency = modelContainer.getStringValue("frequency");
    if (modelContainerfrequency != null) {
      statement.bindString(2 + start, modelContainerfrequency);
    } else {
      statement.bindNull(2 + start);
    }
    String modelContainerrecord_frequency = modelContainer.getStringValue("record_frequency");
    if (modelContainerrecord_frequency != null) {
      statement.bindString(3 + start, modelContainerrecord_frequency);
    } else {
      statement.bindNull(3 + start);
    }
    String modelContainerend_time = modelContainer.getStringValue("end_time");
    if (modelContainerend_time != null) {
      statement.bindString(4 + start, modelContainerend_time);
    } else {
      statement.bindNull(4 + start);
    }
    String modelContainernoise_highalarm_number = modelContainer.getStringValue("noise_highalarm_number");
    if (modelContainernoise_highalarm_number != null) {
      statement.bindString(5 + start, modelContainernoise_highalarm_number);
    } else {
      statement.bindNull(5 + start);
    }
    String modelContainernoise_lowalarm_number = modelContainer.getStringValue("noise_lowalarm_number");
    if (modelContainernoise_lowalarm_number != null) {
      statement.bindString(6 + start, modelContainernoise_lowalarm_number);
    } else {
      statement.bindNull(6 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<NoiseSetting, ?> modelContainer) {
    // A plain statement has no leading parameters, so binding starts at offset 0.
    bindToInsertStatement(statement, modelContainer, 0);
  }

  @Override
  public final boolean exists(ModelContainer<NoiseSetting, ?> modelContainer) {
    // Counts the rows matching this container's id; any count above zero means the row already
    // exists.
    return new Select(Method.count()).from(NoiseSetting.class).where(getPrimaryConditionClause(modelContainer)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<NoiseSetting, ?> modelContainer) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only id is matched, so two containers with the same id count as the same row whatever their
    // other values.
    clause.and(NoiseSetting_Table.id.eq(modelContainer.getIntValue("id")));
    return clause;
  }

  @Override
  public final NoiseSetting toModel(ModelContainer<NoiseSetting, ?> modelContainer) {
    // Builds a fresh object purely from the container's values without touching the database.
    NoiseSetting model = new NoiseSetting();
    model.id = modelContainer.getIntValue("id");
    model.frequency = modelContainer.getStringValue("frequency");
    model.record_frequency = modelContainer.getStringValue("record_frequency");
    model.end_time = modelContainer.getStringValue("end_time");
    model.noise_highalarm_number = modelContainer.getStringValue("noise_highalarm_number");
    model.noise_lowalarm_number = modelContainer.getStringValue("noise_lowalarm_number");
    return model;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<NoiseSetting, ?> modelContainer) {
    // getColumnIndex returns -1 when the query did not select the column. That case and an SQL
    // NULL both fall through to putDefault, so a partial projection loads without throwing.
    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      modelContainer.put("id", cursor.getInt(indexid));
    } else {
      modelContainer.putDefault("id");
    }
    int indexfrequency = cursor.getColumnIndex("frequency");
    if (indexfrequency != -1 && !cursor.isNull(indexfrequency)) {
      modelContainer.put("frequency", cursor.getString(indexfrequency));
    } else {
      modelContainer.putDefault("frequency");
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
    int indexnoise_highalarm_number = cursor.getColumnIndex("noise_highalarm_number");
    if (indexnoise_highalarm_number != -1 && !cursor.isNull(indexnoise_highalarm_number)) {
      modelContainer.put("noise_highalarm_number", cursor.getString(indexnoise_highalarm_number));
    } else {
      modelContainer.putDefault("noise_highalarm_number");
    }
    int indexnoise_lowalarm_number = cursor.getColumnIndex("noise_lowalarm_number");
    if (indexnoise_lowalarm_number != -1 && !cursor.isNull(indexnoise_lowalarm_number)) {
      modelContainer.put("noise_lowalarm_number", cursor.getString(indexnoise_lowalarm_number));
    } else {
      modelContainer.putDefault("noise_lowalarm_number");
    }
  }

  @Override
  public final ForeignKeyContainer<NoiseSetting> toForeignKeyContainer(NoiseSetting model) {
    // Only id is stored, the sole column used by getPrimaryConditionClause to find the row.
    ForeignKeyContainer<NoiseSetting> modelContainer = new ForeignKeyContainer<NoiseSetting>(NoiseSetting.class);
    modelContainer.put(NoiseSetting_Table.id, model.id);
    return modelContainer;
  }
}
