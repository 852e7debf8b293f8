package app.ui2

import app.bible.ui.getLocalizedString as tr
import java.time.Clock
import app.bible.Topic
import topics.topicSubtitle

/**
 * Builds the topic cards for a list of `(chapter, verse)` anchors: up to six cards, taken
 * round-robin across the anchors, first from each anchor's topic matches and then from its
 * linked topics. Also picks a featured topic for the day from the remaining labelled topics
 * with at least 40 verses. Any failure yields `null`.
 */
class FeedSectionLoader(
    private val viewModel: BibleViewModel,
    private val items: List<Pair<Int, Int>>,
    private val source: String,
) {
    /**
     * Returns null if any step throws; otherwise the cards and the featured topic, which is null
     * when no topic qualifies.
     */
    suspend fun load(): Pair<List<ItemTransfer>, ItemTransfer?>? =
        runCatching {
            val bible = viewModel.topicCatalog()
            val perPassageCrossRefs =
                items.map { ref ->
                    viewModel.studyIndex().topicMatches(ref.first, ref.second, 12)
                        .mapNotNull { bible.findTopic(it.topicId) }
                        .filter { it.label != null }
                        .distinct()
                        .map { it to formatSource(viewModel, source, ref.first, ref.second) }
                }
            val matchesPerPassage =
                items.map { ref ->
                    viewModel.studyIndex().linkedTopics(ref.first, ref.second, 6)
                        .mapNotNull { bible.topicsById[it.topicId] }
                        .filter { it.label != null }
                        .distinct()
                        .map { it to formatSource(viewModel, source, ref.first, ref.second) }
                }
            // interleave round-robin across anchors so that one anchor doesn't take every card
            val topicRefs = LinkedHashMap<String, Pair<Topic, String>>()
            // Topic matches fill the cards first; linked topics only fill slots still free after
            // every match has been tried.
            for (group in listOf(perPassageCrossRefs, matchesPerPassage)) {
                var column = 0
                // Each pass takes one entry per anchor at the same position and stops at six cards
                // or once every anchor's list is used up.
                while (topicRefs.size < 6 && group.any { column < it.size }) {
                    for (verseCrossRefs in group) {
                        val entry = verseCrossRefs.getOrNull(column) ?: continue
                        // Keyed by topic id, so a topic reached from a later anchor keeps the
                        // source of the first anchor that produced it.
                        if (topicRefs.size < 6) topicRefs.putIfAbsent(entry.first.id, entry)
                    }
                    column++
                }
            }
            val sections =
                topicRefs.values.map { (t, src) ->
                    ItemTransfer(
                        t,
                        src,
                        topicSubtitle(viewModel, t.id),
                    )
                }
            // the featured topic is never one of the cards above
            val pool = bible.topics.filter { it.label != null && it.verseCount() >= 40 && it.id !in topicRefs }
            // Whole days since the epoch in UTC, so the featured topic changes once per UTC day.
            val dayIndex = (Clock.systemUTC().instant().epochSecond / 86_400).toInt()
            // The Long multiply avoids Int overflow, and coerceAtLeast(1) avoids dividing by zero.
            // An empty pool then gives null. For example, day 20000 with 37 topics gives 158380000
            // % 37 = index 20.
            val featuredTopic = pool.getOrNull(((dayIndex * 7919L) % pool.size.coerceAtLeast(1)).toInt())
            val featured =
                featuredTopic?.let {
                    ItemTransfer(
                        it,
                        tr("Today's discovery"),
                        topicSubtitle(viewModel, it.id),
                    )
                }
            sections to featured
        }.getOrNull()

    private companion object {
        fun formatSource(
            viewModel: BibleViewModel,
            bookName: String,
            chapter: Int,
            verse: Int,
        ): String {
            val lang = viewModel.chapterTitle(chapter, bookName)
            return tr("From {0}", "$lang $verse")
        }
    }
}
