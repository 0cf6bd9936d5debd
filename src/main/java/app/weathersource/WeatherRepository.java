/*
 * Singleton that turns the stored city code into a stream of WeatherInfo states. load checks the
 * city and the publication's weather url, then sends one Volley request, and this object is both
 * its response and error listener. The requested flag, guarded by the instance lock, stops a
 * second request while one is in flight; either callback or a change of the city preference clears
 * it. The BehaviorSubject hands each new subscriber the latest state.
 */
package app.weathersource;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import app.analytics3.MasterFeedCacheEntry;
import app.prefs.PreferenceStore2;
import app.volley.VolleyRequestHelper;
import app.weather.WeatherInfo;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.weather.NpWeatherWidgetData;
import com.ixvevel.np.data.model.weather.WeatherResponseModel;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.SharedApplication;
import com.ixvevel.np.shared.manager.weather.model.CityUpdateState;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import network.WeatherRequest;
import news.app.SharedCacheHolder;

/**
 * The weather card's state for the city stored under pref_city_code: FETCH_LOCATION while no city
 * is stored, then the weather from the publication's weatherWidgetUrl. Storing a city loads again.
 */
public final class WeatherRepository implements VolleyResponse.ResponseListener<WeatherResponseModel>, VolleyResponse.ErrorListener {
    private static final String KEY_CITY = "pref_city_code";

    private static WeatherRepository instance;

    private final Context context;
    private final PreferenceStore2 prefs;
    private final BehaviorSubject<WeatherInfo> weather = BehaviorSubject.create();
    private boolean requested;
    /**
     * Inside the lambda, this is the repository, so the lock is the one load and the callbacks
     * take; clearing the flag first lets the reload go ahead even while a request for the old city
     * is still out.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener cityListener = (sharedPreferences, key) -> {
        if (KEY_CITY.equals(key)) {
            synchronized (this) {
                requested = false;
            }
            load();
        }
    };

    private WeatherRepository(Context context) {
        // Keeping the application context means the singleton does not hold on to the caller's
        // context.
        this.context = context.getApplicationContext();
        this.prefs = SharedCacheHolder.createTracker(this.context);
        prefs.registerListener(cityListener);
    }

    public static synchronized WeatherRepository getInstance(Context context) {
        // Only the first caller's context is used; later ones are ignored.
        if (instance == null) {
            instance = new WeatherRepository(context);
        }
        return instance;
    }

    public Observable<WeatherInfo> observeWeather() {
        // Each call tries a load: while a request is out nothing happens, and once an answer has
        // come a new call fetches again.
        load();
        return weather;
    }

    private synchronized void load() {
        if (requested) return;
        String city = prefs.getString(KEY_CITY, null);
        if (TextUtils.isEmpty(city)) {
            // No request is made and requested stays false, so the next load checks the city
            // again.
            publish(CityUpdateState.FETCH_LOCATION, null);
            return;
        }
        String url = getWeatherUrl();
        if (TextUtils.isEmpty(url)) {
            publish(CityUpdateState.WEATHER_DATA_UNAVAILABLE, null);
            return;
        }
        requested = true;
        // appendQueryParameter encodes the city and adds it as ?city= or &city=, depending on
        // whether the url already has a query.
        url = Uri.parse(url).buildUpon().appendQueryParameter("city", city).build().toString();
        VolleyRequestHelper requestQueue = ((SharedApplication) AppComponentManager.getInstance(context))
                .getSettings().getNetworkFactory().createMainLoader(toString());
        requestQueue.submit(new WeatherRequest(url, this, this));
    }

    private String getWeatherUrl() {
        PublicationsManager.PubLang lang = PublicationsManager.PubLang.fromPreferences(context);
        if (lang == null) return null;
        MasterFeedCacheEntry entry = ManagersHub.getInstance(context).getPublicationById(lang.code);
        // A missing language, publication, feed or url set gives null, which load reports as
        // WEATHER_DATA_UNAVAILABLE.
        if (entry == null || entry.getFeed() == null || entry.getFeed().getUrls() == null) return null;
        return entry.getFeed().getUrls().weatherWidgetUrl();
    }

    private void publish(CityUpdateState state, NpWeatherWidgetData data) {
        weather.onNext(WeatherInfo.builder().setCityUpdateState(state).setWeatherData(data).build());
    }

    @Override
    public void onResponse(VolleyResponse<WeatherResponseModel> response, WeatherResponseModel model) {
        // The flag is cleared under the lock, but the state is published outside it.
        synchronized (this) {
            requested = false;
        }
        // A response counts only if the model is present, weather is enabled and data is attached;
        // anything else is reported as unavailable.
        if (model != null && model.isEnableWeather() && model.getData() != null) {
            publish(CityUpdateState.WEATHER_DATA_AVAILABLE, model.getData());
        } else {
            publish(CityUpdateState.WEATHER_DATA_UNAVAILABLE, null);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        synchronized (this) {
            requested = false;
        }
        // A failed request reports unavailable and, with the flag cleared, the next load tries
        // again.
        publish(CityUpdateState.WEATHER_DATA_UNAVAILABLE, null);
    }
}
