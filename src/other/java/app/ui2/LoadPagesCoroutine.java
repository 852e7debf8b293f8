/*
 * Runs ReadingDays.daysInRange as a coroutine body, using the view model's database, a stored
 * index and the selection's line spacing, and returns its result unchanged. invoke creates a copy
 * bound to the given continuation and runs it at once.
 */
package app.ui2;

import app.bible.ReadingDays;

public final class LoadPagesCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BibleViewModel viewModel;
    public final int index;
    public final ChapterSelection selection;

    public LoadPagesCoroutine(BibleViewModel bibleViewModel, int i, ChapterSelection chapterSelection, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = bibleViewModel;
        this.index = i;
        this.selection = chapterSelection;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The copy holds the same view model and selection objects, so changes made to them
        // elsewhere are seen when the body runs.
        return new LoadPagesCoroutine(this.viewModel, this.index, this.selection, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, or the cast throws ClassCastException.
        return ((LoadPagesCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the database is queried.
        kotlin.ResultKt.throwOnFailure(obj);
        // lineSpacing is read when the body runs, not when the coroutine is built. The body never
        // suspends and returns the result directly.
        Object daysInRange = ReadingDays.daysInRange(this.viewModel.database, this.index, this.selection.lineSpacing.getIntValue());
        return daysInRange;
    }
}
