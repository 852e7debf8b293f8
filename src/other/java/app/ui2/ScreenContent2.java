/*
 * Composable lambda that draws J.W1.i with ButtonContent.label and an onClick built as a
 * DeferredRenderAction from the view model, state, flag, scope and eleven M.c0_2 values. The
 * action is kept in the composer's remembered slot. It is reused across calls until the composer
 * reports a change in the view model, state, scope or flag. The eleven M.c0_2 values are not
 * compared, so replacing only them keeps the older action.
 */
package app.ui2;

import app.bible.Ref;

public final class ScreenContent2 implements y5.p_2 {
    public final BibleViewModel viewModel;
    public final Ref state;
    public final M5.v_2 scope;
    public final int flag;
    public final M.c0_2 paramState1;
    public final M.c0_2 paramState2;
    public final M.c0_2 paramState3;
    public final M.c0_2 paramState4;
    public final M.c0_2 paramState5;
    public final M.c0_2 paramState6;
    public final M.c0_2 paramState7;
    public final M.c0_2 paramState8;
    public final M.c0_2 paramState9;
    public final M.c0_2 paramState10;
    public final M.c0_2 paramState11;

    public ScreenContent2(int flag, Ref state, BibleViewModel viewModel, M.c0_2 state1, M.c0_2 state2, M.c0_2 state3, M.c0_2 state4, M.c0_2 state5,
                          M.c0_2 state6, M.c0_2 state7, M.c0_2 state8, M.c0_2 state9, M.c0_2 state10,
                          M.c0_2 state11, M5.v_2 scope) {
        this.viewModel = viewModel;
        this.state = state;
        this.scope = scope;
        this.flag = flag;
        paramState1 = state1;
        paramState2 = state2;
        paramState3 = state3;
        paramState4 = state4;
        paramState5 = state5;
        paramState6 = state6;
        paramState7 = state7;
        paramState8 = state8;
        paramState9 = state9;
        paramState10 = state10;
        paramState11 = state11;
    }

    @Override
    public final Object invoke(Object paramObject1, Object paramObject2) {
        M.p_2 composer = (M.p_2) paramObject1;
        // When the low two bits of the second argument equal 2 (for example, 6) and composer.B()
        // is true, only composer.O() is called and nothing else is drawn.
        if ((((Number) paramObject2).intValue() & 3) == 2 && composer.B()) {
            composer.O();
        } else {
            composer.U(-1224400529);
            // The non-short-circuit | makes all four composer checks run on every call, instead of
            // stopping at the first change.
            boolean changed = composer.h(viewModel) | composer.f(state) | composer.h(scope) | composer.d(flag);
            Object action = composer.K();
            // Rebuild the click action only when an input changed or nothing is remembered yet
            if (changed || action == M.l_2.a) {
                action = new DeferredRenderAction(flag, state, viewModel, paramState1, paramState2, paramState3, paramState4,
                        paramState5, paramState6, paramState7, paramState8, paramState9, paramState10, paramState11, scope);
                composer.e0(action);
            }
            y5.a_2 onClick = (y5.a_2) action;
            composer.p(false);
            J.W1.i(onClick, null, false, null, null, ButtonContent.label, composer, 196608, 30);
        }

        return j5.B_2.a;
    }
}
