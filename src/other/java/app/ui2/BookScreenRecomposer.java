/*
 * Re-invokes one of a fixed set of screen composables with the repository, bookId and navigator
 * captured when the instance was built, so the composition runtime can call it again as a
 * two-argument function. $classId picks the target: 0 calls ComposeRunner.BookScreen, 2 and 3 call
 * CanvasGestures.showSlot, and 1 or any other id calls CanvasGestures.VersionSheet. The incoming
 * changed argument is only unboxed; the flags passed on are always derived from the captured
 * $$changed with bit 0 set.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import v4.ComposeRunner;

public final class BookScreenRecomposer implements Function2 {
    public final int $$changed;
    public final BibleViewModel $repository;
    public final int $bookId;
    public final Function0 $navigator;
    public final int $classId;

    public BookScreenRecomposer(BibleViewModel repository, int bookId, Function0 navigator, int $changed, int classId) {
        this.$repository = repository;
        this.$bookId = bookId;
        this.$navigator = navigator;
        this.$$changed = $changed;
        this.$classId = classId;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$classId) {
            case 0: {
                int n;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is forced on before the captured flags go through M.d_2.i0; for example a
                // captured value of 6 is sent in as 7.
                n = M.d_2.i0(this.$$changed | 1);
                ComposeRunner.BookScreen(this.$repository, this.$bookId, this.$navigator, composer, n);
                return Unit.INSTANCE;
            }
            case 1: {
                int n;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                n = M.d_2.i0(this.$$changed | 1);
                CanvasGestures.VersionSheet(this.$repository, this.$bookId, this.$navigator, composer, n);
                return Unit.INSTANCE;
            }
            case 2: {
                int n;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                n = M.d_2.i0(this.$$changed | 1);
                CanvasGestures.showSlot(this.$repository, this.$bookId, this.$navigator, composer, n);
                return Unit.INSTANCE;
            }
            case 3: {
                int n;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                n = M.d_2.i0(this.$$changed | 1);
                CanvasGestures.showSlot(this.$repository, this.$bookId, this.$navigator, composer, n);
                return Unit.INSTANCE;
            }
            default: {
                int n;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                n = M.d_2.i0(this.$$changed | 1);
                CanvasGestures.VersionSheet(this.$repository, this.$bookId, this.$navigator, composer, n);
                return Unit.INSTANCE;
            }
        }
    }
}
