/*
 * Gives implementers an optional flush hook whose default body does nothing.
 */
package app.schema.resolve;

public interface Flushable {
    default void flush() {
    }
}
