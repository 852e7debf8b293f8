/*
 * Coroutine body that stores a reading position (book, chapter and verse) in the last_read table.
 * It has no suspension point, so the insert runs synchronously inside invokeSuspend on whatever
 * dispatcher starts it. create copies the view model and the three numbers into a fresh instance
 * bound to the new continuation, and invoke is create followed by invokeSuspend.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveLastReadJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int book;

    public final BibleViewModel database;

    public final int chapter;

    public final int verse;

    public SaveLastReadJob(BibleViewModel database, int book, int chapter, int verse, Continuation continuation) {
        super(2, continuation);
        this.book = book;
        this.database = database;
        this.chapter = chapter;
        this.verse = verse;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new SaveLastReadJob(this.database, this.book, this.chapter, this.verse, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is cast but not stored; only the continuation is carried into the new
        // instance.
        return ((SaveLastReadJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before the insert runs.
        kotlin.ResultKt.throwOnFailure(result);
        // The fixed id of 1 with INSERT OR REPLACE keeps a single row, so each save overwrites the
        // previous position instead of adding one.
        this.database.syncDatabase.database().execSqlWithArgs("INSERT OR REPLACE INTO last_read(id, book, chapter, verse) VALUES(1, ?, ?, ?)", new Integer[]{Integer.valueOf(this.book), Integer.valueOf(this.chapter), Integer.valueOf(this.verse)});
        return Unit.INSTANCE;
    }
}
