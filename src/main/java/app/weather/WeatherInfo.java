/*
 * Declares an abstract value pairing weather widget data with a city update state, created through
 * builder(), which returns WeatherInfoValue's builder.
 */
package app.weather;

import com.ixvevel.np.data.model.weather.NpWeatherWidgetData;
import com.ixvevel.np.shared.manager.weather.model.CityUpdateState;

/**
 * The model to hold both the weather model and update state
 */
public abstract class WeatherInfo {
    /**
     * Any field left unset on the returned builder is null in the built value.
     */
    public static WeatherInfoBuilder builder() {
        return new WeatherInfoValue.WeatherInfoValueBuilder();
    }

    public abstract NpWeatherWidgetData getWeatherData();

    public abstract CityUpdateState getCityUpdateState();

    public abstract static class WeatherInfoBuilder {
        public abstract WeatherInfoBuilder setWeatherData(NpWeatherWidgetData model);

        public abstract WeatherInfoBuilder setCityUpdateState(CityUpdateState state);

        public abstract WeatherInfo build();
    }
}
