/*
 * Checks that racing and later DatabaseProvider calls share one database named local-database,
 * whose Admin table starts empty.
 */
package util

import app.botchongrice.android.base.AppDatabase

import java.util.concurrent.CyclicBarrier

import kotlin.concurrent.thread

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseProviderTest {
    @Test
    fun oneDatabaseForEveryCallAndThread() {
        val context = RuntimeEnvironment.getApplication()
        // Cleared so the four threads race to build the database rather than find one already
        // stored.
        AppDatabase.instance = null
        // Holds all four threads until each has arrived, then releases them together.
        val start = CyclicBarrier(4)
        val built = arrayOfNulls<AppDatabase>(4)
        (0 until 4).map { i -> thread { start.await(); built[i] = DatabaseProvider().getDatabase(context) } }
            .forEach { it.join() }
        val database = DatabaseProvider().getDatabase(context)
        built.forEach { assertSame(database, it) }
        assertEquals("local-database", database.openHelper.databaseName)
        // Starts at -1, so a query that never ran fails the check.
        var admins = -1
        // Room refuses queries on the main thread.
        thread { database.query("SELECT COUNT(*) FROM Admin", null).use { it.moveToFirst(); admins = it.getInt(0) } }.join()
        assertEquals(0, admins)
    }
}
