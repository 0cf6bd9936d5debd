package app.volley;

import android.graphics.Bitmap;

import app.image.ImageCache;

import collection.BoundedCache;

public class BitmapMemoryCache extends BoundedCache<String, Bitmap> implements ImageCache.ImageCacheListener {

    /**
     * Kept so clear can restore the original bound after shrinking.
     */
    private final int maxSize;

    public BitmapMemoryCache(int maxSizeInBytes) {
        super(maxSizeInBytes);
        maxSize = maxSizeInBytes;
    }

    @Override
    public void put(String key, Bitmap value) {
        putEntry(key, value);
    }

    @Override
    public Bitmap get(String key) {
        return getEntry(key);
    }

    /**
     * Entries are dropped by resizing, not by a separate clear call.
     */
    @Override
    public void clear() {
        // Shrinking to one evicts the entries; the original size is then restored.
        super.resize(1);
        super.resize(maxSize);
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
    }

    /**
     * Returns the size of the bitmap in bytes.
     */
    protected int bitmapSize(Bitmap bitmap) {
        return bitmap.getByteCount();
    }

    /**
     * Sizes are byte counts, so the bound caps total bitmap bytes. For example, 1024*1024 fits one
     * 512x512 ARGB_8888 bitmap (512*512*4 = 1,048,576).
     */
    @Override
    protected int sizeOf(String key, Bitmap value) {
        /* The cache size will be measured in bytes rather than number
        * of items. */
        return bitmapSize(value);
    }

}
