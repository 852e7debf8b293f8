/*
 * Zero-argument callback that ends a loading state and updates the view model's section state.
 * Both variants clear the loading flag and, when isFirst is true, create a panel and toggle it
 * into the selection. They then reset the view model unless wasInModalPopup is true, and finally
 * set selectedVerse: variant 0 sets it to false and any other variant sets it to true.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleLoadingAction implements Function0 {
    public final int variant;
    public final boolean $isFirst;
    public final androidx.compose.runtime.MutableState $isLoading;
    public final boolean $wasInModalPopup;
    public final BibleViewModel database;

    /**
     * Constructor order is isFirst, view model, wasInModalPopup, loading state, variant.
     */
    public ToggleLoadingAction(boolean z, BibleViewModel database, boolean z2, androidx.compose.runtime.MutableState mutableState, int i) {
        this.variant = i;
        this.$isFirst = z;
        this.database = database;
        this.$wasInModalPopup = z2;
        this.$isLoading = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        boolean z = this.$wasInModalPopup;
        BibleViewModel database = this.database;
        boolean z2 = this.$isFirst;
        androidx.compose.runtime.MutableState mutableState = this.$isLoading;
        switch (this.variant) {
            case 0:
                kotlin.Lazy defaults = EditorPanelsKt.DEFAULTS;
                // Loading is cleared first, before any panel or reset work.
                mutableState.setValue(Boolean.FALSE);
                if (z2) {
                    ReaderBase createPanel = database.getSectionState().createPanel();
                    // createPanel may return null, and then nothing is toggled.
                    if (createPanel != null) {
                        database.toggleSelection(createPanel);
                    }
                }
                // Example: isFirst false and wasInModalPopup false skip the panel step but still
                // call reset.
                if (!z) {
                    database.reset();
                }
                // Set last, after any reset above.
                database.getSectionState().selectedVerse.setValue(Boolean.FALSE);
                return unit;
            default:
                kotlin.Lazy defaults2 = EditorPanelsKt.DEFAULTS;
                mutableState.setValue(Boolean.FALSE);
                if (z2) {
                    ReaderBase createPanel2 = database.getSectionState().createPanel();
                    if (createPanel2 != null) {
                        database.toggleSelection(createPanel2);
                    }
                }
                if (!z) {
                    database.reset();
                }
                // Differs from case 0 only in setting selectedVerse to true.
                database.getSectionState().selectedVerse.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
