/*
 * Routes a back press to a per-screen action chosen by the integer type, casting target to the
 * class that code expects. The callback is enabled from construction, so while registered it
 * replaces the default back handling. Most branches pop a fragment, pass the press to an activity
 * or fragment, or close activities. Exceptions caught inside a try are only printed, so the press
 * stays consumed even when its action fails.
 */
package util

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity

import app.botchongrice.android.ui.activities.HomeActivity

import fragments.BackStackFragment
import fragments.ChatFragment
import fragments.ClosableFragment
import fragments.ExitFragment
import fragments.FinishableFragment
import fragments.GuestBrowsingFragment
import fragments.NavigableFragment
import fragments.StartFragment

class BackPressCallback(val target: Any, val type: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // type must match target's class: a mismatched cast outside a try block, as in cases 0, 3,
        // 5, 6, 8 and the default, throws out of the callback.
        when (type) {
            0 -> {
                val navigator: Navigator = target as Navigator
                navigator.navigateBack()
            }
            1 -> {
                try {
                    val activity: HomeActivity = target as HomeActivity
                    activity.handleBackPress()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                try {
                    val fragment: FinishableFragment = target as FinishableFragment
                    // finishAffinity closes this activity and those below it in the task sharing
                    // its affinity, leaving the app rather than returning to a previous screen.
                    fragment.requireActivity().finishAffinity()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                val fragment: ChatFragment = target as ChatFragment
                try {
                    // The chat view sees the press first; a null chatView skips it.
                    fragment.chatView?.onBackPressed()

                    // A signed-in user goes back to the first tab and this fragment is removed; a
                    // guest gets the activity's general back handling.
                    if (!fragment.isGuest) {

                        val activity: HomeActivity = fragment.requireActivity() as HomeActivity
                        activity.selectTab(0)
                        activity.popFragment(fragment)

                    } else {

                        val activity: HomeActivity = fragment.requireActivity() as HomeActivity
                        activity.handleBackPress()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            4 -> {
                try {
                    val fragment: ClosableFragment = target as ClosableFragment
                    // Unlike finishAffinity, finish closes only the hosting activity.
                    fragment.requireActivity().finish()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            5 -> {
                val fragment: BackStackFragment = target as BackStackFragment
                try {
                    // Outside HomeActivity the press falls back to the activity's own fragment
                    // back stack.
                    if (fragment.requireActivity() is HomeActivity) {

                        val activity: HomeActivity = fragment.requireActivity() as HomeActivity
                        activity.popFragment(fragment)

                    } else
                        fragment.requireActivity().supportFragmentManager.popBackStack()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            6 -> {
                val fragment: NavigableFragment = target as NavigableFragment
                try {
                    if (fragment.requireActivity() is HomeActivity) {

                        val activity: HomeActivity = fragment.requireActivity() as HomeActivity
                        // The activity is told of the closing before the pop, unlike case 5.
                        activity.onFragmentClosing()
                        activity.popFragment(fragment)
                    } else
                        fragment.requireActivity().supportFragmentManager.popBackStack()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            7 -> {
                try {
                    val fragment: StartFragment = target as StartFragment
                    fragment.requireActivity().finishAffinity()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            8 -> {
                val fragment: GuestBrowsingFragment = target as GuestBrowsingFragment
                try {
                    if (!fragment.isInnerPageOpen) {

                        // True only when the nested setting is exactly 1; a null anywhere in the
                        // chain gives false, so the user leaves the app.
                        val canGoBack: Boolean = fragment.settings
                            ?.general1?.login_settings?.guest_browsing_allowed_bool == 1

                        if (fragment.requireActivity() is HomeActivity && canGoBack) {
                            // The fragment may consume the press itself; only when it returns
                            // false is it popped.
                            val handled: Boolean = fragment.consumeBackPress()
                            if (!handled) {

                                val activity: HomeActivity =
                                    fragment.requireActivity() as HomeActivity
                                activity.popFragment(fragment)
                            }
                        } else {
                            val activity: FragmentActivity = fragment.requireActivity()
                            activity.finishAffinity()
                        }
                    }
                    else if (fragment.isAdded)
                        fragment.closeInnerPage()
                    else {
                        val activity: FragmentActivity = fragment.requireActivity()
                        activity.finishAffinity()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                val fragment: ExitFragment = target as ExitFragment
                // An ExitFragment already finishing handles the press itself; otherwise the app is
                // closed.
                if (fragment.finishing)
                    fragment.handleBack()
                else
                    try {
                        val activity: FragmentActivity = fragment.requireActivity()
                        activity.finishAffinity()

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

            }
        }
    }
}
