/*
 * Checked exception carrying only a message, so callers must declare or catch it.
 */
package app.bible;

public final class ReferenceException extends Exception {
    public ReferenceException(String str) {
        super(str);
    }
}
