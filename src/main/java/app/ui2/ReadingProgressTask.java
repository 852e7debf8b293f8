/*
 * Runs one deferred reading action for a book and chapter, picked by mode when invoked. Modes 0 to
 * 2 treat owner as a BibleViewModel: 0 opens the chapter, 1 adds one to the open count, and 2 adds
 * one to the read count and stamps the time, both in the reading_chapters table. Mode 3 is set
 * only by the MutableState constructor; it reads both ints as packed references and stores the
 * resulting Passage in that state.
 */
package app.ui2;

import app.bible.Passage;
import app.bible.SyncDatabase;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReadingProgressTask implements Function0 {
    public final Object owner;
    public final int book;
    public final int chapter;
    public final int mode;


    /**
     * Always sets mode 3, which reaches the default branch, so owner must be the MutableState that
     * branch casts to.
     */
    public ReadingProgressTask(int book, int chapter, androidx.compose.runtime.MutableState state) {
        this.mode = 3;
        this.book = book;
        this.chapter = chapter;
        this.owner = state;
    }

    /**
     * kind should be 0, 1 or 2 here. Any other value reaches the branch that casts owner to
     * androidx.compose.runtime.MutableState.
     */
    public ReadingProgressTask(BibleViewModel viewModel, int book, int chapter, int kind) {
        this.mode = kind;
        this.owner = viewModel;
        this.book = book;
        this.chapter = chapter;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {

                ((BibleViewModel) this.owner).openVerse(this.book, this.chapter, 1);
                Unit result = Unit.INSTANCE;
                return result;
            }
            case 1: {

                app.io.Database db = ((BibleViewModel) this.owner).syncDatabase.database();
                int book = this.book;
                int chapter = this.chapter;
                Integer[] args;
                Integer[] values = new Integer[2];
                // Runs before the UPDATE, which changes only rows that already match the book and
                // chapter. The two values then bind to the placeholders in that order.
                SyncDatabase.ensureChapter(db, book, chapter);
                values[0] = Integer.valueOf(book);
                values[1] = Integer.valueOf(chapter);
                args = values;
                db.execSqlWithArgs("UPDATE reading_chapters SET opens = opens + 1 WHERE dev = '' AND book = ? AND chapter = ?", args);
                return Unit.INSTANCE;
            }
            case 2: {

                BibleViewModel writer = (BibleViewModel) this.owner;
                Object[] args = new Object[3];
                // Wall-clock milliseconds since the epoch, bound as last_read ahead of book and
                // chapter.
                long when = System.currentTimeMillis();
                app.io.Database db = writer.syncDatabase.database();
                int book = this.book;
                int chapter = this.chapter;
                SyncDatabase.ensureChapter(db, book, chapter);
                args[0] = when;
                args[1] = book;
                args[2] = chapter;
                db.execSqlWithArgs("UPDATE reading_chapters SET times_read = times_read + 1, last_read = ? WHERE dev = '' AND book = ? AND chapter = ?", args);
                return Unit.INSTANCE;
            }
            default: {

                // Both values are packed as book * 1000000 + chapter * 1000 + verse; a start verse below 1 becomes 1.
                Passage passage = new Passage(this.book / 1000000, this.book / 1000 % 1000, this.book % 1000 < 1 ? 1 : this.book % 1000, this.chapter / 1000 % 1000, this.chapter % 1000);
                ((androidx.compose.runtime.MutableState) this.owner).setValue(passage);
                return Unit.INSTANCE;
            }
        }
    }
}
