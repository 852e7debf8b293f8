/*
 * Turns an authorization response into an AuthResult and resumes the suspended caller with it, so
 * the caller continues as soon as the response arrives.
 */
package app.io

import kotlinx.coroutines.CancellableContinuation
import com.google.android.gms.auth.api.identity.AuthorizationResult

// Resumes the waiting coroutine with the outcome of an authorization request.
class AuthCallback(
    val continuation: CancellableContinuation<AuthResult>,
    val session: AuthorizationClient
) : (Any?) -> Any? {
    override fun invoke(response: Any?): Any? {
        val authResponse = response as AuthorizationResult
        val intent = authResponse.pendingIntent
        // A pending intent takes priority, so consent must be resolved before any token is read.
        val out = if (intent != null) {
            val sender = intent.intentSender
            ResolutionRequired(sender)
        } else {
            val token = authResponse.accessToken
            if (token != null) TokenResult(token) else AuthError("no access from Google")
        }
        continuation.resumeWith(Result.success(out))
        return Unit
    }
}
