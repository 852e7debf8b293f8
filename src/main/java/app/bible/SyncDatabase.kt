package app.bible

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.bible.model.Anchor
import app.bible.model.Bookmark
import app.bible.model.DrawnPath
import app.bible.model.Highlight
import app.bible.model.Layer
import app.bible.model.TypedNote
import app.io.Database
import sketch.PageText
import sketch.SketchPage

/** The reader's own marks, in userdata.db: bookmarks, highlights and typed notes. Each call reads or writes the disk. */
class SyncDatabase(context: Context) : SQLiteOpenHelper(context, "userdata.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE bookmarks (id INTEGER PRIMARY KEY, created INTEGER, folder TEXT, book INTEGER, chapter INTEGER, verse INTEGER)")
        db.execSQL(
            "CREATE TABLE highlights (id INTEGER PRIMARY KEY, layer_id INTEGER, version TEXT, book INTEGER, chapter INTEGER, " +
                "start_off INTEGER, end_off INTEGER, color INTEGER, style INTEGER)"
        )
        db.execSQL("CREATE TABLE notes (book INTEGER, chapter INTEGER, verse INTEGER, end_verse INTEGER, text TEXT, created INTEGER, PRIMARY KEY (book, chapter, verse))")
        db.execSQL(
            "CREATE TABLE texts (id INTEGER PRIMARY KEY, book INTEGER, chapter INTEGER, verse INTEGER, body TEXT, layer_id INTEGER DEFAULT 0, " +
                "region INTEGER DEFAULT 0, x REAL, y REAL, w REAL, size REAL, color INTEGER, background INTEGER, marks TEXT)"
        )
        // The rest of userdata.db, in the columns the code's queries name.
        db.execSQL("CREATE VIRTUAL TABLE notes_fts USING fts4(text)")
        db.execSQL(
            "CREATE TABLE strokes (id INTEGER PRIMARY KEY, layer_id INTEGER DEFAULT 0, version TEXT, book INTEGER, chapter INTEGER, verse INTEGER, " +
                "region INTEGER DEFAULT 0, start_off INTEGER, underline INTEGER, color INTEGER, width REAL, points BLOB, closed INTEGER, font TEXT)"
        )
        db.execSQL(
            "CREATE TABLE images (id INTEGER PRIMARY KEY, layer_id INTEGER DEFAULT 0, book INTEGER, chapter INTEGER, verse INTEGER, region INTEGER DEFAULT 0, " +
                "x REAL, y REAL, w REAL, h REAL, file TEXT, rotation INTEGER, crop_l REAL, crop_t REAL, crop_r REAL, crop_b REAL)"
        )
        db.execSQL("CREATE TABLE sketches (id INTEGER PRIMARY KEY, uid TEXT, title TEXT, created INTEGER, modified INTEGER)")
        db.execSQL("CREATE TABLE tags (item TEXT, tag TEXT, PRIMARY KEY (item, tag))")
        db.execSQL("CREATE TABLE reading_days (dev TEXT, day TEXT, read_s INTEGER, study_s INTEGER, PRIMARY KEY (dev, day))")
        db.execSQL(
            "CREATE TABLE reading_chapters (dev TEXT, book INTEGER, chapter INTEGER, opens INTEGER DEFAULT 0, times_read INTEGER DEFAULT 0, " +
                "last_read INTEGER, seconds INTEGER DEFAULT 0, PRIMARY KEY (dev, book, chapter))"
        )
        db.execSQL("CREATE TABLE last_read (id INTEGER PRIMARY KEY, book INTEGER, chapter INTEGER, verse INTEGER)")
        db.execSQL("CREATE TABLE sync_state (k TEXT PRIMARY KEY, v TEXT)")
        db.execSQL("CREATE TABLE sync_meta (tbl TEXT, k TEXT, at INTEGER, pending INTEGER DEFAULT 1, dev TEXT DEFAULT '', del INTEGER DEFAULT 0, synced INTEGER DEFAULT 0, PRIMARY KEY (tbl, k))")
        db.execSQL("CREATE TABLE sync_seen (name TEXT PRIMARY KEY)")
        // Layers: the built-in "My Notes" (id 0) holds what is marked before any other layer is made.
        db.execSQL("CREATE TABLE layers (id INTEGER PRIMARY KEY, name TEXT, color INTEGER, visible INTEGER DEFAULT 1, locked INTEGER DEFAULT 0, sort INTEGER, opacity REAL DEFAULT 1)")
        db.execSQL("INSERT INTO layers (id, name, color, sort) VALUES (0, 'My Notes', ${0xFF3F6FB5.toInt()}, 0)")
    }

    /** The same database for queries that hand their cursor over. */
    fun database(): Database = Database(writableDatabase)

    companion object {
        /** Makes this tablet's reading_chapters row of [book] [chapter] when there is none, so an UPDATE has a row to add to. */
        @JvmStatic
        fun ensureChapter(db: Database, book: Int, chapter: Int) =
            db.execSqlWithArgs("INSERT OR IGNORE INTO reading_chapters(dev, book, chapter) VALUES('', ?, ?)", arrayOf(book, chapter))
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** The highlights that [clause] (a WHERE and ORDER BY with its [args]) picks. */
    private fun highlights(clause: String, vararg args: Int): List<Highlight> =
        rows("SELECT id, layer_id, version, book, chapter, start_off, end_off, color, style FROM highlights $clause", *args) {
            Highlight(it.getLong(0), it.getLong(1), it.getString(2), it.getInt(3), it.getInt(4), it.getInt(5), it.getInt(6), it.getInt(7), it.getInt(8) == 1)
        }

    /** The bookmarks that [clause] (a WHERE and ORDER BY with its [args]) picks. */
    private fun bookmarks(clause: String, vararg args: Int): List<Bookmark> =
        rows("SELECT id, book, chapter, verse, created, folder FROM bookmarks $clause", *args) {
            Bookmark(it.getLong(0), it.getInt(1), it.getInt(2), it.getInt(3), it.getLong(4), it.getString(5) ?: "")
        }

    /** The highlights in [book] [chapter], in every version, in text order. */
    fun getHighlights(book: Int, chapter: Int): List<Highlight> =
        highlights("WHERE book = ? AND chapter = ? ORDER BY start_off, id", book, chapter)

    fun addHighlight(highlight: Highlight) {
        writableDatabase.insert("highlights", null, ContentValues().apply {
            // The id is when it was made, in thousandths of a millisecond, as My notes reads it.
            put("id", System.currentTimeMillis() * 1000)
            put("layer_id", highlight.layerId)
            put("version", highlight.version)
            put("book", highlight.book)
            put("chapter", highlight.chapter)
            put("start_off", highlight.start)
            put("end_off", highlight.end)
            put("color", highlight.color)
            put("style", if (highlight.underline) 1 else 0)
        })
    }

    fun deleteHighlight(id: Long) {
        writableDatabase.delete("highlights", "id = ?", arrayOf(id.toString()))
    }

    /** The typed notes in [book] [chapter], by verse. */
    fun notes(book: Int, chapter: Int): List<TypedNote> =
        rows("SELECT verse, end_verse, text FROM notes WHERE book = ? AND chapter = ? ORDER BY verse", book, chapter) {
            TypedNote(it.getInt(0), it.getInt(1), it.getString(2))
        }

    /** Keeps [text] as the note on [book] [chapter]:[verse]; blank text deletes the note. */
    fun saveNote(book: Int, chapter: Int, verse: Int, text: String) {
        val args = arrayOf(book.toString(), chapter.toString(), verse.toString())
        if (text.isBlank()) {
            writableDatabase.delete("notes", "book = ? AND chapter = ? AND verse = ?", args)
            return
        }
        writableDatabase.insertWithOnConflict("notes", null, ContentValues().apply {
            put("book", book)
            put("chapter", chapter)
            put("verse", verse)
            put("end_verse", verse)
            put("text", text)
            put("created", System.currentTimeMillis())
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun findBookmark(book: Int, chapter: Int, verse: Int): Bookmark? =
        bookmarks("WHERE book = ? AND chapter = ? AND verse = ?", book, chapter, verse).firstOrNull()

    // My notes
    /** Every bookmark, oldest first. */
    fun allBookmarks(): List<Bookmark> =
        bookmarks("ORDER BY created, id")

    /** Every highlight, in the order they were made. */
    fun allHighlights(): List<Highlight> =
        highlights("ORDER BY id")

    /** Every typed note with its book, chapter and when it was written (0 when not known). */
    fun allNotes(): List<Triple<Pair<Int, Int>, TypedNote, Long>> =
        rows("SELECT book, chapter, verse, end_verse, text, created FROM notes") {
            Triple(it.getInt(0) to it.getInt(1), TypedNote(it.getInt(2), it.getInt(3), it.getString(4)), it.getLong(5))
        }

    /** Files bookmark [id] under [folder]. */
    fun moveBookmark(id: Long, folder: String) {
        writableDatabase.update("bookmarks", ContentValues().apply { put("folder", folder) }, "id = ?", arrayOf(id.toString()))
    }

    /** The layers, in list order. */
    fun layers(): List<Layer> =
        rows("SELECT id, name, color, visible, locked, sort, opacity FROM layers ORDER BY sort, id") {
            Layer(it.getLong(0), it.getString(1) ?: "", it.getInt(2), it.getInt(3) == 1, it.getInt(4) == 1, it.getInt(5), it.getFloat(6))
        }

    /** Keeps [layer]: a new one (id below 0) gets its id; returns the layer as kept. */
    fun saveLayer(layer: Layer): Layer {
        val values = ContentValues().apply {
            put("name", layer.name)
            put("color", layer.color)
            put("visible", if (layer.visible) 1 else 0)
            put("locked", if (layer.locked) 1 else 0)
            put("sort", layer.sort)
            put("opacity", layer.opacity)
        }
        if (layer.id < 0) return layer.copy(id = writableDatabase.insert("layers", null, values))
        writableDatabase.update("layers", values, "id = ?", arrayOf(layer.id.toString()))
        return layer
    }

    private fun <T> rows(sql: String, vararg args: Int, row: (Cursor) -> T): List<T> =
        readableDatabase.rawQuery(sql, args.map(Int::toString).toTypedArray()).use { cursor ->
            buildList { while (cursor.moveToNext()) add(row(cursor)) }
        }

    // Sketch pages and writing sounds
    fun sketches(): List<SketchPage> = rows("SELECT id, title FROM sketches ORDER BY created, id") { SketchPage(it.getLong(0), it.getString(1)) }

    fun addSketch(title: String): SketchPage {
        val now = System.currentTimeMillis()
        val id = writableDatabase.insert("sketches", null, ContentValues().apply {
            put("uid", java.util.UUID.randomUUID().toString())
            put("title", title)
            put("created", now)
            put("modified", now)
        })
        return SketchPage(id, title)
    }

    /** The strokes kept under [book] (1000 plus a sketch page's id), oldest first; points are little-endian floats. */
    fun strokes(book: Int): List<DrawnPath> =
        rows("SELECT id, layer_id, color, width, points, underline FROM strokes WHERE book = ? ORDER BY id", book) {
            val floats = java.nio.ByteBuffer.wrap(it.getBlob(4)).order(java.nio.ByteOrder.LITTLE_ENDIAN).asFloatBuffer()
            DrawnPath(it.getLong(0), it.getLong(1), null, book, 0, Anchor.RIGHT, book - 1000, it.getInt(5) == 1, it.getInt(2), it.getFloat(3), FloatArray(floats.remaining()).also(floats::get))
        }

    fun addStroke(stroke: DrawnPath): Long {
        val blob = java.nio.ByteBuffer.allocate(stroke.points.size * 4).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        stroke.points.forEach { blob.putFloat(it) }
        return writableDatabase.insert("strokes", null, ContentValues().apply {
            // A stroke put back by undo or redo keeps its id.
            if (stroke.id > 0) put("id", stroke.id)
            put("layer_id", stroke.layerId)
            put("version", stroke.version)
            put("book", stroke.book)
            put("chapter", stroke.chapter)
            // A reader's stroke is on verse start; a sketch page's (book 1000 and up) on none.
            put("verse", if (stroke.book < 1000) stroke.start else 0)
            put("color", stroke.color)
            put("width", stroke.width)
            put("underline", if (stroke.underline) 1 else 0)
            put("points", blob.array())
        })
    }

    fun deleteStroke(id: Long) {
        writableDatabase.delete("strokes", "id = ?", arrayOf(id.toString()))
    }

    // Sketch pages, more
    /** The text boxes kept under [book] (1000 plus a sketch page's id), oldest first; x, y, w and size in dp. */
    fun texts(book: Int): List<PageText> =
        rows("SELECT id, x, y, w, size, color, body FROM texts WHERE book = ? ORDER BY id", book) {
            PageText(it.getLong(0), it.getFloat(1), it.getFloat(2), it.getFloat(3), it.getFloat(4), it.getInt(5), it.getString(6))
        }

    fun addText(book: Int, layerId: Long, text: PageText): Long = writableDatabase.insert("texts", null, ContentValues().apply {
        put("book", book)
        put("chapter", 0)
        put("verse", 0)
        put("layer_id", layerId)
        put("region", 0)
        put("x", text.x)
        put("y", text.y)
        put("w", text.w)
        put("size", text.size)
        put("color", text.color)
        put("body", text.body)
    })

    /** Writes a stroke's moved points back. */
    fun updateStrokePoints(id: Long, points: FloatArray) {
        val blob = java.nio.ByteBuffer.allocate(points.size * 4).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        points.forEach { blob.putFloat(it) }
        writableDatabase.update("strokes", ContentValues().apply { put("points", blob.array()) }, "id = ?", arrayOf(id.toString()))
    }

    // Layers, more
    /** Every tagged item's tags. */
    fun tags(): Map<String, Set<String>> =
        readableDatabase.rawQuery("SELECT item, tag FROM tags ORDER BY item, tag", null).use { cursor ->
            val out = LinkedHashMap<String, MutableSet<String>>()
            while (cursor.moveToNext()) out.getOrPut(cursor.getString(0)) { LinkedHashSet() }.add(cursor.getString(1))
            out
        }

    /** Puts [tags] in place of [item]'s tags, in one transaction (ViewModelAction's kind 4). */
    fun setTags(item: String, tags: Set<String>) {
        val db = writableDatabase
        db.beginTransaction()
        try {
            db.delete("tags", "item = ?", arrayOf(item))
            for (tag in tags) db.insert("tags", null, ContentValues().apply { put("item", item); put("tag", tag) })
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** Writes an edited text box's size and body back. */
    fun updateText(text: PageText) {
        writableDatabase.update("texts", ContentValues().apply { put("size", text.size); put("body", text.body) }, "id = ?", arrayOf(text.id.toString()))
    }

    fun deleteText(id: Long) {
        writableDatabase.delete("texts", "id = ?", arrayOf(id.toString()))
    }

    // Ink and margin images
    /** The ink on [book] [chapter] of Bible [version], oldest first: points are (character offset, dx, dy) in the verse's text. */
    fun inkStrokes(book: Int, chapter: Int, version: String): List<DrawnPath> =
        readableDatabase.rawQuery(
            "SELECT id, layer_id, verse, underline, color, width, points FROM strokes WHERE book = ? AND chapter = ? AND version = ? ORDER BY id",
            arrayOf(book.toString(), chapter.toString(), version),
        ).use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    val floats = java.nio.ByteBuffer.wrap(cursor.getBlob(6)).order(java.nio.ByteOrder.LITTLE_ENDIAN).asFloatBuffer()
                    add(DrawnPath(cursor.getLong(0), cursor.getLong(1), version, book, chapter, Anchor.RIGHT, cursor.getInt(2), cursor.getInt(3) == 1,
                        cursor.getInt(4), cursor.getFloat(5), FloatArray(floats.remaining()).also(floats::get)))
                }
            }
        }

    /** The margin images on [book] [chapter], oldest first. */
    fun images(book: Int, chapter: Int): List<app.bible.model.MarginImage> =
        rows("SELECT id, layer_id, verse, region, x, y, w, h, file, rotation, crop_l, crop_t, crop_r, crop_b FROM images WHERE book = ? AND chapter = ? ORDER BY id", book, chapter) {
            app.bible.model.MarginImage(it.getLong(0), it.getLong(1), book, chapter, Anchor.entries[it.getInt(3).coerceIn(0, Anchor.entries.size - 1)], it.getInt(2),
                it.getFloat(4), it.getFloat(5), it.getFloat(6), it.getFloat(7), it.getString(8), it.getInt(9), it.getFloat(10), it.getFloat(11), it.getFloat(12), it.getFloat(13))
        }

    /** Keeps [image], a new one or one changed (its id is kept). */
    fun saveImage(image: app.bible.model.MarginImage) {
        writableDatabase.insertWithOnConflict("images", null, ContentValues().apply {
            put("id", image.id)
            put("layer_id", image.layerId)
            put("book", image.book)
            put("chapter", image.chapter)
            put("verse", image.verse)
            put("region", image.region.ordinal)
            put("x", image.x)
            put("y", image.y)
            put("w", image.w)
            put("h", image.h)
            put("file", image.file)
            put("rotation", image.rotation)
            put("crop_l", image.cropL)
            put("crop_t", image.cropT)
            put("crop_r", image.cropR)
            put("crop_b", image.cropB)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Deletes the image row [id]; its file stays, for redo. */
    fun deleteImage(id: Long) {
        writableDatabase.delete("images", "id = ?", arrayOf(id.toString()))
    }
}

/** The reader's typed notes and highlights in one chapter. */
class ChapterMarks(val notes: List<TypedNote>, val highlights: List<Highlight>)
