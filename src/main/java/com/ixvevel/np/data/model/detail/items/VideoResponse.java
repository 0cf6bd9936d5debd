/*
 * Supplies a VideoItem as the item that ItemResponse parses.
 */
package com.ixvevel.np.data.model.detail.items;

/** A video detail feed. */
public class VideoResponse extends ItemResponse<VideoItem> {
    @Override
    protected VideoItem newItem() {
        return new VideoItem();
    }
}
