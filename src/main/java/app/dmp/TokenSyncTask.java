/*
 * Posts a token on a background thread as a JSON body that also holds the value from Utils.getAAID
 * and the app's package name. Nothing is sent when Utils reports no network. If the first status
 * falls outside 200-209, the whole POST is sent once more with the same token, the second result
 * is ignored, and both connections are disconnected.
 */
package app.dmp;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.ixvevel.colombia.dmp.android.Utils;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class TokenSyncTask extends AsyncTask<Void, Void, Void> {
    private String token;
    public Context context;
    public TokenSyncTask(Context context, String token) {
        this.context = context;
        this.token = token;
    }

    private String buildTokenUrl() {
        Uri.Builder builder = new Uri.Builder();
        // With no scheme or authority set, the built Uri's string is the configured URL text, with
        // no query added.
        builder.encodedPath(Utils.getTokenSyncUrl());
        return builder.build().toString();
    }

    private HttpURLConnection sendTokenRequest(String Token) {
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) new URL(buildTokenUrl()).openConnection();
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("User-Agent", System.getProperty("http.agent") + "dmp-aos-dmp:3.3.0");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestMethod("POST");
            urlConnection.setUseCaches(false);
            urlConnection.setDoOutput(true);
            urlConnection.connect();

            JSONObject root = new JSONObject();
            // The body takes the form {"uuid":…,"token":…,"client":…}. JSONObject.put drops a key
            // whose value is null instead of writing it.
            root.put("uuid", Utils.getAAID(context));
            root.put("token", Token);
            root.put("client", Utils.getPackageName(context));

            final DataOutputStream outputStream=new DataOutputStream(urlConnection.getOutputStream());

            // writeBytes keeps only the low eight bits of each char, so the body is sent as one
            // byte per character.
            outputStream.writeBytes(root.toString());
            outputStream.flush();
            outputStream.close();

            // Reading the status completes the exchange. Exceptions are swallowed, and the
            // connection object is returned even if the request failed partway.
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

        HttpURLConnection urlConnection = sendTokenRequest(token);
        if(urlConnection != null) {
            try {
                int code = urlConnection.getResponseCode();
                // retry once unless the status is 200-209
                if (code / 10 != 20) {
                    HttpURLConnection retryConn = sendTokenRequest(token);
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
