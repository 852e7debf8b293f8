package app.ui2

import app.bible.model.Highlight
import app.bible.model.Verse
import app.bible.model.VerseRef

/** The verse bar's highlight colours, as ARGB. */
val verseBarColors: List<Int> = HighlightColors.primary.map { it.toInt() }

/** The verse bar's colours for the verse at [position] in [version]. */
class HighlightActions(private val position: VerseRef, private val version: String) {
    /**
     * A tap on [color]: the verse's highlight [selected], if any, gives way to one in [color]; a tap
     * on the colour it has already ([isSelected]) removes it.
     */
    suspend fun apply(selected: Highlight?, viewModel: BibleViewModel, color: Int, isSelected: Boolean) {
        selected?.let { viewModel.syncDatabase.deleteHighlight(it.id) }
        val span = verseSpan(viewModel.loadVerses(version, position.book, position.chapter), position.verse)
        if (!isSelected && span != null) {
            viewModel.syncDatabase.addHighlight(Highlight(0, viewModel.selectedLayerId(), version, position.book, position.chapter, span.first, span.last + 1, color, false))
        }
        viewModel.marksChanged.intValue++
    }
}

/** Where verse [verse] of [verses], the chapter it is in, stands in the chapter's text as the pages lay it out: number and text; null when it isn't there. */
fun verseSpan(verses: List<Verse>, verse: Int): IntRange? {
    val index = verses.indexOfFirst { it.verse == verse }
    if (index < 0) return null
    val start = verseStartOffsets(verses)[index]
    return start until start + verses[index].verse.toString().length + 1 + verses[index].text.length
}

/** The highlight in [version] over verse [verse] of [verses], the chapter it is in, or null. */
fun List<Highlight>.forVerse(version: String, verses: List<Verse>, verse: Int): Highlight? {
    val span = verseSpan(verses, verse) ?: return null
    return lastOrNull { it.version == version && it.start <= span.last && it.end > span.first }
}
