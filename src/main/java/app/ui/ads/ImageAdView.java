/*
 * Layout that shows one ad image loaded from a URL, with an optional overlay placeholder and a
 * loading indicator. The three child views are looked up in onAttachedToWindow; until then
 * setImageUrl only stores its arguments, and attaching starts the load. updateImageState picks the
 * load mode from showPlaceholder and clickPending. On success the listener callbacks hide the
 * overlay. On failure they park the URL in pendingImageUrl, so a click on the overlay can retry
 * it.
 */
package app.ui.ads;

import app.image.ImageCache;
import app.image.ImageLoader;

import app.resourceids.ViewIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.volley.VolleyCacheManager;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.widget.NPNetworkImageView;

public class ImageAdView extends RelativeLayout implements ImageLoader.ImageLoadListener, View.OnClickListener {
    private boolean autoHeight;
    private boolean clickPending;
    private int defaultImageResId;
    private float heightRatio;
    private boolean imageReady;
    private ImageCache imageListener;
    private ImageUrl imageUrl;
    private View loadingView;
    private NPNetworkImageView networkImageView;
    private ImageView overlayView;
    private ImageUrl pendingImageUrl;
    private boolean showPlaceholder;

    /**
     * With no placeholder, or after a click, this hides the overlay and loads normally; otherwise
     * the overlay stays visible until an image is ready, and the load uses mode 2.
     */
    private void updateImageState() {
        networkImageView.setDefaultImageResId(defaultImageResId);
        if (!showPlaceholder || clickPending) {
            overlayView.setVisibility(View.GONE);
            networkImageView.loadImage(imageUrl, imageListener);
            if (clickPending) {
                loadingView.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (imageReady) {
            overlayView.setVisibility(View.GONE);
        } else {
            overlayView.setVisibility(View.VISIBLE);
        }
        networkImageView.loadImageWithMode(imageUrl, imageListener, 2);
    }

    @Override
    public void onImageLoaded(ImageUrl imageUrl) {
        // A successful load ends any click-triggered retry and marks the image ready, so a later
        // setImageUrl call with the same URL does nothing.
        clickPending = false;
        loadingView.setVisibility(View.GONE);
        overlayView.setVisibility(View.GONE);
        imageReady = true;
    }

    public ImageAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void refreshView() {
        updateImageState();
    }

    public void setImageUrl(int defaultImageResId, ImageUrl imageUrl, ImageCache imageListener, boolean showPlaceholder) {
        // Skips only when both URLs are non-null and equal and the image has already loaded; in
        // that case the new listener, placeholder flag and default resource are also ignored.
        // After a failure imageUrl is null, so the same URL reloads.
        if (imageUrl == null || this.imageUrl == null || imageUrl.url == null || !imageUrl.url.equals(this.imageUrl.url) || !this.imageReady) {
            this.imageUrl = imageUrl;
            this.imageListener = imageListener;
            this.showPlaceholder = showPlaceholder;
            this.defaultImageResId = defaultImageResId;
            this.imageReady = false;
            // Before attachment the child views are null, so only the fields are stored and
            // onAttachedToWindow starts the load.
            if (this.networkImageView != null) {
                this.loadingView.setVisibility(View.GONE);
                updateImageState();
            }
        }
    }

    public NPNetworkImageView getNetworkImageView() {
        return this.networkImageView;
    }

    @Override
    protected void onAttachedToWindow() {
        // Each lookup happens once; reattaching keeps the views found earlier and only refreshes
        // them.
        if (this.networkImageView == null) {
            this.networkImageView = (NPNetworkImageView) findViewById(ViewIds.gridImage);
            this.networkImageView.setImageResource(this.defaultImageResId);
            this.networkImageView.setDefaultImageResId(this.defaultImageResId);
            this.networkImageView.setImageLoadListener(this);
            this.networkImageView.setHeightRatio(this.heightRatio);
            this.networkImageView.setAutoHeight(this.autoHeight);
        }
        if (this.overlayView == null) {
            this.overlayView = (ImageView) findViewById(ViewIds.overlayImageView);
            this.overlayView.setOnClickListener(this);
        }
        if (this.loadingView == null) {
            this.loadingView = findViewById(ViewIds.loadingView);
        }
        refreshView();
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        if (VolleyCacheManager.getInstance().isEnabled()) {
            // A click retries the URL parked by a failed load; clickPending forces
            // updateImageState onto the normal load path with the loading view shown.
            if (this.pendingImageUrl != null) {
                this.imageUrl = this.pendingImageUrl;
            }
            this.clickPending = true;
            this.pendingImageUrl = null;
            this.loadingView.setVisibility(View.VISIBLE);
            updateImageState();
        }
    }

    public void setAutoHeight(boolean autoHeight) {
        // Only stored; it takes effect when onAttachedToWindow first finds the image view, whereas
        // setHeightRatio also updates an existing one.
        this.autoHeight = autoHeight;
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
        if (this.networkImageView != null) {
            this.networkImageView.setHeightRatio(heightRatio);
        }
    }

    public void setdefaultImage(int resId) {
        this.defaultImageResId = resId;
        if (this.networkImageView != null) {
            this.loadingView.setVisibility(View.GONE);
            this.networkImageView.setDefaultImageResId(resId);
        }
    }

    @Override
    public void onImageLoadFailed(ImageUrl imageUrl, VolleyError error) {
        this.clickPending = false;
        // Once an image is ready a failure changes nothing; before that the URL moves to
        // pendingImageUrl and imageUrl is cleared, so the next setImageUrl always reloads and an
        // overlay click retries.
        if (!this.imageReady) {
            this.pendingImageUrl = this.imageUrl;
            this.imageUrl = null;
            this.loadingView.setVisibility(View.GONE);
            if (this.showPlaceholder) {
                this.overlayView.setVisibility(View.VISIBLE);
            }
        }
    }
}
