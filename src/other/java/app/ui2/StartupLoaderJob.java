/*
 * Runs one PackManager.downloadPack call as a coroutine body and hands the outcome back as a boxed
 * Result instead of throwing. create copies the captured repository, pack entry and running flag
 * into a fresh instance and stores the scope in L$0, and invoke runs create and then invokeSuspend
 * with Unit. The download runs directly inside invokeSuspend, without suspending.
 */
package app.ui2;

import app.bible.PackManager;
import app.dispatch.DispatchLambda;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;
import kotlinx.coroutines.CoroutineScope;

public final class StartupLoaderJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final RunningFlag $config;
    public final PackEntry $item;
    public final BibleViewModel $repository;

    public StartupLoaderJob(BibleViewModel repository, PackEntry item, RunningFlag config2, Continuation continuation) {
        super(2, continuation);
        this.$repository = repository;
        this.$item = item;
        this.$config = config2;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        StartupLoaderJob startupLoaderJob = new StartupLoaderJob(this.$repository, this.$item, this.$config, continuation);
        startupLoaderJob.L$0 = value;
        return startupLoaderJob;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((StartupLoaderJob) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        CoroutineScope $this$$receiver = (CoroutineScope) this.L$0;
        BibleViewModel bibleViewModel = this.$repository;
        PackEntry packEntry = this.$item;
        RunningFlag runningFlag = this.$config;
        try {
            Regex pattern = PackManager.PATTERN;
            // Besides the context and pack id, the download receives a DispatchLambda built from
            // the repository, 3 and the entry, and a ValueProvider built from the running flag and
            // 1.
            PackManager.downloadPack(bibleViewModel.context, packEntry.id, new DispatchLambda(bibleViewModel, 3, packEntry), new ValueProvider(runningFlag, 1));
            result = Unit.INSTANCE;
        }
        catch (Throwable th) {
            result = kotlin.ResultKt.createFailure(th);
        }
        // Success wraps Unit and any Throwable wraps a failure, so callers must inspect the
        // returned Result rather than catch an exception.
        return new Result(result);
    }
}
