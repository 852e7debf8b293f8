package app.ui2

import F5.e_2
import app.bible.model.Highlight

/** A selection of text in a laid-out paragraph, with the highlight it carries, if any. */
data class TextSel(
    val layout: ParagraphLayout,
    val anchor: e_2,
    val start: Int,
    val end: Int,
    val highlight: Highlight?,
)
