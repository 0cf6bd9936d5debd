/*
 * Resource id of the boolean that switches proxying on.
 */
package app.volley;

public final class FlagResources {
    public static final int use_proxy_flag = 2131034139;
}
