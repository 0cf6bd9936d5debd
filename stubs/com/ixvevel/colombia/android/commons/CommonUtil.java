package com.ixvevel.colombia.android.commons;

import android.content.res.Resources;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here): its display helpers, under the SDK's own short names, and the pause and autoplay modes of its video player. */
public final class CommonUtil {

    public enum VideoPauseMode { NONE, USER_PAUSE, AUTO_PAUSE, BUFFERING }

    public enum AutoPlay { ON, OFF }

    private CommonUtil() {
    }

    /** The flag as a Boolean. */
    public static Boolean a(boolean value) {
        return value;
    }

    /** Fits a video ad's container to the screen's width at 16:9. */
    public static void a(android.content.Context context, android.view.View container) {
        android.view.ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params != null) {
            int width = context.getResources().getDisplayMetrics().widthPixels;
            params.width = width;
            params.height = width * 9 / 16;
            container.setLayoutParams(params);
        }
    }

    /** Density-independent pixels to pixels. */
    public static int c(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The screen height in pixels. */
    public static int d() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The screen width in pixels. */
    public static int e() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
