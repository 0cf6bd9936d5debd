/*
 * Caches values by string key under a read-write lock. An access-ordered LinkedHashMap tracks
 * recency and bounds the size. Values are returned from a WeakHashMap, and each eviction from the
 * first map also removes the key from the second. A maxSize of 0 or less leaves the cache
 * unbounded.
 */
package in.slike.player.v3core.utils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class StreamCache {
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final WeakHashMap<String, Object> weakCache;
    private final LinkedHashMap<String, Object> lruCache;
    private final int maxSize;

    public StreamCache(int maxSize) {
        this.maxSize = maxSize;
        this.weakCache = new WeakHashMap<String, Object>();
        // Math.max keeps a negative maxSize from making the LinkedHashMap constructor throw.
        this.lruCache = new LinkedHashMap<String, Object>(Math.max(0, maxSize), .75F, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, Object> eldest) {
                // With maxSize 2, putting a, b, then c evicts a; reading a before c evicts b
                // instead.
                final boolean expired = maxSize > 0 && size() > maxSize;
                if (expired) {
                    weakCache.remove(eldest.getKey());
                }
                return expired;
            }
        };
    }

    /**
     * Checks the LRU map only, under the shared read lock.
     */
    public boolean contains(String key) {
        lock.readLock().lock();
        try {
            return lruCache.containsKey(key);
        } finally {
            lock.readLock().unlock();
        }
    }

    public Object get(String key) {
        // Access-ordered lookups reorder the LRU map, so they need exclusive access.
        lock.writeLock().lock();
        try {
            lruCache.get(key);
            return weakCache.get(key);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void put(String key, Object value) {
        lock.writeLock().lock();
        try {
            weakCache.put(key, value);
            lruCache.put(key, value);
        } finally {
            lock.writeLock().unlock();
        }
    }
}
