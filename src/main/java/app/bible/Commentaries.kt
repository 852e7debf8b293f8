package app.bible

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.io.File

/**
 * The commentaries: the built-in Ink & Word Commentary ("ai", in the assets' commentaries/ai.db),
 * Matthew Henry's Concise ("mhcc", in the built-in Bible's commentary table) and the classic ones
 * of the "commentaries" pack. Each holds a commentary(start, end, body) table, verses packed as
 * book * 1000000 + chapter * 1000 + verse.
 */
object Commentaries {
    /** The commentaries that come with the app; the others come with the pack. */
    val builtInNames = setOf("ai", "mhcc")

    val all: List<CommentaryInfo> = listOf(
        CommentaryInfo("ai", "Ink & Word Commentary", "Ink & Word", "Ink & Word", "2025", "whole Bible", null, emptyList()),
        CommentaryInfo("mhcc", "Matthew Henry's Concise Commentary", "MHCC", "Matthew Henry", "1706", "whole Bible", null, emptyList()),
        classic("mhc", "Matthew Henry's Complete Commentary", "MHC", "Matthew Henry", "1706"),
        classic("jfb", "Jamieson-Fausset-Brown", "JFB", "Jamieson, Fausset and Brown", "1871"),
        classic("wesley", "Wesley's Notes", "Wesley", "John Wesley", "1765"),
        classic("geneva", "The Geneva Notes", "Geneva", "The Geneva translators", "1599"),
        classic("barnes", "Barnes' Notes", "Barnes", "Albert Barnes", "1834"),
        classic("clarke", "Adam Clarke's Commentary", "Clarke", "Adam Clarke", "1832"),
        classic("kd", "Keil & Delitzsch", "K&D", "Carl Keil and Franz Delitzsch", "1891", "Old Testament", 1),
        classic("rwp", "Robertson's Word Pictures", "Robertson", "A. T. Robertson", "1933", "New Testament", 2),
        classic("calvin", "Calvin's Commentaries", "Calvin", "John Calvin", "1564"),
        classic("tod", "The Treasury of David", "Spurgeon (Psalms)", "Charles Spurgeon", "1885", "Psalms", 3),
        classic("scofield", "The Scofield Reference Notes", "Scofield", "C. I. Scofield", "1917"),
        classic("lightfoot", "John Lightfoot's Commentary", "Lightfoot", "John Lightfoot", "1675", "Gospels", 4),
        classic("gill", "John Gill's Exposition", "Gill", "John Gill", "1763"),
        classic("benson", "Joseph Benson's Commentary", "Benson", "Joseph Benson", "1818"),
        classic("ellicott", "Ellicott's Commentary", "Ellicott", "Charles Ellicott", "1897"),
        classic("poole", "Matthew Poole's Commentary", "Poole", "Matthew Poole", "1685"),
        classic("pulpit", "The Pulpit Commentary", "Pulpit", "Spence and Exell", "1890"),
        classic("bengel", "Bengel's Gnomon", "Bengel", "Johann Bengel", "1742", "New Testament", 2),
        classic("trapp", "John Trapp's Commentary", "Trapp", "John Trapp", "1662"),
        classic("ryle", "Ryle's Expository Thoughts", "Ryle", "J. C. Ryle", "1873", "Gospels", 4),
        classic("spurgeon", "Spurgeon's Expositions", "Spurgeon", "Charles Spurgeon", "1892"),
    )

    private fun classic(id: String, name: String, short: String, author: String, years: String, covers: String = "whole Bible", testament: Int? = null) =
        CommentaryInfo(id, name, short, author, years, covers, testament, emptyList())

    fun find(id: String): CommentaryInfo = all.firstOrNull { it.id == id } ?: all.first()

    /** Where a pack commentary is once the "commentaries" pack is downloaded. */
    private fun packFile(context: Context, id: String) = File(context.dataDir, "packs/commentaries/commentaries/$id.db")

    /** Whether the commentary [id] can be read: built in, or downloaded with the pack. */
    fun isInstalled(context: Context, id: String): Boolean = id in builtInNames || packFile(context, id).isFile

    /** The database of commentary [id]: the built-in one copied from the assets the first time, or the pack's. */
    fun file(context: Context, id: String): File =
        if (id == "ai") BibleVersions.cacheFile(context, "commentaries/ai.db", File(context.dataDir, "commentaries/ai.db")) else packFile(context, id)

    /** The sections of the commentary in [file] that overlap [book] [chapter], by start. Reads the disk. */
    fun sections(file: File, book: Int, chapter: Int): List<CommentarySection> {
        // Verse ids are encoded as book * 1000000 + chapter * 1000 + verse.
        val start = chapter * 1000 + book * 1000000
        return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(
                "SELECT start, end, body FROM commentary WHERE start <= ? AND end >= ? ORDER BY start",
                arrayOf((start + 999).toString(), start.toString()),
            ).use { c -> buildList { while (c.moveToNext()) add(CommentarySection(c.getString(2), c.getInt(0), c.getInt(1))) } }
        }
    }

    /** The section on [verse] among [sections], skipping those that start at verse 0 (a chapter's introduction). */
    fun noteFor(sections: List<CommentarySection>, verse: Int): CommentarySection? =
        sections.find { it.start <= verse && it.end >= verse && it.start % 1000 != 0 }

    // Downloads

    /** Guards [openDatabases]. */
    val lock = Any()

    /** The commentaries' databases held open, by id. */
    val openDatabases = HashMap<String, SQLiteDatabase>()

    /** Closes the commentaries held open, once the pack is removed. */
    fun reset(context: Context) = synchronized(lock) {
        openDatabases.values.forEach { it.close() }
        openDatabases.clear()
    }
}
