/*
 * Coroutine body that fetches a span of chapters for one book from the view model's repository and
 * returns that list as its result. create copies the four captured values into a fresh instance
 * bound to a new continuation, and invoke runs that instance's invokeSuspend at once.
 */
package app.verse;


import app.ui2.BibleViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ChapterRangeLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Integer endChapter;
    public final BibleViewModel viewModel;
    public final String bookName;
    public final Integer startChapter;

    /**
     * The third argument becomes startChapter and the fourth becomes endChapter, even though the
     * fields are assigned in the other order.
     */
    public ChapterRangeLoader(BibleViewModel readerViewModel, String str, Integer num, Integer num2, Continuation continuation) {
        super(2, continuation);
        this.viewModel = readerViewModel;
        this.bookName = str;
        this.endChapter = num2;
        this.startChapter = num;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Integer num = this.startChapter;
        Integer num2 = this.endChapter;
        return new ChapterRangeLoader(this.viewModel, this.bookName, num, num2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChapterRangeLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure; the body never suspends, so the repository
        // call runs in this call and its list is returned directly.
        ResultKt.throwOnFailure(obj);
        // Either chapter bound may be null and is passed to range unchanged.
        return this.viewModel.repository(this.bookName).range(this.startChapter, this.endChapter);
    }
}
