/*
 * Holds a notification entry as a GenericListItem that carries only a heading, a data label, a
 * description, a uid, a link URL and two flags. Most interface getters return a fixed null or 0.
 * parse returns null without reading anything from the reader, and reset and release do nothing.
 */
package com.ixvevel.np.data.model.photo;

import android.util.JsonReader;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;

import java.io.IOException;
import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

public class PhotoNotificationListItem implements GenericListItem {
    private boolean override;
    private boolean visible;
    private String heading;
    private String dataLabel;
    private String uid;
    private String description;
    private String linkUrl;

    public PhotoNotificationListItem() {
    }

    @Override
    public String getCaption() {
        return heading;
    }

    @Override
    public String getCategory() {
        return null;
    }

    @Override
    public String getSection() {
        return null;
    }

    @Override
    public int getPartyId() {
        return 0;
    }

    @Override
    public List<GenericListItem> getChildren() {
        return null;
    }

    @Override
    public List<GenericListItem> getSubItems() {
        return null;
    }

    @Override
    public String getDescription() {
        // Returns dataLabel, while getDataLabel returns description; the two getters cross over.
        return dataLabel;
    }

    @Override
    public String getDeepLink() {
        return null;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public ImageUrlData getImageData() {
        return null;
    }

    @Override
    public String getSourceUrl() {
        return null;
    }

    @Override
    public String getCode() {
        return null;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public ImageUrl getThumbnail() {
        return null;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    @Override
    public CharSequence getTitle() {
        return null;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public String getUID() {
        return uid;
    }

    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, JSONException {
        // Leaves the reader untouched, so a caller must skip the current value itself to stay
        // aligned.
        return null;
    }

    @Override
    public boolean isOverridden() {
        return override;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getDataLabel() {
        // Returns the description field, not dataLabel.
        return description;
    }

    @Override
    public void reset() {

    }

    @Override
    public void release() {
    }

    @Override
    public String getSlug() {
        return null;
    }
}
