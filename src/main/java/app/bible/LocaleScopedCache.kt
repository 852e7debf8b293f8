/*
 * Holds one value computed on demand and recomputes it when Localization.language changes,
 * checking once without the lock and again under it.
 */
package app.bible

import app.ui2.Localization

/**
 * Caches a single computed result for as long as the current application language
 * stays the same.
 */
class LocaleScopedCache(
    private val lock: Any = Any()
) {

    @Volatile private var cachedLocale: String? = null
    @Volatile private var cachedValue: Any? = null

    fun getOrCompute(compute: () -> Any?): Any? {
        val locale = Localization.language
        cachedValue?.let {
            if (cachedLocale == locale) {
                return it
            }
        }
        return synchronized(lock) {
            val existing = cachedValue
            if (existing != null && cachedLocale == locale) {
                existing
            } else {
                // A null result is never served from the cache, so compute runs again on each call
                // until it returns non-null.
                val value = compute()
                cachedValue = value
                cachedLocale = locale
                value
            }
        }
    }
}
