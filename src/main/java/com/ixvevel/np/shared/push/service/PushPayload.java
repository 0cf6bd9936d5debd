/*
 * Collects, one setter at a time, what is known about a single push. Every setter assigns its
 * argument and returns this for chaining, and every getter returns the field as stored. No field
 * is filled from another here, so whatever is not set stays null, false or 0.
 */
package com.ixvevel.np.shared.push.service;

import com.ixvevel.np.data.model.master.MASTERFEED;
import com.ixvevel.np.shared.manager.PublicationsManager;

import org.json.JSONObject;

/**
 * One push on its way to a notification: the stored push JSON, what its deep link resolved to, and
 * the publication it belongs to.
 */
public class PushPayload {
    /**
     * This is the same JSONObject instance the caller passed. The class neither parses nor copies
     * it, so id, message and the other fields are never read out of it here.
     */
    private JSONObject json;
    private String id;
    private MASTERFEED config;
    /**
     * Stored as a plain string; nothing here parses or checks it, so an empty or malformed link
     * passes through unchanged.
     */
    private String deepLink;
    private String message;
    private String shareUrl;
    private PublicationsManager.PubLang publicationInfo;
    private String publicationName;
    /**
     * Both flags start false, so setLongPush(true) or setImportant(true) is the only way to make
     * the matching getter return true.
     */
    private boolean longPush;
    private boolean important;
    private String langCode;
    private String itemId;
    private String headline;
    private String imageUrl;
    private String feedUrl;
    /**
     * itemType is a primitive int and reads 0 until setItemType is called, so an unset type and a
     * type of 0 look the same to callers.
     */
    private int itemType;

    public JSONObject getJson() {
        return json;
    }

    public PushPayload setJson(JSONObject json) {
        this.json = json;
        return this;
    }

    public String getId() {
        return id;
    }

    public PushPayload setId(String id) {
        this.id = id;
        return this;
    }

    public MASTERFEED getConfig() {
        return config;
    }

    public PushPayload setConfig(MASTERFEED config) {
        this.config = config;
        return this;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public PushPayload setDeepLink(String deepLink) {
        this.deepLink = deepLink;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public PushPayload setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public PushPayload setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public PublicationsManager.PubLang getPublicationInfo() {
        return publicationInfo;
    }

    public PushPayload setPublicationInfo(PublicationsManager.PubLang publicationInfo) {
        this.publicationInfo = publicationInfo;
        return this;
    }

    public String getPublicationName() {
        return publicationName;
    }

    public PushPayload setPublicationName(String publicationName) {
        this.publicationName = publicationName;
        return this;
    }

    public boolean isLongPush() {
        return longPush;
    }

    public PushPayload setLongPush(boolean longPush) {
        this.longPush = longPush;
        return this;
    }

    public boolean isImportant() {
        return important;
    }

    public PushPayload setImportant(boolean important) {
        this.important = important;
        return this;
    }

    public String getLangCode() {
        return langCode;
    }

    public PushPayload setLangCode(String langCode) {
        this.langCode = langCode;
        return this;
    }

    public String getItemId() {
        return itemId;
    }

    public PushPayload setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public String getHeadline() {
        return headline;
    }

    public PushPayload setHeadline(String headline) {
        this.headline = headline;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public PushPayload setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getFeedUrl() {
        return feedUrl;
    }

    public PushPayload setFeedUrl(String feedUrl) {
        this.feedUrl = feedUrl;
        return this;
    }

    public int getItemType() {
        return itemType;
    }

    public PushPayload setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }
}
