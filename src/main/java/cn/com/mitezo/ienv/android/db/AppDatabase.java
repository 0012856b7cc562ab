/*
 * Holds the database name and schema version as constants.
 */
package cn.com.mitezo.ienv.android.db;

public class AppDatabase {

    public static final String NAME = "AppDatabase";
    public static final int VERSION = 1;


}
