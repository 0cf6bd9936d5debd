/*
 * Sends a sync GET request on a background thread. The client id goes in the "cid" query value and
 * Utils.getRelevantID goes in the "_col_uuid" header. Nothing is sent when Utils reports no
 * network. If the first status falls outside 200-209, the request is rebuilt and sent once more
 * with a fresh "time" value, and the outcome of that retry is ignored. Each non-null connection is
 * disconnected.
 */
package app.dmp;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.ixvevel.colombia.dmp.android.DmpManager;
import com.ixvevel.colombia.dmp.android.Utils;

import java.net.HttpURLConnection;
import java.net.URL;

public class SsoSyncTask extends AsyncTask<Void, Void, Void> {
    private String clientId;
    public Context context;
    public SsoSyncTask(Context context, String clientId) {
        this.context = context;
        this.clientId = clientId;
    }

    private String buildSyncUrl(String clientId, String relId) {
        Uri.Builder builder = new Uri.Builder();
        // The "time" value is epoch milliseconds taken when the URL is built, so a retry carries a
        // later value than the first attempt.
        builder.encodedPath(Utils.getSsoSyncUrl())
        .appendQueryParameter("pid", "YOUR_PARTNER_ID")
        .appendQueryParameter("cid", clientId)
        .appendQueryParameter("time", String.valueOf(System.currentTimeMillis()));
        // The "dsmi" flag is added only when a value has been stored. It is read through the
        // DmpManager singleton's context, not this task's context.
        if(Utils.isDsmiSet(DmpManager.getInstance().mContext)) {
            boolean isDsmi = Utils.getDsmi(DmpManager.getInstance().mContext);
            if (isDsmi) {
                builder.appendQueryParameter("dsmi", "1");
            } else {
                builder.appendQueryParameter("dsmi", "0");
            }
        }
        return builder.build().toString();
    }

    private HttpURLConnection openSyncConnection(String clientId, String relId) {
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) new URL(buildSyncUrl(clientId, relId)).openConnection();
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("User-Agent", System.getProperty("http.agent") + "dmp-aos-dmp:3.3.0");
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("_col_uuid", relId);
            urlConnection.setUseCaches(false);
            urlConnection.connect();
            // getResponseCode sends the request and waits for the status. Any failure is
            // swallowed, so the caller still gets the connection object, or null if it could not
            // be created.
            urlConnection.getResponseCode();
        } catch (Exception ex) {
        }
        return urlConnection;
    }

    @Override
    public Void doInBackground(Void... voids) {
        if(!Utils.checkNetworkAvailibility(context)) {
            return null;
        }

        HttpURLConnection urlConnection = openSyncConnection(clientId, Utils.getRelevantID(context));
        if(urlConnection != null) {
            try {
                // The status was already fetched in openSyncConnection. If this call throws, the
                // catch below skips the retry.
                int code = urlConnection.getResponseCode();
                // retry once unless the status is 200-209
                if (code / 10 != 20) {
                    // Integer division groups the codes. 204/10 = 20 is accepted, while 210/10 =
                    // 21 or 404/10 = 40 leads to this single retry, whose status is never read.
                    HttpURLConnection retryConn = openSyncConnection(clientId, Utils.getRelevantID(context));
                    if(retryConn != null) {
                        retryConn.disconnect();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                urlConnection.disconnect();
            }
        }
        return null;
    }
}
