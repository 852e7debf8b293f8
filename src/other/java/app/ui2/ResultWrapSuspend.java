/*
 * Coroutine body that fetches the pack index through PackManager with the view model's context and
 * returns the outcome wrapped in kotlin.Result. A throwable from the fetch is caught and stored as
 * a failure value instead of propagating. create records the coroutine scope before the body runs.
 */
package app.ui2;

import app.bible.PackManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResultWrapSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the scope argument that invoke passes in.
     */
    public Object scope;
    public final BibleViewModel database;

    public ResultWrapSuspend(BibleViewModel database, Continuation continuation) {
        super(2, continuation);
        this.database = database;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        ResultWrapSuspend resultWrapSuspend = new ResultWrapSuspend(this.database, continuation);
        resultWrapSuspend.scope = obj;
        return resultWrapSuspend;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ResultWrapSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered on resume is still rethrown here, outside the try.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        BibleViewModel database = this.database;
        try {
            kotlin.text.Regex pattern = PackManager.PATTERN;
            obj = PackManager.fetchPackIndex(database.context);
        } catch (Throwable e) {
            // createFailure wraps the throwable so it can sit in the same slot as a successful
            // index.
            obj = ResultKt.createFailure(e);
        }
        // The raw outcome is handed to kotlin.Result, and callers must check it for failure themselves.
        return new kotlin.Result(obj);
    }
}
