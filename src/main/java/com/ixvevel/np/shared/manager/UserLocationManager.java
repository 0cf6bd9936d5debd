package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.AbTestLocation;

import app.lifecycle.BaseComponent;

/**
 * Knows the user's country code, which feed URLs carry. The code comes from the location API
 * (through AbTestManager) and is kept for a few hours; until a lookup has ended (successfully or
 * not) the component is not ready.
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
            markAsReady();
            return;
        }
        AbTestManager.getInstance(getContext()).observeResponse(new AbTestManager.AbTestListener() {
            @Override
            public void onLocation(AbTestLocation location) {
                String country = location != null ? location.getCountryCode() : null;
                if (!TextUtils.isEmpty(country)) {
                    prefs.edit().putString(KEY_COUNTRY, country)
                            .putLong(KEY_TIME, System.currentTimeMillis()).apply();
                }
                finishLookup();
            }

            @Override
            public void onLocationError(VolleyError error) {
                finishLookup();
            }
        });
    }

    private void finishLookup() {
        if (!isReady()) {
            markAsReady();
        }
    }
}
