/*
 * Sends an email address and a code as a JSON POST body and parses the JSON reply into a new model
 * of the class given at construction. The constructor builds the body bytes and header map once.
 * getBody and getHeaders return them when the request goes out, and parseNetworkResponse fills the
 * model that deliverResponse passes to the listener.
 */
package app.network4;

import app.image.HeaderParser;
import app.logging2.RemoteLogger;

import android.util.JsonReader;

import com.ixvevel.np.android.volley.AuthFailureError;
import com.ixvevel.np.android.volley.NetworkResponse;
import com.ixvevel.np.android.volley.ParseError;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EmailCodeRequest<T extends IJsonModel> extends Request<T>  {
    private final VolleyResponse.ResponseListener<T> listener;
    private final Class<T> modelClass;
    private final byte[] body;
    private final Map<String, String> headers;

    public EmailCodeRequest(Class<T> clazz, String url,
                            String email,
                            String code,
                            VolleyResponse.ResponseListener<T> listener,
                            VolleyResponse.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        body = buildBody(email,code);
        headers = buildHeaders();
        this.listener = listener;
        this.modelClass = clazz;
    }

    private Map<String, String> buildHeaders() {
        Map<String, String> headerMap= new HashMap<>();
        headerMap.put("Content-Type","application/json");
        return headerMap;
    }

    /**
     * Puts the two arguments under the keys "email" and "code" and encodes the object's text as
     * UTF-8. Any exception is sent to RemoteLogger, and the method returns null instead of
     * throwing.
     */
    private byte[] buildBody(String key, String value) {
        try {
        JSONObject jsonObject = new JSONObject();
            jsonObject.put("email", key);
            jsonObject.put("code", value);
        return jsonObject.toString().getBytes("UTF-8");
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
        return null;
    }

    /**
     * newInstance needs an accessible no-argument constructor on the model class, and a failure
     * here is reported as a ParseError by parseNetworkResponse.
     */
    protected T createModel() throws IllegalAccessException, InstantiationException {
        return modelClass.newInstance();
    }

    @Override
    protected void deliverResponse(VolleyResponse<T> response, T model) {
        listener.onResponse(response, model);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A null or zero-length body, as left by a failed buildBody, leaves the body choice to the
        // superclass.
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
        if (headers == null) {
            return super.getHeaders();
        }
        return headers;
    }

    @Override
    protected VolleyResponse<T> parseNetworkResponse(NetworkResponse response) {
        InputStreamReader isr;
        InputStream is = new ByteArrayInputStream(response.data);
        try {
            // The charset named in the response headers is used, with "utf-8" as the default. If
            // that lookup or the reader setup throws, the bytes are read with the platform default
            // charset.
            String charset = HeaderParser.parseCharset(response.headers, "utf-8");
            isr = new InputStreamReader(is, charset);
        } catch (Exception e) {
            isr = new InputStreamReader(is);
        }
        try {
            JsonReader reader = new JsonReader(isr);
            // Lenient mode accepts input that strict JSON would reject. Any exception while
            // creating or parsing the model becomes a ParseError instead of reaching the listener.
            reader.setLenient(true);
            T model = createModel();
            model.parse(reader);
            return VolleyResponse.success(response, model, HeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return VolleyResponse.error(new ParseError(response, e));
        }
    }
}
