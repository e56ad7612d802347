/*
 * Drives admin paging end to end. A local AdminServer serves 70 admins from a temporary file,
 * HomeActivity builds the view model against it, and a PagingDataPresenter collects its
 * pagingData. awaitThat idles the main looper until the expected state appears or ten seconds
 * pass. JUnit builds fresh fields for each test, so each test gets its own server and scope, which
 * stop() closes.
 */
package app.viewmodel

import android.os.Looper.getMainLooper

import androidx.lifecycle.AndroidViewModel
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter

import app.botchongrice.android.network.models.Admin
import app.botchongrice.android.ui.activities.HomeActivity

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import stubs.AdminServer

import util.AdminViewModelFactory

@RunWith(RobolectricTestRunner::class)
class AdminPagingTest {
    /**
     * Admin 1 to Admin 70 make a first load of three pages of 20, then a short page of 10.
     */
    private val names = (1..70).map { "Admin $it" }
    private val data = File.createTempFile("admins", ".tsv").apply {
        deleteOnExit()
        writeText(names.mapIndexed { i, name -> "${i + 1}\t$name" }.joinToString("\n"))
    }
    /**
     * Port 0 takes a free port, which viewModel() reads back from server.address.
     */
    private val server = AdminServer.start(data.toPath(), 0)
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun stop() {
        scope.cancel()
        server.stop(0)
    }

    // The view model that HomeActivity makes, with the base URL setting pointed at the server.
    private fun viewModel(): AdminPagingViewModel {
        // commit, not apply, so the URL is stored before onCreate reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(HomeActivity.SETTINGS, 0).edit()
            .putString(HomeActivity.BASE_URL, "http://localhost:${server.address.port}/").commit()
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get().adminViewModel
    }

    private fun present(viewModel: AdminPagingViewModel): PagingDataPresenter<Admin> {
        val presenter = object : PagingDataPresenter<Admin>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<Admin>) {}
        }
        // collectLatest drops the old PagingData when a refresh emits a new one.
        @Suppress("UNCHECKED_CAST")
        scope.launch { viewModel.pagingData.collectLatest { presenter.collectFrom(it as PagingData<Admin>) } }
        return presenter
    }

    private fun awaitThat(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Collection runs on Dispatchers.Main, which under Robolectric only advances when the
            // main looper is idled.
            shadowOf(getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun PagingDataPresenter<Admin>.names() = snapshot().items.map { it.name }

    @Test
    fun firstLoadAndTheNextPageComeInOrder() {
        val presenter = present(viewModel())
        awaitThat { presenter.size == 60 } // the first load asks for three pages of 20
        // Reading the last item counts as access near the end, so the next page loads from key 60.
        presenter[59]
        awaitThat { presenter.size == 70 }
        assertEquals(names, presenter.names())
    }

    @Test
    fun refreshLoadsOnlyWhatMatchesTheSearchQuery() {
        val viewModel = viewModel()
        val presenter = present(viewModel)
        awaitThat { presenter.size == 60 }
        viewModel.searchQuery = "7"
        // getRefreshKey gives null, so this reloads from offset 0 with the new query; eight names
        // hold 7: Admin 7, 17 to 67 by tens, and 70.
        presenter.refresh()
        awaitThat { presenter.names() == names.filter { "7" in it } }
    }

    @Test
    fun failingServerGivesAnErrorState() {
        // The server stops before the view model exists, so the first load cannot connect and
        // becomes LoadResult.Error.
        server.stop(0)
        val presenter = present(viewModel())
        awaitThat { presenter.loadStateFlow.value?.refresh is LoadState.Error }
    }

    @Test
    fun factoryRefusesAnotherClass() {
        val factory = AdminViewModelFactory(viewModel().adminApi)
        assertThrows(IllegalArgumentException::class.java) { factory.create(AndroidViewModel::class.java) }
    }
}
