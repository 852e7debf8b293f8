/*
 * Bundles table and key with a Long version, dev and deleted flag.
 */
package app.bible

data class Key(
    val table: String,
    val key: String,
    val version: Long,
    val dev: String,
    val deleted: Boolean,
)
