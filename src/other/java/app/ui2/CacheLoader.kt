/*
 * Loads the chapters from startChapter to endChapter through ChapterRangeLoader on the view
 * model's IO dispatcher, then copies them into the shared snapshot map.
 */
package app.ui2

import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.model.ChapterData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class CacheLoader(
    private val viewModel: BibleViewModel,
    private val startChapter: Int,
    private val endChapter: Int,
    private val chaptersMap: SnapshotStateMap<Int, ChapterData>
) : suspend CoroutineScope.() -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        val loaded = withContext(viewModel.ioDispatcher, ChapterRangeLoader(viewModel, startChapter, endChapter))
        for ((id, value) in loaded) {
            // Entries already in the map are kept, so a chapter stored while loading ran is not
            // overwritten.
            if (!chaptersMap.containsKey(id)) {
                chaptersMap[id] = value
            }
        }
    }
}
