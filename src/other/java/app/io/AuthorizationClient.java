package app.io;

import app.apicalls.ApiCall;
import app.apicalls.MainThreadExecutor;
import app.authapi.AuthFeatures;
import app.authapi.IdentityApiClient;
import app.tortabex.wordstudy.WordStudyUi;
import app.callbacks.ScopeRef;
import app.callbacks.TypedHolder;
import app.checks.Checks;
import app.enums.IntHasher;
import app.executors.ExecutorListener;
import app.executors.MainExecutors;
import app.features.ApiFeature;
import app.hashing.HashUtils;
import app.identity.AuthResultParcel;
import app.identity.IdentityOptions;
import app.state.SavedStateHolder;
import app.tasks.PendingTask;
import app.ui.AppComposablesKt;
import app.ui.panel.ComposeUtilsKt;
import app.util.AppUtilsKt;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.List;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Builds one authorization request for the Drive appdata scope and runs it as a suspending call.
 */
public final class AuthorizationClient {
    public final Context context;
    public final AuthorizationRequest request;

    public AuthorizationClient(Context context) {
        this.context = context;
        Scope scope = new Scope(1, "https://www.googleapis.com/auth/drive.appdata");
        List list = AppUtilsKt.singletonListOf(scope);
        // Construction fails at once if the scope list is empty.
        Checks.require("requestedScopes cannot be null or empty", list.isEmpty() ^ true);
        this.request = new AuthorizationRequest(list, null, false, false, null, null, null, false, null);
    }

    /**
     * Suspends until a task listener resumes the cancellable continuation, then returns the value
     * it was resumed with.
     */
    public final Object authorize(SuspendLambda continuation) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(ComposeUtilsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        IdentityApiClient apiClient = AppComposablesKt.createSecureStore(this.context);
        AuthorizationRequest authorizationRequest = this.request;
        Checks.requireNonNull(authorizationRequest);
        // The stored request is checked again before a new request is built from its fields.
        List scopes = authorizationRequest.c;
        Checks.require("requestedScopes cannot be null or empty", scopes != null && !scopes.isEmpty());
        BaseBundle parameters = authorizationRequest.p;
        Bundle bundle;
        if (parameters != null) {
            bundle = null;
            // Keep only parameters whose key is a known resource parameter.
            for (String key : parameters.keySet()) {
                String value = parameters.getString(key);
                // A key that matches no known parameter leaves parameter at 0 and is dropped, as
                // is a null value.
                int[] ordinals = IntHasher.ordinals(2);
                int length = ordinals.length;
                int index = 0;
                while (true) {
                    int parameter;
                    if (index < length) {
                        parameter = ordinals[index];
                        if (!HashUtils.keyOf(parameter).equals(key)) {
                            index++;
                            continue;
                        }
                    } else {
                        parameter = 0;
                    }
                    if (value != null && parameter != 0) {
                        // The bundle is created only for the first kept pair, so it stays null if
                        // nothing survives.
                        if (bundle == null) {
                            bundle = new Bundle();
                        }
                        bundle.putString(HashUtils.keyOf(parameter), value);
                    }
                    break;
                }
            }
        } else {
            bundle = null;
        }
        String hostedDomain = authorizationRequest.m;
        if (hostedDomain != null) {
            // A hosted domain, when set, must not be empty.
            Checks.requireNotEmpty(hostedDomain);
        } else {
            hostedDomain = null;
        }
        Account requestAccount = authorizationRequest.l;
        Account account = requestAccount != null ? requestAccount : null;
        boolean idTokenFlag = authorizationRequest.k;
        String serverClientId = authorizationRequest.i;
        boolean idTokenRequested;
        String idTokenClientId;
        // An ID token is requested only when the flag is set and a server client id exists.
        if (idTokenFlag && serverClientId != null) {
            idTokenRequested = true;
            idTokenClientId = serverClientId;
        } else {
            idTokenRequested = false;
            idTokenClientId = null;
        }
        boolean authCodeRequested;
        boolean forceCode;
        if (authorizationRequest.j && serverClientId != null) {
            // When an auth code is also requested, it must use the same server client id as the ID
            // token.
            Checks.require("two different server client ids provided", idTokenClientId == null || idTokenClientId.equals(serverClientId));
            forceCode = authorizationRequest.o;
            authCodeRequested = true;
        } else {
            authCodeRequested = false;
            forceCode = false;
            // Without an auth code request, the server client id is kept only if an ID token needs
            // it; otherwise it becomes null.
            serverClientId = idTokenClientId;
        }
        String sessionId = ((IdentityOptions) apiClient.options).sessionId;
        // The rebuilt request also carries the session id from the client options.
        AuthorizationRequest builtRequest = new AuthorizationRequest(scopes, serverClientId, authCodeRequested, idTokenRequested, account, hostedDomain, sessionId, forceCode, bundle);
        ApiCall builder = new ApiCall();
        builder.features = new ApiFeature[]{AuthFeatures.AUTHORIZE};
        builder.remoteCall = new TypedHolder(apiClient, builtRequest);
        builder.autoResolve = false;
        builder.methodKey = 1534;
        // The submitted call copies the builder's features, auto-resolve flag and method key.
        PendingTask task = apiClient.submit(0, new ApiCall(builder, (ApiFeature[]) builder.features, builder.autoResolve, builder.methodKey));
        AuthCallback authCallback = new AuthCallback(cancellable, this);
        task.addListener(new TypedHolder(authCallback, 4));
        ScopeRef scopeRef = new ScopeRef(cancellable, 1);
        MainThreadExecutor executor = MainExecutors.MAIN;
        ExecutorListener listener = new ExecutorListener(executor, scopeRef);
        ((SavedStateHolder) task.listeners).enqueue(listener);
        task.flushListeners();
        // This is either the value the task already resumed with or COROUTINE_SUSPENDED, which
        // means the caller stays suspended.
        Object result = cancellable.getResult();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    /**
     * Throws ApiException when the object is not an Intent, the status is missing, c is above
     * zero, or the result is missing.
     */
    public final String extractResult(Object object) throws ApiException {
        AppComposablesKt.createSecureStore(this.context);
        // A null or non-Intent object is rejected the same way as an Intent that has no result.
        Intent intent = object instanceof Intent ? (Intent)object : null;
        Status internalError = Status.n;
        if (intent == null) {
            throw new ApiException(internalError);
        }
        Status status = (Status)WordStudyUi.toggleFullscreenTheme(intent, "status", Status.CREATOR);
        if (status == null) {
            throw new ApiException(Status.p);
        }
        // A positive c is rethrown as the status itself; zero or below goes on to read the result.
        if (status.c > 0) {
            throw new ApiException(status);
        }
        AuthResultParcel result = (AuthResultParcel)WordStudyUi.toggleFullscreenTheme(intent, "authorization_result", AuthResultParcel.CREATOR);
        if (result == null) {
            throw new ApiException(internalError);
        }
        // Only the token is returned to the caller.
        return result.token;
    }
}
