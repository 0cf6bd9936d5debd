package collection;

import android.util.LruCache;

/**
 * A least-recently-used cache whose entries together stay within a maximum size; subclasses give
 * each entry's size and hear of removed entries.
 */
public class BoundedCache<K, V> {
    private final LruCache<K, V> entries;

    public BoundedCache(int maxSize) {
        entries = new LruCache<K, V>(maxSize) {
            @Override
            protected int sizeOf(K key, V value) {
                return BoundedCache.this.sizeOf(key, value);
            }

            @Override
            protected void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
                BoundedCache.this.entryRemoved(evicted, key, oldValue, newValue);
            }
        };
    }

    /**
     * Returns the value the key held before, or null.
     */
    public V putEntry(K key, V value) {
        return entries.put(key, value);
    }

    public V getEntry(K key) {
        return entries.get(key);
    }

    /**
     * Evicts least recently used entries until the total fits the new maximum.
     */
    public void resize(int maxSize) {
        entries.resize(maxSize);
    }

    protected void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
    }

    /**
     * Each entry counts as one unless a subclass measures it.
     */
    protected int sizeOf(K key, V value) {
        return 1;
    }
}
