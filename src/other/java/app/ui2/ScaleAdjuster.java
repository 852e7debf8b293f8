/*
 * Applies a float change to the reader's section state: mode 0 adjusts scale and any other mode
 * adjusts spacing. Each takes the value divided by divisor, adds it to the current value and keeps
 * the sum within 0.2 to 0.8.
 */
package app.ui2;

import app.ui.panel.ComposeUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScaleAdjuster implements Function1 {
    public final int mode;
    public final BibleViewModel viewModel;
    public final float divisor;

    public ScaleAdjuster(BibleViewModel database, float divisor, int i) {
        this.mode = i;
        this.viewModel = database;
        this.divisor = divisor;
    }

    @Override
    public final Object invoke(Object value) {
        float floatValue = (Float) value;
        switch (this.mode) {
            case 0: {
                // For example, divisor 500 and value 100 give a delta of 0.2. From a scale of 0.7
                // that sums to 0.9, which is held at 0.8.
                float delta = floatValue / this.divisor;
                BibleViewModel database = this.viewModel;
                database.getSectionState().setScale(ComposeUtilsKt.coerceInRangeFloat(database.getSectionState().scale.getFloatValue() + delta, 0.2f, 0.8f));
                return Unit.INSTANCE;
            }
            default: {

                float delta = floatValue / this.divisor;
                BibleViewModel database = this.viewModel;
                ReaderSectionState sectionState = database.getSectionState();
                float spacing = ComposeUtilsKt.coerceInRangeFloat(database.getSectionState().spacing.getFloatValue() + delta, 0.2f, 0.8f);
                // This branch writes the spacing state directly, while mode 0 goes through
                // setScale.
                sectionState.spacing.setFloatValue(spacing);
                return Unit.INSTANCE;
            }
        }
    }
}
