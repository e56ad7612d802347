package app.botchongrice.android.network.models

// guest_browsing_allowed_bool: 1 allows browsing as a guest.
class LoginSettings(val guest_browsing_allowed_bool: Int? = null)
