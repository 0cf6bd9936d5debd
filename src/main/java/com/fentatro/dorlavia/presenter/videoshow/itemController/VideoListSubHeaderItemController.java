/*
 * Wraps a sub-header view model as a LIST_HEADER list entry with a random identifier and keeps the
 * model for callers to read. The no-argument constructor instead makes a SHIMMER_LIST_HEADER entry
 * with an empty anonymous item object and a null view model.
 */
package com.fentatro.dorlavia.presenter.videoshow.itemController;

import com.fentatro.dorlavia.entity.videoshow.VideoListViewType;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItemObject;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListItem;
import com.fentatro.dorlavia.presenter.videoshow.viewmodel.VideoListSubHeaderViewModel;

import java.util.Random;

public class VideoListSubHeaderItemController extends VideoBaseItemController {

  final VideoListSubHeaderViewModel viewModel;

  public VideoListSubHeaderItemController(VideoListSubHeaderViewModel listHeaderViewModel) {
    super(VideoListItem.builder()
        .setVideoItemObject(listHeaderViewModel)
        .setIdentifier(""+new Random().nextInt())
        .setVideoListViewType(VideoListViewType.LIST_HEADER)
        .build());
    viewModel = listHeaderViewModel;
  }

  /**
   * Returns null for the placeholder built by the no-argument constructor.
   */
  public VideoListSubHeaderViewModel getViewModel() {
    return viewModel;
  }
  public VideoListSubHeaderItemController() {
    super(VideoListItem.builder()
            .setVideoItemObject(new VideoItemObject() {
            })
            .setIdentifier(""+new Random().nextInt())
            .setVideoListViewType(VideoListViewType.SHIMMER_LIST_HEADER)
            .build());
    viewModel = null;
  }
}
