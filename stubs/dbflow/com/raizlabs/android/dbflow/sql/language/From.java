// Stand-in for DBFlow 3.x From: the table of a SELECT.
package com.raizlabs.android.dbflow.sql.language;

public class From<TModel> {

    final Select select;
    final Class<TModel> table;

    From(Select select, Class<TModel> table) {
        this.select = select;
        this.table = table;
    }

    public Where<TModel> where(SQLCondition... conditions) {
        return new Where<>(this, conditions);
    }

    /**
     * The first row of the table, or null when it is empty.
     */
    public TModel querySingle() {
        return where().querySingle();
    }
}
