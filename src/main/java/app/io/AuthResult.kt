package app.io

/** What asking Google for access to the Drive app folder gave: a token, a step the user must take, or an error. */
abstract class AuthResult
