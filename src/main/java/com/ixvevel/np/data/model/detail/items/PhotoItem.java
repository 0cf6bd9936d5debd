package com.ixvevel.np.data.model.detail.items;

/** The item of a photo detail feed. */
public class PhotoItem extends DetailItem {
}
