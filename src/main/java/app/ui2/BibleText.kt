package app.ui2

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.bible.model.BookInfo
import app.bible.model.Verse
import java.io.File

/** A Bible's text in its database [file], read a chapter at a time, and its books. */
class BibleText(private val file: File) {
    /** The verses of [book] [chapter], in order; none when the Bible or the chapter isn't there. Reads the disk. */
    fun verseRange(book: Int, chapter: Int): List<Verse> =
        query("SELECT verse, text FROM verses WHERE book = ? AND chapter = ? ORDER BY verse", book.toString(), chapter.toString()) {
            Verse(it.getInt(0), it.getString(1))
        }

    /** The Bible's books, in order; none when the Bible isn't there. Reads the disk. */
    fun books(): List<BookInfo> = query("SELECT id, name, osis, chapters FROM books ORDER BY id") {
        BookInfo(it.getInt(0), it.getString(1), it.getString(2), it.getInt(3))
    }

    /** Each row of [sql] with [args], read by [row]; none when the database isn't there. */
    private fun <T> query(sql: String, vararg args: String, row: (Cursor) -> T): List<T> {
        if (!file.exists()) return emptyList()
        return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(sql, args).use { cursor -> buildList { while (cursor.moveToNext()) add(row(cursor)) } }
        }
    }
}
