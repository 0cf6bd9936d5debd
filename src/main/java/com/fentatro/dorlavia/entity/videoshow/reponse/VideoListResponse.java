/*
 * Abstract value type for one page of video list items with its page count and page number.
 * builder() returns the concrete Builder. The list and both ints must all be set before build(),
 * or build() throws.
 */
package com.fentatro.dorlavia.entity.videoshow.reponse;

import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListItem;

import java.util.List;

public abstract class VideoListResponse {

  public static Builder builder() {
    return new com.fentatro.dorlavia.entity.videoshow.reponse.AutoValue_VideoListResponse.Builder();
  }

  public abstract List<VideoListItem> getVideoItemList();

  public abstract int getPageCount();

  public abstract int getPageNumber();

  public abstract static class Builder {
    public abstract Builder setVideoItemList(List<VideoListItem> videoItemList);

    public abstract Builder setPageCount(int pageCount);

    public abstract Builder setPageNumber(int pageNumber);

    public abstract VideoListResponse build();
  }
}
