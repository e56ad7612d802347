/*
 * Type 3; in the tests back removes it when chatView shows, and finishes the activity when isGuest
 * is set.
 */
package fragments

import android.app.Dialog

class ChatFragment : BackPressFragment(3) {
    var isGuest = false

    // The open chat window, which sees a back press first.
    var chatView: Dialog? = null
}
