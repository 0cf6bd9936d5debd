/*
 * Kinds of header item: photo, video, or a dummy entry.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

public enum  ArticleHeaderItemType {
    PHOTO,
    VIDEO,
    DUMMY
}
