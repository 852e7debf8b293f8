// Stand-in for Google Identity's AuthorizationResult (not served here): an access token, or the
// PendingIntent of a step the user must take first.
package com.google.android.gms.auth.api.identity

import android.app.PendingIntent

class AuthorizationResult(val accessToken: String?, val grantedScopes: List<String>, val pendingIntent: PendingIntent?)
