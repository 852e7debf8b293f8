package app.ui2

import kotlinx.coroutines.CoroutineScope
import app.bible.BibleVersions
import app.bible.SmartResult

// Runs a search over the enabled versions, keeps the ids of the result whose id / 1000000 lies
// in [rangeStart, rangeEnd] and looks them up in [version], using the fallback version for ids it lacks.
class VersionInfoLoader(
    private val viewModel: BibleViewModel,
    private val bookId: String,
    private val version: String,
    private val rangeStart: Int,
    private val rangeEnd: Int
) {
    suspend operator fun invoke(scope: CoroutineScope): Pair<SmartResult, Map<Int, Any?>>? {
        // A missing search engine or any exception from the search gives a null result.
        val smart = runCatching {
            (viewModel.searchEngine.value ?: return@runCatching null)
                .search(bookId, BibleVersions.getEnabledVersions().map { viewModel.bibleText(it.code) })
        }.getOrNull() ?: return null

        val allIds = mutableSetOf<Int>()
        smart.key.forEach { allIds.add(it.id) }
        smart.groups.forEach { allIds.addAll(it.ids) }
        allIds.addAll(smart.later)
        smart.verses.forEach { allIds.add(it.id) }
        // Ids carry their group in the millions: 43003016 / 1000000 = 43, kept only if 43 lies in
        // the range. The filter builds a copy, so removing from the set does not disturb the
        // iteration.
        allIds.filter { it / 1000000 !in rangeStart..rangeEnd }
            .forEach { allIds.remove(it) }

        // A mutable copy, so fallback entries can be added below.
        val chaptersByAllIds = HashMap(
            viewModel.bibleText(version).lookup(allIds)
        )

        // Collects the ids the chosen version has no entry for.
        val availableInThisTranslation = mutableListOf<Int>()
        for (id in allIds) {
            if (id !in chaptersByAllIds.keys) availableInThisTranslation.add(id)
        }
        if (availableInThisTranslation.isNotEmpty()) {
            // Fallback entries only fill missing ids and never replace ones from the chosen
            // version.
            chaptersByAllIds.putAll(
                viewModel.bibleText(BibleVersions.all().first().code)
                    .lookup(availableInThisTranslation)
            )
        }

        return Pair(smart, chaptersByAllIds)
    }
}
