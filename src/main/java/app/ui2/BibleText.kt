package app.ui2

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.bible.SemanticIndex
import app.bible.model.BookInfo
import app.io.Database
import app.bible.model.CrossRef
import app.bible.model.Verse
import java.io.File

/**
 * A Bible's text in its database [file], read a chapter at a time, and its books; [id] is its
 * version code, and [crossRefs] the cross-reference database, when there is one.
 */
class BibleText(private val file: File, val id: String = "", private val crossRefs: File? = null) {
    /** The verses of [book] [chapter], in order; none when the Bible or the chapter isn't there. Reads the disk. */
    fun verseRange(book: Int, chapter: Int): List<Verse> =
        query("SELECT verse, text FROM verses WHERE book = ? AND chapter = ? ORDER BY verse", book.toString(), chapter.toString()) {
            Verse(it.getInt(0), it.getString(1))
        }

    /** The words of Jesus in [book] [chapter] (its red table), by verse number; none where the Bible has no such table. Reads the disk. */
    fun redWords(book: Int, chapter: Int): Map<Int, String> =
        chapterRows("SELECT id, words FROM red WHERE id BETWEEN ? AND ?", book, chapter) { it.getInt(0) % 1000 to it.getString(1) }.toMap()

    /** The verses of [book] [chapter] that begin a paragraph (its paragraphs table); none where the Bible has no such table. Reads the disk. */
    fun paragraphStarts(book: Int, chapter: Int): Set<Int> =
        chapterRows("SELECT id FROM paragraphs WHERE id BETWEEN ? AND ?", book, chapter) { it.getInt(0) % 1000 }.toSet()

    /** Each row of [sql] over the verse ids of [book] [chapter], read by [row]; none where the Bible lacks the table. */
    private fun <T> chapterRows(sql: String, book: Int, chapter: Int, row: (Cursor) -> T): List<T> {
        val start = book * 1000000 + chapter * 1000
        return runCatching { query(sql, start.toString(), (start + 999).toString(), row = row) }.getOrDefault(emptyList())
    }

    /** The Bible's books, in order; none when the Bible isn't there. Reads the disk. */
    fun books(): List<BookInfo> = query("SELECT id, name, osis, chapters FROM books ORDER BY id") {
        BookInfo(it.getInt(0), it.getString(1), it.getString(2), it.getInt(3))
    }

    /** The database itself, opened read-only the first time it is asked for. */
    val db: Database by lazy { Database(file) }

    /** Its index of verses by meaning, and that index's key: none ships. */
    val semantic: SemanticIndex? = null
    val semanticKey: String = id

    /** The text of verse [id] (book * 1000000 + chapter * 1000 + verse), or null when this Bible lacks it. */
    fun verseText(id: Int): String? = lookup(listOf(id))[id]

    /** The verses of the chapter [page] (book * 1000 + chapter), as the reader pages the Bible. */
    fun pageAt(page: Int): List<Verse> = verseRange(page / 1000, page % 1000)

    /** The texts of the verses [ids] (book * 1000000 + chapter * 1000 + verse) that this Bible has, by id. */
    fun lookup(ids: Collection<Int>): Map<Int, String> = ids.chunked(500).flatMap { chunk ->
        query("SELECT id, text FROM verses WHERE id IN (${chunk.joinToString(",") { "?" }})", *chunk.map(Int::toString).toTypedArray()) {
            it.getInt(0) to it.getString(1)
        }
    }.toMap()

    /** The verses whose text holds any of [words], by the full-text index. */
    fun versesContaining(words: List<String>): Set<Int> {
        val match = words.filter { it.isNotBlank() }.joinToString(" OR ") { "\"" + it.replace("\"", "") + "\"" }
        if (match.isEmpty()) return emptySet()
        return query("SELECT rowid FROM verses_fts WHERE verses_fts MATCH ?", match) { it.getInt(0) }.toSet()
    }

    /** Where [verse] is cross-referenced to, most voted first; none without a cross-reference database. */
    fun crossReferences(verse: Int): List<CrossRef> {
        val refs = crossRefDb ?: return emptyList()
        return refs.rawQuery("SELECT to_start, to_end, votes FROM cross_refs WHERE verse = ? ORDER BY votes DESC", arrayOf(verse.toString())).use { h ->
            buildList { while (h.cursor.moveToNext()) add(CrossRef(h.cursor.getInt(0), h.cursor.getInt(1), h.cursor.getInt(2), "")) }
        }
    }

    /** The cross-reference database, opened once: a search asks it for many verses in a row. */
    private val crossRefDb: Database? by lazy { crossRefs?.let { Database(it) } }

    /** Each row of [sql] with [args], read by [row]; none when the database isn't there. */
    private fun <T> query(sql: String, vararg args: String, row: (Cursor) -> T): List<T> {
        if (!file.exists()) return emptyList()
        return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(sql, args).use { cursor -> buildList { while (cursor.moveToNext()) add(row(cursor)) } }
        }
    }
}
