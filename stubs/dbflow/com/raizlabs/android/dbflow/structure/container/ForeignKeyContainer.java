// Stand-in for DBFlow 3.x ForeignKeyContainer: a ModelContainer held in a map.
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.HashMap;
import java.util.Map;

public class ForeignKeyContainer<TModel> implements ModelContainer<TModel, Map<String, Object>> {

    private final Map<String, Object> data = new HashMap<>();

    /**
     * The table is ignored, unlike DBFlow's container, which keeps the table's adapter to load the
     * referenced model.
     */
    public ForeignKeyContainer(Class<TModel> table) {
    }

    public void put(IProperty property, Object value) {
        put(property.getCursorKey(), value);
    }

    @Override
    public void put(String columnName, Object value) {
        data.put(columnName, value);
    }

    @Override
    public void putDefault(String columnName) {
        data.put(columnName, null);
    }

    @Override
    public int getIntValue(String columnName) {
        Object value = data.get(columnName);
        return value == null ? 0 : ((Number) value).intValue();
    }

    @Override
    public float getFltValue(String columnName) {
        Object value = data.get(columnName);
        return value == null ? 0F : ((Number) value).floatValue();
    }

    @Override
    public String getStringValue(String columnName) {
        Object value = data.get(columnName);
        return value == null ? null : String.valueOf(value);
    }
}
