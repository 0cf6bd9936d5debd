package network;

import com.ixvevel.np.android.volley.k_2;
import com.ixvevel.np.data.model.weather.WeatherResponseModel;

import network.json.RawJsonPostRequest;

/**
 * Weather Request
 */
public class WeatherRequest extends RawJsonPostRequest<WeatherResponseModel> {

    public WeatherRequest(String url,k_2.b_2<WeatherResponseModel> listener,
                          k_2.a_2 errorListener) {
        super(WeatherResponseModel.class, url, listener, errorListener);

    }

    /**
     * A fresh model is built directly and nothing from the request is copied onto it.
     */
    @Override
    protected WeatherResponseModel createModel() throws IllegalAccessException, InstantiationException {
        return new WeatherResponseModel();
    }
}
