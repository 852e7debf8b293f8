/*
 * Holds a width, a height and a name as one immutable value.
 */
package app.verse

class NamedSize(val width: Float, val height: Float, val name: String)
