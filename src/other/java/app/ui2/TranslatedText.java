/*
 * Holds a name, a format key, a SketchTab and a Transform; the third constructor string is not
 * stored. render looks up the localized string for the format key, passing no format arguments.
 */
package app.ui2;

import app.bible.model.SketchTab;
import app.bible.ui.BibleComposables;
import app.functions.Transform;

public final class TranslatedText {
    public final String format;
    public final String name;
    public final Transform onResult;
    public final SketchTab verseId;

    public TranslatedText(String str, String str2, String str3, SketchTab sketchTab, Transform transform) {
        this.verseId = sketchTab;
        this.name = str;
        this.format = str2;
        this.onResult = transform;
    }

    /**
     * Each call performs a fresh lookup, and nothing is cached between calls.
     */
    public final String render() {
        return BibleComposables.getLocalizedString(this.format, new Object[0]);
    }
}
