/*
 * Coroutine body that keeps a Boolean MutableState in step with the view model's night mode. When
 * the stored flag already matches isNightMode, nothing happens. Otherwise the flag is rewritten,
 * and if a page is open and nightAlpha is above zero, the controller's focus region, region alpha
 * and zoom are reset.
 */
package app.ui2;

import java.util.HashMap;

public final class SyncFlagJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BibleViewModel $viewModel;
    public final PageTouchController $controller;
    public final ReaderState $panel;
    public final androidx.compose.runtime.MutableState $flag;

    public SyncFlagJob(BibleViewModel bibleViewModel, PageTouchController pageTouchController, ReaderState readerState, androidx.compose.runtime.MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        $viewModel = bibleViewModel;
        $controller = pageTouchController;
        $panel = readerState;
        $flag = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SyncFlagJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ReaderState readerState = $panel;
        androidx.compose.runtime.MutableState mutableState = $flag;
        return new SyncFlagJob($viewModel, $controller, readerState, mutableState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        boolean currentNight = $viewModel.isNightMode();
        HashMap hashMap = CanvasGestures.sessionCache;
        androidx.compose.runtime.MutableState mutableState = $flag;
        if (currentNight != ((Boolean) mutableState.getValue()).booleanValue()) {
            // isNightMode is read again for the write instead of reusing currentNight.
            mutableState.setValue(Boolean.valueOf($viewModel.isNightMode()));
            PageTouchController pageTouchController = $controller;
            // With no current page, or with nightAlpha at 0 or below, only the flag changes.
            if (pageTouchController.currentPage() != null && $panel.nightAlpha.getFloatValue() > 0.0f) {
                // The focus region is cleared first, then the region alpha is set to 0, then the
                // zoom is reset.
                pageTouchController.setFocusRegion(null);
                pageTouchController.setRegionAlpha(0.0f);
                pageTouchController.resetZoom();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
