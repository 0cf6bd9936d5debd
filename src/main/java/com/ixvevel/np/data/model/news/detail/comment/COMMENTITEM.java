/*
 * Holds one comment read from a JSON object and presents it as a GenericListItem, so list code can
 * show it like other items. parse fills the fields from short keys and skips JSON nulls and
 * unknown keys. The interface getters then map those fields onto generic names. Interface members
 * with no matching comment data return null or 0, or do nothing.
 */
package com.ixvevel.np.data.model.news.detail.comment;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;
import java.text.ParseException;
import java.util.List;

public class COMMENTITEM implements IJsonModel,GenericListItem {

    private String createTime;//ct

    private String link;//dl
    private String imageUrl;//iu
    private String publisherName;//pn

    private String publisherUrl;//pnu
    private String from;//frm
    private String listId;//lid

    private String location;//loc

    private String messageId;//msgid
    private String message;//message
    private boolean overridden;//override

    private int postId;//pid
    private String parentId;//parentid

    private String rootId;//rootid
    /**
     * Supplied by the constructor and never reassigned; COMMENT passes its own urls here when it
     * builds each item.
     */
    private final URLS urls;
    private String label;


    public COMMENTITEM(URLS urls) {
        this.urls = urls;
    }

    @Override
    public COMMENTITEM parse(JsonReader jr) throws IOException, ParseException {
        jr.beginObject();
        while (jr.hasNext()) {
            String key = jr.nextName();
            //check null item
            if (jr.peek() == JsonToken.NULL) {
                jr.skipValue();
                continue;
            }
            switch (key) {
                case "ct":
                    createTime = jr.nextString();
                    break;
                case "dl":
                    link = jr.nextString();
                    break;
                case "iu":
                    imageUrl = jr.nextString();
                    break;
                case "pn":
                    publisherName = jr.nextString();
                    break;
                case "pnu":
                    publisherUrl = jr.nextString();
                    break;
                case "frm":
                    from = jr.nextString();
                    break;
                case "lid":
                    listId = jr.nextString();
                    break;
                case "loc":
                    location = jr.nextString();
                    break;
                case "msgid":
                    messageId = jr.nextString();
                    break;
                case "message":
                    message = jr.nextString();
                    break;
                // Read as a string: "true" in any letter case gives true, and any other string
                // gives false.
                case "override":
                    overridden = "true".equalsIgnoreCase(jr.nextString());
                    break;
                // Read with nextInt, so the value must fit in an int. When "pid" is absent the
                // field stays 0.
                case "pid":
                    postId = jr.nextInt();
                    break;
                case "parentid":
                    parentId = jr.nextString();
                    break;
                case "rootid":
                    rootId = jr.nextString();
                    break;
                default:
                    jr.skipValue();
                    break;
            }
        }
        jr.endObject();
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLink() {
        return link;
    }

    public String getLocation() {
        return location;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getFrom() {
        return from;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The message id serves as the unique id, the same value getMessageId returns.
     */
    @Override public String getUID() {
        return messageId;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override public String getMessage() {
        return message;
    }

    /**
     * The slug slot carries the publisher name read from "pn".
     */
    @Override
    public String getSlug() {
        return publisherName;
    }

    @Override
    public void reset() {

    }

    @Override
    public String getCode() {
        return null;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public String getTag() {
        return null;
    }

    /**
     * Returns label, which parse does not set.
     */
    @Override
    public String getSection() {
        return label;
    }

    @Override public String getDescription() {
        return null;
    }

    /**
     * The caption slot carries the list id read from "lid".
     */
    @Override
    public String getCaption() {
        return listId;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public String getCategory() {
        return null;
    }

    @Override
    public ImageUrl getThumbnail() {
        return null;
    }

    @Override
    public ImageUrlData getImageData() {
        return null;
    }

    @Override
    public boolean isOverridden() {
        return this.overridden;
    }

    /**
     * The party id slot carries the post id read from "pid".
     */
    @Override
    public int getPartyId() {
        return postId;
    }

    /**
     * The source url slot carries the publisher url read from "pnu".
     */
    @Override
    public String getSourceUrl() {
        return publisherUrl;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public List<GenericListItem> getSubItems() {
        return null;
    }

    @Override
    public List<GenericListItem> getChildren() {
        return null;
    }

    @Override
    public void release() {}

    @Override public String getDeepLink() {
        return null;
    }

    @Override public int getType() {
        return 0;
    }
}
