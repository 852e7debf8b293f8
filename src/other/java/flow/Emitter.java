/*
 * Every method has a default that only returns zero, as a LongValue of 0 or a plain 0L, so
 * implementers override just what they use.
 */
package flow;

import coroutines.Continuation;
import units.LongValue;

public interface Emitter {

    default Object fetch(long start, long end, Continuation continuation) {
        return new LongValue(0L);
    }

    default Object next(long index, Continuation continuation) {
        return new LongValue(0L);
    }

    default long countOf(long start, long end, int index) {
        return 0L;
    }

    default long valueAt(int index, long period) {
        return 0L;
    }
}
