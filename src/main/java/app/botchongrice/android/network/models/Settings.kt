package app.botchongrice.android.network.models

// The app's settings; GuestBrowsingFragment reads general1.login_settings.
class Settings(val general1: GeneralSettings? = null)
