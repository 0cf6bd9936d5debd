/*
 * Sends one blocking HTTPS GET and returns the status code and the body text. The URL and the
 * query map are fixed when the object is built, and addHeader can add headers before execute runs.
 * execute adds the encoded query to the URL, opens an HttpsURLConnection with 10-second connect
 * and read timeouts, and reads the whole body as UTF-8. If anything throws, the stream is closed
 * and the connection disconnected before the exception is rethrown.
 */
package app.http;

import app.crashreport.nativebridge.Logger;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

import response.HttpResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {
    private final String url;
    /**
     * Filled by addHeader. Since names are map keys, adding the same name again replaces the
     * earlier value.
     */
    private final Map<String, String> headers = new HashMap<>();
    /**
     * Used as given and iterated in buildQuery, so it must not be null.
     */
    private final Map<String, String> params;

    public HttpGetRequest(String url, Map<String, String> map) {
        this.url = url;
        this.params = map;
    }

    /**
     * Values are URL-encoded as UTF-8 and null values become empty, but keys are added without
     * encoding. The order follows the map's iteration order. Example: {q=a b} gives "q=a+b".
     */
    private String buildQuery(Map<String, String> map) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        if (!it.hasNext()) {
            return builder.toString();
        }
        Map.Entry<String, String> entry = it.next();
        builder.append(entry.getKey());
        builder.append("=");
        builder.append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        while (it.hasNext()) {
            Map.Entry<String, String> nextEntry = it.next();
            builder.append("&");
            builder.append(nextEntry.getKey());
            builder.append("=");
            builder.append(nextEntry.getValue() != null ? URLEncoder.encode(nextEntry.getValue(), "UTF-8") : "");
        }
        return builder.toString();
    }

    private String appendQuery(String url, Map<String, String> map) throws UnsupportedEncodingException {
        String query = buildQuery(map);
        if (query.isEmpty()) {
            return url;
        }
        if (url.contains("?")) {
            if (!url.endsWith("&")) {
                query = "&" + query;
            }
            return url + query;
        }
        return url + "?" + query;
    }

    /**
     * Reads in chunks of 8192 chars until read returns -1. The reader is not closed here; execute
     * closes the stream underneath it.
     */
    private String readStream(InputStream inputStream) throws IOException {
        Reader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        char[] buffer = new char[8192];
        StringBuilder builder = new StringBuilder();
        while (true) {
            int read = bufferedReader.read(buffer);
            if (read != -1) {
                builder.append(buffer, 0, read);
            } else {
                return builder.toString();
            }
        }
    }

    public HttpResponse execute() throws IOException {
        CrashlyticsWorkers.checkBlockingThread();
        String body = null;
        InputStream inputStream = null;
        HttpsURLConnection httpsURLConnection = null;
        int responseCode;
        try {
            String requestUrl = appendQuery(this.url, this.params);
            Logger.getLogger().info("GET Request URL: " + requestUrl);
            // The cast means only https URLs work; an http URL throws ClassCastException inside
            // the try.
            httpsURLConnection = (HttpsURLConnection) new URL(requestUrl).openConnection();
            httpsURLConnection.setReadTimeout(10000);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setRequestMethod("GET");
            for (Map.Entry<String, String> entry : this.headers.entrySet()) {
                httpsURLConnection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            httpsURLConnection.connect();
            responseCode = httpsURLConnection.getResponseCode();
            // For error status codes getInputStream throws IOException, which goes through the
            // catch. So a 4xx or 5xx reaches the caller as an exception, not as a response
            // carrying that code.
            inputStream = httpsURLConnection.getInputStream();
            if (inputStream != null) {
                body = readStream(inputStream);
            }
        } catch (Throwable th) {
            if (inputStream != null) {
                inputStream.close();
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
            throw th;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        // Only reached when the try finished normally, so the connection is not null here.
        httpsURLConnection.disconnect();
        return new HttpResponse().setCode(responseCode).setBody(body);
    }

    /**
     * Returns this so calls can be chained. Headers only take effect when added before execute.
     */
    public HttpGetRequest addHeader(String name, String value) {
        this.headers.put(name, value);
        return this;
    }
}
