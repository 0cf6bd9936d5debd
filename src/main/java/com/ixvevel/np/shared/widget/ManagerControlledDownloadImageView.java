/*
 * Turns a raw publication image URL into a primary URL with sized backup variants and loads it
 * through the parent ad image view. setImageUrl(url, pubInfo) fetches an image cache once,
 * resolves the URL with a 0.75 ratio and passes it to loadImage along with the publication
 * language. loadImage stores that language and passes a flag taken from the media settings'
 * sync-images option. On each refresh the stored language decides whether FIT_XY scaling applies.
 * A click either goes to the parent handler or shows a localized toast. Most NetworkImageView
 * setters here are empty.
 */
package com.ixvevel.np.shared.widget;

import app.image.ImageCache;

import app.resources2.DrawableIds;

import app.ui.ads.ImageAdView;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.analytics3.MediaSettings;

import app.feed.AppUtils;

import app.volley.VolleyCacheManager;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.widget.NetworkImageView;
import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

public class ManagerControlledDownloadImageView extends ImageAdView implements NetworkImageView {
    /**
     * Created from the context on the first loadImage call and reused afterwards.
     */
    private MediaSettings downloadManager;
    /**
     * Set by loadImage and read by refresh scaling and by click handling.
     */
    private PublicationsManager.PubLang pubLang;
    private ImageCache imageCache;
    /**
     * Captured once, on the first scaling pass, from the inner network image view, so FIT_XY can
     * be undone later.
     */
    private ImageView.ScaleType originalScaleType;

    public ManagerControlledDownloadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * FIT_XY is set here when the flag is on, and the original scale type is restored otherwise,
     * so a reused view does not keep the scale type from an earlier publication.
     */
    private void applyFitScaling() {
        // Without a publication language the flag stays false and the original scale type is
        // restored.
        boolean applyFitXY = false;
        if (this.pubLang != null) {
            applyFitXY = ManagersHub.getInstance(getContext()).getPubConfig(this.pubLang).isImageScaleEnabled();
        }
        // Only the first call records the scale type, so later calls cannot record FIT_XY as the
        // original.
        if (this.originalScaleType == null) {
            this.originalScaleType = getNetworkImageView().getScaleType();
        }
        if (applyFitXY) {
            getNetworkImageView().setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            getNetworkImageView().setScaleType(this.originalScaleType);
        }
    }

    /**
     * Returns null for null or empty input and otherwise takes one of three paths.
     * Thumbnail-prefix URLs are returned unchanged with zero size and no backups. Resize-server
     * URLs (the rc prefix or a host matching the pattern) get native=true for their first backup
     * and gain width/height variants. Any other URL is sent through the generic serve endpoint
     * with native=false and the source URL encoded as a parameter.
     */
    private static ImageUrl resolveImageUrl(String originalUrl, float ratio) {
        if (TextUtils.isEmpty(originalUrl)) {
            return null;
        }
        Uri originalUri = Uri.parse(originalUrl);
        if (originalUrl.startsWith("https://img.youtube.com/vi/")) {
            return new ImageUrl(originalUrl, 0, 0, null);
        } else if (originalUrl.startsWith("https://opt.toiimg.com/rc/") || originalUrl.matches("(http|https)://recuperator[\\d]*.fentatro.com.*")) {
            Uri.Builder newUri = originalUri.buildUpon();
            newUri.appendQueryParameter("native", "true");
            return buildResponsiveUrls(originalUri, newUri.build(), null, ratio);
        } else {
            String imgSourceUrl = originalUrl;
            // An input that is already a serve URL is unwrapped to its source parameter, so a
            // serve URL is not nested inside another; a missing parameter yields an empty source.
            if (originalUrl.startsWith("https://opt.toiimg.com/recuperator/imgserver/serve")) {
                try {
                    imgSourceUrl = Uri.parse(originalUrl).getQueryParameter("source");
                    if (imgSourceUrl == null) {
                        imgSourceUrl = "";
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    imgSourceUrl = "";
                }
            }
            Uri.Builder newUri = Uri.parse("https://opt.toiimg.com/recuperator/imgserver/serve").buildUpon();
            newUri.appendQueryParameter("native", "false");
            // If encoding fails the source stays empty, and buildSizedUrl then leaves out the
            // source parameter.
            String encodedSourceUrl = "";
            try {
                encodedSourceUrl = URLEncoder.encode(imgSourceUrl, "UTF-8");
            } catch (OutOfMemoryError e2) {
                e2.printStackTrace();
            } catch (UnsupportedEncodingException e3) {
                e3.printStackTrace();
            }
            return buildResponsiveUrls(newUri.build(), originalUri, encodedSourceUrl, ratio);
        }
    }

    /**
     * The list holds the native URL declared at 1080x1920, then variants 720, 640, 400 and 240 px
     * wide. The primary URL returned is the last entry (240 px), and all five entries become
     * backups. With ratio 0.75 the variant heights are 540, 480, 300 and 180.
     */
    private static ImageUrl buildResponsiveUrls(Uri baseImageUri, Uri nativeImageUrl, String encodedSourceUrl, float ratio) {
        List<ImageUrl> backupUrlImageList = new LinkedList<>();
        backupUrlImageList.add(new ImageUrl(nativeImageUrl.toString(), 1080, 1920, null));
        backupUrlImageList.add(buildSizedUrl(baseImageUri, encodedSourceUrl, 720, ratio));
        backupUrlImageList.add(buildSizedUrl(baseImageUri, encodedSourceUrl, 640, ratio));
        backupUrlImageList.add(buildSizedUrl(baseImageUri, encodedSourceUrl, 400, ratio));
        backupUrlImageList.add(buildSizedUrl(baseImageUri, encodedSourceUrl, 240, ratio));
        return new ImageUrl(backupUrlImageList.get(backupUrlImageList.size() - 1).url, 0, 0, backupUrlImageList);
    }

    private static ImageUrl buildSizedUrl(Uri baseImageUri, String encodedSourceUrl, int width, float ratio) {
        ImageUrl imageUrl;
        // The cast truncates any fraction, and a ratio of 0 gives a height of 0.
        int height = (int) (((float) width) * ratio);
        try {
            Uri.Builder newUri = baseImageUri.buildUpon();
            newUri.appendQueryParameter("width", String.valueOf(width));
            newUri.appendQueryParameter("height", String.valueOf(height));
            if (!TextUtils.isEmpty(encodedSourceUrl)) {
                newUri.appendQueryParameter("source", encodedSourceUrl);
            }
            imageUrl = new ImageUrl(newUri.build().toString(), width, height, null);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            imageUrl = new ImageUrl(baseImageUri.toString(), width, height, null);
        }
        return imageUrl;
    }

    @Override
    public void initZoomImageView() {
    }

    @Override
    public void setRatio(float ratio) {
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
    }

    @Override
    public void setDefaultImage(int resId) {
    }

    @Override
    public void setErrorImage(int resId) {
    }

    @Override
    public void setImageVisibility(int visibility) {
    }

    @Override
    public void setImageUrl(String url) {
    }

    @Override
    public void setIsCroppingEnabled(boolean mIsCroppingEnabled) {
    }

    @Override
    protected void refreshView() {
        // Scaling is reapplied before the parent refresh, so the refreshed image follows the
        // current publication's setting.
        applyFitScaling();
        super.refreshView();
    }

    public void loadImage(ImageUrl imageUrl, ImageCache cfg, PublicationsManager.PubLang pubLang) {
        if (this.downloadManager == null) {
            this.downloadManager = MediaSettings.from(getContext());
        }
        // The language is stored for later scaling and click handling; the last argument passed on
        // is the inverse of the sync-images setting.
        this.pubLang = pubLang;
        super.setImageUrl(DrawableIds.placeholderImage, imageUrl, cfg, !this.downloadManager.isSyncImagesEnabled());
    }

    @Override
    public void onClick(View v) {
        // When the cache manager is enabled, the parent click behavior runs. Otherwise a toast
        // shows the images-settings text in the publication's language, or in the default
        // language.
        if (VolleyCacheManager.getInstance().isEnabled()) {
            super.onClick(v);
            return;
        }
        int langId = AppUtils.getLanguageCodeOrDefault(getContext(), this.pubLang.languageId);
        AppUtils.showToast(langId, v.getContext(), ManagersHub.getInstance(getContext()).getTranslationsById(langId).getSettingsImagesSubText());
    }

    @Override
    public void setImageUrl(String url, PublicationInformation pubInfo) {
        if (this.imageCache == null) {
            // Created once per view from the "image" loader and reused on later calls.
            this.imageCache = AppComponentManager.getInstance(getContext()).getSettings().getNetworkFactory().createMainLoader("image").getImageCache();
        }
        // The fixed 0.75 ratio makes every sized variant a 4:3 width-to-height request.
        loadImage(resolveImageUrl(url, 0.75f), this.imageCache, AppUtils.buildPubLangFromInfo(getContext(), pubInfo));
    }
}
