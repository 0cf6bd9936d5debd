/*
 * Memory cache of bitmaps for Volley's ImageLoader, keyed by string, that weighs each entry by its
 * byte count. The maxSize passed in is therefore a byte budget, not an entry count. Stores and
 * lookups go straight to LruCache, which evicts the least recently used bitmaps once the total
 * exceeds that budget.
 */
package app.ui;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

import com.android.volley.toolbox.ImageLoader;

import android.util.LruCache;

public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
    private final int cacheSize;

    public BitmapLruCache(int maxSize) {
        super(maxSize);
        this.cacheSize = maxSize;
    }

    @Override
    public void putBitmap(String s, Bitmap bitmap) {
        put(s, bitmap);
    }

    @Override
    public Bitmap getBitmap(String s) {
        return get(s);
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    protected int getBitmapSize(Bitmap bitmap) {
        return bitmap.getByteCount();
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return getBitmapSize(value);
    }
}
