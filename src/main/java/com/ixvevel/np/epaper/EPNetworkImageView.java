/*
 * Network image view, usable as a ThumbImageView, that loads URLs through one ImageCache shared by
 * every instance and created on first use. Each setImageUrl(String) call also applies a portrait
 * placeholder, FIT_XY scaling and adjusted view bounds, and transition skipping is enabled in the
 * constructor.
 */
package com.ixvevel.np.epaper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fentatro.dorlavia.epaper.screens.widgets.ThumbImageView;
import app.image.ImageCache;
import app.lifecycle.NetworkComponent;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.shared.R;

public class EPNetworkImageView extends NPNetworkImageView implements ThumbImageView {
    /**
     * Static, so the first instance to call setImageUrl creates it from its own context and later
     * instances reuse it.
     */
    private static ImageCache epImageLoader;

    public EPNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureSkipTransition();
    }

    private void configureSkipTransition() {
        setSkipTransition(true);
    }

    @Override
    public void setDefaultImage(int image) {
        super.setDefaultImageResId(image);
    }

    @Override
    public void setImageUrl(String imageUrl) {
        if (epImageLoader == null)
            epImageLoader = NetworkComponent.networkFactoryFor(getContext()).createMainLoader("image")
                    .getImageCache();
        setImageUrl(imageUrl, epImageLoader);
        // The placeholder and scaling settings are applied after the load request is issued, and
        // again on every call.
        setDefaultImage(R.drawable.ic_portrait_placeholder);
        setScaleType(ImageView.ScaleType.FIT_XY);
        setAdjustViewBounds(true);
    }

    public void setImageVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
