/*
 * Function0 that moves the view model to a stored position and then runs onDone. Kind 0 treats the
 * position as a page to restore. Any other kind treats it as a packed book, chapter and verse.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelayedAction implements Function0 {
    public final int kind;
    public final BibleViewModel database;
    public final int position;
    public final Function0 onDone;

    public DelayedAction(int position, BibleViewModel database, int kind, Function0 onDone) {
        this.kind = kind;
        this.database = database;
        this.position = position;
        this.onDone = onDone;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The onDone callback runs only after the move, and in both branches.
                this.database.restorePage(this.position);
                this.onDone.invoke();
                return Unit.INSTANCE;
            default:
                int position = this.position;
                // split the packed position into its three parts
                BibleViewModel.setBookChapterVerse$default(this.database, Integer.valueOf(position / 1000000), (position / 1000) % 1000, Integer.valueOf(position % 1000), 8);
                this.onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
