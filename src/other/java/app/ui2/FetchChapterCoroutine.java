/*
 * Coroutine body that looks up a chapter through the view model's syncDatabase and returns the
 * lookup result as the coroutine's value. bookId holds the view model itself, verse holds the
 * string argument, and chapter and viewModel hold the first and second int constructor arguments.
 */
package app.ui2;


public final class FetchChapterCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BibleViewModel bookId;
    public final int chapter;
    public final String verse;
    public final int viewModel;

    public FetchChapterCoroutine(int i, int i2, BibleViewModel database, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.bookId = database;
        this.verse = str;
        this.chapter = i;
        this.viewModel = i2;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new FetchChapterCoroutine(this.chapter, this.viewModel, this.bookId, this.verse, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Unlike lambdas that return Unit, invoke returns whatever invokeSuspend produced, which
        // is the fetchChapter result.
        return ((FetchChapterCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Arguments go as verse, then chapter, then viewModel. For new FetchChapterCoroutine(3,
        // 16, vm, "x", c), this calls fetchChapter("x", 3, 16).
        return this.bookId.syncDatabase.fetchChapter(this.verse, this.chapter, this.viewModel);
    }
}
