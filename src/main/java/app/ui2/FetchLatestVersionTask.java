/*
 * Coroutine body that asks the App Store lookup service for this app's entry and yields the
 * version string from the reply. invoke builds a fresh instance through create and runs
 * invokeSuspend on it at once. invokeSuspend makes the HTTP request without suspending and turns
 * every outcome into either the version text or null.
 */
package app.ui2;

import kotlin.ResultKt;
import app.bible.ui.HttpClient;
import app.io.JsonMap;
import app.io.HttpResponse;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;

public final class FetchLatestVersionTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public FetchLatestVersionTask(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // The scope is not kept. Arity 2 matches the scope and continuation pair that invoke
        // receives.
        return new FetchLatestVersionTask(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchLatestVersionTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Returns the store's latest version string, or null on any failure.
    @Override
    public final Object invokeSuspend(Object resumeResult) {
        Object result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume carrying a failure throws here, before any network work starts.
        ResultKt.throwOnFailure(resumeResult);
        try {
            // The no-cache header asks for a fresh answer rather than a cached one, so a newly
            // published version can be seen.
            HttpResponse httpResponse = HttpClient.request("https://itunes.apple.com/lookup?id=APP_STORE_ID", null, kotlin.collections.MapsKt.mapOf(new Pair("Cache-Control", "no-cache")), null);
            // Any status other than 200 gives null without reading the body.
            if (httpResponse.status != 200) {
                result = null;
            } else {
                // Reads the version field of the first object in the results array, after decoding
                // the raw body bytes to a string.
                result = new JsonMap(kotlin.text.StringsKt.decodeToString(httpResponse.body)).getArray("results").getObject(0).getString("version");
            }
        } catch (Throwable e) {
            // Exceptions from the request, the decoding or the JSON lookups are wrapped as a
            // Result failure, and the return below maps that failure to null.
            result = ResultKt.createFailure(e);
        }
        return (String) (result instanceof Result.Failure ? null : result);
    }
}
