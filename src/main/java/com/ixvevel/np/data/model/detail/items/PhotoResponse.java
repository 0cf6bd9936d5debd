/*
 * Supplies a PhotoItem as the item that ItemResponse parses.
 */
package com.ixvevel.np.data.model.detail.items;

/** A photo detail feed. */
public class PhotoResponse extends ItemResponse<PhotoItem> {
    @Override
    protected PhotoItem newItem() {
        return new PhotoItem();
    }
}
