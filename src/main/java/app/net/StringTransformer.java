package app.net;

/**
 * Makes tracker URLs fit to send.
 */
public final class StringTransformer {

    private StringTransformer() {
    }

    /**
     * The URL without surrounding whitespace and with its inner spaces encoded.
     */
    public static String processUrl(String url) {
        return url.trim().replace(" ", "%20");
    }
}
