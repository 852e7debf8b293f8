/*
 * Holds two separate new lists, pending and completed, plus a lazy value built by
 * DeferredAction(this, 17). Kotlin's lazy runs that initializer on first access, not in the
 * constructor.
 */
package app.bible;

import java.util.ArrayList;
import java.util.List;
import app.tasks.DeferredAction;

public final class Accumulator {
    public final List pending;
    public final List completed;
    public final kotlin.Lazy lazyValue;

    public Accumulator() {
        ArrayList pending = new ArrayList();
        ArrayList completed = new ArrayList();
        this.pending = pending;
        this.completed = completed;
        this.lazyValue = kotlin.LazyKt.lazy(new DeferredAction(this, 17));
    }
}
