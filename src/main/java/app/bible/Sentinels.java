/*
 * Exposes one shared LocaleScopedCache, distinct from the one in Placeholders.
 */
package app.bible;

public abstract class Sentinels {
    public static final LocaleScopedCache sentinel = new LocaleScopedCache();
}
