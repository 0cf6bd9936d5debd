/*
 * Resource ids of the OEM value string and the proxy host string.
 */
package app.volley;

public final class StringResources {
    public static final int oem_value = 2132017653;

    public static final int proxy_host = 2132017712;
}
