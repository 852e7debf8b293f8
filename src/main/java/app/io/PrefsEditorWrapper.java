/*
 * Wraps a SharedPreferences editor. store only stages a string, so nothing is saved until the
 * wrapped editor is committed or applied.
 */
package app.io;

import android.content.SharedPreferences;

public final class PrefsEditorWrapper {
    public final SharedPreferences.Editor editor;

    public PrefsEditorWrapper(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    public void store(String key, String value) {
        this.editor.putString(key, value);
    }
}
