/*
 * Turns a GET response body into a T model, first wrapping a body that starts with '[' as an
 * object under a data key. parseNetworkResponse decodes the text, wraps it if needed, builds a
 * fresh model by reflection and lets it read itself from a lenient JsonReader. deliverResponse
 * then passes the response and model to the listener.
 */
package network.json;

import app.image.HeaderParser;

import android.util.JsonReader;

import com.ixvevel.np.android.volley.NetworkResponse;
import com.ixvevel.np.android.volley.ParseError;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * Parses a JSON response into a {@code T} model; a top-level array is
 * wrapped as {@code {data:[...]}} first.
 */
public class ArrayWrappingJsonRequest<T extends IJsonModel> extends Request<T> {

    private final Class<T> modelClass;

    private VolleyResponse.ResponseListener<T> listener;

    public ArrayWrappingJsonRequest(Class<T> modelClass, String url, VolleyResponse.ResponseListener<T> listener, VolleyResponse.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
        this.modelClass = modelClass;
    }

    protected T createModel() throws IllegalAccessException, InstantiationException {
        return modelClass.newInstance();
    }

    @Override
    protected void deliverResponse(VolleyResponse<T> response, T model) {
        listener.onResponse(response, model);
    }

    @Override
    protected VolleyResponse<T> parseNetworkResponse(NetworkResponse response) {
        String jsonString;
        try {
            jsonString = new String(response.data, HeaderParser.parseCharset(response.headers, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            jsonString= new String(response.data);
        }


        try {
            // An empty body makes substring throw, which gives a ParseError; only a '[' at the
            // very first character triggers wrapping.
            String startChar =jsonString.substring(0, 1).trim();
            if(startChar.compareTo("[")== 0){
                // For example [1,2] becomes {data:[1,2]}; the unquoted key is accepted only
                // because the reader is made lenient below.
                jsonString ="{data:"+jsonString+"}";
            }

            // getBytes and InputStreamReader both use the platform default charset, so re-encoding
            // keeps the text intact.
            ByteArrayInputStream bin = new ByteArrayInputStream(jsonString.getBytes());

            JsonReader reader = new JsonReader(new InputStreamReader(bin));
            reader.setLenient(true);

            T m = createModel();
            m.parse(reader);
            return VolleyResponse.success(response, m, HeaderParser.parseCacheHeaders(response));
        } catch(Exception je) {
            return VolleyResponse.error(new ParseError(response, je));
        }
    }

}
