/*
 * Callback that calls CanvasGestures.applyStyleChange with the stored view model, chapter,
 * callback and the fixed tag "APP", then returns Unit. The default branch and case 0 make the same
 * call, so variant does not change the outcome.
 */
package app.ui2;

import app.bible.model.ChapterInfo;

public final class ExportTask implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final BibleViewModel database;
    public final ChapterInfo chapter;
    /**
     * Handed unchanged to applyStyleChange; this class never calls it itself.
     */
    public final kotlin.jvm.functions.Function0 callback;

    public ExportTask(final BibleViewModel database, final ChapterInfo chapter, final kotlin.jvm.functions.Function0 callback, final int variant) {
        this.variant = variant;
        this.database = database;
        this.chapter = chapter;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            default: {
                CanvasGestures.applyStyleChange(this.database, this.chapter, this.callback, "APP");
                return kotlin.Unit.INSTANCE;
            }
            case 0: {
                CanvasGestures.applyStyleChange(this.database, this.chapter, this.callback, "APP");
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
