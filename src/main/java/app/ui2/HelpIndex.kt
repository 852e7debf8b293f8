package app.ui2

import android.content.Context
import java.text.Normalizer
import java.util.Locale

/** A topic that matches a help search, with the first of its lines that holds a searched word. */
class HelpMatch(val topic: HelpTopic, val line: String?)

/**
 * The help guide: the intro and the topics of help/guide.md, in the app language where a
 * translation is there, with their words made ready for searching.
 */
class HelpIndex(val intro: String, val topics: List<HelpTopic>) {
    // Each text starts with a space, so " word" finds a word at its start.
    private val titleWords = topics.map { " " + normalize(it.title) }
    private val lineWords = topics.map { topic -> topic.lines.map { " " + normalize(displayText(it)) } }

    /** The topic with this key (its English title), else the one with this title, or null. */
    fun find(key: String): HelpTopic? =
        topics.firstOrNull { it.key == key } ?: topics.firstOrNull { it.title.equals(key, ignoreCase = true) }

    /**
     * The topics with a word starting with each word of [query] in their title or lines, in guide
     * order, those with a searched word in the title first. Case and accents don't count.
     */
    fun search(query: String): List<HelpMatch> {
        val words = normalize(query).split(' ').filter { it.isNotEmpty() }.map { " $it" }
        if (words.isEmpty()) return emptyList()
        val inTitle = ArrayList<HelpMatch>()
        val inLines = ArrayList<HelpMatch>()
        topics.forEachIndexed { i, topic ->
            val title = titleWords[i]
            val lines = lineWords[i]
            if (words.all { word -> title.contains(word) || lines.any { it.contains(word) } }) {
                // The line shown with the topic holds the first word its title lacks.
                val missing = words.firstOrNull { !title.contains(it) }
                val line = missing?.let { word -> topic.lines[lines.indexOfFirst { it.contains(word) }] }
                val match = HelpMatch(topic, line?.let { displayText(it) })
                if (words.any { title.contains(it) }) inTitle.add(match) else inLines.add(match)
            }
        }
        return inTitle + inLines
    }

    /** The other topics whose titles [topic] names in bold, in the order named. */
    fun related(topic: HelpTopic): List<HelpTopic> =
        topic.lines.flatMap { line -> boldPattern.findAll(line).map { it.groupValues[1].trim() }.toList() }
            .mapNotNull { find(it) }
            .filter { it !== topic }
            .distinct()

    companion object {
        private val boldPattern = "\\*\\*(.+?)\\*\\*".toRegex()
        private val marks = "\\p{Mn}+".toRegex()
        private val separators = "[^\\p{L}\\p{N}]+".toRegex()

        /** Lower case without accents, with words parted by single spaces. */
        fun normalize(text: String): String =
            Normalizer.normalize(text, Normalizer.Form.NFD).replace(marks, "").lowercase(Locale.ROOT)
                .replace(separators, " ").trim()

        /** A guide line as words: the caption of a picture, a heading or bullet without its mark. */
        fun displayText(line: String): String {
            val image = parseImage(line)
            if (image != null) return image.second
            return line.trim().removePrefix("### ").removePrefix("- ")
        }

        /**
         * Reads help/guide.md and, for another language than English, lang/<code>/help.md; a missing
         * or unreadable translation leaves the English guide in place.
         */
        fun load(context: Context, language: String): HelpIndex {
            val english = context.assets.open("help/guide.md").use { it.readBytes().decodeToString() }
            val translated = if (language == "en") null else runCatching {
                context.assets.open("lang/$language/help.md").use { it.readBytes().decodeToString() }
            }.getOrNull()
            return parse(english, translated)
        }

        /**
         * The guide from its English text and a translation, if any. A translation is only used when
         * it has as many topics as the English guide; its topics are matched to the English ones by
         * position and keep the English titles as keys.
         */
        fun parse(english: String, translated: String?): HelpIndex {
            val base = parseSections(english)
            if (translated != null) {
                val other = parseSections(translated)
                if (other.second.size == base.second.size) {
                    val topics = other.second.mapIndexed { i, topic -> HelpTopic(topic.title, base.second[i].key, topic.lines) }
                    return HelpIndex(other.first, topics)
                }
            }
            return HelpIndex(base.first, base.second)
        }
    }
}
