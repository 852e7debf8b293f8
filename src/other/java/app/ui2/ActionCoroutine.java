/*
 * Coroutine body that asks a Compose FocusRequester for focus and discards any throwable the
 * request raises, so a failed request never reaches the launching scope. create copies the
 * coroutine for a new continuation and stores the scope in L$0, and invoke runs that copy at once.
 */
package app.ui2;


public final class ActionCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final androidx.compose.ui.focus.FocusRequester $block;

    public ActionCoroutine(androidx.compose.ui.focus.FocusRequester action, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$block = action;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ActionCoroutine actionCoroutine = new ActionCoroutine(this.$block, continuation);
        actionCoroutine.L$0 = obj;
        return actionCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke ignores what invokeSuspend returns and always reports Unit; the body never
        // suspends.
        ActionCoroutine actionCoroutine = (ActionCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        actionCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.L$0;
        androidx.compose.ui.focus.FocusRequester action = this.$block;
        try {
            action.requestFocus();
        } catch (Throwable th) {
            // The failure object is built and then dropped, so the exception ends here.
            kotlin.ResultKt.createFailure(th);
        }
        return kotlin.Unit.INSTANCE;
    }
}
