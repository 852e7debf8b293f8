package app.io

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.bible.BibleVersions
import app.bible.ListTopic
import app.bible.SmartGroup
import java.io.File

/** A SQLite database whose queries hand their cursor over in a [CursorCloser]. */
class Database(val db: SQLiteDatabase) : java.io.Closeable {
    /** The search database: the assets' study/search.db, copied to search_v3.db the first time, read-only. */
    constructor(context: Context) : this(
        SQLiteDatabase.openDatabase(
            BibleVersions.cacheFile(context, "study/search.db", context.getDatabasePath("search_v3.db")).path,
            null,
            SQLiteDatabase.OPEN_READONLY,
        )
    )

    constructor(file: File) : this(SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY))

    fun rawQuery(sql: String, args: Array<String>?): CursorCloser = CursorCloser(db.rawQuery(sql, args))

    fun rawQuery2(sql: String, args: Array<String>?): CursorCloser = rawQuery(sql, args)

    /** How much each verse is read and cited (table weight: id, votes), by verse id. */
    fun verseFrequencies(): Map<Int, Int> = rawQuery("SELECT id, votes FROM weight", null).use { h ->
        HashMap<Int, Int>().apply { while (h.cursor.moveToNext()) put(h.cursor.getInt(0), h.cursor.getInt(1)) }
    }

    /**
     * The search topics (topic_list: id, name, space-separated phrases and Strong's numbers) with
     * their meanings (topic_meaning: topic, label, verse ranges, in order).
     */
    fun topics(): List<ListTopic> {
        val meanings = rawQuery("SELECT topic, label, refs FROM topic_meaning ORDER BY topic, ord", null).use { h ->
            buildList { while (h.cursor.moveToNext()) add(Triple(h.cursor.getInt(0), h.cursor.getString(1), h.cursor.getString(2))) }
        }
        val groupsByTopic = meanings.groupBy({ it.first }, { SmartGroup(it.second, BibleVersions.parseVerseRanges(it.third)) })
        return rawQuery("SELECT id, name, phrases, strongs FROM topic_list ORDER BY id", null).use { h ->
            val c = h.cursor
            buildList {
                while (c.moveToNext()) {
                    val id = c.getInt(0)
                    val groups = groupsByTopic[id].orEmpty()
                    val topic = ListTopic(id, c.getString(1), c.getString(2).split(',').map { it.trim() }, ArrayList(c.getString(3).split(' ').filter { it.isNotBlank() }), groups)
                    // The featured verses take every meaning's first verse, then every second, and so on.
                    topic.chosenMeanings = (0 until (groups.maxOfOrNull { it.ids.size } ?: 0)).flatMap { i -> groups.mapNotNull { it.ids.getOrNull(i) } }
                    add(topic)
                }
            }
        }
    }

    fun execSqlWithArgs(sql: String, args: Array<out Any?>) = db.execSQL(sql, args)

    fun deleteRows(table: String, where: String, args: Array<String>): Int = db.delete(table, where, args)

    fun beginTransaction() = db.beginTransaction()

    fun setTransactionSuccessful() = db.setTransactionSuccessful()

    fun endTransaction() = db.endTransaction()

    override fun close() = db.close()
}
