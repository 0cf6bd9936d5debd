package util;

import android.content.Context;

import news.app.SharedCacheHolder;

public final class LocationUtils {

    private LocationUtils() {
    }

    /** The code of the city the user picked for local news, or null before one is picked. */
    public static String getLocalCityCode(Context context) {
        return SharedCacheHolder.createTracker(context).getString("pref_city_code", null);
    }
}
