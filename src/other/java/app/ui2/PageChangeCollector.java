package app.ui2;

import app.bible.CommentarySection;
import java.util.List;

public final class PageChangeCollector implements P5.e_2 {
    public final List<CommentaryLine> $items;
    public final ReaderState $visiblePanel;
    public final int $leadingInset;
    public final BibleViewModel $viewModel;
    public final M.c0_2 $enabledFlag;
    public final M.c0_2 $visibleFlag;
    public final List<CommentarySection> $chapters;

    public PageChangeCollector(List<CommentaryLine> list, ReaderState readerState, int i, BibleViewModel bibleViewModel, M.c0_2 mutableState, M.c0_2 mutableState2, List<CommentarySection> list2) {
        this.$items = list;
        this.$visiblePanel = readerState;
        this.$leadingInset = i;
        this.$viewModel = bibleViewModel;
        this.$enabledFlag = mutableState;
        this.$visibleFlag = mutableState2;
        this.$chapters = list2;
    }

    @Override
    public final Object a(Object obj, n5.c_2 continuation) {
        int iIntValue = ((Number) obj).intValue();
        I5.p_2 regex = CommentaryPaging.REGEX;
        // Reacts only while enabledFlag is false and visibleFlag is true. A null item, chapters
        // list or section ends without a request.
        if (!((Boolean) $enabledFlag.getValue()).booleanValue() && ((Boolean) $visibleFlag.getValue()).booleanValue()) {
            List<CommentaryLine> list = $items;
            CommentaryLine item = (CommentaryLine) k5.n_2.Q0(iIntValue, list);
            if (item != null) {
                List<CommentarySection> chapters = this.$chapters;

                if (chapters != null) {
                    CommentarySection section = (CommentarySection) k5.n_2.Q0(item.section, chapters);
                    if (section != null) {
                        int iIntValue2 = section.start;
                        // start packs three fields in thousands, e.g. 43003012 gives 3 here and 12
                        // as i2 below.
                        int i = (iIntValue2 / 1000) % 1000;
                        ReaderState readerState = this.$visiblePanel;
                        // Only sections whose middle part equals lineSpacing.h() are followed.
                        if (i == readerState.lineSpacing.h()) {
                            int i2 = iIntValue2 % 1000;
                            // A zero last part issues no request.
                            if (i2 != 0) {
                                int iI = CommentaryPaging.sectionAt(chapters, readerState, this.$leadingInset);
                                CommentaryLine line = list.get(iIntValue);
                                // A scroll request is posted only when sectionAt differs from the
                                // item's section, so a position that already matches is left
                                // alone.
                                if (iI != line.section) {
                                    int iH = readerState.fontSize.h();
                                    int iH2 = readerState.lineSpacing.h();
                                    BibleViewModel bibleViewModel = this.$viewModel;
                                    bibleViewModel.scrollRequest.setValue(new ScrollPos(-1, iH, iH2, i2, 0.0f));
                                }
                            }
                        }
                    }
                }
            }
        }
        return j5.B_2.a;
    }
}
