/*
 * Opens the Room database on first call and keeps it in AppDatabase.instance for reuse.
 */
package util

import android.content.Context

import androidx.room.Room

import app.botchongrice.android.base.AppDatabase

/**
 * Provides a single instance of the AppDatabase.
 */
class DatabaseProvider {
    fun getDatabase(context: Context): AppDatabase {
        // Checked again inside the lock so two threads racing past the first null check build only
        // one database.
        return AppDatabase.instance ?: synchronized(AppDatabase::class.java) {
            AppDatabase.instance ?: Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                "local-database"
            )
            .fallbackToDestructiveMigration()
            .build()
                .also { AppDatabase.instance = it }
        }
    }
}
