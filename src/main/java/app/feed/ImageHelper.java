/*
 * Loads feed images through Glide or builds ImageConfig requests from ImageUrlData, sharing one
 * placeholder and loading only from cache whenever MediaSettings.syncImagesEnabled is false. Also
 * offers small view helpers for rounded rectangle backgrounds, dp-sized placeholders, haptic
 * feedback and finding the fragment shown in a BaseActivity's container.
 */
package app.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.fragment.app.Fragment;

import app.analytics3.MediaSettings;
import app.imageloader.ImageConfig;
import app.imageutil.ImageViewUtils;
import app.imageview.ImageViewBinder;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.segment.BaseActivity;
import app.logging2.RemoteLogger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.fentatro.dorlavia.view.ViewUtils;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;
import com.sybezo.imageloader.imageview.TOIImageView;

/**
 * Shared image loading and placeholder styling helpers.
 */
public class ImageHelper {

    /** Adds haptic feedback to the view. */
    public static void addHapticFeedback(android.view.View view) {
        ViewUtils.addHaptic(view);
    }

    /**
     * Loads an image into a [TOIImageView] and applies shared placeholder settings.
     * @return true when the request was issued, false when the image view was null.
     */
    public static boolean loadImage(TOIImageView imageView, ImageUrlData imageData) {
        if (imageView == null) {
            return false;
        }

        // Clears the old image first so the view does not keep showing it while the new one loads.
        ImageViewUtils.clearImage(imageView);
        // A null ImageUrlData becomes empty URLs, so a request is still issued and true is
        // returned.
        String url = imageData != null ? imageData.getImageUrl() : "";
        String thumbUrl = imageData != null ? imageData.getThumbnailUrl() : "";

        // The application context ties the request to the app's lifetime rather than to the
        // hosting activity.
        Context context = imageView.getContext().getApplicationContext();
        RequestOptions options = defaultRequestOptions();

        RequestBuilder<Drawable> requestBuilder =
                Glide.with(context)
                        .load(url)
                        .thumbnail(Glide.with(context)
                                .load(thumbUrl)
                                .onlyRetrieveFromCache(!MediaSettings.syncImagesEnabled));

        requestBuilder.apply(options).into(imageView);
        return true;
    }

    /** Builds an image loader request from separate logical image fields. */
    public static ImageConfig.ImageConfigBuilder buildImageRequest(ImageUrlData imageData) {
        // Same null handling as loadImage: missing data gives empty URLs with the shared
        // placeholder.
        String url = imageData != null ? imageData.getImageUrl() : "";
        String thumbUrl = imageData != null ? imageData.getThumbnailUrl() : "";

        return new ImageConfig.ImageConfigBuilder(url)
                .setThumbnailUrl(thumbUrl)
                .setPlaceholderId(DrawableIds.placeholder);
    }

    /** Gets a fragment held in the shared fragment container, if present. */
    public static Fragment findSupportFragment(Context context) {
        try {
            // Only BaseActivity contexts are searched; any other context, or an exception during
            // lookup, yields null.
            if (context instanceof BaseActivity) {
                return ((BaseActivity) context).getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
            }
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
        return null;
    }

    private static RequestOptions defaultRequestOptions() {
        return new RequestOptions()
                .onlyRetrieveFromCache(!MediaSettings.syncImagesEnabled)
                .placeholder(DrawableIds.placeholder);
    }

    /** Creates a rectangle drawable with per-corner radius control. */
    public static Drawable createRoundedDrawable(int fillColor,
                                                 int topRightRadius,
                                                 int topLeftRadius,
                                                 int bottomRightRadius,
                                                 int bottomLeftRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable takes radii as x,y pairs ordered top-left, top-right, bottom-right,
        // bottom-left, so each radius is repeated; the parameters arrive top-right first, e.g. (c,
        // 8, 0, 0, 0) rounds only the top-right corner.
        drawable.setCornerRadii(new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
        });
        drawable.setColor(fillColor);
        return drawable;
    }

    /** Applies a placeholder sized from the given dp value. */
    public static void setPlaceholderImage(TOIImageView imageView, int dpSize) {
        if (imageView == null) {
            return;
        }
        // Converts the dp size to pixels with ImageViewUtils before binding the placeholder; a
        // null view is ignored.
        ImageViewBinder.setPlaceholder(imageView, ImageViewUtils.intDipToPixels(dpSize));
    }
}
