package app.bible

import android.content.Context
import app.bible.model.Verse
import app.io.Database
import java.io.File

/**
 * The study dictionary, the Bible A–Z's database (az.db): the az pack's once it is installed, else
 * the copy built into the app, opened the first time it is asked for: the A–Z's names and articles,
 * the lexicon of Hebrew and Greek words by Strong's number, Nave's topics, the Bible's word list and
 * the words of the original text.
 */
class DictionaryDb(context: Context) {
    val db: Database by lazy {
        val pack = File(context.dataDir, "packs/az/study/az.db")
        Database(if (pack.isFile) pack else BibleVersions.cacheFile(context, "study/az.db", File(context.dataDir, "study/az.db")))
    }

    /** The Nave's topic named [word], in any case; null when there is none. */
    fun findNaveTopic(word: String): StudyEntry? =
        db.rawQuery("SELECT id, name, body FROM topics WHERE name = ? COLLATE NOCASE", arrayOf(word)).use { h ->
            if (h.cursor.moveToFirst()) StudyEntry(h.cursor.getLong(0), h.cursor.getString(1), h.cursor.getString(2)) else null
        }

    /** The lexicon's entry for Strong's number [strong], such as G26; null when it has none. */
    fun lexiconEntry(strong: String): LexEntry? =
        db.rawQuery("SELECT id, lemma, xlit, pron, derivation, def, gloss FROM lexicon WHERE id = ?", arrayOf(strong)).use { h ->
            val c = h.cursor
            if (c.moveToFirst()) LexEntry(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6)) else null
        }

    /** At most [limit] words of the word list that begin with [prefix], the most used first. */
    fun searchWords(limit: Int, prefix: String): List<Record> =
        db.rawQuery("SELECT word, count FROM words WHERE word LIKE ? ORDER BY count DESC LIMIT ?", arrayOf("$prefix%", limit.toString())).use { h ->
            buildList { while (h.cursor.moveToNext()) add(Record(h.cursor.getString(0), h.cursor.getInt(1))) }
        }

    companion object {
        /**
         * The verses where the word of Strong's number [query] stands in [translation], by the
         * search [index]'s lemmas, each with its text from the chapter [pages] gives (a chapter as
         * book * 1000 + chapter). Verses the Bible lacks are left out.
         */
        fun lookupOccurrences(index: SearchEngine, translation: String, query: String, pages: (Int) -> Any?): List<Occurrence> {
            val strong = normalizeBookCode(query) ?: return emptyList()
            val gloss = index.study.lexiconEntry(strong)?.gloss
            return index.getLemmaIds(strong).groupBy { it / 1000 }.flatMap { (chapter, ids) ->
                @Suppress("UNCHECKED_CAST")
                val verses = pages(chapter) as List<Verse>
                ids.mapNotNull { id ->
                    verses.firstOrNull { it.verse == id % 1000 }?.let { Occurrence(id, it.text, arrayListOf<Any?>().apply { gloss?.let(::add) }) }
                }
            }
        }
    }

    // Word study
    /** The Hebrew or Greek words of the verse [chapter] (book * 1000000 + chapter * 1000 + verse), in their order. */
    fun getWordsInChapter(chapter: Int): List<OriginalWord> =
        db.rawQuery("SELECT word, xlit, gloss, strong, grammar, edition FROM original WHERE verse = ? ORDER BY pos", arrayOf(chapter.toString())).use { h ->
            val c = h.cursor
            buildList { while (c.moveToNext()) add(OriginalWord(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5))) }
        }

    /** The Strong's number of each word of the verse [chapter]'s text in [version], null for a word that has none. */
    fun getStrongNumbers(chapter: Int, version: String): List<String?> =
        db.rawQuery("SELECT strongs FROM tagged WHERE version = ? AND verse = ?", arrayOf(version, chapter.toString())).use { h ->
            if (h.cursor.moveToFirst()) h.cursor.getString(0).split(' ').map { it.takeUnless { s -> s == "-" } } else emptyList()
        }

    /** The verses of [version] where the word of Strong's number [strong] stands, each with the places of the words that render it. */
    fun taggedWords(strong: String, version: String): Map<Int, List<Int>> =
        db.rawQuery("SELECT verse, strongs FROM tagged WHERE version = ? AND ' ' || strongs || ' ' LIKE ? ORDER BY verse", arrayOf(version, "% $strong %")).use { h ->
            buildMap { while (h.cursor.moveToNext()) put(h.cursor.getInt(0), h.cursor.getString(1).split(' ').withIndex().filter { it.value == strong }.map { it.index }) }
        }

    // In-text study aids
    /**
     * The A–Z names that the verses of [book] [chapter] name, by verse id and then by the Strong's
     * number of the Hebrew or Greek word behind the name (name_refs and name_strongs).
     */
    fun chapterNames(book: Int, chapter: Int): Map<Int, Map<String, AzName>> {
        val first = VerseIds.compose(book, chapter, 0)
        val rows = db.rawQuery("SELECT r.verse, s.strong, $nameColumns FROM name_refs r JOIN names n ON n.id = r.name JOIN name_strongs s ON s.name = n.id WHERE r.verse BETWEEN ? AND ?",
            arrayOf(first.toString(), (first + 999).toString())).use { h ->
            val c = h.cursor
            buildList { while (c.moveToNext()) add(Triple(c.getInt(0), c.getString(1), AzName(c.getLong(2), c.getString(3), c.getInt(4) == 1, c.getString(5) ?: "", c.getInt(6)))) }
        }
        return rows.groupBy { it.first }.mapValues { (_, v) -> v.mapNotNull { r -> normalizeBookCode(r.second)?.let { it to r.third } }.toMap() }
    }

    /** The columns of an A–Z name (table names as n) that [query] reads into an [AzName]. */
    val nameColumns = "n.id, n.name, n.place, n.brief, n.refs"

    /** The A–Z names [sql] with [args] selects, its columns [nameColumns]. */
    fun query(sql: String, args: Array<String>): List<AzName> =
        db.rawQuery(sql, args).use { h ->
            val c = h.cursor
            buildList { while (c.moveToNext()) add(AzName(c.getLong(0), c.getString(1), c.getInt(2) == 1, c.getString(3) ?: "", c.getInt(4))) }
        }

    // A–Z dictionary and topics
    /**
     * The dictionary article or Nave's topic ([table] "dictionary" or "topics") whose [column], its
     * title (term or name) or its id, is [value], in any case; null when there is none.
     */
    fun findEntry(table: String, column: String, value: String): StudyEntry? {
        val title = mapOf("dictionary" to "term", "topics" to "name").getValue(table)
        require(column == title || column == "id") { "No lookup by $table.$column" }
        return db.rawQuery("SELECT id, $title, body FROM $table WHERE $column = ? COLLATE NOCASE", arrayOf(value)).use { h ->
            if (h.cursor.moveToFirst()) StudyEntry(h.cursor.getLong(0), h.cursor.getString(1), h.cursor.getString(2)) else null
        }
    }
}
