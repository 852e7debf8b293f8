/*
 * Wraps SharedPreferences for the usage tracker: reads with defaults, and edits made through a
 * PrefsEditorWrapper and then saved.
 */
package app.callbacks

import android.content.SharedPreferences
import app.io.PrefsEditorWrapper

/** The settings as the usage tracker reads and writes them. */
class PrefsStore(@JvmField val value: SharedPreferences) {
    fun int(default: Int, key: String): Int = value.getInt(key, default)

    fun string(key: String, default: String?): String? = value.getString(key, default)

    fun contains(key: String): Boolean = value.contains(key)

    fun edit(block: PrefsEditorWrapper.() -> Unit, commit: Boolean) {
        val editor = value.edit()
        PrefsEditorWrapper(editor).block()
        // commit saves at once and reports success; apply saves in the background.
        if (commit) editor.commit() else editor.apply()
    }
}
