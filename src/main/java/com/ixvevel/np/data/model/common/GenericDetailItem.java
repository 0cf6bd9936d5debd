/*
 * Extends GenericItem with the text, image and link accessors of a detail item; the summary is a
 * CharSequence, so styled text may be returned.
 */
package com.ixvevel.np.data.model.common;

import com.ixvevel.np.data.model.imagedata.ImageUrlData;

public interface GenericDetailItem extends GenericItem {
    String getBody();

    String getHeadline();

    String getByline();

    ImageUrlData getImageData();

    String getSourceUrl();

    String getMessage();

    String getSlug();

    String getFooter();

    CharSequence getSummary();
}
