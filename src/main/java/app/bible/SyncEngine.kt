/*
 * Packs local changes into gzipped JSON envelopes and applies envelopes from other devices to the
 * local database. encodeChanges reads each changed row in the order of SyncQueries.tables and
 * emits it as a row object, or as a deletion when the row is gone. applyChanges decompresses an
 * envelope and passes each row through rowFromJson and applyRecord inside one transaction.
 * applyRecord settles conflicts by timestamp and device id, merges notes edited on both sides, and
 * records sync state. Locally, book values of 1000 and up mean sketch id plus 1000; on the wire
 * they become "sketch:" followed by the sketch's uid.
 */
package app.bible

import android.database.Cursor
import app.io.Database
import app.store.RowValues
import app.support.AppUtils
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okio.Buffer
import okio.GzipSink
import okio.GzipSource
import okio.Path
import okio.buffer

@OptIn(ExperimentalEncodingApi::class)
class SyncEngine(
    val database: SyncDatabase,
    val settings: RemoteCache,
    val deviceId: String,
    val imagesDir: Path,
    private val notesHelper: Transform,
) {

    val conflictPolicy: () -> Any? = ConflictPolicy

    /**
     * Column names per table, filled on first use in applyRecord and kept for the engine's
     * lifetime, so columns added later are not seen by the same instance.
     */
    private val tableCache = HashMap<String, Set<String>>()

    companion object {
        /** A book sent as text names a sketch page by its uid. */
        const val SKETCH = "sketch:"

        // Missing fields become "", 0 or false. Example: values {"n":3,"x":1.5,"s":"a","f":true}
        // give n = 3L, x = 1.5, s = "a" and f = "true", because booleans stay text.
        fun rowFromJson(json: JsonObject): SyncRecord {
            val values = mutableMapOf<String, Any?>()

            // Column values of the row, typed from their JSON form
            val valuesObj = json["values"] as? JsonObject
            // JSON arrays fall to the else branch and are kept as their JSON text.
            valuesObj?.entries?.forEach { (key, value) ->
                values[key] = when (value) {
                    is JsonNull -> null
                    // Binary values arrive as an object holding Base64 text
                    is JsonObject -> (value["b64"] as? JsonPrimitive)?.let { Base64.decode(it.content) }
                    is JsonPrimitive -> {
                        // Only unquoted, non-boolean primitives are parsed as numbers; a quoted
                        // "42" stays a String.
                        if (!value.isString && value.content != "true" && value.content != "false") {
                            parseNumber(value.content)
                        } else value.content
                    }
                    else -> value.toString()
                }
            }

            return SyncRecord(
                getStringOrEmpty(json, "table"),
                getStringOrEmpty(json, "key"),
                (json["at"] as? JsonPrimitive)?.content?.toLongOrNull() ?: 0L,
                getStringOrEmpty(json, "dev"),
                (json["del"] as? JsonPrimitive)?.content == "true",
                values
            )
        }

        fun getStringOrEmpty(json: JsonObject, key: String): String {
            return (json[key] as? JsonPrimitive)?.content ?: ""
        }

        // Example: "42" gives 42L and "1e3" gives 1000.0. Text such as "12abc" throws
        // NumberFormatException, which applyChanges catches per row.
        private fun parseNumber(string: String): Any {
            return if (string.any { it == '.' || it == 'e' || it == 'E' }) {
                string.toDouble()
            } else {
                string.toLong()
            }
        }
    }

    /**
     * Drops ".gz", splits on '-', and joins the second and third parts, padding the third to 20
     * characters. Example: "s-dev1-42.gz" gives "dev1-00000000000000000042". Missing parts become
     * empty, so "x.gz" gives "-".
     */
    fun makeRecordKey(file: RemoteFile): String {
        val nameParts = file.name.removeSuffix(".gz").split('-')
        val strFirst = nameParts.getOrNull(1) ?: ""
        val strLast = nameParts.getOrNull(2)
            ?.let { it.padStart(20, '0') } ?: ""
        return "$strFirst-$strLast"
    }

    fun encodeChanges(changes: List<ChangeEntry>, includes: List<String>): ByteArray {
        val rowsList = mutableListOf<JsonObject>()

        // Rows are grouped by table-definition order, then by change order; changes for tables not
        // in SyncQueries.tables are never sent.
        for (tableDef in SyncQueries.tables) {
            for (change in changes) {
                if (change.table != tableDef.name) continue

                val db = database.database()
                val key = change.key
                // Deleted changes skip the query; a null result is what marks the row as deleted
                // below.
                val result = if (!change.deleted) {
                    db.rawQuery(
                        "SELECT * FROM ${tableDef.name} WHERE ${SyncQueries.keyWhere(tableDef)}",
                        SyncQueries.keyArgs(tableDef, key)
                    ).use { cursor ->
                        val c = cursor.cursor
                        // A changed row that no longer exists locally is sent as a deletion.
                        if (!c.moveToFirst()) return@use null
                        val values = LinkedHashMap<String, Any?>()
                        for (column in 0 until c.columnCount) {
                            values[c.getColumnName(column)] = when (c.getType(column)) {
                                Cursor.FIELD_TYPE_NULL -> null
                                Cursor.FIELD_TYPE_INTEGER -> c.getLong(column)
                                Cursor.FIELD_TYPE_FLOAT -> c.getDouble(column)
                                Cursor.FIELD_TYPE_BLOB -> c.getBlob(column)
                                else -> c.getString(column)
                            }
                        }

                        // Books from 1000 up point at a sketch; send the sketch's uid instead
                        if (tableDef.referencesSketch) {
                            // A book that is not a Long, such as null, counts as 0 and is left
                            // unchanged.
                            val book = (values["book"] as? Long) ?: 0L
                            // Example: book 1003 looks up the sketch with id 3.
                            if (book >= 1000L) {
                                val uid = db.rawQuery(
                                    "SELECT uid FROM sketches WHERE id = ?",
                                    arrayOf((book - 1000).toString())
                                ).use { sketchCursor ->
                                    if (sketchCursor.cursor.moveToFirst()) sketchCursor.cursor.getString(0) else null
                                }
                                if (uid != null) {
                                    values["book"] = SKETCH + uid
                                } else {
                                    // If the sketch row is missing, the whole row is sent as a
                                    // deletion.
                                    return@use null
                                }
                            }
                        }

                        // The local sketch id is not sent; applyRecord also ignores an incoming id
                        // for sketches.
                        if (tableDef.name == "sketches") values.remove("id")
                        values
                    }
                } else null

                // Example: with deviceId "dev1", key "|abc" is sent as "dev1|abc". applyRecord
                // strips that prefix again on the device whose id it carries.
                val rowKey = if (tableDef.deviceScoped && key.startsWith("|")) {
                    deviceId + key
                } else key

                // A change with no device is attributed to this device.
                val rowDev = change.device.ifEmpty { deviceId }
                val row = linkedMapOf<String, JsonElement>(
                    "table" to JsonPrimitive(tableDef.name),
                    "key" to JsonPrimitive(rowKey),
                    "at" to JsonPrimitive(change.timestamp),
                    "dev" to JsonPrimitive(rowDev),
                    "del" to JsonPrimitive(result == null)
                )
                if (result != null) {
                    val jsonValues = LinkedHashMap<String, JsonElement>()
                    for ((columnName, value) in result) {
                        // Mirrors applyRecord, which stores "dev" as "" for this device's own
                        // device-scoped rows.
                        val sentValue = if (tableDef.deviceScoped && columnName == "dev" && value == "") deviceId else value

                        jsonValues[columnName] = when (sentValue) {
                            null -> JsonNull
                            is Long -> JsonPrimitive(sentValue)
                            is Double -> JsonPrimitive(sentValue)
                            is ByteArray -> JsonObject(mapOf("b64" to JsonPrimitive(Base64.encode(sentValue))))
                            is Int -> JsonPrimitive(sentValue.toLong())
                            else -> JsonPrimitive(sentValue.toString())
                        }
                    }
                    row["values"] = JsonObject(jsonValues)
                }
                rowsList.add(JsonObject(row))
            }
        }

        val envelope = JsonObject(
            mapOf(
                "device" to JsonPrimitive(deviceId),
                "includes" to JsonArray(includes.map { JsonPrimitive(it) }),
                "rows" to JsonArray(rowsList)
            )
        )

        val buf = Buffer()
        // Closing the sink finishes the gzip stream before the buffer is read.
        GzipSink(buf).buffer().use { sink ->
            sink.writeUtf8(envelope.toString())
        }
        return buf.readByteArray(buf.size)
    }

    /**
     * Returns the envelope's includes list and the number of rows that changed local state.
     */
    fun applyChanges(bytes: ByteArray): Pair<List<String>, Int> {
        val includes = mutableListOf<String>()
        var appliedCount = 0

        val db = database.database()
        db.beginTransaction()
        try {
            // The 'applying' flag is deleted before commit and rolled back on failure, so only
            // statements run inside this transaction see it.
            db.execSqlWithArgs("INSERT OR REPLACE INTO sync_state(k, v) VALUES('applying', '1')", emptyArray())

            // A corrupt or non-JSON payload throws here and rolls back the whole envelope, unlike
            // a bad single row.
            val envelope = GzipSource(
                Buffer().apply { write(bytes) }
            ).buffer().use { it.readUtf8() }.let { Json.parseToJsonElement(it).jsonObject }

            envelope["includes"]?.let { inc ->
                inc.jsonArray.forEach { elt ->
                    includes.add(elt.jsonPrimitive.content)
                }
            }

            envelope["rows"]?.let { rows ->
                rows.jsonArray.forEach { elt ->
                    val applied = try {
                        // A row that throws counts as not applied and does not stop the rest.
                        applyRecord(db, rowFromJson(elt.jsonObject))
                    } catch (_: Throwable) { false }

                    if (applied) appliedCount++
                }
            }

            db.execSqlWithArgs("DELETE FROM sync_state WHERE k = 'applying'", emptyArray())
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }

        return Pair(includes, appliedCount)
    }

    fun applyRecord(db: Database, record: SyncRecord): Boolean {
        // Steps run in this order: find the table, rewrite this device's keys, merge notes,
        // compare timestamps, then delete or upsert.
        val def = SyncQueries.tables.firstOrNull { it.name == record.table } ?: return false
        // Device-scoped keys that carry this device's id are rewritten before applying
        val incoming = if (def.deviceScoped && record.key.startsWith("$deviceId|")) {
            // Example: deviceId "dev1" and key "dev1|abc" become "|abc" with "dev" set to "", the
            // form encodeChanges reads locally.
            SyncRecord(
                record.table,
                record.key.removePrefix(deviceId),
                record.timestamp,
                record.device,
                record.deleted,
                record.values + ("dev" to "")
            )
        } else record
        val key = incoming.key

        val localState = SyncQueries.findState(db, def.name, key)

        // Both sides changed the note: keep both texts instead of dropping one.
        if (def.name == "notes" && localState != null && localState.locallyModified &&
            incoming.timestamp > localState.syncedTimestamp && !incoming.deleted
        ) {
            // A note key holds book, chapter and verse separated by '|', bound in that order.
            val existing = db.rawQuery(
                "SELECT text FROM notes WHERE book = ? AND chapter = ? AND verse = ?",
                key.split('|').toTypedArray()
            ).use { c -> if (c.cursor.moveToFirst()) c.cursor.getString(0) else null }
            val incomingText = incoming.values["text"] as? String ?: ""
            // Merging is skipped when the local text already holds the incoming text; the
            // case-sensitive contains is used.
            if (existing != null && existing != incomingText && !existing.contains(incomingText, false)) {
                val rowValues = RowValues(5, false)
                incoming.values.forEach { (colName, value) ->
                    when (value) {
                        is Long -> rowValues.putLong(colName, value)
                        else -> rowValues.putString(colName, value?.toString())
                    }
                }
                // Example: local "A" and incoming "B" give "B\n\nA"; if the incoming text already
                // contains the local one, it is kept as is.
                val merged = if (!incomingText.contains(existing, false)) {
                    "$incomingText\n\n$existing"
                } else incomingText
                rowValues.putString("text", merged)
                SyncQueries.upsert(db, def, key, rowValues, notesHelper)

                // The merged version gets one more than both timestamps, e.g. incoming 480 and
                // local 500 give 501, so it wins the comparison below against either side.
                val mergedTimestamp = 1L + maxOf(incoming.timestamp, localState.timestamp)
                SyncQueries.recordState(db, def.name, key, mergedTimestamp, deviceId, true, false, incoming.timestamp)
                return true
            }
        }

        // Last writer wins; on equal timestamps the larger device id wins
        if (localState != null) {
            // An empty stored device is treated as this device when breaking ties.
            val localDevice = localState.device.ifEmpty { deviceId }
            val localTimestamp = localState.timestamp
            // Example: both at 100, local device "b", incoming "a": "b" >= "a", so the incoming
            // row is rejected. An identical timestamp and device is also rejected, so a replayed
            // row changes nothing.
            if (localTimestamp > incoming.timestamp || (localTimestamp == incoming.timestamp && localDevice.compareTo(incoming.device) >= 0))
                return false
        }

        if (incoming.deleted) {
            // Image file names are read before the rows that name them are deleted.
            val imageFiles = if (def.name == "images") {
                SyncQueries.imageFiles(db, def, key)
            } else emptyList()

            val affected = if (def.name == "sketches") {
                // Deleting a sketch also deletes its strokes, images and texts rows, which use
                // book = 1000 + sketch id; an unknown uid deletes nothing and gives 0.
                SyncQueries.sketchId(db, key)?.let { sketchRowId ->
                    val sketchBook = 1000 + sketchRowId
                    listOf("strokes", "images", "texts")
                        .forEach { table -> db.deleteRows(table, "book = ?", arrayOf(sketchBook.toString())) }
                    db.deleteRows(def.name, SyncQueries.keyWhere(def), SyncQueries.keyArgs(def, key))
                } ?: 0
            } else {
                db.deleteRows(def.name, SyncQueries.keyWhere(def), SyncQueries.keyArgs(def, key))
            }

            // The deletion's state is recorded even when no local row matched, though the result
            // is then false.
            SyncQueries.recordState(db, def.name, key, incoming.timestamp, incoming.device, false, true, incoming.timestamp)
            // Delete image files that no remaining row refers to
            for (file in imageFiles) {
                // A file is removed only when no remaining images row names it.
                val inUse = db.rawQuery("SELECT 1 FROM images WHERE file = ? LIMIT 1", arrayOf(file))
                    .use { it.cursor.moveToFirst() }
                if (!inUse) AppUtils.deleteQuietly(imagesDir.resolve(file))
            }
            return affected > 0
        }

        val rowValues = RowValues(5, false)

        val columnSet = tableCache.getOrPut(def.name) {
            SyncQueries.columns(db, def.name)
        }

        for ((colName, value) in incoming.values) {
            if (def.name == "sketches" && colName == "id") continue
            // Columns absent from the local table are dropped, so extra incoming fields are
            // ignored.
            if (colName !in columnSet) continue
            // A book given as text names a sketch; store its id offset by 1000
            val storedValue = if (colName == "book" && value is String && value.startsWith(SKETCH)) {
                val sketchRowId = SyncQueries.sketchId(db, value.removePrefix(SKETCH))
                    ?: return false
                1000 + sketchRowId
            } else value

            val valueMap = rowValues.values
            when (storedValue) {
                null -> valueMap[colName] = null
                is Long -> rowValues.putLong(colName, storedValue)
                is Double -> valueMap[colName] = storedValue
                is ByteArray -> valueMap[colName] = storedValue
                else -> rowValues.putString(colName, storedValue.toString())
            }
        }

        SyncQueries.upsert(db, def, key, rowValues, notesHelper)
        SyncQueries.recordState(db, def.name, key, incoming.timestamp, incoming.device, false, false, incoming.timestamp)
        return true
    }

    /**
     * Matches names that begin with "s-" or "j-", then this device's id, then "-".
     */
    fun hasDevicePrefix(file: RemoteFile): Boolean =
        file.name.startsWith("s-" + deviceId + "-") || file.name.startsWith("j-" + deviceId + "-")
}
