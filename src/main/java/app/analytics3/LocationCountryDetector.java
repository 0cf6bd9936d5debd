/*
 * Tracks the device's country code in PreferenceStore2 under PREF_COUNTRY_CODE, with the time it
 * was stored in PREF_LAST_RETRIEVAL_DATE. When a location update reaches onLocationChanged, a new
 * thread reverse-geocodes the coordinates over HTTP, stores the country's short name and posts the
 * result through notifyCountry on the main thread. getCountryCode and getCountryCodeAsync treat an
 * empty value, a location-disabled marker or a value older than maxAgeHours as invalid and then
 * check the providers. That check writes a marker string in place of the code when the network
 * provider is off.
 */
package app.analytics3;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import app.prefs.PreferenceStore2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationCountryDetector implements LocationListener
        {
    private Context context;
    private static LocationCountryDetector instance;
    /**
     * Ages are compared in whole hours, so with 10 a value stored 10 h 59 min ago is still fresh
     * and only 11 or more full hours count as stale.
     */
    private static int maxAgeHours = 10;
    private static LocationManager locationManager;
    private boolean forceRefresh;
    /**
     * Both read paths skip revalidation while this is true; reverseGeocode resets it to false in
     * its finally block.
     */
    private boolean requestPending = false;
    private PreferenceStore2 prefs;

    private LocationCountryDetector(Context context, boolean forceRefresh, PreferenceStore2 prefs) {
        this.context = context;
        this.forceRefresh = forceRefresh;
        this.prefs = prefs;

        initLocation(context);
    }

    public interface CountryCodeCallback {
        void onCountryResolved(String countryCode);
    }

    private void initLocation(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        checkProviderAvailability(null);
    }

    /**
     * Only the first call's prefs are used. The application context of the latest call is kept.
     */
    public static LocationCountryDetector getInstance(Context context, PreferenceStore2 prefs) {
        if (instance == null) {
            instance = new LocationCountryDetector(context.getApplicationContext(), false, prefs);
        }

        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * Reads the whole body line by line, joining lines without line breaks, and parses it as one
     * JSON object; any failure connecting, reading or parsing is printed and yields null instead
     * of an exception. The connect timeout is 30 s.
     */
    public static JSONObject fetchJson(String jsonurl) {
        StringBuilder builder = null;
        BufferedReader reader = null;
        InputStream inputstream = null;
        JSONObject json = null;
        HttpURLConnection meterdataconn = null;

        try {
            URL meterdataurl = new URL(jsonurl);
            meterdataconn = (HttpURLConnection) meterdataurl.openConnection();
            meterdataconn.setConnectTimeout(30000);
            meterdataconn.connect();
            inputstream = meterdataconn.getInputStream();

            reader = new BufferedReader(new InputStreamReader(inputstream, "UTF-8"));
            builder = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            json = new JSONObject(builder.toString());

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputstream != null)
                    inputstream.close();
                if (reader != null)
                    reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (meterdataconn != null)
                meterdataconn.disconnect();
        }

        return json;
    }

    /**
     * Stale when forceRefresh is set or no timestamp was ever stored (-1); otherwise the age in
     * whole hours is compared with maxAgeHours.
     */
    private boolean isCountryStale() {
        if(forceRefresh) {
            return true;
        }

        long lastTracked = prefs.getLong("PREF_LAST_RETRIEVAL_DATE", -1);

        if (lastTracked == -1) {
            return true;
        }

        long now = new Date().getTime();
        int hoursGap = (int) ((now - lastTracked) / DateUtils.HOUR_IN_MILLIS);
        return hoursGap > maxAgeHours;
    }

    /**
     * Acts only when the network provider is off: the stored code becomes
     * LOCATION_SERVICE_MOBILE_DISABLED if GPS is still on, otherwise LOCATION_SERVICE_DISABLED,
     * and the timestamp is removed so isCountryStale reports true. A given callback gets that
     * marker synchronously; with the network provider on, nothing is written and no callback is
     * made.
     */
    private void checkProviderAvailability(final CountryCodeCallback callback) {
        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            String reason = "LOCATION_SERVICE_DISABLED";
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                reason = "LOCATION_SERVICE_MOBILE_DISABLED";
            }
            prefs.remove("PREF_COUNTRY_CODE");
            prefs.remove("PREF_LAST_RETRIEVAL_DATE");
            prefs.putString("PREF_COUNTRY_CODE",reason);
            if (callback != null) callback.onCountryResolved(reason);
        }
    }

    /**
     * A null code (failed lookup or no country component) leaves the stored code and timestamp
     * untouched, but null is still forwarded to the callback.
     */
    private void handleLocation(Location location, CountryCodeCallback callback) {
        String countryCode = reverseGeocode(location);
        if (countryCode != null) {
            prefs.remove("PREF_COUNTRY_CODE");
            prefs.putString("PREF_COUNTRY_CODE",countryCode);
            prefs.remove("PREF_LAST_RETRIEVAL_DATE");
            prefs.putLong("PREF_LAST_RETRIEVAL_DATE",new Date().getTime());
        }
        notifyCountry(callback, countryCode);
    }

    /**
     * Uses only the first result and scans its address_components for one whose first type is
     * "country", returning that component's short_name. A non-OK status, a missing field or a null
     * JSON from fetchJson ends in the catch and returns null.
     */
    private String reverseGeocode(Location location) {
        JSONObject json = null;
        String countryCode = null;
        try {
            String locationURL = "https://maps.googleapis.com/maps/api/geocode/json?" +
                    "latlng=" + location.getLatitude() + "," + location.getLongitude() + "&sensor=true";

            Log.d("Test", "Url is " + locationURL);

            json = fetchJson(locationURL);
            String status = json.getString("status");
            if (status.equalsIgnoreCase("OK")) {
                JSONArray results = json.getJSONArray("results");
                JSONObject first = results.getJSONObject(0);
                JSONArray components = first.getJSONArray("address_components");
                for (int i = 0; i < components.length(); i++) {
                    JSONObject component = components.getJSONObject(i);
                    String name = component.getString("long_name");
                    String type = component.getJSONArray("types").getString(0);
                    if (!TextUtils.isEmpty(name)) {
                        if (type.equalsIgnoreCase("country")) {
                            countryCode = component.getString("short_name");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, so any single lookup clears a forced refresh.
            forceRefresh = false;
            requestPending = false;
        }
        return countryCode;
    }

    /**
     * The callback is delivered through the main looper whatever thread did the lookup.
     */
    private void notifyCountry(final CountryCodeCallback callback, final String countryCode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread.
                if (callback != null) callback.onCountryResolved(countryCode);
            }
        });
    }

    /**
     * Returns the stored value as read, which may be empty or a disabled marker; the revalidation
     * below only writes preferences and cannot change what this call returns.
     */
    public String getCountryCode() {
        String countryCode = prefs.getString("PREF_COUNTRY_CODE", "");
        if (!requestPending) {
            boolean checkLocation = TextUtils.isEmpty(countryCode)
                    || countryCode.equals("LOCATION_SERVICE_DISABLED")
                    || countryCode.equals("LOCATION_SERVICE_MOBILE_DISABLED")
                    || isCountryStale();
            if (checkLocation) {
                checkProviderAvailability(null);
            }
        }
        Log.d("Test", "country code " + countryCode);
        return countryCode;
    }

    /**
     * While a request is pending the stored value goes straight to the callback, even if empty.
     * The callback must be non-null whenever the stored value is valid; with an invalid value and
     * the network provider on, this method does not call it at all.
     */
    public void getCountryCodeAsync(CountryCodeCallback callback) {
        String countryCode = prefs.getString("PREF_COUNTRY_CODE", "");
        boolean isCountryInvalid = !requestPending
                && (TextUtils.isEmpty(countryCode)
                || countryCode.equals("LOCATION_SERVICE_DISABLED")
                || countryCode.equals("LOCATION_SERVICE_MOBILE_DISABLED")
                || isCountryStale());

        if (isCountryInvalid) {
            checkProviderAvailability(callback);
        } else {
            callback.onCountryResolved(countryCode);
        }
        Log.d("Test", "country code " + countryCode);
    }

    /**
     * The lookup does network I/O, so it runs on its own thread; updates are removed right after
     * the first fix is handed off.
     */
    @Override
    public void onLocationChanged(final Location location) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                handleLocation(location, null);
            }
        }).start();
        locationManager.removeUpdates(this);
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
