/*
 * Maps CustomerNote objects to and from rows of the CustomerNote table for DBFlow's ModelAdapter.
 * Writes go either through ContentValues in bindToInsertValues or through positional binding in
 * bindToInsertStatement, both reading the seven fields in the insert query's column order. Reads
 * go through loadFromCursor, which fills a model by column name. Column keys and name lookups come
 * from CustomerNote_Table, and row identity rests only on id. Adding a column means changing the
 * insert SQL, the creation SQL and both bind methods together.
 */
package cn.com.mitezo.ienv.android.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class CustomerNote_Adapter extends ModelAdapter<CustomerNote> {

    public CustomerNote_Adapter(DatabaseHolder holder) {
    }

    public final java.lang.Class<CustomerNote> getModelClass() {
        return CustomerNote.class;
    }

    public final java.lang.String getTableName() {
        return "`CustomerNote`";
    }

    /**
     * Delegates to CustomerNote_Table, which builds a fresh array in column order, with id first
     * and customer_note last.
     */
    public final com.raizlabs.android.dbflow.sql.language.property.IProperty[] getAllColumnProperties() {
        return CustomerNote_Table.getAllColumnProperties();
    }

    /**
     * Copies every field under its column's cursor key. id is a primitive int, so it is always
     * written, as 0 on a model never given an id. A null String field is written as SQL NULL
     * rather than left out, so any statement built from these values sets that column to NULL
     * instead of keeping its old value.
     */
    public final void bindToInsertValues(ContentValues values,
                                         cn.com.mitezo.ienv.android.db.CustomerNote model) {

        values.put(CustomerNote_Table.id.getCursorKey(), model.id);
        if (model.customer_name != null) {
            values.put(CustomerNote_Table.customer_name.getCursorKey(), model.customer_name);
        } else {
            values.putNull(CustomerNote_Table.customer_name.getCursorKey());
        }

        if (model.customer_tel != null) {
            values.put(CustomerNote_Table.customer_tel.getCursorKey(), model.customer_tel);
        } else {
            values.putNull(CustomerNote_Table.customer_tel.getCursorKey());
        }

        if (model.customer_address != null) {
            values.put(CustomerNote_Table.customer_address.getCursorKey(), model.customer_address);
        } else {
            values.putNull(CustomerNote_Table.customer_address.getCursorKey());
        }

        if (model.customer_email != null) {
            values.put(CustomerNote_Table.customer_email.getCursorKey(), model.customer_email);
        } else {
            values.putNull(CustomerNote_Table.customer_email.getCursorKey());
        }

        if (model.customer_image != null) {
            values.put(CustomerNote_Table.customer_image.getCursorKey(), model.customer_image);
        } else {
            values.putNull(CustomerNote_Table.customer_image.getCursorKey());
        }

        if (model.customer_note != null) {
            values.put(CustomerNote_Table.customer_note.getCursorKey(), model.customer_note);
        } else {
            values.putNull(CustomerNote_Table.customer_note.getCursorKey());
        }
    }

    /**
     * Reuses the insert mapping, so these values also carry id and all six text columns, nulls
     * included.
     */
    public final void bindToContentValues(ContentValues values,
                                          cn.com.mitezo.ienv.android.db.CustomerNote model) {
        bindToInsertValues(values, model);
    }

    /**
     * Binds the fields to placeholders start+1 through start+7 in the column order of
     * getInsertStatementQuery. With start 0, id goes to placeholder 1 and customer_note to
     * placeholder 7; with start 7 they would go to 8 and 14. The offsets must stay in step with
     * the query's column list, or values land in the wrong columns.
     */
    public final void bindToInsertStatement(DatabaseStatement statement,
                                            cn.com.mitezo.ienv.android.db.CustomerNote model,
                                            int start) {
        statement.bindLong(1 + start, model.id);
        if (model.customer_name != null) {
            statement.bindString(2 + start, model.customer_name);
        } else {
            statement.bindNull(2 + start);
        }

        if (model.customer_tel != null) {
            statement.bindString(3 + start, model.customer_tel);
        } else {
            statement.bindNull(3 + start);
        }

        if (model.customer_address != null) {
            statement.bindString(4 + start, model.customer_address);
        } else {
            statement.bindNull(4 + start);
        }

        if (model.customer_email != null) {
            statement.bindString(5 + start, model.customer_email);
        } else {
            statement.bindNull(5 + start);
        }

        if (model.customer_image != null) {
            statement.bindString(6 + start, model.customer_image);
        } else {
            statement.bindNull(6 + start);
        }

        if (model.customer_note != null) {
            statement.bindString(7 + start, model.customer_note);
        } else {
            statement.bindNull(7 + start);
        }
    }

    public final void bindToStatement(DatabaseStatement statement,
                                      cn.com.mitezo.ienv.android.db.CustomerNote model) {
        bindToInsertStatement(statement, model, 0);
    }

    /**
     * Lists id explicitly, so the row key is whatever the model holds; inserting a second row with
     * an id already in the table violates the primary key.
     */
    public final java.lang.String getInsertStatementQuery() {
        return "INSERT INTO `CustomerNote`(`id`,`customer_name`,`customer_tel`,`customer_address`,`customer_email`,`customer_image`,`customer_note`) VALUES (?,?,?,?,?,?,?)";
    }

    public final java.lang.String getCompiledStatementQuery() {
        return "INSERT INTO `CustomerNote`(`id`,`customer_name`,`customer_tel`,`customer_address`,`customer_email`,`customer_image`,`customer_note`) VALUES (?,?,?,?,?,?,?)";
    }

    /**
     * id is the only primary key column, and the text columns have no NOT NULL or UNIQUE
     * constraint. IF NOT EXISTS turns the statement into a no-op on an existing table, so it never
     * changes an older schema.
     */
    public final java.lang.String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `CustomerNote`(`id` INTEGER,`customer_name` TEXT,`customer_tel` TEXT,`customer_address` TEXT,`customer_email` TEXT,`customer_image` TEXT,`customer_note` TEXT, PRIMARY KEY(`id`));";
    }

    /**
     * Looks up each column by name, so any column order or partial projection works. A column that
     * is absent (index -1) or SQL NULL resets the field, id to 0 and strings to null, instead of
     * keeping the model's earlier value. For example, a cursor holding only id and customer_name
     * leaves the other five strings null.
     */
    public final void loadFromCursor(Cursor cursor,
                                     cn.com.mitezo.ienv.android.db.CustomerNote model) {
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getInt(index_id);
        } else {
            model.id = 0;
        }
        int index_customer_name = cursor.getColumnIndex("customer_name");
        if (index_customer_name != -1 && !cursor.isNull(index_customer_name)) {
            model.customer_name = cursor.getString(index_customer_name);
        } else {
            model.customer_name = null;
        }
        int index_customer_tel = cursor.getColumnIndex("customer_tel");
        if (index_customer_tel != -1 && !cursor.isNull(index_customer_tel)) {
            model.customer_tel = cursor.getString(index_customer_tel);
        } else {
            model.customer_tel = null;
        }
        int index_customer_address = cursor.getColumnIndex("customer_address");
        if (index_customer_address != -1 && !cursor.isNull(index_customer_address)) {
            model.customer_address = cursor.getString(index_customer_address);
        } else {
            model.customer_address = null;
        }
        int index_customer_email = cursor.getColumnIndex("customer_email");
        if (index_customer_email != -1 && !cursor.isNull(index_customer_email)) {
            model.customer_email = cursor.getString(index_customer_email);
        } else {
            model.customer_email = null;
        }
        int index_customer_image = cursor.getColumnIndex("customer_image");
        if (index_customer_image != -1 && !cursor.isNull(index_customer_image)) {
            model.customer_image = cursor.getString(index_customer_image);
        } else {
            model.customer_image = null;
        }
        int index_customer_note = cursor.getColumnIndex("customer_note");
        if (index_customer_note != -1 && !cursor.isNull(index_customer_note)) {
            model.customer_note = cursor.getString(index_customer_note);
        } else {
            model.customer_note = null;
        }
    }

    /**
     * Counts rows whose id equals model.id and returns true for any count above zero. The text
     * fields play no part, so a fresh model with id 0 "exists" whenever a row with id 0 does.
     */
    public final boolean exists(cn.com.mitezo.ienv.android.db.CustomerNote model) {
        return new Select(Method.count()).from(CustomerNote.class)
                .where(getPrimaryConditionClause(model)).count() > 0;
    }

    /**
     * Holds only id = model.id, matching the single-column primary key in the creation query.
     */
    public final com.raizlabs.android.dbflow.sql.language.ConditionGroup getPrimaryConditionClause(
            cn.com.mitezo.ienv.android.db.CustomerNote model) {
        com.raizlabs.android.dbflow.sql.language.ConditionGroup clause = com.raizlabs.android.dbflow.sql.language.ConditionGroup
                .clause();
        clause.and(CustomerNote_Table.id.eq(model.id));
        return clause;
    }

    public final cn.com.mitezo.ienv.android.db.CustomerNote newInstance() {
        return new CustomerNote();
    }

    /**
     * Delegates to CustomerNote_Table.getProperty, so an unknown column name ends in an
     * IllegalArgumentException.
     */
    public final com.raizlabs.android.dbflow.sql.language.property.BaseProperty getProperty(
            String name) {
        return CustomerNote_Table.getProperty(name);
    }
}
