/*
 * Value object holding a picked file's id, equal and hashed by that id.
 */
package app.io

data class PickedFile(val id: String)
