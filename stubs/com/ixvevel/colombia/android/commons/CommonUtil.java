package com.ixvevel.colombia.android.commons;

import android.content.res.Resources;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here): its display helpers, and the pause and autoplay modes of its video player. */
public final class CommonUtil {

    public enum VideoPauseMode { NONE, USER_PAUSE, AUTO_PAUSE, BUFFERING }

    public enum AutoPlay { ON, OFF }

    private CommonUtil() {
    }

    /** The flag as a Boolean. */
    public static Boolean toBoolean(boolean value) {
        return value;
    }

    /** Fits a video ad's container to the screen's width at 16:9. */
    public static void fitToScreenWidth(android.content.Context context, android.view.View container) {
        android.view.ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params != null) {
            int width = context.getResources().getDisplayMetrics().widthPixels;
            params.width = width;
            params.height = width * 9 / 16;
            container.setLayoutParams(params);
        }
    }

    /** Fits a video ad's area to its container's width at 16:9, showing the thumbnail until it plays. */
    public static void fitVideoToLayout(android.view.ViewGroup videoLayout, android.view.TextureView textureView,
            com.ixvevel.colombia.android.service.NewsListFragment player, android.widget.ImageView thumbView) {
        android.view.ViewGroup.LayoutParams params = textureView.getLayoutParams();
        int width = videoLayout.getWidth();
        if (params != null && width > 0) {
            params.width = width;
            params.height = width * 9 / 16;
            textureView.setLayoutParams(params);
        }
        if (thumbView != null) {
            thumbView.setVisibility(player != null && player.isPlaying() ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }

    /** Shows a bitmap in an image view. */
    public static void showBitmap(android.graphics.Bitmap bitmap, android.widget.ImageView view) {
        view.setImageBitmap(bitmap);
    }

    /** The first frame of a video, as a thumbnail; null when it can't be read. */
    public static android.graphics.Bitmap getVideoThumbnail(String videoUrl) {
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoUrl, new java.util.HashMap<>());
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Density-independent pixels to pixels. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The screen height in pixels. */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The screen width in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
