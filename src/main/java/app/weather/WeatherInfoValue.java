/*
 * Implements WeatherInfo as an immutable value, together with the builder that creates it. Its two
 * fields are set once in the private constructor, which only WeatherInfoValueBuilder.build calls.
 * equals, hashCode and toString all derive from those same two fields.
 */
package app.weather;

import com.ixvevel.np.data.model.weather.NpWeatherWidgetData;
import com.ixvevel.np.shared.manager.weather.model.CityUpdateState;

/**
 * Immutable implementation of WeatherInfo
 */
final class WeatherInfoValue extends WeatherInfo {
    private final NpWeatherWidgetData weatherData;
    private final CityUpdateState cityUpdateState;

    private WeatherInfoValue(NpWeatherWidgetData weatherData, CityUpdateState cityUpdateState) {
        this.weatherData = weatherData;
        this.cityUpdateState = cityUpdateState;
    }


    @Override
    public NpWeatherWidgetData getWeatherData() {
        return weatherData;
    }


    @Override
    public CityUpdateState getCityUpdateState() {
        return cityUpdateState;
    }


    @Override
    public String toString() {
        return "WeatherInfo{"
                + "npWeatherWidgetData=" + weatherData + ", "
                + "cityUpdateState=" + cityUpdateState
                + "}";
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any WeatherInfo through its getters; two nulls count as equal.
        if (o instanceof WeatherInfo) {
            WeatherInfo that = (WeatherInfo) o;
            return (this.weatherData == null ? that.getWeatherData() == null : this.weatherData.equals(that.getWeatherData()))
                    && (this.cityUpdateState == null ? that.getCityUpdateState() == null : this.cityUpdateState.equals(that.getCityUpdateState()));
        }
        return false;
    }


    @Override
    public int hashCode() {
        // Each field's hash is mixed in after multiplying by 1000003. With both fields null, the
        // result is 1000003 squared, which wraps to -721379959 in int arithmetic.
        int h = 1;
        h *= 1000003;
        h ^= (weatherData == null) ? 0 : weatherData.hashCode();
        h *= 1000003;
        h ^= (cityUpdateState == null) ? 0 : cityUpdateState.hashCode();
        return h;
    }

    /**
     * Setters return the builder for chaining, and build may be called with either field unset,
     * which leaves it null.
     */
    static final class WeatherInfoValueBuilder extends WeatherInfo.WeatherInfoBuilder {
        private NpWeatherWidgetData weatherData;
        private CityUpdateState cityUpdateState;

        @Override
        public WeatherInfo build() {
            return new WeatherInfoValue(weatherData, cityUpdateState);
        }

        @Override
        public WeatherInfo.WeatherInfoBuilder setCityUpdateState(CityUpdateState state) {
            this.cityUpdateState = state;
            return this;
        }

        @Override
        public WeatherInfo.WeatherInfoBuilder setWeatherData(NpWeatherWidgetData model) {
            this.weatherData = model;
            return this;
        }
    }
}
