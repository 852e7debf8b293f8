/*
 * Ordered list of wrapped JSON values, built empty, from a JSON array string or from a collection.
 * The get* accessors throw JsonParseException when an index is missing or its value can't be
 * coerced, while optString falls back to a default.
 */
package app.io

import app.init.JsonParseException
import kotlinx.serialization.json.JsonArray

class JsonList() {

    val values = ArrayList<Any?>()

    constructor(json: String) : this() {
        val m = JsonConverter.parse(json)
        if (m !is JsonArray)
            throw JsonParseException("Not a JSON array")
        for (element in m)
            values.add(JsonConverter.unwrap(element))
    }

    fun add(value: Any?) {
        val wrapped = JsonConverter.wrap(value)
        // A null is stored as the JsonNull marker so later items keep their index and the list
        // serialises it as null.
        values.add(wrapped ?: JsonMap.Companion.jsonNull)
    }

    constructor(items: Collection<Any?>) : this() {
        for (item in items)
            values.add(JsonConverter.wrap(item) ?: JsonMap.Companion.jsonNull)
    }

    /**
     * A JsonNull entry counts as present here, so getString returns "null" for it.
     */
    fun getValue(i: Int): Any =
        values.getOrNull(i) ?: throw JsonParseException("No value at $i")

    fun getDouble(i: Int): Double =
        JsonConverter.asDouble(getValue(i)) ?: throw JsonParseException("$i is not a number")

    fun getLong(i: Int): Long =
        JsonConverter.asLong(getValue(i)) ?: throw JsonParseException("$i is not a number")

    fun getObject(i: Int): JsonMap =
        getValue(i) as? JsonMap ?: throw JsonParseException("$i is not an object")

    fun getString(i: Int): String =
        JsonConverter.asString(getValue(i)) ?: throw JsonParseException("$i is not a string")

    fun size() = values.size

    /**
     * JsonNull entries and out-of-range indexes both yield the default.
     */
    fun optString(i: Int, default: String): String =
        values.getOrNull(i)
            .let { if (it == JsonMap.Companion.jsonNull) null else it }
            ?.let { JsonConverter.asString(it) }
            ?: default

    fun toJsonElement(): JsonArray = JsonArray(values.map { JsonConverter.toJsonElement(it)})

    override fun toString(): String = toJsonElement().toString()
}
