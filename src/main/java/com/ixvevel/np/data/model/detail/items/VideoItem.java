package com.ixvevel.np.data.model.detail.items;

/** The item of a video detail feed. */
public class VideoItem extends DetailItem {
}
