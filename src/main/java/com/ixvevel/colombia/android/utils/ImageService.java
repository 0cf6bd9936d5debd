/*
 * Downloads a batch of images in parallel and notifies a listener once every one has finished.
 * Callers register receiver and URL pairs plus a listener, then call execute, which starts one
 * background task per pair. Each task fetches and decodes its image, hands the receiver the bitmap
 * or a failure, then reports back through finishDownload. That method removes the receiver from
 * the shared map and, when the map empties, fires the listener and clears both the map and the
 * listener. A static helper also renders any drawable into a bitmap.
 */
package com.ixvevel.colombia.android.utils;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;

import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.internal.common.StringUtils;
import com.ixvevel.colombia.android.internal.common.UrlUtils;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("deprecation")
public class ImageService {
    /**
     * Pending downloads keyed by receiver. A receiver registered twice keeps only its latest URL,
     * and the map becomes null once the batch ends.
     */
    HashMap<ImageReceiver, String> imageUrls = new HashMap<ImageReceiver, String>();
    ImageServiceListener imageServiceListener;
    /**
     * Read timeout in milliseconds for each download; it is static, so setTimeout changes it for
     * every instance.
     */
    private static int TIMEOUT = 15000;

    public void setTimeout(int timeout) {
        TIMEOUT = timeout;
    }

    public void registerImageReceiver(ImageReceiver ir, String imgUrl) {
        // Empty URLs and null receivers are skipped, so they never count toward completion.
        if (!StringUtils.isEmpty(imgUrl) && ir != null)
            imageUrls.put(ir, imgUrl);
    }

    public void registerNotification(ImageServiceListener l) {
        imageServiceListener = l;
    }

    public synchronized void finishDownload(ImageReceiver r) {
        // Null means the batch already finished, so late reports are ignored.
        if (imageUrls == null)
            return;
        // Only a receiver still pending counts. For example, with three registered, the third
        // distinct report empties the map and fires the listener, and a repeated report finds no
        // key.
        if (imageUrls.containsKey(r)) {
            imageUrls.remove(r);
            if (imageUrls.size() == 0) {
                imageServiceListener.onAllImageDownloadsFinish();
                Log.debug("[Colombia]-aos:3.2.2", "Images downloading finished.");
                finish();
            }
        }
    }

    private void finish() {
        imageUrls = null;
        imageServiceListener = null;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public synchronized void execute() {
        // Without a listener nothing is downloaded and the state is cleared at once.
        if (imageServiceListener == null) {
            finish();
        } else if (imageUrls == null || imageUrls.isEmpty()) {
            imageServiceListener.onAllImageDownloadsFinish();
            finish();
        } else {
            for (Map.Entry<ImageReceiver, String> entry : imageUrls
                    .entrySet()) {
                ImageDownloader downloader = new ImageDownloader(
                        entry.getKey(), entry.getValue(), ImageService.this);
                Log.debug("[Colombia]-aos:3.2.2", "Downloading image from url: "
                        + entry.getValue());
                // From Honeycomb on, plain execute runs tasks one at a time, so the thread pool
                // executor is used to run the downloads in parallel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    downloader
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else
                    downloader.execute();
            }
        }
    }

    public interface ImageServiceListener {
        void onAllImageDownloadsFinish();
    }

    /**
     * Returns the bitmap a BitmapDrawable already holds; any other drawable is drawn onto a new
     * ARGB_8888 bitmap sized to its intrinsic width and height.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null)
            return null;
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }

    /**
     * Background task for one URL. It holds the service and the receiver only weakly, so a pending
     * download does not keep them reachable.
     */
    class ImageDownloader extends AsyncTask<Void, Void, Bitmap> {

        WeakReference<ImageService> caller;
        WeakReference<ImageReceiver> imageReceiver;
        String url;

        ImageDownloader(ImageReceiver ir, String url, ImageService service) {
            caller = new WeakReference<ImageService>(service);
            imageReceiver = new WeakReference<ImageReceiver>(ir);
            this.url = url;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            imageReceiver.clear();
            caller.clear();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            if (this.isCancelled()) {
                return null;
            }
            // disabling the keep alive conn
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                // This is a system property, so on those versions it affects every connection in
                // the process.
                System.setProperty("http.keepAlive", "false");
            }

            // Taken once as strong references so neither can be collected while this download
            // runs; either may already be null.
            ImageReceiver receiver = imageReceiver.get();
            ImageService service = caller.get();
            HttpURLConnection conn = null;
            Bitmap bmp;
            try {
                url = UrlUtils.prepareUrl(url);
                URL httpurl = new URL(url);

                conn = (HttpURLConnection) httpurl.openConnection();
                conn.setReadTimeout(TIMEOUT);
                conn.setUseCaches(true);

                InputStream in = (InputStream) conn.getContent();
                // decodeStream returns null for data it cannot decode, and that is reported as a
                // failure rather than thrown.
                bmp = BitmapFactory.decodeStream(in);
                in.close();
                // These callbacks run on the background thread, not the main thread.
                if (receiver != null) {
                    if (bmp == null)
                        receiver.onFail();
                    else
                        receiver.onReceiveImage(bmp);
                }
                if (service != null) {
                    service.finishDownload(receiver);
                }
                return bmp;
            } catch (Exception e) {
                // Any error, such as a malformed URL, a timeout or an I/O failure, is logged and
                // reported as a failure, and the download still counts as finished.
                Log.debug("[Colombia]-aos:3.2.2", "", e);

                if (receiver != null) {
                    receiver.onFail();
                }
                if (service != null) {
                    service.finishDownload(receiver);
                }
            } finally {
                // Runs on success and failure alike, so the connection is always released.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return null;
        }
    }

    /**
     * Called from the download task with the decoded bitmap, or through onFail when the fetch or
     * decode does not succeed.
     */
    public interface ImageReceiver {
        void onReceiveImage(Bitmap b);

        void onFail();
    }
}
