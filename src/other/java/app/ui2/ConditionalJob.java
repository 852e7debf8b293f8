package app.ui2;

/**
 * Runs the callback only if, when the job actually executes, the view model is playing and its
 * current position equals expectedIndex. Otherwise it does nothing.
 */
public final class ConditionalJob extends p5.j_2 implements y5.p_2 {
    public final int expectedIndex;
    public final ChapterList callback;
    public final BibleViewModel viewModel;

    public ConditionalJob(BibleViewModel bibleViewModel, int i, ChapterList chapterList, n5.c_2 continuation) {
        super(2, continuation);
        this.viewModel = bibleViewModel;
        this.expectedIndex = i;
        this.callback = chapterList;
    }

    @Override
    public final n5.c_2 create(Object obj, n5.c_2 continuation) {
        // The scope argument is not kept; only the view model, index and callback carry over.
        return new ConditionalJob(this.viewModel, this.expectedIndex, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConditionalJob job = (ConditionalJob) create((M5.v_2) obj, (n5.c_2) obj2);
        j5.B_2 unit = j5.B_2.a;
        // Whatever invokeSuspend returns is discarded, and unit is always returned.
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o5.a_2 suspended = o5.a_2.COROUTINE_SUSPENDED;
        r6.l_2.Q(obj);
        BibleViewModel bibleViewModel = this.viewModel;
        // The check happens at run time, so a position change after creation silently skips the
        // callback.
        if (bibleViewModel.isPlaying() && bibleViewModel.currentPosition() == this.expectedIndex) {
            this.callback.run();
        }
        return j5.B_2.a;
    }
}
