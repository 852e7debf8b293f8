/*
 * load chooses one of three paths. With useNotes set it searches notes and stored texts; when
 * normalizeBookCode recognizes the query it uses the word index; otherwise it runs full-text
 * search and merges in semantic results. Each path limits hits to the book range from scopeRange,
 * which reads the shared scope state at call time. Only the index path writes verseMap, keyed by
 * the verse id book*1000000 + chapter*1000 + verse. Hits whose text matchesWordList of the forms
 * from searchSpec are dropped.
 */
package app.ui2

import android.database.SQLException
import android.os.Looper
import androidx.compose.runtime.MutableState
import app.bible.DictionaryDb
import app.bible.collapseWhitespace
import app.bible.containsCjk
import app.bible.expandWord
import app.bible.matchesWordList
import app.bible.model.SearchCategory
import app.bible.model.SearchHit
import app.bible.normalizeBookCode
import app.bible.searchSpec

/** Loads Find results from notes, the word index or the full-text and semantic search, limited to the chosen scope. */
class VerseSearch(
    private val repository: BibleViewModel,
    private val translation: String,
    private val query: String,
    private val bookScope: Int,
    private val scope: MutableState<SearchCategory>,
    private val verseMap: MutableState<Map<Int, String>>,
    private val useNotes: Boolean,
) {
    /**
     * Runs on the caller's thread, and loadFromSearch skips its semantic step when that thread is
     * the main one.
     */
    fun load(): List<SearchHit> {
        if (useNotes) return loadNotes()
        return if (normalizeBookCode(query) != null) loadFromIndex() else loadFromSearch()
    }

    /**
     * Books are numbered 1-66, with 39 as the last Old book and 40 as the first New one; Book
     * scope uses bookScope for both ends, so 43 gives 43 to 43.
     */
    private fun scopeRange(): Pair<Int, Int> = when (scope.value) {
        SearchCategory.All -> 1 to 66
        SearchCategory.Old -> 1 to 39
        SearchCategory.New -> 40 to 66
        SearchCategory.Book -> bookScope to bookScope
    }

    private fun loadNotes(): List<SearchHit> {
        val (lo, hi) = scopeRange()
        val (notesQuery, forms) = searchSpec(query)
        val notes = repository.syncDatabase
        // Quotes become spaces and OR tokens are dropped, so all terms are ANDed and at most 8 are
        // kept; for example "in the" OR light gives in, the, light.
        val terms = notesQuery.replace("\"", " ").split(Regex("\\s+"))
            .filter { it.isNotBlank() && it != "OR" }.take(8)
        if (terms.isEmpty()) return emptyList()
        // Backslashes are escaped before % and _ so the added escapes aren't doubled, and * is
        // trimmed from both ends, so lov* becomes %lov%.
        val escaped = terms.map { "%" + it.trim('*').replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%" }
        // LIKE patterns first, then the book range, matching the placeholders of each half of the union
        val args = escaped + listOf(lo.toString(), hi.toString())
        val notesClause = terms.joinToString(" AND ") { "text LIKE ? ESCAPE '\\'" }
        // Repeats the same AND chain against the body column of texts.
        val bodyClause = notesClause.replace("text LIKE", "body LIKE")
        // args is bound twice, once for each half, so 2 terms give 8 values. The limit of 500
        // applies to the merged rows before the word-list filter, so fewer may remain.
        return notes.database().rawQuery(
            "SELECT book, chapter, verse, text FROM notes WHERE $notesClause AND book BETWEEN ? AND ? " +
                "UNION ALL SELECT book, chapter, verse, body FROM texts WHERE $bodyClause AND book BETWEEN ? AND ? " +
                "ORDER BY 1, 2, 3 LIMIT 500",
            (args + args).toTypedArray(),
        ).use { rows ->
            val c = rows.cursor
            buildList {
                // Column 3 is non-null asserted, so a null note text or body throws.
                while (c.moveToNext()) add(SearchHit(book = c.getInt(0), chapter = c.getInt(1), verse = c.getInt(2), text = c.getString(3)!!))
            }
        }.filterNot { it.text.matchesWordList(forms) }
    }

    private fun loadFromIndex(): List<SearchHit> {
        val (lo, hi) = scopeRange()
        // Keeps only occurrences whose book part of the id is in range; id 43003016 gives book 43,
        // chapter 3, verse 16.
        val hits = DictionaryDb.lookupOccurrences(
            repository.searchIndex(),
            translation,
            query,
            PageLookupCall(repository, translation, 0),
        ).filter { (it.id / 1000000) in lo..hi }
        // Replaces any earlier map with the in-scope hits' words joined by spaces.
        verseMap.value = hits.associate { it.id to it.words.joinToString(" ") }
        return hits.map { SearchHit(it.text, it.id / 1000000, it.id / 1000 % 1000, it.id % 1000) }
    }

    private fun loadFromSearch(): List<SearchHit> {
        val stored = repository.bibleText(translation)
        val semantic = stored.semantic
        val (searchQuery, forms) = searchSpec(query)
        val (lo, hi) = scopeRange()
        val ftsHits = try {
            val tokens = ArrayList<String>()
            // Straight apostrophes are replaced with U+2019 before tokenizing.
            val normalizedQuery = searchQuery.replace('\'', '\u2019')
            // Group 1 captures a quoted phrase and group 2 captures a bare run of non-space
            // characters.
            Regex("\"([^\"]*)\"|(\\S+)").findAll(normalizedQuery).forEach { match ->
                val phrase = match.groups[1]?.value
                if (phrase != null) {
                    val collapsed = phrase.collapseWhitespace()
                    if (collapsed.isNotEmpty()) tokens.add("\"${collapsed.expandWord()}\"")
                    return@forEach
                }
                val raw = match.groupValues[2]
                // Both OR and or become the OR operator of the full-text query.
                if (raw == "OR" || raw == "or") {
                    tokens.add("OR")
                    return@forEach
                }
                // One trailing * is restored if the raw token had any, so lov** becomes lov*.
                val word = raw.trimEnd('*').collapseWhitespace()
                // A word containing CJK is quoted as a phrase and loses its prefix star.
                if (word.isNotEmpty() && containsCjk(word)) {
                    tokens.add("\"${word.expandWord()}\"")
                    return@forEach
                }
                if (word.isNotEmpty()) tokens.add(word + if (raw.endsWith("*")) "*" else "")
            }
            // A leading or trailing OR is dropped, so OR light OR becomes light.
            while (tokens.firstOrNull() == "OR") tokens.removeAt(0)
            while (tokens.lastOrNull() == "OR") tokens.removeAt(tokens.size - 1)
            val ftsQuery = tokens.joinToString(" ")
            // Returns from loadFromSearch entirely, so the semantic step is skipped too.
            if (ftsQuery.isBlank()) return emptyList()
            stored.db.rawQuery(
                "SELECT v.book, v.chapter, v.verse, v.text FROM verses_fts JOIN verses v ON v.id = verses_fts.rowid WHERE verses_fts MATCH ? AND v.book BETWEEN ? AND ? ORDER BY v.id LIMIT 2000",
                arrayOf(ftsQuery, lo.toString(), hi.toString()),
            ).use { rows ->
                val c = rows.cursor
                buildList {
                    while (c.moveToNext()) {
                        val hit = SearchHit(c.getString(3)!!, c.getInt(0), c.getInt(1), c.getInt(2))
                        if (!hit.text.matchesWordList(forms)) add(hit)
                    }
                }
            }
        } catch (_: SQLException) {
            // A failing query gives no full-text hits, but semantic results are still tried.
            emptyList()
        }
        semantic ?: return ftsHits
        if (Looper.getMainLooper().isCurrentThread) return ftsHits
        // Any failure in similar yields no semantic hits.
        val inScope = runCatching { semantic.similar(searchQuery, stored.semanticKey) }
            .getOrDefault(emptyList())
            .filter { (it.first / 1000000) in lo..hi }
        if (inScope.isEmpty()) return ftsHits
        val semanticHits = inScope
            .filterNot { (id, _) -> ftsHits.any { it.book * 1000000 + it.chapter * 1000 + it.verse == id } }
            .mapNotNull { (id, text) ->
                (text ?: stored.verseText(id))?.let {
                    if (!it.matchesWordList(forms)) SearchHit(it, id / 1000000, id / 1000 % 1000, id % 1000) else null
                }
            }
        // Semantic hits are interleaved with full-text hits by book, chapter and verse.
        return (ftsHits + semanticHits).sortedWith(compareBy({ it.book }, { it.chapter }, { it.verse }))
    }
}
