/*
 * Adds pinch zoom and connectivity callbacks to a network image view. A ScaleGestureDetector
 * multiplies the current zoom by each gesture step, clamps it between 1 and 3, and applies it as
 * the view's X and Y scale. Touches are consumed while a pinch runs or the image is zoomed. While
 * the view is attached, it listens for networks with internet capability and passes each
 * availability or loss to the callback through post. Detaching unregisters the listener.
 */
package com.ixvevel.np.shared.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import app.image.ImageCache;

import com.ixvevel.np.core.widget.NPNetworkImageView;

/**
 * Photo view that can be pinched to zoom (up to three times) and that tells its callback when
 * the device goes on or off line, so that a photo which failed offline can be loaded again.
 */
public class NetworkControlledZoomImageView extends NPNetworkImageView {

    private static final float MAX_ZOOM = 3f;

    private final ScaleGestureDetector scaleDetector;
    private NetworkChangedCallback callback;
    private ConnectivityManager.NetworkCallback networkCallback;
    private float zoom = 1f;

    public interface NetworkChangedCallback {
        void onNetworkChanged(boolean connected);
    }

    public NetworkControlledZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale factor is relative to the previous gesture event, so the products add
                // up: zoom 2 with factor 1.2 gives 2.4, and 2.8 with 1.2 would give 3.36, which
                // clampZoom cuts to 3.
                setZoom(zoom * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setNetWorkChangedCallback(NetworkChangedCallback callback) {
        this.callback = callback;
    }

    public void setIsCroppingEnabled(boolean croppingEnabled) {
        setScaleType(croppingEnabled ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
    }

    public void setImageUrl(Drawable placeholder, String url, ImageCache imageCache) {
        setImageDrawable(placeholder);
        setImageUrl(url, imageCache);
    }

    static float clampZoom(float zoom) {
        // Values below 1 become 1 and values above 3 become 3: 0.5 gives 1, and 4 gives 3.
        return Math.max(1f, Math.min(MAX_ZOOM, zoom));
    }

    private void setZoom(float value) {
        zoom = clampZoom(value);
        setScaleX(zoom);
        setScaleY(zoom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // The detector sees every event first. Once zoom is above 1 the event is claimed even
        // without a pinch, so the superclass never receives it.
        return scaleDetector.isInProgress() || zoom > 1f || super.onTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // ConnectivityManager calls these methods off the UI thread, and post moves the
                // notification onto the view's thread. The calls come once per network, so the
                // callback can hear false for one network while another is still up.
                post(() -> notifyNetwork(true));
            }

            @Override
            public void onLost(Network network) {
                post(() -> notifyNetwork(false));
            }
        };
        manager.registerNetworkCallback(new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), networkCallback);
    }

    private void notifyNetwork(boolean connected) {
        if (callback != null) {
            callback.onNetworkChanged(connected);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // networkCallback stays null when no manager was found on attach. Clearing it afterwards
        // means a second detach does not unregister again.
        if (manager != null && networkCallback != null) {
            manager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
        super.onDetachedFromWindow();
    }
}
