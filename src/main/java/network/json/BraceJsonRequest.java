/*
 * Extracts the JSON object embedded in a GET response body, from its first '{' to its last '}',
 * and parses it into a T model created by reflection. Text around the object, such as a wrapping
 * callback, is dropped before a strict JsonReader reads the rest. The parsed model goes to the
 * listener given at construction, and any failure becomes a ParseError.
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
 * Parses the JSON object found between the first '{' and the last '}' of the
 * response body into a {@code T} model.
 */
public class BraceJsonRequest<T extends IJsonModel> extends
        Request<T> {

    private final Class<T> modelClass;

    private VolleyResponse.ResponseListener<T> listener;

    public BraceJsonRequest(Class<T> modelClass, String url, VolleyResponse.ResponseListener<T> listener, VolleyResponse.ErrorListener errorListener) {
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
            jsonString = new String(response.data, HeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            jsonString = new String(response.data);
        }


        try {
            // keep only the text from the first '{' to the last '}'
            jsonString =jsonString.substring(jsonString.indexOf("{"));
            // With no '{' the substring above throws and a ParseError results; with no '}'
            // lastIndexOf gives -1, so the text shrinks to empty. Example: cb({"a":1}); becomes
            // {"a":1}.
            jsonString =jsonString.substring(0,jsonString.lastIndexOf("}") + 1);
            ByteArrayInputStream bin = new ByteArrayInputStream(jsonString.getBytes());

            // This reader is not set lenient, so the extracted text must be strict JSON.
            JsonReader reader = new JsonReader(new InputStreamReader(bin));

            T m = createModel();
            m.parse(reader);
            return VolleyResponse.success(response, m, HeaderParser.parseCacheHeaders(response));
        } catch(Exception je) {
            return VolleyResponse.error(new ParseError(response, je));
        }
    }


}
