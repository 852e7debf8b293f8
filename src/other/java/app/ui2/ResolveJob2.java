/*
 * Coroutine body that runs a verse search and returns its result as the coroutine's value. It
 * first calls ensureOpen on the view model. It then passes the context, current version, query,
 * mode, scope string, the stored VerseRef's range and the aid switches to
 * VerseSearch.searchVerses. Nothing suspends, so the search runs on whichever dispatcher starts
 * the coroutine. create copies all six captured values into a new instance bound to the new
 * continuation.
 */
package app.ui2;

import app.bible.AidSwitches;
import app.bible.VerseSearch;
import app.bible.model.VerseRef;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResolveJob2 extends SuspendLambda implements Function2<Object, Object, Object> {

    public final VerseRef verseRef;

    public final AidSwitches aidSwitches;

    public final BibleViewModel database;

    public final String query;

    public final int mode;

    public final String scope;

    /**
     * The constructor's parameter order differs from the field order, and create passes arguments
     * in constructor order.
     */
    public ResolveJob2(int mode, AidSwitches aidSwitches, VerseRef verseRef, BibleViewModel database, String query, String scope, Continuation continuation) {
        super(2, continuation);
        this.verseRef = verseRef;
        this.aidSwitches = aidSwitches;
        this.database = database;
        this.query = query;
        this.mode = mode;
        this.scope = scope;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResolveJob2(this.mode, this.aidSwitches, this.verseRef, this.database, this.query, this.scope, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResolveJob2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        BibleViewModel database = this.database;
        // Any exception from ensureOpen or from the search propagates out of invokeSuspend and
        // fails the coroutine.
        database.ensureOpen();
        Object obj2 = VerseSearch.lock;
        return VerseSearch.searchVerses(database.context, database.currentVersion(), this.query, this.mode, this.scope, this.verseRef.range, this.aidSwitches);
    }
}
