/*
 * Applies one usage update to a preferences editor, meant to be passed wherever a function taking
 * PrefsEditorWrapper is expected.
 */
package app.bible

import app.io.JsonList
import app.io.PrefsEditorWrapper

class UsageEditor(
    private val alreadyCounted: Boolean,
    private val usageDay: Long,
    private val usageCount: Int,
    private val usageQueue: JsonList
) : (PrefsEditorWrapper) -> Unit {

    override fun invoke(edit: PrefsEditorWrapper) {
        val editor = edit.editor

        // Day and incremented count are written only when not yet counted; the queue is written
        // every time.
        if (!alreadyCounted) {
            editor.putLong("usageDay", usageDay)
            editor.putInt("usageCount", usageCount + 1)
        }
        editor.putString("usageQueue", usageQueue.toString())
    }
}
