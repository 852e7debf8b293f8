/*
 * Coroutine body that fetches the text of one cached entry, by its id, from the view model's entry
 * cache. invoke creates a copy for the given continuation and runs invokeSuspend directly, which
 * completes without suspending.
 */
package app.ui2;

import app.bible.CachedEntry;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class NoteTextLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BibleViewModel viewModel;
    public final long noteId;

    public NoteTextLoader(long j, BibleViewModel database, Continuation continuation) {
        super(2, continuation);
        this.viewModel = database;
        this.noteId = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BibleViewModel database = this.viewModel;
        long j = this.noteId;
        return new NoteTextLoader(j, database, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NoteTextLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the cache is read.
        ResultKt.throwOnFailure(result);
        CachedEntry entry = this.viewModel.getEntryCache().findById(this.noteId);
        // An id missing from the cache gives a null result rather than an exception, so callers
        // must handle null text.
        if (entry != null) {
            return entry.text;
        }
        return null;
    }
}
