package app.bible

import app.io.StorageLocations

/** An asset catalog ("covers" or "customs"): a `{ key: entry }` map read from its [folder]
 *  and cached. */
class BookSource(val folder: String) {

    /**
     * Only the parsed map is cached; pack availability is rechecked on every load, so a newly
     * available pack counts without clearing this.
     */
    val cache = LocaleScopedCache<Map<String, Illustration>>()

    /** The entry for [key], or null when the catalog has none for it or the pack holding
     *  its picture is not available. Entries whose path belongs to no pack are returned
     *  as they are. */
    fun load(context: StorageLocations, key: String): Illustration? =
        cache.get { context.loadJsonMap("assets/$folder/$SCRIPTURE_LANG.json") }[key]
            ?.takeIf { PackManager.findPackForPath(context, it.imagePath)
                ?.let { pack -> PackManager.isAvailable(context, pack.id) } ?: true }

    companion object {
        /**
         * Java callers read these as static fields, not through Companion getters.
         */
        @JvmField
        val COVERS = BookSource("covers")

        @JvmField
        val CUSTOMS = BookSource("customs")
    }
}
