package app.ui2;

import app.bible.model.VerseRef;
import app.bible.ui.BibleComposables;

public final class ReaderBoundsCheckJob extends p5.j_2 implements y5.p_2 {
    public final VerseRef $verseRef;
    public final ReaderState $panel;
    public final PageTouchController $controller;

    public ReaderBoundsCheckJob(VerseRef verseRef, ReaderState panel, PageTouchController pageTouchController, n5.c_2 continuation) {
        super(2, continuation);
        $verseRef = verseRef;
        $panel = panel;
        $controller = pageTouchController;
    }

    @Override
    public final n5.c_2 create(Object obj, n5.c_2 continuation) {
        return new ReaderBoundsCheckJob($verseRef, $panel, $controller, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReaderBoundsCheckJob) create((M5.v_2) obj, (n5.c_2) obj2)).invokeSuspend(j5.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o5.a_2 coroutineSuspended = o5.a_2.COROUTINE_SUSPENDED;
        BibleComposables.throwOnFailure(obj);
        j5.B_2 unit = j5.B_2.a;
        VerseRef verseRef = $verseRef;

        // Acts only for a non-null reference whose book and chapter equal the panel's fontSize and
        // lineSpacing values. Otherwise the job returns without touching the controller.
        if (verseRef != null && $panel.fontSize.h() == verseRef.book && $panel.lineSpacing.h() == verseRef.chapter) {
            ContentLayout contentLayoutCurrentPage = $controller.currentPage();
            if (contentLayoutCurrentPage != null) {
                PageTouchController pageTouchController = $controller;
                // Because the comparison is negated, a NaN wordSpacing still goes on; only zero or
                // negative values stop here.
                if (!(pageTouchController.panel.wordSpacing.h() <= 0.0f)) {
                    ParagraphLayout textStyle = contentLayoutCurrentPage.textStyle;
                    int i = verseRef.verse;
                    float lineTop = textStyle.lineTopAt(i);
                    float fH = -pageTouchController.panel.zoom.h();
                    ReaderState readerState = pageTouchController.panel;
                    M.f0_2 floatState = readerState.pageScale;
                    // Example: zoom -200 and pageScale 2 give visibleTop 100. With wordSpacing 900
                    // the kept band is 100 to 250. A NaN lineTop fails both checks and scrolls.
                    float visibleTop = fH / floatState.h();
                    // Scroll only when the verse's line lies outside the upper third of the visible area
                    if (!(lineTop >= visibleTop) || !(lineTop <= readerState.wordSpacing.h() / floatState.h() / 3.0f + visibleTop)) {
                        pageTouchController.scrollToPage(i);
                        pageTouchController.publishCursor();
                    }
                }
            }
        }
        return unit;
    }
}
