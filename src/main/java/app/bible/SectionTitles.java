/*
 * Holds three shared LocaleScopedCache instances and a fixed, read-only list of four section title
 * strings. The titles are kept in the order listed.
 */
package app.bible;

import java.util.List;

public abstract class SectionTitles {
    public static final LocaleScopedCache noneFirst = new LocaleScopedCache();
    public static final LocaleScopedCache noneSecond = new LocaleScopedCache();
    public static final LocaleScopedCache noneThird = new LocaleScopedCache();
    public static final List sectionTitles = kotlin.collections.CollectionsKt.listOf(new String[]{"Background", "In its time", "Written then", "Prophets then"});
}
