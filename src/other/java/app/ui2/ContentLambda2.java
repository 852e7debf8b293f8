/*
 * Composable content lambda that renders ForYouSection with the stored view model, modifier and
 * tag. It passes flags with bit 0 set through M.d_2.i0 as the changed argument. The kind 0 branch
 * and the fall-through path make the same call, and the Integer argument is unboxed but not used.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import app.ui.AppComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda2 implements Function2 {
    public final BibleViewModel state;
    public final j5.k_2 modifier;
    public final int flags;
    public final int kind;
    public final String tag;

    public ContentLambda2(BibleViewModel state, j5.k_2 modifier, String tag, int flags, int i) { this.kind = i; this.state = state; this.modifier = modifier; this.tag = tag; this.flags = flags; }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 of flags is set before the call; for example, flags 4 becomes 5.
                int changed = M.d_2.i0(flags | 1);
                AppComposablesKt.ForYouSection(this.state, this.modifier, this.tag, composer, changed);
                return Unit.INSTANCE;
            }
            default: break;
        }
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = M.d_2.i0(this.flags | 1);
        AppComposablesKt.ForYouSection(this.state, this.modifier, this.tag, composer, changed);
        return Unit.INSTANCE;
    }
}
