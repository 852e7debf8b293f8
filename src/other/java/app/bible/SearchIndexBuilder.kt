package app.bible

// Builds the searchable entries from books, names, dictionary entries and topics.
object SearchIndexBuilder {
    // Kinds of book records that are left out of the index.
    val stopWords = setOf("verse", "quote", "dig", "who", "date", "prayer", "miracle", "parable", "fulfilled")

    // Groups all records into entries keyed by their normalized title.
    fun buildResults(
        dictionary: List<Pair<Long, String>>,
        topics: List<Pair<Long, String>>,
        names: List<Person>,
        books: List<BibleBook>,
        richIndex: SearchOptions?,
        summaries: Map<String, String>,
        merges: Map<String, String>
    ): SearchResults {
        val grouped = LinkedHashMap<String, Topic>()
        val rich = richIndex != null
        for (b in books) {
            // Records of kind "az" are dropped as well as those in stopWords.
            if (b.kind in stopWords || b.kind == "az") continue
            val k = "a:${b.id}"
            val t = b.headings
            val entry = entryFor(richIndex, grouped, merges, t, k) ?: continue
            entry.books.add(b)
            // Without richIndex the first book names the entry; books run first, so a book title
            // wins over names and dictionary entries.
            if (!rich && entry.books.size == 1) entry.title = t
        }
        for (n in names.sortedBy { it.id }) {
            val entry = entryFor(richIndex, grouped, merges, n.t, "n:${n.id}") ?: continue
            // A name only sets the title when no book or person got there first.
            if (!rich && entry.people.isEmpty() && entry.books.isEmpty()) entry.title = n.t
            entry.people.add(n)
        }
        val skip = richIndex?.keys ?: emptySet()
        for ((id, name) in dictionary) {
            val entry = entryFor(richIndex, grouped, merges, name, "d:$id") ?: continue
            // Dictionary and topic records listed in richIndex.keys go to tagged or notes, not
            // nodes or links, and never set the title.
            if (skip.contains("d:$id")) {
                entry.tagged.add(id)
            } else {
                if (!rich && entry.nodes.isEmpty() && entry.people.isEmpty() && entry.books.isEmpty()) entry.title = titleCase(name)
                entry.nodes.add(id)
            }
        }
        for ((id, title) in topics) {
            val entry = entryFor(richIndex, grouped, merges, title, "t:$id") ?: continue
            if (skip.contains("t:$id")) entry.notes.add(id) else entry.links.add(id)
        }
        // entries known only from the index are added when they have a summary
        if (richIndex != null) {
            for ((k, t) in richIndex.titles) {
                if (grouped.containsKey(k)) continue
                // An index-only title becomes an entry only when it has a summary.
                if (!summaries.containsKey(k)) continue
                grouped[k] = createEntry(richIndex, merges, k, t)
            }
        }
        for ((k, s) in summaries) {
            // Summaries for keys with no entry are ignored.
            grouped[k]?.summary = s
        }
        // The key breaks ties between equal titles, so the order is the same on every run.
        val list = grouped.values.sortedWith(compareBy<Topic>({ it.title }, { it.key }))
        return SearchResults(list)
    }

    // Finds or creates the entry for a record; null when the title is empty or mapped to "-".
    fun entryFor(richIndex: SearchOptions?, grouped: LinkedHashMap<String, Topic>, merges: Map<String, String>, s: String, recordKey: String): Topic? {
        // A group key from richIndex overrides the normalized title; a title that normalizes to
        // empty skips the record.
        val key = richIndex?.groupKeys?.get(recordKey) ?: normalizeTitle(s).ifEmpty { return null }
        // "-" marks a record that is left out of the index.
        if (key == "-") return null
        return grouped.getOrPut(key) {
            createEntry(richIndex, merges, key, s)
        }
    }

    // A new entry, filled from richIndex when present.
    fun createEntry(richIndex: SearchOptions?, merges: Map<String, String>, key: String, s: String): Topic {
        val etymology = richIndex?.titles?.get(key) ?: titleCase(s.trim())
        // A blank merge counts as none. Otherwise the merge name becomes the title and the
        // original title is kept as an alternate.
        val wiki = merges[key]?.takeIf { it.isNotBlank() }
        val entry = Topic(key, wiki ?: etymology)
        if (richIndex != null) {
            entry.parent = richIndex.parents[key]
            entry.extras = richIndex.extras[key] ?: emptyList()
            entry.alternates = richIndex.alternates[key] ?: emptyList()
        }
        if (wiki != null) {
            if (wiki != etymology) entry.alternates += etymology
        }
        // Tags never hold an empty key or the entry's own key.
        entry.tags = entry.alternates.map { normalizeTitle(it) }.filter { it.isNotEmpty() && it != key }.toList()
        return entry
    }

    // Lowercases a title, drops parentheses and punctuation, collapses spaces and a leading "the ".
    fun normalizeTitle(title: String): String {
        // "The Lord's Prayer (Matt)" becomes "the lord s prayer", then "lord s prayer". Letters
        // outside a-z become spaces.
        val s = title.lowercase().replace(Regex("\\([^)]*\\)"), " ").replace(Regex("[^a-z0-9 ]"), " ").replace(Regex("\\s+"), " ").trim()
        // Only one leading "the " is removed.
        return if (s.startsWith("the ")) s.replaceFirst("the ", "") else s
    }

    // Capitalizes an all-caps title, leaving a mixed-case one alone.
    fun titleCase(s: String): String {
        if (s.any { it.isLowerCase() }) return s
        if (!s.any { it.isLetter() }) return s
        // "KING DAVID" becomes "King David". Words are split on single spaces only.
        return s.lowercase().split(' ').joinToString(" ") { it.replaceFirstChar { c -> if (c.isLowerCase()) c.titlecaseChar() else c } }
    }
}
