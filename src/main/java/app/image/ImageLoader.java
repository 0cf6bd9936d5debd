/*
 * An image view that fetches an ImageUrl through an ImageCache once layout gives it a size,
 * picking from sub-images the narrowest that is at least as wide as the view. loadIfNecessary runs
 * on each url change and each layout; pendingUrl records the url requested or shown, so repeat
 * calls do nothing and answers for an older url are dropped. While a request runs the default
 * image shows, on failure the error image, and a set listener hears of either outcome. Detaching
 * cancels a running request, and roundImage clips drawing to a circle.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;

/**
 * ImageView that shows the image of an ImageUrl, fetched through an ImageCache once the view has
 * its size. Of an ImageUrl with sub-images, the narrowest one at least as wide as the view is
 * fetched. The default image shows until the bitmap arrives, the error image when it fails.
 */
public class ImageLoader extends AppCompatImageView {

    /**
     * Told when the image of a load has been shown, or has failed.
     */
    public interface ImageLoadListener {
        void onImageLoaded(ImageUrl imageUrl);

        void onImageLoadFailed(ImageUrl imageUrl, VolleyError error);
    }

    private ImageUrl imageUrl;
    private ImageCache imageCache;
    private int cacheType = Request.CACHE_AUTO;
    private int defaultImageId;
    private int errorImageId;
    private ImageLoadListener imageLoadListener;
    /**
     * The request in flight, or null once it answers, fails or is cancelled.
     */
    private Request<Bitmap> pending;
    /**
     * The url last requested or shown; it stays set after success and after failure, so later
     * layouts with the same url do nothing until cancelPending clears it.
     */
    private String pendingUrl;
    /**
     * Set when the last load failed, so the next loadImageWithMode clears pendingUrl and fetches
     * again.
     */
    private boolean failed;
    private boolean roundImage;

    public ImageLoader(Context context) {
        super(context);
    }

    public ImageLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageLoader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageUrl(String url, ImageCache imageCache) {
        // A null or empty url loads a null ImageUrl, which shows the default image.
        loadImage(TextUtils.isEmpty(url) ? null : new ImageUrl(url, 0, 0, null), imageCache);
    }

    public void loadImage(ImageUrl imageUrl, ImageCache imageCache) {
        loadImageWithMode(imageUrl, imageCache, Request.CACHE_AUTO);
    }

    /**
     * Loads with the given cache type of the request, such as Request.CACHE_LOAD_LOCAL_NO_NETWORK
     * to show only an image that is already cached.
     */
    public void loadImageWithMode(ImageUrl imageUrl, ImageCache imageCache, int cacheType) {
        this.imageUrl = imageUrl;
        this.imageCache = imageCache;
        this.cacheType = cacheType;
        if (failed) {
            // A url that failed is fetched again when it is set again, not on each layout.
            failed = false;
            pendingUrl = null;
        }
        loadIfNecessary();
    }

    public void setDefaultImageResId(int defaultImage) {
        this.defaultImageId = defaultImage;
    }

    public int getDefaultImageId() {
        return defaultImageId;
    }

    public void setErrorImageResId(int errorImage) {
        this.errorImageId = errorImage;
    }

    public void setImageLoadListener(ImageLoadListener listener) {
        this.imageLoadListener = listener;
    }

    /**
     * Clips the drawn image to the circle inside the view's bounds.
     */
    public void setIsRoundImage(boolean roundImage) {
        this.roundImage = roundImage;
        invalidate();
    }

    /**
     * The url of the sub-image that suits the width, or the url itself without sub-images.
     */
    static String pickUrl(ImageUrl imageUrl, int width) {
        if (imageUrl.subImages == null || imageUrl.subImages.isEmpty()) {
            return imageUrl.url;
        }
        // best is the narrowest sub-image at least width wide, and widest is the fallback when
        // none is: with widths 200, 400 and 800, a view 300 wide gets 400 and a view 1000 wide
        // gets 800.
        ImageUrl best = null;
        ImageUrl widest = null;
        for (ImageUrl sub : imageUrl.subImages) {
            if (widest == null || sub.width > widest.width) {
                widest = sub;
            }
            if (sub.width >= width && (best == null || sub.width < best.width)) {
                best = sub;
            }
        }
        return (best != null ? best : widest).url;
    }

    private void loadIfNecessary() {
        final int width = getWidth();
        final int height = getHeight();
        boolean wrapWidth = getLayoutParams() != null
                && getLayoutParams().width == android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        boolean wrapHeight = getLayoutParams() != null
                && getLayoutParams().height == android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        // Before layout both sizes are 0; the load then waits for onLayout, unless the view wraps
        // its content both ways and so needs no measured size.
        if (width == 0 && height == 0 && !(wrapWidth && wrapHeight)) {
            return;
        }
        if (imageUrl == null || TextUtils.isEmpty(imageUrl.url) || imageCache == null) {
            // With no url or no cache, any load in flight is cancelled and the default image is
            // shown.
            cancelPending();
            showResource(defaultImageId);
            return;
        }
        final ImageUrl requested = imageUrl;
        final String url = pickUrl(requested, width);
        // The same url as the pending or shown one needs no new request, since onLayout calls this
        // often.
        if (url.equals(pendingUrl)) {
            return;
        }
        cancelPending();
        // A wrapped dimension passes 0, which asks ImageCache for the natural size on that side;
        // these sizes are also part of the memory-cache key, so a change of view size misses the
        // cache.
        final int maxWidth = wrapWidth ? 0 : width;
        final int maxHeight = wrapHeight ? 0 : height;
        Bitmap cached = imageCache.getCached(url, maxWidth, maxHeight);
        if (cached != null) {
            // A memory-cache hit is shown at once without a request, and pendingUrl marks it as
            // the shown url.
            pendingUrl = url;
            setImageBitmap(cached);
            if (imageLoadListener != null) {
                imageLoadListener.onImageLoaded(requested);
            }
            return;
        }
        // The default image shows while the request runs.
        showResource(defaultImageId);
        pendingUrl = url;
        pending = imageCache.load(url, maxWidth, maxHeight, getScaleType(), cacheType,
                new VolleyResponse.ResponseListener<Bitmap>() {
                    @Override
                    public void onResponse(VolleyResponse<Bitmap> response, final Bitmap bitmap) {
                        // A response for a url that is no longer pending is stale and ignored; a
                        // null bitmap leaves the default image in place.
                        if (!url.equals(pendingUrl) || bitmap == null) {
                            return;
                        }
                        pending = null;
                        setImageBitmap(bitmap);
                        if (imageLoadListener != null) {
                            imageLoadListener.onImageLoaded(requested);
                        }
                    }
                }, new VolleyResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!url.equals(pendingUrl)) {
                            return;
                        }
                        pending = null;
                        // failed leaves pendingUrl set, so layouts don't retry until a url is set
                        // again.
                        failed = true;
                        showResource(errorImageId);
                        if (imageLoadListener != null) {
                            imageLoadListener.onImageLoadFailed(requested, error);
                        }
                    }
                });
    }

    private void cancelPending() {
        if (pending != null) {
            pending.cancel();
            pending = null;
        }
        pendingUrl = null;
    }

    private void showResource(int resId) {
        // A resource id of 0 clears the image instead.
        if (resId != 0) {
            setImageResource(resId);
        } else {
            setImageBitmap(null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!roundImage) {
            super.onDraw(canvas);
            return;
        }
        Path circle = new Path();
        // A 200 by 100 view clips to a circle centred at (100, 50) with radius 50.
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Saving and restoring the canvas keeps the clip to this view's own drawing.
        int saved = canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout is where the view gets its size, so a load that waited in loadIfNecessary starts
        // here.
        loadIfNecessary();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only a load still running is cancelled and its image cleared; cancelPending also clears
        // pendingUrl, so the next layout after re-attaching fetches again.
        if (pending != null) {
            cancelPending();
            setImageBitmap(null);
        }
        super.onDetachedFromWindow();
    }
}
