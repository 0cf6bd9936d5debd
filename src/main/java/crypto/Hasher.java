package crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The hashes of the encrypted HLS streams: each .ts segment's AES key and the name that the segment
 * is stored under, both made from the segment's name, the stream's key and its salt.
 */
public final class Hasher {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private Hasher() {
    }

    private static byte[] sha256(String... parts) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (String part : parts) {
                if (part != null) {
                    digest.update(part.getBytes(StandardCharsets.UTF_8));
                }
            }
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The 128-bit AES key of one segment. */
    public static byte[] deriveSegmentKey(String segmentName, String key, String salt) {
        byte[] hash = sha256(key, salt, segmentName);
        byte[] segmentKey = new byte[16];
        System.arraycopy(hash, 0, segmentKey, 0, segmentKey.length);
        return segmentKey;
    }

    /** The name that the segment is stored under: a hex hash, keeping the ".ts" extension. */
    public static String hashSegmentName(String segmentName, String key, String salt) {
        byte[] hash = sha256(salt, segmentName, key);
        StringBuilder sb = new StringBuilder(hash.length * 2 + 3);
        for (byte b : hash) {
            sb.append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
        }
        return sb.append(".ts").toString();
    }

    /** A hex SHA-256 of the text, such as a media URL turned into a cache key. */
    public static String hash(String value) {
        byte[] hash = sha256(value);
        StringBuilder sb = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            sb.append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
        }
        return sb.toString();
    }

    /** Reads the stream to its end as UTF-8 text; the stream is left open. */
    public static String readString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
