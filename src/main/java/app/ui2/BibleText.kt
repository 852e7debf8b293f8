package app.ui2

import android.database.sqlite.SQLiteDatabase
import app.bible.model.Verse
import java.io.File

/** A Bible's text in its database [file], read a chapter at a time. */
class BibleText(private val file: File) {
    /** The verses of [book] [chapter], in order; none when the Bible or the chapter isn't there. Reads the disk. */
    fun verseRange(book: Int, chapter: Int): List<Verse> {
        if (!file.exists()) return emptyList()
        return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(
                "SELECT verse, text FROM verses WHERE book = ? AND chapter = ? ORDER BY verse",
                arrayOf(book.toString(), chapter.toString()),
            ).use { cursor ->
                buildList { while (cursor.moveToNext()) add(Verse(cursor.getInt(0), cursor.getString(1))) }
            }
        }
    }
}
