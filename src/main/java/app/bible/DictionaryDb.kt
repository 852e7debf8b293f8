package app.bible

import android.content.Context
import app.bible.model.Verse
import app.io.Database
import java.io.File

/**
 * The study dictionary: the assets' study/dictionary.db, copied the first time it is opened: the
 * lexicon of Hebrew and Greek words by Strong's number, Nave's topics and the Bible's word list.
 */
class DictionaryDb(context: Context) {
    private val db: Database by lazy {
        Database(BibleVersions.cacheFile(context, "study/dictionary.db", File(context.dataDir, "study/dictionary.db")))
    }

    /** The Nave's topic named [word], in any case; null when there is none. */
    fun findNaveTopic(word: String): StudyEntry? =
        db.rawQuery("SELECT id, name, body FROM nave WHERE name = ? COLLATE NOCASE", arrayOf(word)).use { h ->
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
}
