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

/**
 * This is generated code. Please do not modify and instead use subclasses.
 * This can be generated with the DBFlow-Processor.
 * <p>
 * This is used internally by the library and is not required for you to use.
 * Please see {@link com.raizlabs.android.dbflow.structure.ModelAdapter} for available methods.
 */
public final class CompanyNote_Adapter extends ModelAdapter<CompanyNote> {

  /**
   * Creates an instance of {@link CompanyNote_Adapter} using the {@link DatabaseHolder}
   * specified.
   *
   * @param holder The DB holder
   */
  public CompanyNote_Adapter(DatabaseHolder holder) {
  }

  /**
   * @return The model class that this {@link CompanyNote_Adapter} uses.
   */
  @Override
  public final Class<CompanyNote> getModelClass() {
    return CompanyNote.class;
  }

  /**
   * @return The table name (quick access) that this {@link CompanyNote_Adapter} uses.
   */
  @Override
  public final String getTableName() {
    return "`CompanyNote`";
  }

  /**
   * @return An array of {@link IProperty} for use with things like a {@link com.raizlabs.android.dbflow.sql.language.ICondition}. This should
   * be all columns that are used within this class.
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    return CompanyNote_Table.getAllColumnProperties();
  }

  /**
   * Binds the properties of the {@link CompanyNote} to the wrapper.
   *
   * @param values The wrapper to bind data to.
   * @param model  The model to get data from.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, CompanyNote model) {
    // id is a primitive, so it is always written and never NULL.
    values.put(CompanyNote_Table.id.getCursorKey(), model.id);
    // A null field is stored as SQL NULL rather than left out, so writing these values also clears
    // columns that were set before.
    if (model.company_name != null) {
      values.put(CompanyNote_Table.company_name.getCursorKey(), model.company_name);
    } else {
      values.putNull(CompanyNote_Table.company_name.getCursorKey());
    }
    if (model.company_address != null) {
      values.put(CompanyNote_Table.company_address.getCursorKey(), model.company_address);
    } else {
      values.putNull(CompanyNote_Table.company_address.getCursorKey());
    }
    if (model.company_fax != null) {
      values.put(CompanyNote_Table.company_fax.getCursorKey(), model.company_fax);
    } else {
      values.putNull(CompanyNote_Table.company_fax.getCursorKey());
    }
    if (model.company_email != null) {
      values.put(CompanyNote_Table.company_email.getCursorKey(), model.company_email);
    } else {
      values.putNull(CompanyNote_Table.company_email.getCursorKey());
    }
    if (model.company_web != null) {
      values.put(CompanyNote_Table.company_web.getCursorKey(), model.company_web);
    } else {
      values.putNull(CompanyNote_Table.company_web.getCursorKey());
    }
    if (model.company_image != null) {
      values.put(CompanyNote_Table.company_image.getCursorKey(), model.company_image);
    } else {
      values.putNull(CompanyNote_Table.company_image.getCursorKey());
    }
    if (model.company_employees_name != null) {
      values.put(CompanyNote_Table.company_employees_name.getCursorKey(), model.company_employees_name);
    } else {
      values.putNull(CompanyNote_Table.company_employees_name.getCursorKey());
    }
    if (model.company_tel != null) {
      values.put(CompanyNote_Table.company_tel.getCursorKey(), model.company_tel);
    } else {
      values.putNull(CompanyNote_Table.company_tel.getCursorKey());
    }
  }

  /**
   * Binds the properties of the {@link CompanyNote} to the content values, the same way as the insert values.
   *
   * @param values The content values to bind data to.
   * @param model  The model to get data from.
   */
  @Override
  public final void bindToContentValues(ContentValues values, CompanyNote model) {
    // Update values are exactly the insert values, id included.
    bindToInsertValues(values, model);
  }

  /**
   * Binds the properties of {@link CompanyNote} to the {@link DatabaseStatement}.
   *
   * @param statement The statement to bind.
   * @param model     The model to get data from.
   * @param start     The starting position to bind to.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CompanyNote model, int start) {
    // Positions are 1-based and shifted by start. With start 0, id goes to 1 and company_tel to 9.
    // The order must match the column list of the insert query.
    statement.bindLong(start + 1, model.id);
    if (model.company_name != null) {
      statement.bindString(start + 2, model.company_name);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.company_address != null) {
      statement.bindString(start + 3, model.company_address);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.company_fax != null) {
      statement.bindString(start + 4, model.company_fax);
    } else {
      statement.bindNull(start + 4);
    }
    if (model.company_email != null) {
      statement.bindString(start + 5, model.company_email);
    } else {
      statement.bindNull(start + 5);
    }
    if (model.company_web != null) {
      statement.bindString(start + 6, model.company_web);
    } else {
      statement.bindNull(start + 6);
    }
    if (model.company_image != null) {
      statement.bindString(start + 7, model.company_image);
    } else {
      statement.bindNull(start + 7);
    }
    if (model.company_employees_name != null) {
      statement.bindString(start + 8, model.company_employees_name);
    } else {
      statement.bindNull(start + 8);
    }
    if (model.company_tel != null) {
      statement.bindString(start + 9, model.company_tel);
    } else {
      statement.bindNull(start + 9);
    }
  }

  /**
   * Binds the properties of {@link CompanyNote} to the {@link DatabaseStatement}
   *
   * @param statement The statement to bind the values to.
   * @param model     The model to bind from.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, CompanyNote model) {
    // A start of 0 fills placeholders 1 to 9 of the insert query.
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * @return A new insert statement query.
   */
  @Override
  public final String getInsertStatementQuery() {
    // Nine placeholders, in the same order as the bindings in bindToInsertStatement. Adding a
    // column means changing both places.
    return "INSERT INTO `CompanyNote`(`id`,`company_name`,`company_address`,`company_fax`,`company_email`,`company_web`,`company_image`,`company_employees_name`,`company_tel`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  /**
   * @return A new compiled statement query.
   */
  @Override
  public final String getCompiledStatementQuery() {
    // Identical to the insert query, so both paths bind the same nine positions.
    return "INSERT INTO `CompanyNote`(`id`,`company_name`,`company_address`,`company_fax`,`company_email`,`company_web`,`company_image`,`company_employees_name`,`company_tel`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  /**
   * @return A new creation query.
   */
  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched, so column changes made here do not reach a
    // database that already exists. Text columns accept NULL.
    return "CREATE TABLE IF NOT EXISTS `CompanyNote`(`id` INTEGER,`company_name` TEXT,`company_address` TEXT,`company_fax` TEXT,`company_email` TEXT,`company_web` TEXT,`company_image` TEXT,`company_employees_name` TEXT,`company_tel` TEXT, PRIMARY KEY(`id`));";
  }

  /**
   * Loads the data from the {@link Cursor} into the model.
   *
   * @param cursor The cursor from the database.
   * @param model  The model to load into.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, CompanyNote model) {
    // getColumnIndex gives -1 when the cursor lacks the column, for example with a narrower
    // projection. Missing and NULL columns both reset the field, to 0 for id and to null for text,
    // so no value from an earlier row is kept.
    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      model.id = cursor.getInt(indexid);
    } else {
      model.id = 0;
    }
    int indexcompany_name = cursor.getColumnIndex("company_name");
    if (indexcompany_name != -1 && !cursor.isNull(indexcompany_name)) {
      model.company_name = cursor.getString(indexcompany_name);
    } else {
      model.company_name = null;
    }
    int indexcompany_address = cursor.getColumnIndex("company_address");
    if (indexcompany_address != -1 && !cursor.isNull(indexcompany_address)) {
      model.company_address = cursor.getString(indexcompany_address);
    } else {
      model.company_address = null;
    }
    int indexcompany_fax = cursor.getColumnIndex("company_fax");
    if (indexcompany_fax != -1 && !cursor.isNull(indexcompany_fax)) {
      model.company_fax = cursor.getString(indexcompany_fax);
    } else {
      model.company_fax = null;
    }
    int indexcompany_email = cursor.getColumnIndex("company_email");
    if (indexcompany_email != -1 && !cursor.isNull(indexcompany_email)) {
      model.company_email = cursor.getString(indexcompany_email);
    } else {
      model.company_email = null;
    }
    int indexcompany_web = cursor.getColumnIndex("company_web");
    if (indexcompany_web != -1 && !cursor.isNull(indexcompany_web)) {
      model.company_web = cursor.getString(indexcompany_web);
    } else {
      model.company_web = null;
    }
    int indexcompany_image = cursor.getColumnIndex("company_image");
    if (indexcompany_image != -1 && !cursor.isNull(indexcompany_image)) {
      model.company_image = cursor.getString(indexcompany_image);
    } else {
      model.company_image = null;
    }
    int indexcompany_employees_name = cursor.getColumnIndex("company_employees_name");
    if (indexcompany_employees_name != -1 && !cursor.isNull(indexcompany_employees_name)) {
      model.company_employees_name = cursor.getString(indexcompany_employees_name);
    } else {
      model.company_employees_name = null;
    }
    int indexcompany_tel = cursor.getColumnIndex("company_tel");
    if (indexcompany_tel != -1 && !cursor.isNull(indexcompany_tel)) {
      model.company_tel = cursor.getString(indexcompany_tel);
    } else {
      model.company_tel = null;
    }
  }

  /**
   * Used to verify whether the {@link CompanyNote} exists in the DB by its {@link CompanyNote_Table#id}.
   *
   * @return true if a row with the same id exists.
   */
  @Override
  public final boolean exists(CompanyNote model) {
    // Runs a COUNT query on every call, matching on id alone.
    return new Select(Method.count()).from(CompanyNote.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  /**
   * @return The {@link ConditionGroup} that will return the specific primary key(s) from the DB for the specified model.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(CompanyNote model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Matches on id only. A model whose id was never set has id 0 and so matches a stored row with
    // id 0.
    clause.and(CompanyNote_Table.id.eq(model.id));
    return clause;
  }

  /**
   * @return A new, empty {@link CompanyNote} (without loading from DB).
   */
  @Override
  public final CompanyNote newInstance() {
    return new CompanyNote();
  }

  /**
   * Returns the property of a specific column in {@link CompanyNote}
   */
  @Override
  public final BaseProperty getProperty(String columnName) {
    // Throws IllegalArgumentException for a name that is not a column of this table.
    return CompanyNote_Table.getProperty(columnName);
  }
}
