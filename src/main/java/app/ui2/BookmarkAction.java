/*
 * Wraps one bookmark change as a Function0 that writes straight to the view model's SyncDatabase.
 * Kind 0 inserts the bookmark as a new row in the bookmarks table, and any other kind deletes the
 * row whose id equals the bookmark's id. Both branches open the writable database at call time and
 * return Unit.
 */
package app.ui2;

import app.bible.SyncDatabase;
import app.bible.model.Bookmark;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookmarkAction implements Function0 {
    public final int kind;
    public final BibleViewModel database;
    public final Bookmark bookmark;

    public BookmarkAction(BibleViewModel database, Bookmark bookmark, int kind) {
        this.kind = kind;
        this.database = database;
        this.bookmark = bookmark;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only kind 0 inserts, so every other value, including negative ones, takes the delete
        // branch.
        switch (this.kind) {
            case 0:
                SyncDatabase syncDatabase = this.database.syncDatabase;
                // Calling getClass() on a null syncDatabase throws NullPointerException here,
                // before any values are built.
                syncDatabase.getClass();
                Bookmark bookmark = this.bookmark;
                SQLiteDatabase writableDatabase = syncDatabase.getWritableDatabase();
                // The row has six columns: id, created, folder, and book, chapter and verse
                // stored as Long.
                ContentValues rowValues = new ContentValues(6);
                rowValues.put("id", bookmark.getId());
                rowValues.put("book", Long.valueOf(bookmark.getBook()));
                rowValues.put("chapter", Long.valueOf(bookmark.getChapter()));
                rowValues.put("verse", Long.valueOf(bookmark.getVerse()));
                rowValues.put("created", bookmark.getCreated());
                rowValues.put("folder", bookmark.getFolder());
                // SQLiteDatabase.insert reports failure by returning -1 instead of throwing; that
                // result is dropped, so the caller gets Unit either way.
                writableDatabase.insert("bookmarks", null, rowValues);
                return Unit.INSTANCE;
            default:
                SyncDatabase syncDatabase2 = this.database.syncDatabase;
                String[] args = new String[1];
                long id = this.bookmark.getId();
                SQLiteDatabase writableDatabase2 = syncDatabase2.getWritableDatabase();
                // The id goes in as a string bound to the "id = ?" placeholder; an id with no
                // matching row deletes zero rows and raises no error.
                args[0] = String.valueOf(id);
                writableDatabase2.delete("bookmarks", "id = ?", args);
                return Unit.INSTANCE;
        }
    }
}
