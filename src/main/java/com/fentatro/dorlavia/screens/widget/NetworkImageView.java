/*
 * Declares the image-view operations callers use: load from a URL string, set visibility, default
 * image and base color, and read layout and scale settings.
 */
package com.fentatro.dorlavia.screens.widget;

import android.view.ViewGroup;
import android.widget.ImageView;

public interface NetworkImageView {
    void setImageUrl(String urlString);

    void setImageVisibility(int visibility);

    void setDefaultImage(int defaultImgId);

    void setBaseColor(int baseColor);

    ViewGroup.LayoutParams getLayoutParams();

    void setLayoutParams(ViewGroup.LayoutParams layoutParams);

    ImageView.ScaleType getScaleType();
}
