/*
 * Composable content for a chip row, with two branches chosen by kind. Each branch either runs
 * composer.O() alone or builds or reuses a ViewActions handler bound to the view model and both
 * text states, then passes it to J.W1.m. Branch 0 uses ViewActions kind 0 with
 * ChipLabels.actionLabel and a constant false third argument. Any other kind uses ViewActions kind
 * 2 with TextStyles2.styleD, and its third argument comes from the text state.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChipRowContent implements Function2 {

    public final int kind;
    public final BibleViewModel repository;
    public final MutableState textState;
    public final MutableState queryState;

    public ChipRowContent(int i, BibleViewModel repository, MutableState mutableState, MutableState mutableState2) {
        this.kind = i;
        this.repository = repository;
        this.textState = mutableState;
        this.queryState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                M.p_2 composer = (M.p_2) obj;
                // Only the low two bits of the second argument are tested. Example: 6 (binary 110)
                // gives 2, so when composer.B() is also true only composer.O() runs; 7 gives 3, so
                // the body runs.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    composer.U(-1746271574);
                    BibleViewModel database = this.repository;
                    boolean zH = composer.h(database);
                    Object objK = composer.K();
                    // A new ViewActions is created and handed to composer.e0 only when
                    // composer.h(database) returned true or K() returned M.l_2.a. Otherwise the
                    // object from K() is cast and reused, so the handler stays bound to the
                    // repository it was built with.
                    if (zH || objK == M.l_2.a) {
                        MutableState mutableState = this.queryState;
                        MutableState mutableState2 = this.textState;
                        ViewActions viewActions = new ViewActions(0, database, mutableState2, mutableState);
                        composer.e0(viewActions);
                        objK = viewActions;
                    }
                    Function0 onClick = (Function0) objK;
                    // Every path through U(...) also calls p(false) before J.W1.m, so keep these
                    // calls paired when editing either branch.
                    composer.p(false);
                    J.W1.m(onClick, null, false, null, null, null, null, null, null, ChipLabels.actionLabel, composer, 805306368, 510);
                }
                return Unit.INSTANCE;
            default:
                M.p_2 composer2 = (M.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.B()) {
                    composer2.O();
                } else {
                    composer2.U(-1746271574);
                    BibleViewModel database2 = this.repository;
                    boolean zH2 = composer2.h(database2);
                    Object objK2 = composer2.K();
                    // textState is read both to build the handler and to compute the third J.W1.m
                    // argument, so it is hoisted above the if.
                    MutableState mutableState3 = this.textState;
                    if (zH2 || objK2 == M.l_2.a) {
                        MutableState mutableState4 = this.queryState;
                        ViewActions viewActions2 = new ViewActions(2, database2, mutableState3, mutableState4);
                        composer2.e0(viewActions2);
                        objK2 = viewActions2;
                    }
                    Function0 onClick2 = (Function0) objK2;
                    composer2.p(false);
                    // Enabled only while the text is not blank
                    J.W1.m(onClick2, null, !I5.r_2.N0((String) mutableState3.getValue()), null, null, null, null, null, null, TextStyles2.styleD, composer2, 805306368, 506);
                }
                return Unit.INSTANCE;
        }
    }
}
