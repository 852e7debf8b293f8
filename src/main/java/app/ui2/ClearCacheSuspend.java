/*
 * Coroutine body that uninstalls one named pack through PackManager using the view model's
 * context. create copies the captured view model and name into a fresh instance tied to the new
 * continuation. invoke builds that instance, runs its body at once and returns Unit. invokeSuspend
 * does the work in a single step with no suspension point.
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

public final class ClearCacheSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $name;
    public final BibleViewModel database;

    public ClearCacheSuspend(BibleViewModel database, String name, Continuation continuation) {
        super(2, continuation);
        this.database = database;
        this.$name = name;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object scope, Continuation continuation) {
        return new ClearCacheSuspend(this.database, this.$name, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // The body's return value is discarded here, so callers always get Unit.
        ClearCacheSuspend clearCacheSuspend = (ClearCacheSuspend) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        clearCacheSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered on resume is rethrown before the pack is touched.
        ResultKt.throwOnFailure(result);
        kotlin.text.Regex pattern = PackManager.languageTagRegex;
        PackManager.INSTANCE.uninstall(this.database.getContext(), this.$name);
        return Unit.INSTANCE;
    }
}
