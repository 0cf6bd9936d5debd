/*
 * Carries the display and sharing details of one feed item, such as title, links, thumbnail,
 * author, language and flags. No member of the item is set outside its constructor. Callers fill a
 * Builder through chained setters, then call build, which hands the Builder to the constructor to
 * copy each value across. Fields left unset stay null or false. The short link is never set
 * directly; setLink derives it from the link.
 */
package com.ixvevel.np.shared.utils;

import android.text.TextUtils;

import com.ixvevel.np.shared.manager.PublicationsManager;

public class FeedItemInfo
{

    private String uid;
    private CharSequence title;
    private String link;
    private String shortLink;
    private String thumbnail;
    private String category;
    private String author;
    private String shareText;
    private String deepLink;
    private String publicationId;
    private PublicationsManager.PubLang pubLang;
    private boolean isVideo;
    private String sourceName;
    private boolean hasAds;
    private String sectionId;
    private String description;
    private String sectionName;
    private String subtitle;


    /**
     * Takes each Builder field as it stands at this moment, so setter calls made on the same
     * Builder afterwards do not reach this object.
     */
    public FeedItemInfo(Builder builder)
    {
        link = builder.link;
        title = builder.title;
        category = builder.category;
        shareText = builder.shareText;
        author = builder.author;
        thumbnail = builder.thumbnail;
        shortLink = builder.shortLink;
        deepLink = builder.deepLink;
        uid = builder.uid;
        sectionId = builder.sectionId;
        description = builder.description;
        publicationId = builder.publicationId;
        pubLang = builder.pubLang;
        isVideo = builder.isVideo;
        sourceName = builder.sourceName;
        hasAds = builder.hasAds;
        sectionName = builder.sectionName;
        subtitle = builder.subtitle;
    }

    public String getPublicationId()
    {
        return publicationId;
    }

    public String getShortLink()
    {
        return shortLink;
    }

    public String getLink()
    {
        return link;
    }

    public String getSource()
    {
        return sourceName;
    }

    public CharSequence getTitle()
    {
        return title;
    }

    /**
     * Null and empty text both come back as an empty string, so callers can use the result without
     * a null check. getThumbnail, getCategory and getAuthor follow the same rule, while the other
     * getters can return null.
     */
    public String getShareMessage()
    {
        if (!TextUtils.isEmpty(shareText))
            return shareText;
        return "";
    }

    public PublicationsManager.PubLang getPubLang()
    {
        return pubLang;
    }

    public String getThumbnail()
    {
        if (!TextUtils.isEmpty(thumbnail))
            return thumbnail;
        else
            return "";
    }

    public String getDeepLink()
    {
        return deepLink;
    }

    public String getUid()
    {
        return uid;
    }

    public String getDescription()
    {
        return description;
    }

    public String getSectionName()
    {
        return sectionName;
    }

    public String getSubtitle(){
        return subtitle;
    }
    public String getCategory()
    {
        if (!TextUtils.isEmpty(category))
            return category;
        return "";
    }

    public String getAuthor()
    {
        if (!TextUtils.isEmpty(author))
            return author;
        return "";
    }

    public boolean isVideo()
    {
        return isVideo;
    }

    public boolean hasAds()
    {
        return hasAds;
    }

    /**
     * Staging area for a FeedItemInfo. Each setter stores one value and returns the same Builder,
     * so calls can be chained in any order; setLink also overwrites shortLink.
     */
    public static class Builder
    {
        /**
         * shortLink has no setter of its own and is filled only by setLink.
         */
        private String link, shareText, thumbnail, shortLink, category, publicationId, sourceName
                , sectionName, subtitle;
        /**
         * sectionId, description and deepLink are public, so callers may assign them directly
         * instead of through their setters; build reads them the same way either way.
         */
        public String sectionId;
        public String description;
        private CharSequence title;
        private String author;
        private String uid;
        public String deepLink;
        private PublicationsManager.PubLang pubLang;
        private boolean isVideo;
        private boolean hasAds;


        public Builder setDeepLink(String deepLink)
        {
            this.deepLink = deepLink;
            return this;
        }

        public Builder setSectionId(String sectionId){
            this.sectionId = sectionId;
            return this;
        }

        public Builder setSectionName(String sectionName){
            this.sectionName = sectionName;
            return this;
        }

        public Builder setSubtitle(String subtitle){
            this.subtitle = subtitle;
            return this;
        }

        public Builder setHasAds(boolean hasAds)
        {
            this.hasAds = hasAds;
            return this;

        }

        public Builder setCategory(String category)
        {
            this.category = category;
            return this;
        }

        public Builder setAuthor(String author)
        {
            this.author = author;
            return this;
        }

        /**
         * Each call creates a new FeedItemInfo from the current values, so one Builder can produce
         * several items, each reflecting the setters called before it.
         */
        public FeedItemInfo build()
        {
            return new FeedItemInfo(this);
        }

        public Builder setShareText(String shareText)
        {
            this.shareText = shareText;
            return this;
        }

        public Builder setPublicationId(String publicationId)
        {
            this.publicationId = publicationId;
            return this;
        }

        public Builder setLink(String link)
        {
            this.link = link;
            // Recomputed from the new link on every call, so the short link follows the last link
            // set.
            this.shortLink = ShareUtils.getShareSourceName(this.link);
            return this;
        }

        /**
         * Stored as sourceName and read back through getSource.
         */
        public Builder setSource(String sourceName)
        {
            this.sourceName = sourceName;
            return this;
        }

        public Builder setUid(String uid)
        {
            this.uid = uid;
            return this;
        }

        public Builder setTitle(CharSequence title)
        {
            this.title = title;
            return this;
        }


        public Builder setVideo(boolean video)
        {
            isVideo = video;
            return this;
        }

        public Builder setDescription(String description)
        {
            this.description = description;
            return this;
        }

        public Builder setPubLang(PublicationsManager.PubLang pubLang)
        {
            this.pubLang = pubLang;
            return this;
        }

        public Builder setThumbnail(String thumbnail)
        {
            this.thumbnail = thumbnail;
            return this;
        }
    }
}
