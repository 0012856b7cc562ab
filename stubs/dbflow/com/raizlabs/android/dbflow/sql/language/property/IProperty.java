// Stand-in for DBFlow 3.x IProperty: a column (or a method such as COUNT(*)) of a query.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    /**
     * The plain column name, as used for ContentValues and Cursor.
     */
    String getCursorKey();

    /**
     * The name as written in SQL, quoted.
     */
    String getQuery();
}
