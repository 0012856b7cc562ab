// Stand-in for DBFlow 3.x: a plain marker; the table code it would generate is committed.
package com.raizlabs.android.dbflow.annotation;

public @interface PrimaryKey {
}
