// Stand-in for DBFlow 3.x FlowManager: opens the databases of the generated holder and finds a
// table's database and adapter.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class FlowManager {

    private static DatabaseHolder databaseHolder;

    /**
     * Opens (and on first use creates) every database with its tables.
     */
    public static void init(Context context) {
        databaseHolder = new GeneratedDatabaseHolder();
        for (DatabaseDefinition databaseDefinition : databaseHolder.getDatabaseDefinitions()) {
            databaseDefinition.open(context);
        }
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseHolder.getDatabaseForTable(table);
    }

    /**
     * The quoted table name, e.g. "`DeviceWindSpeed`".
     */
    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    public static <TModel> ModelAdapter<TModel> getModelAdapter(Class<TModel> modelClass) {
        return getDatabaseForTable(modelClass).getModelAdapterForTable(modelClass);
    }
}
