/*
 * Holds one shared static LocaleScopedCache instance, created at class initialization.
 */
package app.bible;

public abstract class EmptyHolder {
    public static final LocaleScopedCache empty = new LocaleScopedCache();
}
