package app.ui2;

import app.io.PickedFile;
import app.bible.ui.BibleComposables;

public final class RunCatchingJob extends p5.j_2 implements y5.p_2 {
    public Object scope;
    public final BibleViewModel viewModel;
    public final PickedFile request;

    public RunCatchingJob(BibleViewModel bibleViewModel, PickedFile pickedFile, n5.c_2 continuation) {
        super(2, continuation);
        viewModel = bibleViewModel;
        request = pickedFile;
    }

    @Override
    public final n5.c_2 create(Object obj, n5.c_2 continuation) {
        RunCatchingJob job = new RunCatchingJob(viewModel, request, continuation);
        job.scope = obj;
        return job;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RunCatchingJob) create((M5.v_2) obj, (n5.c_2) obj2)).invokeSuspend(j5.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o5.a_2 coroutineSuspended = o5.a_2.COROUTINE_SUSPENDED;
        BibleComposables.throwOnFailure(obj);
        M5.v_2 coroutineScope = (M5.v_2) scope;
        BibleViewModel vm = viewModel;
        PickedFile pf = request;
        Object result;
        // Any throwable from reading or importing is caught here, so import errors never escape
        // the job. The outcome is reported only through the returned Boolean, which depends on the
        // type of result.
        try {
            BibleViewModel.applyImport(vm, vm.fileAccess.read(pf));
            result = j5.B_2.a;
        } catch (Throwable e) {
            result = BibleComposables.createFailure(e);
        }
        return !(result instanceof j5.m_2);
    }
}
