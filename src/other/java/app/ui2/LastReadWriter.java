/*
 * Records a book, chapter and verse as the last_read row with id 1 when invoked, and returns Unit.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LastReadWriter implements Function0 {
    public final BibleViewModel viewModel;
    public final int book;
    public final int chapter;
    public final int verse;

    public LastReadWriter(BibleViewModel database, int i, int i2, int i3) {
        this.viewModel = database;
        this.book = i;
        this.chapter = i2;
        this.verse = i3;
    }

    @Override
    public final Object invoke() {
        // The three values bind to the placeholders in book, chapter, verse order. With id fixed
        // at 1, INSERT OR REPLACE replaces the earlier row when id is the table's key.
        this.viewModel.sqlHelper.m().l("INSERT OR REPLACE INTO last_read(id, book, chapter, verse) VALUES(1, ?, ?, ?)", new Integer[]{Integer.valueOf(this.book), Integer.valueOf(this.chapter), Integer.valueOf(this.verse)});
        return Unit.INSTANCE;
    }
}
