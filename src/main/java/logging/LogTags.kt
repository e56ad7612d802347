package logging

object LogTags {
    const val TAG = "App"
}
