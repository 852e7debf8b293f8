package app.ui2;

import app.bible.Passage;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Deferred call: invoke() applies action to the stored Passage and returns Unit.
 */
public final class ActionRunner2 implements Function0 {

    // selects the branch taken in invoke()
    public final int kind;
    public final Function1 action;
    public final Passage arg;

    public ActionRunner2(Function1 function1, Passage passage2, int kind) {
        this.kind = kind;
        this.action = function1;
        this.arg = passage2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke(this.arg);
                return Unit.INSTANCE;
            default:
                this.action.invoke(this.arg);
                return Unit.INSTANCE;
        }
    }
}
