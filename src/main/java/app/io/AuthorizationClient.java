/*
 * Gets Google authorization for the Drive app-data scope and hands the answer to a Kotlin
 * coroutine. The constructor builds one AuthorizationRequest. authorize suspends the caller until
 * the Identity task answers: success goes through AuthCallback, and failure resumes with an
 * AuthError value holding the exception message, or a fixed text when there is none, rather than
 * throwing. extractResult reads an access token back out of an Intent.
 */
package app.io;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class AuthorizationClient {
    public final Context context;
    public final AuthorizationRequest request;

    public AuthorizationClient(Context context) {
        this.context = context;
        Scope scope = new Scope(1, "https://www.googleapis.com/auth/drive.appdata");
        List list = Collections.singletonList(scope);
        if (list.isEmpty()) throw new IllegalArgumentException("requestedScopes cannot be null or empty");
        this.request = new AuthorizationRequest(list, null, false, false, null, null, null, false, null);
    }

    public final Object authorize(Continuation continuation) {
        // intercepted makes the resume run on the caller's dispatcher, and initCancellability
        // links this continuation to the caller's job so that cancellation reaches it.
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        // Google's authorization answers through a task; the stand-in's (stubs/) answers at once.
        Identity.getAuthorizationClient(this.context).authorize(this.request)
            .addOnSuccessListener(new AuthCallback(cancellable, this)::invoke)
            .addOnFailureListener(e -> cancellable.resumeWith(new AuthError(e.getMessage() == null ? "no access from Google" : e.getMessage())));
        // Yields COROUTINE_SUSPENDED while the task is still pending, or the value right away if a
        // listener has already resumed it.
        return cancellable.getResult();
    }

    /**
     * Throws ApiException when the object is not an Intent or holds no result.
     */
    public final String extractResult(Object object) throws ApiException {
        Intent intent = object instanceof Intent ? (Intent) object : null;
        return Identity.getAuthorizationClient(this.context).getAuthorizationResultFromIntent(intent).getAccessToken();
    }
}
