package app.ui2

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Xml
import app.bible.BibleVersion
import app.bible.BibleVersions
import app.bible.model.BookInfo
import app.bible.ui.getLocalizedString
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * Turns a Bible in USFM (a file or a .zip of them), OSIS XML or the app's own database into a
 * database of the shape the shipped Bibles have (books, verses, verses_fts, paragraphs, red and
 * meta), and lists it with them.
 */
object BibleImporter {
    /** The USFM book codes, book n at index n - 1. */
    private val USFM_BOOKS = ("GEN EXO LEV NUM DEU JOS JDG RUT 1SA 2SA 1KI 2KI 1CH 2CH EZR NEH EST JOB PSA PRO ECC SNG " +
        "ISA JER LAM EZK DAN HOS JOL AMO OBA JON MIC NAM HAB ZEP HAG ZEC MAL MAT MRK LUK JHN ACT ROM 1CO 2CO GAL " +
        "EPH PHP COL 1TH 2TH 1TI 2TI TIT PHM HEB JAS 1PE 2PE 1JN 2JN 3JN JUD REV").split(' ')

    /** What a file holds, read: the USFM texts, or the OSIS document, or the app's own database. */
    class Sources(val usfm: List<String>, val osis: String?, val database: ByteArray?)

    /** Reads [bytes] as the app's own database, a zip of USFM (stopping at its first XML entry, taken as OSIS), OSIS or USFM. */
    fun collect(bytes: ByteArray): Sources {
        val head = bytes.copyOf(minOf(16, bytes.size)).decodeToString()
        return when {
            head.startsWith("SQLite format 3") -> Sources(emptyList(), null, bytes)
            head.startsWith("PK") -> {
                val usfm = ArrayList<String>()
                var xml: String? = null
                ZipInputStream(bytes.inputStream()).use { zip ->
                    while (true) {
                        val entry = zip.nextEntry ?: break
                        val lower = entry.name.lowercase()
                        if (lower.endsWith(".usfm") || lower.endsWith(".sfm") || lower.endsWith(".ptx")) usfm.add(zip.readBytes().decodeToString())
                        if (lower.endsWith(".xml")) {
                            xml = zip.readBytes().decodeToString()
                            break
                        }
                    }
                }
                Sources(usfm, xml, null)
            }
            head.trimStart().startsWith("<") -> Sources(emptyList(), bytes.decodeToString(), null)
            else -> Sources(listOf(bytes.decodeToString()), null, null)
        }
    }

    /** The Bible being built: its verses by id, the verses that start a paragraph, and the words of Jesus by verse. */
    private class Text {
        val verses = sortedMapOf<Int, StringBuilder>()
        val paragraphs = sortedSetOf<Int>()
        val red = LinkedHashMap<Int, StringBuilder>()
    }

    /**
     * Writes [sources] as the Bible [code] ([name], [copyright]) into the app's databases and lists
     * it. A file with no verse that can be read throws, saying so.
     */
    fun build(context: Context, sources: Sources, code: String, name: String, copyright: String, books: List<BookInfo>): BibleVersion {
        val target = context.getDatabasePath("$code.db")
        val part = File(target.path + ".part")
        part.parentFile?.mkdirs()
        part.delete()
        if (sources.database != null) {
            part.writeBytes(sources.database)
            SQLiteDatabase.openDatabase(part.path, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
                val count = runCatching { db.rawQuery("SELECT count(*) FROM verses", null).use { it.moveToFirst(); it.getInt(0) } }.getOrDefault(0)
                if (count == 0) throw IOException(getLocalizedString("No verses were found in this file."))
                db.execSQL("CREATE TABLE IF NOT EXISTS meta (key TEXT PRIMARY KEY, value TEXT)")
                writeMeta(db, code, name)
            }
        } else {
            val text = Text()
            sources.usfm.forEach { readUsfm(it, text) }
            sources.osis?.let { readOsis(it, books, text) }
            if (text.verses.isEmpty()) throw IOException(getLocalizedString("No verses were found in this file."))
            write(part, text, books, code, name)
        }
        target.delete()
        if (!part.renameTo(target)) throw IOException(getLocalizedString("The Bible could not be saved."))
        return BibleVersions.addImported(context, BibleVersion(code, name, target.name, copyright, name, copyright, imported = true, language = "en"))
    }

    /** USFM: \id names the book, \c the chapter, \v the verse; \p and the like start a paragraph, \wj marks the words of Jesus. */
    private fun readUsfm(usfm: String, text: Text) {
        var book = 0
        var chapter = 0
        var verse = 0
        var paragraph = false
        var inRed = false
        // An opening marker takes the space after it; a closing one (\w*) leaves it.
        val markers = Regex("""\\\+?[a-z0-9]+(\*|\s?)""")
        for (raw in usfm.lines()) {
            var line = raw.trim()
            // Footnotes and cross-references go, with their text; a word's attributes (|strong="..."), too.
            line = line.replace(Regex("""\\(f|fe|x) .*?\\\1\*"""), "").replace(Regex("""\|[^\\]*"""), "")
            val marker = Regex("""^\\([a-z0-9]+)\s*(.*)$""").find(line)
            when (marker?.groupValues?.get(1)) {
                "id" -> {
                    book = USFM_BOOKS.indexOf(marker.groupValues[2].take(3).uppercase()) + 1
                    chapter = 0
                    continue
                }
                "c" -> {
                    chapter = marker.groupValues[2].trim().substringBefore(' ').toIntOrNull() ?: chapter
                    verse = 0
                    continue
                }
                "p", "m", "pi", "pi1", "pi2", "q", "q1", "q2", "nb", "li", "li1" -> paragraph = true
                "h", "toc1", "toc2", "toc3", "mt", "mt1", "mt2", "s", "s1", "s2", "r", "ms", "ide", "rem", "d", "cl" -> continue
            }
            if (book == 0 || chapter == 0) continue
            // The line's text, verse by verse: each \v starts one.
            val pieces = line.split(Regex("""\\v\s+"""))
            pieces.forEachIndexed { index, piece ->
                var body = piece
                if (index > 0) {
                    verse = body.substringBefore(' ').substringBefore('-').filter { it.isDigit() }.toIntOrNull() ?: verse
                    body = body.substringAfter(' ', "")
                    if (paragraph) text.paragraphs.add(book * 1000000 + chapter * 1000 + verse)
                    paragraph = false
                }
                if (verse == 0 || (index == 0 && pieces.size > 1 && body.isBlank())) return@forEachIndexed
                val id = book * 1000000 + chapter * 1000 + verse
                // Words of Jesus: what stands between \wj and \wj*, which may span lines.
                var plain = StringBuilder()
                var rest = body
                while (rest.isNotEmpty()) {
                    val at = if (inRed) rest.indexOf("\\wj*") else rest.indexOf("\\wj ")
                    val chunk = if (at < 0) rest else rest.substring(0, at)
                    val clean = markers.replace(chunk, "")
                    plain.append(clean)
                    if (inRed && clean.isNotBlank()) text.red.getOrPut(id) { StringBuilder() }.append(clean).append(' ')
                    if (at < 0) break
                    inRed = !inRed
                    rest = rest.substring(at + 4)
                }
                val words = plain.toString().replace(Regex("\\s+"), " ").trim()
                if (words.isNotEmpty()) text.verses.getOrPut(id) { StringBuilder() }.let { if (it.isNotEmpty()) it.append(' '); it.append(words) }
            }
        }
    }

    /** OSIS: verses by osisID (contained or as milestones), paragraphs by p, the words of Jesus by q who="Jesus". */
    private fun readOsis(xml: String, books: List<BookInfo>, text: Text) {
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(xml.reader())
        var verse: Int? = null
        var paragraph = false
        var redDepth = 0
        var skipDepth = 0
        // A milestone (<verse sID=".."/>, <verse eID=".."/>) is an empty tag whose end leaves the verse as it is.
        var milestone = false
        while (true) {
            when (parser.next()) {
                XmlPullParser.END_DOCUMENT -> return
                XmlPullParser.START_TAG -> when (parser.name) {
                    "verse" -> {
                        milestone = parser.isEmptyElementTag
                        val id = parser.getAttributeValue(null, "osisID")
                        if (parser.getAttributeValue(null, "eID") != null) verse = null
                        else if (id != null) {
                            verse = osisVerse(id, books)
                            if (paragraph && verse != null) text.paragraphs.add(verse)
                            paragraph = false
                        }
                    }
                    "p" -> paragraph = true
                    "q" -> if (redDepth > 0 || parser.getAttributeValue(null, "who") == "Jesus") redDepth++
                    "note", "title" -> skipDepth++
                }
                XmlPullParser.END_TAG -> when (parser.name) {
                    "verse" -> if (milestone) milestone = false else verse = null
                    "q" -> if (redDepth > 0) redDepth--
                    "note", "title" -> skipDepth--
                }
                XmlPullParser.TEXT -> {
                    val id = verse ?: continue
                    if (skipDepth > 0) continue
                    val words = parser.text.replace(Regex("\\s+"), " ")
                    if (words.isBlank()) {
                        text.verses[id]?.let { if (it.isNotEmpty() && it.last() != ' ') it.append(' ') }
                        continue
                    }
                    text.verses.getOrPut(id) { StringBuilder() }.append(words)
                    if (redDepth > 0) text.red.getOrPut(id) { StringBuilder() }.append(words).append(' ')
                }
            }
        }
    }

    /** "John.3.16" as 43003016, the book found by the shipped Bibles' OSIS names; null for a book not among them. */
    private fun osisVerse(osisId: String, books: List<BookInfo>): Int? {
        val parts = osisId.substringBefore(' ').split('.')
        if (parts.size < 3) return null
        val book = books.firstOrNull { it.osis.equals(parts[0], ignoreCase = true) }?.id ?: return null
        val chapter = parts[1].toIntOrNull() ?: return null
        val verse = parts[2].toIntOrNull() ?: return null
        return book * 1000000 + chapter * 1000 + verse
    }

    private fun write(file: File, text: Text, books: List<BookInfo>, code: String, name: String) {
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.beginTransaction()
            try {
                db.execSQL("CREATE TABLE books (id INTEGER PRIMARY KEY, name TEXT NOT NULL, osis TEXT NOT NULL, chapters INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE verses (id INTEGER PRIMARY KEY, book INTEGER NOT NULL, chapter INTEGER NOT NULL, verse INTEGER NOT NULL, text TEXT NOT NULL)")
                db.execSQL("CREATE VIRTUAL TABLE verses_fts USING fts4(text)")
                db.execSQL("CREATE TABLE paragraphs (id INTEGER PRIMARY KEY)")
                db.execSQL("CREATE TABLE red (id INTEGER PRIMARY KEY, words TEXT NOT NULL, version TEXT NOT NULL)")
                db.execSQL("CREATE TABLE meta (key TEXT PRIMARY KEY, value TEXT)")
                for (book in books) {
                    db.execSQL("INSERT INTO books (id, name, osis, chapters) VALUES (?, ?, ?, ?)", arrayOf<Any?>(book.id, book.name, book.osis, book.chapters))
                }
                for ((id, words) in text.verses) {
                    val body = words.toString().trim()
                    db.execSQL("INSERT INTO verses (id, book, chapter, verse, text) VALUES (?, ?, ?, ?, ?)", arrayOf<Any?>(id, id / 1000000, id / 1000 % 1000, id % 1000, body))
                    db.execSQL("INSERT INTO verses_fts (docid, text) VALUES (?, ?)", arrayOf<Any?>(id, body))
                }
                text.paragraphs.filter { it in text.verses }.forEach { db.execSQL("INSERT INTO paragraphs (id) VALUES (?)", arrayOf<Any?>(it)) }
                for ((id, words) in text.red) {
                    db.execSQL("INSERT INTO red (id, words, version) VALUES (?, ?, ?)", arrayOf<Any?>(id, words.toString().trim(), code))
                }
                writeMeta(db, code, name)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    private fun writeMeta(db: SQLiteDatabase, code: String, name: String) {
        for ((key, value) in listOf("name" to name, "code" to code, "study" to "0")) {
            db.insertWithOnConflict("meta", null, ContentValues().apply { put("key", key); put("value", value) }, SQLiteDatabase.CONFLICT_REPLACE)
        }
    }
}
