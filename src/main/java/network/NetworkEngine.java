package network;

import android.content.Context;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.util.List;

/**
 * The ad runtime's network engine: the cookie jar that its requests share.
 */
public class NetworkEngine {
    private final Context context;
    private final CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

    public NetworkEngine(Context context) {
        this.context = context;
    }

    /** The cookies the engine holds now, expired ones dropped. */
    public List<HttpCookie> getCookies() {
        return cookieManager.getCookieStore().getCookies();
    }
}
