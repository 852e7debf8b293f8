/*
 * Reads JSON text into JsonObject and JsonArray trees built with org.json. Nested JSONObject and
 * JSONArray values become these types, and JSONObject.NULL becomes null. Typed getters throw
 * JsonException when a value is missing or of another type, while the opt getters fall back to a
 * default.
 */
package app.core

import app.json.JsonException
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/** A JSON object, read whole: its values are strings, numbers, booleans, null, [JsonObject]s and [JsonArray]s. */
class JsonObject(val map: Map<String, Any?>) {
    /**
     * A parse error, or a top-level value that is not an object, becomes a JsonException; the
     * parsed object is converted by fromJson and its map is taken.
     */
    constructor(json: String) : this(
        (runCatching { JSONTokener(json).nextValue() }.getOrNull() as? JSONObject ?: throw JsonException("not a JSON object")).let(::fromJson).map,
    )

    fun keys(): Set<String> = map.keys

    fun opt(name: String): Any? = map[name]

    fun getString(name: String): String = map[name] as? String ?: throw JsonException("$name is not a string")

    fun getInt(name: String): Int = (map[name] as? Number)?.toInt() ?: throw JsonException("$name is not a number")

    /**
     * A number such as 2.7 gives 2 through toInt; a missing value or a non-number gives default.
     */
    fun optInt(default: Int, name: String): Int = (map[name] as? Number)?.toInt() ?: default

    /**
     * Any value, not only a string, is turned into its text; only a missing or null value gives
     * default.
     */
    fun optString(name: String, default: String): String = map[name]?.toString() ?: default

    fun getObject(name: String): JsonObject = map[name] as? JsonObject ?: throw JsonException("$name is not an object")

    fun getArray(name: String): JsonArray = map[name] as? JsonArray ?: throw JsonException("$name is not a list")
}

class JsonArray(val list: List<Any?>) {
    fun getObject(i: Int): JsonObject = list[i] as? JsonObject ?: throw JsonException("item $i is not an object")
}

private fun fromJson(jsonObject: JSONObject): JsonObject =
    JsonObject(jsonObject.keys().asSequence().associateWith { convert(jsonObject.get(it)) })

private fun convert(value: Any?): Any? = when (value) {
    is JSONObject -> fromJson(value)
    is JSONArray -> JsonArray((0 until value.length()).map { convert(value.get(it)) })
    JSONObject.NULL -> null
    else -> value
}

/** A whole number as a Long, or null for anything else. */
fun asLong(value: Any?): Long? = when (value) {
    is Int, is Long, is Short, is Byte -> (value as Number).toLong()
    is Number -> value.toDouble().takeIf { it % 1.0 == 0.0 }?.toLong()
    else -> null
}
