/*
 * A coroutine body that brings a PageTouchController in line with the current ReaderState in a
 * fixed order. It fits the width when the sizes change, resets zoom when paragraphGap changes,
 * scrolls to a pending selected index, updates the scroll, and then applies or drops a deferred
 * position. It stops early when there is no current page or nightAlpha is not positive. It writes
 * back the controller's saved sizes and lastIndex so that later runs act only on new changes.
 * publishCursor is called only when the gap changed or a selection was consumed.
 */
package app.ui2;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SelectionSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PageTouchController state;
    public final ReaderState viewModel;
    public final CoroutineScope scope;

    public SelectionSyncJob(PageTouchController pageTouchController, ReaderState readerState, CoroutineScope itemRenderer, Continuation continuation) {
        super(2, continuation);
        this.state = pageTouchController;
        this.viewModel = readerState;
        this.scope = itemRenderer;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SelectionSyncJob(this.state, this.viewModel, this.scope, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SelectionSyncJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean zBooleanValue;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        PageTouchController pageTouchController = this.state;
        ContentLayout contentLayoutCurrentPage = pageTouchController.currentPage();
        Unit unit = Unit.INSTANCE;
        if (contentLayoutCurrentPage == null) {
            return unit;
        }
        ReaderState readerState = this.viewModel;
        if (readerState.nightAlpha.getFloatValue() <= 0.0f) {
            return unit;
        }
        // fitWidth runs only while zoomIn holds null and either savedPageHeight differs from the
        // page's totalWidth or savedViewportHeight differs from nightAlpha. Both values are then
        // stored, so a later run with the same values skips the call.
        if (((Boolean) pageTouchController.zoomIn.getValue()) == null) {
            float f = pageTouchController.savedPageHeight;
            float f2 = contentLayoutCurrentPage.totalWidth;
            if (f != f2 || pageTouchController.savedViewportHeight != readerState.nightAlpha.getFloatValue()) {
                pageTouchController.fitWidth();
                pageTouchController.savedPageHeight = f2;
                pageTouchController.savedViewportHeight = readerState.nightAlpha.getFloatValue();
            }
        }
        // A new paragraphGap value resets zoom to 0, records the gap in lastIndex and marks the
        // cursor for publishing.
        if (readerState.paragraphGap.getIntValue() != pageTouchController.lastIndex) {
            readerState.setZoom(0.0f);
            pageTouchController.lastIndex = readerState.paragraphGap.getIntValue();
            zBooleanValue = true;
        } else {
            zBooleanValue = false;
        }
        Integer num = (Integer) readerState.selectedIndex.getValue();
        if (num != null) {
            int iIntValue = num.intValue();
            pageTouchController.scrollToPage(iIntValue);
            // selectedIndex is cleared after scrolling, so the next run does not scroll to the
            // same index again.
            readerState.setSelectedIndex(null);
            // initialized works only once. The first consumed selection stores highlightPath from
            // fontSize, lineSpacing and the index, then launches FadeOutAnimation in the captured
            // scope rather than in this coroutine.
            if (readerState.initialized) {
                readerState.initialized = false;
                pageTouchController.highlightPath = new Triple(new Integer(readerState.fontSize.getIntValue()), new Integer(readerState.lineSpacing.getIntValue()), new Integer(iIntValue));
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FadeOutAnimation(pageTouchController, null));
            }
            zBooleanValue = true;
        }
        pageTouchController.updateScroll();
        ScrollPos scrollPos = pageTouchController.deferredPosition;
        if (scrollPos != null) {
            // The deferred position is applied only when its book and chapter match fontSize and
            // lineSpacing. Otherwise it is discarded, not kept for a later run.
            if (scrollPos.book == readerState.fontSize.getIntValue() && scrollPos.chapter == readerState.lineSpacing.getIntValue()) {
                pageTouchController.applyPosition(scrollPos);
            } else {
                pageTouchController.deferredPosition = null;
            }
        }
        if (zBooleanValue) {
            pageTouchController.publishCursor();
        }
        return unit;
    }
}
