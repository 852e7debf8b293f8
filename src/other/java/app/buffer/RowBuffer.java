/*
 * Plain mutable holder pairing a count, an item array and their RowSource.
 */
package app.buffer;

import app.ui.RowSource;

public final class RowBuffer {
    public int size;
    public Object[] items;
    public RowSource source;
}
