/*
 * Saves an article to bookmarks from a notification action. It collapses the notification shade,
 * logs a Save analytics event, writes the bookmark, shows a toast and then completes the wakeful
 * intent. Nothing happens when the intent or its extras are null.
 */
package com.ixvevel.np.shared.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvevel.np.shared.manager.BookmarkDBHelper;
import com.ixvevel.np.shared.manager.PublicationsManager;
import app.fragment.BundleArgs;
import analytics.AnalyticsEvents;
import app.feed.BookmarkValues;
import com.ixvevel.np.shared.utils.CommonUtils;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class SaveBroadcasterReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        closeSystemDialogs(context);
        if (intent != null) {
            if (intent.getExtras() != null) {
                Bundle extras = intent.getExtras();
                String url = extras.getString("detail");
                String id = extras.getString("id");
                String headline = extras.getString("headline");
                int type = extras.getInt("type");
                String imageurl = extras.getString("imageurl");
                PublicationsManager.PubLang pub = BundleArgs.readPubLang(extras);
                sendSaveAnalytics(context, headline, pub);
                // The bookmark stores the parent publication's code when there is a parent, so a
                // publication that has a parent is saved under the parent's code instead of its
                // own.
                String pn = pub.code;
                if (pub.parent != null) {
                    pn = pub.parent.code;
                }
                BookmarkDBHelper articleStore = BookmarkDBHelper.getInstance(context);
                articleStore.updateBookmark(BookmarkValues.buildBookmarkValues(id, url, type, pn, null, imageurl), null);
                CommonUtils.showToast(context, "Article has been saved successfully");
                onSaveUrlsTracked(context, intent.getExtras().getString("shareurl"), intent.getExtras().getString("feedurl"));
                // Releases the wake lock held when the broadcast came through startWakefulService.
                // This line is reached only when the extras are present.
                WakefulBroadcastReceiver.completeWakefulIntent(intent);
            }
        }
    }


    private void onSaveUrlsTracked(Context context, String shareurl, String feedurl) {}

    /**
     * ACTION_CLOSE_SYSTEM_DIALOGS collapses the notification shade, so the result of the action
     * can be seen.
     */
    private void closeSystemDialogs(Context context) {
        context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
    }

    private void sendSaveAnalytics(Context context, String headline, PublicationsManager.PubLang pub) {
        String action = "Save";
        // The label puts DL- in front of the headline, so a headline of Rain gives DL-Rain.
        String lbl = "DL-" + headline;
        AnalyticsEvents.trackPushNotification(context, pub, action, lbl);
    }

}
