/*
 * Exposes the rating, content type and genre that DETAILWEBITEM's parse reads from cr, ct and gn.
 */
package com.ixvevel.np.data.model.news.detail;

public class MOVIEDETAILWEBITEM extends DETAILWEBITEM {

    public MOVIEDETAILWEBITEM() {
    }

    public float getRating() {
        return rating;
    }

    public String getContentType() {
        return contentType;
    }

    public String getGenre() {
        return genre;
    }
}
