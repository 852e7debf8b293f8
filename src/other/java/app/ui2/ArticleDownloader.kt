package app.ui2

import app.bible.data.PackRepository
import app.bible.ui.BibleComposables
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads the pack with the given id, looking it up in the online
 * catalogue when it isn't known yet. Returns a failure when that doesn't work.
 */
internal class ArticleDownloader(private val repository: BibleViewModel, private val chapterId: String, private val targetChapter: RunningFlag) {
    /**
     * Any thrown error, including the missing-pack error, comes back as a failure instead of
     * escaping.
     */
    suspend fun download(): Result<Unit> = runCatching {
        // A null catalogue or an unknown id triggers an online fetch.
        val local = repository.catalog.value?.firstOrNull { it.id == chapterId }
        val resolved = local ?: run {
            val list = PackRepository.fetchCatalog(repository.context)
            // The fetched catalogue is stored on the main thread before the lookup.
            withContext(Dispatchers.Main) { CatalogUpdate(repository, list)() }
            list.firstOrNull { it.id == chapterId }
                ?: throw IOException(
                    BibleComposables.getLocalizedString("It isn't on the website yet; try again later")
                )
        }
        PackRepository.download(
            repository.context,
            resolved,
            DispatchAction2(repository, chapterId, 0),
            ValueProvider(targetChapter, 0)
        )
    }
}
