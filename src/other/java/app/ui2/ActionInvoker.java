/*
 * Zero-argument callback that opens the stored chapter on the view model and returns Unit; variant
 * 0 and any other variant take the same path.
 */
package app.ui2;

import app.bible.model.ChapterInfo;

public final class ActionInvoker implements kotlin.jvm.functions.Function0 {
    /**
     * Carried from the constructor; neither branch of invoke behaves differently for it.
     */
    public final int variant;
    public final BibleViewModel database;
    public final ChapterInfo chapter;

    public ActionInvoker(final BibleViewModel database, final ChapterInfo chapter, final int variant) {
        this.variant = variant;
        this.database = database;
        this.chapter = chapter;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            default: {
                this.database.openChapter(this.chapter);
                return kotlin.Unit.INSTANCE;
            }
            case 0: {
                this.database.openChapter(this.chapter);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
