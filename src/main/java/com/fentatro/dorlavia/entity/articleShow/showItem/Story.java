package com.fentatro.dorlavia.entity.articleShow.showItem;

/**
 * Base interface for all story items. Each story item class implements it
 * in order to be identified as a story item.
 */
public interface Story {
}
