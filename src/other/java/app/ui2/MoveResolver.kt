/*
 * Gives each text block a group key drawn from the subjects it shares with other blocks. Each
 * block's subject set comes from the engine's word cache, or is built from the start and end
 * counts in the database and then cached. Existing moves for these blocks are kept, and the
 * remaining blocks are then assigned greedily, one best shared subject per pass. The result pairs
 * those assignments with a key-to-title map of every subject seen.
 */
package app.ui2

import app.bible.Subject
import kotlin.math.max
import kotlin.math.sqrt

class MoveResolver(
    private val items: List<TextBlockData>,
    private val engine: BibleViewModel
) {
    suspend fun resolve(): Pair<Map<String, String>, Map<String, String>> {
        val subjectsByBlock = LinkedHashMap<String, Set<Subject>>(items.size.coerceAtLeast(16))
        for (block in items) {
            val chapterNum = block.pageNumber
            // Pages outside 1 to 66 get an empty set, so they end up as other unless a move
            // already covers them.
            val subjects = if (chapterNum in 1..66) {
                // Page 3, book 12, chapter 4 gives key 3,012,004.
                val chapterKey = (chapterNum * 1_000_000) + (block.book * 1_000) + block.chapter
                synchronized(engine.cacheLock) {
                    // A language change empties the whole cache before the lookup.
                    if (engine.cachedLanguage != Localization.language) {
                        engine.wordCache.clear()
                        engine.cachedLanguage = Localization.language
                    }
                    engine.wordCache[chapterKey]
                } ?: run {
                    val index = engine.verseIndex()
                    val subjectCounts = LinkedHashMap<String, Subject>()
                    // Each query has its own runCatching, so one failing still keeps the other's
                    // counts, and both failing caches an empty set.
                    runCatching {
                        engine.database().startsAt(chapterKey)
                            .forEach { BibleViewModel.addCount(subjectCounts, index.findByNumber(it.first.toLong()), it.second.toInt()) }
                    }
                    runCatching {
                        engine.database().endsAt(chapterKey)
                            .forEach { BibleViewModel.addCount(subjectCounts, index.byEndNumber[it.first.toLong()], it.second.toInt()) }
                    }
                    subjectCounts.values.toSet().also {
                        synchronized(engine.cacheLock) {
                            engine.wordCache[chapterKey] = it
                        }
                    }
                }
            } else {
                emptySet()
            }
            subjectsByBlock[block.key] = subjects
        }

        // Only moves for blocks in this batch are kept, and those blocks are never reassigned
        // below.
        val assignments = HashMap<String, String>(engine.moves.value.filterKeys(subjectsByBlock::containsKey))
        val remainingBlocks = subjectsByBlock.keys.filter { it !in assignments }.toMutableSet()
        // Repeatedly assign the remaining blocks to the shared subject with the best weighted count
        while (true) {
            val counts = HashMap<String, Int>()
            val subjects = HashMap<String, Subject>()
            for (key in remainingBlocks) {
                for (subject in subjectsByBlock[key].orEmpty()) {
                    counts[subject.key] = (counts[subject.key] ?: 0) + 1
                    subjects[subject.key] = subject
                }
            }
            // Subjects found in fewer than two remaining blocks are skipped. The score is block
            // count divided by the square root of the subject's count, at least 1. Four blocks
            // with count 16 score 1.0, so three blocks with count 4 win at 1.5.
            val best = counts.filterValues { it >= 2 }.maxByOrNull { it.value.toDouble() / sqrt(max(1, subjects.getValue(it.key).count).toDouble()) }
            if (best == null) {
                // Every block without a subject shared by two or more remaining blocks gets the
                // key other.
                remainingBlocks.forEach { assignments[it] = "other" }
                return Pair(
                    assignments,
                    subjectsByBlock.values.flatten()
                        .associate { subject -> subject.key to subject.title }
                )
            }

            // best has at least two blocks, so each pass removes two or more and the loop ends.
            for (key in remainingBlocks.toList()) {
                if (subjectsByBlock[key].orEmpty().any { it.key == best.key }) {
                    assignments[key] = best.key
                    remainingBlocks.remove(key)
                }
            }
        }
    }
}
