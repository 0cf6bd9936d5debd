package app.image;

import com.ixvevel.np.android.volley.NetworkResponse;
import com.ixvevel.np.android.volley.ParseError;
import com.ixvevel.np.android.volley.VolleyResponse;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the object's JSON text as the body and parses the response into a JSONObject.
 */
public class JsonObjectRequest extends JsonRequest<JSONObject> {

	/**
	 * @deprecated Use {@link #JsonObjectRequest(int, String, JSONObject,
	 *             VolleyResponse.ResponseListener, VolleyResponse.ErrorListener)}.
	 */
	@Deprecated
	public JsonObjectRequest(String url, JSONObject jsonRequest,
			VolleyResponse.ResponseListener<JSONObject> listener,
			VolleyResponse.ErrorListener errorListener) {
		// This constructor picks the method from the body: 0 when jsonRequest is null, 1
		// otherwise.
		super(jsonRequest == null ? Method.GET : Method.POST, url,
				jsonRequest == null ? null : jsonRequest.toString(), listener,
				errorListener);
	}

	/**
	 * Creates a new request.
	 * 
	 * @param method
	 *            the HTTP method to use
	 * @param url
	 *            URL to fetch the JSON at
	 * @param listener
	 *            Listener to receive the JSON response
	 * @param errorListener
	 *            Error listener
	 */
	public JsonObjectRequest(int method, String url, JSONObject jsonRequest,
			VolleyResponse.ResponseListener<JSONObject> listener,
			VolleyResponse.ErrorListener errorListener) {
		super(method, url, (jsonRequest == null) ? null : jsonRequest
				.toString(), listener, errorListener);
	}

	@Override
	protected VolleyResponse<JSONObject> parseNetworkResponse(
			NetworkResponse response) {
		// Only encoding and JSON errors become a ParseError here. Unlike JsonArrayRequest, an
		// IndexOutOfBoundsException is not caught.
		try {

			String jsonString = new String(response.data,
					HeaderParser.parseCharset(response.headers,
							"utf-8"));
			return VolleyResponse.success(response, new JSONObject(jsonString),
					HeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return VolleyResponse.error(new ParseError(response, e));
		} catch (JSONException je) {
			return VolleyResponse.error(new ParseError(response, je));
		}
	}

}
