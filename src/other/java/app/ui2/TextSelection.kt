package app.ui2

import app.bible.model.Highlight

/** A selection of text in a laid-out paragraph, with the highlight it carries, if any. */
data class TextSel(
    val layout: ParagraphLayout,
    val anchor: IntRange,
    val start: Int,
    val end: Int,
    val highlight: Highlight?,
)
