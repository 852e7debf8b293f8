package app.ui2

/**
 * equals stays the generated one over all four fields, so equal values still hash alike despite
 * the reordering.
 */
data class WordStudy(val verseId: Int, val strong: String, val version: String, val word: String?) {
    // Hash and text form follow the order strong, version, word, verseId
    override fun hashCode(): Int {
        var result = strong.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + (word?.hashCode() ?: 0)
        return 31 * result + verseId.hashCode()
    }

    override fun toString(): String =
        "WordStudy(strong=$strong, version=$version, word=$word, verseId=$verseId)"
}
