/*
 * Adds one session's reading seconds to a per-day total and a per-chapter total inside one
 * database transaction. invoke first creates the day and chapter rows when they are absent, then
 * increments them. Either every counter grows, or on any throwable the transaction ends without
 * being marked successful and the error is rethrown.
 */
package app.ui2;

import app.bible.SyncDatabase;
import app.io.Database;

public final class ReadingTimeWriter implements kotlin.jvm.functions.Function0 {

    public final BibleViewModel repo;

    public final String day;

    public final int book;
    public final int chapter;

    public final int seconds;
    public final boolean study;

    public ReadingTimeWriter(int book, int chapter, int seconds, BibleViewModel bibleViewModel, String day, boolean study) {
        this.repo = bibleViewModel;
        this.day = day;
        this.book = book;
        this.chapter = chapter;
        this.seconds = seconds;
        this.study = study;
    }

    @Override
    public final Object invoke() {
        int secs = this.seconds;
        SyncDatabase syncDatabase = this.repo.syncDatabase;
        // Throws NullPointerException if syncDatabase is null, before any transaction is opened.
        syncDatabase.getClass();
        Database db = syncDatabase.database();
        db.beginTransaction();
        // Reading time always counts; study time only when the session was a study session
        int studySecs = this.study ? secs : 0;
        try {
            // INSERT OR IGNORE leaves an existing row for this day untouched, so the UPDATE below
            // has a row to add to without resetting earlier totals.
            db.execSqlWithArgs("INSERT OR IGNORE INTO reading_days VALUES('', ?, 0, 0)", new String[]{this.day});
            // Example: seconds 90 with study false adds 90 to read_s and 0 to study_s.
            db.execSqlWithArgs("UPDATE reading_days SET read_s = read_s + ?, study_s = study_s + ? WHERE dev = '' AND day = ?", new Object[]{Integer.valueOf(secs), Integer.valueOf(studySecs), this.day});
            SyncDatabase.ensureChapter(db, this.book, this.chapter);
            // Chapter seconds grow by the full amount whether or not study is set.
            db.execSqlWithArgs("UPDATE reading_chapters SET seconds = seconds + ? WHERE dev = '' AND book = ? AND chapter = ?", new Integer[]{Integer.valueOf(secs), Integer.valueOf(this.book), Integer.valueOf(this.chapter)});
            db.setTransactionSuccessful();
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            db.endTransaction();
            return unit;
        } catch (Throwable e) {
            db.endTransaction();
            throw e;
        }
    }
}
