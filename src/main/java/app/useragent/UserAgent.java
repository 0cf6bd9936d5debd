package app.useragent;

/**
 * The user agent text: "name/version" of each product, space separated.
 */
public interface UserAgent {
    String getUserAgent();
}
