/*
 * Builds a DownsampledBitmapLoader for a book on the IO dispatcher and then, back on the caller's
 * context, stores it in the view model's bookCaches under that book id.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookCacheLoader(
    private val viewModel: BibleViewModel,
    private val bookId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val downloadCacheLoader = withContext(Dispatchers.IO) {
            app.ui2.DownsampledBitmapLoader(bookId)
        }
        if (downloadCacheLoader != null) {
            viewModel.bookCaches[bookId] = downloadCacheLoader
        }
    }
}
