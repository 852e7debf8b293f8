/*
 * Exposes one shared LocaleScopedCache, created when the class loads.
 */
package app.bible;

public abstract class Placeholders {
    public static final LocaleScopedCache sentinel = new LocaleScopedCache();
}
