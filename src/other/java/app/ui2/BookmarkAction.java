package app.ui2;

import java.util.LinkedHashMap;

import app.bible.SyncDatabase;
import app.bible.model.Bookmark;
import app.data.RowValues;
import app.io.SqlDatabase;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 inserts the bookmark row, and every other kind deletes it by id.
 */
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
        switch (this.kind) {
            case 0:
                SyncDatabase syncDatabase = this.database.syncDatabase;
                syncDatabase.getClass();
                Bookmark bookmark = this.bookmark;
                SqlDatabase writableDatabase = syncDatabase.getWritableDatabase();
                // The row has five columns: id, created, folder, and book, chapter and verse
                // stored as Long.
                RowValues rowValues = new RowValues(5, false);
                rowValues.put("id", bookmark.id);
                LinkedHashMap linkedHashMap = (LinkedHashMap) rowValues.map;
                linkedHashMap.put("book", Long.valueOf(bookmark.book));
                linkedHashMap.put("chapter", Long.valueOf(bookmark.chapter));
                linkedHashMap.put("verse", Long.valueOf(bookmark.verse));
                rowValues.put("created", bookmark.created);
                // folder goes in through putString, unlike the other values.
                rowValues.putString("folder", bookmark.folder);
                writableDatabase.insertRow("bookmarks", rowValues);
                return Unit.INSTANCE;
            default:
                SyncDatabase syncDatabase2 = this.database.syncDatabase;
                String[] args = new String[1];
                long id = this.bookmark.id;
                SqlDatabase writableDatabase2 = syncDatabase2.getWritableDatabase();
                // The id is bound as an argument, not concatenated into the where clause. Deleting
                // an id that has no row removes nothing.
                args[0] = String.valueOf(id);
                writableDatabase2.deleteRows("bookmarks", "id = ?", args);
                return Unit.INSTANCE;
        }
    }
}
