/*
 * Pairs a list with a separate count; the constructor does not check them against each other.
 */
package app.bible;

import java.util.List;

public final class CountedList {
    public final List items;
    public final int count;

    public CountedList(int i, List list) {
        this.items = list;
        this.count = i;
    }
}
