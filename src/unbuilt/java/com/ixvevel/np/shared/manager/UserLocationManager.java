package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.ixvevel.np.android.volley.VolleyError;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.lifecycle.BaseComponent;
import app.logging2.RemoteLogger;

/**
 * Knows the user's country code, which feed URLs carry. The code comes from the geo URL of the
 * current publication's master feed and is kept for a few hours; until a lookup has ended
 * (successfully or not) the component is not ready.
 */
public class UserLocationManager extends BaseComponent {

    private static final String PREFS = "user_location";
    private static final String KEY_COUNTRY = "country_code";
    private static final String KEY_TIME = "country_time";
    private static final long MAX_AGE = 10 * DateUtils.HOUR_IN_MILLIS;
    private static UserLocationManager instance;

    private final SharedPreferences prefs;

    private UserLocationManager(Context context) {
        super(context);
        prefs = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized UserLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserLocationManager(context);
            instance.observeLifecycle();
        }
        return instance;
    }

    /**
     * The last country code found, or "default" before any lookup succeeded.
     */
    public String getLastLocation() {
        return prefs.getString(KEY_COUNTRY, "default");
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        long time = prefs.getLong(KEY_TIME, 0);
        if (prefs.contains(KEY_COUNTRY) && System.currentTimeMillis() - time < MAX_AGE) {
            start2();
            return;
        }
        ManagersHub.getInstance(getContext()).registerPublicationsListener(new PublicationsManager.PublicationListener() {
            @Override
            public void onFeedAvailable(String code, MasterFeedCacheEntry entry) {
            }

            @Override
            public void onConfigLoaded(String code, TranslationsCache cache) {
            }

            @Override
            public void onPublicationReady(PublicationsManager.PubLang lang, MasterFeedCacheEntry entry, TranslationsCache cache) {
                final String url = entry != null && entry.getFeed() != null && entry.getFeed().getUrls() != null
                        ? entry.getFeed().getUrls().geoUrl() : null;
                executeInBackground(new Runnable() {
                    @Override
                    public void run() {
                        lookUp(url);
                    }
                });
            }

            @Override
            public void onPublicationError(String code, VolleyError error) {
                finishLookup();
            }
        });
    }

    private void lookUp(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                String country = parseCountry(download(url));
                if (!TextUtils.isEmpty(country)) {
                    prefs.edit().putString(KEY_COUNTRY, country)
                            .putLong(KEY_TIME, System.currentTimeMillis()).apply();
                }
            } catch (Exception e) {
                RemoteLogger.printException(e);
            }
        }
        finishLookup();
    }

    private void finishLookup() {
        if (!isReady()) {
            start2();
        }
    }

    /**
     * The geo response is one JSON object whose "CountryCode" holds the code.
     */
    static String parseCountry(String json) throws Exception {
        return new JSONObject(json).optString("CountryCode", null);
    }

    private static String download(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } finally {
            connection.disconnect();
        }
    }
}
