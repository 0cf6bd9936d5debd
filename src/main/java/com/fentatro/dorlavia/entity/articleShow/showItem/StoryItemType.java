package com.fentatro.dorlavia.entity.articleShow.showItem;

/**
 * Story Item type to differentiate specific item.
 */
public enum StoryItemType {
    /**
     * Adding or reordering constants changes their ordinal() values.
     */
    TEXT,
    FACEBOOK,
    INSTAGRAM,
    LIVE_TV,
    PHOTO,
    TWITTER,
    VIDEO,
    WEB_VIEW,
    YOUTUBE
}
