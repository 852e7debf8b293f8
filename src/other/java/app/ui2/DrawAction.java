/*
 * Compose restart lambda that re-invokes IntroScreensKt.drawLabel with its captured label string,
 * long value and dark-theme flag. The saved changed flags get bit 1 ORed in and go through
 * updateChangedFlags, while defaults is passed on unchanged.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DrawAction implements Function2 {
    public final int defaults;
    public final int $updateKidsIds;
    public final boolean $useDarkTheme;
    public final String $width;
    public final long value;

    public DrawAction(String str, long j, boolean z, int i, int i2) {
        this.$width = str;
        this.value = j;
        this.$useDarkTheme = z;
        this.$updateKidsIds = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = this.$updateKidsIds;
        IntroScreensKt.drawLabel(this.$width, this.value, this.$useDarkTheme, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
