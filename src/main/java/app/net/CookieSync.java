/*
 * Copies each cookie held by the ad engine into the WebView cookie store under one fixed host,
 * then flushes the store to persistent storage. Any error during the copy or the flush is
 * swallowed.
 */
package app.net;

import ads.settings.AdsRuntime;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.ixvevel.colombia.android.internal.Log;

import java.net.HttpCookie;
import java.util.List;

public class CookieSync {

    public static void syncCookies(){
        try {
            List<HttpCookie> engineCookies = AdsRuntime.getEngine().getCookies();
            for (int i = 0; i < engineCookies.size(); i++) {

                HttpCookie engineCookie = engineCookies.get(i);
                String cookieString = engineCookie.getName() + "=" + engineCookie.getValue() + "; domain=" + engineCookie.getDomain();
                Log.debug("SyncCookies", cookieString + ", version :"+engineCookie.getVersion());

                // Every cookie is stored against the same host; the domain attribute in the string
                // carries the engine cookie's own domain.
                CookieManager.getInstance().setCookie(".ads.example", cookieString);
            }

            CookieSyncManager.getInstance().sync();
        } catch (Throwable e) {

        }
    }
}
