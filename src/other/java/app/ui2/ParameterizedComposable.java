/*
 * Function2 that a composer calls with itself and an Integer, and that draws one of three
 * composables from stored arguments. Three constructors each fix kind and fill the shared fields
 * with different types. For kind 2, primary is a view model and secondary a Y.q_2; for kinds 0 and
 * 1, both are Strings. invoke casts the fields back to those types, so a field must hold what its
 * kind expects.
 */
package app.ui2;

import app.ui.AppComposablesKt;
import j5.Unit;
import y5.Function0;
import y5.Function2;

public final class ParameterizedComposable implements Function2 {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final j5.e_2 callback;
    public final boolean enabled;
    public final int changedFlags;

    @Override // y5.Function2
    public final Object invoke(Object obj, Object obj2) {
        // In every branch the Integer argument is only cast, and the flags are passed with the
        // lowest bit set, as in 6 becoming 7.
        switch (this.kind) {
            case 0:
                M.p_2 composer = (M.p_2) obj;
                ((Integer) obj2).intValue();
                // Kinds 0 and 1 take the flags first and the enabled flag last, while kind 2 puts
                // the flags last.
                AppComposablesKt.SettingRow(M.d_2.i0(this.changedFlags | 1), composer, (String) this.primary, (String) this.secondary, (y5.l_2) this.callback, this.enabled);
                return Unit.INSTANCE;
            case 1:
                M.p_2 composer2 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                ComposeRunner.showChoice(M.d_2.i0(this.changedFlags | 1), composer2, (String) this.primary, (String) this.secondary, (y5.l_2) this.callback, this.enabled);
                return Unit.INSTANCE;
            default:
                M.p_2 composer3 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                BookDetailScreensKt.ShowSearchResults((BibleViewModel) this.primary, (Y.q_2) this.secondary, (Function0) this.callback, this.enabled, composer3, M.d_2.i0(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 2, which draws search results.
     */
    public ParameterizedComposable(BibleViewModel database, Y.q_2 modifier, Function0 function0, boolean enabled, int changedFlags) {
        this.kind = 2;
        this.primary = database;
        this.secondary = modifier;
        this.callback = function0;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    /**
     * Sets kind 1, for showChoice. This overload and the next differ only in where the boolean
     * comes: after both strings here, between them in the next.
     */
    public ParameterizedComposable(String str, String str2, boolean enabled, y5.l_2 onChange, int changedFlags) {
        this.kind = 1;
        this.primary = str;
        this.secondary = str2;
        this.enabled = enabled;
        this.callback = onChange;
        this.changedFlags = changedFlags;
    }

    /**
     * Sets kind 0, for SettingRow, with enabled given second.
     */
    public ParameterizedComposable(String str, boolean enabled, String str2, y5.l_2 onChange, int changedFlags) {
        this.kind = 0;
        this.primary = str;
        this.enabled = enabled;
        this.secondary = str2;
        this.callback = onChange;
        this.changedFlags = changedFlags;
    }
}
