/*
 * Value record of a toStart to toEnd range with a vote count and a preview string.
 */
package app.bible.model

data class CrossRef(val toStart: Int, val toEnd: Int, val votes: Int, val preview: String)
