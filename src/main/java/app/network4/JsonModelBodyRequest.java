/*
 * Posts a byte array supplied by the caller and parses the JSON reply into a fresh instance of the
 * given model class, which deliverResponse passes to the listener. It declares the body as JSON in
 * UTF-8 but adds no headers of its own.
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
import java.io.InputStream;
import java.io.InputStreamReader;

public class JsonModelBodyRequest<T extends IJsonModel> extends Request<T> {

  private byte[] body;
  private VolleyResponse.ResponseListener<T> listener;
  private final Class<T> modelClass;

  /**
   * Creates a POST request that sends the given body and parses the JSON response into a model.
   * @param clazz model class to instantiate for the response
   * @param url request URL
   * @param bodyBytes request body
   * @param listener receives the parsed model
   * @param errorListener receives request errors
   */
  public JsonModelBodyRequest(Class<T> clazz, String url, byte[] bodyBytes, VolleyResponse.ResponseListener<T> listener,
      VolleyResponse.ErrorListener errorListener) {
    super(Method.POST, url, errorListener);
    body = bodyBytes;
    this.listener = listener;
    this.modelClass = clazz;
  }

  /**
   * Needs an accessible no-argument constructor. A failure here is caught in parseNetworkResponse
   * and reported as a ParseError.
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
    // Null or empty bytes fall back to the superclass body.
    if (body != null && body.length != 0)
      return body;
    return super.getBody();
  }

  @Override
  public String getBodyContentType() {
    return "application/json; charset=UTF-8";
  }

  @Override
  protected VolleyResponse<T> parseNetworkResponse(NetworkResponse response) {
    InputStreamReader isr;
    InputStream is = new ByteArrayInputStream(response.data);
    try {
      // Uses the header charset, with "utf-8" as the default. If that charset cannot be used, the
      // bytes are read with the platform default charset instead.
      String charset = HeaderParser.parseCharset(response.headers, "utf-8");
      isr = new InputStreamReader(is, charset);
    } catch (Exception e) {
      isr = new InputStreamReader(is);
    }
    try {
      JsonReader reader = new JsonReader(isr);
      // Lenient parsing tolerates JSON that is not strict. Any exception during model creation or
      // parsing turns into a ParseError.
      reader.setLenient(true);
      T model = createModel();
      model.parse(reader);
      return VolleyResponse.success(response, model, HeaderParser.parseCacheHeaders(response));
    } catch (Exception e) {
      return VolleyResponse.error(new ParseError(response, e));
    }
  }

}
