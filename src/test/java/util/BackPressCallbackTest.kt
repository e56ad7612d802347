/*
 * Checks what a back press does with each BackPressFragment type on top of HomeActivity or a plain
 * FragmentActivity: which types finish the activity, which are removed, and how inner pages come
 * first. Fragments are added with no container. Every commit or press is followed by idling the
 * main looper, since both run asynchronously.
 */
package util

import android.app.Dialog
import android.os.Looper.getMainLooper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import app.botchongrice.android.network.models.GeneralSettings
import app.botchongrice.android.network.models.LoginSettings
import app.botchongrice.android.network.models.Settings
import app.botchongrice.android.ui.activities.HomeActivity

import fragments.BackStackFragment
import fragments.ChatFragment
import fragments.ClosableFragment
import fragments.ExitFragment
import fragments.FinishableFragment
import fragments.GuestBrowsingFragment
import fragments.NavigableFragment
import fragments.StartFragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BackPressCallbackTest {
    /**
     * A new HomeActivity for each test, since JUnit makes a new test instance per method.
     */
    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * A null flag leaves guest_browsing_allowed_bool unset, and in theseFinishTheTask that
     * finishes the activity as 0 does.
     */
    private fun guestBrowsing(allowed: Int?) = GuestBrowsingFragment().apply {
        settings = Settings(GeneralSettings(LoginSettings(allowed)))
    }

    private fun idle() = shadowOf(getMainLooper()).idle()

    private fun <T : Fragment> add(fragment: T, host: FragmentActivity = home, backStack: Boolean = false): T {
        host.supportFragmentManager.beginTransaction().add(fragment, null)
            .apply { if (backStack) addToBackStack(null) }.commit()
        idle()
        return fragment
    }

    private fun pressBack(host: FragmentActivity = home) {
        host.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    @Test
    fun theseFinishTheTask() {
        val fragments = listOf(
            FinishableFragment(), ClosableFragment(), StartFragment(), ExitFragment(),
            ChatFragment().apply { isGuest = true },
            GuestBrowsingFragment(), guestBrowsing(0), guestBrowsing(null)
        )
        for (fragment in fragments) {
            // A fresh host for each fragment, as each case leaves its host finishing.
            val host = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            add(fragment, host)
            pressBack(host)
            assertTrue(fragment.javaClass.simpleName, host.isFinishing)
        }
    }

    @Test
    fun thesePopTheFragmentUnderHome() {
        val chatView = Dialog(home).apply { show() }
        val fragments = listOf(
            BackStackFragment(), NavigableFragment(), guestBrowsing(1),
            ChatFragment().apply { this.chatView = chatView },
            ExitFragment().apply { finishing = true }
        )
        // Set to 2 so the last checks show that a press reset it to 0.
        home.selectTab(2)
        for (fragment in fragments) {
            add(fragment)
            pressBack()
            assertFalse(fragment.javaClass.simpleName, fragment.isAdded)
        }
        assertFalse(home.isFinishing)
        assertFalse(chatView.isShowing)
        assertEquals(0, home.selectedTab)
        // Exactly one of the five presses counted a closing fragment.
        assertEquals(1, home.closedFragments)
    }

    @Test
    fun anOpenInnerPageClosesFirst() {
        val fragment = add(GuestBrowsingFragment())
        // Puts one inner page on the child back stack, which isInnerPageOpen then reports.
        fragment.childFragmentManager.beginTransaction().add(Fragment(), null).addToBackStack(null).commit()
        idle()
        pressBack()
        assertFalse(fragment.isInnerPageOpen)
        // The press only popped the inner page: the fragment stays added and the activity keeps
        // running.
        assertTrue(fragment.isAdded)
        assertFalse(home.isFinishing)
    }

    @Test
    fun anotherHostPopsItsBackStack() {
        // A plain FragmentActivity has no HomeActivity callback, so type 5 itself must pop the
        // back-stack entry.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = add(BackStackFragment(), host, backStack = true)
        pressBack(host)
        assertFalse(fragment.isAdded)
        assertFalse(host.isFinishing)
    }

    @Test
    fun navigatorStepsBackThenHomeFinishes() {
        val fragment = add(Fragment(), backStack = true)
        // A type 0 callback built on a Navigator, called directly rather than through the
        // dispatcher.
        BackPressCallback(Navigator(home), 0).handleOnBackPressed()
        idle()
        assertFalse(fragment.isAdded)
        assertFalse(home.isFinishing)
        // With the back stack now empty, a dispatched press finishes HomeActivity.
        pressBack()
        assertTrue(home.isFinishing)
    }
}
