/*
 * Does the same row mapping as CustomerNote_Adapter, but for ModelContainer objects, which hold
 * values under column names rather than in CustomerNote fields. The constructor fills columnMap
 * with the seven names and types. The bind methods read values back under those names,
 * loadFromCursor writes them in, and toModel and toForeignKeyContainer convert between container
 * form and CustomerNote. Statement binding follows the adapter's placeholder order, id first and
 * customer_note last, and row identity again rests only on id.
 */
package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;

public final class CustomerNote_Container extends ModelContainerAdapter<cn.com.mitezo.ienv.android.db.CustomerNote> {

    /**
     * Registers each column name with its Java type in the inherited columnMap. These seven names
     * are the keys every other method here passes to getIntValue, getStringValue, put and
     * putDefault, so a column renamed in the table must be renamed in all of them.
     */
    public  CustomerNote_Container(DatabaseHolder holder) {
        columnMap.put("id", int.class);
        columnMap.put("customer_name", String.class);
        columnMap.put("customer_tel", String.class);
        columnMap.put("customer_address", String.class);
        columnMap.put("customer_email", String.class);
        columnMap.put("customer_image", String.class);
        columnMap.put("customer_note", String.class);
    }

    public final java.lang.Class<CustomerNote> getModelClass() {
        return CustomerNote.class;
    }

    public final java.lang.String getTableName() {
        return "`CustomerNote`";
    }

    /**
     * Mirrors the adapter's mapping but reads from the container by column name instead of from
     * fields. id is read with getIntValue and always written, while any text value read as null
     * becomes an explicit SQL NULL.
     */
    public final void bindToInsertValues(
            android.content.ContentValues values,
            com.raizlabs.android.dbflow.structure.container.ModelContainer<cn.com.mitezo.ienv.android.db.CustomerNote, ?> model) {

        values.put(CustomerNote_Table.id.getCursorKey(), model.getIntValue("id"));
        // Each text value is read once into a local, so the null test and the put both see the
        // same value.
        String m_customer_name = model.getStringValue("customer_name");
        if (m_customer_name != null) {
            values.put(CustomerNote_Table.customer_name.getCursorKey(), m_customer_name);
        } else {
            values.putNull(CustomerNote_Table.customer_name.getCursorKey());
        }
        String m_customer_tel = model.getStringValue("customer_tel");
        if (m_customer_tel != null) {
            values.put(CustomerNote_Table.customer_tel.getCursorKey(), m_customer_tel);
        } else {
            values.putNull(CustomerNote_Table.customer_tel.getCursorKey());
        }
        String m_customer_address = model.getStringValue("customer_address");
        if (m_customer_address != null) {
            values.put(CustomerNote_Table.customer_address.getCursorKey(), m_customer_address);
        } else {
            values.putNull(CustomerNote_Table.customer_address.getCursorKey());
        }
        String m_customer_email = model.getStringValue("customer_email");
        if (m_customer_email != null) {
            values.put(CustomerNote_Table.customer_email.getCursorKey(), m_customer_email);
        } else {
            values.putNull(CustomerNote_Table.customer_email.getCursorKey());
        }
        String m_customer_image = model.getStringValue("customer_image");
        if (m_customer_image != null) {
            values.put(CustomerNote_Table.customer_image.getCursorKey(), m_customer_image);
        } else {
            values.putNull(CustomerNote_Table.customer_image.getCursorKey());
        }
        String m_customer_note = model.getStringValue("customer_note");
        if (m_customer_note != null) {
            values.put(CustomerNote_Table.customer_note.getCursorKey(), m_customer_note);
        } else {
            values.putNull(CustomerNote_Table.customer_note.getCursorKey());
        }
    }

    /**
     * Produces the same values as the insert mapping, nulls included.
     */
    public final void bindToContentValues(
            android.content.ContentValues values,
            com.raizlabs.android.dbflow.structure.container.ModelContainer<CustomerNote, ?> model) {
        bindToInsertValues(values, model);
    }

    /**
     * Binds id and the six text values to placeholders start+1 through start+7, in the column
     * order of the adapter's insert query. With start 0, customer_address, the fourth column, goes
     * to placeholder 4.
     */
    public final void bindToInsertStatement(
            com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement,
            com.raizlabs.android.dbflow.structure.container.ModelContainer<CustomerNote, ?> model,
            int start) {
        sqLiteStatement.bindLong(1 + start, model.getIntValue("id"));
        String m_customer_name = model.getStringValue("customer_name");
        if (m_customer_name != null) {
            sqLiteStatement.bindString(2 + start, m_customer_name);
        } else {
            sqLiteStatement.bindNull(2 + start);
        }
        String m_customer_tel = model.getStringValue("customer_tel");
        if (m_customer_tel != null) {
            sqLiteStatement.bindString(3 + start, m_customer_tel);
        } else {
            sqLiteStatement.bindNull(3 + start);
        }
        String m_customer_address = model.getStringValue("customer_address");
        if (m_customer_address != null) {
            sqLiteStatement.bindString(4 + start, m_customer_address);
        } else {
            sqLiteStatement.bindNull(4 + start);
        }
        String m_customer_email = model.getStringValue("customer_email");
        if (m_customer_email != null) {
            sqLiteStatement.bindString(5 + start, m_customer_email);
        } else {
            sqLiteStatement.bindNull(5 + start);
        }
        String m_customer_image = model.getStringValue("customer_image");
        if (m_customer_image != null) {
            sqLiteStatement.bindString(6 + start, m_customer_image);
        } else {
            sqLiteStatement.bindNull(6 + start);
        }
        String m_customer_note = model.getStringValue("customer_note");
        if (m_customer_note != null) {
            sqLiteStatement.bindString(7 + start, m_customer_note);
        } else {
            sqLiteStatement.bindNull(7 + start);
        }
    }

    /**
     * Uses offset 0, so id fills the first placeholder.
     */
    public final void bindToStatement(
            com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement,
            com.raizlabs.android.dbflow.structure.container.ModelContainer<cn.com.mitezo.ienv.android.db.CustomerNote, ?> model) {
        bindToInsertStatement(sqLiteStatement, model, 0);
    }

    /**
     * Returns true when a count of rows whose id equals the container's id value is above zero;
     * only id is compared.
     */
    public final boolean exists(
            com.raizlabs.android.dbflow.structure.container.ModelContainer<cn.com.mitezo.ienv.android.db.CustomerNote, ?> model) {
        return new Select(Method.count()).from(CustomerNote.class)
                .where(getPrimaryConditionClause(model)).count() > 0;
    }

    /**
     * Keys only on the id value read from the container, matching the single-column primary key.
     */
    public final com.raizlabs.android.dbflow.sql.language.ConditionGroup getPrimaryConditionClause(
            com.raizlabs.android.dbflow.structure.container.ModelContainer<cn.com.mitezo.ienv.android.db.CustomerNote, ?> model) {
        com.raizlabs.android.dbflow.sql.language.ConditionGroup conditionGroup = com.raizlabs.android.dbflow.sql.language.ConditionGroup
                .clause();
        conditionGroup.and(CustomerNote_Table.id.eq(model.getIntValue("id")));
        return conditionGroup;
    }

    /**
     * Copies each keyed value into a new CustomerNote, so reassigning values in the container
     * afterwards does not touch the returned object. This call does not save anything. Text values
     * that the container returns as null stay null on the model.
     */
    public final CustomerNote toModel(
            com.raizlabs.android.dbflow.structure.container.ModelContainer<cn.com.mitezo.ienv.android.db.CustomerNote, ?> model) {
        CustomerNote pojo = new CustomerNote();
        pojo.id = model.getIntValue("id");
        pojo.customer_name = model.getStringValue("customer_name");
        pojo.customer_tel = model.getStringValue("customer_tel");
        pojo.customer_address = model.getStringValue("customer_address");
        pojo.customer_email = model.getStringValue("customer_email");
        pojo.customer_image = model.getStringValue("customer_image");
        pojo.customer_note = model.getStringValue("customer_note");
        return pojo;
    }

    /**
     * Fills the container by column name, so any column order or partial projection works. A
     * column that is missing or SQL NULL is handed to putDefault under its name rather than put
     * from the cursor. For example, a cursor with only id and customer_note puts those two values
     * and sends the other five names to putDefault.
     */
    public final void loadFromCursor(
            android.database.Cursor cursor,
            com.raizlabs.android.dbflow.structure.container.ModelContainer<cn.com.mitezo.ienv.android.db.CustomerNote, ?> model) {
        // getColumnIndex returns -1 when the cursor lacks the column, so that check must run
        // before isNull, which needs a valid index.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.put("id", cursor.getInt(index_id));
        } else {
            model.putDefault("id");
        }
        int index_customer_name = cursor.getColumnIndex("customer_name");
        if (index_customer_name != -1 && !cursor.isNull(index_customer_name)) {
            model.put("customer_name", cursor.getString(index_customer_name));
        } else {
            model.putDefault("customer_name");
        }
        int index_customer_tel = cursor.getColumnIndex("customer_tel");
        if (index_customer_tel != -1 && !cursor.isNull(index_customer_tel)) {
            model.put("customer_tel", cursor.getString(index_customer_tel));
        } else {
            model.putDefault("customer_tel");
        }
        int index_customer_address = cursor.getColumnIndex("customer_address");
        if (index_customer_address != -1 && !cursor.isNull(index_customer_address)) {
            model.put("customer_address", cursor.getString(index_customer_address));
        } else {
            model.putDefault("customer_address");
        }
        int index_customer_email = cursor.getColumnIndex("customer_email");
        if (index_customer_email != -1 && !cursor.isNull(index_customer_email)) {
            model.put("customer_email", cursor.getString(index_customer_email));
        } else {
            model.putDefault("customer_email");
        }
        int index_customer_image = cursor.getColumnIndex("customer_image");
        if (index_customer_image != -1 && !cursor.isNull(index_customer_image)) {
            model.put("customer_image", cursor.getString(index_customer_image));
        } else {
            model.putDefault("customer_image");
        }
        int index_customer_note = cursor.getColumnIndex("customer_note");
        if (index_customer_note != -1 && !cursor.isNull(index_customer_note)) {
            model.put("customer_note", cursor.getString(index_customer_note));
        } else {
            model.putDefault("customer_note");
        }
    }

    /**
     * Builds a ForeignKeyContainer for CustomerNote that holds only the id property and its value,
     * the primary key column needed to refer to this row; the text fields are not copied.
     */
    public final com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer<cn.com.mitezo.ienv.android.db.CustomerNote> toForeignKeyContainer(
            CustomerNote model) {
        ForeignKeyContainer foreignKeyContainer = new ForeignKeyContainer(CustomerNote.class);
        foreignKeyContainer.put(CustomerNote_Table.id, model.id);
        return foreignKeyContainer;
    }
}
