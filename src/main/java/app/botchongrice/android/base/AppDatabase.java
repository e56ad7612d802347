/*
 * A Room database with Admin as its one table, at schema version 1, exporting no schema file.
 */
package app.botchongrice.android.base;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.botchongrice.android.network.models.Admin;

/** The local Room database; DatabaseProvider builds it and keeps it in instance. */
@Database(entities = {Admin.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // Volatile, so an instance that one thread stores here is seen by every other thread.
    public static volatile AppDatabase instance;
}
