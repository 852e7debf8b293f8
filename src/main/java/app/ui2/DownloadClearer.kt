/*
 * Deletes downloaded chapter text, either for every version or only the one whose id equals
 * bookId. Cache files are removed on the IO dispatcher, then the in-memory chapter cache is
 * cleared, the cache generation is raised and a message is shown.
 */
package app.ui2

import app.bible.BibleVersions
import app.data.VersionFilter
import app.bible.ui.getLocalizedString as tr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadClearer(private val viewModel: BibleViewModel, private val bookId: String?) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        // Versions with no cached chapters are skipped, and a null bookId keeps every remaining
        // version.
        val versions = BibleVersions.list().filter { it.cachedChapterCount > 0 && (bookId == null || it.id == bookId) }
        val files = versions.mapNotNull { viewModel.versionInfo(it.id).cache }
        withContext(Dispatchers.IO, CacheFileCleaner(files))
        if (bookId == null) {
            viewModel.chapterCache.clear()
        } else {
            viewModel.chapterCache.removeAll(VersionFilter(bookId, 7))
        }
        // The generation is raised only after both the files and the memory cache have been
        // cleared.
        viewModel.setCacheGeneration(viewModel.cacheGeneration.intValue + 1)
        val countText = if (bookId == null) tr("Downloaded Bible text cleared.") else tr("Downloaded {0} text cleared.", bookId)
        viewModel.showMessage(countText + tr(" Chapters download again as you read them."))
    }
}
