package com.ixvevel.np.android.volley;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * An interface for cache implementations.
 */
public interface Cache {
  /**
   * Clears the cache.
   */
  public void clear();

  /**
   * Checks if the cache contains an entry with this key or not
   * @param key - Unique identifier for the cached entry
   * @return true if the cache contains it
   */
  public boolean contains(String key);

  /**
   * Invalidates the entry with this key.
   *
   * @param key - Unique identifier for the cached entry
   * @param fullExpire - True to fully expire the entry, false to soft expire
   */
  public void invalidate(String key, boolean fullExpire);

  /**
   * Stores an entry under the given key.
   */
  public void put(String key, Entry entry);

  /**
   * @param key - Unique identifier for the cached entry
   */
  public void evict(String key);

  /**
   * Returns the cache entry with the specified key if it exists, null otherwise.
   */
  public Entry get(String key);

  /**
   * Removes the entry with the specified key.
   */
  public void remove(String key);

  /**
   * Returns the size of the cache.
   */
  public long size();

  /**
   * Initialize this cache
   */
  public void initialize();

  /**
   * Data and metadata for an entry returned by the cache.
   */
  public static class Entry {
    /**
     * The data returned from cache.
     */
    public byte[] data;
    /**
     * ETag for cache coherence.
     */
    public String etag;
    /**
     * Date of this response as reported by the server.
     */
    public long serverDate;
    /**
     * The last modified date for the requested object.
     */
    public long lastModified;
    /**
     * TTL for this record.
     */
    public long ttl;
    /**
     * Soft TTL for this record.
     */
    public long softTtl;
    /**
     * Response headers as received from server.
     */
    public Map<String, String> responseHeaders = Collections.<String, String>emptyMap();
    /**
     * All response headers as received from server.
     */
    public List<Header> allResponseHeaders;

    /**
     * True if a refresh is needed from the original data source.
     */
    boolean refreshNeededAt(long now) {
      // True only once softTtl is strictly earlier than now, so a softTtl equal to now still
      // counts as fresh.
      return this.softTtl < now;
    }

    /**
     * Compares against System.currentTimeMillis(), so ttl must be an absolute epoch time in
     * milliseconds, not a duration.
     */
    public boolean isExpired() {
      return this.isExpiredAt(System.currentTimeMillis());
    }

    /**
     * The comparison is strict, so an entry whose ttl equals now has not yet expired.
     */
    boolean isExpiredAt(long now) {
      return ttl < now;
    }
  }
}
