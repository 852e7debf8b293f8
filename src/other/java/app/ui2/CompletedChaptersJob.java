/*
 * Coroutine body run on demand: invoke builds a fresh job bound to the same view model and runs it
 * at once with Unit, so the body reads the database without suspending. The first pass keeps
 * readings with a positive timesRead, and the second turns each one into an Integer key in a
 * HashSet, which drops duplicates.
 */
package app.ui2;

import app.bible.ChapterReading;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.ListIterator;

/** Collects book * 1000 + chapter for every chapter that has been read at least once. */
public final class CompletedChaptersJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BibleViewModel app;

    public CompletedChaptersJob(BibleViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.app = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        java.util.List readings = this.app.database.chapterReadings();
        ArrayList arrayList = new ArrayList();
        ListIterator it = readings.listIterator(0);
        while (true) {
            ListIterator readingIterator = (ListIterator) it;
            if (!readingIterator.hasNext()) {
                break;
            }
            Object obj2 = readingIterator.next();
            ChapterReading chapterReading = (ChapterReading) obj2;
            // Readings with timesRead 0 or below are skipped.
            if (chapterReading.timesRead > 0) {
                arrayList.add(obj2);
            }
        }
        HashSet hashSet = new HashSet();
        for (ChapterReading chapterReading2 : (ArrayList<ChapterReading>) arrayList) {
            // Example: book 43, chapter 3 gives 43 * 1000 + 3 = 43003, and two readings of the
            // same chapter add one key. Keys stay unique only while chapter is below 1000.
            hashSet.add(new Integer((chapterReading2.book * 1000) + chapterReading2.chapter));
        }
        return hashSet;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new CompletedChaptersJob(this.app, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((CompletedChaptersJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
