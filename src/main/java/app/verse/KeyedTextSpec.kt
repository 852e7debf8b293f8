/*
 * Holds one immutable keyed text entry: its index span, padding, text, timestamp and optional
 * expiry time.
 */
package app.verse

class KeyedTextSpec(
    @JvmField val key: String,
    @JvmField val startIndex: Int,
    @JvmField val endIndex: Int,
    @JvmField val paddingStart: Int,
    @JvmField val paddingEnd: Int,
    @JvmField val text: String,
    @JvmField val timestamp: Long,
    @JvmField val expiresAt: Long?
)
