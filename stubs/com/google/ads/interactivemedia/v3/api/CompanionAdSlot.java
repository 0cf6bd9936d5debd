package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

/** Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served here); no ad is ever served: a slot for a companion ad, which stays empty. */
public class CompanionAdSlot {
    private ViewGroup container;
    private int width;
    private int height;

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isFilled() {
        return false;
    }
}
