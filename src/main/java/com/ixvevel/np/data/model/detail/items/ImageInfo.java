package com.ixvevel.np.data.model.detail.items;

import app.embed.UrlHelper;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.data.model.master.URLS;

/** One image of a detail item, by its photo id. */
public class ImageInfo {
    private final ImageUrl thumbnail;

    public ImageInfo(URLS urls, String photoId) {
        thumbnail = new ImageUrl(UrlHelper.buildPhotoUrl(urls, photoId), 0, 0, null);
    }

    public ImageUrl getThumbnail() {
        return thumbnail;
    }
}
