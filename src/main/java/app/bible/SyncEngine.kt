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

    private val tableCache = HashMap<String, Set<String>>()

    companion object {
        /** A book sent as text names a sketch page by its uid. */
        const val SKETCH = "sketch:"

        fun rowFromJson(json: JsonObject): SyncRecord {
            val values = mutableMapOf<String, Any?>()

            // Column values of the row, typed from their JSON form
            val valuesObj = json["values"] as? JsonObject
            valuesObj?.entries?.forEach { (key, value) ->
                values[key] = when (value) {
                    is JsonNull -> null
                    // Binary values arrive as an object holding Base64 text
                    is JsonObject -> (value["b64"] as? JsonPrimitive)?.let { Base64.decode(it.content) }
                    is JsonPrimitive -> {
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

        private fun parseNumber(string: String): Any {
            return if (string.any { it == '.' || it == 'e' || it == 'E' }) {
                string.toDouble()
            } else {
                string.toLong()
            }
        }
    }

    fun makeRecordKey(file: RemoteFile): String {
        val strName = file.name.removeSuffix(".gz").split('-')
        val strFirst = strName.getOrNull(1) ?: ""
        val strLast = strName.getOrNull(2)
            ?.let { it.padStart(20, '0') } ?: ""
        return "$strFirst-$strLast"
    }

    fun encodeChanges(changes: List<ChangeEntry>, includes: List<String>): ByteArray {
        val rowsList = mutableListOf<JsonObject>()

        for (tableDef in SyncQueries.tables) {
            for (q in changes) {
                if (q.table != tableDef.name) continue

                val db = database.database()
                val k = q.key
                val result = if (!q.deleted) {
                    db.rawQuery(
                        "SELECT * FROM ${tableDef.name} WHERE ${SyncQueries.keyWhere(tableDef)}",
                        SyncQueries.keyArgs(tableDef, k)
                    ).use { cursor ->
                        val c = cursor.cursor
                        if (!c.moveToFirst()) return@use null
                        val values = LinkedHashMap<String, Any?>()
                        for (i2 in 0 until c.columnCount) {
                            values[c.getColumnName(i2)] = when (c.getType(i2)) {
                                Cursor.FIELD_TYPE_NULL -> null
                                Cursor.FIELD_TYPE_INTEGER -> c.getLong(i2)
                                Cursor.FIELD_TYPE_FLOAT -> c.getDouble(i2)
                                Cursor.FIELD_TYPE_BLOB -> c.getBlob(i2)
                                else -> c.getString(i2)
                            }
                        }

                        // Books from 1000 up point at a sketch; send the sketch's uid instead
                        if (tableDef.referencesSketch) {
                            val book = (values["book"] as? Long) ?: 0L
                            if (book >= 1000L) {
                                val uid = db.rawQuery(
                                    "SELECT uid FROM sketches WHERE id = ?",
                                    arrayOf((book - 1000).toString())
                                ).use { c2 ->
                                    if (c2.cursor.moveToFirst()) c2.cursor.getString(0) else null
                                }
                                if (uid != null) {
                                    values["book"] = SKETCH + uid
                                } else {
                                    return@use null
                                }
                            }
                        }

                        if (tableDef.name == "sketches") values.remove("id")
                        values
                    }
                } else null

                val rowK = if (tableDef.deviceScoped && k.startsWith("|")) {
                    deviceId + k
                } else k

                val rowDev = q.device.ifEmpty { deviceId }
                val obj = linkedMapOf<String, JsonElement>(
                    "table" to JsonPrimitive(tableDef.name),
                    "key" to JsonPrimitive(rowK),
                    "at" to JsonPrimitive(q.timestamp),
                    "dev" to JsonPrimitive(rowDev),
                    "del" to JsonPrimitive(result == null)
                )
                if (result != null) {
                    val vMap = LinkedHashMap<String, JsonElement>()
                    for ((colK, v) in result) {
                        val vK = if (tableDef.deviceScoped && colK == "dev" && v == "") deviceId else v

                        vMap[colK] = when (vK) {
                            null -> JsonNull
                            is Long -> JsonPrimitive(vK)
                            is Double -> JsonPrimitive(vK)
                            is ByteArray -> JsonObject(mapOf("b64" to JsonPrimitive(Base64.encode(vK))))
                            is Int -> JsonPrimitive(vK.toLong())
                            else -> JsonPrimitive(vK.toString())
                        }
                    }
                    obj["values"] = JsonObject(vMap)
                }
                rowsList.add(JsonObject(obj))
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
        GzipSink(buf).buffer().use { sink ->
            sink.writeUtf8(envelope.toString())
        }
        return buf.readByteArray(buf.size)
    }

    fun applyChanges(bytes: ByteArray): Pair<List<String>, Int> {
        val includes = mutableListOf<String>()
        var conflicts = 0

        val db = database.database()
        db.beginTransaction()
        try {
            db.execSqlWithArgs("INSERT OR REPLACE INTO sync_state(k, v) VALUES('applying', '1')", emptyArray())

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
                    val valid = try {
                        applyRecord(db, rowFromJson(elt.jsonObject))
                    } catch (_: Throwable) { false }

                    if (valid) conflicts++
                }
            }

            db.execSqlWithArgs("DELETE FROM sync_state WHERE k = 'applying'", emptyArray())
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }

        return Pair(includes, conflicts)
    }

    fun applyRecord(db: Database, record: SyncRecord): Boolean {
        val def = SyncQueries.tables.firstOrNull { it.name == record.table } ?: return false
        // Device-scoped keys that carry this device's id are rewritten before applying
        val v1 = if (def.deviceScoped && record.key.startsWith("$deviceId|")) {
            SyncRecord(
                record.table,
                record.key.removePrefix(deviceId),
                record.timestamp,
                record.device,
                record.deleted,
                record.values + ("dev" to "")
            )
        } else record
        val k = v1.key

        val chosen = SyncQueries.findState(db, def.name, k)

        // Both sides changed the note: keep both texts instead of dropping one.
        if (def.name == "notes" && chosen != null && chosen.locallyModified &&
            v1.timestamp > chosen.syncedTimestamp && !v1.deleted
        ) {
            val existing = db.rawQuery(
                "SELECT text FROM notes WHERE book = ? AND chapter = ? AND verse = ?",
                k.split('|').toTypedArray()
            ).use { c -> if (c.cursor.moveToFirst()) c.cursor.getString(0) else null }
            val highlighted = v1.values["text"] as? String ?: ""
            if (existing != null && existing != highlighted && !existing.contains(highlighted, false)) {
                val excluded = RowValues(5, false)
                v1.values.forEach { (k_, value) ->
                    when (value) {
                        is Long -> excluded.putLong(k_, value)
                        else -> excluded.putString(k_, value?.toString())
                    }
                }
                val merged = if (!highlighted.contains(existing, false)) {
                    "$highlighted\n\n$existing"
                } else highlighted
                excluded.putString("text", merged)
                SyncQueries.upsert(db, def, k, excluded, notesHelper)

                val mergeT = 1L + maxOf(v1.timestamp, chosen.timestamp)
                SyncQueries.recordState(db, def.name, k, mergeT, deviceId, true, false, v1.timestamp)
                return true
            }
        }

        // Last writer wins; on equal timestamps the larger device id wins
        if (chosen != null) {
            val chosenDevice = chosen.device.ifEmpty { deviceId }
            val cT = chosen.timestamp
            if (cT > v1.timestamp || (cT == v1.timestamp && chosenDevice.compareTo(v1.device) >= 0))
                return false
        }

        if (v1.deleted) {
            val imageFiles = if (def.name == "images") {
                SyncQueries.imageFiles(db, def, k)
            } else emptyList()

            val affected = if (def.name == "sketches") {
                SyncQueries.sketchId(db, k)?.let { uid ->
                    val sketchId = 1000 + uid
                    listOf("strokes", "images", "texts")
                        .forEach { t -> db.deleteRows(t, "book = ?", arrayOf(sketchId.toString())) }
                    db.deleteRows(def.name, SyncQueries.keyWhere(def), SyncQueries.keyArgs(def, k))
                } ?: 0
            } else {
                db.deleteRows(def.name, SyncQueries.keyWhere(def), SyncQueries.keyArgs(def, k))
            }

            SyncQueries.recordState(db, def.name, k, v1.timestamp, v1.device, false, true, v1.timestamp)
            // Delete image files that no remaining row refers to
            for (file in imageFiles) {
                val inUse = db.rawQuery("SELECT 1 FROM images WHERE file = ? LIMIT 1", arrayOf(file))
                    .use { it.cursor.moveToFirst() }
                if (!inUse) AppUtils.deleteQuietly(imagesDir.resolve(file))
            }
            return affected > 0
        }

        val excluded = RowValues(5, false)

        val columnSet = tableCache.getOrPut(def.name) {
            SyncQueries.columns(db, def.name)
        }

        for ((colName, value) in v1.values) {
            if (def.name == "sketches" && colName == "id") continue
            if (colName !in columnSet) continue
            // A book given as text names a sketch; store its id offset by 1000
            val vK = if (colName == "book" && value is String && value.startsWith(SKETCH)) {
                val uid = SyncQueries.sketchId(db, value.removePrefix(SKETCH))
                    ?: return false
                1000 + uid
            } else value

            val excludedIndex = excluded.values
            when (vK) {
                null -> excludedIndex[colName] = null
                is Long -> excluded.putLong(colName, vK)
                is Double -> excludedIndex[colName] = vK
                is ByteArray -> excludedIndex[colName] = vK
                else -> excluded.putString(colName, vK.toString())
            }
        }

        SyncQueries.upsert(db, def, k, excluded, notesHelper)
        SyncQueries.recordState(db, def.name, k, v1.timestamp, v1.device, false, false, v1.timestamp)
        return true
    }

    fun hasDevicePrefix(file: RemoteFile): Boolean =
        file.name.startsWith("s-" + deviceId + "-") || file.name.startsWith("j-" + deviceId + "-")
}
