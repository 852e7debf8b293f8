package app.cache

/** A map shared between threads: callers hold [lock] while they read or write [values]. */
class SyncCache(initialCapacity: Int) {
    val lock = Any()
    val values: MutableMap<*, *> = HashMap<Any?, Any?>(initialCapacity)
}
