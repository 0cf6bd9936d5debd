package com.fentatro.dorlavia.epaper.screens.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout helpers of the e-paper lists.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * A tablet is a screen whose smallest side is at least 600dp.
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Puts spacingDp of space around every item of the list, converted to pixels for its screen.
     */
    public static void setItemSpacing(RecyclerView recyclerView, int spacingDp) {
        final int spacing = Math.round(spacingDp * recyclerView.getResources().getDisplayMetrics().density);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(spacing, spacing, spacing, spacing);
            }
        });
    }
}
