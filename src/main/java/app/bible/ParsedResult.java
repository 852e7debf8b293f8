/*
 * Holds a list of items together with a completion flag; the constructor takes the list first and
 * the flag second.
 */
package app.bible;

import java.util.ArrayList;

public final class ParsedResult {
    public final boolean complete;

    public final ArrayList items;

    public ParsedResult(ArrayList arrayList, boolean z) {
        this.complete = z;
        this.items = arrayList;
    }
}
