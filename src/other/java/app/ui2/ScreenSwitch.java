/*
 * Draws one of fourteen branches of UI, picked by screenId, each wired to the same onAction
 * callback. Ids 0 to 9, 11, 12 and the default each pass a different static content value, with
 * onAction, to J.W1.m using identical fixed arguments. Id 10 instead builds or reuses a cached
 * icon and shows it in an ActionRow with two localized strings. In every branch, when the low two
 * bits of changed equal 2 and composer.B() returns true, only composer.O() is called and nothing
 * else is emitted.
 */
package app.ui2;

import app.bible.ui.BibleComposables;
import app.io.IconCache;
import j5.Unit;
import y5.Function0;
import y5.Function2;

public final class ScreenSwitch implements Function2 {
    public final int screenId;
    public final Function0 onAction;

    /**
     * screenId picks the branch in invoke; values above 12 or below 0 all take the default branch.
     */
    public ScreenSwitch(int i, Function0 function0) {
        this.screenId = i;
        this.onAction = function0;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {

        Unit result = Unit.a;
        // Every branch returns this same Unit.a, so the result never shows which content was
        // drawn.
        switch (this.screenId) {
            case 0:
                // changed arrives boxed as a Number. For example, 6 has low bits 2 and so consults
                // composer.B(), while 1 or 7 go straight to drawing.
                if ((((Number) changed).intValue() & 3) == 2 && ((M.p_2) composer).B()) {
                    ((M.p_2) composer).O();
                } else {
                    U.a_2 content = TextFieldDefaults.buttonContent;
                    // The two trailing ints are the same in every J.W1.m call here; only the
                    // content argument differs between branches.
                    J.W1.m(this.onAction, null, false, null, null, null, null, null, null, content, ((M.p_2) composer), 805306368, 510);
                }
                return result;
            case 1:

                if ((((Number) changed).intValue() & 3) == 2 && ((M.p_2) composer).B()) {
                    ((M.p_2) composer).O();
                } else {
                    // Cases 1 to 3 draw shared TextDefaults values, so changing those fields
                    // changes what these branches show.
                    U.a_2 content = TextDefaults.firstActionLabel;
                    J.W1.m(this.onAction, null, false, null, null, null, null, null, null, content, ((M.p_2) composer), 805306368, 510);
                }
                return result;
            case 2:

                if ((((Number) changed).intValue() & 3) == 2 && ((M.p_2) composer).B()) {
                    ((M.p_2) composer).O();
                } else {
                    U.a_2 content = TextDefaults.secondActionLabel;
                    J.W1.m(this.onAction, null, false, null, null, null, null, null, null, content, ((M.p_2) composer), 805306368, 510);
                }
                return result;
            case 3:

                if ((((Number) changed).intValue() & 3) == 2 && ((M.p_2) composer).B()) {
                    ((M.p_2) composer).O();
                } else {
                    U.a_2 content = TextDefaults.thirdActionLabel;
                    J.W1.m(this.onAction, null, false, null, null, null, null, null, null, content, ((M.p_2) composer), 805306368, 510);
                }
                return result;
            case 4:

                if ((((Number) changed).intValue() & 3) == 2 && ((M.p_2) composer).B()) {
                    ((M.p_2) composer).O();
                } else {
                    // Cases 4 to 9 each take their content from a different holder class and
                    // otherwise match case 0.
                    U.a_2 content = ThemeKeys.titleSmallStyle;
                    J.W1.m(this.onAction, null, false, null, null, null, null, null, null, content, ((M.p_2) composer), 805306368, 510);
                }
                return result;
            case 5:

                if ((((Number) changed).intValue() & 3) == 2 && ((M.p_2) composer).B()) {
                    ((M.p_2) composer).O();
                } else {
                    U.a_2 content = StyleHolder.secondary;
                    J.W1.m(this.onAction, null, false, null, null, null, null, null, null, content, ((M.p_2) composer), 805306368, 510);
                }
                return result;
            case 6:

                if ((((Number) changed).intValue() & 3) == 2 && ((M.p_2) composer).B()) {
                    ((M.p_2) composer).O();
                } else {
                    U.a_2 content = ThemeTokens3.subtitleTextStyle;
                    J.W1.m(this.onAction, null, false, null, null, null, null, null, null, content, ((M.p_2) composer), 805306368, 510);
                }
                return result;
            case 7:

                if ((((Number) changed).intValue() & 3) == 2 && ((M.p_2) composer).B()) {
                    ((M.p_2) composer).O();
                } else {
                    U.a_2 content = TextStyles2.styleA;
                    J.W1.m(this.onAction, null, false, null, null, null, null, null, null, content, ((M.p_2) composer), 805306368, 510);
                }
                return result;
            case 8:

                if ((((Number) changed).intValue() & 3) == 2 && ((M.p_2) composer).B()) {
                    ((M.p_2) composer).O();
                } else {
                    U.a_2 content = ComposableSingletons.lambda2;
                    J.W1.m(this.onAction, null, false, null, null, null, null, null, null, content, ((M.p_2) composer), 805306368, 510);
                }
                return result;
            case 9:

                if ((((Number) changed).intValue() & 3) == 2 && ((M.p_2) composer).B()) {
                    ((M.p_2) composer).O();
                } else {
                    U.a_2 content = SharedSpecs.sharedSpecAU;
                    J.W1.m(this.onAction, null, false, null, null, null, null, null, null, content, ((M.p_2) composer), 805306368, 510);
                }
                return result;
            case 10:

                if ((((Number) changed).intValue() & 3) == 2 && ((M.p_2) composer).B()) {
                    ((M.p_2) composer).O();
                } else {
                    // The icon is built once and cached for later compositions.
                    k0.e_2 icon = IconCache.restartAlt;
                    // The build runs only while the static field is null. After that, every
                    // invocation for id 10 reuses the stored object, so edits to the commands
                    // below show only when the field starts out null.
                    if (icon == null) {
                        // The builder gets the name Outlined.RestartAlt and 24.0 for both of its
                        // float sizes.
                        k0.d_2 builder = new k0.d_2("Outlined.RestartAlt", 24.0F, 24.0F, false, 96);
                        int fillType = k0.C_2.a;
                        f0.U_2 fill = new f0.U_2(f0.t_2.b);
                        // The commands fall into two groups, each ended by a path.d() call.
                        M.X0_2 path = C.p_2.f(6.0F, 13.0F);
                        path.f(0.0F, -1.65F, 0.67F, -3.15F, 1.76F, -4.24F);
                        path.i(6.34F, 7.34F);
                        path.e(4.9F, 8.79F, 4.0F, 10.79F, 4.0F, 13.0F);
                        path.f(0.0F, 4.08F, 3.05F, 7.44F, 7.0F, 7.93F);
                        path.p(-2.02F);
                        path.e(8.17F, 18.43F, 6.0F, 15.97F, 6.0F, 13.0F);
                        path.d();
                        path.k(20.0F, 13.0F);
                        path.f(0.0F, -4.42F, -3.58F, -8.0F, -8.0F, -8.0F);
                        path.f(-0.06F, 0.0F, -0.12F, 0.01F, -0.18F, 0.01F);
                        path.j(1.09F, -1.09F);
                        path.i(11.5F, 2.5F);
                        path.i(8.0F, 6.0F);
                        path.j(3.5F, 3.5F);
                        path.j(1.41F, -1.41F);
                        path.j(-1.08F, -1.08F);
                        path.e(11.89F, 7.01F, 11.95F, 7.0F, 12.0F, 7.0F);
                        path.f(3.31F, 0.0F, 6.0F, 2.69F, 6.0F, 6.0F);
                        path.f(0.0F, 2.97F, -2.17F, 5.43F, -5.0F, 5.91F);
                        path.p(2.02F);
                        path.e(16.95F, 20.44F, 20.0F, 17.08F, 20.0F, 13.0F);
                        path.d();
                        // path.a and the fill created above are passed to k0.d_2.a before
                        // builder.b() yields the value that is stored in the cache.
                        k0.d_2.a(builder, path.a, 0, fill, null, 1.0F, 0, 2, 1.0F);
                        icon = builder.b();
                        IconCache.restartAlt = icon;
                    }

                    // Both strings are passed to getLocalizedString as English text, so rewording
                    // them changes what is looked up.
                    String text = BibleComposables.getLocalizedString("Reset settings to defaults");
                    String caption = BibleComposables.getLocalizedString("Your notes, ink and highlights stay");
                    // Unlike the other branches, onAction goes to ActionRow here rather than to
                    // J.W1.m.
                    ComposeRunner.ActionRow(icon, text, caption, false, false, null, this.onAction, ((M.p_2) composer), 24576, 8 | 32);
                }
                return result;
            case 11:

                if ((((Number) changed).intValue() & 3) == 2 && ((M.p_2) composer).B()) {
                    ((M.p_2) composer).O();
                } else {
                    // Cases 11, 12 and the default take their content from ReaderTextStyles.
                    U.a_2 content = ReaderTextStyles.largeTextStyle;
                    J.W1.m(this.onAction, null, false, null, null, null, null, null, null, content, ((M.p_2) composer), 805306368, 510);
                }
                return result;
            case 12:

                if ((((Number) changed).intValue() & 3) == 2 && ((M.p_2) composer).B()) {
                    ((M.p_2) composer).O();
                } else {
                    U.a_2 content = ReaderTextStyles.bodyTextStyle;
                    J.W1.m(this.onAction, null, false, null, null, null, null, null, null, content, ((M.p_2) composer), 805306368, 510);
                }
                return result;
            default:

                if ((((Number) changed).intValue() & 3) == 2 && ((M.p_2) composer).B()) {
                    ((M.p_2) composer).O();
                } else {
                    // Reached by 13 and by every other id not listed above, including negative
                    // ones.
                    U.a_2 content = ReaderTextStyles.overlineTextStyle;
                    J.W1.m(this.onAction, null, false, null, null, null, null, null, null, content, ((M.p_2) composer), 805306368, 510);
                }
                return result;
        }
    }
}
