package app.bible

/** A titled source with its URL and text. */
data class AppSource(val title: String, val url: String, val text: String)
