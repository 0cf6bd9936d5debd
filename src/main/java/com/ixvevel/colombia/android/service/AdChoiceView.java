/*
 * Shows an ad-choices icon inside a frame layout, using the image link from SettingsStore, and on
 * click opens the URL from SettingsStore.getOptUrl. Each constructor builds the inner ImageView,
 * loads the image into it and installs the fixed click handler. onAttachedToWindow hides the icon
 * when no item is set or the item is offline, so setItem has to run before attachment for the icon
 * to appear.
 */
package com.ixvevel.colombia.android.service;

import app.net.StringUtils;

import app.offline.OfflineTrackers;

import ads.settings.SettingsStore;

import cache.BitmapCache;

import image.ImageLoader;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class AdChoiceView extends FrameLayout {
    private ImageView img;
    private Context mcontext = null;
    Item item;

    public AdChoiceView(Context context) {
        super(context);
        img = new ImageView(context);
        mcontext = context;
        setOnClickListener(clickListener);
        loadImage(SettingsStore.getOptImg(), img);
        addView(img);
    }

    public AdChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        img = new ImageView(context, attrs);
        mcontext = context;
        setOnClickListener(clickListener);
        loadImage(SettingsStore.getOptImg(), img);
        addView(img);
    }

    public AdChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        img = new ImageView(context, attrs, defStyleAttr);
        mcontext = context;
        setOnClickListener(clickListener);
        loadImage(SettingsStore.getOptImg(), img);
        addView(img);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AdChoiceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        img = new ImageView(context, attrs, defStyleAttr, defStyleRes);
        mcontext = context;
        setOnClickListener(clickListener);
        loadImage(SettingsStore.getOptImg(), img);
        addView(img);
    }


    /**
     * An empty link leaves the view's visibility unchanged; a cached bitmap is shown at once,
     * otherwise an ImageLoader loads the link into the view.
     */
    private void loadImage(String link, ImageView imageView) {
        if (!StringUtils.isEmpty(link)) {
            imageView.setVisibility(VISIBLE);
            Bitmap cachedBitmap = BitmapCache.get(link);
            if (cachedBitmap != null) {
                imageView.setImageBitmap(cachedBitmap);
            } else {
                ImageLoader imageLoader = new ImageLoader();
                imageLoader.load(imageView, link);
            }
        }
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // With no context the click does nothing; failures while parsing or opening the
                // URI are printed, not thrown.
                if (mcontext != null)
                    OfflineTrackers.openUri(mcontext, Uri.parse(SettingsStore.getOptUrl()));
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    };


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Visibility is decided only at attach time; calling setItem later has no effect until the
        // view is attached again.
        if (item == null || item.isOffline()) {
            if (img != null)
                img.setVisibility(GONE);
        } else {
            if (img != null)
                img.setVisibility(VISIBLE);
        }


    }

    public void setItem(Item item) {
        this.item = item;
    }


    // Always keeps the internal click handler.
    @Override
    public void setOnClickListener(OnClickListener l) {
        // The passed listener is discarded, so callers cannot replace or remove the click handler.
        super.setOnClickListener(clickListener);
    }
}
