/*
 * Compose restart lambda that re-runs one of two IntroScreensKt frame composables with the same
 * captured content and fallback functions. variant 0 calls backgroundFrame and any other value
 * calls gradientFrame. Both paths OR 1 into the saved changed flags and pass them through
 * updateChangedFlags before the call.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BoxRenderAction implements Function2 {
    public final int changed;
    public final Function0 $content;
    public final int variant;
    public final Function0 $fallback;

    public BoxRenderAction(Function0 function0, Function0 function02, int i, int i2) {
        this.variant = i2;
        this.$content = function0;
        this.$fallback = function02;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Function0 function0 = this.$content;
        int i = this.changed;
        Function0 function02 = this.$fallback;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Example: saved changed 6 becomes 7 before updateChangedFlags.
                IntroScreensKt.backgroundFrame(function0, function02, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                IntroScreensKt.gradientFrame(function0, function02, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
        }
    }
}
