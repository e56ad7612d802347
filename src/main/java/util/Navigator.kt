/*
 * popBackStack is queued, and a pop on an empty stack does nothing.
 */
package util

import androidx.fragment.app.FragmentActivity

// Steps back through its activity's fragment back stack.
class Navigator(val activity: FragmentActivity) {
    fun navigateBack() {
        activity.supportFragmentManager.popBackStack()
    }
}
