package com.ixvevel.np.data.model.detail.items;

/** A photo gallery's detail feed. */
public class GalleryResponse extends ItemResponse<GalleryItem> {
    @Override
    protected GalleryItem newItem() {
        return new GalleryItem();
    }
}
