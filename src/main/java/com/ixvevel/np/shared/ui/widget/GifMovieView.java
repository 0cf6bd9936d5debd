/*
 * GifImageView that downloads a GIF from a URL on the calling thread, decodes the bytes into a
 * GifDrawable with a loop count and, 300 ms later on the main thread, shows it through
 * DelayedGifStart. The LoadCallback gets onLoadStart before the download, onLoadComplete once the
 * drawable exists, and onLoopComplete from LastFrameListener. Failures are printed and end the
 * load without onLoadComplete.
 */
package com.ixvevel.np.shared.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.AttributeSet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifMovieView extends GifImageView {
    /**
     * Null until a load succeeds; setLoopCount and getGifDrawable depend on it.
     */
    private GifDrawable gifDrawable;
    private LoadCallback callback;

    public GifMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static GifDrawable getGifDrawable(GifMovieView view) {
        return view.gifDrawable;
    }

    private boolean hasGifDrawable() {
        return gifDrawable != null;
    }

    public void setLoopCount(int count) {
        // Does nothing before a GIF has loaded.
        if (hasGifDrawable())
            gifDrawable.setLoopCount(count);
    }

    public void loadGif(String url, int loopCount, LoadCallback callback) {
        this.callback = callback;
        // Lift the strict mode checks so the GIF can be downloaded on the calling thread
        StrictMode.VmPolicy vm = new StrictMode.VmPolicy.Builder().build();
        // These policies stay in effect for the thread and the process after loadGif returns.
        StrictMode.setVmPolicy(vm);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            URL gifUrl = new URL(url);
            InputStream inputStream = null;
            try {
                if (callback != null)
                    callback.onLoadStart();

                byte[] buf = new byte[4096];
                inputStream = gifUrl.openStream();

                int n;
                // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                while ((n = inputStream.read(buf)) > 0) {
                    outputStream.write(buf, 0, n);
                }

            } catch (IOException e) {
                e.printStackTrace();
                // Returns after onLoadStart with no onLoadComplete, leaving gifDrawable as it was.
                return;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The drawable is built only once the whole stream was read. If construction throws
            // IOException, it is printed, and onLoadComplete and the delayed start are skipped.
            try {
                gifDrawable = new GifDrawable(outputStream.toByteArray());
                gifDrawable.setLoopCount(loopCount);
                if (callback != null)
                    callback.onLoadComplete();

                // Posted to the main looper, so the background is set on the UI thread even when
                // loadGif ran on another thread.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedGifStart(this, loopCount, callback), 300);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (MalformedURLException e) {
            // An unparsable URL still reports onLoadStart and tries to decode the buffer, which is
            // empty here because no bytes were read.
            e.printStackTrace();
            try {
                if (callback != null)
                    callback.onLoadStart();

                gifDrawable = new GifDrawable(outputStream.toByteArray());
                gifDrawable.setLoopCount(loopCount);
                if (callback != null)
                    callback.onLoadComplete();

                new Handler(Looper.getMainLooper()).postDelayed(new DelayedGifStart(this, loopCount, callback), 300);
            } catch (IOException eg) {
                eg.printStackTrace();
            }
        }
    }

    public interface LoadCallback {
        void onLoadStart();

        void onLoadComplete();

        void onLoopComplete();
    }
}
