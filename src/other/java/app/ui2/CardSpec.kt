/*
 * Holds a passage together with a version string as one data-class value.
 */
package app.ui2

import app.bible.Passage

data class CardSpec(val passage: Passage, val version: String)
