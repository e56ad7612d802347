/*
 * Starts a HomeActivity through its whole setup lifecycle and checks what onCreate wired.
 */
package app.botchongrice.android.ui.activities

import androidx.lifecycle.ViewModelProvider

import app.viewmodel.AdminPagingViewModel

import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

import util.DatabaseProvider

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @Test
    fun startOpensTheDatabaseAndMakesTheAdminViewModel() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // It must be the same object, not just an equal one: the activity has to keep the
        // provider's shared database.
        assertSame(DatabaseProvider().getDatabase(activity), activity.database)
        // Without a factory, this finds the instance that onCreate stored in the activity's
        // ViewModelStore.
        assertSame(activity.adminViewModel, ViewModelProvider(activity)[AdminPagingViewModel::class.java])
    }
}
