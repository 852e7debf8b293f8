/*
 * Coroutine body that looks up illustrations for a book and chapter using the view model's
 * context. Whatever Illustrations.findIllustrations returns becomes the coroutine's result. It has
 * no suspension point, so the lookup runs to completion on the dispatcher that starts it. create
 * builds a fresh instance with the same view model, book and chapter, bound to the new
 * continuation; invoke chains create and invokeSuspend.
 */
package app.ui2;

import app.bible.Illustrations;
import app.bible.LocaleScopedCache;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CalendarPrefetchJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BibleViewModel database;

    public final int book;

    public final int chapter;

    public CalendarPrefetchJob(BibleViewModel database, int book, int chapter, Continuation continuation) {
        super(2, continuation);
        this.database = database;
        this.book = book;
        this.chapter = chapter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CalendarPrefetchJob(this.database, this.book, this.chapter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CalendarPrefetchJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before any work starts.
        ResultKt.throwOnFailure(obj);
        LocaleScopedCache localeScopedCache = Illustrations.verseCache;
        return Illustrations.findIllustrations(this.database.context, this.book, this.chapter);
    }
}
