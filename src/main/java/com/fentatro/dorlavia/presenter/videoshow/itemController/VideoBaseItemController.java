/*
 * Base controller for video list entries: it wraps one VideoListItem and derives list identity
 * from it, with equals and hashCode delegating to the item and getId using the item's hash.
 * getType packs the major view type and a subclass-supplied minor type into one int and caches the
 * result. Subclasses whose type can change clear the cache with setType(-1).
 */
package com.fentatro.dorlavia.presenter.videoshow.itemController;

import com.clumob.listitem.controller.source.StateControlledItemController;
import com.fentatro.dorlavia.entity.videoshow.VideoListViewType;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListItem;

public class VideoBaseItemController extends StateControlledItemController {
  // View type encodes the major type as a multiple of this value plus the minor type.
  private static final int ONE_K = 1000;
  /**
   * -1 marks the cached view type as not yet computed; getType fills it on the first call.
   */
  private int type = -1;
  private VideoListItem videoListItem;
  private long loadTime;

  public VideoBaseItemController(VideoListItem item) {
    videoListItem = item;
  }

  /**
   * Inverse of majorWithMask plus minor: for mask 3002, 3002 / 1000 = 3 selects the type with
   * ordinal 3, and minorFromMask gives 3002 % 1000 = 2.
   */
  public static VideoListViewType majorFromMask(int mask) {
    return VideoListViewType.ordinalToType(mask / ONE_K);
  }

  public static int majorWithMask(VideoListViewType type) {
    return type.ordinal() * ONE_K;
  }

  public static int minorFromMask(int mask) {
    return mask % ONE_K;
  }

  @Override
  public void attached() {

  }

  @Override
  public void created() {

  }

  @Override
  public void destroyed() {

  }

  @Override
  public void detached() {

  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VideoBaseItemController) {
      VideoListItem item = ((VideoBaseItemController) o).videoListItem;
      // Equal when both hold the same item reference (including both null) or items equal by
      // VideoListItem.equals.
      return (item == videoListItem) || (videoListItem != null && item != null && item.equals(
          videoListItem));
    }
    return false;
  }

  protected VideoListViewType getArticleElementMajorType() {
    return videoListItem.getVideoListViewType();
  }

  public int getArticleElementMinorType() {
    return 0;
  }

  @Override
  public long getId() {
    // Same value as hashCode when the item is set, widened to long; a null item makes this throw.
    return videoListItem.hashCode();
  }

  public <T> T getItem() {
    // Unchecked cast: the caller picks T, and a wrong choice fails with ClassCastException where
    // the result is assigned.
    return (T) videoListItem;
  }

  public long getLoadTime() {
    return loadTime;
  }

  @Override
  public final int getType() {
    // Example: major ordinal 2 and minor 5 give 2 * 1000 + 5 = 2005; a minor value of 1000 or more
    // would spill into the major part.
    if (type < 0) {
      type = majorWithMask(getArticleElementMajorType()) + getArticleElementMinorType();
    }
    return type;
  }

  @Override
  public int hashCode() {
    return videoListItem == null ? super.hashCode() : videoListItem.hashCode();
  }

  public void setLoadTime(long loadTime) {
    this.loadTime = loadTime;
  }

  /**
   * Replaces the cached type; -1 makes the next getType call recompute it.
   */
  public void setType(int type) {
    this.type = type;
  }

  public void setVideoListItem(VideoListItem videoListItem) {
    this.videoListItem = videoListItem;
  }
}
