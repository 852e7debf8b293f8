/*
 * Plain mutable holder for list items, paging counters, current entry and done flag.
 */
package app.ui2;

import java.util.List;

public final class ListState {
    public List items;
    public int total;
    public int offset;
    public ReaderBase current;
    public boolean done;
}
