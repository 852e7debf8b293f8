/*
 * Coroutine body that reads a picked file through the view model's fileAccess, hands the content
 * to BibleViewModel.applyImport and reports success as a Boolean. create builds a fresh job that
 * carries the same view model and file, and it keeps the scope it is given. invoke chains create
 * with invokeSuspend and passes Unit as the resume value. invokeSuspend has no suspension point,
 * so a single call runs the whole import.
 */
package app.ui2;

import app.io.PickedFile;

public final class RunCatchingJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;
    public final BibleViewModel viewModel;
    public final PickedFile request;

    public RunCatchingJob(BibleViewModel bibleViewModel, PickedFile pickedFile, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        viewModel = bibleViewModel;
        request = pickedFile;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        RunCatchingJob job = new RunCatchingJob(viewModel, request, continuation);
        job.scope = scope;
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RunCatchingJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the job is resumed with a failed Result, before any file access starts.
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        BibleViewModel vm = viewModel;
        PickedFile pickedFile = request;
        Object outcome;
        // Any throwable from reading or importing is caught here, so import errors never escape
        // the job. The outcome is reported only through the returned Boolean, which depends on the
        // type of outcome.
        try {
            BibleViewModel.applyImport(vm, vm.fileAccess.read(pickedFile));
            outcome = kotlin.Unit.INSTANCE;
        } catch (Throwable e) {
            outcome = kotlin.ResultKt.createFailure(e);
        }
        // A completed import leaves Unit and yields true; any caught throwable leaves a Failure
        // and yields false.
        return !(outcome instanceof kotlin.Result.Failure);
    }
}
