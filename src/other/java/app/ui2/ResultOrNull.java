/*
 * Coroutine body that fetches the pack index from the view model's source and returns it, or null
 * when the fetch throws. As in the other suspend lambdas here, invoke creates a fresh instance
 * through create, which records the scope, and then runs invokeSuspend without suspending.
 */
package app.ui2;

import app.bible.PackRepository;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResultOrNull extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final BibleViewModel repository;

    public ResultOrNull(BibleViewModel repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        ResultOrNull resultOrNull = new ResultOrNull(this.repository, continuation);
        resultOrNull.scope = obj;
        return resultOrNull;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ResultOrNull) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        BibleViewModel database = this.repository;
        try {
            kotlin.text.Regex pattern = PackRepository.pattern;
            // Any Throwable from the fetch is wrapped by createFailure and then mapped to null
            // below.
            obj = PackRepository.fetchPackIndex(database.source);
        } catch (Throwable th) {
            obj = kotlin.ResultKt.createFailure(th);
        }
        // The cause is dropped, so a caller sees only null and cannot tell why the fetch failed.
        if (obj instanceof Result.Failure) {
            return null;
        }
        // A success value is returned as is, so a null from fetchPackIndex itself looks the same
        // as a failure.
        return obj;
    }
}
