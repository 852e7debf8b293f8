/*
 * Consumes a pending search request from the view model. When searchRequested is true, it resets
 * the flag to false and, if the captured state holds no SearchMode, sets SearchMode.SEARCH. A mode
 * that is already selected is kept. When no request is pending, nothing changes. The body never
 * suspends.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SearchModeReset extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BibleViewModel $viewModel;
    public final androidx.compose.runtime.MutableState $searchMode$delegate;

    public SearchModeReset(BibleViewModel database, androidx.compose.runtime.MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = database;
        this.$searchMode$delegate = mutableState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new SearchModeReset(this.$viewModel, this.$searchMode$delegate, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SearchModeReset) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        if (((Boolean) this.$viewModel.searchRequested.getValue()).booleanValue()) {
            // The flag is cleared first, so a later run without a new request changes nothing and
            // each request is acted on once.
            this.$viewModel.searchRequested.setValue(false);
            // A null state becomes SEARCH, while any existing mode is left untouched.
            if ((SearchMode) this.$searchMode$delegate.getValue() == null) {
                this.$searchMode$delegate.setValue(SearchMode.SEARCH);
            }
        }
        return Unit.INSTANCE;
    }
}
