/*
 * A coroutine body that asks the view model to resolve the captured passage under the captured
 * name and returns that result as its own. It does not suspend itself. create rebuilds it with the
 * same passage, view model and name.
 */
package app.ui2;

import app.bible.Passage;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResolveJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BibleViewModel viewModel;
    public final Passage request;
    public final String name;

    /**
     * The parameter order differs from the field order: the passage comes first, then the view
     * model, then the name.
     */
    public ResolveJob(Passage passage2, BibleViewModel database, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = database;
        this.request = passage2;
        this.name = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResolveJob(this.request, this.viewModel, this.name, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResolveJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return this.viewModel.resolvePassage(this.request, this.name);
    }
}
