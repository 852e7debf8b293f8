/*
 * Resolves a text selection and publishes the outcome into the search states. A query that is not
 * literal, has no book and is neither a reference nor a lemma may first be normalized in the
 * background and logged as a search entry. The resolved query then tries a passage lookup over a
 * scope range. On a hit it fills the passage states and returns; otherwise a background text
 * search fills the result states.
 */
package app.verse

import app.ui.runOnIo as inBackground
import scripture.Book
import scripture.PassageMatch
import scripture.Transforms
import scripture.lemmaOf
import scripture.looksLikeReference
import scripture.splitQuery

// Straight-line form of the coroutine that runs the lookup for [text] and publishes the results into the given states.
suspend fun loadTextSelection(
    book: Book?, text: String, startIndex: Int, titleState: SearchState, loadingState: SearchState,
    lookupFlags: SearchState, viewModel: ReaderModel, wordProvider: SearchState, bookmarkState: SearchState,
    sourceState: SearchState, dictionaryState: SearchState, translationState: SearchState,
    glossState: SearchState, definitionState: SearchState, resultState: SearchState,
) {
    val previous = loadingState.inputText()
    val literal = isLiteralMode(lookupFlags)
    // Normalization only runs when the query is not literal, no book is given, and the text is
    // neither a reference nor a lemma.
    val normalized = if (!literal && book == null && !looksLikeReference(text) && lemmaOf(text) == null) {
        inBackground(NormalizeQuery(viewModel, text, null)) as String?
    } else {
        null
    }
    if (normalized != null) {
        viewModel.addSearch(SearchEntry(0, normalized, previous, null))
    }
    val query = normalized ?: text

    if (isPassageLookupEnabled(wordProvider) && !literal && book == null &&
        !looksLikeReference(query) && lemmaOf(query) == null
    ) {
        // Range handed to the passage lookup for each scope.
        val range = when (bookmarkState.scope.value.ordinal) {
            0 -> Pair(1, 66)
            1 -> Pair(1, 39)
            2 -> Pair(40, 66)
            3 -> Pair(startIndex, startIndex)
            else -> throw NoWhenBranchMatchedException()
        }
        val match = inBackground(
            FindPassage(viewModel, query, previous, range.first, range.second, null)
        ) as Pair<*, *>?
        if (match != null) {
            val passage = match.first as PassageMatch
            val verse = passage.verse
            val chapter = passage.chapter
            // Label priority is verse reference, then chapter reference, then book name or first
            // alias, then the original text.
            var label = text
            if (verse != null) {
                label = verse.reference
            } else if (chapter != null) {
                label = chapter.reference
            } else {
                val name = passage.book?.name ?: (passage.aliases as List<*>).firstOrNull() as String?
                if (name != null) {
                    label = name
                }
            }
            titleState.reset()
            titleState.word.value = label
            sourceState.passage.value = passage
            dictionaryState.marks.value = match.second as Map<*, *>
            translationState.results.value = null
            glossState.lemma.value = null
            definitionState.terms.value = passage.terms
            recordQuery(titleState, viewModel, label)
            // Returning here skips the text search, so the results state is cleared rather than
            // filled.
            return
        }
    }

    val hits = inBackground(
        SearchText(literal, startIndex, query, viewModel, previous, bookmarkState, resultState, null)
    ) as List<*>
    val isLemma = !literal && lemmaOf(query) != null
    titleState.reset()
    titleState.word.value = text
    sourceState.passage.value = null
    translationState.results.value = hits
    // In literal mode the lemma is always null.
    glossState.lemma.value = if (!literal) lemmaOf(query) else null
    // Without a lemma, the highlighted terms are the words of the query.
    definitionState.terms.value = if (glossState.lemma.value != null) {
        emptyList<Any?>()
    } else {
        // The regex keeps runs of letters, right single quotes and apostrophes, so "don't stop"
        // yields "don't" and "stop".
        Regex("[\\p{L}\u2019']+").findAll(splitQuery(query).first as CharSequence)
            .map(Transforms(16))
            .filter(Transforms(17))
            .toList()
    }
    // Unlike a passage hit, a text search is recorded only for non-literal, bookless, non-lemma
    // queries, and the raw text is recorded rather than the normalized query.
    if (!literal && book == null && !isLemma) {
        recordQuery(titleState, viewModel, text)
    }
}
