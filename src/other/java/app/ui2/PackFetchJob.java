/*
 * A coroutine body that prepares the view model for search and then returns the result of
 * VerseSearch.searchVerses. The search uses the view model's files and dictionary plus the pack
 * name, retries, label, limit and source captured at construction. create copies all six captured
 * values into a new instance, so a relaunch repeats the same search with the same inputs.
 */
package app.ui2;

import app.bible.AidSwitches;
import app.bible.VerseSearch;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PackFetchJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BibleViewModel packs;
    public final String packName;
    public final int retries;
    public final String label;
    public final int limit;
    public final AidSwitches source;

    public PackFetchJob(BibleViewModel packs, String packName, int retries, String label, int limit, AidSwitches source, Continuation continuation) {
        super(2, continuation);
        this.packs = packs;
        this.packName = packName;
        this.retries = retries;
        this.label = label;
        this.limit = limit;
        this.source = source;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PackFetchJob(this.packs, this.packName, this.retries, this.label, this.limit, this.source, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PackFetchJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // prepareSearch completes before files and getDictionary are read for the search call
        // below.
        this.packs.prepareSearch();
        Object obj2 = VerseSearch.lock;
        // Whatever searchVerses returns becomes this coroutine's result as it is. An exception
        // thrown by it propagates out of invokeSuspend.
        return VerseSearch.searchVerses(this.packs.files, this.packs.getDictionary(), this.packName, this.retries, this.label, this.limit, this.source);
    }
}
