/*
 * Gives layouts and callers a NetworkImageView that loads nothing. It is an ordinary
 * AppCompatImageView whose contract methods either log one error line or do nothing. The ratio
 * passed to setRatio is not stored, so it has no effect on measuring. setScaleType is satisfied by
 * the inherited ImageView method.
 */
package com.fentatro.dorlavia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.fentatro.dorlavia.entity.PublicationInformation;

public class ManagerControlledDownloadImageView extends AppCompatImageView implements NetworkImageView {
    public ManagerControlledDownloadImageView(Context context) {
        super(context);
    }

    public ManagerControlledDownloadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ManagerControlledDownloadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setIsCroppingEnabled(boolean isCroppingEnabled) {

    }

    /**
     * No request is made, and any drawable already set stays on screen.
     */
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

    @Override
    public void setDefaultImage(int id) {
        Log.e("VideoNetworkImageView", "This is dummy class. It won't load anything");
    }

    /**
     * No zoom setup happens, so calling this before or after setImageUrl makes no difference.
     */
    @Override
    public void initZoomImageView() {

    }

    @Override
    public void setErrorImage(int resId) {

    }
}
