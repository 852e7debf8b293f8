/*
 * Fills the CRC-32 remainder table for all 256 byte values once, at class load; each instance
 * carries its own offset and running value.
 */
package app.io;

public final class Crc32 {
    public static final int[] TABLE;
    public int offset;
    public long value;

    // Lookup table for the reflected CRC-32 polynomial.
    static {
        int[] table = new int[256];
        for (int i = 0; i < 256; ++i) {
            int crc = i;
            for (int bit = 0; bit < 8; ++bit) {
                int lowBit = crc & 1;
                // This must be an unsigned shift, because after an XOR with the polynomial the int
                // is negative and >> would fill the top bits with ones.
                crc >>>= 1;
                if (lowBit != 0) {
                    crc ^= 0xEDB88320;
                }
            }
            table[i] = crc;
        }
        TABLE = table;
    }
}
