package com.raizlabs.android.dbflow.config;

import cn.com.mitezo.ienv.android.db.AppDatabaseAppDatabase_Database;

/**
 * The holder that DBFlow's annotation processor would generate: the app's one database.
 * FlowManager.init creates it.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        new AppDatabaseAppDatabase_Database(this);
    }
}
