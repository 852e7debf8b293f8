/*
 * Two-argument composable body that shows BaseDecoder.PassageScreen for a passage, with three
 * callbacks built from the captured values. Each callback is either rebuilt or reused. A change
 * flag is built from the values the callback captures, and composer.K() is read. A new callback is
 * made and passed to composer.e0 only when the flag is true or K() returned M.l_2.a. Kind 0 builds
 * PassageAction variants 0 and 1 and FlagSetterAction 10, and any other kind builds variants 2 and
 * 3 and FlagSetterAction 12.
 */
package app.ui2;

import app.bible.Passage;
import app.help.ui.BaseDecoder;

public final class ToolbarContent2 implements y5.p_2 {
    public final int kind;
    public final BibleViewModel viewModel;
    public final Passage settings;
    public final String title;
    public final M.c0_2 expanded;
    public final int level;
    public final y5.a_2 onClick;

    /**
     * The kind is the last argument, after the click action. title is used only as a screen
     * argument and never enters a change flag.
     */
    public ToolbarContent2(BibleViewModel bibleViewModel, Passage passage2, String str, M.c0_2 mutableState, int i, y5.a_2 function0, int i2) {
        this.kind = i2;
        this.viewModel = bibleViewModel;
        this.settings = passage2;
        this.title = str;
        this.expanded = mutableState;
        this.level = i;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        M.p_2 composer = (M.p_2) obj;
        int intValue = ((Number) obj2).intValue();

        switch (kind) {
            case 0:
                // When the low two bits of the second argument are 2 and composer.B() is true,
                // only composer.O() runs and no callback or screen is produced.
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    composer.U(-1224400529);
                    // The non-short-circuit | runs every composer call even after one returns
                    // true. Its inputs match exactly what PassageAction captures, plus a constant
                    // g(true) in this kind.
                    boolean zF = composer.f(this.expanded) | composer.h(this.viewModel) | composer.f(this.settings) | composer.d(this.level) | composer.g(true) | composer.f(this.onClick);
                    Object objK = composer.K();
                    M.W_2 empty = M.l_2.a;
                    // If the flag is true or K() returned M.l_2.a, a new PassageAction is built
                    // and handed to e0; otherwise the object from K() is cast and reused.
                    if (zF || objK == empty) {
                        int i = this.level;
                        BibleViewModel bibleViewModel = this.viewModel;
                        y5.a_2 function0 = this.onClick;
                        M.c0_2 mutableState = this.expanded;
                        PassageAction passageAction = new PassageAction(bibleViewModel, this.settings, i, function0, mutableState, 0);
                        composer.e0(passageAction);
                        objK = passageAction;
                    }
                    y5.a_2 function02 = (y5.a_2) objK;
                    composer.p(false);
                    composer.U(-1224400529);
                    boolean zF2 = composer.f(this.expanded) | composer.h(this.viewModel) | composer.f(this.settings) | composer.d(this.level) | composer.g(true) | composer.f(this.onClick);
                    Object objK2 = composer.K();
                    if (zF2 || objK2 == empty) {
                        int i2 = this.level;
                        BibleViewModel bibleViewModel2 = this.viewModel;
                        y5.a_2 function03 = this.onClick;
                        M.c0_2 mutableState2 = this.expanded;
                        // This follows the same pattern as above and differs only in the variant
                        // passed to PassageAction.
                        objK2 = new PassageAction(bibleViewModel2, this.settings, i2, function03, mutableState2, 1);
                        composer.e0(objK2);
                    }
                    y5.a_2 function04 = (y5.a_2) objK2;
                    composer.p(false);
                    composer.U(5004770);
                    // FlagSetterAction captures only expanded, so its flag checks only expanded.
                    boolean zF3 = composer.f(this.expanded);
                    Object objK3 = composer.K();
                    if (zF3 || objK3 == empty) {
                        FlagSetterAction flagSetter = new FlagSetterAction(this.expanded, 10);
                        composer.e0(flagSetter);
                        objK3 = flagSetter;
                    }
                    y5.a_2 function05 = (y5.a_2) objK3;
                    composer.p(false);
                    // The screen receives the two PassageAction callbacks in variant order and
                    // then the FlagSetterAction, with null before the composer and 0 after it.
                    BaseDecoder.PassageScreen(this.viewModel, this.settings, this.title, function02, function04, function05, null, composer, 0);
                }
                return j5.B_2.a;
            default:
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    composer.U(-1224400529);
                    // Unlike kind 0, this flag leaves out g(true), so it rests only on the
                    // captured values.
                    boolean zF4 = composer.f(this.expanded) | composer.h(this.viewModel) | composer.f(this.settings) | composer.d(this.level) | composer.f(this.onClick);
                    Object objK4 = composer.K();
                    M.W_2 empty2 = M.l_2.a;
                    if (zF4 || objK4 == empty2) {
                        int i3 = this.level;
                        BibleViewModel bibleViewModel3 = this.viewModel;
                        y5.a_2 function06 = this.onClick;
                        M.c0_2 mutableState3 = this.expanded;
                        // Variant 2 here takes the place of variant 0 in kind 0.
                        objK4 = new PassageAction(bibleViewModel3, this.settings, i3, function06, mutableState3, 2);
                        composer.e0(objK4);
                    }
                    y5.a_2 function07 = (y5.a_2) objK4;
                    composer.p(false);
                    composer.U(-1224400529);
                    boolean zF5 = composer.f(this.expanded) | composer.h(this.viewModel) | composer.f(this.settings) | composer.d(this.level) | composer.f(this.onClick);
                    Object objK5 = composer.K();
                    if (zF5 || objK5 == empty2) {
                        int i4 = this.level;
                        BibleViewModel bibleViewModel4 = this.viewModel;
                        y5.a_2 function08 = this.onClick;
                        M.c0_2 mutableState4 = this.expanded;
                        objK5 = new PassageAction(bibleViewModel4, this.settings, i4, function08, mutableState4, 3);
                        composer.e0(objK5);
                    }
                    y5.a_2 function09 = (y5.a_2) objK5;
                    composer.p(false);
                    composer.U(5004770);
                    boolean zF6 = composer.f(this.expanded);
                    Object objK6 = composer.K();
                    if (zF6 || objK6 == empty2) {
                        // FlagSetterAction 12 here takes the place of 10 in kind 0.
                        FlagSetterAction flagSetter2 = new FlagSetterAction(this.expanded, 12);
                        composer.e0(flagSetter2);
                        objK6 = flagSetter2;
                    }
                    y5.a_2 function010 = (y5.a_2) objK6;
                    composer.p(false);
                    // The argument layout matches kind 0, with variants 2 and 3 and
                    // FlagSetterAction 12.
                    BaseDecoder.PassageScreen(this.viewModel, this.settings, this.title, function07, function09, function010, null, composer, 0);
                }
                return j5.B_2.a;
        }
    }
}
