/*
 * IOException subtype carrying only a message, so generic I/O handlers also catch it.
 */
package app.bible;

import java.io.IOException;

public final class StreamException extends IOException {
    public StreamException(String str) {
        super(str);
    }
}
