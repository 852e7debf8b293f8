package app.ui2;

import app.bible.ui.BibleComposables;
import java.util.HashMap;

public final class SyncFlagJob extends p5.j_2 implements y5.p_2 {
    public final BibleViewModel $viewModel;
    public final PageTouchController $controller;
    public final ReaderState $panel;
    public final M.c0_2 $flag;

    public SyncFlagJob(BibleViewModel bibleViewModel, PageTouchController pageTouchController, ReaderState readerState, M.c0_2 mutableState, n5.c_2 continuation) {
        super(2, continuation);
        $viewModel = bibleViewModel;
        $controller = pageTouchController;
        $panel = readerState;
        $flag = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SyncFlagJob) create((M5.v_2) obj, (n5.c_2) obj2)).invokeSuspend(j5.B_2.a);
    }

    @Override
    public final n5.c_2 create(Object obj, n5.c_2 continuation) {
        ReaderState readerState = $panel;
        M.c0_2 mutableState = $flag;
        return new SyncFlagJob($viewModel, $controller, readerState, mutableState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o5.a_2 coroutineSuspended = o5.a_2.COROUTINE_SUSPENDED;
        BibleComposables.throwOnFailure(obj);
        boolean currentNight = $viewModel.isNightMode();
        HashMap hashMap = CanvasGestures.sessionCache;
        M.c0_2 mutableState = $flag;
        // Works only when night mode differs from the flag. The flag is updated first, so a later
        // run with no change does nothing even if the reset below was skipped.
        if (currentNight != ((Boolean) mutableState.getValue()).booleanValue()) {
            mutableState.setValue(Boolean.valueOf($viewModel.isNightMode()));
            PageTouchController pageTouchController = $controller;
            // The focus region, alpha and zoom are reset only when a page is shown and nightAlpha
            // is above zero.
            if (pageTouchController.currentPage() != null && $panel.nightAlpha.h() > 0.0f) {
                pageTouchController.setFocusRegion(null);
                pageTouchController.setRegionAlpha(0.0f);
                pageTouchController.resetZoom();
            }
        }
        return j5.B_2.a;
    }
}
