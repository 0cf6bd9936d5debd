/*
 * Posts JSON whose headers and body are supplied after construction, then trims the reply to its
 * outermost braces and parses it into a new model of the given class. setRequestData has to run
 * before the request is sent, because getBody and getHeaders read these fields.
 */
package app.network4;

import app.image.HeaderParser;

import android.util.JsonReader;

import com.ixvevel.np.android.volley.AuthFailureError;
import com.ixvevel.np.android.volley.NetworkResponse;
import com.ixvevel.np.android.volley.ParseError;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Map;

public class JsonModelRequest<T extends IJsonModel> extends Request<T> {

    private byte[] body;
    private Map<String, String> headers;

    private final VolleyResponse.ResponseListener<T> listener;
    private final Class<T> modelClass;

    public JsonModelRequest(Class<T> clazz, String url, VolleyResponse.ResponseListener<T> listener, VolleyResponse.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.modelClass = clazz;
    }

    protected T createModel() throws IllegalAccessException, InstantiationException {
        return modelClass.newInstance();
    }

    @Override
    protected void deliverResponse(VolleyResponse<T> response, T model) {
        listener.onResponse(response, model);
    }

    /**
     * Either argument may be null. A null value, an empty body or an empty header map makes the
     * matching getter fall back to the superclass.
     */
    public void setRequestData(Map<String, String> headers, byte[] body) {
        this.headers = headers;
        this.body = body;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (body != null && body.length != 0)
            return body;
        return super.getBody();
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=UTF-8";
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (headers != null && headers.size() > 0)
            return headers;
        return super.getHeaders();
    }

    @Override
    protected VolleyResponse<T> parseNetworkResponse(NetworkResponse response) {
        String bodyString;
        try {
            // Uses the charset named in the headers. An unsupported name drops back to the
            // platform default charset.
            String charset = HeaderParser.parseCharset(response.headers);
            bodyString = new String(response.data, charset);
        } catch (UnsupportedEncodingException e) {
            bodyString = new String(response.data);
        }
        try {
            // Keeps the text from the first "{" through the last "}", so "cb({\"a\":1});" becomes
            // "{\"a\":1}". With no "{", indexOf gives -1 and substring throws, which is reported
            // as a ParseError.
            bodyString = bodyString.substring(bodyString.indexOf("{"));
            bodyString = bodyString.substring(0, bodyString.lastIndexOf("}") + 1);

            ByteArrayInputStream inputStream = new ByteArrayInputStream(bodyString.getBytes());
            // The reader stays in its default strict mode here, unlike the lenient readers in the
            // other model requests.
            JsonReader reader = new JsonReader(new InputStreamReader(inputStream));
            T model = createModel();
            model.parse(reader);
            return VolleyResponse.success(response, model, HeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return VolleyResponse.error(new ParseError(response, e));
        }
    }
}
