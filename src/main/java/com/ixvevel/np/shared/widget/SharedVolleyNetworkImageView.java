/*
 * Adapts the core network image view to the NetworkImageView interface. Its setters map onto the
 * parent's default and error images, crop scale type, visibility and height ratio.
 * setImageUrl(url) fills in the density placeholder and loads through an image cache that all
 * instances share. The publication-aware setImageUrl and the zoom setup do nothing.
 */
package com.ixvevel.np.shared.widget;

import app.image.ImageCache;

import android.content.Context;
import android.util.AttributeSet;

import app.feed.AppUtils;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.widget.NetworkImageView;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.core.widget.NPNetworkImageView;

public class SharedVolleyNetworkImageView extends NPNetworkImageView implements NetworkImageView {
    /**
     * Static, so the first view to load an image creates the cache and every later instance reuses
     * it.
     */
    private static ImageCache defaultCache;

    public SharedVolleyNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBaseStyle();
    }

    private void initBaseStyle() {
        // A transparent background, with transitions skipped.
        setBackgroundColor(0);
        setSkipTransition(true);
    }

    @Override
    public void setDefaultImage(int resId) {
        super.setDefaultImageResId(resId);
    }

    @Override
    public void setErrorImage(int resId) {
        setErrorImageResId(resId);
    }

    @Override
    public void initZoomImageView() {
    }

    @Override
    public void setImageUrl(String url, PublicationInformation pubInfo) {
    }

    @Override
    public void setIsCroppingEnabled(boolean croppingEnabled) {
        // With cropping on, the image fills the view and overflow is cropped; with it off, the
        // whole image is fitted and centered.
        setScaleType(croppingEnabled ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void setRatio(float ratio) {
        setHeightRatio(ratio);
    }

    @Override
    public void setImageUrl(String url) {
        // "#dp" is replaced by the device's density bucket name, so one URL template serves each
        // screen density. A null url throws here.
        if (url.contains("#dp")) {
            url = url.replace("#dp", AppUtils.getDensityBucket(getContext()));
        }
        if (defaultCache == null) {
            defaultCache = AppComponentManager.getInstance(getContext()).getSettings().getNetworkFactory().createMainLoader("image").getImageCache();
        }
        super.setImageUrl(url, defaultCache);
    }
}
