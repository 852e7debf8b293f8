/*
 * One-argument action that sets a value on a ReaderSectionState. kind 0 updates the section's
 * spacing to 0.6, and any other kind sets its scale to 0.5.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SliderAction implements Function1 {
    // selects the branch taken in invoke()
    public final int kind;
    public final ReaderSectionState panel;

    public SliderAction(ReaderSectionState section, int kind) {
        this.kind = kind;
        this.panel = section;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // The argument must be an Offset or null, because the cast throws ClassCastException for
        // any other type.
        androidx.compose.ui.geometry.Offset offset = (androidx.compose.ui.geometry.Offset) obj;
        switch (kind) {
            case 0:
                this.panel.spacing.update(0.6f);
                return Unit.INSTANCE;
            default:
                this.panel.setScale(0.5f);
                return Unit.INSTANCE;
        }
    }
}
