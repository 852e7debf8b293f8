/*
 * Record holding an identifier and a name for a remote file.
 */
package app.bible

data class RemoteFile(val id: String, val name: String)
