/*
 * Both accessors return null, so createRequestQueue never takes the branch that uses them.
 */
package app.volley;

import okhttp3.OkHttpClient;

import javax.net.ssl.SSLSocketFactory;

public class NetworkConfig {

    public static OkHttpClient getCertificatePinner() {
        return null;
    }

    public static SSLSocketFactory getSslSocketFactory() {
        return null;
    }
}
