/*
 * Holds a name, one required string and three optional strings that default to empty.
 */
package app.ui2

class BookEntry(val name: String, val mt: String, val mk: String = "", val lk: String = "", val jn: String = "")
