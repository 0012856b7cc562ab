// Stand-in for DBFlow 3.x Where: builds the SELECT with every value bound as a parameter and runs
// it on the table's database.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

public class Where<TModel> {

    private final From<TModel> from;
    private final ConditionGroup conditionGroup = ConditionGroup.clause();
    private IProperty orderBy;
    private boolean ascending;
    private Integer limit;

    Where(From<TModel> from, SQLCondition... conditions) {
        this.from = from;
        for (SQLCondition condition : conditions) {
            conditionGroup.and(condition);
        }
    }

    public Where<TModel> and(SQLCondition condition) {
        conditionGroup.and(condition);
        return this;
    }

    /**
     * Each call replaces the column and direction set before, so only the last ordering is used;
     * DBFlow's Where adds each call to a list and orders by all of them.
     */
    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        this.orderBy = property;
        this.ascending = ascending;
        return this;
    }

    public Where<TModel> limit(int count) {
        this.limit = count;
        return this;
    }

    public List<TModel> queryList() {
        List<TModel> models = new ArrayList<>();
        Cursor cursor = query();
        try {
            while (cursor.moveToNext()) {
                models.add(load(cursor));
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    /**
     * The first row, or null when nothing matches.
     */
    public TModel querySingle() {
        // Unlike DBFlow's Where, which sets LIMIT 1 before querying, this stub runs the query
        // without a limit and reads only the first row.
        Cursor cursor = query();
        try {
            return cursor.moveToFirst() ? load(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The first column of the first row, so the select must be new Select(Method.count()).
     */
    public long count() {
        List<String> args = new ArrayList<>();
        String query = getQuery(args);
        return DatabaseUtils.longForQuery(getDatabase(), query, args.toArray(new String[0]));
    }

    private Cursor query() {
        List<String> args = new ArrayList<>();
        String query = getQuery(args);
        return getDatabase().rawQuery(query, args.toArray(new String[0]));
    }

    private TModel load(Cursor cursor) {
        ModelAdapter<TModel> modelAdapter = FlowManager.getModelAdapter(from.table);
        TModel model = modelAdapter.newInstance();
        modelAdapter.loadFromCursor(cursor, model);
        return model;
    }

    private SQLiteDatabase getDatabase() {
        return FlowManager.getDatabaseForTable(from.table).getWritableDatabase();
    }

    private String getQuery(List<String> args) {
        StringBuilder query = new StringBuilder("SELECT ").append(from.select.getColumns())
                .append(" FROM ").append(FlowManager.getTableName(from.table));
        if (!conditionGroup.isEmpty()) {
            query.append(" WHERE ");
            conditionGroup.appendConditionToQuery(query, args);
        }
        if (orderBy != null) {
            query.append(" ORDER BY ").append(orderBy.getQuery()).append(ascending ? " ASC" : " DESC");
        }
        if (limit != null) {
            query.append(" LIMIT ?");
            args.add(String.valueOf(limit));
        }
        return query.toString();
    }
}
