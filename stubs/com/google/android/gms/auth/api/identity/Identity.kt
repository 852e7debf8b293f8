// A plain stand-in for Google Identity's authorization (Play services, not served here; no real
// sign-in): one account on this machine, reader@example.com, that grants the Drive app-folder
// scope (drive.appdata) at once and gives an access token of its own making. A request for any
// other scope fails as Google refuses it. The Drive stand-in (stubs/google) takes only tokens
// given here.
package com.google.android.gms.auth.api.identity

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import java.util.UUID

interface AuthorizationClient {
    fun authorize(request: AuthorizationRequest): Task<AuthorizationResult>

    fun getAuthorizationResultFromIntent(intent: Intent?): AuthorizationResult
}

object Identity {
    const val DRIVE_APPDATA = "https://www.googleapis.com/auth/drive.appdata"
    const val ACCOUNT = "reader@example.com"

    private val tokens = HashSet<String>()

    /** True for a token this stand-in gave. */
    @Synchronized
    fun isIssued(token: String): Boolean = token in tokens

    @JvmStatic
    fun getAuthorizationClient(@Suppress("UNUSED_PARAMETER") context: Context): AuthorizationClient = object : AuthorizationClient {
        override fun authorize(request: AuthorizationRequest): Task<AuthorizationResult> {
            val scopes = request.requestedScopes.map { it.scopeUri }
            if (scopes.isEmpty() || scopes.any { it != DRIVE_APPDATA }) return Task(null, ApiException(Status(10, "scope not granted")))
            val token = "ya29.standin-" + UUID.randomUUID()
            synchronized(this@Identity) { tokens += token }
            return Task(AuthorizationResult(token, scopes, null), null)
        }

        override fun getAuthorizationResultFromIntent(intent: Intent?): AuthorizationResult {
            val token = intent?.getStringExtra("authorization_result") ?: throw ApiException(Status.RESULT_INTERNAL_ERROR)
            return AuthorizationResult(token, listOf(DRIVE_APPDATA), null)
        }
    }
}
