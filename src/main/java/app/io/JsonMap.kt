/*
 * String-keyed map of wrapped JSON values, filled from a JSON object string or through put and
 * serialised back through JsonConverter. The get* accessors throw JsonParseException when a key is
 * absent or holds the wrong kind of value; the opt* accessors and getBoolean return a fallback
 * instead.
 */
package app.io

import app.init.JsonParseException
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

class JsonMap() {

    constructor(json: String) : this() {
        val m = JsonConverter.parse(json)
        if (m !is JsonObject)
            throw JsonParseException("Not a JSON object")
        for ((key, value) in m)
            map[key] = JsonConverter.unwrap(value)
    }

    companion object {

        val jsonNull = JsonNull

        fun getBoolean(b: JsonMap, s: String): Boolean =
            b.map[s]?.let { JsonConverter.asBoolean(it) } ?: false
    }

    val map = mutableMapOf<String, Any?>()

    fun getValue(key: String): Any = map[key] ?: throw JsonParseException("No value for $key")

    fun getArray(key: String): JsonList = getValue(key) as? JsonList ?: throw JsonParseException("$key is not an array")

    /**
     * Goes through Double and truncates, so 7.9 or "7.9" gives 7.
     */
    fun getInt(s: String): Int = JsonConverter.asDouble(getValue(s))?.toInt() ?: throw JsonParseException("$s is not a number")

    fun getObject(s: String): JsonMap = getValue(s) as? JsonMap ?: throw JsonParseException("$s is not an object")

    fun getString(key: String): String = JsonConverter.asString(getValue(key)) ?: throw JsonParseException("$key is not a string")

    /**
     * Iterates over a copy of the keys, so the map can be changed during iteration.
     */
    fun keys(): Iterator<String> = map.keys.toList().iterator()

    fun optDouble(s: String, d: Double) = map[s]?.let { JsonConverter.asDouble(it) } ?: d

    /**
     * The default comes first here, before the key.
     */
    fun optInt(i: Int, s: String): Int = map[s]?.let { JsonConverter.asDouble(it)?.toInt() } ?: i

    fun optArray(s: String): JsonList? = map[s] as? JsonList

    fun optString(s: String, default: String): String =
        map[s].let { if (it == JsonMap.Companion.jsonNull) null else it }
            ?.let { JsonConverter.asString(it) }
            ?: default

    /**
     * Takes the value before the key; a null value removes the key rather than storing a JSON
     * null.
     */
    fun put(value: Any?, key: String) {
        if (value == null)
            map.remove(key)
        else
            map[key] = JsonConverter.wrap(value)
    }

    fun toJsonElement(): JsonObject = JsonObject(map.mapValues { (_, v) -> JsonConverter.toJsonElement(v) })

    override fun toString(): String = toJsonElement().toString()

}
