/*
 * Runs a two-stage lookup. First a verse search runs over the query, or over the selected
 * passages' text joined with spaces when the query is empty. Then the answerer is called with the
 * search hits, the key, the books, the match flag, the result list, a selection label and the
 * options. A failed search degrades to an empty hit list so the answer step still runs, while a
 * failed answer is turned into an AiError carrying a localized message.
 */
package app.ui2

import app.bible.AiError
import app.bible.BookmarkList
import app.bible.ui.BibleComposables
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class SearchCoroutine(
    private val repository: SiteFilterState,
    private val query: String,
    private val verses: List<Any?>,
    private val searchKey: String,
    private val bookNames: BookmarkList,
    private val exactMatch: Boolean,
    private val results: ArrayList<Any?>,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p1: CoroutineScope): Any? {
        val found = try {
            // With an empty query each passage must be a ChatPassage, e.g. two passages "a" and
            // "b" are searched as "a b".
            val searchText = if (query.length == 0) {
                verses.joinToString(
                    " ",
                    transform = { (it as ChatPassage).text }
                )
            }
            else {
                query
            }
            repository.verseSearch.invoke(searchText) as List<*>
        }
        catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine still stops when its scope is cancelled,
            // while any other search error only empties the hit list.
            if (e is CancellationException) throw e
            emptyList<Any?>()
        }
        val answer = try {
            repository.answerer.ask(
                searchKey,
                bookNames,
                exactMatch,
                results,
                SiteFilterState.selectionLabel(query, verses),
                repository.options,
                found,
            )
        }
        catch (e: Throwable) {
            if (e is CancellationException) throw e
            // Falls back to the exception's class name when the exception has no message.
            val message = e.message ?: e::class.simpleName
            return AiError(BibleComposables.getLocalizedString("Something went wrong: {0}", message))
        }

        // Returns either the answerer's result or an AiError; callers must handle both.
        return answer
    }
}
