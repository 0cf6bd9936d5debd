package com.ixvevel.colombia.android.service;

import com.ixvevel.colombia.android.vast.MediaFile;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here): the parsed VAST of a video ad, its media files and whether its call to action is off. */
public class VASTHelper {
    private final List<MediaFile> mediaFiles = new ArrayList<>();
    private boolean ctaOff;

    public List<MediaFile> getMediaFiles() {
        return mediaFiles;
    }

    public boolean isCtaOff() {
        return ctaOff;
    }

    public void setCtaOff(boolean ctaOff) {
        this.ctaOff = ctaOff;
    }
}
