/*
 * Single-method callback with two behaviours chosen by the constructor. Mode 0 resumes a stored
 * cancellable continuation with the value it receives. Mode 1 copies a Boolean argument into field
 * c of the holder stored in target. Both modes return Unit.
 */
package app.callbacks;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.jvm.functions.Function1;

public final class StateUpdater implements Function1 {
    public final int mode;
    public Object target;

    /**
     * Mode 1 leaves target null; until target is assigned, invoke drops the boolean.
     */
    public StateUpdater() {
        this.mode = 1;
    }

    public StateUpdater(CancellableContinuationImpl scope) {
        this.mode = 0;
        this.target = scope;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // The argument must be a Z4.a_2; any other type throws ClassCastException before
                // the resume.
                Z4.a_2 update = (Z4.a_2) obj;
                ErrorIgnorer _errorIgnorer = ErrorIgnorer.IGNORE_ERROR;
                ((CancellableContinuationImpl) this.target).resume(update, _errorIgnorer);
                return Unit.INSTANCE;
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                p0.w_2 holder = (p0.w_2) this.target;
                if (holder != null) {
                    holder.c = booleanValue;
                }
                return Unit.INSTANCE;
        }
    }
}
