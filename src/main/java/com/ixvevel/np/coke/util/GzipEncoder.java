/*
 * A stateless static helper; compress is its only entry point.
 */
package com.ixvevel.np.coke.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * Gzips a tracking payload's UTF-8 bytes; null when it can't.
 */
public final class GzipEncoder {

    private GzipEncoder() {
    }

    public static byte[] compress(String payload) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(payload.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
        // Read only after the try-with-resources has closed the gzip stream, because the gzip
        // trailer is written on close.
        return bytes.toByteArray();
    }
}
