/*
 * Flow collector that turns each emitted commentary line index into a scroll request under narrow
 * conditions. It acts only when enabledFlag is false and visibleFlag is true. It then resolves the
 * line and its section, checks the section's encoded start against the panel, and asks
 * CommentaryPaging.sectionAt for a section index. Only a mismatch writes a new ScrollPos to the
 * view model's scrollRequest; every other path returns Unit without suspending.
 */
package app.ui2;

import app.bible.CommentarySection;
import java.util.List;

public final class PageChangeCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final List<CommentaryLine> $items;
    public final ReaderState $visiblePanel;
    public final int $leadingInset;
    public final BibleViewModel $viewModel;
    public final androidx.compose.runtime.MutableState $enabledFlag;
    public final androidx.compose.runtime.MutableState $visibleFlag;
    public final List<CommentarySection> $chapters;

    public PageChangeCollector(List<CommentaryLine> list, ReaderState readerState, int i, BibleViewModel bibleViewModel, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, List<CommentarySection> list2) {
        this.$items = list;
        this.$visiblePanel = readerState;
        this.$leadingInset = i;
        this.$viewModel = bibleViewModel;
        this.$enabledFlag = mutableState;
        this.$visibleFlag = mutableState2;
        this.$chapters = list2;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        int iIntValue = ((Number) obj).intValue();
        kotlin.text.Regex regex = CommentaryPaging.REGEX;
        if (!((Boolean) $enabledFlag.getValue()).booleanValue() && ((Boolean) $visibleFlag.getValue()).booleanValue()) {
            List<CommentaryLine> list = $items;
            // getOrNull turns an out-of-range index into null, so a stale index does nothing.
            CommentaryLine item = (CommentaryLine) kotlin.collections.CollectionsKt.getOrNull(list, iIntValue);
            if (item != null) {
                List<CommentarySection> chapters = this.$chapters;

                // Without a chapter list nothing can be resolved, so the emission is ignored.
                if (chapters != null) {
                    CommentarySection section = (CommentarySection) kotlin.collections.CollectionsKt.getOrNull(chapters, item.section);
                    if (section != null) {
                        int iIntValue2 = section.start;
                        // start packs three decimal groups; 43003017 gives 3 here and 17 as the
                        // low group below.
                        int i = (iIntValue2 / 1000) % 1000;
                        ReaderState readerState = this.$visiblePanel;
                        // Only sections whose middle part equals lineSpacing.getIntValue() are followed.
                        if (i == readerState.lineSpacing.getIntValue()) {
                            int i2 = iIntValue2 % 1000;
                            // A low group of 0 never produces a scroll.
                            if (i2 != 0) {
                                int iI = CommentaryPaging.sectionAt(chapters, readerState, this.$leadingInset);
                                CommentaryLine line = list.get(iIntValue);
                                // If sectionAt already reports this line's section, no request is
                                // written.
                                if (iI != line.section) {
                                    int iH = readerState.fontSize.getIntValue();
                                    int iH2 = readerState.lineSpacing.getIntValue();
                                    BibleViewModel bibleViewModel = this.$viewModel;
                                    // The request passes -1 and 0.0f along with the panel's
                                    // fontSize and lineSpacing values and the low group, for
                                    // example 17.
                                    bibleViewModel.scrollRequest.setValue(new ScrollPos(-1, iH, iH2, i2, 0.0f));
                                }
                            }
                        }
                    }
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
