/*
 * Shows current weather for one city, picked from a city list that is fetched first. loadData
 * requests the list. onDataLoaded gets either the list, which it stores before requesting weather
 * for the saved city, or a weather card, which it stores before binding into the views. bindCard
 * fills the views only when the card's city matches the saved choice, and otherwise requests
 * weather for that choice. The picker dialog saves a new choice under "selected_weather_city" and
 * requests its weather. The widget reports one item only after both the list and a card have
 * arrived and the show flag is on.
 */
package app.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.widgets.WEATHERDATACARD;
import com.ixvevel.np.data.model.widgets.WeatherCityItem;
import com.ixvevel.np.data.model.widgets.WeatherCityList;
import com.ixvevel.np.data.model.widgets.WidgetUrlItem;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.LinkedHashMap;

import analytics.AnalyticsEvents;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import network.json.RawJsonPostRequest;
import news.app.SharedCacheHolder;
import app.resources2.ColorIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.volley.VolleyCacheManager;
import app.volley.VolleyRequestHelper;

public class WeatherWidget extends BaseWidget<Object> implements View.OnClickListener {

    /**
     * Latest weather response. Its city is attached by fetchWeather so bindCard can compare it
     * with the saved choice.
     */
    private WEATHERDATACARD weatherCard;
    /**
     * Cities keyed by name, because lookups use the saved name. Insertion order sets the picker
     * order and the fallback city.
     */
    private LinkedHashMap<String, WeatherCityItem> cities;
    private WidgetUrlItem urlItem;
    private URLS urls;
    /**
     * Set true by any city-list response, even an empty one.
     */
    private boolean cityListLoaded = false;

    public WeatherWidget(Context context, PublicationsManager.PubLang language, String url, VolleyRequestHelper requestHelper, WidgetUrlItem urlItem, URLS urls) {
        super(context);
        this.urlItem = urlItem;
        this.urls = urls;
        init(language, url, requestHelper);
    }

    private boolean isCityChangeAllowed(String cityName) {
        // Always false, so the picker's change branch runs for every pick.
        return false;
    }


    private WeatherCityItem getSelectedCity() {
        // Returns null until a non-empty list has arrived; bindCard then binds whatever card it
        // holds.
        if (cities == null || cities.size() <= 0) {
            return null;
        }

        String selectedCity = SharedCacheHolder.createTracker(getContext()).getString("selected_weather_city", "Delhi");
        if (cities.containsKey(selectedCity)) {
            return cities.get(selectedCity);
        }

        // A saved name missing from the list falls back to the first city in map order. For
        // example, saved "Pune" with cities [Mumbai, Delhi] gives Mumbai.
        return cities.values().iterator().next();
    }

    private void bindCard() {
        if (weatherCard == null) {
            return;
        }

        if (getHolders() == null) {
            return;
        }

        for (ViewHolder holder : getHolders()) {
            WeatherViewHolder vh = (WeatherViewHolder) holder;

            WeatherCityItem city = getSelectedCity();
            // Names are compared ignoring case. On a mismatch, the card on hand is stale and is
            // not shown.
            if (city == null || city.getCity().equalsIgnoreCase(weatherCard.getCity().getCity())) {

                if (weatherCard.getWeatherImage() != null) {
                    vh.icon.loadImage(weatherCard.getWeatherImage(), getDataSource().getImageCache());
                    vh.icon.setVisibility(View.VISIBLE);
                }

                ManagersHub managersHub = ManagersHub.getInstance(getContext());
                TRANSLATIONS trans = managersHub.getTranslationsById(language.languageId);
                setTextOrHide(vh.title, trans.getWeatherTitle());
                setTextOrHide(vh.cityName, weatherCard.getCity().getCity());

                // Unit suffix appended to the temperature, so "31" becomes "31C". An empty
                // temperature leaves the view as it was rather than hiding it.
                SpannableString degreeCelsius = new SpannableString("C");

                SpannableString temperatureText = weatherCard.getActualText();
                if (!TextUtils.isEmpty(temperatureText)) {
                    setTextOrHide(vh.temperature, TextUtils.concat(temperatureText, degreeCelsius));
                }

                CharSequence actualCondition = weatherCard.getActualCondition();
                setTextOrHide(vh.condition, actualCondition);

                // The humidity view takes the forecast day and the wind view takes the forecast
                // summary.
                setTextOrHide(vh.humidity, weatherCard.getForecastDay());
                setTextOrHide(vh.wind, weatherCard.getForecastSummary());

            } else {
                // The loaded card belongs to another city: load the selected one.
                fetchWeather(city);
            }
        }
    }

    private void showCityPicker() {

        // Needs both cities and weatherCard to be loaded. Names go into the array in map order so
        // that a chosen index can be mapped back to a key.
        final String[] data = new String[cities.size()];
        int i = 0;

        int checkedItem = 0;
        for (WeatherCityItem item : cities.values()) {
            // Preselects the card's city by exact name, or index 0 if none matches. With cities
            // [A, B, C] and a card for B, checkedItem is 1.
            if (item.getCity().equals(weatherCard.getCity().getCity()))
                checkedItem = i;
            data[i] = item.getCity();
            i++;
        }

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());

        ManagersHub managersHub = ManagersHub.getInstance(getContext());
        final TRANSLATIONS trans = managersHub.getTranslationsById(language.languageId);

        SpannableString title = new SpannableString(trans.getSelectCity());
        // Colours the whole title with the dialog title colour.
        title.setSpan(new ForegroundColorSpan(AppUtils.getColorCompat(getContext(), ColorIds.dialogTitle)), 0, title.length(), 0);
        mBuilder.setTitle(title);
        mBuilder.setSingleChoiceItems(data, checkedItem, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                WeatherCityItem city = cities.get(data[which]);
                if (!isCityChangeAllowed(city.getCity())) {
                    if (VolleyCacheManager.getInstance().isEnabled()) {
                        // The choice is saved before fetching so that, when the new card arrives,
                        // bindCard finds it matches. When the cache manager is disabled nothing is
                        // saved and a toast appears instead. The dialog closes in both cases.
                        SharedCacheHolder.createTracker(getContext()).putString("selected_weather_city", city.getCity());
                        trackEvent("TapCityChange", city.getCity());
                        fetchWeather(city);
                    } else {
                        AppUtils.showToast(language.languageId, getContext(), trans.getNetworkUnavailable());
                    }
                }
                dialogInterface.dismiss();
            }
        });
        mBuilder.show();
    }

    private void trackEvent(String action, String label) {
        AnalyticsEvents.trackWeatherWidget(getContext(), language, action, label);
    }

    private void fetchCityList() {
        // The widget listens for this request. The parsed list arrives in onDataLoaded.
        RawJsonPostRequest<WeatherCityList> request = new RawJsonPostRequest(WeatherCityList.class, urlItem.getCitiesUrl(), this, this);
        getDataSource().submit(request);
    }

    private void fetchWeather(final WeatherCityItem city) {
        // Without a city id there is nothing to put into the URL, so no request is made.
        if (city == null || TextUtils.isEmpty(city.getCityId())) {
            return;
        }
        // The city id fills the "<lat>" placeholder of the widget URL and the language id is
        // substituted next. For example, "…?loc=<lat>" with id "123" becomes "…?loc=123".
        String url = getUrl().replace("<lat>", city.getCityId());
        url = replaceLangId(url);
        RawJsonPostRequest<WEATHERDATACARD> forecastRequest = new RawJsonPostRequest(WEATHERDATACARD.class, url, this, this) {
            @Override
            protected WEATHERDATACARD createModel() throws IllegalAccessException, InstantiationException {
                WEATHERDATACARD model = (WEATHERDATACARD) super.createModel();
                model.setCity(city);
                model.setUrls(urls);
                return model;
            }
        };
        getDataSource().submit(forecastRequest);

    }

    @Override
    protected void refreshViews() {
        bindCard();
    }

    @Override
    protected BaseWidget.ViewHolder createViewHolder(View view) {
        return new WeatherViewHolder(view);
    }

    @Override
    public void removeHolder(ViewGroup vg) {
        super.removeHolder(vg);
    }

    @Override
    public void loadData() {
        // The show flag defaults to true when it has never been stored.
        boolean showWeather = SharedCacheHolder.createTracker(getContext()).getBoolean("key_home_weather_to_show", true);

        // The first load requests the list whatever the flag says. Later loads pause the widget
        // when the flag is off, and otherwise refetch the list, which in turn refetches weather
        // through onDataLoaded.
        if (!cityListLoaded && (cities == null || cities.size() == 0)) {
            fetchCityList();
            return;
        }
        if (!showWeather) {
            onPause();
            return;
        }
        fetchCityList();
    }

    @Override
    public int getItemCount() {
        boolean tobeShowed = (SharedCacheHolder.createTracker(getContext()).getBoolean("key_home_weather_to_show", true));
        // One item only when the list has arrived, a card is loaded and the flag is on; otherwise
        // zero.
        return !cityListLoaded || weatherCard == null || !tobeShowed ? 0 : 1;

    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. The back button dismisses, the city button or name opens the
        // picker, and the container opens the card's deep link.
        if (v.getId() == ViewIds.backButton) {
            dismiss(v.getContext());
        } else if (v.getId() == ViewIds.cityButton || v.getId() == ViewIds.cityName) {
            trackEvent("TapCity", SharedCacheHolder
                    .createTracker(getContext()).getString("selected_weather_city", "Delhi"));
            showCityPicker();
        } else if (v.getId() == ViewIds.weatherContainer) {
            // The deep link opens only when the card has one; the tracking label joins the saved
            // city and the language short name with a comma.
            if (!TextUtils.isEmpty(weatherCard.getDeepLink())) {
                trackEvent("TapWeather", SharedCacheHolder
                        .createTracker(getContext()).getString("selected_weather_city", "Delhi")
                        + "," + language.shortName);

                DeeplinkLauncher.openDeeplink(v.getContext(), null, weatherCard.getDeepLink(), "Weather", language.code, language.languageId, "Weather");
            }
        }
    }


    @Override
    public String getWidgetName() {
        return "WeatherWidget";
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.weatherWidget;
    }

    private class WeatherViewHolder extends BaseWidget.ViewHolder {
        View container;
        LanguageFontTextView title;
        View cityButton;
        View backButton;
        LanguageFontTextView cityName;

        NPNetworkImageView icon;
        LanguageFontTextView temperature;
        LanguageFontTextView condition;

        LanguageFontTextView humidity;
        LanguageFontTextView wind;

        public WeatherViewHolder(View view) {
            super(view);


            container = view.findViewById(ViewIds.weatherContainer);
            title = (LanguageFontTextView) view.findViewById(ViewIds.weatherTitle);

            cityButton = view.findViewById(ViewIds.cityButton);
            cityName = (LanguageFontTextView) view.findViewById(ViewIds.cityName);

            backButton = view.findViewById(ViewIds.backButton);
            icon = (NPNetworkImageView) view.findViewById(ViewIds.image);
            temperature = (LanguageFontTextView) view.findViewById(ViewIds.temperature);
            condition = (LanguageFontTextView) view.findViewById(ViewIds.condition);
            humidity = (LanguageFontTextView) view.findViewById(ViewIds.humidity);
            wind = (LanguageFontTextView) view.findViewById(ViewIds.wind);

            // All four clickable views route to this widget's onClick.
            backButton.setOnClickListener(WeatherWidget.this);
            container.setOnClickListener(WeatherWidget.this);
            cityName.setOnClickListener(WeatherWidget.this);
            cityButton.setOnClickListener(WeatherWidget.this);

            // Applies the widget's language to the title view only.
            applyLanguage(title);

        }

    }


    @Override
    protected void onRequestError(VolleyError error) {

    }

    @Override
    protected void onDataLoaded(VolleyResponse response, Object request) {
        // The second parameter holds the parsed model, not the request, and the branch is chosen
        // by its type. An empty or null list still marks the list as loaded but requests no
        // weather, so the item count stays zero.
        if (request != null && request instanceof WeatherCityList) {
            cityListLoaded = true;
            cities = ((WeatherCityList) request).getCities();

            if (cities != null && cities.size() > 0) {
                fetchWeather(getSelectedCity());
            }
        } else if (request != null && request instanceof WEATHERDATACARD) {
            weatherCard = (WEATHERDATACARD) request;
            bindCard();
        }
    }


    @Override
    public void onPause() {
        // Pausing delegates to onFinished.
        onFinished();
    }
}
