/*
 * Two-argument composable body that renders the most-read-chapters panel from a ReadingStats
 * snapshot. It draws a localized heading with the stats icon and shows a hint text when
 * topChapters is empty. It then emits one renderStatItem row for each chapter returned by
 * k5.n_2.k1(topChapters, maxChapters). Each row gets a 1-based position, the book name and
 * chapter, a localized time text with an optional read count, a bar value scaled against maxTop,
 * and totalTime.
 */
package app.ui2;

import app.bible.ChapterReading;
import app.bible.ui.BibleComposables;
import app.bible.ui.BibleIcons;
import java.util.List;

public final class ReadChaptersList implements y5.p_2 {
    public final ReadingStats chapters;
    public final int maxChapters;
    public final BibleViewModel viewModel;
    public final long totalTime;

    public ReadChaptersList(ReadingStats chapters, int maxChapters, BibleViewModel viewModel, long totalTime) {
        this.chapters = chapters;
        this.maxChapters = maxChapters;
        this.viewModel = viewModel;
        this.totalTime = totalTime;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        M.p_2 composer = (M.p_2) obj;
        ReadingStats chaptersData = this.chapters;
        // When the low two bits of the second argument are 2 and composer.B() is true, only
        // composer.O() runs and nothing is drawn.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.O();
        } else {
            StatsScreenKt.renderLabeledIcon(BibleComposables.getLocalizedString("Most read chapters"), BibleIcons.statsIcon(), 0L, composer, 0, 4);
            composer.U(-1908465753);
            List<ChapterReading> topChapters = chaptersData.topChapters;
            if (topChapters.isEmpty()) {
                J.S3_2.b(
                        BibleComposables.getLocalizedString("Nothing yet. Time is counted while you read."),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        ((J.Y3_2) composer.k(J.Z3_2.a)).l,
                        composer,
                        0,
                        0,
                        65534);
            }
            composer.p(false);
            ChapterReading lastChapter = (ChapterReading) k5.n_2.P0(topChapters);
            int maxTop;
            // maxTop is the seconds of the entry from k5.n_2.P0, raised to at least 1, or 1 when
            // that entry is null. The floor keeps the bar divisor nonzero, so 0 seconds gives a
            // maxTop of 1.
            if (lastChapter != null) {
                int i3 = lastChapter.seconds;
                maxTop = i3 < 1 ? 1 : i3;
            } else {
                maxTop = 1;
            }
            Iterable visibleChapters = k5.n_2.k1(topChapters, this.maxChapters);
            int i = 0;
            for (Object chapterObj : visibleChapters) {
                i++;
                ChapterReading chapter = (ChapterReading) chapterObj;
                // Book 43, chapter 3 gives the key 43003 in timesRead; a missing key counts as 0
                // reads.
                int key = (chapter.book * 1000) + chapter.chapter;
                Integer count = (Integer) chaptersData.timesRead.get(key);
                int readCount = count != null ? count.intValue() : 0;
                String label = this.viewModel.bookName(chapter.book) + " " + chapter.chapter;
                int secs = chapter.seconds;
                String timeStr;
                // 3725 s gives 1 h 2 min, 150 s gives 2 min, and 45 s stays in seconds.
                if (secs >= 3600) {
                    timeStr = BibleComposables.getLocalizedString("{0} h {1} min", secs / 3600, (secs % 3600) / 60);
                } else if (secs >= 60) {
                    timeStr = BibleComposables.getLocalizedString("{0} min", secs / 60);
                } else {
                    timeStr = BibleComposables.getLocalizedString("{0} s", secs);
                }
                String subtitle = M.i0_2.i(timeStr, readCount > 0 ? M.i0_2.h(" · ", readCount, "×") : "");
                // With 90 s against a maxTop of 180, the bar value is 0.5.
                StatsScreenKt.renderStatItem(i, label, subtitle, (float) secs / maxTop, this.totalTime, composer, 0);
            }
        }
        return j5.B_2.a;
    }
}
