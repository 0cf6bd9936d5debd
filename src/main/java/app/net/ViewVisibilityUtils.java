/*
 * Decides whether a view counts as shown: its visibility is VISIBLE and at least a configured
 * percentage of its area is on screen. The threshold is read from settings once, when the class
 * loads. Any exception yields false.
 */
package app.net;

import android.graphics.Rect;
import android.view.View;

import com.ixvevel.colombia.android.commons.CommonUtil;

import ads.settings.SettingsStore;

public class ViewVisibilityUtils {
    public static final int threshold = SettingsStore.getMaxPerView();
    public static boolean isSufficientlyVisible(View view) {
        boolean status = false;
        try {

            Rect rect = new Rect();

            if (!view.getGlobalVisibleRect(rect)) {
                return status;
            }
            // Long multiplication keeps large dimensions from overflowing int.
            long visibleArea = (long) rect.height() * rect.width();
            long totalArea = (long) view.getHeight() * view.getWidth();

            // A fully visible view must still lie vertically within the screen.
            if (visibleArea == totalArea) {
                int[] location = new int[2];
                view.getLocationInWindow(location);

                // A fully visible view whose top is at or above the window top, or beyond the
                // screen height, still counts as not shown.
                if (location[1] <= 0 || location[1] > CommonUtil.getScreenHeight()) {
                    return status;
                }
            }
            if (totalArea > 0) {
                // Integer division truncates before widening to double: 149 visible of 300 total
                // gives 49, not 49.67.
                double percentage = visibleArea * 100 / totalArea;
                if (percentage >= threshold) {
                    status = true;
                }
            }
        } catch (Exception ignored) {
        }
        return status;
    }

    public static boolean isViewShown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE && isSufficientlyVisible(view);
    }
}
