package app.bible

import app.io.Database
import app.store.RowValues

/**
 * A table that sync carries: its key columns, joined with "|" into one key. Device-scoped tables
 * begin their key with the device ("" on the device that wrote it); [referencesSketch] tables
 * point at a sketch page with book 1000 + its id.
 */
class TableDef(val name: String, val keys: List<String>, val deviceScoped: Boolean = false, val referencesSketch: Boolean = false)

/** What sync_meta keeps of one row: when it last changed, where, whether that change is still to send, and the last synced time. */
class SyncState(val timestamp: Long, val device: String, val locallyModified: Boolean, val syncedTimestamp: Long)

/** One changed row to send: [version] is sync_meta's time of the change. */
class ChangeEntry(val table: String, val key: String, val version: Long, val deleted: Boolean, val device: String) {
    val timestamp: Long get() = version
}

/** One row as a journal or snapshot carries it. */
class SyncRecord(val table: String, val key: String, val timestamp: Long, val device: String, val deleted: Boolean, val values: Map<String, Any?>)

/** Told after sync writes a row, so what shows it reads it again. */
fun interface Transform {
    fun changed(table: String)
}

/** The snapshot's stamp: the time it is made. */
object ConflictPolicy : () -> Any? {
    override fun invoke(): Any? = System.currentTimeMillis()
}

/** userdata.db's sync bookkeeping: sync_state (k, v), sync_meta (a row per changed row) and sync_seen (remote files applied). */
object SyncQueries {
    @JvmField
    val tables = listOf(
        TableDef("notes", listOf("book", "chapter", "verse")),
        TableDef("bookmarks", listOf("id")),
        TableDef("highlights", listOf("id")),
        TableDef("layers", listOf("id")),
        TableDef("sketches", listOf("uid")),
        TableDef("texts", listOf("id"), referencesSketch = true),
        TableDef("strokes", listOf("id"), referencesSketch = true),
        TableDef("images", listOf("id"), referencesSketch = true),
        TableDef("tags", listOf("item", "tag")),
        TableDef("reading_days", listOf("dev", "day"), deviceScoped = true),
        TableDef("reading_chapters", listOf("dev", "book", "chapter"), deviceScoped = true),
    )

    private const val NOW = "CAST((julianday('now') - 2440587.5) * 86400000 AS INTEGER)"

    fun keyWhere(def: TableDef): String = def.keys.joinToString(" AND ") { "$it = ?" }

    fun keyArgs(def: TableDef, key: String): Array<String> = key.split('|', limit = def.keys.size).toTypedArray()

    /**
     * The sync tables, and a trigger on each synced table that marks a row's change pending in
     * sync_meta, unless the change is sync's own (sync_state's 'applying').
     */
    fun createTables(db: Database) {
        db.execSqlWithArgs("CREATE TABLE IF NOT EXISTS sync_state (k TEXT PRIMARY KEY, v TEXT)", emptyArray())
        db.execSqlWithArgs(
            "CREATE TABLE IF NOT EXISTS sync_meta (tbl TEXT, k TEXT, at INTEGER, pending INTEGER DEFAULT 1, dev TEXT DEFAULT '', del INTEGER DEFAULT 0, synced INTEGER DEFAULT 0, PRIMARY KEY (tbl, k))",
            emptyArray(),
        )
        db.execSqlWithArgs("CREATE TABLE IF NOT EXISTS sync_seen (name TEXT PRIMARY KEY)", emptyArray())
        for (def in tables) {
            for ((event, row) in listOf("INSERT" to "NEW", "UPDATE" to "NEW", "DELETE" to "OLD")) {
                val key = def.keys.joinToString(" || '|' || ") { "$row.$it" }
                db.execSqlWithArgs(
                    "CREATE TRIGGER IF NOT EXISTS sync_${def.name}_${event.lowercase()} AFTER $event ON ${def.name} " +
                        "WHEN NOT EXISTS (SELECT 1 FROM sync_state WHERE k = 'applying') BEGIN " +
                        "INSERT OR REPLACE INTO sync_meta (tbl, k, at, pending, dev, del, synced) VALUES ('${def.name}', $key, $NOW, 1, '', " +
                        "${if (event == "DELETE") 1 else 0}, COALESCE((SELECT synced FROM sync_meta WHERE tbl = '${def.name}' AND k = $key), 0)); END",
                    emptyArray(),
                )
            }
        }
    }

    /** Marks every row there is as changed now, so the next pass sends it all (after a restore). */
    fun initMeta(db: Database) {
        createTables(db)
        for (def in tables) {
            val key = def.keys.joinToString(" || '|' || ")
            db.execSqlWithArgs("INSERT OR REPLACE INTO sync_meta (tbl, k, at, pending) SELECT '${def.name}', $key, $NOW, 1 FROM ${def.name}", emptyArray())
        }
    }

    fun findState(db: Database, table: String, key: String): SyncState? =
        db.rawQuery("SELECT at, dev, pending, synced FROM sync_meta WHERE tbl = ? AND k = ?", arrayOf(table, key)).use {
            val c = it.cursor
            if (c.moveToFirst()) SyncState(c.getLong(0), c.getString(1) ?: "", c.getInt(2) == 1, c.getLong(3)) else null
        }

    fun recordState(db: Database, table: String, key: String, timestamp: Long, device: String, pending: Boolean, deleted: Boolean, synced: Long) =
        db.execSqlWithArgs(
            "INSERT OR REPLACE INTO sync_meta (tbl, k, at, pending, dev, del, synced) VALUES (?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any?>(table, key, timestamp, if (pending) 1 else 0, device, if (deleted) 1 else 0, synced),
        )

    /** Writes [values] into the row [key] names: an update, or an insert when there is none. */
    fun upsert(db: Database, def: TableDef, key: String, values: RowValues, notes: Transform) {
        val columns = values.values.keys.toList()
        val args = columns.map { values.values[it] }
        if (columns.isNotEmpty()) {
            db.execSqlWithArgs(
                "UPDATE ${def.name} SET ${columns.joinToString { "$it = ?" }} WHERE ${keyWhere(def)}",
                (args + keyArgs(def, key)).toTypedArray(),
            )
        }
        val changed = if (columns.isNotEmpty()) {
            db.rawQuery("SELECT changes()", null).use { it.cursor.moveToFirst() && it.cursor.getInt(0) > 0 }
        } else {
            db.rawQuery("SELECT 1 FROM ${def.name} WHERE ${keyWhere(def)}", keyArgs(def, key)).use { it.cursor.moveToFirst() }
        }
        if (!changed) {
            val all = LinkedHashMap<String, Any?>()
            def.keys.zip(keyArgs(def, key)).forEach { (c, v) -> all[c] = v }
            all.putAll(values.values)
            db.execSqlWithArgs(
                "INSERT INTO ${def.name} (${all.keys.joinToString()}) VALUES (${all.keys.joinToString { "?" }})",
                all.values.toTypedArray(),
            )
        }
        notes.changed(def.name)
    }

    /** The picture files the images row [key] names. */
    fun imageFiles(db: Database, def: TableDef, key: String): List<String> = queryKeys(db, def, key)

    fun queryKeys(db: Database, def: TableDef, key: String): List<String> =
        db.rawQuery("SELECT file FROM ${def.name} WHERE ${keyWhere(def)} AND file IS NOT NULL", keyArgs(def, key)).use {
            buildList { while (it.cursor.moveToNext()) add(it.cursor.getString(0)) }
        }

    /** The local id of the sketch page with [uid]. */
    fun sketchId(db: Database, uid: String): Int? =
        db.rawQuery("SELECT id FROM sketches WHERE uid = ?", arrayOf(uid)).use { if (it.cursor.moveToFirst()) it.cursor.getInt(0) else null }

    fun columns(db: Database, table: String): Set<String> =
        db.rawQuery("PRAGMA table_info($table)", null).use { buildSet { while (it.cursor.moveToNext()) add(it.cursor.getString(1)) } }

    fun loadNames(db: Database): Set<String> =
        db.rawQuery("SELECT name FROM sync_seen", null).use { buildSet { while (it.cursor.moveToNext()) add(it.cursor.getString(0)) } }

    fun addNames(db: Database, names: List<String>) {
        for (name in names) db.execSqlWithArgs("INSERT OR IGNORE INTO sync_seen (name) VALUES (?)", arrayOf(name))
    }

    /** The rows sync_meta lists, [where] narrowing them ("WHERE pending = 1" for the changes to send). */
    fun queryPending(db: Database, where: String): List<ChangeEntry> =
        db.rawQuery("SELECT tbl, k, at, del, dev FROM sync_meta $where ORDER BY at", null).use {
            val c = it.cursor
            buildList { while (c.moveToNext()) add(ChangeEntry(c.getString(0), c.getString(1), c.getLong(2), c.getInt(3) == 1, c.getString(4) ?: "")) }
        }
}
