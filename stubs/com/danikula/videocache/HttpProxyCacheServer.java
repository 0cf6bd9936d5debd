package com.danikula.videocache;

import android.content.Context;

/**
 * Stand-in for AndroidVideoCache's local caching proxy (com.danikula:videocache, not served here).
 * No proxy is started, so a video plays straight from its own URL, as the library does whenever
 * its proxy can't be reached; the cache limits it was built with are kept.
 */
public class HttpProxyCacheServer {
    private final Context context;
    private final int maxCacheFilesCount;
    private final long maxCacheSize;

    private HttpProxyCacheServer(Builder builder) {
        this.context = builder.context;
        this.maxCacheFilesCount = builder.maxCacheFilesCount;
        this.maxCacheSize = builder.maxCacheSize;
    }

    /** The URL to play: the original one, as no proxy serves a cached copy. */
    public String getProxyUrl(String url) {
        return url;
    }

    public static final class Builder {
        private final Context context;
        private int maxCacheFilesCount;
        private long maxCacheSize;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxCacheFilesCount = count;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
