/*
 * Click action that marks a passage through the view model and then reports Boolean.TRUE to
 * onResult. Kind 0 passes false as markPassage's last argument, and any other kind passes true.
 * The callback runs only after markPassage returns, so an exception from markPassage skips it.
 */
package app.ui2;

import app.bible.Passage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredToggleAction implements Function0 {

    public final int kind;
    public final Function1 onResult;
    public final BibleViewModel repository;
    public final int flag;
    public final Passage item;

    /**
     * The last parameter is kind, while i is the flag forwarded to markPassage; the two ints are
     * easy to swap.
     */
    public DeferredToggleAction(BibleViewModel repository, Passage passage2, int i, Function1 transform, int i2) {
        this.kind = i2;
        this.repository = repository;
        this.item = passage2;
        this.flag = i;
        this.onResult = transform;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.repository.markPassage(this.item, this.flag, false);
                Boolean boolValueOf = Boolean.TRUE;
                this.onResult.invoke(boolValueOf);
                return Unit.INSTANCE;
            default:
                this.repository.markPassage(this.item, this.flag, true);
                Boolean boolValueOf2 = Boolean.TRUE;
                this.onResult.invoke(boolValueOf2);
                return Unit.INSTANCE;
        }
    }
}
