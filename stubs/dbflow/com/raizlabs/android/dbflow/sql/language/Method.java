// Stand-in for DBFlow 3.x Method: only COUNT(*).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Method implements IProperty {

    private final String query;

    private Method(String query) {
        this.query = query;
    }

    /**
     * Always COUNT(*) in this stub; DBFlow's count() also takes the columns to count.
     */
    public static Method count() {
        return new Method("COUNT(*)");
    }

    @Override
    public String getCursorKey() {
        return query;
    }

    @Override
    public String getQuery() {
        return query;
    }
}
