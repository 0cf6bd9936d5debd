package com.fentatro.dorlavia.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.imageloader.ImageConfig;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.sybezo.imageloader.imageview.TOIImageView;

/**
 * A clickable TOIImageView that loads its picture from a URL, for the screens that drive it
 * through NetworkImageView. The default image shows while loading, and the error image (or the
 * default one) when there is no URL.
 */
public class ClickableImageView extends TOIImageView implements NetworkImageView {

    private int defaultImage;
    private int errorImage;

    public ClickableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void setIsCroppingEnabled(boolean isCroppingEnabled) {
        setScaleType(isCroppingEnabled ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            int resId = errorImage != 0 ? errorImage : defaultImage;
            if (resId != 0) {
                setImageResource(resId);
            }
            return;
        }
        loadImage(new ImageConfig.ImageConfigBuilder(url).setPlaceholderId(defaultImage).build());
    }

    @Override
    public void setImageUrl(String url, @Nullable PublicationInformation publicationInformation) {
        setImageUrl(url);
    }

    @Override
    public void setImageVisibility(int visibility) {
        setVisibility(visibility);
    }

    @Override
    public void setRatio(float ratio) {
        setImageRatio(ratio);
    }

    @Override
    public void setDefaultImage(int id) {
        defaultImage = id;
        setImageResource(id);
    }

    @Override
    public void initZoomImageView() {
    }

    @Override
    public void setErrorImage(int resId) {
        errorImage = resId;
    }
}
