package com.ixvevel.np.data.model.common;

import com.ixvevel.np.data.model.imagedata.ImageUrlData;

/**
 * Item shown on a detail page: body, headline, byline, image and source.
 */
public interface GenericDetailItem extends GenericItem {
    String getBody();

    String getHeadline();

    String getByline();

    ImageUrlData getImageData();

    default String getImageUrl() {
        ImageUrlData data = getImageData();
        return data != null ? data.getImageUrl() : null;
    }

    String getSourceUrl();

    String getMessage();

    String getSlug();

    String getFooter();

    CharSequence getSummary();
}
