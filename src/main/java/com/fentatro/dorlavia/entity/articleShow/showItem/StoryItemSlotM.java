/*
 * Declares an empty final class with no fields or methods.
 */
package com.fentatro.dorlavia.entity.articleShow.showItem;

public final class StoryItemSlotM {}
