/*
 * Coroutine body that searches the view model's library for the text currently held in a Compose
 * MutableState and returns the search result. Because the state is read inside invokeSuspend, each
 * run uses the query's value when it runs, not its value at construction.
 */
package app.ui2;


public final class SearchCoroutine2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BibleViewModel $repo;
    public final androidx.compose.runtime.MutableState $query;

    public SearchCoroutine2(BibleViewModel bibleViewModel, androidx.compose.runtime.MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$repo = bibleViewModel;
        this.$query = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SearchCoroutine2(this.$repo, this.$query, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchCoroutine2) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // 50 is passed as the first argument on every call; a state value that is not a String
        // fails with ClassCastException.
        return this.$repo.getLibrary().search(50, (String) this.$query.getValue());
    }
}
