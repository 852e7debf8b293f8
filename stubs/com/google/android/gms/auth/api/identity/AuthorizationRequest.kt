// Stand-in for Google Identity's AuthorizationRequest (not served here): the scopes an app asks for.
package com.google.android.gms.auth.api.identity

import android.accounts.Account
import android.os.Bundle
import com.google.android.gms.common.api.Scope

class AuthorizationRequest(
    val requestedScopes: List<Scope>,
    val serverClientId: String?,
    val offlineAccess: Boolean,
    val idTokenRequested: Boolean,
    val account: Account?,
    val hostedDomain: String?,
    val sessionId: String?,
    val forceCodeForRefreshToken: Boolean,
    val resourceParameters: Bundle?,
)
