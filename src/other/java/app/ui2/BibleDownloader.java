/*
 * Runs as a coroutine body that resolves a Bible version's metadata, builds its database and
 * registers the result with the view model. create copies the captured request and view model into
 * a new instance and stores the scope, and invoke chains create into invokeSuspend, which finishes
 * in one pass without suspending. After the build, any cached text source under the new version's
 * code is removed while holding versionLock, and only then is replaceVersion called.
 */
package app.ui2;

import app.bible.BibleApi;
import app.bible.BibleInfo;
import app.bible.BibleVersion;
import app.bible.BibleVersions;
import app.bible.TextSource;
import app.bible.VersionIndex;
import app.io.JsonMap;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds the database for a requested Bible version and swaps it in. Any throwable, including a
 * failed fetch, is caught and passed to createFailure, and that result is returned inside kotlin.Result
 * instead of being thrown.
 */
public final class BibleDownloader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super kotlin.Result>, Object> {
    /**
     * Set by create to the scope object it receives.
     */
    public Object scope;
    public final BibleInfo $request;
    public final BibleViewModel $viewModel;

    /**
     * Arity 2 is passed to SuspendLambda to match the Function2 shape of (scope, continuation).
     */
    public BibleDownloader(BibleInfo bibleInfo, BibleViewModel database, Continuation continuation) {
        super(2, continuation);
        this.$request = bibleInfo;
        this.$viewModel = database;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        BibleDownloader bibleDownloader = new BibleDownloader(this.$request, this.$viewModel, continuation);
        bibleDownloader.scope = obj;
        return bibleDownloader;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super kotlin.Result> continuation) {
        return ((BibleDownloader) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Object objM45constructorimpl;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke resumes this with Unit, so throwOnFailure finds no failure on entry and returns
        // normally.
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        BibleInfo bibleInfo3 = this.$request;
        BibleViewModel database = this.$viewModel;
        try {
            int i = bibleInfo3.id;
            // Lower ids are fetched from the online catalogue before building.
            if (i < 1000001) {
                BibleApi source = BibleApi.INSTANCE;
                BibleInfo fetched = BibleApi.parse(new JsonMap(source.fetch("https://api.youversion.com/v1/bibles/" + i)));
                // When parse yields null, the caller's BibleInfo is kept, so the build still goes
                // ahead with the original request.
                if (fetched != null) {
                    bibleInfo3 = fetched;
                }
            }
            Object current = VersionIndex.current;
            BibleVersion version = BibleVersions.buildBibleDatabase(database.appContext, bibleInfo3, database.config.directory);
            // The success value is set before the cache and replace steps run, so a throw there
            // still replaces it with the failure in the catch.
            objM45constructorimpl = version;
            // The cache entry for this code is removed under the view model's versionLock, so it
            // cannot overlap other code that holds the same lock.
            synchronized (database.versionLock) {
                database.textSources.remove(version.code);
            }
            Object shared = TextSource.shared;
            BibleVersions.replaceVersion(database.appContext, version);
        } catch (Throwable th2) {
            // Errors from the fetch, parse, build, cache removal or replaceVersion all end up
            // here.
            objM45constructorimpl = kotlin.ResultKt.createFailure(th2);
        }
        // The Result holds either the built BibleVersion or the failure created in the catch.
        return new kotlin.Result(objM45constructorimpl);
    }
}
