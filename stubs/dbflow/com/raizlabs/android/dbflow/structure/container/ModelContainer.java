// Stand-in for DBFlow 3.x ModelContainer: a row's values kept by column name.
package com.raizlabs.android.dbflow.structure.container;

public interface ModelContainer<TModel, DataClass> {

    int getIntValue(String columnName);

    float getFltValue(String columnName);

    String getStringValue(String columnName);

    void put(String columnName, Object value);

    /**
     * Stores the column's default: 0 for numbers, null for text.
     */
    void putDefault(String columnName);
}
