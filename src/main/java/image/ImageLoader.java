package image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cache.BitmapCache;
import imageloader.BitmapCallback;

/**
 * Loads an ad's image into its view through the app's image loader, and keeps the bitmap in
 * {@link BitmapCache} for the next bind.
 */
public class ImageLoader {

    public void load(final ImageView view, final String url) {
        if (view == null || url == null || url.isEmpty()) {
            return;
        }
        imageloader.ImageLoader.INSTANCE.init(view.getContext()).load(url).intoCallback(new BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                BitmapCache.put(url, bitmap);
                view.setImageBitmap(bitmap);
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }
}
