/*
 * Coroutine body that searches for the text held in a MutableState and lists the results using the
 * reader's font size and line spacing. Any failure becomes an empty list instead of being thrown.
 * create stores its scope argument on the new instance, and invoke chains create with
 * invokeSuspend. invokeSuspend has no suspension point, so the search runs synchronously inside
 * the coroutine.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResultCatcher extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Assigned only in create, so it stays null on an instance built directly by the constructor.
     */
    public Object scope;
    public final BibleViewModel repository;
    public final ReaderState readerState;
    public final MutableState queryState;

    public ResultCatcher(BibleViewModel repository, ReaderState uiState, MutableState resultsState, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.readerState = uiState;
        this.queryState = resultsState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        ResultCatcher resultCatcher = new ResultCatcher(this.repository, this.readerState, this.queryState, continuation);
        resultCatcher.scope = obj;
        return resultCatcher;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ResultCatcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure the coroutine was resumed with, before the search starts.
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        BibleViewModel database = this.repository;
        ReaderState readerState = this.readerState;
        State stateValue = this.queryState;
        try {
            // search and list both run inside the try. An exception from either, including a
            // ClassCastException when the state does not hold a String, is turned into a failure
            // value that is replaced just below.
            obj = database.search((String) stateValue.getValue()).list(readerState.fontSize.getIntValue(), readerState.lineSpacing.getIntValue());
        } catch (Throwable th) {
            obj = kotlin.ResultKt.createFailure(th);
        }
        // A failed search yields an empty result
        if (obj instanceof Result.Failure) {
            obj = kotlin.collections.EmptyList.INSTANCE;
        }
        return obj;
    }
}
