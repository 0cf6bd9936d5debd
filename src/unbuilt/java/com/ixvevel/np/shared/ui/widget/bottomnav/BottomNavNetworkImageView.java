/*
 * Loads bottom-navigation icons from the network into an NPNetworkImageView that also serves as a
 * NavImageView. setImageUrl lazily builds one image config shared by all instances, turns the URL
 * into an ImageSource through createIconItem, and hands it to loadImage. When icons data with both
 * a primary and a secondary URL has been set through setIconsData beforehand, the URL is paired
 * with the other URL as a two-entry group; otherwise it is loaded alone.
 */
package com.ixvevel.np.shared.ui.widget.bottomnav;

import imageconfig.ImageRequestConfig;

import network.NetworkManager;

import navwidget.NavImageView;

import models.BottomNavIconsData;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ixvevel.np.core.widget.NPNetworkImageView;

import download.DownloadResponseListener;

import imagesource.ImageSource;

import java.util.ArrayList;
import java.util.List;

public class BottomNavNetworkImageView extends NPNetworkImageView implements NavImageView {

    /**
     * Static, so every instance shares one config; it is created on the first setImageUrl call by
     * any instance.
     */
    private static ImageRequestConfig imageConfig;
    private BottomNavIconsData iconsData;

    public BottomNavNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Icons load with no transition from the first load on, since this runs in the
        // constructor.
        disableTransition();
    }

    // Builds an image source from the given url and the icons data, if any.
    private static ImageSource createIconItem(BottomNavIconsData iconsData, String name) {
        // Stays null when there is no complete icons data and the name is empty, and that null is
        // what setImageUrl passes on to loadImage.
        ImageSource item = null;
        // Both URLs must be non-empty; if either is missing, the code falls through to the
        // single-source branch below.
        if (iconsData != null && !TextUtils.isEmpty(iconsData.getPrimaryIconUrl()) && !TextUtils.isEmpty(iconsData.getSecondaryIconUrl())) {
            if (!TextUtils.isEmpty(name)) {
                // The match ignores case. With primary "a" and secondary "b", name "B" gives the
                // group [B, a], while name "c" gives [c, b].
                if (name.equalsIgnoreCase(iconsData.getSecondaryIconUrl())) {
                    item = createIconGroup(name, iconsData.getPrimaryIconUrl());
                } else {
                    item = createIconGroup(name, iconsData.getSecondaryIconUrl());
                }
            } else {
                // An empty name falls back to the icons data alone, giving the group [primary,
                // secondary].
                item = createIconGroup(iconsData.getPrimaryIconUrl(), iconsData.getSecondaryIconUrl());
            }
        } else {
            if (!TextUtils.isEmpty(name)) {
                item = new ImageSource(name, 0, 0, null);
            }
        }
        return item;
    }

    /**
     * The outer source takes the first entry's URL and holds both entries as its children.
     */
    private static ImageSource createIconGroup(String primaryUrl, String secondaryUrl) {
        List<ImageSource> list = new ArrayList<>();
        list.add(new ImageSource(primaryUrl, 0, 0, null));
        list.add(new ImageSource(secondaryUrl, 0, 0, null));
        return new ImageSource(primaryUrl, 0, 0, list);
    }

    private void disableTransition() {
        setSkipTransition(true);
    }

    private void initImageConfig() {
        if (imageConfig == null) {
            imageConfig = NetworkManager.getInstance(getContext()).getImageLoaderProvider().newImageConfigBuilder().setTag("bottom-nav-image").build();
        }
    }


    @Override
    public void setRatio(float ratio) {
        setHeightRatio(ratio);
    }

    @Override
    public void setDefaultImage(int defaultImageResId) {
        super.setDefaultImageResId(defaultImageResId);
    }

    @Override
    public void setErrorImage(int errorImageResId) {
        super.setErrorImageResId(errorImageResId);
    }

    @Override
    public void setImageUrl(String url) {
        initImageConfig();
        ImageSource item = createIconItem(iconsData, url);
        loadImage(item, imageConfig, 4, true);
    }

    @Override
    public void setImageVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void downloadImage(String pathHd, DownloadResponseListener mDownloadResponseListener) {

    }

    @Override
    public void clearImage() {

    }

    public void setIconsData(BottomNavIconsData iconsData) {
        this.iconsData = iconsData;
    }
}
