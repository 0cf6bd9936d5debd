/*
 * Stores a cache entry as a binary record: a magic int, the key, the etag, four longs for
 * serverDate, lastModified, ttl and softTtl, a header count followed by name and value pairs, then
 * a length-prefixed body. writeEntry and readStream must keep this field order in step. readEntry
 * opens a file and hands it to readStream, and readKey reads just the leading magic and key. The
 * readers return null instead of throwing when the record is missing, foreign or cut short, and a
 * failed write removes its file.
 */
package app.image;

import com.ixvevel.np.android.volley.Cache;
import com.ixvevel.np.android.volley.Header;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes one cache entry as a file: its key, validators, lifetimes and headers, then,
 * when withData is set, its body.
 */
public final class CacheFileIo {

    /**
     * Written first in each file; readers reject a file whose first int differs, so stray files in
     * the cache directory read as no entry.
     */
    private static final int MAGIC = 0x20240601;

    private CacheFileIo() {
    }

    /**
     * Writes the entry; returns false, leaving no partial file, when it can't be written.
     */
    public static boolean writeEntry(File file, String key, Cache.Entry entry, boolean withData) {
        if (entry == null) {
            return false;
        }
        try (DataOutputStream out = new DataOutputStream(
                new BufferedOutputStream(new FileOutputStream(file)))) {
            out.writeInt(MAGIC);
            // writeUTF stores a two-byte length and then modified UTF-8, and throws an IOException
            // for a string over 65535 encoded bytes, which lands in the catch below; a null key or
            // etag is written as an empty string.
            out.writeUTF(key == null ? "" : key);
            out.writeUTF(entry.etag == null ? "" : entry.etag);
            out.writeLong(entry.serverDate);
            out.writeLong(entry.lastModified);
            out.writeLong(entry.ttl);
            out.writeLong(entry.softTtl);
            Map<String, String> headers = entry.responseHeaders;
            // The count comes before the pairs so readStream knows how many to read; a null map is
            // written as zero headers, and a null value as an empty string, which reads back as
            // empty rather than null.
            out.writeInt(headers == null ? 0 : headers.size());
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    out.writeUTF(header.getKey());
                    out.writeUTF(header.getValue() == null ? "" : header.getValue());
                }
            }
            // Without withData a zero length still ends the record, so the layout stays the same
            // either way.
            byte[] data = withData && entry.data != null ? entry.data : new byte[0];
            out.writeInt(data.length);
            out.write(data);
            return true;
        } catch (IOException e) {
            // The stream is closed by this point; the partly written file is removed so readKey
            // and readEntry don't find it later.
            file.delete();
            return false;
        }
    }

    /**
     * The entry in file, or null when it is missing or unreadable.
     */
    public static Cache.Entry readEntry(File file, boolean withData) {
        try (InputStream in = new FileInputStream(file)) {
            return readStream(in, withData);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The entry that the stream holds, or null when it isn't one; the stream is closed.
     */
    public static Cache.Entry readStream(InputStream stream, boolean withData) {
        if (stream == null) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(stream))) {
            if (in.readInt() != MAGIC) {
                return null;
            }
            // The key is skipped here; only readKey returns it.
            in.readUTF();
            Cache.Entry entry = new Cache.Entry();
            String etag = in.readUTF();
            // An empty etag is mapped back to null, undoing the substitution made in writeEntry.
            entry.etag = etag.isEmpty() ? null : etag;
            entry.serverDate = in.readLong();
            entry.lastModified = in.readLong();
            entry.ttl = in.readLong();
            entry.softTtl = in.readLong();
            int count = in.readInt();
            Map<String, String> headers = new HashMap<>();
            entry.allResponseHeaders = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                String name = in.readUTF();
                String value = in.readUTF();
                headers.put(name, value);
                entry.allResponseHeaders.add(new Header(name, value));
            }
            entry.responseHeaders = headers;
            if (withData) {
                // A truncated file ends in EOFException and a negative length in
                // NegativeArraySizeException; both are caught below and give null.
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                entry.data = data;
            }
            return entry;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * The key that the entry in file was written under, or null.
     */
    static String readKey(File file) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // Only the magic and the key are read, which is all DiskCache.initialize needs to
            // rebuild its index.
            return in.readInt() == MAGIC ? in.readUTF() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
