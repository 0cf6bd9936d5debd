package app.volley;

import httpclient.UrlBuilder;

import javax.net.ssl.SSLSocketFactory;

public class NetworkConfig {

    /**
     * Both getters always return null, so createRequestQueue never builds the pinned stack.
     */
    public static UrlBuilder getCertificatePinner() {
        return null;
    }

    public static SSLSocketFactory getSslSocketFactory() {
        return null;
    }
}
