/*
 * Base for fragments that, when created, register a back-press callback built from the fragment
 * and its type number.
 */
package fragments

import android.os.Bundle

import androidx.fragment.app.Fragment

import util.BackPressCallback

// A fragment that, while started, takes back presses through BackPressCallback of its type.
open class BackPressFragment(val backPressType: Int) : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment as owner, so it is active only while started and removed on
        // destroy.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback(this, backPressType))
    }
}
