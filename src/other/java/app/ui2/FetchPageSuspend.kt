package app.ui2

import androidx.compose.runtime.MutableState
import app.bible.CommentaryInfo

/**
 * Loads a page from [BibleViewModel.fetchPage] and publishes it together with its chapter.
 */
class FetchPageSuspend(
    val hidden: Boolean,
    val enabled: Boolean,
    val policy: CommentaryInfo,
    val index: Int,
    val chapter: Int,
    val viewModel: BibleViewModel,
    val bookId: String
) {
    /**
     * Clears [output], then fills it with (chapter, page) unless loading is hidden,
     * disabled or not applicable for [index].
     */
    suspend fun invoke(output: MutableState<Pair<Int, Any?>?>) {
        // Set to null immediately to avoid stale data
        output.value = null
        // Each of these conditions leaves output null, so readers never see the previous chapter's
        // page.
        if (hidden || !enabled || !policy.appliesTo(index)) {
            return
        }
        val page = viewModel.fetchPage(bookId, chapter)
        // The page is paired with its chapter so readers can tell which request produced it.
        output.value = Pair(chapter, page)
    }
}
