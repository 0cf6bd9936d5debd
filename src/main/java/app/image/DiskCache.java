/*
 * Keeps Volley cache entries on disk, one CacheFileIo record per key, and tracks each file's size
 * in an access-ordered map so the total can be held under maxBytes. Until initialize rebuilds that
 * map from the directory, files already there are unknown to get and contains. put writes a file,
 * records its size and then prunes the least recently used keys, while get, remove and clear read
 * or drop files and adjust the total. Every public method is synchronized on the cache, so the
 * map, the total and the files change together.
 */
package app.image;

import com.ixvevel.np.android.volley.Cache;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Cache of response entries, one file each in a directory, that drops the least recently used
 * entries once the files pass maxBytes.
 */
public class DiskCache implements Cache {

    private final File directory;
    private final long maxBytes;
    /** Key to file size, in access order. */
    private final Map<String, Long> sizes = new LinkedHashMap<>(16, 0.75f, true);
    /**
     * Sum of the values in sizes; track, remove, prune and clear keep the two equal.
     */
    private long totalBytes;

    public DiskCache(File directory, long maxBytes) {
        this.directory = directory;
        this.maxBytes = maxBytes;
    }

    @Override
    public synchronized void initialize() {
        if (!directory.exists()) {
            directory.mkdirs();
            return;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Files without a readable key, such as those of another format, are deleted instead
            // of tracked.
            String key = CacheFileIo.readKey(file);
            if (key == null) {
                file.delete();
            } else {
                track(key, file.length());
            }
        }
    }

    @Override
    public synchronized Entry get(String key) {
        // sizes.get, unlike containsKey in contains, counts as an access and moves the key to the
        // newest end of the order.
        if (sizes.get(key) == null) {
            return null;
        }
        Entry entry = CacheFileIo.readEntry(fileFor(key), true);
        if (entry == null) {
            // An unreadable file is dropped from disk and from the size count.
            remove(key);
        }
        return entry;
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        directory.mkdirs();
        File file = fileFor(key);
        if (CacheFileIo.writeEntry(file, key, entry, true)) {
            track(key, file.length());
            prune();
        }
    }

    @Override
    public synchronized boolean contains(String key) {
        return sizes.containsKey(key);
    }

    @Override
    public synchronized void invalidate(String key, boolean fullExpire) {
        Entry entry = get(key);
        if (entry != null) {
            entry.softTtl = 0;
            if (fullExpire) {
                entry.ttl = 0;
            }
            // put writes the changed entry back, which also marks the key as recently used.
            put(key, entry);
        }
    }

    @Override
    public synchronized void evict(String key) {
        remove(key);
    }

    @Override
    public synchronized void remove(String key) {
        fileFor(key).delete();
        Long size = sizes.remove(key);
        if (size != null) {
            totalBytes -= size;
        }
    }

    @Override
    public synchronized void clear() {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        sizes.clear();
        totalBytes = 0;
    }

    @Override
    public synchronized long size() {
        return totalBytes;
    }

    private void track(String key, long size) {
        Long old = sizes.put(key, size);
        // Replacing a key adds only the difference: an old size of 40 and a new one of 70 raise
        // the total by 30.
        totalBytes += size - (old == null ? 0 : old);
    }

    private void prune() {
        Iterator<Map.Entry<String, Long>> it = sizes.entrySet().iterator();
        // Iteration starts at the least recently used key. With maxBytes 100, A of 60 then B of 50
        // makes 110, so A goes and 50 remains; an entry larger than maxBytes on its own is removed
        // right after being put.
        while (totalBytes > maxBytes && it.hasNext()) {
            Map.Entry<String, Long> oldest = it.next();
            fileFor(oldest.getKey()).delete();
            totalBytes -= oldest.getValue();
            it.remove();
        }
    }

    private File fileFor(String key) {
        // The file name joins the hashCodes of the key's two halves: for abcd, ab gives 3105 and
        // cd gives 3169, so the file is named 31053169.
        int half = key.length() / 2;
        return new File(directory, String.valueOf(key.substring(0, half).hashCode())
                + key.substring(half).hashCode());
    }
}
