package app.iter;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

import collection.IndexedStore;
import shared.SharedDefault;

public abstract class CursorIterator {
    // lazily creates the shared default instance
    public CursorIterator() {
        if (SharedDefault.instance == null) {
            SharedDefault.instance = new SharedDefault();
        }
    }

    public int cursor;       // index of next element to return
    public int lastReturned; // index of last element returned; -1 if no such
    public int expectedModCount;
    public Object owner;

    /**
     * Uses owner as a ByteBuffer, with lastReturned as the base offset and expectedModCount as the
     * exclusive limit on position.
     */
    public int shortAt(int position){
        // reads a short relative to lastReturned, or 0 when position is past the limit
        return position < this.expectedModCount ?
        ((ByteBuffer) this.owner).getShort(this.lastReturned + position) : 0;
    }

    public void checkForComodification() {
        if (((IndexedStore) this.owner).modCount != this.expectedModCount)
            throw new ConcurrentModificationException();
    }

    public void skipEmpty() { // skips slots marked as empty
        while (this.cursor < ((IndexedStore) this.owner).length &&
                ((IndexedStore) this.owner).presence[this.cursor] < 0) this.cursor++;
    }

    /**
     * Only compares with length, so empty slots still count unless skipEmpty has moved the cursor
     * past them.
     */
    public boolean hasNext() {
        return this.cursor < ((IndexedStore) this.owner).length;
    }

    public void remove() {
        checkForComodification();
        if (this.lastReturned == -1)
            throw new IllegalStateException(
            "Call next() before removing element from the iterator.");
        IndexedStore ownerCast = (IndexedStore) this.owner;
        ownerCast.checkMutable();
        ownerCast.removeAt(this.lastReturned);
        // Reset so a second remove without an intervening next throws IllegalStateException.
        this.lastReturned = -1;
        // Resync so this iterator's own removal is not reported as a concurrent modification.
        this.expectedModCount = ownerCast.modCount;
    }

    /**
     * Unlike the no-argument constructor, this one leaves SharedDefault.instance untouched.
     */
    public CursorIterator(int i) {}
}
