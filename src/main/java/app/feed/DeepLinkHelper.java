/*
 * Turns a deep link into publication data and opens it. getPublicationInfo parses the link through
 * FeedLoader, and resolvePubLang derives the publication and language from that result or from
 * preferences. The three open methods each pass through to openDeepLinkFull, which hands
 * everything to the app config manager along with the notification click manager.
 */
package app.feed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import analytics.DeepLinkCallback;
import app.deeplink.DeeplinkData;
import app.segment.BaseActivity;

import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.shared.manager.FeedLoader;
import com.ixvevel.np.shared.manager.ManagerApplication;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.manager.SharedDeepLinkNotificationClickManager;

import java.io.UnsupportedEncodingException;

public class DeepLinkHelper {

    public static DeeplinkData getPublicationInfo(Context context, String url, Uri data) {
        ((ManagerApplication) ComponentHolder.fromContext(context)).getAppConfigManager();
        DeeplinkData deeplinkData = null;
        try {
            // An explicit url wins, and the Uri is used only when url is null. An encoding failure
            // returns null.
            if(url==null){
                if(data!=null){
                    url=data.toString();
                }
            }
            deeplinkData = FeedLoader.parseFeedSource(context, url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return deeplinkData;
    }

    /**
     * Values from the deep link override the arguments. Its pub is used only when it contains a
     * colon, and langSelect is then re-read from it; a sub publication likewise needs a colon. Any
     * failure keeps the arguments as given. With an empty pub, preferences decide and any sub
     * publication is dropped.
     */
    public static PubLang resolvePubLang(Context context, Uri data, String source, String pub, int langSelect) {
        PubLang subPubLang = null;
        try {
            DeeplinkData deeplinkData = getPublicationInfo(context, source, data);
            if (deeplinkData != null && !TextUtils.isEmpty(deeplinkData.getPub()) && deeplinkData.getPub().contains(":")) {
                pub = deeplinkData.getPub();
                langSelect = PublicationsManager.PubLang.parseId(pub);
            }
            if (deeplinkData != null && !TextUtils.isEmpty(deeplinkData.getSubPub())) {
                String subPubStr = deeplinkData.getSubPub();
                if (subPubStr.contains(":"))
                    subPubLang = PubLang.create(PubLang.parseId(subPubStr), subPubStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PubLang searchPubLang;
        if (!TextUtils.isEmpty(pub))
            if (subPubLang != null)
                searchPubLang = PubLang.createWithParent(langSelect, pub, subPubLang);
            else
                searchPubLang = PubLang.create(langSelect, pub);
        else
            searchPubLang = PubLang.fromPreferences(context);
        return searchPubLang;
    }

    public static void openDeepLink(String deepLink, BaseActivity mActivity, String irrelevantSource, PubLang pubLang) {
        openDeepLinkWithListener(deepLink, mActivity, irrelevantSource, pubLang, null);
    }

    /**
     * Uses no push source and marks the link as not coming from a notification.
     */
    public static void openDeepLinkWithListener(String deepLink, BaseActivity mActivity, String irrelevantSource, PubLang pubLang, DeepLinkCallback listener) {
        openDeepLinkFull(deepLink, mActivity, irrelevantSource, pubLang, listener, null, false);
    }

    /**
     * Both managers come from the application reached through the activity.
     */
    public static void openDeepLinkFull(String deepLink, BaseActivity mActivity, String irrelevantSource, PubLang pubLang, DeepLinkCallback listener, String pushSource, boolean fromNotification) {
        SharedDeepLinkNotificationClickManager notificationClickManager = ((ManagerApplication) ComponentHolder.fromContext(mActivity)).getNotificationClickManager();
        ((ManagerApplication) ComponentHolder.fromContext(mActivity)).getAppConfigManager()
                .handleDeepLink(mActivity, deepLink, notificationClickManager, irrelevantSource, pubLang, listener, pushSource, fromNotification);
    }
}
