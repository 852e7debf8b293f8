package app.util

import app.bible.ui.getLocalizedString

/** [text] in the app language (Settings' short name for getLocalizedString). */
fun tr(text: String): String = getLocalizedString(text)
