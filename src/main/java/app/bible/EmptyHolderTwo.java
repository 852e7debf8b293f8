/*
 * Holds one shared static LocaleScopedCache instance, created at class initialization.
 */
package app.bible;

public abstract class EmptyHolderTwo {
    public static final LocaleScopedCache empty = new LocaleScopedCache();
}
