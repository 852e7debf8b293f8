/*
 * Coroutine body that looks up the email address for a token. It builds a RemoteCache with that
 * token, sends a GET to /drive/v3/about asking only for the user's email address, and parses the
 * JSON reply. It never suspends, and any thrown error becomes a null result.
 */
package app.ui2;

import app.bible.RemoteCache;
import app.support.AppUtils;

import org.json.JSONObject;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FetchEmailCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String token;

    public FetchEmailCoroutine(String token, Continuation completion) {
        super(2, completion);
        this.token = token;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        // Each start gets a fresh instance with the same token; the scope argument is not kept.
        return new FetchEmailCoroutine(this.token, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FetchEmailCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        RemoteCache remoteCache = new RemoteCache(this.token, 0);
        // Returned in place of a failure marker, so a failed request yields null.
        Object fallback = null;
        Object email;
        try {
            String fields = "user(emailAddress)";
            // The fields selector is URL-encoded so its parentheses do not go raw into the query
            // string.
            String url = RemoteCache.Companion.endpoint() + "/drive/v3/about?fields=" + AppUtils.urlEncode(fields);
            // The reply bytes are decoded to a string before parsing. A missing user object makes
            // getJSONObject throw into the catch below, while a missing emailAddress falls back to
            // the empty string.
            String address = new JSONObject(kotlin.text.StringsKt.decodeToString(remoteCache.request("GET", url, null, null))).getJSONObject("user").optString("emailAddress", "");
            email = address;
            // An empty address maps to null, so callers see the same value for "no address" as for
            // a failure.
            if (address.length() == 0) {
                email = null;
            }
        } catch (Throwable e) {
            // Wrapping the exception in a failure marker lets the return detect it; the exception
            // itself is then discarded.
            email = kotlin.ResultKt.createFailure(e);
        }
        // An empty address or a failed request yields null.
        return (String) (!(email instanceof Result.Failure) ? email : fallback);
    }
}
