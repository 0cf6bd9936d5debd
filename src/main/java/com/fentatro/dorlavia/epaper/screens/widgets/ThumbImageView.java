package com.fentatro.dorlavia.epaper.screens.widgets;

/**
 * An e-paper thumbnail or logo that loads from a URL, with a placeholder resource.
 */
public interface ThumbImageView {

    void setImageUrl(String imageUrl);

    void setDefaultImage(int image);
}
