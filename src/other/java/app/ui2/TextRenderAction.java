/*
 * Compose restart lambda that re-runs IntroScreensKt.illustrationCard with its captured text,
 * label, width and height. Before the call it ORs 1 into the saved changed flags and passes them
 * through updateChangedFlags.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextRenderAction implements Function2 {
    public final int changed;
    public final float $height;
    public final String $text;
    public final float $width;
    public final String label;

    /**
     * Arguments arrive as text, label, width, height, then the changed flags.
     */
    public TextRenderAction(String str, String str2, float f, float f2, int i) {
        this.$text = str;
        this.label = str2;
        this.$width = f;
        this.$height = f2;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = this.changed;
        IntroScreensKt.illustrationCard(this.$text, this.label, this.$width, this.$height, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
