package com.fentatro.dorlavia.entity.articleShow.bookmark;

/**
 * Whether a story or photo stands in the user's bookmarks.
 */
public enum BookMarkState {
    BOOKMARKED,
    NOT_BOOKMARKED
}
