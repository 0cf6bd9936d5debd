/*
 * Builds a JSON request whose HTTP method, headers, body and body content type can be set by the
 * caller, each falling back to the base Request value when left unset. The response bytes are
 * decoded from a stream with the header charset and parsed by a reflectively created T model
 * through a lenient JsonReader. Success carries the parsed cache headers, any failure becomes a
 * ParseError, and deliverResponse hands the model to the listener.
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

public class ConfigurableJsonRequest<T extends IJsonModel> extends Request<T> {

    private final Class<T> modelClass;

    private Map<String, String> headers;
    private String contentType;
    private byte[] body;
    private VolleyResponse.ResponseListener<T> listener;

    public ConfigurableJsonRequest(Class<T> modelClass, String url, int method, VolleyResponse.ResponseListener<T> listener, VolleyResponse.ErrorListener errorListener) {
        super(method, url, errorListener);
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

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A null or zero-length body counts as unset, so setBody with an empty array leaves the
        // base body in place.
        if(body!=null && body.length!=0)
            return body;
        return super.getBody();
    }

    @Override
    public String getBodyContentType() {
        // Null and empty strings both fall back to the base content type.
        if(!TextUtils.isEmpty(contentType))
            return contentType;
        return super.getBodyContentType();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A non-null map replaces the base headers as a whole rather than adding to them.
        return headers == null ? super.getHeaders() : headers;
    }

    public void setBody(byte[] body) {
        this.body = body;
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
            jr.setLenient(true);
            T m = createModel();
            m.parse(jr);
            return VolleyResponse.success(response, m, HeaderParser.parseCacheHeaders(response));
        } catch(Exception je) {
            return VolleyResponse.error(new ParseError(response, je));
        }
    }


}
