/*
 * Runs a word-study lookup and writes its outcome into shared states. A plain word (not loading,
 * no ref, not a Strong number, not a reference) is first resolved to a Strong number, recorded
 * with pushWordStudy and used as the query. If the selection flag is set and the query is still
 * plain, a book-range search fills words, links and tokens and returns early; otherwise a verse
 * list is loaded and tokens come from the query text.
 */
package app.ui2

import androidx.compose.runtime.MutableState

class WordStudyLoader2(private val ref: Ref?, private val text: String, private val verseNumber: Int, private val textState: MutableState<Any?>, private val loadingState: MutableState<Any?>, private val viewModel: BibleViewModel, private val selectionState: MutableState<Any?>, private val translationState: MutableState<Any?>, private val wordsState: MutableState<Any?>, private val linksState: MutableState<Any?>, private val resultState: MutableState<Any?>, private val errorState: MutableState<Any?>, private val tokenState: MutableState<Any?>, private val hintState: MutableState<Any?>) {
    suspend fun run() {
        var result = text
        val text2 = textState.value as String
        val loading = loadingState.value as Boolean
        val strongNumber = if (!loading && ref == null && !QueryText.isStrongNumber(result) && ReferenceParser.parse(result) == null) runOnIo(FetchWord(viewModel, result, null)) as String? else null
        if (strongNumber != null) {
            viewModel.pushWordStudy(WordStudy(0, strongNumber, text2, null))
        }
        if (strongNumber != null) {
            result = strongNumber
        }
        if (selectionState.value as Boolean && !loading && ref == null && !QueryText.isStrongNumber(result) && ReferenceParser.parse(result) == null) {
            // Book range to search
            val range = when (translationState.value as WordStudyRange) {
                WordStudyRange.BIBLE -> 1..66
                WordStudyRange.OLD_TESTAMENT -> 1..39
                WordStudyRange.NEW_TESTAMENT -> 40..66
                // CHAPTER uses verseNumber as both ends of the range.
                WordStudyRange.CHAPTER -> verseNumber..verseNumber
            }
            val loadResult = runOnIo(FetchVerses(viewModel, result, text2, range.start, range.endInclusive, null)) as Pair<SmartResult, Map<*, *>>?
            if (loadResult != null) {
                val link: SmartResult = loadResult.first
                wordsState.value = link
                linksState.value = loadResult.second
                resultState.value = null
                errorState.value = null
                tokenState.value = link.tokens
                return
            }
        }
        wordsState.value = null
        val verseResult = runOnIo(LoadVerseList(loading, verseNumber, result, viewModel, text2, translationState, hintState, null)) as List<*>
        resultState.value = verseResult
        errorState.value = if (loading) null else ReferenceParser.parse(result)
        // A parsed reference yields no tokens; otherwise runs of letters and apostrophes in the
        // first split part are taken, so "God’s love" gives "God’s" and "love" before mapping and
        // filtering.
        tokenState.value = if (errorState.value != null) emptyList<Any>() else Regex("[\\p{L}’']+").findAll(QueryText.split(result).first as CharSequence).map(TextLambdas(16)).filter(TextLambdas(17)).toList()
    }
}
