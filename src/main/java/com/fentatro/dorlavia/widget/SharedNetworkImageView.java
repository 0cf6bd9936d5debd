/*
 * Provides a NetworkImageView that is only an AppCompatImageView: no URL is fetched, and the
 * contract methods that do anything just log at error level. Default and error image ids are
 * dropped. Nothing is displayed unless a drawable is set through the inherited ImageView methods.
 */
package com.fentatro.dorlavia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.fentatro.dorlavia.entity.PublicationInformation;

public class SharedNetworkImageView extends AppCompatImageView implements NetworkImageView {

    public SharedNetworkImageView(Context context) {
        super(context);
    }

    public SharedNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyleAttr is passed on to ImageView, so a theme style attribute still applies to
     * inherited attributes such as scaleType.
     */
    public SharedNetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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

    @Override
    public void setImageVisibility(int visibility) {
        Log.e("VideoNetworkImageView", "This is dummy class. It won't load anything");
    }

    @Override
    public void setRatio(float ratio) {
        Log.e("VideoNetworkImageView", "This is dummy class. It won't load anything");
    }

    /**
     * The resource id is not kept, so an empty view stays empty.
     */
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
