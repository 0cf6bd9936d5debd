/*
 * Shows a weather card driven by a shared weather stream while the row is attached. On attach,
 * unless the user has turned the card off in preferences, an observer reacts to each update: it
 * requests the city from a location URL, binds and shows weather data, or hides the card. A
 * fetched or picked city is saved under the city preference, and a picked city also refreshes
 * publications. The card's overflow actions open a city picker or dismiss the card for good.
 * Weather and pollution taps open an HTML page, with flags marking which one was tapped.
 */
package app.election.view;

import app.resources2.StringIds;
import app.resources2.ViewIds;

import app.fragment.BundleArgs;

import app.city.CityPickerDialog;
import app.city.SelectionListener;
import app.feed.AppUtils;
import app.feed.UrlPlaceholders;
import app.prefs.PreferenceStore2;
import app.recycler2.TypedItemAdapter;
import app.viewpool.ViewPool;
import app.weather.WeatherInfo;
import app.weathersource.WeatherRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import news.app.SharedCacheHolder;
import network.json.RawJsonPostRequest;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.log.AppLog;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.data.model.AbTestLocation;
import com.ixvevel.np.data.model.weather.NpWeatherWidgetData;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.ui.widget.NpWeatherView;
import com.ixvevel.np.shared.ui.widget.OverflowMenuCard;

public class WeatherWidget extends TypedItemAdapter.TypedViewHolder implements VolleyResponse.ErrorListener, VolleyResponse.ResponseListener<AbTestLocation>, OverflowMenuCard.OverflowMenuListener, SelectionListener, NpWeatherView.WeatherClickListener {

    private Context context;
    private PublicationsManager.PubLang pubLang;
    private String logTag = "WEATHER";
    public NpWeatherView weatherView;
    /**
     * Set on dismiss, so later weather updates to this holder do not show the card again.
     */
    private boolean dismissed = false;
    /**
     * Preference store that is read for the don't-show flag on each attach and written on dismiss.
     */
    private PreferenceStore2 prefs;

    /**
     * Created on each attach and disposed on detach, so the stream stops updating a detached row.
     */
    private DisposableOnNextObserver<WeatherInfo> weatherObserver;

    public WeatherWidget(int typeId, Context context, ViewGroup parent, PublicationsManager.PubLang pubLang, ViewPool viewPool) {
        super(typeId, context, parent, viewPool);
        this.context = context;
        this.pubLang = pubLang;
        prefs = SharedCacheHolder.createTracker(context);
        this.weatherView = (NpWeatherView) findView(ViewIds.weatherWidgetView);
        // The card stays hidden until the stream delivers weather data.
        weatherView.setVisibility(View.GONE);
    }


    private void showWeather(NpWeatherWidgetData weatherData) {
        // After a dismiss, updates are ignored, even though the subscription stays alive until
        // detach.
        if (!dismissed) {
            weatherView.bind(weatherData, this, this);
            weatherView.setVisibility(View.VISIBLE);
            AppLog.d(logTag, "WEATHER WIDGET UPDATED");
        }
    }


    /**
     * A failed city request is ignored, and the stored city stays as it was.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(VolleyResponse<AbTestLocation> response, AbTestLocation inputObject) {
        // Only a successful response with a non-empty city overwrites the stored city. This method
        // only stores the city and does not rebind the card.
        if (response.isSuccess() && inputObject != null && !TextUtils.isEmpty(inputObject.getCity())) {
            AppLog.d(logTag, "WEATHER_WIDGET - city fetched = " + inputObject.getCity());
            SharedCacheHolder.createTracker(context).putString("pref_city_code", inputObject.getCity());
        }
    }

    private void fetchCityCode() {
        String url = context.getResources().getString(StringIds.cityLocationUrl);
        url = UrlPlaceholders.replaceFeedVersion(url);
        RawJsonPostRequest<AbTestLocation> request = new RawJsonPostRequest<>(AbTestLocation.class, url, this, this);
        request.setCacheType(5);
        // The response comes back to onResponse and failures to onErrorResponse, because this
        // object is both listener.
        ComponentHolder.fromContext(context).getAnalyticsTracker().createMainLoader(toString()).submit(request);
        AppLog.d(logTag, "CITY CALL MADE BY WEATHER WIDGET");
    }

    private void hideWeather() {
        weatherView.setVisibility(View.GONE);
    }

    private void openCityPicker() {
        if (context != null) {
            // Requires the context to be an AppCompatActivity; any other context fails this cast.
            FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
            Bundle extras = new Bundle();
            extras.putBoolean("is_state_selected", false);
            Bundle args = BundleArgs.withPubLang(extras, pubLang);
            CityPickerDialog citySelectionDialog = new CityPickerDialog();
            citySelectionDialog.setArguments(args);
            citySelectionDialog.setCityListener(this);
            citySelectionDialog.show(fm, CityPickerDialog.class.getSimpleName());
        }
    }

    private void openWeatherPage(String url, String title, String type) {
        Bundle bundle = BundleArgs.homeSectionArgs(new Bundle(), url, title, false);
        // These flags tell the opened page that it came from this widget and whether weather or
        // pollution was tapped.
        bundle.putBoolean("key_from_weather_widget", true);
        bundle.putString("key_from_weather_widget_type", type);
        Bundle args = BundleArgs.withPubLang(bundle, pubLang);
        FragmentContentActivity.start(context, args, "html", 0);
    }

    @Override
    public void onSelected(String citySelected) {
        // Empty selections are ignored. Otherwise the city is stored and publications are
        // refreshed.
        if (!TextUtils.isEmpty(citySelected)) {
            AppLog.d(logTag, "WEATHER_WIDGET - city fetched = " + citySelected);
            SharedCacheHolder.createTracker(context).putString("pref_city_code", citySelected);
            AppUtils.refreshPublications(context);
        }
    }

    @Override
    public void onWeatherClick(String url, String title) {
        openWeatherPage(url, title, "Show weather");
    }

    /**
     * The first overflow action opens the city picker.
     */
    @Override
    public void onFirstActionClicked() {
        openCityPicker();
    }

    @Override
    public void onSecondActionClicked() {
        // The second action hides the card now and blocks it for this holder. It also stores the
        // flag that stops later attaches from subscribing.
        hideWeather();
        dismissed = true;
        prefs.putBoolean("key_weather_widget_dont_show", true);
    }

    @Override
    public void onPollutionClick(String url, String title) {
        openWeatherPage(url, title, "Show pollution");
    }

    @Override
    protected void onAttached() {
        super.onAttached();
        // When the don't-show flag is set, no observer is created, so the card stays hidden.
        if (!prefs.getBoolean("key_weather_widget_dont_show", false)) {
            AppLog.d(logTag, "onViewAttached WEATHER WIDGET");
            weatherObserver = new DisposableOnNextObserver<WeatherInfo>() {
                @Override
                public void onNext(WeatherInfo weatherInfo) {
                    // Each update carries a state: fetch the location, show the available data, or
                    // hide because no data is available. Any other state is ignored.
                    switch (weatherInfo.getCityUpdateState()) {
                        case FETCH_LOCATION:
                            fetchCityCode();
                            break;

                        case  WEATHER_DATA_AVAILABLE:
                            showWeather(weatherInfo.getWeatherData());
                            break;

                        case WEATHER_DATA_UNAVAILABLE:
                            hideWeather();
                            break;

                        default:
                    }
                }
            };

            WeatherRepository.getInstance(context).observeWeather().observeOn(AndroidSchedulers.mainThread()).subscribe(weatherObserver);
        }
    }

    @Override
    protected void onDetached() {
        super.onDetached();
        AppLog.d(logTag, "onViewDetached WEATHER WIDGET");
        // weatherObserver is null if the card was turned off before any attach.
        if (weatherObserver != null) {
            weatherObserver.dispose();
        }
    }
}
