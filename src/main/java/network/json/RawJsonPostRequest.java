/*
 * Decodes the response bytes with the header charset, or the platform default, into a lenient
 * JsonReader and lets a reflectively created T model parse itself; the model then reaches the
 * listener through deliverResponse. The request is built as GET, always reports a JSON utf-8 body
 * content type, and sends requestBody when it is non-empty. A model that is a NEWS learns whether
 * the response was cached before it parses.
 */
package network.json;

import app.image.HeaderParser;

import android.text.TextUtils;
import android.util.JsonReader;

import com.ixvevel.np.android.volley.AuthFailureError;
import com.ixvevel.np.android.volley.NetworkResponse;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.UnKnownException;
import com.ixvevel.np.data.model.news.NEWS;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

/**
 * Parses a JSON response into a {@code T} model. Parse failures are thrown
 * instead of being reported as a ParseError.
 */
public class RawJsonPostRequest<T extends IJsonModel> extends Request<T> {

    /** Content type for request. */
    private static final String CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");
    private final Class<T> modelClass;
    private String requestBody;
    private VolleyResponse.ResponseListener<T> listener;

    public RawJsonPostRequest(Class<T> modelClass, String url, VolleyResponse.ResponseListener<T> listener, VolleyResponse.ErrorListener errorListener) {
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
    public byte[] getBody() throws AuthFailureError {
        // A null or empty requestBody falls back to the base body; otherwise its text is encoded
        // with the platform default charset.
        return TextUtils.isEmpty(requestBody) ?super.getBody():
                requestBody.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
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
            // setReserved runs before parse, so the cached flag is already set while the model
            // reads the JSON.
            if(m instanceof NEWS)
                ((NEWS)m).setReserved(response.isCached());
            m.parse(jr);
            return VolleyResponse.success(response, m,HeaderParser.parseCacheHeaders(response));
        } catch(RuntimeException re) {
            throw re;
        } catch(Exception je) {
            throw new UnKnownException(je);
        }
    }


}
