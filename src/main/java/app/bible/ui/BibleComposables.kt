package app.bible.ui

import app.ui2.Localization

/**
 * The text in the app language, with {0}, {1}, ... replaced by [args] in order. Text with no
 * translation stays in English.
 */
fun getLocalizedString(key: String, vararg args: Any?): String = formatText(Localization.strings[key] ?: key, *args)

/** Replaces {0}, {1}, ... in [pattern] by [args] in order. */
fun formatText(pattern: String, vararg args: Any?): String =
    args.foldIndexed(pattern) { i, text, arg -> text.replace("{$i}", arg.toString()) }

/** [one] when [count] is 1, else [other], localized and formatted with [args]. */
fun getPluralString(count: Int, one: String, other: String, vararg args: Any?): String =
    getLocalizedString(if (count == 1) one else other, *args)

/** The localization helpers as Java and qualified Kotlin callers name them. */
object BibleComposables {
    @JvmStatic
    fun getLocalizedString(key: String, vararg args: Any?): String = app.bible.ui.getLocalizedString(key, *args)
}
