/*
 * Refreshes a remote root configuration on a background thread and then applies it. When Utils
 * reports the stored config as expired, it GETs the URL from Utils.getRootConfigUrl, reads the
 * body as UTF-8 text, passes the parsed JSON to AdTagBuilder.saveConfig and stamps the "configTs"
 * preference. AdTagBuilder.applyConfig then runs on every path that does not return early.
 */
package app.dmp;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.ixvevel.colombia.dmp.android.Utils;

import ctcda.config.AdTagBuilder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public class RootConfigFetcher extends AsyncTask<Void, Void, Void> {
    public Context context;
    public URL configUrl;

    public RootConfigFetcher(Context context) {
        this.context = context;
    }

    @Override
    public Void doInBackground(Void... voids) {
        // If the stored config is not expired, no request is made and only applyConfig runs.
        if(Utils.isRootConfigExpired(context)) {
            try {
                configUrl = new URL(Utils.getRootConfigUrl(context));
            } catch (MalformedURLException e) {
                // an invalid URL leaves configUrl unset
            }
            // With no usable URL the task ends here, so applyConfig is skipped too.
            if(configUrl == null) {
                return null;
            }
            HttpURLConnection urlConnection = null;
            try {
                urlConnection = (HttpURLConnection) configUrl.openConnection();

                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);
                urlConnection.setRequestProperty("User-Agent", System.getProperty("http.agent") + "dmp-aos-dmp:3.3.0");
                urlConnection.setUseCaches(false);
                urlConnection.setDoInput(true);
                urlConnection.connect();
                InputStream in = urlConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"), 8);
                StringBuilder builder = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    builder.append(line).append("\n");
                }
                in.close();

                // An empty body still stamps "configTs" in epoch seconds, then returns, so neither
                // saveConfig nor applyConfig runs.
                if(TextUtils.isEmpty(builder.toString())) {
                    Utils.setPreferences(context, "ColombiaDMPPref", "configTs", System.currentTimeMillis() / 1000L);
                    return null;
                }
                String response = builder.toString();
                // Invalid JSON throws here; the catch below logs it, "configTs" is left unchanged,
                // and applyConfig still runs afterwards.
                JSONObject json = new JSONObject(response);
                AdTagBuilder.saveConfig(context, json);
                // The timestamp is written only after saveConfig returns, so an exception from
                // saving leaves "configTs" unchanged.
                Utils.setPreferences(context, "ColombiaDMPPref", "configTs", System.currentTimeMillis() / 1000L);
            } catch (Exception ex) {
                Log.e("dmp-aos-dmp:3.3.0", "Root Config Request Failed");
            } finally {
                // Runs on success and on failure alike, so the connection is always disconnected
                // once it was opened.
                if(urlConnection != null) {
                    try {
                        InputStream in = urlConnection.getInputStream();
                        if(in != null) {
                            in.close();
                        }
                    } catch (Exception ex) {

                    }
                    urlConnection.disconnect();
                }
            }
        }
        AdTagBuilder.applyConfig(context);
        return null;
    }
}
