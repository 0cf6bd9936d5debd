/*
 * Circular network image view that loads URLs through one ImageLoader of type "image", built on
 * first use and shared by all instances. Transition skipping is enabled in the constructor, and
 * the default-image and visibility setters forward to the superclass.
 */
package com.ixvevel.np;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvevel.np.android.volley.toolbox.ImageLoader;
import com.ixvevel.np.core.network.VolleyProvider;

import de.hdodenhof.circleimageview.CircleNetworkImageView;

public class CircularTPVolleyImageView extends CircleNetworkImageView {
    /**
     * Static: built from the context of whichever instance first calls setImageUrl, then reused.
     */
    private static ImageLoader circularImageLoader;

    public CircularTPVolleyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureSkipTransition();
    }

    private void configureSkipTransition() {
        setSkipTransition(true);
    }

    public void setDefaultImage(int image) {
        super.setDefaultImageResId(image);
    }

    public void setImageUrl(String imageUrl) {
        if (circularImageLoader == null)
            circularImageLoader = VolleyProvider.from(getContext()).requestQueue().imageLoaderBuilder()
                    .forType("image").build();
        setImageUrl(imageUrl, circularImageLoader);
    }

    public void setImageVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
