/*
 * Re-invokes WordStudyUi.showRetryOption with the captured WordStudyState and the first argument,
 * passing $readOnly$delegate with bit 0 set through M.d_2.i0; both branches of the selector make
 * the same call.
 */
package app.ui2;

import app.tortabex.wordstudy.WordStudyUi;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenRetryInvoker implements Function2 {
    public final int $$default;

    public final WordStudyState $date;

    public final int $readOnly$delegate;

    /**
     * The second argument is the flag value and the third is the selector.
     */
    public ScreenRetryInvoker(WordStudyState wordStudyState, int i, int i2) {
        this.$$default = i2;
        this.$date = wordStudyState;
        this.$readOnly$delegate = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int selector = this.$$default;
        M.p_2 composer = (M.p_2) obj;
        ((Integer) obj2).intValue();
        switch (selector) {
            case 0:
                // The | 1 sets the lowest bit before the value is passed on, so 6 becomes 7 while
                // 7 stays 7.
                WordStudyUi.showRetryOption(this.$date, composer, M.d_2.i0(this.$readOnly$delegate | 1));
                return Unit.INSTANCE;
            default:
                WordStudyUi.showRetryOption(this.$date, composer, M.d_2.i0(this.$readOnly$delegate | 1));
                return Unit.INSTANCE;
        }
    }
}
