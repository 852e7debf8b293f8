/*
 * Groups two hash maps and a hash set into one value, keeping the given instances by reference.
 */
package app.bible;

import java.util.HashMap;
import java.util.HashSet;

public final class IndexBundle {
    public final HashMap byName;
    public final HashSet keys;
    public final HashMap byId;

    public IndexBundle(HashMap hashMap, HashSet hashSet, HashMap hashMap2) {
        this.byName = hashMap;
        this.keys = hashSet;
        this.byId = hashMap2;
    }
}
