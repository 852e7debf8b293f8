/*
 * Pairs a byte array with a length that is stored without any check.
 */
package app.io;

public final class ByteSlice {
    public final int length;
    public final byte[] data;

    public ByteSlice(byte[] data, int length) {
        this.length = length;
        this.data = data;
    }
}
