/*
 * Stands in for a zoomable, URL-loaded image as a plain AppCompatImageView. It accepts every
 * NetworkImageView call, writes an error-level log line for the one-argument URL, visibility,
 * ratio and default-image calls, and ignores the rest. What it shows comes only from the inherited
 * ImageView setters.
 */
package com.fentatro.dorlavia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.fentatro.dorlavia.entity.PublicationInformation;

public class NetworkControlledZoomImageView extends AppCompatImageView implements NetworkImageView {

    public NetworkControlledZoomImageView(Context context) {
        super(context);
    }

    public NetworkControlledZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkControlledZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setIsCroppingEnabled(boolean isCroppingEnabled) {

    }

    @Override
    public void setImageUrl(String url) {
        Log.e("VideoNetworkImageView", "This is dummy class. It won't load anything");
    }

    /**
     * Null publication information is accepted, and neither argument is read.
     */
    @Override
    public void setImageUrl(String url, @Nullable PublicationInformation publicationInformation) {
        // This is dummy class. It won't load anything
    }

    @Override
    public void setImageVisibility(int visibility) {
        Log.e("VideoNetworkImageView", "This is dummy class. It won't load anything");
    }

    @Override
    public void setRatio(float ratio) {
        Log.e("VideoNetworkImageView", "This is dummy class. It won't load anything");
    }

    @Override
    public void setDefaultImage(int id) {
        Log.e("VideoNetworkImageView", "This is dummy class. It won't load anything");
    }

    /**
     * The body is empty, so no zoom or pan gesture handling is set up.
     */
    @Override
    public void initZoomImageView() {

    }

    /**
     * The error drawable id is discarded, so no fallback image is shown.
     */
    @Override
    public void setErrorImage(int resId) {

    }
}
