/*
 * Computes a table-driven CRC over bytes through the standard Checksum interface. The no-argument
 * constructor uses a shared table built once from a fixed key, while the keyed constructor builds
 * a table from the given key. The running value is stored inverted between update calls, so input
 * can be split across calls, and reset returns to 0, the value for empty input.
 */
package app.util;

import java.util.zip.Checksum;

/**
 * Generic implementation of CRC32 checksum algorithm.
 */

public class Crc32Checksum implements Checksum {

    private final int currentTable;
    private final int[] table;
    private int crc;
    /**
     * Each entry shifts the byte value right eight times, XORing in the key whenever the low bit
     * is set, so that a whole byte is later processed with one lookup.
     */
    private static int[] buildTable(int key) {
        final int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            int k = i;
            for (int j = 0; j < 8; j++) {
                if ((k & 1) != 0) {
                    k = (k >>> 1) ^ key;
                } else {
                    k >>>= 1;
                }
            }
            table[i] = k;
        }
        return table;
    }

    private static int[][] tables =
            {
                    buildTable(0xedb88320),
                    new int[0]
            };

    private Crc32Checksum(int key, int num) {
        currentTable = num;
        // Each keyed instance keeps its own reference to the table built for its key, so a later
        // keyed instance does not change it.
        tables[num] = buildTable(key);
        table = tables[num];
    }

    public Crc32Checksum() {
        crc = 0;
        currentTable = 0;
        table = tables[0];
    }

    public Crc32Checksum(int key) {
        this(key, 1);
    }

    /**
     * Masks to the low 32 bits so the int's sign bit does not extend into a negative long.
     */
    public long getValue() {
        return (long) crc & 0xffffffffL;
    }

    public void reset() {
        crc = 0;
    }

    public void update(int b) {
        int c = ~crc;
        c = table[(c ^ b) & 0xff] ^ (c >>> 8);
        crc = ~c;
    }

    public void update(byte[] buf, int off, int len) {
        int c = ~crc;
        while (--len >= 0) {
            c = table[(buf[off] ^ c) & 0xff] ^ (c >>> 8);
            off++;
        }
        crc = ~c;
    }

    public void update(byte[] buf) {
        update(buf, 0, buf.length);
    }
}
