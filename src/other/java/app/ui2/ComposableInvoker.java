/*
 * A Compose callback that calls one of four composable functions again with the arguments it
 * captured, using kind to pick the target. Three constructors fill the same five fields. The first
 * sets kind 0 for the timeline overview, and the third sets kind 2 for ComposeRunner.run. The
 * second takes kind from its caller: 1 selects the switchable stats content, and any other value
 * selects the animated tool button.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class ComposableInvoker implements Function2 {
    public final int kind;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final int bits;

    public ComposableInvoker(ArrayList arrayList, ViewportState viewportState, boolean b, int i) {
        this.kind = 0;
        this.first = arrayList;
        this.second = viewportState;
        this.flag = b;
        this.bits = i;
    }

    /**
     * Here kind comes from i2 and bits from i. first holds the function and second holds the U.a_2
     * value.
     */
    public ComposableInvoker(boolean b, Function function, U.a_2 composableLambda, int i, int i2) {
        this.kind = i2;
        this.flag = b;
        this.first = function;
        this.second = composableLambda;
        this.bits = i;
    }

    public ComposableInvoker(ScreenContent screenContent, boolean b, Function0 function0, int i) {
        this.kind = 2;
        this.first = screenContent;
        this.flag = b;
        this.second = function0;
        this.bits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                // Every branch passes bits | 1 through M.d_2.i0 and gives the result as the last
                // argument, so the low bit is always set in that input. For example, bits 4
                // reaches M.d_2.i0 as 5.
                int iUpdateChangedFlags = M.d_2.i0(this.bits | 1);
                TimelineScreenKt.TimelineOverview((ArrayList) this.first, (ViewportState) this.second, this.flag, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                int iUpdateChangedFlags2 = M.d_2.i0(this.bits | 1);
                ComposeRunner.run((ScreenContent) this.first, this.flag, (Function0) this.second, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 1:
                int iUpdateChangedFlags3 = M.d_2.i0(this.bits | 1);
                StatsScreenKt.renderSwitchableContent(this.flag, (U.a_2) this.first, (U.a_2) this.second, composer, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            default:
                int iUpdateChangedFlags4 = M.d_2.i0(this.bits | 1);
                EditorPanelsKt.animatedToolButton(this.flag, (Function0) this.first, (U.a_2) this.second, composer, iUpdateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
