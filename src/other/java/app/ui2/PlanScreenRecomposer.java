/*
 * Re-invokes a plan composable with the captured repository, navigator and readingPlanProgress:
 * $classId 0 calls BookDetailScreensKt.PageEditorDialog and any other id calls
 * ReadingPlanScreensKt.PlanSheet. The changed argument is unboxed but unused, and the flags passed
 * on come from $$changed with bit 0 set.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlanScreenRecomposer implements Function2 {
    public final int $$changed;
    public final int $classId;
    public final BibleViewModel $repository;
    public final Function1 $navigator;
    public final Function0 $readingPlanProgress;

    /**
     * The constructor takes readingPlanProgress before navigator, the reverse of the order in
     * which both targets receive them.
     */
    public PlanScreenRecomposer(int $changed, int classId, BibleViewModel repository, Function0 readingPlanProgress, Function1 navigator) {
        this.$$changed = $changed;
        this.$classId = classId;
        this.$repository = repository;
        this.$navigator = navigator;
        this.$readingPlanProgress = readingPlanProgress;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int n;
        switch (this.$classId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is forced on before M.d_2.i0, so a captured 0 is sent in as 1.
                n = M.d_2.i0(this.$$changed | 1);
                Function1 navigator = this.$navigator;
                Function0 readingPlanProgress = this.$readingPlanProgress;
                BookDetailScreensKt.PageEditorDialog(this.$repository, navigator, readingPlanProgress, composer, n);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                n = M.d_2.i0(this.$$changed | 1);
                ReadingPlanScreensKt.PlanSheet(this.$repository, this.$navigator, this.$readingPlanProgress, composer, n);
                return Unit.INSTANCE;
            }
        }
    }
}
