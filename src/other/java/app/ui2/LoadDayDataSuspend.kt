/*
 * Builds the display data for one chapter as a coroutine body. Section-title markers and heading
 * markers are gathered and joined with the translation's verses into a ChapterData. That is
 * returned in a Triple with the highlights (or null) and a notes map (or an empty one). Titles are
 * built first because the heading filter depends on whether any titles exist.
 */
package app.ui2

import app.bible.Placeholders
import app.bible.Referencemap
import app.bible.SectionTitle
import app.bible.SectionTitles
import app.bible.StudyDataSource
import app.bible.model.ChapterData
import app.bible.model.TextStyleKey
import app.bible.model.VerseMarker
import app.bible.model.VerseText

/**
 * Loads one chapter of a translation: its verses with the section titles and
 * heading markers shown between them, and optionally the user's highlights
 * and notes for it.
 */
class LoadDayDataSuspend(
    private val fromCache: Boolean,
    private val viewModel: BibleViewModel,
    private val book: Int,
    private val chapter: Int,
    private val filterUnread: Boolean,
    private val translation: String,
    private val options: TextStyleKey,
    private val withNotes: Boolean
) : suspend (kotlinx.coroutines.CoroutineScope) -> Triple<ChapterData, Any?, Map<*, *>> {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Triple<ChapterData, Any?, Map<*, *>> {
        // Stays empty unless filterUnread replaces it, and also serves as the empty fallback for
        // titles.
        var markers: List<VerseMarker> = emptyList()
        val titles: Collection<VerseMarker>
        if (!fromCache) {
            titles = markers
        } else {
            val context = viewModel.context
            val source = StudyDataSource(context, 19)
            // Section titles are keyed by book * 1000 + chapter
            val entries = (SectionTitles.cache.get(source) as Map<*, *>)[book * 1000 + chapter] as List<*>?
                ?: markers
            // Each cached title becomes a kind 9 marker at its verse with an empty detail; a key
            // with no entry, say 43003 for book 43 chapter 3, yields no titles.
            titles = entries.map {
                val entry = it as SectionTitle
                VerseMarker(entry.verse, 9, entry.title, "")
            }
        }
        if (filterUnread) {
            var list: List<VerseMarker> = viewModel.textFor(Referencemap.headings.id).markers(book, chapter)
            val context = viewModel.context
            if (Localization.language() != "en" && list.isNotEmpty()) {
                val source = StudyDataSource(context, 22)
                // Translated heading texts, keyed by (chapter * 1000 + book * 1000000 + verse) * 10 + kind
                val translated = Placeholders.cache.get(source) as Map<*, *>
                if (translated.isNotEmpty()) {
                    list = list.map { marker ->
                        val key = (chapter * 1000 + 1000000 * book + marker.verse).toLong() * 10
                        val kind = marker.kind
                        val text = translated[key + kind] as String?
                        if (text != null) VerseMarker(marker.verse, kind, text, marker.detail) else marker
                    }
                }
            }
            // Common headings are left out where section titles are already shown
            markers = list.filterNot { titles.isNotEmpty() && it.kind == 2 && it.text in CommonHeadings.titles }
        }
        val verses = viewModel.textFor(translation).verses(book, chapter)
        // Titles come before headings in the marker list; nothing here sorts them by verse.
        val data = ChapterData(translation, book, chapter, verses, titles + markers)
        val highlights = if (options.showHighlights) viewModel.userData().highlights(translation, book, chapter) else null
        val notes: Map<*, *> = if (withNotes) {
            val userData = viewModel.userData()
            // Verse numbers map to verse text for the notes lookup; associate keeps the last verse
            // when a number repeats.
            userData.notes(translation, book, chapter, verses.associate {
                val verse = it as VerseText
                verse.verse to verse.text
            })
        } else {
            emptyMap<Any?, Any?>()
        }
        return Triple(data, highlights, notes)
    }
}
