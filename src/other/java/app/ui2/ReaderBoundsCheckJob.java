/*
 * Coroutine body that brings a verse into view when its line falls outside a window of the current
 * page. It acts only when verseRef is non-null, the panel's fontSize value equals the verse's
 * book, its lineSpacing value equals the verse's chapter, a current page exists, and the panel's
 * wordSpacing is above zero. It then compares the verse's line top with a window derived from
 * zoom, pageScale and wordSpacing. On a miss, it scrolls and publishes the cursor.
 */
package app.ui2;

import app.bible.model.VerseRef;

public final class ReaderBoundsCheckJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final VerseRef $verseRef;
    public final ReaderState $panel;
    public final PageTouchController $controller;

    public ReaderBoundsCheckJob(VerseRef verseRef, ReaderState panel, PageTouchController pageTouchController, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        $verseRef = verseRef;
        $panel = panel;
        $controller = pageTouchController;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // create builds a fresh job with the same captured values and does not keep the scope
        // argument.
        return new ReaderBoundsCheckJob($verseRef, $panel, $controller, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReaderBoundsCheckJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        VerseRef verseRef = $verseRef;

        if (verseRef != null && $panel.fontSize.getIntValue() == verseRef.book && $panel.lineSpacing.getIntValue() == verseRef.chapter) {
            ContentLayout contentLayoutCurrentPage = $controller.currentPage();
            if (contentLayoutCurrentPage != null) {
                PageTouchController pageTouchController = $controller;
                // A wordSpacing of zero or less skips the bounds check entirely.
                if (!(pageTouchController.panel.wordSpacing.getFloatValue() <= 0.0f)) {
                    ParagraphLayout textStyle = contentLayoutCurrentPage.textStyle;
                    int i = verseRef.verse;
                    float lineTop = textStyle.lineTopAt(i);
                    float fH = -pageTouchController.panel.zoom.getFloatValue();
                    ReaderState readerState = pageTouchController.panel;
                    androidx.compose.runtime.MutableFloatState floatState = readerState.pageScale;
                    // With zoom -400, pageScale 2 and wordSpacing 1200, the window runs from 200
                    // to 400, so a line top of 450 triggers a scroll.
                    float visibleTop = fH / floatState.getFloatValue();
                    // Scroll only when the verse's line lies outside the upper third of the visible area
                    if (!(lineTop >= visibleTop) || !(lineTop <= readerState.wordSpacing.getFloatValue() / floatState.getFloatValue() / 3.0f + visibleTop)) {
                        // scrollToPage receives the verse number, and publishCursor runs only
                        // after that move.
                        pageTouchController.scrollToPage(i);
                        pageTouchController.publishCursor();
                    }
                }
            }
        }
        return unit;
    }
}
