/*
 * Holds three fixed word lists and five separate LocaleScopedCache instances, all created when the
 * class loads. findPassages reads a localized file through BibleVersions.loadLocalizedFile. It
 * keeps only the lines LineParser(25) accepts and maps each of them with LineParser(26).
 */
package app.bible;

import java.util.List;
import app.io.StorageLocations;

public abstract class PhraseLists {
    public static final List kingdomWords;
    public static final List timeWords;
    public static final List miscWords;
    public static final LocaleScopedCache firstCache;
    public static final LocaleScopedCache secondCache;
    public static final LocaleScopedCache thirdCache;
    public static final LocaleScopedCache fourthCache;
    public static final LocaleScopedCache fifthCache;

    public static kotlin.sequences.Sequence findPassages(StorageLocations locations, String file) {
        // Kotlin's sequence filter and map are lazy. No line is filtered or mapped until the
        // caller iterates, and each line passes the filter before the map.
        return kotlin.sequences.SequencesKt.map(kotlin.sequences.SequencesKt.filter(BibleVersions.loadLocalizedFile(locations, file), new LineParser(25)), new LineParser(26));
    }

    static {
        kingdomWords = kotlin.collections.CollectionsKt.listOf(new String[]{"united", "judah", "israel"});
        timeWords = kotlin.collections.CollectionsKt.listOf(new String[]{"week", "spring", "autumn", "later", "mourning", "years"});
        miscWords = kotlin.collections.CollectionsKt.listOf(new String[]{"five", "with", "daily", "special"});
        firstCache = new LocaleScopedCache();
        secondCache = new LocaleScopedCache();
        thirdCache = new LocaleScopedCache();
        fourthCache = new LocaleScopedCache();
        fifthCache = new LocaleScopedCache();
    }
}
