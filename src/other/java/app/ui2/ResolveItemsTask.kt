/*
 * Builds the topic list for one chapter. It looks up the chapter's stored entries in dict, finds
 * verse and glossary matches in the chapter text, and maps each match to a topic. Matches come
 * first, then related entries, with duplicates removed. Cancellation is rethrown rather than
 * swallowed, so the caller's coroutine still stops.
 */
package app.ui2

import app.bible.VerseIndex
import app.bible.VerseSearch
import app.bible.AidSwitches
import app.bible.Topic
import kotlin.coroutines.cancellation.CancellationException

/** Resolves the items of the selected chapter through [dict]; an empty
 *  list when anything fails. */
internal suspend fun resolveItems(
    vm: BibleViewModel, selection: ChapterSelection, dict: VerseIndex,
): List<Topic>? = runCatching {
    // the chapter's entries, looked up in dict
    val related = vm.store()
        .chapterEntries(
            bookNumber = selection.book.intValue,
            chapter = selection.chapter.intValue,
            budget = 60,
        ).mapNotNull { dict.findByNumber(it.number) }

    // The verses come from the selection's version and are passed to the matcher as pairs of verse
    // number and text.
    val verses = vm.textSource(selection.version())
        .verses(selection.book.intValue, selection.chapter.intValue)

    // Only the verse and glossary aids are on. Match groups are sorted with markEntryOrder before
    // flattening, so that sort sets the order of the marks.
    val marks = VerseSearch.findMatches(
        text = verses.map { it.number to it.text },
        references = vm.references,
        db = vm.store(),
        version = selection.version(),
        bookNumber = selection.book.intValue,
        chapter = selection.chapter.intValue,
        aid = AidSwitches(
            translation = false,
            dictionary = false,
            verses = true,
            glossary = true,
        ),
    ).entries.sortedWith(markEntryOrder).flatMap { it.value }
        .mapNotNull {
            // An id found in byTagId wins. Otherwise an id with the "az:" prefix is looked up in
            // versesById without the prefix, so "az:12" looks up "12". Any other id is dropped.
            dict.byTagId[it.id]
                ?: (if (it.id.startsWith("az:")) it.id else null)
                    ?.let { id -> dict.versesById[id.removePrefix("az:")] }
        }

    (marks + related).distinct()
}.onFailure { if (it is CancellationException) throw it }.getOrDefault(emptyList())
