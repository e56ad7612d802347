/*
 * Wraps the login settings, which stay null, the default, when none are given.
 */
package app.botchongrice.android.network.models

class GeneralSettings(val login_settings: LoginSettings? = null)
