/*
 * Contract for image views that take an image URL plus display options such as ratio, default
 * image and error image.
 */
package com.fentatro.dorlavia.widget;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fentatro.dorlavia.entity.PublicationInformation;

public interface NetworkImageView {

    void setIsCroppingEnabled(boolean isCroppingEnabled);
    void setImageUrl(String url);

    void setImageUrl(String url, @Nullable PublicationInformation publicationInformation);

    void setImageVisibility(int visibility);

    void setRatio(float ratio);

    void setDefaultImage(int id);

    void initZoomImageView();

    void setErrorImage(int resId);

    /**
     * AppCompatImageView implementers satisfy this through the inherited ImageView method, without
     * an override.
     */
    void setScaleType(ImageView.ScaleType scaleType);

}
