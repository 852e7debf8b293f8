package app.bible

/**
 * A topic of the home feed's catalog: the search database's topics and Nave's topics, each with
 * its verse ids and the labels of its sections. [label] is the title a card shows.
 */
class Topic(val id: String, val label: String?, val verses: List<Int>, val sections: List<String>) {
    fun verseCount() = verses.size
}

/** One topic that a chapter leads to, with how many of its verses stand in the chapter. */
class TopicLink(val topicId: String, val count: Int)

/** Every topic of the feed, by id. */
class TopicCatalog(val topics: List<Topic>) {
    val topicsById: Map<String, Topic> = topics.associateBy { it.id }

    fun findTopic(id: String): Topic? = topicsById[id]
}

/** The topics a chapter leads to: the search topics that cite it, and the Nave's topics linked to it. */
class StudyIndex(private val catalog: TopicCatalog) {
    /** The search topics with verses in [book] [chapter], the most cited first, at most [limit]. */
    fun topicMatches(book: Int, chapter: Int, limit: Int): List<TopicLink> = inChapter(book, chapter, limit) { !it.startsWith("nave:") }

    /** The Nave's topics with verses in [book] [chapter], the most cited first, at most [limit]. */
    fun linkedTopics(book: Int, chapter: Int, limit: Int): List<TopicLink> = inChapter(book, chapter, limit) { it.startsWith("nave:") }

    private fun inChapter(book: Int, chapter: Int, limit: Int, kind: (String) -> Boolean): List<TopicLink> =
        catalog.topics.filter { kind(it.id) }
            .map { topic -> TopicLink(topic.id, topic.verses.count { it / 1000 == book * 1000 + chapter }) }
            .filter { it.count > 0 }
            .sortedByDescending { it.count }
            .take(limit)
}
