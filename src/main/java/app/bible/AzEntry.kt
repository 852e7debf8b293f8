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
                val f = line.split('\t', limit = 3)
                if (f.size == 3) f[0] to (f[1] to f[2]) else null
            }.toMap()
        }.getOrDefault(emptyMap()).also { meanings = it }
        val (meaning, language) = all[name] ?: return null
        return getLocalizedString("\u201c{0}\u201d ({1})", meaning, language)
    }
}
