/*
 * Function2 that replays one of two composable calls, chosen by which constructor built it. The
 * first constructor sets variant 0 and stores a SmartResult, a Map, a String label and a callback;
 * invoke then renders HttpClient.ResultsPane. The second sets variant 1 and stores an InkDoc,
 * E0.f_2 data, an E0.N_2 label and a List; any variant other than 0 renders
 * BibleComposables.StyledText. The Object-typed fields hold different types per variant and are
 * cast back in the matching branch, so a value of the wrong type fails with ClassCastException.
 */
package app.ui2;

import app.bible.SmartResult;
import app.bible.ui.BibleComposables;
import app.bible.ui.HttpClient;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeferredCall implements Function2 {

    public final int variant;

    public final BibleViewModel database;

    public final Object content;

    public final Object data;

    public final Object label;

    public final int firstFlag;

    public final Object extra;

    public final Y.q_2 modifier;

    public final int secondFlag;

    public DeferredCall(BibleViewModel database, SmartResult content, Map data, String label, int firstFlag, Function0 extra, Y.q_2 modifier, int secondFlag) {
        this.variant = 0;
        this.database = database;
        this.content = content;
        this.data = data;
        this.label = label;
        this.firstFlag = firstFlag;
        this.extra = extra;
        this.modifier = modifier;
        this.secondFlag = secondFlag;
    }

    public DeferredCall(BibleViewModel database, InkDoc content, E0.f_2 data, Y.q_2 modifier, E0.N_2 label, List extra, int firstFlag, int secondFlag) {
        this.variant = 1;
        this.database = database;
        this.content = content;
        this.data = data;
        this.modifier = modifier;
        this.label = label;
        this.extra = extra;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        M.p_2 composer = (M.p_2) obj;
        switch (this.variant) {
            case 0: {
                // Variant 0 takes its bits from secondFlag with the lowest bit set. Variant 1
                // below takes them from firstFlag and passes secondFlag unchanged as the last
                // argument.
                int flags = M.d_2.i0(this.secondFlag | 1);
                HttpClient.ResultsPane(this.database, (SmartResult) this.content, (Map) this.data, (String) this.label, this.firstFlag, (Function0) this.extra, this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = M.d_2.i0(this.firstFlag | 1);
                BibleComposables.StyledText(this.database, (InkDoc) this.content, (E0.f_2) this.data, this.modifier, (E0.N_2) this.label, (List) this.extra, composer, flags, this.secondFlag);
                return Unit.INSTANCE;
            }
        }
    }
}
