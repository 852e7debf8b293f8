package app.callbacks;

import j5.Unit;

import M5.g_2;

import y5.Function1;

/**
 * Mode 0 comes from the scope constructor. Mode 1 comes from the no-argument constructor, which
 * leaves target null until it is assigned.
 */
public final class StateUpdater implements Function1 {
    public final int mode;
    public Object target;

    public StateUpdater() {
        this.mode = 1;
    }

    public StateUpdater(g_2 scope) {
        this.mode = 0;
        this.target = scope;
    }

    @Override // y5.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Z4.a_2 update = (Z4.a_2) obj;
                ErrorIgnorer _errorIgnorer = ErrorIgnorer.IGNORE_ERROR;
                ((g_2) this.target).B(update, _errorIgnorer);
                return Unit.a;
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                p0.w_2 holder = (p0.w_2) this.target;
                // In mode 1, a null target turns the Boolean into a no-op.
                if (holder != null) {
                    holder.c = booleanValue;
                }
                return Unit.a;
        }
    }
}
