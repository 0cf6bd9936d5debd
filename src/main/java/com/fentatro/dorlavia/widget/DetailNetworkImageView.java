/*
 * Satisfies the NetworkImageView contract on a plain AppCompatImageView without fetching any
 * image. The one-argument URL, visibility, ratio and default-image calls each write one
 * error-level log line and change nothing. The cropping, zoom and error-image calls and the
 * two-argument URL call do nothing at all. Pictures still appear if they are set through inherited
 * ImageView setters such as setImageResource.
 */
package com.fentatro.dorlavia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.fentatro.dorlavia.entity.PublicationInformation;

public class DetailNetworkImageView extends AppCompatImageView implements NetworkImageView {

    public DetailNetworkImageView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument form, so using this view in XML depends on it.
     */
    public DetailNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    public void setIsCroppingEnabled(boolean isCroppingEnabled) {

    }


    @Override
    public void setImageUrl(String s) {
        Log.e("VideoNetworkImageView", "This is dummy class. It won't load anything");
    }

    @Override
    public void setImageUrl(String url, @Nullable PublicationInformation publicationInformation) {
        // This is dummy class. It won't load anything
    }

    /**
     * The view's visibility is left as it was; only the inherited setVisibility changes it.
     */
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

    @Override
    public void initZoomImageView() {

    }

    @Override
    public void setErrorImage(int resId) {

    }
}
