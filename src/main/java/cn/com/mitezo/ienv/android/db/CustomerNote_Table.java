/*
 * Holds one static property object per CustomerNote column, which the adapter and container use
 * for column keys, the primary-key condition and lookup by name. getAllColumnProperties lists the
 * columns in the order of the insert and creation queries, id first.
 */
package cn.com.mitezo.ienv.android.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CustomerNote_Table {

    /**
     * Lets a content provider turn a column name into its property through getProperty, with the
     * same quoting and the same exception for unknown names.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        public final IProperty fromName(String name) {
            return CustomerNote_Table.getProperty(name);
        }
    };

    public static final IntProperty id = new IntProperty(CustomerNote.class, "id");

    public static final Property<String> customer_name = new Property(CustomerNote.class,
            "customer_name");

    public static final Property<String> customer_tel = new Property(CustomerNote.class,
            "customer_tel");

    public static final Property<String> customer_address = new Property(CustomerNote.class,
            "customer_address");

    public static final Property<String> customer_email = new Property(CustomerNote.class,
            "customer_email");

    public static final Property<String> customer_image = new Property(CustomerNote.class,
            "customer_image");

    public static final Property<String> customer_note = new Property(CustomerNote.class,
            "customer_note");

    /**
     * Returns a new array on each call, so a caller that changes it does not affect other callers.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{
                id,customer_name,customer_tel,customer_address,customer_email,customer_image,customer_note};
    }

    /**
     * The cases hold backtick-quoted names, and the switch compares them against the result of
     * quoteIfNeeded. A name that matches none of the seven, such as a column from another table,
     * throws IllegalArgumentException.
     */
    public static BaseProperty getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`":
                return id;
            case "`customer_name`":
                return customer_name;
            case "`customer_tel`":
                return customer_tel;
            case "`customer_address`":
                return customer_address;
            case "`customer_email`":
                return customer_email;
            case "`customer_image`":
                return customer_image;
            case "`customer_note`":
                return customer_note;
            default:
                throw new IllegalArgumentException(
                        "Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
