/*
 * Network image view with a 0.75 height ratio and a transparent base color that replaces each
 * "#dp" in a URL with the density suffix from CommonUtils before loading through a shared
 * ImageLoader built on first use.
 */
package com.ixvevel.np;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.ixvevel.np.android.volley.toolbox.ImageLoader;
import com.ixvevel.np.core.network.VolleyProvider;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.shared.utils.CommonUtils;

public class NPVolleyImageView extends NPNetworkImageView {
    private static ImageLoader npImageLoader;

    public NPVolleyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureHeightAndColor();
    }

    private void configureHeightAndColor() {
        setHeightRatio(0.75f);
        setBaseColor(Color.TRANSPARENT);
    }

    public void setDefaultImage(int image) {
        super.setDefaultImageResId(image);
    }

    public void setImageUrl(String imageUrl) {
        // Requires a non-null URL, since contains is called on it; String.replace swaps every
        // occurrence, not only the first.
        if(imageUrl.contains("#dp"))
            imageUrl=imageUrl.replace("#dp", CommonUtils.getDpSuffix(getContext()));
        // Static loader, created from the first caller's context and reused by all later
        // instances.
        if (npImageLoader == null)
            npImageLoader = VolleyProvider.from(getContext()).requestQueue().imageLoaderBuilder()
                    .forType("image").build();
        setImageUrl(imageUrl, npImageLoader);
    }

    public void setImageVisibility(int visibility) {
        setVisibility(visibility);
    }
}
