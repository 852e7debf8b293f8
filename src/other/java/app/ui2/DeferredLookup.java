package app.ui2;

import y5.Function0;

/**
 * Holds only the owner and the mode; every invoke reads the owner afresh, so results follow later
 * changes.
 */
public final class DeferredLookup implements Function0 {
    public final int mode;
    public final s.y_2 owner;

    public DeferredLookup(s.y_2 listState, int mode) {
        this.mode = mode;
        this.owner = listState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.owner.i.c();
            default:
                return this.owner.d.b.h();
        }
    }
}
