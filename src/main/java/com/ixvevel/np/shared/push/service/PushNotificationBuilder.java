/*
 * Carries the values for one push notification from the code that reads a push to the code that
 * shows it. Every setter stores its argument unchanged and returns this, so calls chain, and every
 * getter returns the stored field. Nothing is validated or defaulted: the strings, intents, icon
 * and payload stay null and the flags stay false until they are set.
 */
package com.ixvevel.np.shared.push.service;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import com.ixvevel.np.shared.manager.PublicationsManager;

/**
 * What one push notification shows and does: its id, texts, icon, tap intent and Share/Save
 * actions, with the push it comes from.
 */
public class PushNotificationBuilder {
    private String id;
    private String message;
    private String detailText;
    private String contentText;
    private String shareUrl;
    private String imageUrl;
    private String publicationName;
    private PublicationsManager.PubLang publicationInfo;
    /**
     * Holds the very PushPayload object the caller passed, not a copy, so anything later read
     * through getPayload reflects changes made to that payload after setPayload.
     */
    private PushPayload payload;
    /**
     * Both intents are PendingIntents prepared by the caller; this class only stores them, and an
     * intent that is never set reads back as null.
     */
    private PendingIntent contentIntent;
    private PendingIntent saveIntent;
    /**
     * The bitmap is kept as given; null means no large icon was set.
     */
    private Bitmap largeIcon;
    /**
     * Each flag starts false, so isSilent returns false on a builder where setSilent was never
     * called.
     */
    private boolean important;
    private boolean shareEnabled;
    private boolean saveEnabled;
    private boolean keepHtml;
    private boolean longPush;
    private boolean silent;

    public String getId() {
        return id;
    }

    public PushNotificationBuilder setId(String id) {
        this.id = id;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public PushNotificationBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getDetailText() {
        return detailText;
    }

    public PushNotificationBuilder setDetailText(String detailText) {
        this.detailText = detailText;
        return this;
    }

    public String getContentText() {
        return contentText;
    }

    public PushNotificationBuilder setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public PushNotificationBuilder setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public PushNotificationBuilder setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getPublicationName() {
        return publicationName;
    }

    public PushNotificationBuilder setPublicationName(String publicationName) {
        this.publicationName = publicationName;
        return this;
    }

    public PublicationsManager.PubLang getPublicationInfo() {
        return publicationInfo;
    }

    /**
     * This publication info is separate from getPayload().getPublicationInfo(), and setting one
     * does not update the other.
     */
    public PushNotificationBuilder setPublicationInfo(PublicationsManager.PubLang publicationInfo) {
        this.publicationInfo = publicationInfo;
        return this;
    }

    public PushPayload getPayload() {
        return payload;
    }

    /**
     * Setting the payload copies none of its message, share URL, publication or flags into this
     * builder's own fields; each of those needs its own setter.
     */
    public PushNotificationBuilder setPayload(PushPayload payload) {
        this.payload = payload;
        return this;
    }

    public PendingIntent getContentIntent() {
        return contentIntent;
    }

    public PushNotificationBuilder setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
        return this;
    }

    public PendingIntent getSaveIntent() {
        return saveIntent;
    }

    public PushNotificationBuilder setSaveIntent(PendingIntent saveIntent) {
        this.saveIntent = saveIntent;
        return this;
    }

    public Bitmap getLargeIcon() {
        return largeIcon;
    }

    public PushNotificationBuilder setLargeIcon(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
        return this;
    }

    public boolean isImportant() {
        return important;
    }

    public PushNotificationBuilder setImportant(boolean important) {
        this.important = important;
        return this;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    public PushNotificationBuilder setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
        return this;
    }

    public boolean isSaveEnabled() {
        return saveEnabled;
    }

    public PushNotificationBuilder setSaveEnabled(boolean saveEnabled) {
        this.saveEnabled = saveEnabled;
        return this;
    }

    public boolean isKeepHtml() {
        return keepHtml;
    }

    public PushNotificationBuilder setKeepHtml(boolean keepHtml) {
        this.keepHtml = keepHtml;
        return this;
    }

    public boolean isLongPush() {
        return longPush;
    }

    public PushNotificationBuilder setLongPush(boolean longPush) {
        this.longPush = longPush;
        return this;
    }

    public boolean isSilent() {
        return silent;
    }

    public PushNotificationBuilder setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }
}
