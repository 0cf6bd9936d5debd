/*
 * A RawJsonPostRequest for weather data. Its createModel builds a WeatherResponseModel with the
 * no-argument constructor itself rather than calling the base createModel, so each call yields a
 * new model.
 */
package network;

import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.weather.WeatherResponseModel;

import network.json.RawJsonPostRequest;

/**
 * Weather Request
 */
public class WeatherRequest extends RawJsonPostRequest<WeatherResponseModel> {

    public WeatherRequest(String url,VolleyResponse.ResponseListener<WeatherResponseModel> listener,
                          VolleyResponse.ErrorListener errorListener) {
        super(WeatherResponseModel.class, url, listener, errorListener);

    }

    @Override
    protected WeatherResponseModel createModel() throws IllegalAccessException, InstantiationException {
        return new WeatherResponseModel();
    }
}
