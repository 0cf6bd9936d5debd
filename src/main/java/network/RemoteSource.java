/*
 * Makes a GET request through the base Request class. It decodes the body with the charset parsed
 * from the response headers, with "utf-8" given as the fallback, and hands a JsonReader to the
 * parser. A parsed value becomes a success carrying the parsed cache headers, and any exception
 * becomes a ParseError. The same listener receives delivered results, backs observeResponse and is
 * also passed to the base constructor.
 */
package network;

import android.util.JsonReader;

import app.image.HeaderParser;

import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.ixvevel.np.android.volley.NetworkResponse;
import com.ixvevel.np.android.volley.ParseError;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import io.reactivex.Observable;

/**
 * GET request whose JSON body is read by a {@link Parser}. The parsed model, or the error,
 * reaches the {@link ResponseListener} and so {@link #observeResponse()}.
 */
public class RemoteSource<T> extends Request<T> {

    /**
     * Reads the whole model from the reader. It may throw, and the reader is closed after it
     * returns or throws.
     */
    public interface Parser<T> {
        T parse(JsonReader reader) throws IOException;
    }

    private final ResponseListener<T> listener;
    private final Parser<T> parser;

    public RemoteSource(String url, ResponseListener<T> listener, Parser<T> parser) {
        super(Method.GET, url, listener);
        this.listener = listener;
        this.parser = parser;
    }

    @Override
    protected VolleyResponse<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String charset = HeaderParser.parseCharset(response.headers, "utf-8");
            JsonReader reader = new JsonReader(new InputStreamReader(new ByteArrayInputStream(response.data), charset));
            // The inner finally closes the reader whether parsing succeeds or throws. An exception
            // from parse or from close reaches the outer catch.
            try {
                return VolleyResponse.success(response, parser.parse(reader), HeaderParser.parseCacheHeaders(response));
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            // Any exception, including one for an unsupported charset name, becomes a ParseError
            // carrying the response.
            return VolleyResponse.error(new ParseError(response, e));
        }
    }

    @Override
    protected void deliverResponse(VolleyResponse<T> response, T result) {
        listener.onResponse(response, result);
    }

    public Observable<ResponseModel<T>> observeResponse() {
        return listener.observe();
    }
}
