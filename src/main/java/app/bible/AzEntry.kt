package app.bible

import android.content.Context
import app.bible.ui.getLocalizedString

/**
 * One person or place of the Bible A–Z (a row of az.db's names, with its article's summary and
 * text): the relations are names joined by "; ", as [parseNames] reads them.
 */
class AzEntry(
    val id: Long,
    val key: String,
    val name: String,
    val kind: String,
    val isPlace: Boolean,
    val summary: String,
    val text: String,
    val parents: String,
    val siblings: String,
    val spouses: String,
    val children: String,
    val photo: String?,
    val article: Long?,
)

/** The names in a relation such as "Abraham; Sarah", without blanks. */
fun parseNames(value: String): List<String> = value.split(';').map { it.trim() }.filter { it.isNotEmpty() }

/** What names mean, from study/namemeanings.tsv (name, meaning, language), read once. */
object NameMeanings {
    private var meanings: Map<String, Pair<String, String>>? = null

    /** What [name] means and in which language, such as "“he laughs” (Hebrew)", or null when it isn't listed. */
    fun meaning(context: Context, name: String): String? {
        val all = meanings ?: runCatching {
            context.assets.open("study/namemeanings.tsv").bufferedReader().readLines().mapNotNull { line ->
                val fields = line.split('\t', limit = 3)
                if (fields.size == 3) fields[0] to (fields[1] to fields[2]) else null
            }.toMap()
        }.getOrDefault(emptyMap()).also { meanings = it }
        val (meaning, language) = all[name] ?: return null
        return getLocalizedString("\u201c{0}\u201d ({1})", meaning, language)
    }
}

/** The kinds the A–Z list filters by, as Topic.topics() gives them. */
enum class TagFilter(private val text: String) {
    PEOPLE("People"),
    PLACES("Places"),
    CUSTOMS("Customs"),
    SYMBOLS("Symbols"),
    TOPICS("Topics");

    fun label(): String = getLocalizedString(text)
}

/**
 * One entry of the A–Z list, as SearchIndexBuilder groups them: the people and places, the
 * dictionary articles ([dictionary], "d" ids), the Nave's topics ([topics], "t" ids) and the study aids ([items]) whose
 * titles come to the same [key].
 */
class AzItem(val key: String, var title: String) {
    val names = mutableListOf<AzName>()
    val dictionary = mutableListOf<Long>()
    val topics = mutableListOf<Long>()

    /** The in-text study aids of its title (study/aids.tsv and azwords.tsv), as Topic.items holds them. */
    val items = mutableListOf<BibleTopic>()

    /** Its filters: people and places by its names, customs and symbols by its aids, and an entry with none of them is a topic. */
    fun topics(): Set<TagFilter> = buildSet {
        if (names.any { !it.place }) add(TagFilter.PEOPLE)
        if (names.any { it.place }) add(TagFilter.PLACES)
        if (items.any { it.categoryType == ItemKind.CUSTOM }) add(TagFilter.CUSTOMS)
        if (items.any { it.categoryType != ItemKind.CUSTOM }) add(TagFilter.SYMBOLS)
        if (isEmpty()) add(TagFilter.TOPICS)
    }
}

/**
 * The A–Z's entries, A to Z, grouped by their normalized title as SearchIndexBuilder.buildResults
 * groups them with no index of its own: a name names its entry unless a person came first, a
 * dictionary article (title-cased) unless a name or article did, and a topic only joins.
 */
fun buildAzIndex(names: List<AzName>, dictionary: List<Pair<Long, String>>, topics: List<Pair<Long, String>>, aids: List<BibleTopic> = emptyList()): List<AzItem> {
    val grouped = LinkedHashMap<String, AzItem>()
    fun entryFor(title: String): AzItem? {
        val key = normalizeTitle(title).ifEmpty { return null }
        return grouped.getOrPut(key) { AzItem(key, titleCase(title.trim())) }
    }
    for (n in names.sortedBy { it.id }) {
        val entry = entryFor(n.name) ?: continue
        if (entry.names.isEmpty()) entry.title = n.name
        entry.names.add(n)
    }
    for ((id, term) in dictionary) {
        val entry = entryFor(term) ?: continue
        if (entry.dictionary.isEmpty() && entry.names.isEmpty()) entry.title = titleCase(term)
        entry.dictionary.add(id)
    }
    for ((id, name) in topics) entryFor(name)?.topics?.add(id)
    // The study aids (the A–Z's subjects: customs and symbols) name their entry unless another part did.
    for (aid in aids) {
        val entry = entryFor(aid.title) ?: continue
        if (entry.names.isEmpty() && entry.dictionary.isEmpty() && entry.items.isEmpty()) entry.title = aid.title
        entry.items.add(aid)
    }
    return grouped.values.sortedWith(compareBy<AzItem>({ it.title }, { it.key }))
}

/** Lowercases a title, drops parentheses and punctuation, collapses spaces and a leading "the ". */
fun normalizeTitle(title: String): String {
    val s = title.lowercase().replace(Regex("\\([^)]*\\)"), " ").replace(Regex("[^a-z0-9 ]"), " ").replace(Regex("\\s+"), " ").trim()
    return if (s.startsWith("the ")) s.replaceFirst("the ", "") else s
}

/** Capitalizes an all-caps title, such as "KING DAVID", leaving a mixed-case one alone. */
fun titleCase(s: String): String {
    if (s.any { it.isLowerCase() } || !s.any { it.isLetter() }) return s
    return s.lowercase().split(' ').joinToString(" ") { it.replaceFirstChar { c -> c.titlecaseChar() } }
}
