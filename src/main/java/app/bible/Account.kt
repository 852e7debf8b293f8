/*
 * Bundles two integers and a string into one immutable value.
 */
package app.bible

data class Account(val lo: Int, val hi: Int, val adds: String)
