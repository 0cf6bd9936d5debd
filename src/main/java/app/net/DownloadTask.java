/*
 * Downloads each URL in a key-to-URL map on a background thread, streaming each body into the
 * cache under its map key. One success flag goes to the callback on the main thread. The first
 * failure ends the whole run with false: no connection, a status outside 200 to 209, an oversize
 * body, an empty cache path or an exception. Empty URLs are skipped, and cancellation reports
 * false through the same callback.
 */
package app.net;

import android.os.AsyncTask;

import com.ixvevel.colombia.android.internal.Log;

import app.cache.ColombiaCacheUtil;
import app.http.ConnectionFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class DownloadTask extends AsyncTask<Void, Void, Boolean> {
    public HashMap<String, String> urls;
    public final Callback callback;
    public final boolean verifyContent;

    public DownloadTask(boolean verifyContent, HashMap<String, String> urls, Callback sendQueueListener) {
        this.callback = sendQueueListener;
        this.urls = urls;
        this.verifyContent = verifyContent;
    }
    @Override
    public Boolean doInBackground(Void... params) {
        // A null or empty map reports false rather than an empty success.
        if (urls == null || urls.size() == 0) {
            return false;
        }
        // Stays false if every URL is empty, so a map holding only blank URLs also reports false.
        boolean success = false;
        for (Map.Entry<String, String> requestEntry : urls.entrySet()) {
            String url = requestEntry.getValue();

            HttpURLConnection conn = null;
            try {
                if (StringUtils.isEmpty(url)) {
                    continue;
                }
                conn = ConnectionFactory.openConnection(url, 0);
                if (conn == null) {
                    return false;
                }
                int code = conn.getResponseCode();
                // Integer division passes only codes 200 to 209; for example 204 / 10 = 20 passes,
                // while 301 / 10 = 30 fails.
                if (code / 10 != 20) {
                    return false;
                }
                int size = conn.getContentLength();
                // 26214400 bytes is 25 MiB; getContentLength returns -1 when the length is
                // unknown, which also passes this check.
                if (size < 26214400) {
                    BufferedInputStream bis = null;
                    String path;
                    try {
                        bis = new BufferedInputStream(conn.getInputStream());

                        // The map key names the cache entry, and verifyContent is handed through
                        // to the cache writer.
                        path = ColombiaCacheUtil.writeStream(verifyContent, requestEntry.getKey(), bis);
                        success = !StringUtils.isEmpty(path);

                    } catch (Throwable e) {
                        // The stream is closed before rethrowing so a failed write doesn't leave
                        // it open; the outer handlers turn the exception into false.
                        if (bis != null) {
                            bis.close();
                        }
                        throw e;
                    }
                    if (bis != null) {
                        bis.close();
                    }
                    if (StringUtils.isEmpty(path)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } catch (IOException e) {
                return false;
            } catch (Throwable e) {
                Log.internal("", "Failed to download : " + e.getMessage());
                return false;
            } finally {
                // Runs on every exit path, including the early returns inside the loop, so each
                // opened connection is released.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        return success;
    }

    @Override
    public void onPostExecute(Boolean result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    public void onCancelled() {
        // A cancelled task reports failure through the same callback path.
        onPostExecute(false);
    }

    public interface Callback {
        void onResult(boolean success);
    }
}
