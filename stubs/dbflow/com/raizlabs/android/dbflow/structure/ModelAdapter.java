// Stand-in for DBFlow 3.x ModelAdapter: the generated adapters say how a model maps to its table;
// insert, update, save and delete run with that mapping.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

import java.util.ArrayList;
import java.util.List;

public abstract class ModelAdapter<TModel> {

    public abstract Class<TModel> getModelClass();

    public abstract String getTableName();

    /**
     * Sets the id that the database gave an inserted row; tables without one ignore it.
     */
    public void updateAutoIncrement(TModel model, Number id) {
    }

    public Number getAutoIncrementingId(TModel model) {
        throw new UnsupportedOperationException(getTableName() + " has no auto-increment column");
    }

    public String getAutoIncrementingColumnName() {
        throw new UnsupportedOperationException(getTableName() + " has no auto-increment column");
    }

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, TModel model);

    public abstract void bindToContentValues(ContentValues values, TModel model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, TModel model);

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(Cursor cursor, TModel model);

    public abstract boolean exists(TModel model);

    public abstract ConditionGroup getPrimaryConditionClause(TModel model);

    public abstract TModel newInstance();

    public abstract BaseProperty getProperty(String columnName);

    public void save(TModel model) {
        if (!exists(model) || !update(model)) {
            insert(model);
        }
    }

    /**
     * Runs the insert query with the model's values bound and gives the model the new row's id.
     */
    public void insert(TModel model) {
        SQLiteStatement statement = getWritableDatabase().compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(new DatabaseStatement(statement), model, 0);
            long id = statement.executeInsert();
            if (id > -1) {
                // This stub sends no model-change notification after an insert, update or delete,
                // unlike DBFlow, which notifies listeners of each change.
                updateAutoIncrement(model, id);
            }
        } finally {
            statement.close();
        }
    }

    /**
     * Writes every column of the row that has the model's primary key; false when there is none.
     */
    public boolean update(TModel model) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        List<String> whereArgs = new ArrayList<>();
        String whereClause = getPrimaryWhereClause(model, whereArgs);
        // Plain update: the table's update conflict action, which DBFlow applies here, is ignored
        // by this stub.
        return getWritableDatabase().update(getTableName(), values, whereClause,
                whereArgs.toArray(new String[0])) > 0;
    }

    public void delete(TModel model) {
        List<String> whereArgs = new ArrayList<>();
        String whereClause = getPrimaryWhereClause(model, whereArgs);
        // DBFlow also sets the model's auto-increment id back to 0 after a delete; this stub
        // leaves the model as it was.
        getWritableDatabase().delete(getTableName(), whereClause, whereArgs.toArray(new String[0]));
    }

    private String getPrimaryWhereClause(TModel model, List<String> whereArgs) {
        StringBuilder whereClause = new StringBuilder();
        getPrimaryConditionClause(model).appendConditionToQuery(whereClause, whereArgs);
        return whereClause.toString();
    }

    private SQLiteDatabase getWritableDatabase() {
        return FlowManager.getDatabaseForTable(getModelClass()).getWritableDatabase();
    }
}
