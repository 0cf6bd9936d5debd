/*
 * Resource id of the integer that applyProxy reads as the proxy port.
 */
package app.volley;

public final class NumberResources {
    public static final int proxy_port = 2131427423;
}
