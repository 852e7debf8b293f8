/*
 * Failure outcome of an authorization request, with a readable reason.
 */
package app.io

class AuthError(
    val reason: String
) : AuthResult()
