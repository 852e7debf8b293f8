/*
 * Coroutine body that fetches the children of a stored TreeNode's key from the view model's node
 * store, without suspending, and returns them as its result.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BibleViewModel viewModel;
    public final TreeNode item;

    public ReloadCoroutine(BibleViewModel database, TreeNode treeNode, Continuation continuation) {
        super(2, continuation);
        this.viewModel = database;
        this.item = treeNode;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the view model and node into a new instance; the scope argument obj is not used.
        return new ReloadCoroutine(this.viewModel, this.item, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ReloadCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(object);
        // nodeStore() is called on each run, so the lookup uses whatever store the view model
        // returns at that moment.
        return this.viewModel.nodeStore().childrenOf(this.item.key);
    }
}
