package app.ui2;

import app.bible.model.Annotation2;

public final class DispatchAction implements y5.a_2 {
    public final BibleViewModel viewModel;
    public final int mode;
    public final Annotation2 annotation;

    public DispatchAction(BibleViewModel bibleViewModel, Annotation2 annotation, int i) {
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
                return j5.B_2.a;
            case 1:
                this.viewModel.annotations.add(this.annotation);
                return j5.B_2.a;
            default:
                this.viewModel.annotations.remove(this.annotation);
                return j5.B_2.a;
        }
    }
}
