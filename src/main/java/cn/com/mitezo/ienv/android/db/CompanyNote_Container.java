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

/**
 * This is generated code. Please do not modify and instead use subclasses.
 * This can be generated with the DBFlow-Processor.
 */
public final class CompanyNote_Container extends ModelContainerAdapter<CompanyNote> {

  /**
   * Creates an instance of {@link CompanyNote_Container} using the {@link DatabaseHolder}
   * specified.
   *
   * @param holder The DB holder
   */
  public CompanyNote_Container(DatabaseHolder holder) {
    // Declares the Java type of each column. The keys must match the names used below with
    // getIntValue, getStringValue and put, and the cursor column names.
    columnMap.put("id", int.class);
    columnMap.put("company_name", String.class);
    columnMap.put("company_address", String.class);
    columnMap.put("company_fax", String.class);
    columnMap.put("company_email", String.class);
    columnMap.put("company_web", String.class);
    columnMap.put("company_image", String.class);
    columnMap.put("company_employees_name", String.class);
    columnMap.put("company_tel", String.class);
  }

  /**
   * @return The model class that this {@link CompanyNote_Container} uses.
   */
  @Override
  public final Class<CompanyNote> getModelClass() {
    return CompanyNote.class;
  }

  /**
   * @return The table name (quick access) that this {@link CompanyNote_Container} uses.
   */
  @Override
  public final String getTableName() {
    return "`CompanyNote`";
  }

  /**
   * Binds the properties of the {@link CompanyNote} container to the wrapper.
   *
   * @param values         The wrapper to bind data to.
   * @param modelContainer The container to get data from.
   */
  @Override
  public final void bindToInsertValues(ContentValues values,
      ModelContainer<CompanyNote, ?> modelContainer) {
    // id is bound as an int with no null branch, unlike the text columns.
    values.put(CompanyNote_Table.id.getCursorKey(), modelContainer.getIntValue("id"));
    // Each value is read once into a local, so the null check and the write use the same value.
    String modelContainercompany_name = modelContainer.getStringValue("company_name");
    if (modelContainercompany_name != null) {
      values.put(CompanyNote_Table.company_name.getCursorKey(), modelContainercompany_name);
    } else {
      values.putNull(CompanyNote_Table.company_name.getCursorKey());
    }
    String modelContainercompany_address = modelContainer.getStringValue("company_address");
    if (modelContainercompany_address != null) {
      values.put(CompanyNote_Table.company_address.getCursorKey(), modelContainercompany_address);
    } else {
      values.putNull(CompanyNote_Table.company_address.getCursorKey());
    }
    String modelContainercompany_fax = modelContainer.getStringValue("company_fax");
    if (modelContainercompany_fax != null) {
      values.put(CompanyNote_Table.company_fax.getCursorKey(), modelContainercompany_fax);
    } else {
      values.putNull(CompanyNote_Table.company_fax.getCursorKey());
    }
    String modelContainercompany_email = modelContainer.getStringValue("company_email");
    if (modelContainercompany_email != null) {
      values.put(CompanyNote_Table.company_email.getCursorKey(), modelContainercompany_email);
    } else {
      values.putNull(CompanyNote_Table.company_email.getCursorKey());
    }
    String modelContainercompany_web = modelContainer.getStringValue("company_web");
    if (modelContainercompany_web != null) {
      values.put(CompanyNote_Table.company_web.getCursorKey(), modelContainercompany_web);
    } else {
      values.putNull(CompanyNote_Table.company_web.getCursorKey());
    }
    String modelContainercompany_image = modelContainer.getStringValue("company_image");
    if (modelContainercompany_image != null) {
      values.put(CompanyNote_Table.company_image.getCursorKey(), modelContainercompany_image);
    } else {
      values.putNull(CompanyNote_Table.company_image.getCursorKey());
    }
    String modelContainercompany_employees_name = modelContainer.getStringValue("company_employees_name");
    if (modelContainercompany_employees_name != null) {
      values.put(CompanyNote_Table.company_employees_name.getCursorKey(), modelContainercompany_employees_name);
    } else {
      values.putNull(CompanyNote_Table.company_employees_name.getCursorKey());
    }
    String modelContainercompany_tel = modelContainer.getStringValue("company_tel");
    if (modelContainercompany_tel != null) {
      values.put(CompanyNote_Table.company_tel.getCursorKey(), modelContainercompany_tel);
    } else {
      values.putNull(CompanyNote_Table.company_tel.getCursorKey());
    }
  }

  /**
   * Binds the properties of the {@link CompanyNote} container to the content values, the same way as the insert values.
   *
   * @param values         The content values to bind data to.
   * @param modelContainer The container to get data from.
   */
  @Override
  public final void bindToContentValues(ContentValues values,
      ModelContainer<CompanyNote, ?> modelContainer) {
    // Update values are exactly the insert values, id included.
    bindToInsertValues(values, modelContainer);
  }

  /**
   * Binds the properties of {@link CompanyNote} to the {@link DatabaseStatement}.
   *
   * @param statement      The statement to bind.
   * @param modelContainer The model to get data from.
   * @param start          The starting position to bind to.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<CompanyNote, ?> modelContainer, int start) {
    // Same position layout as the adapter: with start 0, id goes to 1 and company_tel to 9,
    // matching the order of the insert query.
    statement.bindLong(start + 1, modelContainer.getIntValue("id"));
    String modelContainercompany_name = modelContainer.getStringValue("company_name");
    if (modelContainercompany_name != null) {
      statement.bindString(start + 2, modelContainercompany_name);
    } else {
      statement.bindNull(start + 2);
    }
    String modelContainercompany_address = modelContainer.getStringValue("company_address");
    if (modelContainercompany_address != null) {
      statement.bindString(start + 3, modelContainercompany_address);
    } else {
      statement.bindNull(start + 3);
    }
    String modelContainercompany_fax = modelContainer.getStringValue("company_fax");
    if (modelContainercompany_fax != null) {
      statement.bindString(start + 4, modelContainercompany_fax);
    } else {
      statement.bindNull(start + 4);
    }
    String modelContainercompany_email = modelContainer.getStringValue("company_email");
    if (modelContainercompany_email != null) {
      statement.bindString(start + 5, modelContainercompany_email);
    } else {
      statement.bindNull(start + 5);
    }
    String modelContainercompany_web = modelContainer.getStringValue("company_web");
    if (modelContainercompany_web != null) {
      statement.bindString(start + 6, modelContainercompany_web);
    } else {
      statement.bindNull(start + 6);
    }
    String modelContainercompany_image = modelContainer.getStringValue("company_image");
    if (modelContainercompany_image != null) {
      statement.bindString(start + 7, modelContainercompany_image);
    } else {
      statement.bindNull(start + 7);
    }
    String modelContainercompany_employees_name = modelContainer.getStringValue("company_employees_name");
    if (modelContainercompany_employees_name != null) {
      statement.bindString(start + 8, modelContainercompany_employees_name);
    } else {
      statement.bindNull(start + 8);
    }
    String modelContainercompany_tel = modelContainer.getStringValue("company_tel");
    if (modelContainercompany_tel != null) {
      statement.bindString(start + 9, modelContainercompany_tel);
    } else {
      statement.bindNull(start + 9);
    }
  }

  /**
   * Binds the properties of {@link CompanyNote} to the {@link DatabaseStatement}
   *
   * @param statement      The statement to bind the values to.
   * @param modelContainer The model to bind from.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<CompanyNote, ?> modelContainer) {
    // A start of 0 fills placeholders 1 to 9.
    bindToInsertStatement(statement, modelContainer, 0);
  }

  /**
   * Used to verify whether the {@link CompanyNote} exists in the DB by its {@link CompanyNote_Table#id}.
   *
   * @return true if a row with the same id exists.
   */
  @Override
  public final boolean exists(ModelContainer<CompanyNote, ?> modelContainer) {
    // Runs a COUNT query on every call, matching on the container's id alone.
    return new Select(Method.count()).from(CompanyNote.class).where(getPrimaryConditionClause(modelContainer)).count() > 0;
  }

  /**
   * @return The {@link ConditionGroup} that will return the specific primary key(s) from the DB for the specified model.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<CompanyNote, ?> modelContainer) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only the id identifies a row. The text columns play no part in the match.
    clause.and(CompanyNote_Table.id.eq(modelContainer.getIntValue("id")));
    return clause;
  }

  /**
   * @return A new {@link CompanyNote} (without loading from DB) filled with the container's values.
   */
  @Override
  public final CompanyNote toModel(ModelContainer<CompanyNote, ?> modelContainer) {
    // Copies every column into a new model. Text values may come back as null.
    CompanyNote model = new CompanyNote();
    model.id = modelContainer.getIntValue("id");
    model.company_name = modelContainer.getStringValue("company_name");
    model.company_address = modelContainer.getStringValue("company_address");
    model.company_fax = modelContainer.getStringValue("company_fax");
    model.company_email = modelContainer.getStringValue("company_email");
    model.company_web = modelContainer.getStringValue("company_web");
    model.company_image = modelContainer.getStringValue("company_image");
    model.company_employees_name = modelContainer.getStringValue("company_employees_name");
    model.company_tel = modelContainer.getStringValue("company_tel");
    return model;
  }

  /**
   * Loads the data from the {@link Cursor} into the container.
   *
   * @param cursor         The cursor from the database.
   * @param modelContainer The container to load
   */
  @Override
  public final void loadFromCursor(Cursor cursor,
      ModelContainer<CompanyNote, ?> modelContainer) {
    // A missing or NULL column stores the container's default instead of keeping an entry from an
    // earlier row. The adapter writes 0 or null directly in the same case.
    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      modelContainer.put("id", cursor.getInt(indexid));
    } else {
      modelContainer.putDefault("id");
    }
    int indexcompany_name = cursor.getColumnIndex("company_name");
    if (indexcompany_name != -1 && !cursor.isNull(indexcompany_name)) {
      modelContainer.put("company_name", cursor.getString(indexcompany_name));
    } else {
      modelContainer.putDefault("company_name");
    }
    int indexcompany_address = cursor.getColumnIndex("company_address");
    if (indexcompany_address != -1 && !cursor.isNull(indexcompany_address)) {
      modelContainer.put("company_address", cursor.getString(indexcompany_address));
    } else {
      modelContainer.putDefault("company_address");
    }
    int indexcompany_fax = cursor.getColumnIndex("company_fax");
    if (indexcompany_fax != -1 && !cursor.isNull(indexcompany_fax)) {
      modelContainer.put("company_fax", cursor.getString(indexcompany_fax));
    } else {
      modelContainer.putDefault("company_fax");
    }
    int indexcompany_email = cursor.getColumnIndex("company_email");
    if (indexcompany_email != -1 && !cursor.isNull(indexcompany_email)) {
      modelContainer.put("company_email", cursor.getString(indexcompany_email));
    } else {
      modelContainer.putDefault("company_email");
    }
    int indexcompany_web = cursor.getColumnIndex("company_web");
    if (indexcompany_web != -1 && !cursor.isNull(indexcompany_web)) {
      modelContainer.put("company_web", cursor.getString(indexcompany_web));
    } else {
      modelContainer.putDefault("company_web");
    }
    int indexcompany_image = cursor.getColumnIndex("company_image");
    if (indexcompany_image != -1 && !cursor.isNull(indexcompany_image)) {
      modelContainer.put("company_image", cursor.getString(indexcompany_image));
    } else {
      modelContainer.putDefault("company_image");
    }
    int indexcompany_employees_name = cursor.getColumnIndex("company_employees_name");
    if (indexcompany_employees_name != -1 && !cursor.isNull(indexcompany_employees_name)) {
      modelContainer.put("company_employees_name", cursor.getString(indexcompany_employees_name));
    } else {
      modelContainer.putDefault("company_employees_name");
    }
    int indexcompany_tel = cursor.getColumnIndex("company_tel");
    if (indexcompany_tel != -1 && !cursor.isNull(indexcompany_tel)) {
      modelContainer.put("company_tel", cursor.getString(indexcompany_tel));
    } else {
      modelContainer.putDefault("company_tel");
    }
  }

  /**
   * The reference holds only the primary key, which is enough to point at the row from another
   * table.
   */
  @Override
  public final ForeignKeyContainer<CompanyNote> toForeignKeyContainer(CompanyNote model) {
    ForeignKeyContainer<CompanyNote> foreignKeyContainer = new ForeignKeyContainer<>(CompanyNote.class);
    foreignKeyContainer.put(CompanyNote_Table.id, model.id);
    return foreignKeyContainer;
  }
}
