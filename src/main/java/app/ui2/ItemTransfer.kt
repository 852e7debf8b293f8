/*
 * Holds a Topic together with a source string and an optional extra string.
 */
package app.ui2

import app.bible.Topic

class ItemTransfer(val item: Topic, val from: String, val extra: String?)
