/*
 * Reads a weather card object and flattens it into display fields. The first forecast entry
 * supplies the day range and summary, the actual-weather object supplies the current text and
 * condition, and the icon name is turned into an ImageUrl. These values are derived only after the
 * object is closed, so key order does not matter. The city and the URL set are not read from the
 * JSON; they come from setCity and setUrls.
 */
package com.ixvevel.np.data.model.widgets;

import android.text.SpannableString;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import app.embed.UrlHelper;

import org.json.JSONException;

public class WEATHERDATACARD implements IJsonModel {
    /**
     * Not filled by parse; assigned only through setCity.
     */
    private WeatherCityItem city;
    private String forecastDay;
    private String forecastSummary;
    private SpannableString actualText;
    private String actualCondition;
    private ImageUrl weatherImage;
    private String deepLink;
    /**
     * Set only through setUrls and read by parse when the weather image is built.
     */
    private URLS urls;


    public WEATHERDATACARD() {
    }

    @Override
    public WEATHERDATACARD parse(JsonReader reader) throws IOException, ParseException, JSONException {
        ActualWeather actual=null;
        String weatherIcon=null;
        ForecastItem forecast=null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if("forecast".equals(name)){
                // Every forecast element is parsed so the reader advances, but only the first is
                // kept. An empty array leaves forecast null, and a value that is not an array is
                // skipped.
                if(reader.peek()==JsonToken.BEGIN_ARRAY) {
                    ArrayList<ForecastItem> fcl = new ArrayList<>();
                    reader.beginArray();
                    while(reader.hasNext()){
                        ForecastItem f=new ForecastItem().parse(reader);
                        if(f!=null){
                            fcl.add(f);
                        }
                    }
                    if(fcl.size()>0){
                        forecast=fcl.get(0);
                    }
                    reader.endArray();
                }else{
                    reader.skipValue();
                }
            }else if("actual".equals(name)){
                actual =new ActualWeather().parse(reader);
            }else if("weather_icon".equals(name)){
                weatherIcon =reader.nextString();
            }else if("deeplink".equals(name)){
                deepLink =reader.nextString();
            }else{
                reader.skipValue();
            }
        }
        reader.endObject();

        // Without a forecast, forecastDay and forecastSummary stay null; in the same way the
        // actual-weather fields below stay null without an "actual" object.
        if(forecast!=null){
            forecastDay=forecast.getTemperatureRange();
            forecastSummary=forecast.getRain();
        }
        if(actual!=null){
            actualText=actual.getTemperature();
            actualCondition=actual.getSky();
        }

        // urls comes only from setUrls, so it must be set before parse for this call to see
        // it. weatherIcon is null when "weather_icon" is absent.
        this.weatherImage=UrlHelper.buildResizedUrl(weatherIcon,urls,200,1f);
       return this;
    }

    public String getActualCondition() {
        return actualCondition;
    }

    public SpannableString getActualText() {
        return actualText;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getForecastDay() {
        return forecastDay;
    }

    public String getForecastSummary() {
        return forecastSummary;
    }

    public WeatherCityItem getCity() {
        return city;
    }

    public void setCity(WeatherCityItem city) {
        this.city = city;
    }

    public void setUrls(URLS urls) {
        this.urls = urls;
    }

    public ImageUrl getWeatherImage() {
        return weatherImage;
    }
}
