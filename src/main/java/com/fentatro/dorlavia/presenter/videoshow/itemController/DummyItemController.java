/*
 * Builds a list entry of view type DUMMY, backed by an empty anonymous item object and a random
 * identifier, and hands it to the base controller, which derives equality, id and view type from
 * that item.
 */
package com.fentatro.dorlavia.presenter.videoshow.itemController;

import com.fentatro.dorlavia.entity.videoshow.VideoListViewType;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItemObject;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListItem;

import java.util.Random;

public class DummyItemController extends VideoBaseItemController {
  public DummyItemController() {
    super(VideoListItem.builder()
        .setVideoListViewType(VideoListViewType.DUMMY)
        .setIdentifier(""+new Random().nextInt())
        .setVideoItemObject(new VideoItemObject() {
        }).build());
  }
}
