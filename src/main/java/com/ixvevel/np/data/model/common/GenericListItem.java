/*
 * Contract for list items, adding position, grouping, advertising, link, image and child-item
 * accessors to GenericItem, plus a publication-info accessor with a default.
 */
package com.ixvevel.np.data.model.common;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;
import com.ixvevel.np.data.model.publication.PubInfo;

import java.util.List;

public interface GenericListItem extends GenericItem {

    public String getCaption();

    public String getDescription();

    public int getPosition();

    public boolean isOverridden();

    public String getCategory();

    public String getSection();

    public int getPartyId();

    public List<GenericListItem> getChildren();

    public  ImageUrlData  getImageData();

    public String getSourceUrl();

    public int getAdType();

    public String getDeepLink();

    public int getType();

    public String getMessage();

    public String getSlug();

    public String getLabel();

    public ImageUrl getThumbnail();

    public List<GenericListItem> getSubItems();

    public String getCode();

    /**
     * Returns null, so callers get null from any implementer that does not override it.
     */
    default PubInfo getPubInfo() {
        return null;
    }






}
