/*
 * Lets try-with-resources close an Android Cursor on exit, including exit by exception.
 */
package app.io;

import android.database.Cursor;

public final class CursorCloser implements AutoCloseable {
    public final Cursor cursor;

    public CursorCloser(Cursor cursor) {
        this.cursor = cursor;
    }

    public void close() {
        this.cursor.close();
    }
}
