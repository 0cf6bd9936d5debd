/*
 * Circular network image view, usable as a ThumbImageView, that loads through one ImageLoader of
 * type "image" built on first use and shared by all instances. After each load request it sets a
 * circular placeholder, and transition skipping is enabled in the constructor.
 */
package com.ixvevel.np.epaper;

import android.content.Context;
import android.util.AttributeSet;

import com.fentatro.dorlavia.epaper.screens.widgets.ThumbImageView;
import com.ixvevel.np.android.volley.toolbox.ImageLoader;
import com.ixvevel.np.core.network.VolleyProvider;
import com.ixvevel.timesnews.R;

import de.hdodenhof.circleimageview.CircleNetworkImageView;

public class EPCircularNetworkImageView extends CircleNetworkImageView implements ThumbImageView {
    /**
     * Static: created from the context of whichever instance first calls setImageUrl, then reused.
     */
    private static ImageLoader epCircularImageLoader;

    public EPCircularNetworkImageView(Context context, AttributeSet attrs) {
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
        if (epCircularImageLoader == null)
            epCircularImageLoader = VolleyProvider.from(getContext()).requestQueue().imageLoaderBuilder()
                    .forType("image").build();
        setImageUrl(imageUrl, epCircularImageLoader);
        // The placeholder is set after the request is issued, on every setImageUrl call.
        setDefaultImage(R.drawable.ic_default_circle_placeholder);
    }


    public void setImageVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
