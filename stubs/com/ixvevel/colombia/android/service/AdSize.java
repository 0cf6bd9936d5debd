package com.ixvevel.colombia.android.service;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here); no ad is ever served: the size of a banner slot, in density-independent pixels. */
public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
