/*
 * Looks up per-verse poem data for one chapter from a tab-separated asset. findPoem filters by
 * book, then builds the cache once through load under a lock, and indexes it by version and a
 * combined book-chapter key. load turns each row into a PoemVerse, using parseRefs for the range
 * columns.
 */
package app.bible

import android.content.Context as AppContext
import android.util.Log

/** Poem data for the poetry books, loaded from `study/poems.tsv`. */
object Poems {

    /**
     * Books outside this set return null before the asset is ever read.
     */
    val POEM_BOOKS = setOf(18, 19, 20, 22, 25)

    /** Hebrew letters with their names, in alphabet order. */
    val HEBREW_LETTERS = listOf(
        "" to "Aleph",
        "" to "Beth",
        "" to "Gimel",
        "" to "Daleth",
        "" to "",
        "" to "",
        "" to "Zain",
        "" to "Cheth",
        "" to "Teth",
        "" to "",
        "" to "Caph",
        "" to "Lamed",
        "" to "",
        "" to "",
        "" to "Samech",
        "" to "",
        "" to "",
        "" to "",
        "" to "Koph",
        "" to "Resh",
        "" to "Schin",
        "" to "",
    )

    private val lock = Any()

    @Volatile
    private var poemCache: HashMap<String, HashMap<Int, HashMap<Int, PoemVerse>>>? = null

    /** Poem data by verse for (book, chapter) in [version], or null. */
    fun findPoem(context: AppContext, version: String, book: Int, chapter: Int): Map<Int, PoemVerse>? {
        if (book !in POEM_BOOKS) return null
        // Double-checked locking: the volatile read skips the lock once the cache is built, and
        // the second check inside stops two threads from both loading.
        val cache = poemCache ?: synchronized(lock) {
            poemCache ?: load(context).also { poemCache = it }
        }
        // A file ref such as 19023001 is stored under 19023, verse 1, so book 19, chapter 23 looks
        // up 19*1000+23 = 19023.
        return cache[version]?.get(book * 1000 + chapter)
    }

    private fun parseRefs(raw: String): List<IntRange> {
        if (raw.isEmpty()) return emptyList()
        return raw.split(' ').map {
            // For example, "3-5 7-9" gives [3..5, 7..9], and an item without a dash throws.
            val p = it.split('-'); p[0].toInt()..p[1].toInt()
        }
    }

    private fun load(context: AppContext): HashMap<String, HashMap<Int, HashMap<Int, PoemVerse>>> {
        val outer = HashMap<String, HashMap<Int, HashMap<Int, PoemVerse>>>()
        try {
            for (line in context.assets.open("study/poems.tsv").bufferedReader().readLines()) {
                if (line.isEmpty() || line.startsWith("#")) continue
                val c = line.split('\t')
                if (c.size < 7) continue
                val ref = c[1].toInt()
                val number = c[2].toInt()
                val renderedBody = parseRefs(c[3])
                val justForSubtitle = c[4] == "1"
                val tables = if (c[5].isEmpty()) IntArray(0)
                else c[5].split(',').map(String::toInt).toIntArray()
                val secondRefs = parseRefs(c[6])
                // Keyed by version, then ref / 1000, then ref % 1000.
                outer.getOrPut(c[0]) { HashMap() }
                    .getOrPut(ref / 1000) { HashMap() }
                    .put(ref % 1000, PoemVerse(number, renderedBody, justForSubtitle, tables, secondRefs))
            }
        } catch (t: Throwable) {
            // Rows read before a failure are kept, and the partial map is still cached, so loading
            // is not retried.
            Log.w("Poems", t)
        }
        return outer
    }
}
