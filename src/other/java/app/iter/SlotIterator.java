/*
 * Base for iterators that walk the slot arrays of a MapBuilder held in owner. It tracks a cursor,
 * the last slot returned and the modCount it expects, so outside changes raise
 * ConcurrentModificationException while removals through remove() do not.
 */
package app.iter;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

import collections.MapBuilder;

public abstract class SlotIterator {

    public int cursor;
    public int expectedModCount;
    public int lastReturned;

    public Object owner;

    /// Reads a 16-bit value at the given offset past `lastReturned`, or 0 when the offset is out of range.
    public int readShort(int offset) {
        return offset < expectedModCount ? (int) ((ByteBuffer) this.owner).getShort(lastReturned + offset) : 0;
    }

    /**
     * Creates the shared app.ui.SharedState instance on first construction. The int constructor
     * skips this step.
     */
    public SlotIterator() {
        if (app.ui.SharedState.instance == null) {
            app.ui.SharedState.instance = new app.ui.SharedState();
        }
    }

    public void checkForComodification() {
        if (((MapBuilder) this.owner).modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    /// Advances the cursor past slots marked as removed.
    public void skipDeleted() {
        while (this.cursor < ((MapBuilder) owner).length && ((MapBuilder) owner).presenceArray[this.cursor] < 0) {
            this.cursor++;
        }
    }

    /**
     * Checks only the bound, so it is exact only after skipDeleted has moved the cursor off
     * removed slots.
     */
    public boolean hasNext() {
        return this.cursor < ((MapBuilder) this.owner).length;
    }

    public void remove() {
        checkForComodification();
        if (this.lastReturned == -1) {
            throw new IllegalStateException(
                "Call next() before removing element from the iterator.");
        }
        MapBuilder map = (MapBuilder) this.owner;
        map.ensureMutable();
        map.removeEntryAt(this.lastReturned);
        // Resetting to -1 makes a second remove() without next() throw. Resyncing modCount keeps
        // this iterator's own removal from tripping checkForComodification.
        this.lastReturned = -1;
        this.expectedModCount = map.modCount;
    }

    public SlotIterator(int ignored) {}
}
