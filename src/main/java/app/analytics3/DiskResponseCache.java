/*
 * Caches Volley responses as files on disk, one file per request URL named by the MD5 hex of that
 * URL, inside a directory a subclass picks through resolveCacheFile. storeResponse writes entries
 * on a background thread, and getCachedResponse reads them back and has the request parse them as
 * if a 200 had come from the network. When no usable file exists, a subclass-supplied stream with
 * the same hashed name is tried. The directory is created lazily and shared by every path through
 * the synchronized ensureCacheDir.
 */
package app.analytics3;

import app.image.CacheFileIo;
import app.imageutil.Md5Hasher;
import app.lifecycle.BaseComponent;

import android.content.Context;

import com.ixvevel.np.android.volley.Cache;
import com.ixvevel.np.android.volley.NetworkResponse;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;

import java.io.File;
import java.io.InputStream;

public abstract class DiskResponseCache extends BaseComponent {

    private final String cacheName;
    private Md5Hasher keyGenerator = new Md5Hasher();

    private File cacheDir;

    public DiskResponseCache(Context ctx, final String cacheName) {
        super(ctx);
        this.cacheName = cacheName;
        // Directory creation starts on a pool thread so the constructor does no disk I/O; later
        // calls to ensureCacheDir still resolve it if this has not run yet.
        getAppComponent().executeOnPool(new Runnable() {
            @Override
            public void run() {
                ensureCacheDir(cacheName);
            }
        });
    }

    /**
     * The stored entry is wrapped as a status 200 response with its saved headers so the request's
     * own parser produces the typed result.
     */
    private VolleyResponse buildResponse(final Request request, final Cache.Entry entry) {
        NetworkResponse response = new NetworkResponse(request, 200, entry.data, entry.responseHeaders, true, 0);
        return request.parseNetworkResponseDirect(response, entry);
    }

    /**
     * Synchronized so the pool thread and callers resolve cacheDir once and do not race on mkdirs;
     * the first resolved File is reused for the object's lifetime.
     */
    private synchronized File ensureCacheDir(final String name) {
        if (cacheDir == null) {
            cacheDir = resolveCacheFile(name);
        }
        try {
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheDir;
    }

    protected abstract File resolveCacheFile(String cacheName);

    /**
     * A file that readEntry cannot turn into an entry (null) is deleted so it is not read again.
     */
    private VolleyResponse readFromCache(final Request request, File cacheFile) {
        try {
            if (cacheFile != null && cacheFile.exists()) {
                Cache.Entry entry = CacheFileIo.readEntry(cacheFile, true);
                if (entry != null) {
                    return buildResponse(request, entry);
                } else {
                    cacheFile.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when the file was missing, unreadable or threw; the name passed on is the MD5
        // file name, not the URL.
        InputStream is = openFallbackStream(cacheFile.getName());
        if (is != null) {
            Cache.Entry entry = CacheFileIo.readStream(is, true);
            return buildResponse(request, entry);
        }
        return null;
    }

    protected abstract InputStream openFallbackStream(String key);

    public void removeCachedFile(String url) {
        String key = new Md5Hasher().md5Hex(url);
        File cached = new File(ensureCacheDir(cacheName), key);
        if (cached.exists()) {
            cached.delete();
        }
    }

    /**
     * A null result or any exception deletes the cache file so a broken entry is not read again;
     * the method does not throw and returns null on a miss.
     */
    public VolleyResponse getCachedResponse(final Request<?> req) {
        File cacheFile = null;
        try {
            String key = keyGenerator.md5Hex(req.getUrl());
            cacheFile = new File(ensureCacheDir(cacheName), key);
            VolleyResponse response = readFromCache(req, cacheFile);
            if (response != null) {
                return response;
            } else if (cacheFile.exists()) {
                cacheFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cacheFile != null) {
                try {
                    if (cacheFile.exists()) {
                        cacheFile.delete();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * The URL and key are computed on the calling thread and only the file write runs in the
     * background, so a read right after a store can still miss.
     */
    public void storeResponse(final VolleyResponse response) {
        final String url = response.networkResponse.request.getUrl();
        final String key = keyGenerator.md5Hex(url);
        executeInBackground(new Runnable() {
            @Override
            public void run() {
                File file = new File(ensureCacheDir(cacheName), key);
                CacheFileIo.writeEntry(file, url, response.cacheEntry, true);
            }
        });
    }
}
