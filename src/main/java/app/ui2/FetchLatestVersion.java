/*
 * Fetches a JSON manifest over HTTP as a coroutine body and pulls the nested apk version string
 * out of it. invoke builds a fresh instance through create and runs invokeSuspend on it.
 * invokeSuspend makes one request without suspending and turns every error into a null result, so
 * callers only ever see a version string or null.
 */
package app.ui2;

import kotlin.ResultKt;
import app.bible.ui.HttpClient;
import app.io.HttpResponse;
import app.io.JsonMap;

/**
 * Fetches the update manifest and returns the APK version from it, or null
 * when the request or the parsing fails.
 */
public final class FetchLatestVersion extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the two-argument Function2 this class implements; the scope is not
        // stored because the body does not use it.
        return new FetchLatestVersion(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchLatestVersion) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        Object version;
        Object result;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any request is made.
        ResultKt.throwOnFailure(resumeResult);
        try {
            // The manifest path is appended to whatever site() returns, so a custom endpoint
            // setting must not end in a slash to avoid a double one.
            HttpResponse response = HttpClient.request(site() + "/latest.json", null,
                    kotlin.collections.MapsKt.mapOf(new kotlin.Pair("Cache-Control", "no-cache")), null);
            // Any status other than 200, including other 2xx codes such as 204, yields null
            // without reading the body.
            if (response.status != 200) {
                version = null;
            } else {
                // If parsing or either lookup throws, the catch below turns it into a null result.
                version = new JsonMap(kotlin.text.StringsKt.decodeToString(response.body)).getObject("apk").getString("version");
            }
            result = version;
        } catch (Throwable e) {
            // Catching Throwable and wrapping it as a failure lets network errors and parse errors
            // share the single null return below.
            result = ResultKt.createFailure(e);
        }
        if (!(result instanceof kotlin.Result.Failure)) {
            return (String) result;
        }
        return null;
    }

    /** The download site's address: the "updateEndpoint" setting's, the app's own site unless set. */
    public static String site() {
        // Read afresh on each call, so a changed setting applies to the next fetch; 0 is the
        // private preferences mode.
        return app.callbacks.ApplicationHolder.application.getSharedPreferences("settings", 0)
                .getString("updateEndpoint", "https://app.example/download");
    }

    public FetchLatestVersion(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }
}
