package app.ui2;

import app.bible.ReadingDays;

public final class LoadPagesCoroutine extends p5.j_2 implements y5.p_2 {
    public final BibleViewModel viewModel;
    public final int index;
    public final ChapterSelection selection;

    public LoadPagesCoroutine(BibleViewModel bibleViewModel, int i, ChapterSelection chapterSelection, n5.c_2 continuation) {
        super(2, continuation);
        this.viewModel = bibleViewModel;
        this.index = i;
        this.selection = chapterSelection;
    }

    @Override
    public final n5.c_2 create(Object obj, n5.c_2 continuation) {
        return new LoadPagesCoroutine(this.viewModel, this.index, this.selection, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPagesCoroutine) create((M5.v_2) obj, (n5.c_2) obj2)).invokeSuspend(j5.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o5.a_2 coroutineSingletons = o5.a_2.COROUTINE_SUSPENDED;
        r6.l_2.Q(obj);
        // lineSpacing is read when the body runs, not when the coroutine is built. The body never
        // suspends and returns the result directly.
        Object daysInRange = ReadingDays.daysInRange(this.viewModel.database, this.index, this.selection.lineSpacing.h());
        return daysInRange;
    }
}
