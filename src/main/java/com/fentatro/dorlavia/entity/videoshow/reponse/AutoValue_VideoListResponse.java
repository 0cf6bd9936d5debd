/*
 * Holds one page of a video list: the item list plus page count and page number, all required.
 * VideoListResponse.builder() returns the Builder; every setter must be called before build(). The
 * list is checked for null, but the two ints cannot be null, so the Builder records in a bit mask
 * which int setters have run, and build() uses that mask to report what is missing. The list
 * reference is stored and returned as passed, so later changes made through it show through
 * getVideoItemList().
 */
package com.fentatro.dorlavia.entity.videoshow.reponse;

import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListItem;

import java.util.List;

final class AutoValue_VideoListResponse extends VideoListResponse {

  private final List<VideoListItem> videoItemList;

  private final int pageCount;

  private final int pageNumber;

  /**
   * Private so only build() creates instances, after all three properties are confirmed set.
   */
  private AutoValue_VideoListResponse(
      List<VideoListItem> videoItemList,
      int pageCount,
      int pageNumber) {
    this.videoItemList = videoItemList;
    this.pageCount = pageCount;
    this.pageNumber = pageNumber;
  }

  @Override
  public List<VideoListItem> getVideoItemList() {
    return videoItemList;
  }

  @Override
  public int getPageCount() {
    return pageCount;
  }

  @Override
  public int getPageNumber() {
    return pageNumber;
  }

  @Override
  public String toString() {
    return "VideoListResponse{"
        + "videoItemList=" + videoItemList + ", "
        + "pageCount=" + pageCount + ", "
        + "pageNumber=" + pageNumber
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VideoListResponse) {
      VideoListResponse that = (VideoListResponse) o;
      // Compares the list with List.equals and the ints by value; the list is non-null by the
      // builder's checks.
      return (this.videoItemList.equals(that.getVideoItemList()))
           && (this.pageCount == that.getPageCount())
           && (this.pageNumber == that.getPageNumber());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The ints are XOR-ed in directly after each multiply, so a page number of 0 leaves the last
    // step's value unchanged.
    int h = 1;
    h *= 1000003;
    h ^= videoItemList.hashCode();
    h *= 1000003;
    h ^= pageCount;
    h *= 1000003;
    h ^= pageNumber;
    return h;
  }

  static final class Builder extends VideoListResponse.Builder {
    private List<VideoListItem> videoItemList;
    private int pageCount;
    private int pageNumber;
    /**
     * Bit mask of the int setters that have run: bit 1 for pageCount, bit 2 for pageNumber. It is
     * needed because the int fields default to 0 and cannot show "never set".
     */
    private byte set$0;
    Builder() {
    }
    @Override
    public VideoListResponse.Builder setVideoItemList(List<VideoListItem> videoItemList) {
      if (videoItemList == null) {
        throw new NullPointerException("Null videoItemList");
      }
      this.videoItemList = videoItemList;
      return this;
    }
    @Override
    public VideoListResponse.Builder setPageCount(int pageCount) {
      this.pageCount = pageCount;
      // Setting the bit records the call even when the value is 0, so an explicit 0 counts as set.
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public VideoListResponse.Builder setPageNumber(int pageNumber) {
      this.pageNumber = pageNumber;
      set$0 |= (byte) 2;
      return this;
    }
    @Override
    public VideoListResponse build() {
      // A value of 3 means both bits are set. For example, after only setVideoItemList and
      // setPageCount the mask is 1, and the message is "Missing required properties: pageNumber".
      if (this.set$0 != 3
          || this.videoItemList == null) {
        StringBuilder missing = new StringBuilder();
        if (this.videoItemList == null) {
          missing.append(" videoItemList");
        }
        // Each bit is tested alone, so every missing int is reported in one message, after a
        // missing list.
        if ((this.set$0 & 1) == 0) {
          missing.append(" pageCount");
        }
        if ((this.set$0 & 2) == 0) {
          missing.append(" pageNumber");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_VideoListResponse(
          this.videoItemList,
          this.pageCount,
          this.pageNumber);
    }
  }

}
