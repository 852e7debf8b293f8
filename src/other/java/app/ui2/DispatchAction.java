/*
 * Packs a view model, one annotation and a mode into a no-argument function that, when invoked,
 * edits the view model's annotations collection and returns Unit.
 */
package app.ui2;

import app.bible.model.LayerMark;

public final class DispatchAction implements kotlin.jvm.functions.Function0 {
    public final BibleViewModel viewModel;
    public final int mode;
    public final LayerMark annotation;

    /**
     * The argument order differs from the field order. The mode is fixed here, and invoke acts
     * again on every call.
     */
    public DispatchAction(BibleViewModel bibleViewModel, LayerMark annotation, int i) {
        this.mode = i;
        this.viewModel = bibleViewModel;
        this.annotation = annotation;
    }

    @Override
    public final Object invoke() {
        // Modes 0 and 1 both add. Any other mode removes the same annotation object.
        switch (this.mode) {
            case 0:
                this.viewModel.annotations.add(this.annotation);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.viewModel.annotations.add(this.annotation);
                return kotlin.Unit.INSTANCE;
            default:
                this.viewModel.annotations.remove(this.annotation);
                return kotlin.Unit.INSTANCE;
        }
    }
}
