/*
 * Coroutine body that publishes a download progress value and switches to the installing state
 * once that value reaches the total. It writes realContent to the holder's progressFlow. Then, if
 * realContent is at least bytesTotal, it sets stateFlow to DownloadStatus.INSTALLING. Nothing
 * suspends, so both writes happen in that order within one call.
 */
package app.ui2;

import kotlin.ResultKt;

public final class InstallProgressCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The state holder whose progressFlow and stateFlow invokeSuspend writes.
     */
    public final StateHolder3 bytesDone;
    public final long bytesTotal;
    /**
     * The value published as progress and compared against bytesTotal.
     */
    public final long realContent;

    public InstallProgressCoroutine(StateHolder3 stateHolder3, long j, long j2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.bytesDone = stateHolder3;
        this.realContent = j;
        this.bytesTotal = j2;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new InstallProgressCoroutine(this.bytesDone, this.realContent, this.bytesTotal, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        InstallProgressCoroutine installProgressCoroutine = (InstallProgressCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The result of invokeSuspend is dropped, and invoke always returns kotlin.Unit.INSTANCE.
        installProgressCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        long j = this.bytesTotal;
        long j2 = this.realContent;
        StateHolder3 stateHolder3 = this.bytesDone;
        stateHolder3.progressFlow.setValue(Long.valueOf(j2));
        // The test uses >=, so progress equal to the total (500 of 500) or above it (600 of 500)
        // switches to INSTALLING. Below the total, the status is left unchanged.
        if (j2 >= j) {
            stateHolder3.stateFlow.setValue(DownloadStatus.INSTALLING);
        }
        return kotlin.Unit.INSTANCE;
    }
}
