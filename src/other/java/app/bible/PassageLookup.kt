package app.bible

import app.io.StorageLocations

/** Looks up the first passage listed for an entry's key. */
object PassageLookup {

    private val cache = CachedValue()

    /** First passage listed under the entry's key; null when the entry has no key or nothing is
     *  listed for it. */
    fun lookup(n: CachedEntry, context: StorageLocations): String? {
        if (!n.hasKey) return null
        val key = n.key
        @Suppress("UNCHECKED_CAST")
        val passages = cache.get(StudyDataSource(context, 18)) as Map<String, List<String>>
        return passages[key]?.firstOrNull()
    }
}
