/*
 * Zero-argument action that writes $value into one of four view-model state holders, chosen by
 * kind. kind 0, and any kind outside 0 to 2, stores the negation of $value instead of $value
 * itself.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ToggleSetter implements Function0<Unit> {
    // selects which state invoke() sets
    public final int kind;
    public final boolean $value;
    public final BibleViewModel viewModel;

    public ToggleSetter(BibleViewModel viewModel, boolean value, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.$value = value;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                // The value is negated, so passing true stores false.
                viewModel.toggleOpen.setValue(Boolean.valueOf(!this.$value));
                break;
            case 1:
                viewModel.toggleChecked.setValue(Boolean.valueOf(this.$value));
                break;
            case 2:
                viewModel.toggleEnabled.setValue(Boolean.valueOf(this.$value));
                break;
            default:
                // Every kind other than 0, 1 and 2, negative values included, lands here and
                // stores the negation.
                viewModel.toggleVisible.setValue(Boolean.valueOf(!this.$value));
                break;
        }
        return Unit.INSTANCE;
    }
}
