/*
 * Gathers the names and topics linked to one verse for display. load queries the names stored for
 * the verse, matches aids in the verse to topics and, when a commentary section is given, adds
 * names found in its text. Results come back with topics first, then commentary names, then stored
 * names.
 */
package app.ui2

import app.bible.AidSwitches
import app.bible.BibleTopic
import app.bible.CachedEntry
import app.bible.CommentarySection
import app.bible.PassageIndex
import app.bible.VerseSearch

class VerseNameLoader(
    private val viewModel: BibleViewModel,
    private val verseCode: Int,
    private val query: String,
    private val version: String,
    private val selection: CommentarySection?,
) {
    suspend fun load(): List<Any> {
        viewModel.ensureOpen()
        val dict = viewModel.database()
        val cols = dict.nameColumns
        val named = dict.query(
            "SELECT $cols FROM name_refs r JOIN names n ON n.id = r.name " +
                "WHERE r.verse = ? ORDER BY n.refs DESC",
            arrayOf(verseCode.toString())
        )
        // The code packs book, chapter and verse: for 43003016 this gives book 43, chapter 3, and
        // verseCode % 1_000 gives verse 16.
        val bookNumber = verseCode / 1_000_000
        val chapter = verseCode / 1_000 % 1_000
        val matched = VerseSearch.findMatches(
            viewModel.aids, viewModel.database(), query, bookNumber, chapter,
            listOf(verseCode % 1_000 to version),
            AidSwitches(false, false, true, true)
        ).values.toList()
        // Matches whose key is not a known aid are dropped, and a topic matched more than once is
        // kept once by id.
        val topics = matched.mapNotNull { marking ->
            VerseSearch.findAidById(viewModel.aids, marking.key)
        }.distinctBy { it.id }
        var commentary: List<CachedEntry> = emptyList()
        if (selection != null) {
            // A failure here does not abort the load; topics and stored names are still returned.
            try {
                commentary = computeNames(selection, bookNumber, chapter, named, topics)
            } catch (_: Throwable) {
                // On failure no names from the selection are added.
            }
        }
        return topics + (commentary + named)
    }

    private fun computeNames(
        sel: CommentarySection,
        book: Int,
        chapter: Int,
        named: List<CachedEntry>,
        topics: List<BibleTopic>,
    ): List<CachedEntry> {
        val headBody = sel.text
        val found = PassageIndex.findNames(
            viewModel.database(), listOf(sel), book, chapter, viewModel.library.sources,
            viewModel.bible("KJV").verses(book, chapter).map { it.number to it.text }
        ).toList()
        // Each name id is looked up once; ids with no stored entry are skipped.
        val matches: List<CachedEntry> = found.distinctBy { it.nameId }.mapNotNull { name ->
            val loaded: CachedEntry = viewModel.database().nameById(name.nameId) ?: return@mapNotNull null
            // Text before the match, checked against a set of words that prefer the primary entry.
            val firstToken = headBody.substring(0, name.range.start).trim().substringAfterLast(' ')
                .lowercase()
            // A non-primary entry is swapped for a primary entry with the same name when a search
            // by that name returns one; otherwise the loaded entry is kept.
            if (!loaded.primary && firstToken in ColorSets.titleWords) {
                val titles = viewModel.database().searchNames(20, loaded.name)
                titles.firstOrNull { it.primary && it.name == loaded.name } ?: loaded
            } else {
                loaded
            }
        }
        // Names already stored for the verse, or matching a topic title ignoring case, are left
        // out.
        return matches.filter { match ->
            named.none { it.id == match.id } &&
                topics.none { it.title.equals(match.name, ignoreCase = true) }
        }.distinctBy { it.id }
    }
}
