/*
 * Converts between kotlinx JSON elements and the plain values that JsonMap and JsonList store.
 * unwrap turns parsed elements into Long, Double, Boolean, String, JsonNull or nested containers,
 * wrap normalises values on the way in, and toJsonElement converts them back for serialising. The
 * as* helpers return null for a type they can't coerce, so each caller chooses whether to throw or
 * fall back.
 */
package app.io

import app.init.JsonParseException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.longOrNull
import java.util.Locale
import kotlin.math.absoluteValue
import kotlin.math.floor

object JsonConverter {

    /**
     * Lenient mode also accepts relaxed input such as unquoted keys and string values.
     */
    val json = Json { isLenient = true }

    /**
     * Any parse failure is rethrown as JsonParseException with the library's message.
     */
    fun parse(s: String): JsonElement = try { json.parseToJsonElement(s) } catch (e: Exception) { throw JsonParseException(e.message ?: "Bad JSON") }

    /**
     * Doubles and decimal strings are truncated toward zero, so 2.9 and "2.9" both give 2; other
     * types give null.
     */
    fun asLong(any: Any): Long? = when (any) {
        is Long -> any
        is Double -> any.toLong()
        is String -> any.toLongOrNull() ?: any.toDoubleOrNull()?.toLong()
        else -> null
    }

    fun asDouble(any: Any): Double? = when (any) {
        is Long -> any.toDouble()
        is Double -> any
        is String -> any.toDoubleOrNull()
        else -> null
    }

    /**
     * Only Boolean values and the strings true or false, in any letter case, convert; numbers give
     * null.
     */
    fun asBoolean(any: Any): Boolean? = when (any) {
        is String -> when {
            any.lowercase(Locale.ROOT) == "true" -> true
            any.lowercase(Locale.ROOT) == "false" -> false
            else -> null
        }
        is Boolean -> any
        else -> null
    }

    fun asString(any: Any): String? = when (any) {
        JsonNull -> "null"
        is String -> any
        is Long, is Double, is Boolean -> any.toString()
        else -> null
    }

    fun toJsonElement(value: Any?): JsonElement {
        return when {
            value == null || value == JsonNull -> JsonNull
            value is JsonMap -> value.toJsonElement()
            value is JsonList -> value.toJsonElement()
            value is Boolean -> JsonPrimitive(value)
            value is Number -> asJsonLiteral(value)
            else -> JsonPrimitive("$value")
        }
    }

    /**
     * Integral numbers become Long and Float becomes Double, so numbers passing through here end
     * up as Long or Double, as the as* helpers expect; other collections become a JsonList with
     * each item wrapped, and unknown types are kept as their toString().
     */
    fun wrap(value: Any?): Any? {
        return when {
            value == null -> null
            value is Boolean -> value
            value is Long -> value
            value is Double -> value
            value is Float -> value.toDouble()
            value is Int -> value.toLong()
            value is Short -> value.toLong()
            value is Byte -> value.toLong()
            value is String -> value
            value is JsonMap -> value
            value is JsonList -> value
            value == JsonNull -> value
            value is Collection<*> -> JsonList(value)
            else -> value.toString()
        }
    }

    // Whole doubles below 1e15 are written as integers
    private fun asJsonLiteral(n: Number): JsonElement {
        // Longs, Ints and other non-Double numbers are emitted unchanged; for example 3.0 becomes
        // 3, while 2.5 and 1e15 stay doubles.
        if (n !is Double) return JsonPrimitive(n)
        if (n.isFinite() && n.absoluteValue <= Double.MAX_VALUE && n == floor(n)) {
            if (n.absoluteValue < 1.0E15)
                return JsonPrimitive(n.toLong())
        }
        return JsonPrimitive(n)
    }

    fun unwrap(element: JsonElement): Any {
        // JsonNull must be tested before JsonPrimitive because it is a JsonPrimitive subclass;
        // otherwise nulls would come back as the string null.
        when (element) {
            is JsonNull -> return JsonNull
            is JsonObject -> {
                val map = JsonMap()
                for ((key, value) in element)
                    map.put(JsonConverter.unwrap(value), key)
                return map
            }
            is JsonArray -> {
                val array = JsonList()
                for (value in element)
                    array.add(JsonConverter.unwrap(value))
                return array
            }
            is JsonPrimitive -> {
                if (element.isString)
                    return element.content
                element.booleanOrNull?.let { return it }
                // Numbers are tried as Long first, then as Double, so 42 gives 42L and 4.5 gives
                // 4.5; anything else keeps its raw text.
                return element.longOrNull ?: element.content.toDoubleOrNull() ?: element.content
            }
        }
        throw JsonParseException()
    }

}
