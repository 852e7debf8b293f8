/*
 * Holds the arguments for one of three composable calls, chosen by the constructor that built it,
 * and replays that call when invoked with a Composer. invoke ignores its second argument. It sets
 * bit 0 of whichever stored int holds the changed flags and runs the result through
 * ComposeUtils.updateChangedFlags. That value goes to the target as its flags argument.
 */
package app.ui2;

import runtime.Composer;
import runtime.ComposeUtils;
import stdlib.Unit;
import functions.Function0;
import functions.Function1;
import functions.Function2;

// Re-invokes one of three composables with the captured arguments on recomposition
public final class DelegatingComposable implements Function2 {
    /**
     * Fixed by the constructor: 0 means WordStepper, 1 means showEntryLabel and 2 means
     * headingText. invoke casts primaryArg and secondaryArg according to this value.
     */
    public final int kind;
    public final Object primaryArg;
    public final int firstInt;
    public final int secondInt;
    public final Object secondaryArg;
    public final int thirdInt;

    /**
     * Kind 1: thirdInt holds the changed flags, while firstInt and secondInt are forwarded as the
     * two int arguments after the view model.
     */
    public DelegatingComposable(int firstInt, int secondInt, int thirdInt, BibleViewModel database, Function1 callback) {
        this.kind = 1;
        this.primaryArg = database;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.secondaryArg = callback;
        this.thirdInt = thirdInt;
    }

    /**
     * Kind 0 keeps the same field roles as kind 1 but takes its arguments in a different order, so
     * check positions when calling it.
     */
    public DelegatingComposable(int firstInt, int secondInt, Function0 function0, Function1 callback, int thirdInt) {
        this.kind = 0;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.primaryArg = function0;
        this.secondaryArg = callback;
        this.thirdInt = thirdInt;
    }

    /**
     * Kind 2 differs: secondInt holds the flags and thirdInt is forwarded as headingText's last
     * argument.
     */
    public DelegatingComposable(String str, ButtonColors buttonColors, int firstInt, int secondInt, int thirdInt) {
        this.kind = 2;
        this.primaryArg = str;
        this.secondaryArg = buttonColors;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i2 = this.kind;
        Composer composer = (Composer) obj;
        switch (i2) {
            case 0:
                // With thirdInt 6, the value 6 | 1 = 7 is what reaches updateChangedFlags.
                int iUpdateChangedFlags = ComposeUtils.updateChangedFlags(this.thirdInt | 1);
                WordStepperKt.WordStepper(this.firstInt, this.secondInt, (Function0) this.primaryArg, (Function1) this.secondaryArg, composer, iUpdateChangedFlags);
                return Unit.a;
            case 1:
                int iUpdateChangedFlags2 = ComposeUtils.updateChangedFlags(this.thirdInt | 1);
                SummaryComposables.showEntryLabel((BibleViewModel) this.primaryArg, this.firstInt, this.secondInt, (Function1) this.secondaryArg, composer, iUpdateChangedFlags2);
                return Unit.a;
            // Any kind other than 0 or 1 lands here, and only the String constructor sets such a
            // value.
            default:
                int iUpdateChangedFlags3 = ComposeUtils.updateChangedFlags(this.secondInt | 1);
                int i = this.firstInt;
                int l = this.thirdInt;
                // firstInt goes before the composer and thirdInt after the flags, matching the
                // order headingText takes them.
                MainScreensKt.headingText((String) this.primaryArg, (ButtonColors) this.secondaryArg, i, composer, iUpdateChangedFlags3, l);
                return Unit.a;
        }
    }
}
