/*
 * Coroutine body that loads maps for the view model's Android context through
 * MapLoader.INSTANCE.loadMaps and returns that value as the coroutine's result. Starting it goes
 * through invoke, which builds a fresh copy with create and runs invokeSuspend once with Unit.
 */
package app.ui2;

import app.bible.LocaleScopedCache;
import app.bible.MapLoader;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BibleViewModel database;

    public LoadDataCoroutine(BibleViewModel database, Continuation continuation) {
        // Arity 2 matches the scope and continuation taken by invoke.
        super(2, continuation);
        this.database = database;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Each start gets its own instance bound to the new continuation but sharing the same view
        // model.
        return new LoadDataCoroutine(this.database, continuation);
    }

    @Override // Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadDataCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered as the resume value is rethrown before any loading starts.
        kotlin.ResultKt.throwOnFailure(result);
        LocaleScopedCache localeCache = MapLoader.cache;
        return MapLoader.INSTANCE.loadMaps(this.database.getContext());
    }
}
