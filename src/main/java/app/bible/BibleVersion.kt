package app.bible

/** A Bible translation. */
data class BibleVersion(
    val code: String,
    val name: String,
    val asset: String,
    val copyright: String,
    val summaryEn: String,
    val descriptionEn: String,
    val imported: Boolean = false,
    val online: Int = 0,
    val language: String = "",
    val pack: String? = null,
)
