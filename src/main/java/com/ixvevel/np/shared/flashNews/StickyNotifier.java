/*
 * Holds the current flash story and posts it as one ongoing notification under a fixed id, with
 * subclasses laying out the title and text through applyContent. Callers set the title, list and
 * index. showCard or showMessage then store the text, deep link and tracking label and post. The
 * "next" and "close" buttons send commands back to the owning service class, which calls in again.
 * release cancels the notification and any pending dismissal. The shown flag lets translation
 * updates and delayed dismissals act only on a visible card.
 */
package com.ixvevel.np.shared.flashNews;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.feed.AppUtils;
import app.push2.PushUtils;

import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;

import java.util.List;

import resources.DrawableIds;

/**
 * The flash-news card: one ongoing notification that shows the current story of the flash list,
 * opens it on a tap, and sends the service its "next" (command 1) and "close" (command 2).
 */
abstract class StickyNotifier {
    static final int NOTIFICATION_ID = 1011;

    protected final Service service;
    /**
     * Runs the delayed dismissals on the main thread. release removes all of its pending tasks at
     * once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<GenericListItem> items;
    private int index;
    private String title;
    private String dismissText = "Dismiss";
    private CharSequence text;
    private String deepLink;
    private String gaLabel;
    /**
     * True from a successful post until release, so a card the reader dismissed is not brought
     * back by a translation update.
     */
    private boolean shown;

    StickyNotifier(Service service) {
        this.service = service;
    }

    /** Sets the card title, here the flash title of the publication's translations. */
    void setItems(String title) {
        this.title = title;
    }

    void updateItems(TRANSLATIONS translations, boolean repost) {
        // Null translations change nothing, and an empty value keeps the current title or button
        // text.
        if (translations == null) return;
        if (!TextUtils.isEmpty(translations.getFlashTitleShowPage())) title = translations.getFlashTitleShowPage();
        if (!TextUtils.isEmpty(translations.getFlashTextDismiss())) dismissText = translations.getFlashTextDismiss();
        // Reposting only while shown means new button text reaches a visible card but does not
        // post a dismissed one again.
        if (repost && shown) post();
    }

    void showItems(List<GenericListItem> items, int index) {
        this.items = items;
        this.index = index;
    }

    /**
     * Clearing the text makes later posts do nothing until a new story is set. A card already
     * shown stays up.
     */
    void clear() {
        text = null;
        deepLink = null;
        gaLabel = null;
    }

    void showCard(DorlaViaNewsListItem item, String deepLink, int index) {
        this.text = item.getTitle();
        this.deepLink = deepLink;
        this.index = index;
        this.gaLabel = labelFor(item);
        post();
    }

    void showMessage(String message, String deepLink, int index, boolean isRefresh, String gaLabel) {
        this.text = message;
        this.deepLink = deepLink;
        this.index = index;
        this.gaLabel = gaLabel;
        post();
    }

    /** Posts the card again as it stands; nothing while no story is held. */
    void showCurrent(Context context) {
        post();
    }

    /** Takes the card down after the delay, unless another story is shown by then. */
    void scheduleDismiss(long delayMillis, final int index) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The index is compared at run time. For example, scheduleDismiss(5000, 2)
                // followed by showCard at index 3 leaves the card up.
                if (shown && StickyNotifier.this.index == index) release();
            }
        }, delayMillis);
    }

    void release() {
        // Removing every callback also drops other pending dismissals, not only the one that
        // fired.
        handler.removeCallbacksAndMessages(null);
        NotificationManagerCompat.from(service).cancel(NOTIFICATION_ID);
        shown = false;
    }

    void stop() {
        release();
    }

    int getCount() {
        return items != null ? items.size() : 0;
    }

    int getIndex() {
        return index;
    }

    /** Lays the title and story text out on the card. */
    protected abstract void applyContent(NotificationCompat.Builder builder, CharSequence title, CharSequence text);

    private String labelFor(DorlaViaNewsListItem item) {
        // The tracking label depends on the owning service: FlashNewsService builds a news
        // tracking label, and any other service is cast to FlashNewsNotificationService and gives
        // its sticky key.
        if (service instanceof FlashNewsService) {
            return ((FlashNewsService) service).buildNewsTrackingLabel(item);
        }
        return ((FlashNewsNotificationService) service).buildStickyKey(item);
    }

    private void post() {
        // Nothing is posted while no story text is held, which also keeps openIntent's
        // text.toString() from meeting null.
        if (TextUtils.isEmpty(text)) return;
        // The card is ongoing and does not cancel on a tap, so it stays until release. Alerting
        // only once keeps each repost for the next story silent. The dismiss action sends command
        // 2 and the ">" action sends command 1.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, channelId())
                .setSmallIcon(DrawableIds.solroNexIcon)
                .setOngoing(true)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                .setContentIntent(openIntent())
                .addAction(0, dismissText, commandIntent(2, 2))
                .addAction(0, ">", commandIntent(1, 1));
        // A missing or empty title falls back to "FlashNews".
        applyContent(builder, TextUtils.isEmpty(title) ? "FlashNews" : title, text);
        NotificationManagerCompat.from(service).notify(NOTIFICATION_ID, builder.build());
        shown = true;
    }

    private PendingIntent openIntent() {
        Intent intent = PushUtils.createDeeplinkIntent(service);
        // With no deep link, the key is left out rather than set empty. The index and label let
        // the opened screen know which story was tapped.
        if (!TextUtils.isEmpty(deepLink)) intent.putExtra("deepLink", deepLink);
        intent.putExtra("message", text.toString());
        intent.putExtra("sectionname", "FlashNews");
        intent.putExtra("flash_news_ga_label", gaLabel);
        intent.putExtra("flash_news_current_display_index", index);
        intent.putExtra("KEY_INTENT_IS_NEW_STICKY_NOTIFICATION", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT means each post replaces the extras of the one
        // open intent with the current story.
        return PendingIntent.getActivity(service, 0, intent, AppUtils.withPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    private PendingIntent commandIntent(int command, int requestCode) {
        // Sending the command to the owning service's own class lets whichever of the two services
        // created this notifier receive its commands. Distinct request codes keep the "next" and
        // "close" intents apart, because extras do not tell PendingIntents apart.
        Intent intent = new Intent(service, service.getClass());
        intent.putExtra("flash_news_command_key", command);
        intent.putExtra("isForceRefresh", true);
        intent.putExtra("flash_news_current_display_index", index);
        intent.putExtra("flash_news_ga_label", gaLabel);
        int flags = AppUtils.withPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT);
        // From Android O on, the intent starts the service as a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(service, requestCode, intent, flags);
        }
        return PendingIntent.getService(service, requestCode, intent, flags);
    }

    private String channelId() {
        String channelId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = service.getPackageName() + "_Sticky";
            // Created on every post. Creating a channel with an id that already exists only
            // updates it. Low importance keeps the card quiet. Below Android O, the empty id goes
            // unused.
            NotificationChannel channel = new NotificationChannel(channelId, "Sticky News", NotificationManager.IMPORTANCE_LOW);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManagerCompat.from(service).createNotificationChannel(channel);
        }
        return channelId;
    }
}
