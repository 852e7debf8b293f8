/*
 * Holds a shared sentinel LocaleScopedCache and a volatile static map, null until assigned.
 */
package app.bible;

import java.util.Map;

public abstract class CacheHolder {
    public static final LocaleScopedCache sentinel = new LocaleScopedCache();

    public static volatile Map cache;
}
