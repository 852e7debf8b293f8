package app.ui2

/** The app language; empty while the app runs in English, which needs no translation. */
object Localization {
    @JvmStatic
    var language: String = ""

    /** Translations of the current language, keyed by the English text. */
    @JvmStatic
    var strings: Map<String, String> = emptyMap()

    @JvmStatic
    fun languageCode(): String = language.ifEmpty { "en" }
}

fun currentLanguageCode(): String = Localization.languageCode()
