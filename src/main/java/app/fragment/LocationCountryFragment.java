/*
 * Works out the user's country code or, in city mode, the city and state, hands the result on,
 * then closes itself. Country mode first reuses a stored code if it is fresh. Otherwise it asks a
 * location lookup service. If that gives no answer, it falls back to the mobile network's country.
 * Only then does it ask for coarse location and reverse-geocode a device fix into country, city
 * and state. In country mode the code drives a ZenveLiaManager visibility request and an
 * ACTION_CHANNEL_VISIBILITY_FETCHED local broadcast; in city mode the city goes to the
 * ResultCallback and the state is saved to preferences.
 */
package app.fragment;

import app.resources2.ResourceIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.data.model.AbTestLocation;
import com.ixvevel.np.data.model.livetv.ChannelVisiblityInfo;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.analytics3.ZenveLiaManager;
import app.dialog.PermissionDialogs;
import app.feed.AppUtils;
import app.feed.UrlPlaceholders;
import app.image.JsonObjectRequest;
import app.logging2.RemoteLogger;
import permission.PermissionUtils;
import app.recycler.BaseFragment;
import app.volley.VolleyRequestHelper;
import analytics.AnalyticsEvents;
import app.prefs.PreferenceStore2;
import network.json.RawJsonPostRequest;
import news.app.SharedCacheHolder;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own listener for platform LocationManager updates and for Play services client
 * connection events. The fused client is built only when both the network and GPS providers are
 * off.
 */
public class LocationCountryFragment extends BaseFragment<LocationCountryFragment.ContainerHolder> implements LocationListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Relays ACTION_ACTIVITY_RESULT local broadcasts, matched case-insensitively, to
     * checkLocationProviders on the main handler. It is registered only between onStart and
     * onStop.
     */
    private BroadcastReceiver activityResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {

            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if ("ACTION_ACTIVITY_RESULT".equalsIgnoreCase(intent.getAction())) {
                        checkLocationProviders();
                    }
                }
            });
        }
    };
    /**
     * Built and connected in startLocationUpdates only when neither platform provider is enabled;
     * stopLocationUpdates disconnects it.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Read from the dialog_cancel argument. showProgress and showProgressDialog OR it with their
     * own flag, so when it is true every progress dialog can be cancelled.
     */
    private boolean dialogCancelable = false;
    /**
     * Assigned in startLocationUpdates; until then checkLocationProviders and stopLocationUpdates
     * do nothing.
     */
    private LocationManager locationManager;
    private ProgressDialog progressDialog;
    private int channelItemClick;
    private PublicationsManager.PubLang pubLang;
    private URLS urls;
    private ManagersHub configManager;
    /**
     * Guards finishActivity so its dismiss sequence succeeds at most once; onCreate resets it to
     * false.
     */
    private boolean dismissed;
    /**
     * Filled either by the lookup service in city mode or by the geocode locality. resolveCountry
     * skips the device location when it is already set, and notifyLocationResult passes it to the
     * callback.
     */
    private String city;
    /**
     * Holds the long name of the first-level administrative area from geocoding; saveStateCode
     * writes it under key_pref_state_code.
     */
    private String stateCode;
    private boolean initialized = true;
    private String channelId;
    private boolean playVideoOnClick;
    /**
     * Read from the get_city_code argument. When true, the stored-country shortcut is skipped, the
     * lookup uses geoCityApi, and the result goes to the callback instead of the visibility
     * broadcast.
     */
    private boolean fetchCityCode;


    /**
     * Created in onCreate with this fragment's toString as its name; every network request in this
     * class is submitted through it.
     */
    private VolleyRequestHelper requestQueue2;
    /**
     * Receives the city in city mode; when it is null, notifyLocationResult only saves the state
     * and finishes.
     */
    private ResultCallback callback;

    static protected class ContainerHolder extends BaseFragment.BaseHolder {
        private LinearLayout container;

        public ContainerHolder(View v) {
            super(v);
            // showPermissionDialogOnce inflates its inline permission alert into this container.
            container = (LinearLayout) v.findViewById(ViewIds.permission_container);
        }
    }

    /**
     * Passed to shouldShowRequestPermissionRationale and PermissionUtils, and requested by
     * requestLocationPermission. The other checks use the Manifest constant for the same
     * permission.
     */
    private String locationPermissionName = "android.permission.ACCESS_COARSE_LOCATION";

    @Override
    protected void bindViews(ContainerHolder holder, Bundle icicle) {
        super.bindViews(holder, icicle);
        // The lookup starts as soon as views are bound, so setUrls must be called before this. If
        // urls is still null, the lookup service is skipped and resolveCountry starts from the
        // network country.
        loadCountryCode();
    }

    /**
     * Runs the positive branch straight away with no prompt. Both the inline alert's allow button
     * and the settings-resolution path go through here.
     */
    private void runPermissionAccept(PermissionDialogs.PermissionListener permissionListener) {
        permissionListener.onPositive();
    }

    /**
     * In city mode this receives the resolved city, a String that may be null. fetchAbTestLocation
     * reuses the interface and passes either the parsed AbTestLocation or the VolleyError.
     */
    public interface ResultCallback {
        public void onResult(Object ret);
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void setUrls(URLS urls) {
        this.urls = urls;
    }

    public void showProgressDialog(boolean cancelable, String message) {
        // Shown as an indeterminate dialog with an empty title; it can be cancelled when either
        // flag is true.
        progressDialog = ProgressDialog.show(getActivity(), "", message, true, (cancelable || dialogCancelable));
    }

    @Override
    protected void finishActivity() {
        // If dismiss throws, dismissed stays false, so a later call tries the whole sequence
        // again.
        if (!dismissed) {
            try {
                dismissProgress();
                dismiss();
                dismissed = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.fragment_location_country;
    }


    @Override
    protected ContainerHolder createHolder(View v) {
        return new ContainerHolder(v);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 126 is the request code given to startResolutionForResult when the location settings
        // need changing.
        if (requestCode == 126) {
            checkLocationProviders();
        }
    }


    @Override
    public void onConnected(Bundle bundle) {
        // Reached only after startLocationUpdates found both providers off and connected the fused
        // client.
        requestLocationUpdatesFused();
    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        AppUtils.showShortToast(getActivity(), "Enable your GPS Location");
        finishActivity();
    }


    @Override
    public void onConnectionSuspended(int cause) {
        if (getActivity() != null && isAdded()) {
            AppUtils.showShortToast(getActivity(), "Enable your GPS Location");
        }
        finishActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default: country mode, no channel id, zero click
        // value, dialogs not cancelable.
        Bundle args = getArguments();
        if (args != null) {
            this.pubLang = BundleArgs.readPubLang(args);
            this.channelId = args.getString("channel_id");
            this.channelItemClick = args.getInt("channel_item_click");
            this.playVideoOnClick = args.getBoolean("play_video_on_click", false);
            this.fetchCityCode = args.getBoolean("get_city_code");
            this.dialogCancelable = args.getBoolean("dialog_cancel", false);
        }

        // markNeverAskAgain persists this flag, so once the user has blocked the OS prompt, later
        // instances also stop re-offering it.
        neverAskPermission = getPreferences().getBoolean("location_city_permission_never_ask", false);
        // An unshown dialog, so the isShowing checks have an object to test; showProgress replaces
        // it with a new dialog on each call.
        progressDialog = new ProgressDialog(getActivity());
        requestQueue2 = ComponentHolder.fromContext(getActivity()).getAnalyticsTracker().createMainLoader(toString());
        dismissed = false;

            configManager = ManagersHub.getInstance(getActivity());



    }

    @Override
    public void onDestroy() {
        // Removes this listener from LocationManager and disconnects the fused client before the
        // fragment is destroyed.
        stopLocationUpdates();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Platform fixes from either provider end up here. onLocationFound removes the updates at
        // once, so the first fix is what gets geocoded.
        onLocationFound(location);
    }

    @Override
    public void onProviderDisabled(String provider) {
    }


    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 125 is the request code for the coarse location permission in both
        // promptLocationPermission and requestLocationPermission.
        if (requestCode == 125) {
            // A denial with no rationale to show means the user asked not to be prompted again.
            // The grant check keeps a granted result, which also has no rationale, out of this
            // branch. An empty result array, as from a cancelled request, matches no branch and
            // leaves the fragment open.
            if (!shouldShowRequestPermissionRationale(locationPermissionName)
                    && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                markNeverAskAgain();
                saveFallbackLocation();
                trackEvent("Permission-Location-Os", "Never show");

            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.trackEvent("Permission-Location-Os", "allow");
                startLocationUpdates();

            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                this.trackEvent("Permission-Location-Os", "Deny");
                saveFallbackLocation();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filters = new IntentFilter();
        filters.addAction("ACTION_ACTIVITY_RESULT");
        // Registered with the local broadcast manager, so only broadcasts sent through it inside
        // this process reach the receiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(activityResultReceiver, filters);
    }


    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(activityResultReceiver);
    }

    protected void requestLocationUpdatesFused() {
        // Without the permission, neither the settings check nor fused updates are requested.
        if (!AppUtils.hasPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return;
        }
        // Asks for updates every 10000 ms, and no more often than every 5000 ms, at high accuracy;
        // the settings check uses the same request.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().
                addLocationRequest(mLocationRequest);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        try {
            // This listener has an empty body, so fused fixes are not geocoded. A location reaches
            // onLocationFound through the platform listener after startLocationUpdates runs again.
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, new com.google.android.gms.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {

                }
            });
            result.setResultCallback(new com.google.android.gms.common.api.ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult locationSettingsResult) {
                    final Status status = locationSettingsResult.getStatus();
                    int statusCode = status.getStatusCode();
                    // Status codes other than the three handled cases take no action here.
                    switch (statusCode) {
                        case CommonStatusCodes.SUCCESS:
                            startLocationUpdates();
                            break;
                        // runPermissionAccept calls onPositive directly, so onNegative below never
                        // runs on this path. The resolution uses request code 126, which
                        // onActivityResult handles by re-checking the providers.
                        case CommonStatusCodes.RESOLUTION_REQUIRED:

                            runPermissionAccept(new PermissionDialogs.PermissionListener() {
                                @Override
                                public void onNegative() {
                                    if (getActivity() != null) {
                                        AppUtils.showShortToast(getActivity(), configManager.getTranslations(pubLang.languageId).getToastNoLocationDetected());
                                        finishActivity();
                                    }
                                }

                                @Override
                                public void onPositive() {
                                    try {
                                        dismissProgress();
                                        if (getActivity() != null) {
                                            status.startResolutionForResult(getActivity(), 126);
                                        }
                                    } catch (Exception e) {
                                        // no-op
                                    }
                                }
                            });

                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            AppUtils.showShortToast(getActivity(), "Enable your GPS Location");
                            finishActivity();
                            break;
                    }
                }
            });
        } catch (Exception e) {
            // Any exception from the fused calls ends the flow with the localized no-location
            // toast.
            AppUtils.showShortToast(getActivity(), configManager.getTranslations(pubLang.languageId).getToastNoLocationDetected());
            finishActivity();
            e.printStackTrace();
        }
    }

    public void startLocationUpdates() {
        // Without the permission the flow ends with no country. In country mode that means a
        // broadcast with a null code; in city mode the callback gets whatever city is already
        // known.
        if (!AppUtils.hasPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            applyCountryCode(null, false);
            return;
        }
        showProgress(false, configManager.getTranslations(pubLang.languageId).getLoadingText());
        Location lastKnownLocation = null;
        try {
            locationManager = (LocationManager) getActivity().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // With both providers off, the fused client is connected instead. The flow continues
            // in onConnected, onConnectionFailed or onConnectionSuspended.
            if (!isGPSEnabled && !isNetworkEnabled) {
                googleApiClient = new GoogleApiClient.Builder(getActivity())
                        // The next two lines tell the new client that “this” current class will handle connection stuff
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(LocationServices.API)
                        .build();
                googleApiClient.connect();
                return;
            }
            if (isNetworkEnabled) {
                // A zero interval and zero distance ask for every update; a cached fix, if one
                // exists, is used at once below.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
                lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (isGPSEnabled) {
                // GPS is tried only when the network provider gave no cached fix. Example: network
                // on with a cached fix and GPS on registers only network updates; network off and
                // GPS on registers GPS updates.
                if (lastKnownLocation == null) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
                    lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After an exception the progress dialog is hidden, but a fix read before the failure
            // is still used below.
            dismissProgress();
        }
        // With no cached fix the progress dialog stays up until onLocationChanged delivers one.
        if (lastKnownLocation != null) {
            onLocationFound(lastKnownLocation);
        }
    }


    private void onLocationFound(Location location) {
        showProgress(false, configManager.getTranslations(pubLang.languageId).getLoadingText());
        // Removing updates before the network call keeps later fixes from starting more geocode
        // requests.
        stopLocationUpdates();
        fetchCountryFromLocation(location);
    }

    private void stopLocationUpdates() {
        try {
            // Before startLocationUpdates creates the manager there is nothing to undo. The
            // permission check guards removeUpdates.
            if (locationManager != null) {
                if (!AppUtils.hasPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    return;
                }
                locationManager.removeUpdates(this);
                if (googleApiClient != null && (googleApiClient.isConnected() || googleApiClient.isConnecting())) {
                    googleApiClient.disconnect();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void promptLocationPermission() {
        dismissProgress();
        String locationPermissionMessage = configManager.getTranslations(pubLang.languageId).getPermissionLocation();
        // City mode posts to the main handler and uses the session-gap rule to choose between
        // asking for the permission again and reading the location straight away.
        // startLocationUpdates then ends with no city if the permission is still missing.
        if (fetchCityCode) {
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (shouldResetSessions(LocationCountryFragment.this)) {
                            requestLocationPermission();
                            return;
                        }
                        startLocationUpdates();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Country mode shows the inline alert for request code 1002 once, tracked in
            // preferences; after that, onPositive runs directly.
            showPermissionDialogOnce(getActivity(), 1002,
                    PublicationsManager.PubLang.fromPreferences(getActivity()),
                    locationPermissionMessage, new PermissionDialogs.PermissionListener() {
                        @Override
                        public void onNegative() {
                            // Declining skips the device location, so a null country is broadcast.
                            applyCountryCode(null, false);
                        }

                        @Override
                        public void onPositive() {
                            if (getActivity() != null && isAdded() && getHolder() != null) {
                                if (!AppUtils.hasPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                    if (getActivity() != null && isAdded() && getHolder() != null) {
                                        requestPermissions(
                                                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 125);
                                    }
                                } else {
                                    startLocationUpdates();
                                }
                            }
                        }
                    });
        }

    }

    private void fetchCountryFromLocation(Location location) {
        // A null location ends the flow with no country code and saves nothing.
        if (location == null) {
            applyCountryCode(null, false);
            RemoteLogger.debug("CountryFetch", "Location is " + location);
            return;
        }
        // Reverse-geocoding query. Example: latitude 12.5 and longitude 77.25 give
        // latlng=12.5,77.25.
        String url = "https://maps.googleapis.com/maps/api/geocode/json" + "?latlng=" + location.getLatitude() + "," + location.getLongitude() + "&sensor=true";
        RemoteLogger.debug("CountryFetch", url);

        JsonObjectRequest request = new JsonObjectRequest(url, null,
                new VolleyResponse.ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(VolleyResponse<JSONObject> response, JSONObject object) {
                        hideProgress(LocationCountryFragment.this);
                        onGeocodeResponse(LocationCountryFragment.this, object);
                    }
                },
                new VolleyResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgress(LocationCountryFragment.this);
                        AppUtils.showErrorToast(getActivity(), getPubLang(LocationCountryFragment.this), error);
                        // On a network error the flow continues with a null country, which saves
                        // nothing.
                        applyCountry(LocationCountryFragment.this, null, true);
                    }
                });
        request.setCacheType(1);
        requestQueue2.submit(request);
    }

    private void parseGeocodeResponse(JSONObject object) {
        String country = null, city = null, state = null;
        try {
            // Only the first result is read, and only the first entry in each component's types
            // decides which field that component fills.
            if (object.getString("status").equalsIgnoreCase("OK")) {
                JSONObject results = object.getJSONArray("results").getJSONObject(0);
                JSONArray address_components = results.getJSONArray("address_components");
                search:
                for (int i = 0; i < address_components.length(); i++) {
                    JSONObject component = address_components.getJSONObject(i);
                    String longname = component.getString("long_name");
                    String type = component.getJSONArray("types").getString(0);
                    // A component whose long_name is empty is skipped. Country and city take
                    // short_name, while the state keeps long_name.
                    if (!TextUtils.isEmpty(longname)) {
                        if (type.equalsIgnoreCase("country")) {
                            country = component.getString("short_name");
                        }
                        if (type.equalsIgnoreCase("locality")) {
                            city = component.getString("short_name");
                        }
                        if (type.equalsIgnoreCase("administrative_area_level_1")) {
                            state = component.getString("long_name");
                        }
                    }
                    // The labelled break stops at the first component where all three fields are
                    // known; until then, a later component of the same type overwrites an earlier
                    // one. Example: locality, then administrative_area_level_1, then country stops
                    // after the third component.
                    if (!TextUtils.isEmpty(country) &&
                            !TextUtils.isEmpty(city) && !TextUtils.isEmpty(state)) {
                        break search;
                    }
                }
            }
        } catch (Exception ex) {
            // no-op
        }
        // A JSON error, such as a missing field, keeps whatever was found before it. Only a
        // non-empty state or city replaces the current field, so a city from the lookup service is
        // kept.
        if (!TextUtils.isEmpty(state)) {
            this.stateCode = state;
        }
        if (!TextUtils.isEmpty(city)) {
            this.city = city;
        }
        // A non-empty country is saved with a fresh timestamp; the flow then continues even when
        // the country is null.
        applyCountry(this, country, true);
    }

    private void resetCitySessions() {
        // Sets the counter read by getCitySessions back to zero.
        getPreferences().putInt("location_city_permission_sessions", 0);
    }

    public String getSimCountry() {
        TelephonyManager telephonyManager = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE));
        // Returns the ISO country code of the registered mobile network, which can be empty.
        // resolveCountry uses it when the service gave no code.
        return telephonyManager.getNetworkCountryIso();
    }

    private void loadCountryCode() {
        // City mode always does a fresh lookup and skips the stored code.
        if (!fetchCityCode) {
            PreferenceStore2 preferences = getPreferences();

            String countryCode = preferences.getString("pref_country_code", null);
            if (!TextUtils.isEmpty(countryCode)) {
                long lastCountryDate = preferences.getLong("pref_country_last_date", -1);
                // Age of the stored code in seconds. Example: saved 9 hours ago gives 32400, which
                // is over 28800, so the code counts as stale. With no stored date the default of
                // -1 makes the age span nearly the whole epoch, which is also stale.
                int validity = (int) ((new Date().getTime() - lastCountryDate) / 1000);
                if (validity > 8 * 3600) {
                    countryCode = null;
                }
            }

            if (!TextUtils.isEmpty(countryCode)) {
                // A fresh stored code is applied without saving, so its timestamp stays at the
                // last real lookup and the 8-hour window does not slide forward.
                applyCountry(this, countryCode, false);
                return;
            }
        }
        String url = null;
        // The URL taken from urls only decides whether the lookup service is used at all.
        if (urls != null && fetchCityCode) {
            url = urls.geoCityApi();
        } else if (urls != null) {
            url = urls.geoUrl();
        }
        if (TextUtils.isEmpty(url)) {
            resolveCountry(null);
        } else {
            if (getActivity() != null) {
                // With an activity attached, the request goes to the location_api_url string
                // resource, with its feed-version placeholder filled, rather than to the URL
                // picked above.
                url = UrlPlaceholders.replaceFeedVersion(getActivity().getResources().getString(StringIds.location_api_url));
            }
            showProgress(false, configManager.getTranslations(pubLang.languageId).getLoadingText());
            if (!TextUtils.isEmpty(url)) {
                fetchAbTestLocation(urls, url, requestQueue2, new ResultCallback() {
                    @Override
                    public void onResult(Object ret) {
                        // On failure a VolleyError arrives here, and the instanceof check sends it
                        // down the null-country path.
                        if (ret != null && ret instanceof AbTestLocation) {
                            // The service's city is kept only in city mode; resolveCountry then
                            // finishes with it and skips the device location.
                            if (isGetCityCode(LocationCountryFragment.this)) {
                                setCity(LocationCountryFragment.this, ((AbTestLocation) ret).getCity());
                            }
                            onCountryResolved(LocationCountryFragment.this, ((AbTestLocation) ret).getCountryCode());
                        } else {
                            onCountryResolved(LocationCountryFragment.this, null);
                        }
                    }

                });
            } else {
                resolveCountry(null);
            }
        }
    }

    /**
     * Posts to abTestUrl and parses the body as AbTestLocation. The callback gets the parsed
     * object on success or the VolleyError itself on failure, so callers must check the type.
     * Exceptions thrown by the callback are caught and printed.
     */
    public static void fetchAbTestLocation(final URLS urls, String abTestUrl, VolleyRequestHelper requestQueue2, final ResultCallback callback) {
        RawJsonPostRequest<AbTestLocation> request = new RawJsonPostRequest<>(AbTestLocation.class, abTestUrl,
                new VolleyResponse.ResponseListener<AbTestLocation>() {
                    @Override
                    public void onResponse(VolleyResponse<AbTestLocation> response, AbTestLocation object) {
                        try {
                            callback.onResult(object);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new VolleyResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    callback.onResult(error);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        request.setCacheType(1);
        requestQueue2.submit(request);
    }



    /**
     * Saves a non-empty code without a timestamp, so loadCountryCode still ages it from the
     * previous timestamp.
     */
    private void resolveCountry(String cc) {
        if (!TextUtils.isEmpty(cc)) {
            PreferenceStore2 preferences = getPreferences();
            preferences.putString("pref_country_code", cc);
        }
        // In city mode, a city already known from the service ends the flow at once.
        if (!TextUtils.isEmpty(city) && fetchCityCode) {
            notifyLocationResult();
        } else {
            // If requested city then we have to check permission and request permission if not granted.
            if (TextUtils.isEmpty(cc)) {
                cc = getSimCountry();
            }
            // In country mode, a code from the service or the network is applied and saved with a
            // timestamp. An empty code in country mode, or any city-mode call without a city,
            // falls through to the permission prompt.
            if (!TextUtils.isEmpty(cc) && !fetchCityCode) {
                applyCountry(this, cc, true);
            } else {
                promptLocationPermission();
            }
        }
    }


    private PreferenceStore2 getPreferences() {
        return SharedCacheHolder.createTracker(getActivity());
    }


    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void saveStateCode() {
        if (getActivity() != null) {
            // Writes the current stateCode, which is null when geocoding found no state.
            this.getPreferences().putString("key_pref_state_code", stateCode);
        }
    }

    private void applyCountryCode(String cc, boolean request) {
        // Only a non-empty code from a fresh lookup (request true) is saved, together with the
        // current time that the 8-hour check in loadCountryCode reads.
        if (!TextUtils.isEmpty(cc) && request) {
            PreferenceStore2 preferences = getPreferences();
            preferences.putString("pref_country_code", cc);
            preferences.putLong("pref_country_last_date", System.currentTimeMillis());
        }
        fetchZenveLia(cc);
    }

    private void broadcastCountryVisibility(String countryCode) {
        // Carries the country code, which may be null, along with the channel fields from the
        // arguments; the fragment then closes.
        Intent intent = new Intent("ACTION_CHANNEL_VISIBILITY_FETCHED");
        intent.putExtra("country_code", countryCode);
        intent.putExtra("channel_id", channelId);
        intent.putExtra("channel_item_click", channelItemClick);
        intent.putExtra("play_video_on_click", playVideoOnClick);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        finishActivity();
    }

    private void fetchZenveLia(final String cc) {
        // City mode makes no visibility request and ends through notifyLocationResult.
        if (!fetchCityCode) {
            showProgress(false, configManager.getTranslations(pubLang.languageId).getLoadingText());
            // A missing visibility URL or country still sends the broadcast, with a null country.
            if (urls == null || TextUtils.isEmpty(urls.zenveLiaUrl()) || TextUtils.isEmpty(cc)) {
                dismissProgress();
                broadcastCountryVisibility(null);
                return;
            }
            // Every <cc> in the template becomes the code. Example: a template ending in /<cc>
            // with code in ends in /in.
            String url = urls.zenveLiaUrl().replaceAll("<cc>", cc);
            ZenveLiaManager.getInstance(getActivity()).fetchZenveLia(requestQueue2, url, channelId, new ZenveLiaManager.ZenveLiaCallback() {
                @Override
                public void onSuccess(ChannelVisiblityInfo ret) {
                    hideProgress(LocationCountryFragment.this);
                    broadcastCountry(LocationCountryFragment.this, cc);
                }

                @Override
                public void onError(VolleyError error) {
                    hideProgress(LocationCountryFragment.this);
                    AppUtils.showErrorToast(getActivity(), getPubLang(LocationCountryFragment.this), error);
                    // A failed visibility request still broadcasts, but with a null country.
                    broadcastCountry(LocationCountryFragment.this, null);
                }
            });
        } else {
            notifyLocationResult();
        }
    }

    private void notifyLocationResult() {
        // The state is saved before the callback runs, so the callback can already read it from
        // preferences.
        saveStateCode();
        if (callback != null) {
            callback.onResult(city);
        }
        finishActivity();
    }

    /**
     * The inline alert is shown at most once per request code. For example, code 1002 uses the key
     * permission_dialog_1002. Every later call goes straight to onPositive.
     */
    private void showPermissionDialogOnce(Context context, int requestCode, PublicationsManager.PubLang pubLang
            , CharSequence message, final PermissionDialogs.PermissionListener listener) {
        String key = "permission_dialog_" + requestCode;
        PreferenceStore2 status = getPreferences();
        // The flag defaults to true and is cleared before the alert appears, so a second call
        // skips the alert even if the first one was never answered.
        if (status.getBoolean(key, true)) {
            dismissProgress();
            status.putBoolean(key, false);
            // An empty message falls back to the standard text for this request code.
            message = TextUtils.isEmpty(message) ?
                    PermissionDialogs.getPermissionMessage(configManager, pubLang, requestCode)
                    : message;
            View alertView = LayoutInflater.from(context).inflate(ResourceIds.layout_permission_alert, null);
            LanguageFontTextView alertText = (LanguageFontTextView) alertView.findViewById(ViewIds.permission_message);
            LanguageFontTextView alertPositive = (LanguageFontTextView) alertView.findViewById(ViewIds.permission_allow);
            LanguageFontTextView alertNegative = (LanguageFontTextView) alertView.findViewById(ViewIds.permission_cancel);
            alertText.setLanguage(pubLang.languageId);
            alertPositive.setLanguage(pubLang.languageId);
            alertNegative.setLanguage(pubLang.languageId);
            alertText.setText(message);
            alertPositive.setText(configManager.getTranslations(pubLang.languageId).getAllowText());
            alertNegative.setText(configManager.getTranslations(pubLang.languageId).getDialogCancel());
            alertPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContainer(getHolder()).setVisibility(View.GONE);
                    getContainer(getHolder()).removeAllViews();
                    // Both buttons first hide and empty the container, then run the listener on
                    // the main handler 200 ms later.
                    getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runPermissionAccept(listener);
                        }
                    }, 200);

                }
            });

            alertNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContainer(getHolder()).setVisibility(View.GONE);
                    getContainer(getHolder()).removeAllViews();
                    getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.onNegative();
                        }
                    }, 200);

                }
            });

            // Clears any earlier alert before adding this one, so the container holds one alert at
            // a time.
            getContainer(getHolder()).removeAllViews();
            getContainer(getHolder()).addView(alertView);
            getContainer(getHolder()).setVisibility(View.VISIBLE);
        } else {
            listener.onPositive();
        }
    }

    /**
     * Loaded in onCreate and set by markNeverAskAgain; while it is true, shouldResetSessionsCheck
     * returns false.
     */
    private boolean neverAskPermission;

    private int getCitySessions() {
        return getPreferences().getInt("location_city_permission_sessions", 0);
    }

    private boolean shouldResetSessionsCheck() {
        // Each early return means "do not re-prompt": the fragment is detached, the permission is
        // already held, the user blocked the prompt, or the fragment is not visible.
        if (!isAdded() || getActivity() == null) {
            return false;
        }

        if (PermissionUtils.hasPermission(getActivity(), locationPermissionName)) {
            return false;
        }
        if (neverAskPermission) {
            return false;
        }
        if (!getUserVisibleHint()) {
            return false;
        }
        if (getActivity() == null) {
            return false;
        }
        int sessions = getCitySessions();
        // The gap comes from the session_gap_location_city argument as text; when it is absent or
        // empty, re-prompting is off. A non-numeric value makes parseInt throw, which the runnable
        // in promptLocationPermission catches, so neither branch runs.
        String limitString = getArguments().getString("session_gap_location_city");

        if (!TextUtils.isEmpty(limitString)) {
            PreferenceStore2 preferences = getPreferences();
            boolean firstVisitCity = preferences.getBoolean("is_first_visit_city_tab", true);
            // Example: with a gap of "3", a stored count of 4 re-prompts and resets the count to
            // 0, while a count of 3 re-prompts only on the first city-tab visit.
            if (sessions > Integer.parseInt(limitString) || firstVisitCity) {
                resetCitySessions();
                preferences.putBoolean("is_first_visit_city_tab", false);
                return true;
            }
        }

        return false;
    }

    private void checkLocationProviders() {
        // Returns early until startLocationUpdates has created the manager.
        if (locationManager == null || getActivity() == null) {
            return;
        }
        showProgress(false, configManager.getTranslations(pubLang.languageId).getLoadingText());
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // If both providers are still off after the settings screen, the flow ends with a toast.
        if (!isGPSEnabled && !isNetworkEnabled) {
            AppUtils.showShortToast(getActivity(), configManager.getTranslations(pubLang.languageId).getToastNoLocationDetected());
            finishActivity();
        } else {
            startLocationUpdates();
        }
    }

    private void saveFallbackLocation() {
        if (getActivity() != null) {
            // The language used to look up the default city name goes through
            // getLanguageCodeOrDefault, but the name is saved under pubLang's own language id.
            int languageId = AppUtils.getLanguageCodeOrDefault(getActivity(), pubLang.languageId);
            final String city = configManager.getTranslations(languageId).getDefaultCityName();
            AppUtils.saveCityName(pubLang.languageId, getActivity(), city);
            finishActivity();
        }

    }

    private void markNeverAskAgain() {
        // Sets both the field and the preference, so this instance and later ones stop
        // re-prompting.
        neverAskPermission = true;
        getPreferences().putBoolean("location_city_permission_never_ask", true);
    }

    private void showProgress(boolean cancelable, String message) {
        // Any dialog already showing is dismissed and a new one is shown, so the message matches
        // the latest call; exceptions are swallowed.
        cancelable = cancelable || dialogCancelable;
        try {
            if (progressDialog == null) {
                showProgressDialog(cancelable, message);
            } else if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                showProgressDialog(cancelable, message);
            } else {
                showProgressDialog(cancelable, message);
            }
        } catch (Exception ex) {
            //no-op
        }
    }

    private void requestLocationPermission() {

        // Standard permission dialog for request code 1004. Cancel closes the fragment; confirm
        // requests the OS permission with code 125.
        PermissionDialogs.showPermissionDialogDefault(getActivity(), 1004, PublicationsManager.PubLang.fromPreferences(getActivity()), new PermissionDialogs.PermissionListener() {
            @Override
            public void onNegative() {
                trackEvent("Permission-Location", "cancel");
                finishActivity();
            }

            @Override
            public void onPositive() {
                if (getActivity() != null && isAdded() && getHolder() != null) {
                    requestPermissions(
                            new String[]{getLocationPermission(LocationCountryFragment.this)}, 125);
                    trackEvent("Permission-Location", "ok");
                }
            }
        });
    }

    private void trackEvent(String action, String label) {
        // Every event here is sent with Tap as its middle field.
        AnalyticsEvents.trackNamedEvent(getActivity(), pubLang, action, "Tap", label);
    }

    /**
     * Package-level static forwarders to private members; the anonymous listeners above call them
     * with LocationCountryFragment.this.
     */
    static boolean isGetCityCode(LocationCountryFragment fragment) {
        return fragment.fetchCityCode;
    }

    static void setCity(LocationCountryFragment fragment, String city) {
        fragment.city = city;
    }

    static void onCountryResolved(LocationCountryFragment fragment, String cc) {
        fragment.resolveCountry(cc);
    }

    static void hideProgress(LocationCountryFragment fragment) {
        fragment.dismissProgress();
    }

    static String getLocationPermission(LocationCountryFragment fragment) {
        return fragment.locationPermissionName;
    }

    /**
     * request true means a fresh lookup whose non-empty code should be stored with a timestamp.
     */
    static void applyCountry(LocationCountryFragment fragment, String cc, boolean request) {
        fragment.applyCountryCode(cc, request);
    }

    static void broadcastCountry(LocationCountryFragment fragment, String countryCode) {
        fragment.broadcastCountryVisibility(countryCode);
    }

    static void checkLocationProviders(LocationCountryFragment fragment) {
        fragment.checkLocationProviders();
    }

    static void runPermissionAccept(LocationCountryFragment fragment, PermissionDialogs.PermissionListener permissionListener) {
        fragment.runPermissionAccept(permissionListener);
    }

    static void requestPermission(LocationCountryFragment fragment) {
        fragment.requestLocationPermission();
    }

    static void trackLocationEvent(LocationCountryFragment fragment, String action, String label) {
        fragment.trackEvent(action, label);
    }

    static void onGeocodeResponse(LocationCountryFragment fragment, JSONObject object) {
        fragment.parseGeocodeResponse(object);
    }

    static PublicationsManager.PubLang getPubLang(LocationCountryFragment fragment) {
        return fragment.pubLang;
    }

    static ManagersHub getConfigManager(LocationCountryFragment fragment) {
        return fragment.configManager;
    }

    static boolean shouldResetSessions(LocationCountryFragment fragment) {
        return fragment.shouldResetSessionsCheck();
    }

    static LinearLayout getContainer(ContainerHolder holder) {
        // Container from the holder, used by showPermissionDialogOnce to host and clear the inline
        // alert.
        return holder.container;
    }
}
