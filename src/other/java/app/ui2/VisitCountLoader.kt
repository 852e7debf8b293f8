package app.ui2

import app.bible.BibleVersions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Sums the counts of every version with a positive `public` value off the main thread
// and bumps the refresh counter when the sum is positive.
class VisitCountLoader(private val commentary: BibleViewModel, private val bookIndex: Int) {

    suspend fun load() {
        val models = BibleVersions.getVersionList().filter {
            it.`public` > 0
        }.mapNotNull { version ->
            commentary.versionState(version.code).store
        }

        // sumCounts runs on the IO dispatcher, and the counter update runs back in the caller's
        // context.
        val carried = withContext(Dispatchers.IO) {
            sumCounts(models, bookIndex)
        }
        // A sum of zero or less leaves refreshCount unchanged.
        if (carried > 0) {
            commentary.refreshCount = commentary.refreshCount + 1
        }
    }
}
