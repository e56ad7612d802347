/*
 * Sets up the launcher screen. onCreate opens the shared database, registers an activity-wide
 * back-press callback of type 1, and builds a Retrofit admin client from the base URL in private
 * preferences to make the admin paging view model. handleBackPress pops the fragment back stack
 * through the Navigator, or finishes the activity once the stack is empty. selectedTab and
 * closedFragments are plain public counters, and the back-press tests read them after presses have
 * changed them.
 */
package app.botchongrice.android.ui.activities

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import app.botchongrice.android.base.AppDatabase
import app.botchongrice.android.network.AdminInterface
import app.viewmodel.AdminPagingViewModel

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import util.AdminViewModelFactory
import util.BackPressCallback
import util.DatabaseProvider
import util.Navigator

// The launcher: opens the database, takes back presses and pages the admin list.
class HomeActivity : FragmentActivity() {
    lateinit var database: AppDatabase
    lateinit var adminViewModel: AdminPagingViewModel
    var selectedTab = 0
    var closedFragments = 0
    /**
     * Only keeps the activity, and the fragment manager is first read when navigateBack runs.
     */
    private val navigator = Navigator(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        database = DatabaseProvider().getDatabase(this)
        // Without an owner, so that the fragments' callbacks, added when they start, run first.
        onBackPressedDispatcher.addCallback(BackPressCallback(this, 1))
        val baseUrl = getSharedPreferences(SETTINGS, MODE_PRIVATE).getString(BASE_URL, DEFAULT_BASE_URL)!!
        val adminApi = Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(AdminInterface::class.java)
        // The factory runs only when the activity's ViewModelStore holds no AdminPagingViewModel
        // yet; after a recreation the stored one, with its old client, is returned.
        adminViewModel = ViewModelProvider(this, AdminViewModelFactory(adminApi))[AdminPagingViewModel::class.java]
    }

    // Steps back through the fragment back stack, or finishes once it is empty.
    fun handleBackPress() {
        if (supportFragmentManager.backStackEntryCount > 0) navigator.navigateBack() else finish()
    }

    fun selectTab(index: Int) {
        selectedTab = index
    }

    fun popFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().remove(fragment).commit()
    }

    // Counts the fragments that told it they are closing.
    fun onFragmentClosing() {
        closedFragments++
    }

    companion object {
        const val SETTINGS = "settings"
        const val BASE_URL = "base_url"
        /**
         * Ends with a slash, as Retrofit's baseUrl requires.
         */
        const val DEFAULT_BASE_URL = "http://localhost:8080/"
    }
}
