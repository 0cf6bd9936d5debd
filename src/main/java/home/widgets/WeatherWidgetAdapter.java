/*
 * Shows a weather card that stays empty, with a data count of 0, until weather data arrives.
 * setWidgetUrls accepts the first non-null URL list, takes the cities and weather URLs from its
 * type 4 entries, and posts the city list request. If that request succeeds and the list holds the
 * adapter's city, the city's id replaces the "<lat>" placeholder in the weather URL and the
 * weather request is posted. On success, that request stores the data, sets the loaded flag and
 * calls refreshWhenReady. Both outcomes of the city list request write a home weather preference,
 * unless the local popup preference holds 104.
 */
package home.widgets;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.volley.VolleyRequestHelper;
import news.app.SharedCacheHolder;
import network.json.RawJsonPostRequest;
import app.prefs.PreferenceStore2;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.widgets.WEATHERDATACARD;
import com.ixvevel.np.data.model.widgets.WeatherCityList;
import com.ixvevel.np.data.model.widgets.WidgetUrlItem;

import java.util.List;

public class WeatherWidgetAdapter extends EmptyStateAdapter {

    /**
     * Set to true only by a successful weather response; it controls the data count and blocks
     * later weather fetches.
     */
    private boolean weatherLoaded = false;
    private Context context;
    private String cityName,weatherUrl,cityListUrl;
    private List<WidgetUrlItem> widgetUrls;
    private WEATHERDATACARD weatherData;

    private VolleyRequestHelper requestQueue;


    public WeatherWidgetAdapter(Context context, String cityName) {
        super(ResourceIds.T4);

        this.context = context;
        this.cityName = cityName;
        // The request helper is created from the analytics tracker and tagged with this adapter's
        // toString.
        requestQueue = ComponentHolder.fromContext(context)
                .getAnalyticsTracker()
                .createMainLoader(this.toString());
    }

    private void fetchCityList(){

        if(widgetUrls!=null && widgetUrls.size()>0){
            // The loop does not stop at the first match, so when several entries have type 4, the
            // last one's URLs win.
            for(WidgetUrlItem widgetUrlItem: widgetUrls){
                if(widgetUrlItem.getType() == 4){
                    cityListUrl = widgetUrlItem.getCitiesUrl();
                    weatherUrl = widgetUrlItem.getUrl();
               }
            }
        }
        // With no type 4 entry, or an empty cities URL, no request is sent and the preference is
        // left unchanged.
        if (!TextUtils.isEmpty(cityListUrl)) {
            RawJsonPostRequest<WeatherCityList> req = new RawJsonPostRequest<>(
                    WeatherCityList.class,
                   cityListUrl,
                    new VolleyResponse.ResponseListener<WeatherCityList>() {
                        @Override
                        public void onResponse(VolleyResponse<WeatherCityList> response, WeatherCityList data) {
                            // The city must match a key of the returned map exactly; any failed
                            // condition marks the weather as not loaded.
                            if (response.isSuccess() && !TextUtils.isEmpty(WeatherWidgetAdapter.this.cityName) && !TextUtils.isEmpty(weatherUrl)
                                    && data.getCities() != null && data.getCities().size() > 0
                                    && data.getCities().containsKey(WeatherWidgetAdapter.this.cityName)) {
                                // String.replace puts the city id in place of every "<lat>" and
                                // stores the result back in the field.
                                weatherUrl = weatherUrl.replace("<lat>", data.getCities().get(WeatherWidgetAdapter.this.cityName).getCityId());
                                fetchWeatherData();
                           } else {
                                weatherLoaded = false;
                            }
                            // The loaded flag is read as it stands when the city list answers; the
                            // weather request submitted just above sets it later.
                            PreferenceStore2 preferenceStore = SharedCacheHolder.createTracker(context);
                            if(preferenceStore.getInt("pref_show_local_popup", 101)!=104)
                                preferenceStore.putBoolean("key_home_weather_to_show",!weatherLoaded);
                        }
                    }, new VolleyResponse.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On error, the stored value is the inverse of the flag as it stands
                            // now, which is false unless weather had already loaded.
                            PreferenceStore2 preferenceStore = SharedCacheHolder.createTracker(context);
                            if(preferenceStore.getInt("pref_show_local_popup", 101)!=104)
                                preferenceStore.putBoolean("key_home_weather_to_show",!weatherLoaded);
                        }
                    });
            // Only this submit checks the helper for null; fetchWeatherData calls it directly.
            if(requestQueue!=null)
                requestQueue.submit(req);
        }
    }

    private void fetchWeatherData() {

        // Once data has loaded, later calls send no new request.
        if (weatherLoaded) {
            return;
        }

        RawJsonPostRequest<WEATHERDATACARD> wreq = new RawJsonPostRequest<>(
                WEATHERDATACARD.class,
                weatherUrl,
                new VolleyResponse.ResponseListener<WEATHERDATACARD>() {
                    @Override
                    public void onResponse(VolleyResponse<WEATHERDATACARD> response, WEATHERDATACARD wc) {
                        // Exceptions from storing the data or refreshing are caught and printed,
                        // so a failure here does not reach the request helper.
                        try {
                            if (response.isSuccess()) {
                                weatherData = wc;
                                weatherLoaded = true;
                                refreshWhenReady();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new VolleyResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        requestQueue.submit(wreq);
    }

    @Override
    protected int getDataCount() {
        // The card shows no rows until weather loads; after that, the parent's count applies.
        return weatherLoaded ? super.getDataCount() : 0;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder viewHolder, int position) {
        // The holder renders the latest stored data on every bind.
        super.bindItemView(viewHolder, position);
        ((WeatherViewHolder) viewHolder).renderWeather(weatherData);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup vg, int viewType, int spanCount) {
        return new WeatherViewHolder(viewType, context, vg);
    }

    public void setWidgetUrls(List<WidgetUrlItem> urlList){
        // Only the first non-null list is accepted, so the city list is fetched at most once; a
        // null first call leaves the next call free to start it.
        if(widgetUrls != null)
            return;
        widgetUrls = urlList;
        fetchCityList();
    }

    private class WeatherViewHolder extends TypedItemAdapter.TypedViewHolder {

        private final LanguageFontTextView cityNameView, tempView, conditionView, detailView;
        private final ProgressBar loadingBar;

        private final NPNetworkImageView iconView;

        public WeatherViewHolder(int viewType, Context context, ViewGroup vg) {
            super(viewType, context, vg);

            cityNameView = (LanguageFontTextView) findView(ViewIds.cd);
            // The city name is shown as soon as the holder is created and hidden if it is empty.
            setTextOrHide(cityNameView, cityName);
            loadingBar = (ProgressBar) findView(ViewIds.L8);

            iconView = (NPNetworkImageView) findView(ViewIds.r4);
            tempView = (LanguageFontTextView) findView(ViewIds.yb);
            conditionView = (LanguageFontTextView) findView(ViewIds.Fd);
            detailView = (LanguageFontTextView) findView(ViewIds.xe);
        }

        private void renderWeather(WEATHERDATACARD weatherData) {
            // With null data, the progress bar and the layout's other views stay as they are.
            if (weatherData != null) {
                loadingBar.setVisibility(View.INVISIBLE);
                // The icon is shown only for a non-null image URL and loads through the parent's
                // request manager cache.
                if (weatherData.getWeatherImage() != null) {

                    iconView.loadImage(weatherData.getWeatherImage(), WeatherWidgetAdapter.this.getRequestManager().getImageCache());
                    iconView.setVisibility(View.VISIBLE);
                }

                setTextOrHide(cityNameView, cityName);

                SpannableString degreeText = new SpannableString("C");
                // "C" is appended to the actual temperature text; an empty actual text still
                // yields "C", so the view stays visible.
                CharSequence temp = TextUtils.concat(weatherData.getActualText(), degreeText);

                setTextOrHide(tempView, temp);
                setTextOrHide(conditionView, weatherData.getForecastDay());
                setTextOrHide(detailView, weatherData.getForecastSummary());
            }
        }

        private void setTextOrHide(TextView textView, CharSequence text) {
            // Null or empty text sets GONE, so the hidden view takes no space in the card.
            if (!TextUtils.isEmpty(text)) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }
}
