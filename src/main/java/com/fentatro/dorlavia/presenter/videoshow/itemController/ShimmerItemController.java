/*
 * Implements the list-item controller contract with empty lifecycle callbacks, so only the view
 * type it reports carries meaning.
 */
package com.fentatro.dorlavia.presenter.videoshow.itemController;

import com.clumob.listitem.controller.source.ItemController;
import com.clumob.listitem.controller.source.ItemUpdatePublisher;
import com.fentatro.dorlavia.entity.videoshow.VideoListViewType;

public class ShimmerItemController implements ItemController{
    VideoListViewType type;
    public ShimmerItemController(VideoListViewType type){
        this.type = type;
    }
    @Override
    public void onCreate(ItemUpdatePublisher itemSourceHost) {

    }

    @Override
    public void onAttach(Object o) {

    }

    @Override
    public void onDetach(Object o) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public long getId() {
        // Every instance reports id 0, so ids don't tell these items apart.
        return 0;
    }

    @Override
    public int getType() {
        // Returns the bare enum ordinal, unlike VideoBaseItemController, which multiplies the
        // ordinal by 1000 and adds a minor type; type must not be null.
        return type.ordinal();
    }

}
