/*
 * Indexes a list of topics by key, by number sets, by item identifiers and by tags, with every map
 * filled once when the index is built. On a duplicate key, most maps keep the topic seen last,
 * while byAlias keeps the first. search optionally filters by category, then ranks topics by how
 * closely their key, tags, mention membership or summary match the normalized query.
 */
package app.bible

import java.util.HashMap
import java.util.LinkedHashMap

class VerseIndex(val verses: List<Topic>) {
    /**
     * Iteration follows the order of verses; a repeated key keeps the later topic but stays in the
     * first key's position.
     */
    val versesById: LinkedHashMap<String, Topic> = LinkedHashMap<String, Topic>().also { map ->
        for (v in verses) map[v.key] = v
    }

    val byAnchor: HashMap<Long, Topic> = HashMap<Long, Topic>().also { map ->
        for (v in verses) for (a in v.names) map[a.id] = v
    }

    val byStartNumber: HashMap<Long, Topic> = HashMap<Long, Topic>().also { map ->
        for (v in verses) for (n in v.pictures + v.passages) map[n.toLong()] = v
    }

    val byEndNumber: HashMap<Long, Topic> = HashMap<Long, Topic>().also { map ->
        for (v in verses) for (n in v.notes + v.links) map[n.toLong()] = v
    }

    val byTag: HashMap<String, Topic> = HashMap<String, Topic>().also { map ->
        for (v in verses) for (l in v.items) map[l.idHash()] = v
    }

    val byTagId: HashMap<String, Topic> = HashMap<String, Topic>().also { map ->
        for (v in verses) for (l in v.items) map[l.id] = v
    }

    /**
     * Unlike the other maps, the first topic listing a tag wins and later ones are ignored.
     */
    val byAlias: HashMap<String, Topic> = HashMap<String, Topic>().also { map ->
        for (v in verses) for (a in v.tags) if (!map.containsKey(a)) map[a] = v
    }

    /**
     * Returns null when no topic has a name with this id.
     */
    fun findByNumber(anchorId: Long): Topic? = byAnchor[anchorId]

    fun search(query: String, filter: TopicKind?, mentions: Set<Topic>): List<Topic> {
        val q = SearchIndexBuilder.normalizeTitle(query)
        data class Scored(val v: Topic, val rank: Int)
        // Lower rank means a better match; 9 means no match
        fun rankOf(v: Topic): Int {
            if (v.key == q) return 0
            if (q in v.tags) return 1
            if (v.key.startsWith(q)) return 2
            if (v.tags.any { it.startsWith(q) }) return 2
            if (v.key.split(*charArrayOf()).any { it.startsWith(q) }) return 3
            if (q in v.key) return 4
            if (v in mentions) return 5
            // The summary check uses the raw trimmed query, ignoring case, rather than the
            // normalized one.
            return if (v.summary?.contains(query.trim(), true) == true) 6 else 9
        }
        val base = if (filter != null) verses.filter { filter in it.categories() } else verses
        // An empty normalized query returns the filtered list unranked, in its original order.
        if (q.isEmpty()) return base
        return base
            .map { v -> Scored(v, rankOf(v)) }
            .filter { it.rank < 9 }
            .sortedWith(compareBy({ it.rank }, { it.v.key.length }, { it.v.key }, { it.v.tags.size }))
            .map { it.v }
    }
}
