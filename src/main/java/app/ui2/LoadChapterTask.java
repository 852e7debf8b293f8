/*
 * Coroutine body that yields the result of ReadingDays.daysInRange for the captured view model,
 * book and chapter. The constructor stores those three values. create copies them into a new
 * instance bound to the given continuation, and invoke runs that copy's invokeSuspend straight
 * away, so each launch works on its own instance holding the same captured values.
 */
package app.ui2;

import app.bible.ReadingDays;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LoadChapterTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $book;
    public final int $chapter;
    public final BibleViewModel viewModel;

    public LoadChapterTask(BibleViewModel viewModel, int book, int chapter, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.$book = book;
        this.$chapter = chapter;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new LoadChapterTask(this.viewModel, this.$book, this.$chapter, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadChapterTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume carrying a failure throws here, before daysInRange runs.
        kotlin.ResultKt.throwOnFailure(result);
        return ReadingDays.INSTANCE.daysInRange(this.viewModel, this.$book, this.$chapter);
    }
}
