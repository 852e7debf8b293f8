/*
 * Coroutine body that loads a dictionary entry by id and returns it paired with its entry list, or
 * null when no entry exists. invoke builds a fresh instance through create and immediately runs
 * invokeSuspend. invokeSuspend has no suspension point, so both database calls run synchronously
 * on whatever dispatcher started the coroutine.
 */
package app.ui2;

import app.bible.CachedEntry;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadEntryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BibleViewModel repository;
    public final long entryId;

    public LoadEntryCoroutine(long j, BibleViewModel repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.entryId = j;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the id and repository into a new instance bound to the given continuation; the
        // scope argument is not kept.
        return new LoadEntryCoroutine(this.entryId, this.repository, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadEntryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any database access.
        kotlin.ResultKt.throwOnFailure(obj);
        BibleViewModel repository = this.repository;
        CachedEntry cachedEntry = repository.dictionaryDb().getEntry(this.entryId);
        // getEntryList is queried only when getEntry found something, so a missing id costs one
        // lookup and yields null.
        return cachedEntry != null ? new Pair(cachedEntry, repository.dictionaryDb().getEntryList(this.entryId)) : null;
    }
}
