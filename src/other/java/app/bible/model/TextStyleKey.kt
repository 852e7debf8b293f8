package app.bible.model

/**
 * Size is a percentage, so scale() gives 1.25 for size 125.
 */
data class TextStyleKey(
    val font: TextFont,
    val paragraphs: Boolean,
    val numbers: Boolean,
    val size: Int,
) {
    // Font name plus flags for paragraphs, hidden numbers and a non-default size.
    fun toKey(): String {
        val prefix = font.name
        val pPart = if (paragraphs) "|p" else ""
        val nPart = if (numbers) "" else "|n"
        val sPart = if (size == 100) "" else "|s${size}"
        return "$prefix$pPart$nPart$sPart"
    }
    fun scale(): Float = size / 100f
}
