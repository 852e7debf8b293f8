package app.ui2;

import app.bible.ChapterReading;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.ListIterator;

/** Collects book * 1000 + chapter for every chapter that has been read at least once. */
public final class CompletedChaptersJob extends p5.j_2 implements y5.p_2 {
    public final BibleViewModel app;

    public CompletedChaptersJob(BibleViewModel viewModel, n5.c_2 continuation) {
        super(2, continuation);
        this.app = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o5.a_2 suspended = o5.a_2.COROUTINE_SUSPENDED;
        r6.l_2.Q(obj);
        l5.b_2 readings = this.app.database.chapterReadings();
        ArrayList arrayList = new ArrayList();
        ListIterator it = readings.listIterator(0);
        while (true) {
            W.z_2 readingIterator = (W.z_2) it;
            if (!readingIterator.hasNext()) {
                break;
            }
            Object obj2 = readingIterator.next();
            ChapterReading chapterReading = (ChapterReading) obj2;
            // Readings with timesRead of zero or below are excluded.
            if (chapterReading.timesRead > 0) {
                arrayList.add(obj2);
            }
        }
        HashSet hashSet = new HashSet();
        for (ChapterReading chapterReading2 : (ArrayList<ChapterReading>) arrayList) {
            // Book 43, chapter 3 gives 43003. Keys stay unique only while chapter is below 1000.
            // Duplicate readings collapse in the set, and no readings give an empty set.
            hashSet.add(new Integer((chapterReading2.book * 1000) + chapterReading2.chapter));
        }
        return hashSet;
    }

    @Override
    public final n5.c_2 create(Object obj, n5.c_2 continuation) {
        return new CompletedChaptersJob(this.app, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((CompletedChaptersJob) create((M5.v_2) obj, (n5.c_2) continuation)).invokeSuspend(j5.B_2.a);
    }
}
