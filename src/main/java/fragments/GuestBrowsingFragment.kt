/*
 * Type 8; the tests show back removes it when guest browsing is 1 and otherwise finishes the
 * activity.
 */
package fragments

import app.botchongrice.android.network.models.Settings

// Inner pages open on its child fragment back stack.
class GuestBrowsingFragment : BackPressFragment(8) {
    var settings: Settings? = null

    val isInnerPageOpen: Boolean
        get() = childFragmentManager.backStackEntryCount > 0

    // Closes an inner page at once; false when none was open.
    fun consumeBackPress(): Boolean = childFragmentManager.popBackStackImmediate()

    /**
     * Queued, unlike consumeBackPress, so isInnerPageOpen stays true until the manager runs the
     * pop.
     */
    fun closeInnerPage() {
        childFragmentManager.popBackStack()
    }
}
