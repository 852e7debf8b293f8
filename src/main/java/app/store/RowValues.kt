package app.store

/** A row's column values by name, in the order they are put. */
class RowValues(capacity: Int, @Suppress("UNUSED_PARAMETER") ordered: Boolean) {
    val values = LinkedHashMap<String, Any?>(capacity)

    fun putLong(key: String, value: Long) {
        values[key] = value
    }

    fun putString(key: String, value: String?) {
        values[key] = value
    }
}
