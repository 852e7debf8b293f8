/*
 * Wraps a map click as a no-argument callback: invoking it asks the view model to open the stored
 * BibleMap's id and returns Unit.
 */
package app.ui2;

import app.bible.BibleMap;

public final class StringAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final BibleViewModel app;
    public final BibleMap item;

    public StringAction(BibleViewModel bibleViewModel, BibleMap map, int i) {
        this.kind = i;
        this.app = bibleViewModel;
        this.item = map;
    }

    @Override
    public final Object invoke() {
        // Every kind value, 0 or any other, reaches the same openMap call with the same id.
        switch (this.kind) {
            case 0:
                this.app.openMap(this.item.id);
                break;
            default:
                this.app.openMap(this.item.id);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
