/*
 * Stores ad media in a cache and reads it back, with files in a ".offline" or ".online" subfolder.
 * The writers (writeStream, writeBitmap, writeDrawable) pick an extension from markers in the key,
 * record it in the shared static extension field, and save under Colombia.getStorageDirectory() as
 * key plus extension. The readers (getUriWithSuffix, readBytes) rebuild the name as URL type, the
 * item's offline UID and a suffix, under the root from getStorageDir. loadAsync runs readBytes on
 * an AsyncTask worker and hands the bytes to a LoadCallback from onPostExecute.
 */
package app.cache;

import ads.settings.AdsRuntime;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;

import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.service.Colombia;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.Item;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ColombiaCacheUtil {

    /**
     * Shared by every call and thread; writeStream and writeBitmap set it, while each decides its
     * own file name and return value from a local copy.
     */
    public static String extension = "";

    /**
     * Receives the task's key with the bytes read, or with null when the read failed or the task
     * was cancelled.
     */
    public interface LoadCallback {
        void onResult(String key, byte[] data);
    }

    /**
     * Reads a cached JPEG for one item in doInBackground; all its inputs are fixed at
     * construction.
     */
    public static class ImageLoadTask extends AsyncTask<Void, Void, byte[]> {
        public final ColombiaAdManager.URL_TYPE urlType;
        public final LoadCallback callback;
        public final Item item;
        public final String key;
        public final boolean offline;

        @Override
        public void onPostExecute(byte[] data) {
            // A cancelled task is routed to onCancelled so the callback receives null rather than
            // the data.
            if (isCancelled()) {
                onCancelled();
            } else if (this.callback != null) {
                this.callback.onResult(key, data);
            }
        }

        public ImageLoadTask(ColombiaAdManager.URL_TYPE urlType, String key, LoadCallback callback, Item item, boolean offline) {
            this.urlType = urlType;
            this.callback = callback;
            this.item = item;
            this.offline = offline;
            this.key = key;
        }

        @Override
        public byte[] doInBackground(Void... voids) {
            return ColombiaCacheUtil.readBytes(this.urlType, ".jpg", this.item, this.offline);
        }

        @Override
        public void onCancelled() {
            if (this.callback != null) {
                this.callback.onResult(this.key, null);
            }
        }
    }

    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable holding one; otherwise draws
     * it into a new ARGB_8888 bitmap of its intrinsic size, or 1x1 when either dimension is zero
     * or negative, so a drawable reporting width -1 gets 1x1. A null drawable fails at
     * getIntrinsicWidth and the catch returns null.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        try {
            if ((drawable instanceof BitmapDrawable) && ((BitmapDrawable) drawable).getBitmap() != null) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap);
            // Bounds are set to the canvas size so the whole drawable is scaled into the bitmap
            // instead of drawing at its previous bounds.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            return bitmap;
        }
    }

    public static Uri getUri(ColombiaAdManager.URL_TYPE urlType, String key, Item item, boolean offline) {
        return getUriWithSuffix(urlType, key, ".jpg", item, offline);
    }

    /**
     * Returns the cached file's absolute path as a Uri when the file exists, otherwise the key
     * parsed as a Uri; no storage directory, or any exception such as a null item, also falls back
     * to the key.
     */
    public static Uri getUriWithSuffix(ColombiaAdManager.URL_TYPE urlType, String key, String suffix, Item item, boolean offline) {
        try {
            File dir = getStorageDir(offline);
            if (dir == null) {
                return Uri.parse(key);
            }
            File cacheFile;
            // The subfolder follows the item's own offline flag; the offline argument only chooses
            // the root directory.
            if (item.isOffline()) {
                cacheFile = new File(dir + "/" + ".offline", urlType + item.getOfflineUID() + suffix);
            } else {
                cacheFile = new File(dir + "/" + ".online", urlType + item.getOfflineUID() + suffix);
            }
            if (cacheFile.exists()) {
                return Uri.parse(cacheFile.getAbsolutePath());
            }
            return Uri.parse(key);
        } catch (Exception e) {
            Log.internal("Col:aos:7.3.0", "", e);
            return Uri.parse(key);
        }
    }

    /**
     * With onlyPrivate true, gives the app's external files directory when write permission is
     * held and null otherwise, never internal storage; with false, gives the internal files
     * directory. Without a context the result is null either way.
     */
    public static File getStorageDir(boolean onlyPrivate) {
        if (!AdsRuntime.hasContext()) {
            return null;
        }
        if (Colombia.hasWritePermission() && onlyPrivate) {
            return AdsRuntime.context.getExternalFilesDir(null);
        }
        if (onlyPrivate) {
            return null;
        }
        return AdsRuntime.context.getFilesDir();
    }

    /**
     * Copies the stream into the cache file and returns its path for images, the fixed string
     * "task completed" for other types, or null on failure. IOException is thrown only when both
     * stream and key are null; a null key with a stream fails inside the try and yields null.
     */
    public static String writeStream(boolean isOfflineAd, String key, InputStream is) throws IOException {
        if (is != null || key != null) {
            byte[] buffer = new byte[1024];
            try {
                String extension = "";
                // The first matching marker wins: media gives .mp4, the three image markers give
                // .jpg, the three audio markers give .mp3, and a key with none gets no extension.
                if (key.contains(ColombiaAdManager.URL_TYPE.MEDIA_.toString())) {
                    extension = ".mp4";
                } else if (key.contains(ColombiaAdManager.URL_TYPE.AD_IMAGE_.toString()) || key.contains(ColombiaAdManager.URL_TYPE.PRE_IMAGE_.toString()) || key.contains(ColombiaAdManager.URL_TYPE.POST_IMAGE_.toString())) {
                    extension = ".jpg";
                } else if (key.contains(ColombiaAdManager.URL_TYPE.AUDIO_.toString()) || key.contains(ColombiaAdManager.URL_TYPE.PRE_AUDIO_.toString()) || key.contains(ColombiaAdManager.URL_TYPE.POST_AUDIO_.toString())) {
                    extension = ".mp3";
                }
                ColombiaCacheUtil.extension = extension;
                File storageFile;
                if (isOfflineAd) {
                    storageFile = new File(Colombia.getStorageDirectory() + "/" + ".offline", key + extension);
                } else {
                    storageFile = new File(Colombia.getStorageDirectory() + "/" + ".online", key + extension);
                }
                if (!storageFile.getParentFile().exists()) {
                    storageFile.getParentFile().mkdir();
                }
                if (!storageFile.exists()) {
                    storageFile.createNewFile();
                }
                // Opening the stream truncates an existing file, so a rewrite replaces the old
                // content and a null stream leaves the file empty.
                FileOutputStream fos = new FileOutputStream(storageFile);
                if (is != null) {
                    try {
                        while (true) {
                            int len = is.read(buffer);
                            if (len == -1) {
                                break;
                            }
                            fos.write(buffer, 0, len);
                        }
                    } catch (Throwable th) {
                        // Closes the output before rethrowing, keeping any close error as
                        // suppressed; an Exception then reaches the outer catch and becomes null.
                        try {
                            fos.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                }

                fos.close();

                if (extension.equals(".jpg")) {
                    return storageFile.getAbsolutePath();
                }
                return "task completed";
            } catch (Exception e1) {
                Log.internal("Col:aos:7.3.0", "", e1);
                return null;
            }
        }
        throw new IOException("Unable to write from a null stream.");
    }

    public static void loadAsync(ColombiaAdManager.URL_TYPE urlType, String key, Item item, boolean offline, LoadCallback callback) {
        new ImageLoadTask(urlType, key, callback, item, offline).execute(new Void[0]);
    }

    /**
     * Deletes each file in the offline folder whose name contains the given text and returns true
     * only if every such delete succeeded, so no match gives true. A missing folder makes
     * listFiles return null, which ends in the catch and returns false.
     */
    public static boolean deleteCachedFiles(String imageUrl) {
        try {
            File[] files = new File(Colombia.getStorageDirectory() + "/" + ".offline").listFiles();
            int length = files.length;
            boolean isCompleted = true;
            int i = 0;
            while (i < length) {
                File currentFile = files[i];
                if (currentFile.getName().contains(imageUrl)) {
                    // Once a delete fails the flag stays false, but the loop still tries the
                    // remaining files.
                    if (!currentFile.delete() || !isCompleted) {
                        isCompleted = false;
                    }
                }
                i++;
            }
            return isCompleted;
        } catch (Exception e) {
            Log.internal("Col:aos:7.3.0", "", e);
            return false;
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100 only when the key carries an image marker; any
     * other key returns false without touching storage. IOException is thrown only when bitmap and
     * key are both null.
     */
    public static boolean writeBitmap(boolean isOfflineAd, String key, Bitmap bitmap) throws IOException {
        if (bitmap == null && key == null) {
            throw new IOException("Unable to write from a null stream.");
        }


        try {
            if (key.contains(ColombiaAdManager.URL_TYPE.AD_IMAGE_.toString()) || key.contains(ColombiaAdManager.URL_TYPE.PRE_IMAGE_.toString()) || key.contains(ColombiaAdManager.URL_TYPE.POST_IMAGE_.toString())) {
                String extension = ".jpg";
                ColombiaCacheUtil.extension = extension;
                File storageFile;
                if (isOfflineAd) {
                    storageFile = new File(Colombia.getStorageDirectory() + "/" + ".offline", key + extension);
                } else {
                    storageFile = new File(Colombia.getStorageDirectory() + "/" + ".online", key + extension);
                }

                if (!storageFile.getParentFile().exists()) {
                    storageFile.getParentFile().mkdir();
                }
                if (!storageFile.exists()) {
                    storageFile.createNewFile();
                }

                try {
                    FileOutputStream fos = new FileOutputStream(storageFile);
                    // With a null bitmap the file has already been created or truncated, so an
                    // empty file remains and false is returned.
                    if (bitmap == null) {
                        fos.close();
                        return false;
                    }
                    try {
                        // The result of compress is not checked; true is returned whenever the
                        // stream closes without an exception.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } catch (Throwable th) {
                        try {
                            fos.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    fos.close();


                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }

                return true;
            }

            return false;
        } catch (Exception e1) {
            Log.internal("Col:aos:7.3.0", "", e1);
            return false;
        }
    }

    /**
     * A null drawable becomes a null bitmap, so for an image key writeBitmap leaves an empty file
     * and returns false.
     */
    public static boolean writeDrawable(boolean isOfflineAd, String key, Drawable drawable) throws IOException {
        if (drawable == null && key == null) {
            throw new IOException("Unable to write from a null stream.");
        }
        return writeBitmap(isOfflineAd, key, drawableToBitmap(drawable));
    }

    /**
     * The third argument is appended to the file name as a suffix; a missing file has length 0 and
     * then fails to open, returning null, as does any other IOException.
     */
    public static byte[] readBytes(ColombiaAdManager.URL_TYPE urlType, String offlineUID, Item item, boolean inOffline) {
        File file = getStorageDir(inOffline);
        if (file == null) {
            return null;
        }
        if (item.isOffline()) {
            file = new File(file + "/" + ".offline", urlType + item.getOfflineUID() + offlineUID);
        } else {
            file = new File(file + "/" + ".online", urlType + item.getOfflineUID() + offlineUID);
        }
        byte[] buffer = new byte[((int) file.length())];
        try {
            try (BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(file))) {
                inputStream.read(buffer, 0, buffer.length);
            }
        } catch (FileNotFoundException e) {
            buffer = null;
            Log.internal("ExtStorageService", "file not found", e);
        } catch (IOException e2) {
            buffer = null;
        }
        return buffer;
    }
}
