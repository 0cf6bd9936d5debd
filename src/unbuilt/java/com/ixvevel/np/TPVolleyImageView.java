/*
 * Network image view that builds one shared ImageLoader on first use, substitutes the CommonUtils
 * density suffix for each "#dp" in a non-empty URL, logs the rewritten URL and then loads it.
 * Transition skipping is enabled in the constructor.
 */
package com.ixvevel.np;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ixvevel.np.android.volley.toolbox.ImageLoader;
import com.ixvevel.np.core.network.VolleyProvider;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import logging.Logger;
import com.ixvevel.np.shared.utils.CommonUtils;

public class TPVolleyImageView extends NPNetworkImageView {
    private static ImageLoader tpImageLoader;

    public TPVolleyImageView(Context context, AttributeSet attrs) {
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
        if(tpImageLoader == null) tpImageLoader = VolleyProvider.from(getContext()).requestQueue().imageLoaderBuilder().forType("image").build();
        // Null or empty URLs skip the rewrite and are passed to the loader unchanged; the loader
        // is built before this check, so even such a call creates it.
        if(!TextUtils.isEmpty(imageUrl))
            if(!TextUtils.isEmpty(imageUrl) && imageUrl.contains("#dp")){
                imageUrl=imageUrl.replace("#dp",CommonUtils.getDpSuffix(getContext()));
                // Logged only when a rewrite happened, showing the final URL that is requested.
                Logger.log("NPCOINS_DEBUG", "Image Url >> "+ imageUrl);
            }
        setImageUrl(imageUrl, tpImageLoader);
    }

    public void setImageVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
