/*
 * Coroutine body that asks MapLoader.getMapsAt for the maps at a given index. It uses the view
 * model's storage locations and the reader's current line spacing, and returns the result as the
 * coroutine's value. Each start creates a fresh copy through create, and invokeSuspend runs once
 * with Unit.
 */
package app.ui2;

import app.bible.LocaleScopedCache;
import app.bible.MapLoader;
import app.io.StorageLocations;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class IndexCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BibleViewModel database;
    public final int index;
    public final ReaderState readerState;

    public IndexCoroutine2(BibleViewModel database, int index, ReaderState readerState, Continuation continuation) {
        super(2, continuation);
        this.database = database;
        this.index = index;
        this.readerState = readerState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps the same view model, index and reader state, and binds only the new
        // continuation.
        return new IndexCoroutine2(this.database, this.index, this.readerState, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((IndexCoroutine2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown before anything is read.
        kotlin.ResultKt.throwOnFailure(obj);
        LocaleScopedCache localeCache = MapLoader.localeCache;
        StorageLocations storageLocations = this.database.storageLocations;
        // The line spacing is read when the body runs, not when the coroutine is built, so a
        // change made between the two is picked up.
        int spacing = this.readerState.lineSpacing.getIntValue();
        return MapLoader.getMapsAt(storageLocations, this.index, spacing);
    }
}
