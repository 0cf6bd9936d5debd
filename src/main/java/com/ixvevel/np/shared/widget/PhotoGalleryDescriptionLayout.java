/*
 * Keeps this layout's visibility in step with a shared sync-state cache. On attach it sets the
 * initial visibility from the cache's overlay flag and registers a listener, which later switches
 * the view between VISIBLE and GONE. On detach the listener is removed, so attach and detach must
 * pair for the cache not to keep a listener for a detached view.
 */
package com.ixvevel.np.shared.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.analytics3.SyncStateCache;

/**
 * Visible while sync storage is enabled and gone otherwise.
 */
public class PhotoGalleryDescriptionLayout extends RelativeLayout {
    /**
     * Kept as a field so the same instance is passed to both addListener and removeListener.
     */
    SyncStateCache.SyncStateListener visibilityListener = new SyncStateCache.SyncStateListener() {
        @Override
        public void onSyncStateChanged(boolean isSyncStorageEnabled) {
            if (isSyncStorageEnabled) {
                PhotoGalleryDescriptionLayout.this.setVisibility(View.VISIBLE);
            } else {
                PhotoGalleryDescriptionLayout.this.setVisibility(View.GONE);
            }
        }
    };

    public PhotoGalleryDescriptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SyncStateCache stateCache = SyncStateCache.getInstance(getContext());
        // With no cache instance, the view keeps its current visibility and nothing is registered.
        if (stateCache != null) {
            if (stateCache.isOverlayEnabled()) {
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.GONE);
            }
            stateCache.addListener(this.visibilityListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SyncStateCache stateCache = SyncStateCache.getInstance(getContext());
        if (stateCache != null) {
            stateCache.removeListener(this.visibilityListener);
        }
    }
}
