package app.image;

import com.ixvevel.np.android.volley.NetworkResponse;
import com.ixvevel.np.android.volley.ParseError;
import com.ixvevel.np.android.volley.VolleyResponse;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Sends the array's JSON text as the body, or no body when it is null, and parses the response
 * into a JSONArray.
 */
public class JsonArrayRequest extends JsonRequest<JSONArray> {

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
	public JsonArrayRequest(int method, String url, JSONArray jsonRequest,
			VolleyResponse.ResponseListener<JSONArray> listener,
			VolleyResponse.ErrorListener errorListener) {
		super(method, url, (jsonRequest == null) ? null : jsonRequest
				.toString(), listener, errorListener);
	}

	@Override
	protected VolleyResponse<JSONArray> parseNetworkResponse(
			NetworkResponse response) {
		// Decodes with the charset from the headers, passing utf-8 as the default. Encoding, JSON
		// and index errors all become a ParseError.
		try {
			String jsonString = new String(response.data,
					HeaderParser.parseCharset(response.headers,
							"utf-8"));

			return VolleyResponse.success(response, new JSONArray(jsonString),
					HeaderParser.parseCacheHeaders(response));

		} catch (UnsupportedEncodingException e) {
			return VolleyResponse.error(new ParseError(response, e));
		} catch (JSONException je) {
			return VolleyResponse.error(new ParseError(response, je));
		} catch (IndexOutOfBoundsException e) {
			return VolleyResponse.error(new ParseError(response, e));
		}
	}

}
