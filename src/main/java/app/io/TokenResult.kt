/*
 * Successful authorization outcome, carrying the granted access token.
 */
package app.io

class TokenResult(
    val token: String
) : AuthResult()
