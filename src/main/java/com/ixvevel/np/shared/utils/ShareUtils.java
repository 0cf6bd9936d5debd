/*
 * Builds and launches Android share, email, clipboard and app-store intents for feed items and for
 * the app itself, using localized text from ManagersHub translations. Public entry points either
 * open the share dialog (showShareDialog) or call a channel method directly. showShareDialog
 * resolves the item's PubLang, title and suffix, then hands off to one per-channel method. Each
 * channel method composes the same prefix, title, tracked URL and suffix text, with
 * buildTrackedUrl supplying the link and its utm tags. Analytics go through recordSocialShare,
 * trackShareEvent and logShareAnalytics before the channel runs, and most launch paths end by
 * calling ActivityStateManager.notifyPageClosed.
 */
package com.ixvevel.np.shared.utils;

import analytics.AnalyticsEvents;
import app.feed.AppUtils;
import app.feed.DmpAnalytics;
import app.feed.TextStyles;
import app.analytics3.MasterFeedCacheEntry;
import identity.UserIdProvider;
import app.lifecycle2.ActivityStateManager;
import plus.ShareIntentBuilder;
import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import resources.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import ui.sheet.ActionSheet;
import app.attribution.AnalyticsBridge;
import app.attribution.CrashReporter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.shared.manager.AppRateManager;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.manager.ManagersHub;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no state: every member is static, so callers pass a Context on each call, and translation
 * and config lookups are made fresh for every share.
 */
public class ShareUtils {
    /**
     * Selects the channel for shareByType, which acts only on WHAPS, FB and OSSHARE; the other
     * constants lead to no action there.
     */
    public enum ShareType {
        WHAPS,
        FB,
        GPLUS,
        TWITTER,
        MAIL,
        SMS,
        OSSHARE
    };

    /**
     * Sends two DMP events, and only when the item has a publication id: a path built from
     * language name, id and optional source, then the share mode. For language name "en", id "12"
     * and source "rss" the first event is "share:en/12/rss"; with no source it is "share:en/12".
     */
    private static void logShareAnalytics(Context context, final FeedItemInfo info, String type, boolean isLastHindiChar, boolean isUmangNews){
        final String pubId = info.getPublicationId();
        if (!TextUtils.isEmpty(pubId))
        {
            String prefix_dmp =  DmpAnalytics.getPubLangName(context, info.getPubLang());
            DmpAnalytics.sendEventIfAllowed(context,"ua","share:"+prefix_dmp+"/" + pubId + (TextUtils.isEmpty(info.getSource()) ? "" : "/"+info.getSource()));
            DmpAnalytics.sendEventIfAllowed(context,"ua","Mode:"+type);
        }

    }
    /**
     * Prefixes the action with "Share-", so action "Top" is logged as "Share-Top", with the label
     * and type passed through unchanged.
     */
    private static void trackShareEvent(Context context, final PubLang pubLang, String actionName, String label, String type){
        AnalyticsEvents.trackNamedEvent(context,pubLang,"Share-"+actionName,label,type);
    }

    /**
     * Launches a plain-text ACTION_SEND chooser for the app-share and generic paths. The subject
     * is "prefix : title" when the prefix is non-empty. The body is the share message, or the
     * title if there is none, then shareText on a new line when given, then a space and the share
     * suffix. A blank shareTitle is replaced by the translated chooser title.
     */
    private static void sendShareIntent(String shareTitle, final FeedItemInfo info, String shareText, Context context, boolean isShareTextPresent,PubLang pubLang, boolean isUmangNews){

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // An empty prefix comes back when isUmangNews is true, so the bare title becomes the
        // subject below.
        String shareSubject = getSubjectPrefix(context,  pubLang,isUmangNews);
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = ManagersHub.getInstance(context).getTranslationsById(pubLang.langCode).getShareChooserTitle();
        }
        if (!TextUtils.isEmpty(info.getTitle())) {
            if (!TextUtils.isEmpty(shareSubject))
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject + " : " + info.getTitle());
        else
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, info.getTitle());
    }

        String message;
        if (!TextUtils.isEmpty(info.getShareMessage())) {
            message = info.getShareMessage();
        } else {
            // Needs a non-null title when there is no share message, because toString is called on
            // it.
            message = info.getTitle().toString();
        }
        // Example: message "Hi", shareText "link" and suffix " via" give "Hi\nlink  via", with two
        // spaces because the suffix already starts with one.
        String content = (!TextUtils.isEmpty(shareText) ? message + "\n" + shareText : message) + " " + getShareSuffix(context, isShareTextPresent, pubLang);

        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        try {
            // The chooser title is first styled for the language with TextStyles and flattened to
            // a String by the concatenation. If that launch throws, the plain title is retried,
            // and a toast is the last resort. FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context
            // start the chooser.
            context.startActivity(Intent.createChooser(shareIntent, "" + TextStyles.buildTypefaceSpannable(context, shareTitle, pubLang.langCode)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            try{
                context.startActivity(Intent.createChooser(shareIntent, shareTitle).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }catch (Exception f){
                AppUtils.showShortToast(context, "App not found");
            }
        }

        // Runs whether or not any launch succeeded.
        ActivityStateManager.getInstance(context).notifyPageClosed();
    }

    /**
     * Shares the app with no referral code, so the translated app share URL and message are used
     * unchanged.
     */
    public static void shareDefault(Context context,PubLang pubLang, boolean isUmangNews){
        shareArticle(context,  pubLang, isUmangNews,null);
    }

    /**
     * Shares the app itself rather than a feed item. With a referral code, the URL comes from the
     * npsdk_share_url resource with "%s" replaced by the code, and "<code>" in the message is
     * replaced by it too; for refer "AB12", "Use <code>" becomes "Use AB12". An empty translated
     * message leaves the earlier message in place.
     */
    public static void shareArticle(Context context,PubLang pubLang, boolean isUmangNews, final String refer){
        ManagersHub translationRepo = ManagersHub.getInstance(context);
        String shareTitle = translationRepo.getTranslationsById(pubLang.langCode).getAppShareUrl();
        String shareText =  translationRepo.getTranslationsById(pubLang.langCode).getBbShareAppMessage();
        if(!TextUtils.isEmpty(refer)){
            shareTitle = context.getString(StringIds.npsdk_share_url).replace("%s", refer);
            String shareMsg = translationRepo.getTranslationsById(pubLang.langCode).getBbShareAppMessage();
            if(!TextUtils.isEmpty(shareMsg)){
                shareText = shareMsg.replace("<code>", refer);
            }
        }
        String title = translationRepo.getTranslationsById(pubLang.langCode).getShareTheApp();
        // The item only carries these values into sendShareIntent. The deep link slot holds the
        // share URL, which becomes the chooser title; when it is empty, the translated share-post
        // title is used instead.
        FeedItemInfo info = new FeedItemInfo.Builder().setTitle(title).setDeepLink(shareTitle).setShareText(shareText).setPubLang(pubLang).setVideo(isUmangNews).build();
        String shareUrl = info.getDeepLink();
        shareUrl = TextUtils.isEmpty(shareUrl) ? ManagersHub.getInstance(context).getTranslationsById(info.getPubLang().langCode).getTitleSharepost() : shareUrl;
        // Passing true for isShareTextPresent selects the short suffix form in getShareSuffix, the
        // one without the share code.
        sendShareIntent(shareUrl, info, info.getCategory(), context, true, info.getPubLang(),info.isVideo());
    }

    /**
     * Opens the share dialog in article mode (not from a notification, no scroll overlay), using
     * the item's own language or the stored one.
     */
    public static void shareArticleOptions(Context context,  FeedItemInfo.Builder info, PubLang pubLang){
        showShareDialog(context, false, info, false);
    }


    /**
     * Sends feedback mail with no referral suffix on the subject.
     */
    public static void sendFeedback(Context context, PubLang pubLang){
        sendFeedbackEmail(context,pubLang,null);
    }

    /**
     * Opens an email composer for feedback. In the translated subject, "<ver>" is replaced by the
     * SDK version and "<channel>" by the publication language code. A non-empty refer is appended
     * after a dash, so subject "Feedback" with refer "AB12" becomes "Feedback-AB12". The body
     * carries app version, device maker and model, OS release and the analytics user id.
     */
    public static void sendFeedbackEmail(Context context, PubLang pubLang, final String refer){
        ManagersHub translationRepo = ManagersHub.getInstance(context);
        String version = AppUtils.getSdkVersion();
        String emailSubject = translationRepo.getTranslationsById(pubLang.langCode).getTextFeedbackmailSub();
        if (!TextUtils.isEmpty(emailSubject)) {
            emailSubject = emailSubject.replace("<ver>", version);
            emailSubject = emailSubject.replace("<channel>", DmpAnalytics.getPubLangCode(context,pubLang));
        }
        if(!TextUtils.isEmpty(refer))
            emailSubject = emailSubject + "-"+ refer;
        AnalyticsEvents.trackAppFeedback(context, pubLang, "Feedback", version);

        String emailOptionalBody =
                "\n\nBelow information is required to address your issue in more detail. Please do not delete/modify this information." + "App Version - "+AppUtils.getSdkVersion()+"" + "\nDevice Model - "
                        + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + "\nOS Version - " + android.os.Build.VERSION.RELEASE+"\nGrX ID - " + UserIdProvider.analytics.getInstance(context).getUserId()+"" +"\n";

        // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps; the recipient
        // address comes from a string resource.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getResources().getString(StringIds.npsdk_setting_feedback_email)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailOptionalBody);
        String shareTitle = translationRepo.getTranslationsById(pubLang.langCode).getShareChooserTitle();
        try {
            // Same two-step launch as sendShareIntent: the second attempt passes the same title
            // without concatenation, and a toast follows if that also throws.
            context.startActivity(Intent.createChooser(emailIntent, shareTitle  +"").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            try{
                context.startActivity(Intent.createChooser(emailIntent, shareTitle).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }catch (Exception f){
                AppUtils.showShortToast(context, "App not found");
            }
        }
        ActivityStateManager.getInstance(context).notifyPageClosed();
    }



    /**
     * Behaves like shareCurrent: opens the share dialog for the item in article mode.
     */
    public static void shareWithDefaultHandler(final Context context, FeedItemInfo.Builder info,PubLang mPubLang) {
        showShareDialog(context, false, info, false);
    }

    /**
     * Calls AppUtils.updateSubscribeDismiss before opening the share dialog. shareByType routes
     * WHAPS here, so that type ends in the dialog (or its WhatsApp/SMS fallback) rather than a
     * direct WhatsApp launch.
     */
    public static void shareAfterReset(final Context context, FeedItemInfo.Builder info, PubLang pubLang){
        AppUtils.updateSubscribeDismiss(context, 0, false);

        showShareDialog(context, false, info, false);
    }

    /**
     * Builds the item once and resolves its language, falling back to the stored one. It then
     * optionally logs a Share- event whose type is a channel prefix plus socialMediaName, and
     * launches the channel. FB and OSSHARE use the long share suffix (isShareTextPresent false).
     * Types other than WHAPS, FB and OSSHARE do nothing.
     */
    public static void shareByType(final Context context, FeedItemInfo.Builder info,final ShareType type, String actionName, String biSectionName, String socialMediaName, boolean trackAnalytics){
        FeedItemInfo fii = info.build();
        if(type == ShareType.WHAPS){
            PubLang mPubLang = resolveLang(context, fii);
            if(trackAnalytics) {
                trackShareEvent(context, mPubLang, actionName, biSectionName, "Wapp-" + socialMediaName);
            }
            // The builder, not the built item, is passed on, so showShareDialog can set the
            // resolved language on it.
            shareAfterReset(context, info, mPubLang);
        }else if(type == ShareType.FB) {
            PubLang mPubLang = resolveLang(context, fii);
            if(trackAnalytics) {
                trackShareEvent(context, mPubLang, actionName, biSectionName, "FB-" + socialMediaName);
            }
            String shareText = getShareSuffix(context, false, mPubLang);
            shareViaFacebook(context, fii, shareText);
        }else if(type == ShareType.OSSHARE){
            PubLang mPubLang = resolveLang(context, fii);
            if(trackAnalytics) {
                trackShareEvent(context, mPubLang, actionName, biSectionName, "ShareIcon-" + socialMediaName);
            }
            String shareText = getShareSuffix(context, false, mPubLang);
            shareViaOsChooser(context, fii, shareText);
        }
    }

    /**
     * Routes with empty action, section and media labels, and with analytics turned off.
     */
    public static void shareByTypeDefault(final Context context, FeedItemInfo.Builder info, final ShareType type){
        shareByType(context, info, type,"","","",false);
    }

    /**
     * Opens the share dialog for the item in article mode.
     */
    public static void shareCurrent(final Context context, FeedItemInfo.Builder info){
        showShareDialog(context, false, info, false);
    }

    /**
     * Shows the translated rate-app message as a long toast, then logs it. Nothing happens for a
     * null context, a null language or an empty message. Text without the "<star icon>" marker is
     * shown as is.
     */
    private static void showRtaToast(Context context, final PubLang pubLang){
        if(context == null || pubLang == null){
            return;
        }

        final String toastText = ManagersHub.getInstance(context).getTranslationsById(pubLang.langCode).getRateAppFiveStar();

        if (toastText == null || toastText.equalsIgnoreCase("")) {
            return;
        }
        if(!toastText.contains("<star icon>")){
            Toast.makeText(context, TextStyles.buildTypefaceSpannable(context, toastText, pubLang.langCode), Toast.LENGTH_LONG).show();
        }else{
            // From API 30, where custom toast views are deprecated, the marker becomes a ★
            // character in an ordinary text toast; below that, a custom view places a star
            // drawable between the text pieces.
            if(Build.VERSION.SDK_INT >= 30){
                String newToastText = toastText.replace("<star icon>","★");
                Toast.makeText(context, TextStyles.buildTypefaceSpannable(context, newToastText, pubLang.langCode), Toast.LENGTH_LONG).show();
            }else{
                if(toastText.contains("<star icon>")){
                    View layout = View.inflate(context, LayoutIds.np_toast_view, null);
                    LinearLayout container = (LinearLayout) layout.findViewById(ViewIds.toast_layout_text);
                    LanguageFontTextView text = new LanguageFontTextView(context);
                    // The view is split around the first "<" and the first ">": text before the
                    // marker, the star image, then the text after. For "Rate us <star icon> now"
                    // that gives "Rate us ", the star, then " now". A marker at the very start or
                    // end skips the empty text view on that side.
                    if(toastText.indexOf("<")!=0) {

                        text.setText(TextStyles.buildTypefaceSpannable(context, toastText.substring(0,toastText.indexOf("<")), pubLang.langCode));
                        text.setTextColor(ContextCompat.getColor(context, ColorIds.toast_text_color));
                        container.addView(text);

                    }
                    ImageView image = new ImageView(context);
                    // A 25dp square star with 4dp padding, converted to pixels for the current
                    // display density.
                    int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,25,context.getResources().getDisplayMetrics());
                    int height=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,25,context.getResources().getDisplayMetrics());
                    int padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,4,context.getResources().getDisplayMetrics());

                    LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(width,height);
                    image.setLayoutParams(parms);
                    image.setPadding(padding,padding,padding,padding);
                    image.setImageDrawable(ContextCompat.getDrawable(context,DrawableIds.ic_rating_star));
                    container.addView(image);
                    if(toastText.length() != toastText.indexOf(">")+1){
                        String secondText=toastText.substring(toastText.indexOf(">")+1,toastText.length());
                        LanguageFontTextView text2 = new LanguageFontTextView(context);
                        text2.setText(TextStyles.buildTypefaceSpannable(context, secondText, pubLang.langCode));
                        text2.setTextColor(ContextCompat.getColor(context, ColorIds.toast_text_color));
                        container.addView(text2);
                    }

                    Toast toast = new Toast(context);
                    // Bottom gravity with a vertical offset of 120 pixels.
                    toast.setGravity(Gravity.BOTTOM, 0,120);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(layout);
                    toast.show();

                }
            }
        }
        // Logged on every path past the early returns, with the raw message including any marker.
        AnalyticsEvents.trackRtaToast(context, pubLang, "Show", "RTAText-"+toastText);
    }

    /**
     * Central share flow for feed items. It fixes the language on the builder and picks the dialog
     * title: the deep link, or else the translated share-post title. It then shows an ActionSheet
     * whose seven options each record analytics and start one channel. When the item has ads or
     * the context is not an Activity, no sheet is shown: WhatsApp is used when installed,
     * otherwise SMS. Every caller in this class passes false for both flags.
     */
    private static void showShareDialog(final Context context, final boolean isFromNotification, final FeedItemInfo.Builder item, final boolean isScrollOverlay) {

        if (context == null) {
            return;
        }
        final PubLang pl = resolveLang(context, item.build());
        // Rebuilding after setPubLang means every channel below sees the resolved language.
        final FeedItemInfo info = item.setPubLang(pl).build();

        String deepLink = info.getDeepLink();
        final String shareTitle = TextUtils.isEmpty(deepLink) ? ManagersHub.getInstance(context).getTranslationsById(pl.langCode).getTitleSharepost() : deepLink;
        final String shareSuff = getShareSuffix(context, isFromNotification, info.getPubLang());

        AppUtils.getSelectedLanguageNames(context);
        info.getSubtitle();
        info.getSectionName();

        if(!info.hasAds() && context instanceof Activity)
        {
            // Option-to-channel mapping: one Twitter, two mail, three WhatsApp, four the generic
            // chooser, five Google+, six clipboard, seven Facebook. The string given to
            // recordSocialShare is the channel label used in the events.
            ActionSheet actionSheet = new ActionSheet(context, new ActionSheet.ActionListener() {
                @Override
                public void onOptionOne() {
                    recordSocialShare(context, info, "Twitter", isFromNotification, isScrollOverlay, pl);
                    shareViaTwitter(context, info, shareSuff);
                }

                @Override
                public void onOptionTwo() {
                    recordSocialShare(context, info, "Mail", isFromNotification, isScrollOverlay, pl);
                    shareViaMail(context, info, shareSuff);
                }

                @Override
                public void onOptionThree() {
                    recordSocialShare(context, info, "WApps", isFromNotification, isScrollOverlay, pl);
                    shareViaWhatsapp(context, info, shareSuff);
                }

                @Override
                public void onOptionFour() {
                    recordSocialShare(context, info, "More", isFromNotification, isScrollOverlay, pl);
                    // The generic chooser receives the dialog title rather than the suffix,
                    // because sendShareIntent computes its own suffix.
                    shareGeneric(context, info, isFromNotification, shareTitle);
                }

                @Override
                public void onOptionFive() {
                    recordSocialShare(context, info, "GPlus", isFromNotification, isScrollOverlay, pl);
                    shareViaGooglePlus(context, info, shareSuff);
                }

                @Override
                public void onOptionSix() {
                    recordSocialShare(context, info, "Copy", isFromNotification, isScrollOverlay, pl);
                    copyToClipboard(context, info, shareSuff);
                }

                @Override
                public void onOptionSeven() {
                    recordSocialShare(context, info, "FB", isFromNotification, isScrollOverlay, pl);
                    shareViaFacebook(context, info, shareSuff);
                }
            });

            actionSheet.bindContent(context, shareTitle, info.getPubLang());
            actionSheet.show();
        } else {
            if(AppUtils.isWhatsappInstalled(context)){
                shareViaWhatsapp(context, info, shareSuff);
            } else {
                shareViaSms(context,info,shareSuff);
            }
        }
    }

    /**
     * Composes the text used by every direct channel: prefix, HTML-stripped title, newline,
     * tracked URL and suffix. A share message replaces the title and is joined to a non-empty
     * prefix with "|". For prefix "Brand: ", message "Hi", URL "u" and suffix " via" the body is
     * "Brand: |Hi\nu via". The text goes to an SMS app through smsto: and the sms_body extra.
     */
    public static void shareViaSms(Context context, final FeedItemInfo info, String shareSuff){

        String prefix = getSubjectPrefix(context, info.getPubLang(), info.isVideo());
        String source = getAppName(context, false);

        String publicationName = ManagersHub.getInstance(context).getPubConfig(info.getPubLang()).getDomainName();

        String title = info.getTitle()+"";
        // fromHtml turns markup and entities in the title into plain text, so "A &amp; B" becomes
        // "A & B".
        title = HtmlCompat.fromHtml(title + "", HtmlCompat.FROM_HTML_MODE_LEGACY)+"";
        String URL = buildTrackedUrl(info, source, "sms", publicationName, "e");
        String content = prefix + title + "\n" + URL + " " + shareSuff;

        if(!TextUtils.isEmpty(info.getShareMessage())){
            if(!TextUtils.isEmpty(prefix)){
                content = prefix + "|" + info.getShareMessage() + "\n" + URL + shareSuff;
            }else{
                content = prefix + info.getShareMessage() + "\n" + URL + shareSuff;
            }
        }

        Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
        smsIntent.setData(Uri.parse("smsto:"));
        smsIntent.putExtra("sms_body", content);

        try {
            smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(smsIntent);
        } catch (Exception e) {
            AppUtils.showShortToast(context, "App not found");
        }

        ActivityStateManager.getInstance(context).notifyPageClosed();
    }

    /**
     * Builds the same text with a space instead of a newline before the URL. The installed Twitter
     * app is preferred; otherwise a web tweet intent is used (see buildTwitterIntent).
     */
    public static void shareViaTwitter(Context context, final FeedItemInfo info, String shareSuffix) {
        String prefix = getSubjectPrefix(context, info.getPubLang(), info.isVideo());
        String source = getAppName(context, false);

        String publicationName = ManagersHub.getInstance(context).getPubConfig(info.getPubLang()).getDomainName();

        String title = new StringBuilder().append(info.getTitle()).append("").toString();
        title = HtmlCompat.fromHtml(title + "", HtmlCompat.FROM_HTML_MODE_LEGACY)+"";

        String URL = buildTrackedUrl(info, source, "twitter", publicationName, "c");
        String content = prefix + title + " " + URL + shareSuffix;

        if(!TextUtils.isEmpty(info.getShareMessage())) {
            if (!TextUtils.isEmpty(prefix)) {
                content = prefix + "|" + info.getShareMessage() + " " + URL + shareSuffix;
            } else {
                content = prefix + info.getShareMessage() + " " + URL + shareSuffix;
            }
        }

        // Only the failure path shows a toast, reports to CrashReporter and calls
        // notifyPageClosed; a successful launch returns without notifying.
        try {
            Intent tweetIntent = buildTwitterIntent(context, content);
            tweetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(tweetIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context,"Twitter App not found", Toast.LENGTH_SHORT).show();
            CrashReporter.logException(context, e);
            ActivityStateManager.getInstance(context).notifyPageClosed();
        }
    }

    /**
     * Logs one share made from the dialog; the shareSuff parameter carries the channel label, such
     * as "Twitter". Notification shares are tracked as app shares, labeled Settings or Article by
     * isScrollOverlay, and sent to the bridge as "social.<label>.app.shared". Other shares log the
     * author and "<label>-<thumbnail>" and send "social.<label>.shared". The bridge step is
     * skipped when no instance is returned.
     */
    private static void recordSocialShare(Context context, FeedItemInfo info, String shareSuff, boolean isFromNotification, boolean isScrollOverlay, PubLang pl) {
        logShareAnalytics(context, info, shareSuff, isFromNotification, isScrollOverlay);
        if (isFromNotification) {
            AnalyticsEvents.trackAppShare(context, pl, isScrollOverlay ? "Settings-App share" : "Article-App share", shareSuff);
            AnalyticsBridge analyticsBridge = AnalyticsBridge.Companion.getInstance(context);
            if (analyticsBridge != null) {
                analyticsBridge.trackEvent("social." + shareSuff + ".app.shared");
            }
        } else {
            AnalyticsEvents.trackShare(context, pl, info.getAuthor(), shareSuff + "-" + info.getThumbnail());
            AnalyticsBridge analyticsBridge = AnalyticsBridge.Companion.getInstance(context);
            if (analyticsBridge != null) {
                analyticsBridge.trackEvent("social." + shareSuff + ".shared");
            }
        }
    }

    /**
     * Sends the composed text straight to the com.whatsapp package. When no activity in that
     * package matches, startActivity throws and the translated no-WhatsApp toast is shown in the
     * item's language.
     */
    public static void shareViaWhatsapp(Context context, final FeedItemInfo info, String shareSuff) {

        final String prefix = getSubjectPrefix(context, info.getPubLang(), info.isVideo());
        String source = getAppName(context, false);

        String publicationName =  ManagersHub.getInstance(context).getPubConfig(info.getPubLang()).getDomainName();

        String title = new StringBuilder().append(info.getTitle()).append("").toString();
        title = HtmlCompat.fromHtml(title + "", HtmlCompat.FROM_HTML_MODE_LEGACY)+"";

        String URL = buildTrackedUrl(info, source, "whatsapp", publicationName, "a");
        String content = prefix + title + "\n" + URL + shareSuff;
        if(!TextUtils.isEmpty(info.getShareMessage())) {
            if (!TextUtils.isEmpty(prefix)) {
                content = prefix + "|" + info.getShareMessage() + "\n" + URL + shareSuff;
            } else {
                content = prefix + info.getShareMessage() + "\n" + URL + shareSuff;
            }
        }

        try {
            Intent message = new Intent(android.content.Intent.ACTION_SEND);
            message.setType("text/plain");
            message.setPackage("com.whatsapp");
            message.putExtra(android.content.Intent.EXTRA_TEXT, content);
            message.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(message);
        }catch (Exception e){
            int language = AppUtils.getLanguageCodeOrDefault(context, info.getPubLang().langCode);
            AppUtils.showToast(info.getPubLang().langCode, context, ManagersHub.getInstance(context).getTranslationsById(language).getToastNowhatsapp());
        }

        ActivityStateManager.getInstance(context).notifyPageClosed();
    }

    /**
     * Copies the composed text (utm_medium copyclip) as plain-text clip data labeled "text", then
     * shows the translated link-copied toast. No intent is launched and notifyPageClosed is not
     * called.
     */
    private static void copyToClipboard(final Context context, final FeedItemInfo info, String shareSuff) {
        ManagersHub translationRepo = ManagersHub.getInstance(context);
        final String prefix = getSubjectPrefix(context, info.getPubLang(), info.isVideo());
        String source = getAppName(context, false);

        String publicationName =  translationRepo.getPubConfig(info.getPubLang()).getDomainName();

        String title = new StringBuilder().append(info.getTitle()).append("").toString();
        title = HtmlCompat.fromHtml(title + "", HtmlCompat.FROM_HTML_MODE_LEGACY)+"";

        String URL = buildTrackedUrl(info, source, "copyclip", publicationName, "g");
        String content = prefix + title + "\n" + URL + shareSuff;
        if(!TextUtils.isEmpty(info.getShareMessage())) {
            if (!TextUtils.isEmpty(prefix)) {
                content = prefix + "|" + info.getShareMessage() + "\n" + URL + shareSuff;
            } else {
                content = prefix + info.getShareMessage() + "\n" + URL + shareSuff;
            }
        }

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", content);
        clipboard.setPrimaryClip(clip);
        int language = AppUtils.getLanguageCodeOrDefault(context, info.getPubLang().langCode);
        AppUtils.showToast(info.getPubLang().langCode, context, translationRepo.getTranslationsById(language).getToastLinkcopied());
    }

    /**
     * Queries default-category handlers for a plain-text ACTION_SEND and pins the intent to the
     * first one whose package starts with com.twitter.android. When none matches, the web intent
     * from buildTwitterWebIntent is returned instead.
     */
    private static Intent buildTwitterIntent(final Context context, String shareMsg) {
        Intent tweetIntent = new Intent(Intent.ACTION_SEND);
        tweetIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
        tweetIntent.setType("text/plain");

        PackageManager packManager = context.getPackageManager();
        List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);

        boolean resolved = false;
        for (ResolveInfo resolveInfo : resolvedInfoList) {
            if (resolveInfo.activityInfo.packageName.startsWith("com.twitter.android")) {
                tweetIntent.setClassName(
                        resolveInfo.activityInfo.packageName,
                        resolveInfo.activityInfo.name);
                resolved = true;
                break;
            }
        }

        if (resolved) {
            return tweetIntent;
        }

        return buildTwitterWebIntent(shareMsg);
    }

    /**
     * UTF-8-encodes the message into the text parameter of the web tweet intent, leaves the url
     * parameter empty, and opens it with ACTION_VIEW; "Hi there" is encoded as "Hi+there". The
     * catch would only apply if UTF-8 were unsupported, and every Java platform must support
     * UTF-8.
     */
    private static Intent buildTwitterWebIntent(String shareMsg) {
        String encodedMessage = shareMsg;
        try {
            encodedMessage = URLEncoder.encode(shareMsg, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        final String webUrl = "https://twitter.com/intent/tweet?text=%s&url=%s";
        String toBeShared = String.format(webUrl, encodedMessage, "");
        return new Intent(Intent.ACTION_VIEW, Uri.parse(toBeShared));


    }


    /**
     * Opens a mail chooser with the plain title as subject and the composed text (utm_medium mail)
     * as body. Uri.fromParts with an empty address gives a mailto: URI with no recipient, so only
     * email apps match. The chooser is titled with the translated send-mail title.
     */
    public static void shareViaMail(Context context, final FeedItemInfo info, String shareSuff) {
        String prefix = getSubjectPrefix(context, info.getPubLang(), info.isVideo());
        String source = getAppName(context, false);
        String publicationName = ManagersHub.getInstance(context).getPubConfig(info.getPubLang()).getDomainName();

        String title = new StringBuilder().append(info.getTitle()).append("").toString();
        title = HtmlCompat.fromHtml(title + "", HtmlCompat.FROM_HTML_MODE_LEGACY)+"";

        String URL = buildTrackedUrl(info, source, "mail", publicationName, "f");
        String content = prefix + title + "\n" + URL + shareSuff;
        if(!TextUtils.isEmpty(info.getShareMessage())) {
            if (!TextUtils.isEmpty(prefix)) {
                content = prefix + "|" + info.getShareMessage() + "\n" + URL + shareSuff;
            } else {
                content = prefix + info.getShareMessage() + "\n" + URL + shareSuff;
            }
        }
        Intent message = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));

        message.putExtra(Intent.EXTRA_SUBJECT, title);
        message.putExtra(Intent.EXTRA_TEXT, content);
        ManagersHub translationRepo = ManagersHub.getInstance(context);
        String shareTitle = translationRepo.getTranslationsById(info.getPubLang().langCode).getTitleSendmail();
        try {
            context.startActivity(Intent.createChooser(message,shareTitle+"").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            try{
                context.startActivity(Intent.createChooser(message,shareTitle).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }catch (Exception f){
                AppUtils.showShortToast(context, "App not found");
            }
        }

        ActivityStateManager.getInstance(context).notifyPageClosed();
    }


    /**
     * Targets the first handler whose package name, lower-cased, starts with com.facebook.katana.
     * When the web sharer is used instead, it carries only the tracked URL, not the composed text.
     */
    public static void shareViaFacebook(Context context, final FeedItemInfo info, String shareSuff) {

        String prefix = getSubjectPrefix(context, info.getPubLang(), info.isVideo());
        String source = getAppName(context, false);

        String publicationName = ManagersHub.getInstance(context).getPubConfig(info.getPubLang()).getDomainName();


        String title = new StringBuilder().append(info.getTitle()).append("").toString();
        title = HtmlCompat.fromHtml(title + "", HtmlCompat.FROM_HTML_MODE_LEGACY)+"";


        String URL = buildTrackedUrl(info, source, "facebook", publicationName, "b");
        String content = prefix + title + "\n" + URL + shareSuff;
        if(!TextUtils.isEmpty(info.getShareMessage())) {

            if (!TextUtils.isEmpty(prefix)) {
                content = prefix + "|" + info.getShareMessage() + "\n" + URL + shareSuff;
            } else {
                content = prefix + info.getShareMessage() + "\n" + URL + shareSuff;
            }
        }

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, content);
        PackageManager pm = context.getPackageManager();
        // Flags of 0 list every matching handler, not only those in the default category as in
        // buildTwitterIntent.
        Iterator<ResolveInfo> iterator = pm.queryIntentActivities(shareIntent,0).iterator();
        // Falls back to the web sharer when no Facebook app handles the intent
        while (true) {
            if (!iterator.hasNext()) {
                // Uri.encode escapes the URL, so its own "?" and "&" stay inside the u parameter.
                shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(URL)));
                break;
            }
            final ResolveInfo app = iterator.next();
            if ((app.activityInfo.packageName).toLowerCase().startsWith("com.facebook.katana")) {
                shareIntent.setPackage(app.activityInfo.packageName);
                break;
            }
        }
        try {
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(shareIntent);
        }catch (Exception e){
            AppUtils.showShortToast(context, "App not found");
        }
        ActivityStateManager.getInstance(context).notifyPageClosed();
    }


    /**
     * First sends to the com.google.android.apps.plus package directly. If that throws,
     * ShareIntentBuilder builds an intent from the title and tracked URL, which is started with
     * startActivityForResult. That path needs an Activity context: any other Context fails the
     * cast, and the inner catch shows the toast.
     */
    public static void shareViaGooglePlus(Context context, final FeedItemInfo info, String shareSuff) {
        String prefix = getSubjectPrefix(context, info.getPubLang(), info.isVideo());
        String source = getAppName(context, false);

        String publicationName = ManagersHub.getInstance(context).getPubConfig(info.getPubLang()).getDomainName();

              String title = new StringBuilder().append(info.getTitle()).append("").toString();
        title = HtmlCompat.fromHtml(title + "", HtmlCompat.FROM_HTML_MODE_LEGACY)+"";
        String URL = buildTrackedUrl(info, source, "googleplus", publicationName, "d");
        String content = prefix + title + "\n" + URL + shareSuff;
        if(!TextUtils.isEmpty(info.getShareMessage())) {

            if (!TextUtils.isEmpty(prefix)) {
                content = prefix + "|" + info.getShareMessage() + "\n" + URL + shareSuff;
            } else {
                content = prefix + info.getShareMessage() + "\n" + URL + shareSuff;
            }
        }

        try{
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.setPackage("com.google.android.apps.plus");
        share.putExtra(Intent.EXTRA_TEXT, content);
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(share);
        }catch (Exception e){
           try{
            Intent intent = new ShareIntentBuilder.Builder(context)
                    .setType("text/plain")
                    .setText(title)
                    .setContentUrl(Uri.parse(URL))
                    .build();
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, 0);}
           catch (Exception f){
                AppUtils.showShortToast(context, "App not found");
           }
        }
        ActivityStateManager.getInstance(context).notifyPageClosed();
    }


    /**
     * Returns "<name>: ", or "" when isAuthor is true; callers pass the item's isVideo or
     * isUmangNews flag. With a parent, the parent's short name is used, giving for example "Daily:
     * ". Without a parent, or when that name is empty, the result is the brand name followed by ":
     * ".
     */
    private static String getSubjectPrefix(Context context, PubLang pubLang, boolean isAuthor) {
        String subjectPrefix = "";

        if (!isAuthor) {
            String subject = null;
            if (pubLang.parent == null) {
                // The publication lookup only decides whether the brand name is set here; when it
                // is not, the fallback below sets the same brand name.
                MasterFeedCacheEntry mfc = ManagersHub.getInstance(context).getPublicationById(pubLang.code);
                if (mfc != null && !TextUtils.isEmpty(mfc.getFeedName())) {
                    subject = context.getResources().getString(StringIds.npsdk_brand_name);
                }
            }else{
                subject = pubLang.parent.shortName;
            }
            if (TextUtils.isEmpty(subject)) {
                subject = context.getResources().getString(StringIds.npsdk_brand_name);
            }
            subjectPrefix = subject + ": ";
        }
        return subjectPrefix;
    }






    /**
     * Joins with "&" when the URL already has a "?", otherwise with "?": "p?a=1" plus "b=2" gives
     * "p?a=1&b=2". An empty or null url or query returns url unchanged.
     */
    public static String appendQuery(String url, String queryString) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(queryString)) {
            if (url.contains("?")) {
                url = url + "&" + queryString;
            } else {
                url = url + "?" + queryString;
            }
        }
        return url;
    }

    /**
     * Matches case-insensitively, so "A" also gives onpagesharing. Unknown codes such as "g" give
     * an empty string, and a null code throws NullPointerException.
     */
    public static String getShareSourceName(String sourceCode) {
        if (sourceCode.equalsIgnoreCase("a")) {
            return "onpagesharing";
        } else if (sourceCode.equalsIgnoreCase("b")) {
            return "fab";
        } else if (sourceCode.equalsIgnoreCase("c")) {
            return "notificationcenter";
        } else if (sourceCode.equalsIgnoreCase("d")) {
            return "pushnotification";
        } else if (sourceCode.equalsIgnoreCase("f")) {
            return "web";
        } else if (sourceCode.equalsIgnoreCase("e")) {
            return "iln";
        }
        return "";
    }

    /**
     * Re-encodes a URL by splitting it with java.net.URL and rebuilding it with the multi-part URI
     * constructor, which quotes characters that are illegal in each part; a space in the path
     * becomes %20. A port of -1 means no port and is left out. Any failure, including a malformed
     * or null link, returns the input unchanged.
     */
    public static String normalizeUrl(String link) {
        try {
            URL url = new URL(link);
            URI uri = new URI(url.getProtocol(),
                    url.getUserInfo(),
                    url.getHost(),
                    url.getPort(),
                    url.getPath(),
                    url.getQuery(),
                    url.getRef());
            return uri.toURL().toString();
        } catch (Exception exc) {
            exc.printStackTrace();
            return link;
        }
    }

    /**
     * Uses the item's language, falling back to the one stored in preferences when it is null.
     */
    private static PubLang resolveLang(Context context, final FeedItemInfo info) {
        PubLang pl = info.getPubLang();
        pl = pl == null ? PubLang.fromPreferences(context) : pl;
        return pl;
    }

    /**
     * Without share text, returns " <from> <code>", where code is the translated app share URL or,
     * when that is empty, the npsdk_code3 string. With share text, or when the first form throws
     * (for example on a null lang), returns " <from>" with every ":" removed. For from-text "Get
     * it:" and code "c1" the results are " Get it: c1" and " Get it".
     */
    public static  String getShareSuffix(@NonNull Context context, boolean isShareTextPresent, PubLang lang) {
        if (!isShareTextPresent) {
            try {
                String code = ManagersHub.getInstance(context).getTranslationsById(lang.langCode).getAppShareUrl();
                if (TextUtils.isEmpty(code)) {
                    code = context.getString(StringIds.npsdk_code3);
                }
                return " " + context.getString(StringIds.npsdk_from_text) + " " + code;
            } catch (Exception e) {
            }
        }

        String siteText = context.getString(StringIds.npsdk_from_text);
        return (" " + siteText).replace(":", "");
    }

    /**
     * A push's share text: its headline, then its link when it has one, then the app's share
     * suffix for the publication.
     */
    public static String getShareText(Context context, String headline, String shareUrl, PubLang lang) {
        // Passing false to getShareSuffix selects the long suffix with the share code;
        // normalizeUrl percent-encodes illegal characters in the link, such as spaces.
        String text = headline;
        if (!TextUtils.isEmpty(shareUrl)) {
            text = text + "\n" + normalizeUrl(shareUrl);
        }
        return text + getShareSuffix(context, false, lang);
    }

    /**
     * Prefers the description and otherwise returns the category; buildTrackedUrl uses whichever
     * comes back as the base link text.
     */
    private static String getShareText(@NonNull FeedItemInfo info) {
        if (!TextUtils.isEmpty(info.getDescription())) {
            return info.getDescription();
        }
        return info.getCategory();
    }

    /**
     * Produces the link part of every channel's text. Empty description and category give "". When
     * the item has no link, the description or category is returned as is, and a non-empty
     * description is also returned unchanged. Only the category gets utm tags: category "base",
     * source "S", medium "sms" and short link "k" give
     * "base?utm_source=S&utm_medium=sms&utm_campaign=k".
     */
    private static String buildTrackedUrl(@NonNull FeedItemInfo info, String sourceName, String socialMedia, String publicationName,  String refer_source) {
        String shareTxt = getShareText(info);
        if (TextUtils.isEmpty(shareTxt)) {
            return "";
        }
        if (TextUtils.isEmpty(info.getLink())) {
            return shareTxt;
        }
        if (!TextUtils.isEmpty(info.getDescription())) {
            TextUtils.isEmpty(publicationName);
        } else {
            shareTxt = appendQuery(info.getCategory(), "utm_source="+sourceName+"&utm_medium="+socialMedia+"&utm_campaign="+info.getShortLink());
        }

        return shareTxt;
    }
    /**
     * Returns the brand name when the default-source string is non-empty. Otherwise it returns
     * "dorlavia_" plus the URL-encoded code of the stored language.
     */
    public static String getAppName(Context context, boolean isSetting) {
        String source = "";
        if (!TextUtils.isEmpty(context.getString(StringIds.npsdk_default_source))) {
            source = context.getString(StringIds.npsdk_brand_name);
        } else {
            // URLEncoder encodes the language code for use in a query value, turning spaces into
            // "+" and other reserved characters into %XX escapes.
            source = "dorlavia_" + URLEncoder.encode(DmpAnalytics.getPubLangCode(context, PubLang.fromPreferences(context)));
        }
        return source;

    }
    /**
     * Used by the dialog's fourth option. The tracked URL (utm_medium socialplatformname) becomes
     * the shareText of sendShareIntent. That method writes the share message or title, then this
     * URL on the next line, then a short or long suffix chosen by isFromNotification.
     */
    private static void shareGeneric(final Context context, FeedItemInfo info, boolean isFromNotification, String shareTitle) {

        String source = getAppName(context, false);
        String publicationName = ManagersHub.getInstance(context).getPubConfig(info.getPubLang()).getDomainName();

        String title = new StringBuilder().append(info.getTitle()).append("").toString();
        title = HtmlCompat.fromHtml(title + "", HtmlCompat.FROM_HTML_MODE_LEGACY)+"";
        String URL = buildTrackedUrl(info, source, "socialplatformname", publicationName, "g");
        sendShareIntent(shareTitle, info, URL, context, isFromNotification,info.getPubLang(),info.isVideo());

    }

    /**
     * opens playstore
     */
    public static void openPlayStore(Context context) {
        try {
            // The market: scheme needs an app-store handler; with none, startActivity throws and
            // the toast is shown.
            String url = "market://details?id=" + context.getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception anfe) {
            AppUtils.showShortToast(context, "App not found");
        }
    }

    /**
     * Offers the composed text (utm_medium socialplatformname) through a system chooser titled
     * with the translated chooser title, with the plain title as subject. shareByType reaches this
     * for OSSHARE.
     */
    public static void shareViaOsChooser(Context context, final FeedItemInfo info, final String shareSuff) {

        String prefix = getSubjectPrefix(context, info.getPubLang(), info.isVideo());
        String source = getAppName(context, false);

        String publicationName = ManagersHub.getInstance(context).getPubConfig(info.getPubLang()).getDomainName();

        String title = new StringBuilder().append(info.getTitle()).append("").toString();
        title = HtmlCompat.fromHtml(title + "", HtmlCompat.FROM_HTML_MODE_LEGACY) + "";

        String URL = buildTrackedUrl(info, source, "socialplatformname", publicationName, "g");
        String content = prefix + title + "\n" + URL + shareSuff;
        if (!TextUtils.isEmpty(info.getShareMessage())) {

            if (!TextUtils.isEmpty(prefix)) {
                content = prefix + "|" + info.getShareMessage() + "\n" + URL + shareSuff;
            } else {
                content = prefix + info.getShareMessage() + "\n" + URL + shareSuff;
            }
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT,title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        String shareTitle = ManagersHub.getInstance(context).getTranslationsById(info.getPubLang().langCode).getShareChooserTitle();
        try {
            context.startActivity(Intent.createChooser(intent,shareTitle).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            try{
                context.startActivity(Intent.createChooser(intent,shareTitle).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }catch (Exception f){
                AppUtils.showShortToast(context, "App not found");
            }
        }

        ActivityStateManager.getInstance(context).notifyPageClosed();
    }

    /**
     * Rates without an in-app review, passing false for both flags.
     */
    public static void rateAppWithDefaults(Context context, PubLang pubLang) {
        rateAppOptionally(context, pubLang, false);
    }

    /**
     * Passes updateRatingSent on as updateLaterDialog and leaves in-app review off.
     */
    public static void rateAppOptionally(Context context, PubLang pubLang, boolean updateRatingSent) {
        rateAppAndTrack(context, pubLang, updateRatingSent, false);
    }

    /**
     * Opens the store listing immediately and posts the rate-app toast to the main thread 2000 ms
     * later, so the toast comes after the store launch. Then, when ActivityStateManager supplies a
     * section handler, it either requests an in-app review or marks rating as done.
     */
    public static void rateAppAndTrack(Context context,final PubLang pubLang, boolean updateLaterDialog, boolean inAppReview) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showRtaToast(context, pubLang);
            }
        }, 2000);
        openPlayStore(context);
        AppRateManager instance = ActivityStateManager.getInstance(context).getSectionHandler();
        if (instance != null) {
            if (inAppReview) {
                instance.requestInAppReview();
            } else {
                instance.markRatingDone();
            }
        }
    }

    /**
     * Opens a mail chooser addressed to the publisher address from translations, with the
     * translated subject and the extra text framed by blank lines as the body. The caller supplies
     * the ManagersHub instance. Launch and fallback work as in sendFeedbackEmail, ending with
     * notifyPageClosed.
     */
    public static void sendSupportEmail(Context context,ManagersHub translationRepo, PubLang pubLang){

            String supportSubject = translationRepo.getTranslationsById(pubLang.langCode).getTextMailSub();
            String supportBody = "\n\n" + translationRepo.getTranslationsById(pubLang.langCode).getTextMailExtra() + "\n";
            Intent supportIntent = new Intent(Intent.ACTION_SENDTO);
            supportIntent.setData(Uri.parse("mailto:"));

            supportIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{translationRepo.getTranslationsById(pubLang.langCode).getRegPublisherEmail()});
            supportIntent.putExtra(Intent.EXTRA_SUBJECT, supportSubject);
            supportIntent.putExtra(Intent.EXTRA_TEXT, supportBody);
            String shareTitle = translationRepo.getTranslationsById(pubLang.langCode).getTitleSendmail();
        try {
            context.startActivity(Intent.createChooser(supportIntent, shareTitle  +"").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            try{
                context.startActivity(Intent.createChooser(supportIntent, shareTitle).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }catch (Exception f){
                AppUtils.showShortToast(context, "App not found");
            }
        }
         ActivityStateManager.getInstance(context).notifyPageClosed();
    }



}
