/*
 * Three plain states a city's weather update can be in.
 */
package com.ixvevel.np.shared.manager.weather.model;

public enum CityUpdateState {

    FETCH_LOCATION,
    WEATHER_DATA_AVAILABLE,
    WEATHER_DATA_UNAVAILABLE

}
