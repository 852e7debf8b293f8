/*
 * Abstract base type with no members of its own.
 */
package app.ui2;

public abstract class ReaderBase {
}
