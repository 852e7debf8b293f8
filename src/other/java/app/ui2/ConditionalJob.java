/*
 * Coroutine body that runs callback only if the view model is still playing and its current
 * position still equals expectedIndex. create copies the three captured fields and ignores the
 * scope argument. invoke builds that copy and runs invokeSuspend at once, and it returns Unit
 * whether or not callback ran.
 */
package app.ui2;

public final class ConditionalJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int expectedIndex;
    public final ChapterList callback;
    public final BibleViewModel viewModel;

    public ConditionalJob(BibleViewModel bibleViewModel, int i, ChapterList chapterList, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = bibleViewModel;
        this.expectedIndex = i;
        this.callback = chapterList;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ConditionalJob(this.viewModel, this.expectedIndex, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConditionalJob job = (ConditionalJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        BibleViewModel bibleViewModel = this.viewModel;
        // Both checks must hold. With expectedIndex 4, a position of 5 or a stopped player leaves
        // callback unrun, so a job queued for an old position does nothing.
        if (bibleViewModel.isPlaying() && bibleViewModel.currentPosition() == this.expectedIndex) {
            this.callback.run();
        }
        return kotlin.Unit.INSTANCE;
    }
}
