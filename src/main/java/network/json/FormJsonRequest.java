/*
 * Builds a T model from a response by streaming its bytes, decoded with the header charset or the
 * platform default, into a lenient JsonReader and letting a reflectively created model parse
 * itself. The HTTP method comes from the constructor; body, content type and headers each use the
 * stored field when present and the base Request value otherwise. Parse and instantiation failures
 * become a ParseError, and successful models reach the listener through deliverResponse.
 */
package network.json;

import app.image.HeaderParser;

import android.text.TextUtils;
import android.util.JsonReader;

import com.ixvevel.np.android.volley.AuthFailureError;
import com.ixvevel.np.android.volley.NetworkResponse;
import com.ixvevel.np.android.volley.ParseError;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.Map;

public class FormJsonRequest<T extends IJsonModel> extends Request<T> {

    private final Class<T> modelClass;

    private Map<String, String> headers;

    private String contentType;

    private byte[] body;


    private VolleyResponse.ResponseListener<T> listener;

    public FormJsonRequest(Class<T> modelClass, String url, int method, VolleyResponse.ResponseListener<T> listener, VolleyResponse.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.modelClass = modelClass;
    }


    /**
     * Needs an accessible no-argument constructor on the model class.
     */
    protected T createModel() throws IllegalAccessException, InstantiationException {
        return modelClass.newInstance();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A null or empty body falls back to the base body.
        if(body!=null && body.length!=0)
        return body;
        return super.getBody();
    }

    @Override
    public String getBodyContentType() {
        if(!TextUtils.isEmpty(contentType))
            return contentType;
        return super.getBodyContentType();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // When set, the map replaces the base headers as a whole.
        return headers == null ? super.getHeaders() : headers;
    }

    @Override
    protected void deliverResponse(VolleyResponse<T> response, T model) {
        listener.onResponse(response, model);
    }

    @Override
    protected VolleyResponse<T> parseNetworkResponse(NetworkResponse response) {

        InputStreamReader reader;
        try {
            ByteArrayInputStream bin = new ByteArrayInputStream(response.data);
            String charset = HeaderParser.parseCharset(response.headers, "utf-8");
            reader = new InputStreamReader(bin, charset);
        } catch (Exception fe) {
            ByteArrayInputStream bin = new ByteArrayInputStream(response.data);
            reader = new InputStreamReader(bin);
        }

        try {
            JsonReader jr = new JsonReader(reader);
            // Lenient mode lets the model read JSON with unquoted names or other relaxed syntax.
            jr.setLenient(true);
            T m = createModel();
            m.parse(jr);
            return VolleyResponse.success(response, m, HeaderParser.parseCacheHeaders(response));
        } catch(Exception je) {
            return VolleyResponse.error(new ParseError(response, je));
        }
    }


}
