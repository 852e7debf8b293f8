/*
 * Zero-argument callback that clears the reader's current selection and then applies a destination
 * topic to the same view model, with an integer kind choosing how the clearing is done.
 */
package app.ui2;

import app.bible.Topic;
import app.bible.ui.BibleComposables;

public final class ResetAndNavigateAction implements kotlin.jvm.functions.Function0 {
    /**
     * Only 0 picks the direct null assignment; every other value, negatives included, takes the
     * default branch.
     */
    public final int kind;
    public final BibleViewModel viewModel;
    public final Topic destination;

    /**
     * Arguments arrive as kind, topic, view model, which is not the field order.
     */
    public ResetAndNavigateAction(int i, Topic topic, BibleViewModel bibleViewModel) {
        this.kind = i;
        this.viewModel = bibleViewModel;
        this.destination = topic;
    }

    @Override
    public final Object invoke() {
        // Both kinds clear the selection first and apply destination afterwards. Kind 0 sets the
        // selection state to null; the others call resetSelection.
        switch (kind) {
            case 0:
                this.viewModel.selection.setValue(null);
                BibleComposables.applySelection(this.viewModel, this.destination);
                return kotlin.Unit.INSTANCE;
            default:
                BibleViewModel bibleViewModel = this.viewModel;
                bibleViewModel.resetSelection();
                BibleComposables.applySelection(bibleViewModel, this.destination);
                return kotlin.Unit.INSTANCE;
        }
    }
}
