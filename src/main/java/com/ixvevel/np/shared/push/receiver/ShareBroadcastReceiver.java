/*
 * Shares an article from a notification action. Signed-in users go straight to one fixed messaging
 * app, or to the SMS composer when CommonUtils reports that app is missing. Everyone else gets the
 * system share chooser. Each path copies the subject, text and headline extras into the outgoing
 * intent, and the Share analytics event is logged before any of them runs.
 */
package com.ixvevel.np.shared.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.sms.SsoManager;
import com.ixvevel.np.shared.manager.PublicationsManager;
import analytics.AnalyticsEvents;
import com.ixvevel.np.shared.utils.CommonUtils;

public class ShareBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        closeSystemDialogs(context);
        if (intent != null) {
            if (intent.getExtras() != null) {
                String headline = intent.getExtras().getString("headline");
                // The type extra is read as a string here, while the save action reads its type
                // extra as an int.
                String checkFlowType = intent.getExtras().getString("type");
                sendShareAnalytics(context, checkFlowType, headline);
                SsoManager appSession = SsoManager.getInstance(context);
                if (appSession.isLoggedIn())
                    shareArticle(context, intent);
                else {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    String url = intent.getExtras().getString("android.intent.extra.SUBJECT");
                    String detail = intent.getExtras().getString("android.intent.extra.TEXT");
                    share.putExtra(Intent.EXTRA_SUBJECT, url);
                    share.putExtra(Intent.EXTRA_TEXT, detail);
                    share.putExtra("headline", headline);
                    // The chooser lets any app that accepts text/plain take the share.
                    // FLAG_ACTIVITY_NEW_TASK is needed because a receiver context has no activity
                    // task.
                    Intent i = Intent.createChooser(share, "Share....");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.getApplicationContext().startActivity(i);
                    trackShareUrls(context, intent);
                }
            }
        }
    }

    private void trackShareUrls(Context context, Intent intent) {
        onShareUrlsTracked(context, intent.getExtras().getString("shareurl"), intent.getExtras().getString("feedurl"));
    }

    private void onShareUrlsTracked(Context context, String shareurl, String feedurl) {}

    /**
     * This is the public entry for the direct share, and tracking runs after whichever branch was
     * taken.
     */
    public void shareArticle(Context context, Intent intent) {
        if (CommonUtils.isWhatsAppInstalled(context)) {
            shareToWhatsApp(context, intent);
        } else {
            shareViaSms(context, intent);
        }

        trackShareUrls(context, intent);
    }

    private void shareViaSms(Context context, Intent intent) {
        // An smsto: URI with no recipient opens a compose screen with no address. If no app
        // handles it, the exception is caught and a toast is shown instead.
        Intent share = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:"));
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String detail = intent.getExtras().getString("android.intent.extra.TEXT");
        String url = intent.getExtras().getString("android.intent.extra.SUBJECT");
        String headline = intent.getExtras().getString("headline");
        share.putExtra(Intent.EXTRA_TEXT, detail);
        share.putExtra(Intent.EXTRA_SUBJECT, url);
        share.putExtra("headline", headline);
        try {
            context.startActivity(share);
        } catch (Exception e) {
            CommonUtils.showToast(context, "App not found");
        }
    }

    private void shareToWhatsApp(Context context, Intent intent) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // setPackage limits the send to that single app, so no chooser appears.
        share.setPackage("com.whatsapp");
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String detail = intent.getExtras().getString("android.intent.extra.TEXT");
        String url = intent.getExtras().getString("android.intent.extra.SUBJECT");
        String headline = intent.getExtras().getString("headline");
        share.putExtra(Intent.EXTRA_TEXT, detail);
        share.putExtra(Intent.EXTRA_SUBJECT, url);
        share.putExtra("headline", headline);
        context.startActivity(share);
    }

    /**
     * ACTION_CLOSE_SYSTEM_DIALOGS collapses the notification shade.
     */
    private void closeSystemDialogs(Context context) {
        context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
    }

    private void sendShareAnalytics(Context context, String flowType, String headline) {
        String action = "Share";
        // The label joins the flow type and the headline with a hyphen, so type push and headline
        // Rain give push-Rain. The publication comes from preferences, not from the intent.
        String lbl = flowType + "-" + headline;
        AnalyticsEvents.trackPushNotification(context, PublicationsManager.PubLang.fromPreferences(context), action, lbl);
    }
}
