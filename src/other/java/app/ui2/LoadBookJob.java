/*
 * Captures a view model and a chapter info. create copies both into a fresh job for each new
 * continuation, and invoke runs create and then invokeSuspend with Unit. invokeSuspend passes the
 * book key and 1 to loadBook and returns its result without suspending.
 */
package app.ui2;

import app.bible.model.ChapterInfo;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body whose result is the loaded book, not Unit.
 */
public final class LoadBookJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BibleViewModel database;

    public final ChapterInfo chapterInfo;

    public LoadBookJob(BibleViewModel database, ChapterInfo chapterInfo, Continuation continuation) {
        // The 2 is the lambda's arity, matching the scope and continuation that invoke receives.
        super(2, continuation);
        this.database = database;
        this.chapterInfo = chapterInfo;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadBookJob(this.database, this.chapterInfo, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadBookJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result handed to resume is rethrown here, so loadBook is never reached in that
        // case.
        ResultKt.throwOnFailure(obj);
        // Only the book key of chapterInfo is used. Other chapter details never affect what is
        // loaded.
        return this.database.bibleDb.loadBook(this.chapterInfo.bookKey(), 1);
    }
}
