package app.ui2

/** A verse line on a card: [cardStart] and [cardEnd] bound it within the card's text, [chapterStart] is its
 *  offset within its chapter's text, and [text] is the verse text alone. */
internal data class CardVerse(val id: Int, val cardStart: Int, val cardEnd: Int, val chapterStart: Int, val text: String)
