package com.ixvevel.colombia.android.vast;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here): a media file of a VAST video ad. */
public class MediaFile {
    public String url;
    public String type;
    public int width;
    public int height;

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
