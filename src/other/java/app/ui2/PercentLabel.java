/*
 * Composable lambda that shows $progress as a whole-number percentage, and skips its group when
 * Compose allows.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PercentLabel implements Function2 {
    public final float $progress;

    public PercentLabel(float progress) {
        this.$progress = progress;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the flags equal 2 and the composer is skipping, the text call
        // is skipped and the group ends unchanged.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The cast truncates toward zero, so 0.456 shows as 45% and 1.0 shows as 100%.
            J.S3_2.b((((int) (this.$progress * 100)) + "%"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
