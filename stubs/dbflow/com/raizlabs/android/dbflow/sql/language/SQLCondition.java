// Stand-in for DBFlow 3.x SQLCondition: a condition that writes itself into a WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLCondition {

    /**
     * Appends the condition with a "?" for each value and adds the values, in order, to args.
     */
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
