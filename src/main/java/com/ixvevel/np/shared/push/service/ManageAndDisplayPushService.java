/*
 * Turns incoming push payloads into system notifications. onStartCommand enriches each payload
 * JSON with fields taken from its deep link and adds it to PushNotificationCache. Cache updates
 * arrive in onUpdated, which shows either one entry or a stacked summary of up to five. A single
 * entry goes through publication loading, deep-link resolution and then, by resolved type, feed,
 * detail-body and thumbnail requests, with each chain finishing in showBasicNotification.
 * pendingRequestCount counts started pushes, and onPushFinished stops the service when it reaches
 * zero; payloads held in pendingPushObjects and silentPushObjects are written back to the cache in
 * onDestroy.
 */
package com.ixvevel.np.shared.push.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvevel.np.coke.manager.NetworkMonitor;
import com.ixvevel.np.coke.model.CokeEvent;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.core.application.ComponentHolder;
import storage.JsonFileStore;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.data.model.master.MASTERFEED;
import com.ixvevel.np.data.model.detail.items.GalleryItem;
import com.ixvevel.np.data.model.detail.items.GalleryPhoto;
import com.ixvevel.np.data.model.detail.items.GalleryResponse;
import com.ixvevel.np.data.model.detail.items.ImageInfo;
import com.ixvevel.np.data.model.detail.items.PhotoItem;
import com.ixvevel.np.data.model.detail.items.PhotoResponse;
import com.ixvevel.np.data.model.detail.items.VideoItem;
import com.ixvevel.np.data.model.detail.items.VideoResponse;
import com.ixvevel.np.data.model.story.StoryItem;
import com.ixvevel.np.data.model.story.StoryResponse;
import network.json.RawJsonPostRequest;
import app.embed.UrlHelper;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import app.image.ImageRequest;
import app.image.StringRequest;
import app.volley.VolleyRequestHelper;
import com.ixvevel.np.shared.R;
import app.analytics3.TranslationsCache;
import app.analytics3.MasterFeedCacheEntry;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import app.analytics3.PushNotificationCache;
import com.ixvevel.np.shared.manager.SharedApplication;
import com.ixvevel.np.shared.npcoke.CokeTracker;
import prefs.PreferenceUtils;
import app.push2.PushUtils;
import app.article.params.DataLoadCallback;
import app.deeplink.DeeplinkData;
import app.article.params.ArticleParams;
import app.article.params.ExtendedArticleParams;
import com.ixvevel.np.shared.manager.FeedLoader;
import com.ixvevel.np.shared.manager.ManagerApplication;
import com.ixvevel.np.shared.push.receiver.SaveBroadcasterReceiver;
import com.ixvevel.np.shared.push.receiver.ShareBroadcastReceiver;
import app.fragment.BundleArgs;
import com.ixvevel.np.shared.utils.ShareUtils;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with the push cache as its listener, so display starts from the onUpdated callback
 * rather than directly from onStartCommand.
 */
public class ManageAndDisplayPushService extends Service implements JsonFileStore.NotificationListenerCallback {

    /**
     * Loader created once per service instance in onCreate; every feed, detail-body and image
     * request in this class is submitted to it.
     */
    private VolleyRequestHelper requestQueue;
    /**
     * Number of started pushes not yet finished. It goes up for each start that carries extras and
     * down in onPushFinished, which stops the service at zero or below.
     */
    private int pendingRequestCount = 0;
    /**
     * Payload JSONs held back by the daily limit, plus some that dispatchPush chooses to keep; all
     * of them are written back to the push cache in onDestroy.
     */
    private ArrayList<JSONObject> pendingPushObjects;
    /**
     * Payload JSONs whose deep link reports the store flag when their thumbnail is requested; also
     * written back to the cache in onDestroy.
     */
    private ArrayList<JSONObject> silentPushObjects;
    /**
     * Read once in onCreate, defaulting to true. When false, onUpdated shows only the entry at
     * index 0, even when several entries are unread.
     */
    private boolean stackedNotificationEnabled;
    private SharedPreferences preferences;
    /**
     * Re-read from preferences on every start that carries extras, so a settings change applies to
     * the next push. Together with soundEnabled it selects the sound and vibration defaults of
     * each notification.
     */
    private boolean vibrationEnabled;
    private boolean soundEnabled;

    /**
     * Only started, never bound; returning null refuses binding.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        requestQueue = ComponentHolder.fromContext(this).getAnalyticsTracker().createMainLoader(toString());

        preferences = PreferenceUtils.getPreferences(this);
        pendingPushObjects = new ArrayList<>();
        silentPushObjects = new ArrayList<>();
        // Registering here lets cache updates reach onUpdated until onDestroy removes the listener
        // again.
        PushNotificationCache.getInstance(this).addListener(this);
        stackedNotificationEnabled = PreferenceUtils.getBoolean(this, "stackedNotificationEnabled", true);
    }

    /**
     * Unregisters from the cache first, then saves both retained lists back into it so their
     * payloads outlive the stopping service.
     */
    @Override
    public void onDestroy() {
        PushNotificationCache.getInstance(this).removeListener(this);
        removePendingPushes();
        removeStackedPushes();
        super.onDestroy();

    }

    /**
     * Writes each entry of silentPushObjects back into the push cache, in list order; an empty
     * list does nothing.
     */
    private void removeStackedPushes() {
        if (!silentPushObjects.isEmpty()) {
            for (JSONObject jsonObject : silentPushObjects) {
                PushNotificationCache.getInstance(this).addNotification(jsonObject);
            }
        }
    }

    /**
     * Writes each entry of pendingPushObjects back into the push cache, in list order; a null or
     * empty list does nothing.
     */
    private void removePendingPushes() {
        if (pendingPushObjects != null && pendingPushObjects.size() > 0) {
            for (int i = 0; i < pendingPushObjects.size(); i++) {
                PushNotificationCache.getInstance(this).addNotification(pendingPushObjects.get(i));
            }
        }
    }

    /**
     * Each intent that carries extras counts as one push. The counter rises here, and every exit
     * path either hands the JSON to the cache or calls onPushFinished to balance the count.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.getExtras() != null) {
                pendingRequestCount++;
                vibrationEnabled = preferences.getBoolean("notificationVibration\u00dfEnabled", true);
                soundEnabled = preferences.getBoolean("notificationSoundEnabled", true);

                // The payload arrives as a JSON string extra; a missing or empty string finishes
                // this push at once.
                String pushObject = intent.getExtras().getString("pushObject");
                if (!TextUtils.isEmpty(pushObject)) {
                    intent.getExtras().remove("pushObject");
                    try {
                        JSONObject jsonObject = new JSONObject(pushObject);
                        // getString throws when dl is absent, which drops the push through the
                        // catch below. An empty dl marks the entry with an empty type and msid and
                        // as not long.
                        String deepLink = jsonObject.getString("dl");
                        if (TextUtils.isEmpty(deepLink)) {
                            jsonObject.put("type", "");
                            jsonObject.put("msid", "");
                            jsonObject.put("isLongPush", false);

                        } else {
                            // The parsed deep link supplies the type code, item id and
                            // sub-publication, and it overrides the payload's plid when it names a
                            // publication itself.
                            DeeplinkData sharedData = FeedLoader.parseFeedSource(this, deepLink);
                            if (sharedData != null) {
                                jsonObject.put("type", sharedData.getTypeCode());
                                jsonObject.put("msid", sharedData.getItemId());
                                jsonObject.put("subPub", sharedData.getSubPub());
                                if(!TextUtils.isEmpty(sharedData.getPub())) {
                                    jsonObject.put("plid", sharedData.getPub());
                                }
                                // getString throws here when neither the payload nor the deep link
                                // supplied plid. Example: subPub "3:Foo" gives langCode "3"; an
                                // empty or ":" subPub with plid "5:Bar" gives "5".
                                String langCode = pickLanguageCode(sharedData.getSubPub(), jsonObject.getString("plid"));
                                if (!TextUtils.isEmpty(langCode)) {

                                    jsonObject.put("langCode", langCode);
                                }
                                // When the deep link has no long-push flag, isLongPush stays
                                // unset; handlePush later reads it with getBoolean, which then
                                // throws and finishes the push.
                                if (sharedData.isLongPush() != null) {
                                    jsonObject.put("isLongPush", sharedData.isLongPush().booleanValue());
                                }
                            } else {
                                jsonObject.put("isLongPush", false);
                            }
                        }
                        // The push counter stays raised until the display chain started from
                        // onUpdated calls onPushFinished.
                        PushNotificationCache.getInstance(this).addNotification(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onPushFinished();
                    }
                } else {
                    onPushFinished();
                }
            }
        }

        // The base Service result is a sticky start mode, under which a restarted service can
        // receive a null intent; the null check above skips it without touching the counter.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returns the first character of subPub, or failing that of plid, skipping empty values and a
     * lone ":"; null when neither qualifies. The result is later parsed as an integer in
     * createLaunchIntent, so it has to be a digit for the launch intent to be built.
     */
    private String pickLanguageCode(String subPub, String plid) {
        String lang = null;
        if (!TextUtils.isEmpty(subPub) && !":".equalsIgnoreCase(subPub)) {
            lang = subPub.substring(0, 1);
        }
        if (TextUtils.isEmpty(lang)) {
            if (!TextUtils.isEmpty(plid) && !":".equalsIgnoreCase(plid)) {
                lang = plid.substring(0, 1);
            }
        }
        return lang;
    }

    /**
     * Runs on each cache update with the whole stored array. Only unread entries count, and during
     * a silent period the whole update is dropped.
     */
    @Override
    public void onUpdated(JsonFileStore store, JSONArray jsonArray) {
        jsonArray = filterUnread(jsonArray);
        // Having nothing to show still finishes one push, so the counter can reach zero and stop
        // the service.
        if (jsonArray == null || jsonArray.length() <= 0 || isSilentPeriod()) {
            onPushFinished();
        } else {
            try {

                // One unread entry, or stacking switched off, sends only the entry at index 0
                // through the full per-item chain; otherwise all unread entries are merged into
                // one summary notification.
                if (jsonArray.length() == 1 || !stackedNotificationEnabled) {
                    handlePush((JSONObject) jsonArray.get(0));
                } else {
                    showStackedNotification(jsonArray);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onPushFinished();
            }
        }
    }

    /**
     * Builds a summary of the unread entries under the fixed id "10001", so each new summary
     * replaces the previous one instead of adding another.
     */
    private void showStackedNotification(JSONArray jsonArray) {
        try {
            // At most five message lines are shown. Example: 8 unread entries give the first five
            // messages, the headline "8 news alerts" and the text "3 more alerts"; 3 entries give
            // three lines and "Tap to view".
            int stackCount = 5;
            if (jsonArray.length() < 5) {
                stackCount = jsonArray.length();
            }
            List<String> msgList = new ArrayList<>();
            for (int i = 0; i < stackCount; i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                // A missing message throws JSONException, which finishes the push with nothing
                // shown.
                msgList.add(jsonObject.getString("message"));
            }
            String headline = jsonArray.length() + " news alerts";
            String text = "Tap to view";
            if (jsonArray.length() > 5) {
                text = (jsonArray.length() - 5) + " more alerts";
            }
            int languageCode = PreferenceUtils.getInt(this, "displayLanguageCode",
                    getResources().getInteger(R.integer.default_language_id));
            // The tap target is a fixed deep link built from the app scheme and the default
            // publication id, which is also passed as the publication of the launch intent.
            String deepLink = getResources().getString(R.string.scheme) + "://open-$|$-pub=" +
                    getResources().getString(R.string.default_publication_id)
                    + "-$|$-type=nc";
            // Importance comes from the entry at index 0 only; a missing flag is logged and
            // treated as not important.
            boolean important = false;
            try {
                important = jsonArray.getJSONObject(0).getBoolean("isImportant");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The payload wraps the first entry, so a summary refused by the daily limit keeps
            // that entry in pendingPushObjects.
            PushPayload pushPayload = new PushPayload();
            pushPayload.setJson(jsonArray.getJSONObject(0));

            final PushNotificationBuilder notificationBuilder = new PushNotificationBuilder();
            // The summary has share and save turned off and keep-HTML and long-push turned on; the
            // count line becomes the message and the headline becomes the content text.
            notificationBuilder.setId("10001").setMessage(text)
                    .setPayload(pushPayload)
                    .setImportant(important).setDetailText("")
                    .setContentIntent(createLaunchIntent(deepLink, "", String.valueOf(languageCode), getResources().getString(R.string.default_publication_id)))
                    .setShareEnabled(false).setSaveEnabled(false).setSaveIntent(null).setKeepHtml(true).setLongPush(true).setContentText(headline);
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Clears every notification this app has posted before the summary is shown.
            notificationManager.cancelAll();
            showNotification(notificationBuilder, msgList);
        } catch (JSONException e) {
            e.printStackTrace();
            onPushFinished();
        }
    }

    /**
     * Posts the stacked summary with a custom expanded view. It follows the same limit check,
     * latest-push record, title and sound rules as showBasicNotification, but uses
     * NotificationCompat and fills the five-row layout from msgList.
     */
    private void showNotification(PushNotificationBuilder mBuilder, List<String> msgList) {
        // Over the daily limit, the summary's payload is kept for write-back and the push finishes
        // with nothing shown.
        if (!applyDailyLimit(mBuilder.isImportant())) {
            pendingPushObjects.add(mBuilder.getPayload().getJson());
            onPushFinished();
            return;
        }

        if (mBuilder.getPayload() != null && mBuilder.getPayload().getJson() != null) {
            // The last payload shown is stored as text under keyLatestPushValue.
            preferences.edit()
                    .putString("keyLatestPushValue", String.valueOf(mBuilder.getPayload().getJson()))
                    .apply();
        }
        if (mBuilder.getLargeIcon() == null) {
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.app_icon));
        }
        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A non-empty id has to parse as a long, and its low 32 bits become the notification id.
        // An empty id falls back to the current time, which makes each such notification a new
        // one.
        long notificationId = TextUtils.isEmpty(mBuilder.getId()) ? System.currentTimeMillis() : Long.parseLong(mBuilder.getId());
        int largeIcon = R.drawable.icon_statusbar;
        String pub = PreferenceUtils.getSelectedPublication(this);
        if (!TextUtils.isEmpty(pub)) {
            String title = mBuilder.getPublicationName();
            if (TextUtils.isEmpty(title)) {
                // Without a publication name, the title is the part after the first ":" of the
                // selected publication, so "1:Name" gives "Name". The cross-publication title is
                // then swapped for a fixed app title.
                title = pub.split(":")[1];
            }
            if ("Across Publication".equalsIgnoreCase(title)) {
                title = "DorlaVia";
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder
                    .setSmallIcon(largeIcon).setContentIntent(mBuilder.getContentIntent()).setContentText(mBuilder.getContentText())
                    .setContentTitle(title)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setWhen(System.currentTimeMillis());
            // Defaults come from the silent flag and the two settings. Traces: not silent with
            // both settings on gives DEFAULT_ALL; sound on with vibration off gives sound only;
            // vibration on with sound off gives vibration only; silent, or both settings off,
            // keeps lights only.
            if (mBuilder.isSilent() || !soundEnabled || !vibrationEnabled) {
                if (mBuilder.isSilent() || !vibrationEnabled) {
                    if (!mBuilder.isSilent() && soundEnabled) {
                        // Only Sound
                        builder.setDefaults(Notification.DEFAULT_SOUND);
                    }
                } else {
                    //Only Vibration
                    builder.setDefaults(Notification.DEFAULT_VIBRATE);
                }
            } else {
                //Both Vibration & Sound
                builder.setDefaults(Notification.DEFAULT_ALL);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // The custom expanded view is attached only on this branch; older platforms get a
                // collapsed notification that carries the large icon instead.
                builder.setCustomBigContentView(buildBigImageView(title, mBuilder.getMessage(), msgList));
                Notification notification = builder.build();
                //StackedNotification
                try {
                    notificationManager.notify((int) notificationId, notification);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);

                }

            } else {
                builder.setLargeIcon(mBuilder.getLargeIcon());
                notificationManager.notify((int) notificationId, builder.build());
            }
            // Delivery is tracked for each posted summary; a silent builder does not decrement the
            // counter here.
            trackDelivery(mBuilder);
            if (!mBuilder.isSilent()) {
                onPushFinished();
            }
        }
    }

    /**
     * Fills the expanded layout with the title, the message, the current local time as "hh:mm a"
     * and one row per message up to five. Rows beyond the list size are left unset, so a list of
     * two fills text1 and text2 only.
     */
    private RemoteViews buildBigImageView(String title, String text, List<String> msgList) {
        RemoteViews bigView = new RemoteViews(getPackageName(), R.layout.notification_big_image);
        bigView.setTextViewText(R.id.title, title);
        bigView.setTextViewText(R.id.text, text);
        Calendar calendar = Calendar.getInstance();
        String time = new SimpleDateFormat("hh:mm a").format(calendar.getTime());
        bigView.setTextViewText(R.id.time, time);
        if (msgList.size() == 5) {
            bigView.setTextViewText(R.id.text5, msgList.get(4));
        }
        if (msgList.size() >= 4) {
            bigView.setTextViewText(R.id.text4, msgList.get(3));
        }
        if (msgList.size() >= 3) {
            bigView.setTextViewText(R.id.text3, msgList.get(2));
        }
        if (msgList.size() >= 2) {
            bigView.setTextViewText(R.id.text2, msgList.get(1));
        }
        if (msgList.size() >= 1) {
            bigView.setTextViewText(R.id.text1, msgList.get(0));
        }
        return bigView;
    }

    /**
     * Keeps only entries whose isRead is not true; an entry without isRead counts as unread. A
     * null or empty input gives null, and an element that is not an object stops the loop,
     * returning the entries collected so far.
     */
    private JSONArray filterUnread(JSONArray jsonArray) {
        JSONArray unreadJsonArray = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            unreadJsonArray = new JSONArray();
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    boolean isRead = jsonObject.optBoolean("isRead");
                    if (!isRead) {
                        unreadJsonArray.put(jsonObject);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return unreadJsonArray;
    }

    /**
     * Initial loads of the store are ignored; only updates lead to notifications.
     */
    @Override
    public void onLoaded(JsonFileStore store, JSONArray jsonArray) {

    }

    /**
     * Sends a notification_delivered event that carries the share URL and the payload's feed URL
     * whenever each is non-blank. Any failure is only logged, so tracking never stops a
     * notification from being counted as finished.
     */
    private void trackDelivery(PushNotificationBuilder pushBuilder) {
        try {
            if (getApplicationContext() != null) {
                CokeEvent.Builder metricsObject = NetworkMonitor.getInstance().newEventBuilder();

                metricsObject.setEventName("notification_delivered");
                if (pushBuilder != null) {

                    final PushPayload pushPayload = pushBuilder.getPayload();
                    if (pushPayload != null) {
                        String url = pushBuilder.getShareUrl();
                        String feedUrl = pushPayload.getFeedUrl();
                        if (!TextUtils.isEmpty(url) && url.trim().length() > 0) {
                            metricsObject.setShareUrl(url);
                        }
                        if (!TextUtils.isEmpty(feedUrl) && feedUrl.trim().length() > 0) {
                            metricsObject.setFeedUrl(feedUrl);
                        }
                    }

                }
                CokeTracker.sendEvent(getApplicationContext(), metricsObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * True only when the silent-period setting is on, two bounds are available and the current
     * time, with seconds zeroed, lies strictly between them; a time equal to either bound counts
     * as outside.
     */
    private boolean isSilentPeriod() {

        // Silent Period Check
        boolean isSilentPeriodEnabled = preferences.getBoolean("notificationSilentPeriodEnabled", false);
        if (isSilentPeriodEnabled) {
            SharedApplication app = (SharedApplication) AppComponentManager.getInstance(getApplicationContext());
            Date values[] = app.getAdTrackingManager().getSilentPeriod();
            if (values != null && values.length == 2) {
                Calendar calCurrentTime = Calendar.getInstance();
                // Setting the hour and minute to their own values leaves them unchanged, so these
                // lines only clear the seconds; milliseconds are kept.
                calCurrentTime.set(Calendar.HOUR_OF_DAY, calCurrentTime.getTime().getHours());
                calCurrentTime.set(Calendar.MINUTE, calCurrentTime.getTime().getMinutes());
                calCurrentTime.set(Calendar.SECOND, 0);
                Date currentTime = calCurrentTime.getTime();
                if (currentTime.before(values[1]) && currentTime.after(values[0])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns whether a push may be shown, and counts it either way. A push that is not important
     * passes only while today's count is below push_Limit_Server, default 15; an important one
     * always passes. Example: with limit 15 and count 15, a normal push returns false and an
     * important one true, and both store 16.
     */
    private boolean applyDailyLimit(boolean force) {
        boolean showOnUi = force;
        int todayCount = getTodayPushCount();
        int pushLimit = PreferenceUtils.getInt(this, "push_Limit_Server", 15);
        if (!showOnUi && todayCount < pushLimit) {
            showOnUi = true;
        }
        // The count rises even for refused pushes, so the stored value can go past the limit.
        todayCount = todayCount + 1;
        PreferenceUtils.getPreferences(this).edit().putInt("push_today_count", todayCount).apply();

        return showOnUi;
    }

    /**
     * Reads today's count. It resets the count to 0 and stores the current time as the new day
     * stamp when no stamp exists or the stamp's day of the year differs from today's.
     */
    private int getTodayPushCount() {
        int todayCount = PreferenceUtils.getPreferences(this).getInt("push_today_count", 0);
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        long day = PreferenceUtils.getPreferences(this).getLong("push_counter_day", 0);
        calendar.setTimeInMillis(day);
        int latest = calendar.get(Calendar.DAY_OF_YEAR);
        if (day == 0 || latest != today) {
            PreferenceUtils.getPreferences(this).edit().putLong("push_counter_day", System.currentTimeMillis()).apply();
            PreferenceUtils.getPreferences(this).edit().putInt("push_today_count", 0).apply();
            todayCount = 0;
        }
        return todayCount;
    }

    /**
     * Shows one cached entry. It reads the entry's fields and drops the entry unless its langCode
     * is enabled, then loads its publication. On a load error it shows a plain notification; once
     * the publication is ready it either shows the entry directly or resolves the deep link.
     */
    private void handlePush(final JSONObject pushObject) {
        try {
            // getString throws when any of message, dl, su, uuid or plid is absent, and the catch
            // then finishes the push. langCode alone is read optionally, but an empty value is
            // rejected just below.
            final String message = pushObject.getString("message");
            final String deeplink = pushObject.getString("dl");
            final String shareUrl = pushObject.getString("su");
            final String uuid = pushObject.getString("uuid");
            final String langCode = pushObject.optString("langCode");
            final String plid = pushObject.getString("plid");
            String parentPlid = null;
            final boolean isLongPush;
            if (TextUtils.isEmpty(langCode) || !PushUtils.isLanguageEnabled(this, langCode)) {
                onPushFinished();
                return;
            }
            if (pushObject.has("subPub")) {

                parentPlid = pushObject.getString("subPub");
            }
            isLongPush = pushObject.getBoolean("isLongPush");


            // The numeric publication id is the part of plid before the first ":", so "12:Abc"
            // gives 12.
            final int publicationId = Integer.parseInt(plid.split(":")[0]);

            // A missing or non-boolean isImportant is logged and treated as false.
            boolean importantTemp = false;
            try {
                importantTemp = pushObject.getBoolean("isImportant");
            } catch (Exception e) {
                e.printStackTrace();
            }
            final boolean isImportant = importantTemp;
            final PushNotificationBuilder pushBuilder = new PushNotificationBuilder();
            pushBuilder.setImportant(isImportant);
            final PushPayload pushPayload = new PushPayload();
            pushPayload.setJson(pushObject);
            pushBuilder.setPayload(pushPayload);
            // A sub-publication, when present, becomes the parent entry, with its id taken the
            // same way from the part before ":".
            final PublicationsManager.PubLang primaryPubDetail = PublicationsManager.PubLang.createWithParent(publicationId,
                    plid, TextUtils.isEmpty(parentPlid) ? null : PublicationsManager.PubLang.create(Integer.parseInt(parentPlid.split(":")[0]), parentPlid));

            ManagersHub.getInstance(this).loadPublication(primaryPubDetail // primary plid  pubId for read or write
                    ,
                    new PublicationsManager.PublicationListener() {

                        // When the publication fails to load, the app's default deep link becomes
                        // the tap target, with share on and save off.
                        @Override
                        public void onPublicationError(String pub, VolleyError error) {
                            pushBuilder.setId(uuid).setMessage(message).setShareUrl(shareUrl)
                                    .setContentIntent(createLaunchIntent(getResources().getString(R.string.default_deepLink),
                                            message, langCode, plid))
                                    .setShareEnabled(true).setSaveEnabled(false).setSaveIntent(null)
                                    .setSilent(false).setPublicationInfo(primaryPubDetail).setLongPush(isLongPush);
                            showBasicNotification(pushBuilder);
                        }

                        @Override
                        public void onConfigLoaded(String pub, TranslationsCache plids) {

                        }

                        @Override
                        public void onFeedAvailable(String pub, MasterFeedCacheEntry data) {

                        }

                        @Override
                        public void onPublicationReady(PublicationsManager.PubLang sp, MasterFeedCacheEntry data, TranslationsCache mPlids) {
                            // With an empty deep link the launch intent carries no extras, so
                            // tapping simply opens the app.
                            if (TextUtils.isEmpty(deeplink)) {

                                pushBuilder.setId(uuid).setMessage(message).setShareUrl(shareUrl)
                                        .setContentIntent(createLaunchIntent(deeplink, message, langCode, plid))
                                        .setShareEnabled(true).setSaveEnabled(false).setSaveIntent(null)
                                        .setSilent(false).setPublicationInfo(sp)
                                        .setPublicationName(data.getFeedName()).setLongPush(isLongPush);
                                showBasicNotification(pushBuilder);
                            } else {
                                // A fresh payload gathers what the later steps read: the entry
                                // JSON, the feed config, the deep link, the texts, the publication
                                // details and the language.
                                final PushPayload pushPayload = new PushPayload();
                                pushPayload.setId(uuid)
                                        .setJson(pushObject)
                                        .setConfig(data.getFeed())
                                        .setDeepLink(deeplink)
                                        .setMessage(message)
                                        .setShareUrl(shareUrl)
                                        .setPublicationInfo(sp).setPublicationName(data.getFeedName())
                                        .setLongPush(isLongPush)
                                        .setImportant(pushBuilder.isImportant())
                                        .setLangCode(langCode);
                                dispatchPush(pushPayload);

                            }
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
            onPushFinished();
        }
    }

    /**
     * Resolves the deep link for the payload's publication. Depending on the returned type, it
     * shows a plain notification, starts a feed request for richer content, or finishes the push.
     */
    private void dispatchPush(final PushPayload pushPayload) {
        ((ManagerApplication) ComponentHolder.fromContext(this)).getAppConfigManager().requestFeed(this, pushPayload.getDeepLink(), new DataLoadCallback() {
            @Override
            public void onDataLoaded(Context context, int type, ArticleParams sharedData, String headline) {
                final PushNotificationBuilder pushBuilder = new PushNotificationBuilder();
                // A link that does not resolve comes back as type 0 without params: a plain notification.
                if (sharedData != null) {
                pushPayload.setItemId(sharedData.getArticleId());
                pushPayload.setHeadline(sharedData.getTitleText());
                // The resolved section id is the url of the item's detail feed.
                pushPayload.setFeedUrl(sharedData.getSectionId());
                }
                if (!TextUtils.isEmpty(pushPayload.getJson().optString("url"))) {

                    pushPayload.setImageUrl(pushPayload.getJson().optString("url"));
                }
                pushBuilder.setImportant(pushPayload.isImportant());
                // The store flag is read before branching. A false result, as opposed to null,
                // adds the entry to pendingPushObjects after the switch.
                Boolean deliveryStatus = checkDeliveryStatus(context, pushPayload);

                // Types 0, 3 and 11 show a plain notification with sharing on; the other listed
                // groups fetch their own feed, and any unlisted type finishes the push with
                // nothing shown.
                switch (type) {
                    case 0:
                    case 3:
                    case 11:
                        pushBuilder.setId(pushPayload.getId())
                                .setMessage(pushPayload.getMessage()).setShareUrl(pushPayload.getShareUrl())
                                .setContentIntent(createLaunchIntent(pushPayload.getDeepLink(),
                                        pushPayload.getMessage(),
                                        pushPayload.getLangCode(), pushPayload.getPublicationInfo().code, pushPayload.getShareUrl(), pushPayload.getFeedUrl()))
                                .setShareEnabled(true).setSaveEnabled(false).setSaveIntent(null).setSilent(false)
                                .setPublicationInfo(pushPayload.getPublicationInfo()).setPublicationName(pushPayload.getPublicationName()).setLongPush(pushPayload.isLongPush());
                        pushBuilder.setPayload(pushPayload);
                        showBasicNotification(pushBuilder);
                        break;
                    case 2:
                    case 5:
                    case 9:
                        fetchPhotoPush(pushPayload);
                        break;
                    case 4:
                        fetchStoryPush(pushPayload);
                        break;
                    case 6:
                    case 8:
                        // These types cast sharedData to ExtendedArticleParams. A cached item goes
                        // through the gallery fetch; otherwise only a thumbnail is loaded around a
                        // basic builder.
                        if (((ExtendedArticleParams) sharedData).isCached()) {
                            fetchGalleryPush(pushPayload);
                        } else {
                            pushBuilder.setId(pushPayload.getId())
                                    .setMessage(pushPayload.getMessage()).setShareUrl(pushPayload.getShareUrl())
                                    .setContentIntent(createLaunchIntent(pushPayload.getDeepLink(),
                                            pushPayload.getMessage(),
                                            pushPayload.getLangCode(), pushPayload.getPublicationInfo().code, pushPayload.getShareUrl(), pushPayload.getFeedUrl()))
                                    .setShareEnabled(true).setSaveEnabled(false).setSaveIntent(null)
                                    .setSilent(false).setPublicationName(pushPayload.getPublicationName())
                                    .setPublicationInfo(pushPayload.getPublicationInfo()).setLongPush(pushPayload.isLongPush());
                            pushBuilder.setPayload(pushPayload);
                            loadThumbnailThenShow(pushBuilder, pushPayload);
                        }
                        break;
                    case 7:
                        fetchVideoPush(pushPayload);
                        break;
                    case 102:
                    case 103:
                    case 104:
                    case 105:
                    case 106:
                    case 107:
                    case 108:
                        // Types 102 to 108 show a notification without share or save actions, and
                        // their JSON is also kept in pendingPushObjects for write-back.
                        pushBuilder.setId(pushPayload.getId())
                                .setMessage(pushPayload.getMessage()).setShareUrl(pushPayload.getShareUrl())
                                .setContentIntent(createLaunchIntent(pushPayload.getDeepLink(),
                                        pushPayload.getMessage(),
                                        pushPayload.getLangCode(), pushPayload.getPublicationInfo().code))
                                .setShareEnabled(false).setSaveEnabled(false).setSaveIntent(null)
                                .setSilent(false).setPublicationInfo(pushPayload.getPublicationInfo()).setPublicationName(pushPayload.getPublicationName())
                                .setLongPush(pushPayload.isLongPush());
                        pushBuilder.setPayload(pushPayload);
                        showBasicNotification(pushBuilder);
                        pendingPushObjects.add(pushPayload.getJson());
                        break;
                    default:
                        onPushFinished();
                        break;
                }
                if (deliveryStatus != null && !deliveryStatus) {
                    pendingPushObjects.add(pushPayload.getJson());
                }

            }
        }, "Notification", pushPayload.getPublicationInfo());
    }

    /**
     * Requests the story feed. When it returns at least one item, the first item's image id is
     * turned into a photo URL through the config's URL table before the thumbnail loads; an empty
     * result or a network error shows the text-only notification.
     */
    private void fetchStoryPush(final PushPayload pushPayload) {
        final PushNotificationBuilder pushBuilder = new PushNotificationBuilder();
        pushBuilder.setId(pushPayload.getId())
                .setMessage(pushPayload.getMessage()).setShareUrl(pushPayload.getShareUrl())
                .setContentIntent(createLaunchIntent(pushPayload.getDeepLink(),
                        pushPayload.getMessage(),
                        pushPayload.getLangCode(), pushPayload.getPublicationInfo().code, pushPayload.getShareUrl(), pushPayload.getFeedUrl()))
                .setShareEnabled(true).setSaveEnabled(false).setSaveIntent(null).setSilent(false).setPublicationInfo(pushPayload.getPublicationInfo())
                .setPublicationName(pushPayload.getPublicationName()).setLongPush(pushPayload.isLongPush());
        pushBuilder.setPayload(pushPayload);
        RawJsonPostRequest<StoryResponse> request = new RawJsonPostRequest<StoryResponse>(StoryResponse.class,
                pushPayload.getFeedUrl(), new VolleyResponse.ResponseListener<StoryResponse>() {
            @Override
            public void onResponse(VolleyResponse<StoryResponse> request, StoryResponse mResponse) {
                if (mResponse != null && mResponse.getItems() != null
                        && mResponse.getItems().size() > 0) {
                    StoryItem result = mResponse.getItems().get(0);
                    String imageUrl = UrlHelper.buildPhotoUrl(pushPayload.getConfig().getUrls(), result.getImageId());
                    pushPayload.setImageUrl(imageUrl);
                    loadThumbnailThenShow(pushBuilder, pushPayload);
                } else {
                    showBasicNotification(pushBuilder);

                }
            }
        }, new VolleyResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showBasicNotification(pushBuilder);

            }
        }) {
            // The response model receives the config's URLs before the response is parsed into it,
            // so getConfig() has to be set on the payload; dispatchPush's payload gets it in
            // handlePush.
            @Override
            protected StoryResponse createModel() throws IllegalAccessException, InstantiationException {
                return buildRequest();
            }


            protected StoryResponse buildRequest() throws IllegalAccessException, InstantiationException {
                StoryResponse request;

                request = super.createModel();

                request.setUrls(pushPayload.getConfig().getUrls());

                return request;
            }
        };

        request.setPriority(Request.Priority.IMMEDIATE);
        requestQueue.submit(request);
    }

    /**
     * Requests the photo feed. When an item comes back, it enables saving, takes the share URL,
     * detail text and thumbnail from the item, and then fetches the item's detail body before
     * display.
     */
    private void fetchPhotoPush(final PushPayload pushPayload) {
        final PushNotificationBuilder pushBuilder = new PushNotificationBuilder();
        pushBuilder.setId(pushPayload.getId())
                .setMessage(pushPayload.getMessage()).setShareUrl(pushPayload.getShareUrl())
                .setContentIntent(createLaunchIntent(pushPayload.getDeepLink(),
                        pushPayload.getMessage(),
                        pushPayload.getLangCode(), pushPayload.getPublicationInfo().code, pushPayload.getShareUrl(), pushPayload.getFeedUrl()))
                .setShareEnabled(true).setSaveEnabled(false).setSaveIntent(null).setSilent(false)
                .setDetailText(pushPayload.getMessage()).setPublicationName(pushPayload.getPublicationName())
                .setPublicationInfo(pushPayload.getPublicationInfo()).setLongPush(pushPayload.isLongPush())
                .setImportant(pushPayload.isImportant());
        pushBuilder.setPayload(pushPayload);

        RawJsonPostRequest<PhotoResponse> request = new RawJsonPostRequest<PhotoResponse>(PhotoResponse.class,
                pushPayload.getFeedUrl(), new VolleyResponse.ResponseListener<PhotoResponse>() {

            @Override
            public void onResponse(VolleyResponse<PhotoResponse> request, PhotoResponse mResponse) {

                PhotoItem photoItem = mResponse.getItem();
                if (photoItem != null) {
                    try {

                        pushBuilder.setSaveEnabled(true);
                        String headline = photoItem.getCaption();
                        // The share URL keeps the payload's value and falls back to the item's
                        // short URL, then to its web URL; oldHeadline holds that URL, not a
                        // headline.
                        String oldHeadline = pushPayload.getShareUrl();

                        if (TextUtils.isEmpty(oldHeadline)) {
                            oldHeadline = photoItem.getShortUrl();
                        }
                        if (TextUtils.isEmpty(oldHeadline)) {
                            oldHeadline = photoItem.getWebUrl();
                        }
                        pushBuilder.setShareUrl(oldHeadline);
                        // The detail text is the photo caption, or the push message when the
                        // caption is empty.
                        if (TextUtils.isEmpty(headline)) {
                            headline = pushPayload.getMessage();
                        }
                        pushBuilder.setDetailText(headline);
                        if (photoItem.getImages() != null && photoItem.getImages().size() > 0) {
                            ImageInfo imageInfo = photoItem.getImages().get(0);
                            pushPayload.setImageUrl(imageInfo.getThumbnail().url);
                        }
                        // From here on, the item's own feed URI replaces the payload's feed URL
                        // and the item type is 5; both are read by the detail-body fetch and by
                        // the save intent.
                        pushPayload.setFeedUrl(photoItem.getFeedUri().toString()).setItemType(5);
                        if (photoItem.getImages() != null && photoItem.getImages().size() > 0) {
                            fetchContentThenShow(pushBuilder, pushPayload);
                        } else {
                            fetchContentThenShow(pushBuilder, pushPayload);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while reading the item shows the text-only notification with
                        // saving off and records the request URL.
                        showBasicNotification(pushBuilder.setSaveEnabled(false));
                        FirebaseCrashlytics.getInstance().log("URL :" + request.networkResponse.request.getUrl());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                } else {
                    showBasicNotification(pushBuilder);
                }
            }
        }

                , new VolleyResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showBasicNotification(pushBuilder);

            }
        }) {
            @Override
            protected PhotoResponse createModel() throws IllegalAccessException, InstantiationException {
                return buildRequest();
            }

            protected PhotoResponse buildRequest() throws IllegalAccessException, InstantiationException {
                PhotoResponse request;

                request = super.createModel();
                MASTERFEED config = pushPayload.getConfig();
                request.setUrls(config.getUrls());

                return request;
            }
        };

        request.setPriority(Request.Priority.IMMEDIATE);
        requestQueue.submit(request);
    }

    /**
     * Requests the gallery feed. An item with photos provides a share URL, the first photo's
     * caption and image, and type 6, and the detail body is fetched next; an item without photos
     * shows the text-only notification with saving off.
     */
    private void fetchGalleryPush(final PushPayload pushPayload) {
        final PushNotificationBuilder pushBuilder = new PushNotificationBuilder();
        pushBuilder.setId(pushPayload.getId())
                .setMessage(pushPayload.getMessage()).setShareUrl(pushPayload.getShareUrl())
                .setContentIntent(createLaunchIntent(pushPayload.getDeepLink(),
                        pushPayload.getMessage(), pushPayload.getLangCode(),
                        pushPayload.getPublicationInfo().code,
                        pushPayload.getShareUrl(), pushPayload.getFeedUrl()))
                .setShareEnabled(true).setSaveEnabled(false).setSaveIntent(null).setSilent(false).setDetailText("").setPublicationName(pushPayload.getPublicationName())
                .setPublicationInfo(pushPayload.getPublicationInfo()).setLongPush(pushPayload.isLongPush())
                .setImportant(pushPayload.isImportant());
        pushBuilder.setPayload(pushPayload);


        RawJsonPostRequest<GalleryResponse> request = new RawJsonPostRequest<GalleryResponse>(GalleryResponse.class,
                pushPayload.getFeedUrl(), new VolleyResponse.ResponseListener<GalleryResponse>() {

            @Override
            public void onResponse(VolleyResponse<GalleryResponse> request, GalleryResponse mresponse) {

                try {
                    GalleryItem galleryItem = mresponse.getItem();
                    if (galleryItem != null) {
                        pushBuilder.setSaveEnabled(true);
                        List<GalleryPhoto> photos = galleryItem.getPhotos();

                        // Gallery sharing uses the item's short URL, else its web URL, and
                        // replaces the payload's share URL even when that was already set.
                        String headline = galleryItem.getShortUrl();
                        if (TextUtils.isEmpty(headline)) {
                            headline = galleryItem.getWebUrl();
                        }
                        pushBuilder.setShareUrl(headline);
                        if (photos != null && photos.size() > 0) {
                            pushBuilder.setDetailText(photos.get(0).getCaption().toString());
                            pushPayload.setImageUrl(photos.get(0).getImageUrl())
                                    .setFeedUrl(galleryItem.getFeedUri().toString())
                                    .setItemType(6);
                            fetchContentThenShow(pushBuilder, pushPayload);
                        } else {
                            showBasicNotification(pushBuilder.setSaveEnabled(false));
                        }
                    } else {

                        showBasicNotification(pushBuilder);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("URL :" + request.networkResponse.request.getUrl());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }

                , new VolleyResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showBasicNotification(pushBuilder);
            }
        }) {
            @Override
            protected GalleryResponse createModel() throws IllegalAccessException, InstantiationException {
                return buildRequest();
            }

            protected GalleryResponse buildRequest() throws IllegalAccessException, InstantiationException {
                GalleryResponse request;

                request = super.createModel();

                MASTERFEED config = pushPayload.getConfig();
                request.setUrls(config.getUrls());
                return request;
            }
        };

        request.setPriority(Request.Priority.IMMEDIATE);
        requestQueue.submit(request);
    }

    /**
     * Requests the video feed. For an item, it takes the detail text from the caption or the
     * message, the share URL from the payload or the item's web URL, and the thumbnail from the
     * first image, sets type 7, and fetches the detail body.
     */
    private void fetchVideoPush(final PushPayload pushPayload) {
        final PushNotificationBuilder pushBuilder = new PushNotificationBuilder();
        pushBuilder.setId(pushPayload.getId())
                .setMessage(pushPayload.getMessage()).setShareUrl(pushPayload.getShareUrl())
                .setContentIntent(createLaunchIntent(pushPayload.getDeepLink(),
                        pushPayload.getMessage(),
                        pushPayload.getLangCode(), pushPayload.getPublicationInfo().code, pushPayload.getShareUrl(), pushPayload.getFeedUrl()))
                .setShareEnabled(true).setSaveEnabled(false).setSaveIntent(null).setSilent(false).setDetailText(pushPayload.getMessage())
                .setPublicationName(pushPayload.getPublicationName()).setPublicationInfo(pushPayload.getPublicationInfo()).setLongPush(pushPayload.isLongPush())
                .setImportant(pushPayload.isImportant());
        pushBuilder.setPayload(pushPayload);

        RawJsonPostRequest<VideoResponse> request = new RawJsonPostRequest<VideoResponse>
                (VideoResponse.class,
                        pushPayload.getFeedUrl(),
                        new VolleyResponse.ResponseListener<VideoResponse>() {

                            @Override
                            public void onResponse(VolleyResponse<VideoResponse> request, VideoResponse mResponse) {
                                try {
                                    // Saving is switched on before the item check, and the no-item
                                    // path switches it off again. The item is read from
                                    // request.result, not from the mResponse argument.
                                    pushBuilder.setSaveEnabled(true);
                                    VideoResponse apiResponse = (request.result);
                                    VideoItem videoItem = apiResponse.getItem();
                                    if (videoItem != null) {

                                        String headline = videoItem.getCaption();
                                        if (TextUtils.isEmpty(headline)) {
                                            headline = pushPayload.getMessage();
                                        }
                                        pushBuilder.setDetailText(headline);
                                        String oldHeadline = pushPayload.getShareUrl();
                                        if (TextUtils.isEmpty(oldHeadline)) {
                                            oldHeadline = videoItem.getWebUrl();
                                        }
                                        pushBuilder.setShareUrl(oldHeadline);
                                        if (videoItem.getImages() != null
                                                && videoItem.getImages().size() > 0) {
                                            ImageInfo imageInfo = videoItem.getImages().get(0);
                                            pushPayload.setImageUrl(imageInfo.getThumbnail().url);
                                        }
                                        pushPayload.setFeedUrl(videoItem.getFeedUri().toString()).setItemType(7);
                                        if (videoItem.getImages() != null && videoItem.getImages().size() > 0) {
                                            fetchContentThenShow(pushBuilder, pushPayload);
                                        } else {
                                            fetchContentThenShow(pushBuilder, pushPayload);
                                        }
                                    } else {
                                        showBasicNotification(pushBuilder.setSaveEnabled(false));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    FirebaseCrashlytics.getInstance().log("URL :" + request.networkResponse.request.getUrl());
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                }
                            }
                        }

                        , new VolleyResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showBasicNotification(pushBuilder);
                    }
                }) {
            @Override
            protected VideoResponse createModel() throws IllegalAccessException, InstantiationException {
                return buildRequest();
            }

            protected VideoResponse buildRequest() throws IllegalAccessException, InstantiationException {
                VideoResponse request;

                request = super.createModel();
                MASTERFEED config = pushPayload.getConfig();
                request.setUrls(config.getUrls());

                return request;
            }

        };

        request.setPriority(Request.Priority.IMMEDIATE);
        requestQueue.submit(request);
    }

    /**
     * Downloads the detail body as text from the payload's feed URL and wraps it into the save
     * intent, so the Save action carries the content. It then loads the thumbnail when an image
     * URL exists. A failed download shows the notification with the save intent left unset.
     */
    private void fetchContentThenShow(final PushNotificationBuilder mBuilder, final PushPayload pushPayload) {
        mBuilder.setPayload(pushPayload);

        StringRequest request = new StringRequest(Request.Method.GET, pushPayload.getFeedUrl(), new VolleyResponse.ResponseListener() {
            @Override
            public void onResponse(VolleyResponse response, Object o) {
                String content = (String) o;
                mBuilder.setSaveIntent(createSaveIntent(pushPayload, content, mBuilder));
                if (!TextUtils.isEmpty(pushPayload.getImageUrl())) {
                    loadThumbnailThenShow(mBuilder, pushPayload);
                } else {
                    showBasicNotification(mBuilder);
                }
            }
        }, new VolleyResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showBasicNotification(mBuilder);
            }
        });
        request.setPriority(Request.Priority.IMMEDIATE);
        requestQueue.submit(request);
    }


    /**
     * Copies the incoming builder into a new one and rebuilds the tap intent with the builder's
     * share URL, which the feed step may have replaced. It then fetches a 100 by 100
     * center-cropped RGB_565 bitmap to use as the large icon.
     */
    private void loadThumbnailThenShow(final PushNotificationBuilder mBuilder, final PushPayload pushPayload) {
        final PushNotificationBuilder pushBuilder = new PushNotificationBuilder();
        pushBuilder.setId(mBuilder.getId())
                .setMessage(mBuilder.getMessage()).setShareUrl(mBuilder.getShareUrl())
                .setContentIntent(createLaunchIntent(pushPayload.getDeepLink(),
                        mBuilder.getMessage(),
                        pushPayload.getLangCode(), pushPayload.getPublicationInfo().code, mBuilder.getShareUrl(), pushPayload.getFeedUrl()))
                .setShareEnabled(true).setSaveEnabled(mBuilder.isSaveEnabled())
                .setSaveIntent(mBuilder.getSaveIntent()).setSilent(false).setDetailText(mBuilder.getDetailText())
                .setPublicationName(pushPayload.getPublicationName()).setPublicationInfo(pushPayload.getPublicationInfo()).setLongPush(mBuilder.isLongPush())
                .setImageUrl(pushPayload.getImageUrl()).setImportant(pushPayload.isImportant());
        try {
            // The image URL is written into the entry JSON as url, and dispatchPush reads url back
            // on a later pass, so a re-shown entry keeps its image. Entries whose deep link
            // reports the store flag are then kept for write-back.
            pushPayload.getJson().put("url", pushPayload.getImageUrl());
            Boolean isSadabahar = checkDeliveryStatus(this, pushPayload);
            if (isSadabahar != null && isSadabahar) {
                // Saved to the push store again in onDestroy
                silentPushObjects.add(pushPayload.getJson());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pushBuilder.setPayload(pushPayload);
        requestQueue.submit(new ImageRequest(pushPayload.getImageUrl(), new VolleyResponse.ResponseListener<Bitmap>() {

            @Override
            public void onResponse(VolleyResponse<Bitmap> request, Bitmap response) {
                pushBuilder.setLargeIcon(request.result);
                showBasicNotification(pushBuilder);
            }
        }, 100, 100, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565,
                new VolleyResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed image still shows the notification; showBasicNotification
                        // substitutes the app icon when no large icon is set.
                        showBasicNotification(pushBuilder);
                    }
                }, false, 0));

    }


    /**
     * Short form without share and feed URLs, so neither of those extras is added.
     */
    private PendingIntent createLaunchIntent(String deepLink, String message, String langCode, String pub) {
        return createLaunchIntent(deepLink, message, langCode, pub, null, null);
    }

    /**
     * Builds the tap action from the app's launcher intent. The deep link, message, numeric
     * language id, publication and any non-blank URLs are added only when the deep link is
     * non-empty.
     */
    private PendingIntent createLaunchIntent(String deepLink, String message, String langCode, String pub,
                                             String shareUrl, String feedUrl) {
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(this.getPackageName());
        launchIntent.setAction("android.intent.action.MAIN");
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        if (!TextUtils.isEmpty(deepLink)) {
            launchIntent.putExtra("deepLink", deepLink);
            launchIntent.putExtra("message", message);
            launchIntent.putExtra("isNotification", true);
            // langCode has to be a base-10 integer string; pickLanguageCode supplies a single
            // character.
            launchIntent.putExtra("langID", Integer.parseInt(langCode));
            launchIntent.putExtra("pubID", pub);
            launchIntent.putExtra("sectionname", "News");
            if(!TextUtils.isEmpty(shareUrl) && shareUrl.trim().length()>0){
                launchIntent.putExtra("shareurl", shareUrl);
            }
            if(!TextUtils.isEmpty(feedUrl) && feedUrl.trim().length()>0){
                launchIntent.putExtra("feedurl", feedUrl);
            }
    }
        // A random request code keeps each PendingIntent separate, so FLAG_UPDATE_CURRENT does not
        // overwrite the extras of another notification's intent.
        return PendingIntent.getActivity(getApplicationContext(), nextRequestCode(), launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * A new Random on each call yields any int, negatives included; distinct codes are likely but
     * not guaranteed.
     */
    private int nextRequestCode() {
        Random generator = new Random();
        return generator.nextInt();
    }

    /**
     * Posts one notification. It applies the daily limit and records the payload, then builds a
     * big-text notification with optional Share and Save actions, chooses sound and vibration,
     * tracks delivery and finishes the push.
     */
    private void showBasicNotification(PushNotificationBuilder mBuilder) {
        if (!applyDailyLimit(mBuilder.isImportant())) {
            // getPayload has to be non-null here; the held-back JSON is written back to the cache
            // in onDestroy.
            pendingPushObjects.add(mBuilder.getPayload().getJson());
            onPushFinished();
            return;
        }
        if (mBuilder.getPayload() != null && mBuilder.getPayload().getJson() != null) {
            preferences.edit()
                    .putString("keyLatestPushValue", String.valueOf(mBuilder.getPayload().getJson()))
                    .apply();
        }
        if (mBuilder.getLargeIcon() == null) {
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.app_icon));
        }
        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Same id rule as showNotification: a numeric uuid becomes the id, so an entry shown again
        // replaces its earlier notification.
        long notificationId = TextUtils.isEmpty(mBuilder.getId()) ? System.currentTimeMillis() : Long.parseLong(mBuilder.getId());

        int largeIcon = R.drawable.icon_statusbar;

        String pub = PreferenceUtils.getSelectedPublication(this);
        // When no publication is selected, nothing is posted, delivery is not tracked and the push
        // is not finished here.
        if (!TextUtils.isEmpty(pub)) {
            String title = mBuilder.getPublicationName();
            if (TextUtils.isEmpty(title)) {
                title = pub.split(":")[1];
            }
            if ("Across Publication".equalsIgnoreCase(title)) {
                title = "DorlaVia";
            }
            // Newer platforms use the framework builder and respect the silent flag; the compat
            // branch below ignores that flag and uses the two settings only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Notification.Builder builder = new Notification.Builder(this);
                if (mBuilder.isShareEnabled()) {
                    builder.addAction(R.drawable.share_article, "Share", createShareIntent(mBuilder));
                }
                if (mBuilder.isSaveEnabled()) {
                    builder.addAction(R.drawable.save_article, "Save Article", mBuilder.getSaveIntent());
                }
                // The expanded text shows the message in bold followed by the detail; see
                // buildMessageText for which flags control HTML handling and length.
                builder.setStyle(new Notification.BigTextStyle()
                        .bigText(buildMessageText(mBuilder.getMessage(), mBuilder.getDetailText(), mBuilder.isLongPush(), mBuilder.isKeepHtml()))
                        .setBigContentTitle(title))
                        .setSmallIcon(largeIcon).setContentIntent(mBuilder.getContentIntent())
                        .setContentText(mBuilder.getContentText()).setContentTitle(title)
                        .setAutoCancel(true)
                        .setLargeIcon(mBuilder.getLargeIcon())
                        .setDefaults(Notification.DEFAULT_LIGHTS)
                        .setWhen(System.currentTimeMillis());
                // Same decision as in showNotification: both settings on and not silent gives
                // DEFAULT_ALL, a single setting on gives only that one, and silent or both off
                // keeps lights only.
                if (mBuilder.isSilent() || !soundEnabled || !vibrationEnabled) {
                    if (mBuilder.isSilent() || !vibrationEnabled) {
                        if (!mBuilder.isSilent() && soundEnabled) {
                            // Only Sound
                            builder.setDefaults(Notification.DEFAULT_SOUND);
                        }
                    } else {
                        //Only Vibration
                        builder.setDefaults(Notification.DEFAULT_VIBRATE);
                    }
                } else {
                    //Both Vibration & Sound
                    builder.setDefaults(Notification.DEFAULT_ALL);
                }

                Notification notification = builder.build();
                try {
                    notificationManager.notify((int) notificationId, notification);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            } else {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
                if (mBuilder.isShareEnabled()) {
                    builder.addAction(R.drawable.share_article, "Share", createShareIntent(mBuilder));
                }
                if (mBuilder.isSaveEnabled()) {
                    builder.addAction(R.drawable.save_article, "Save Article", mBuilder.getSaveIntent());
                }
                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle()
                        .bigText(buildMessageText(mBuilder.getMessage(), mBuilder.getDetailText(), mBuilder.isLongPush(), mBuilder.isKeepHtml()))
                        .setBigContentTitle(title);
                builder.setStyle(style)
                        .setSmallIcon(largeIcon).setContentIntent(mBuilder.getContentIntent()).setContentText(mBuilder.getContentText())
                        .setContentTitle(title)
                        .setAutoCancel(true)
                        .setLargeIcon(mBuilder.getLargeIcon())
                        .setDefaults(Notification.DEFAULT_LIGHTS)
                        .setWhen(System.currentTimeMillis());

                // Both settings on gives DEFAULT_ALL, one on gives only that one, and both off
                // keeps the lights default.
                if (soundEnabled && vibrationEnabled) {
                    //Both Vibration & Sound
                    builder.setDefaults(Notification.DEFAULT_ALL);
                } else if (vibrationEnabled) {
                    //Only Vibration
                    builder.setDefaults(Notification.DEFAULT_VIBRATE);
                } else if (soundEnabled) {
                    // Only Sound
                    builder.setDefaults(Notification.DEFAULT_SOUND);
                }
                notificationManager.notify((int) notificationId, builder.build());
            }
            // Delivery is tracked before the push finishes; a silent builder does not decrement
            // the counter here.
            trackDelivery(mBuilder);
            if (!mBuilder.isSilent()) {
                onPushFinished();
            }
        }
    }

    /**
     * Decrements the started-push counter and stops the service once it is zero or below. Example:
     * two intents raise it to 2; the first finish leaves 1, and the second reaches 0 and calls
     * stopSelf, which leads to onDestroy writing the retained lists back.
     */
    private void onPushFinished() {
        pendingRequestCount--;
        if (pendingRequestCount <= 0) {
            stopSelf();
        }
    }

    /**
     * Callers pass isLongPush as isHtml and isKeepHtml as appendText. Without detail text the
     * result is just the headline parsed as HTML. With detail and isHtml set, the detail (tags
     * stripped unless appendText is set) gets a leading <br>, is cut to its first 299 characters
     * when over 300, and follows the bold headline. Example: detail "<b>Hi</b> there" with
     * appendText false gives "<strong>msg</strong><br>Hi there".
     */
    private CharSequence buildMessageText(final String headline, final String innerText, boolean isHtml, boolean appendText) {
        String txt = innerText;
        if (!TextUtils.isEmpty(txt)) {
            if (!appendText) {
                txt = txt.replaceAll("<[^>]*>", "");
            }
            txt = "<br>" + txt;
        }
        if (!TextUtils.isEmpty(txt) && isHtml) {
            CharSequence sequence = Html.fromHtml("<strong>" + headline + "</strong>" +
                    (txt.length() > 300 ? txt.substring(0, 299) : txt));
            return sequence;
        }

        return Html.fromHtml(headline);
    }

    /**
     * Builds a broadcast to ShareBroadcastReceiver that carries a plain-text send payload: a
     * subject from the app name and message, a body from ShareUtils, the headline, a type marker
     * and any non-blank URLs. The marker is "DL" when saving is enabled and "NDL" otherwise.
     */
    private PendingIntent createShareIntent(PushNotificationBuilder pushBuilder) {
        String text = ShareUtils.getShareText(this, pushBuilder.getMessage(), pushBuilder.getShareUrl(), pushBuilder.getPublicationInfo());
        String name = this.getResources().getString(R.string.app_name);
        String type = "NDL";
        if (pushBuilder.isSaveEnabled()) {
            type = "DL";
        }
        Intent intent = new Intent(this, ShareBroadcastReceiver.class);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, name + ": " + pushBuilder.getMessage());
        intent.putExtra(Intent.EXTRA_TEXT, " \n" + text);
        intent.putExtra("headline", "" + pushBuilder.getMessage());
        intent.putExtra("type", type);
        String shareUrl = pushBuilder.getShareUrl();
        // The builder's payload has to be set; every builder shown through showBasicNotification
        // in this class gets a payload before display.
        String feedUrl = pushBuilder.getPayload().getFeedUrl();
        if(!TextUtils.isEmpty(shareUrl) && shareUrl.trim().length()>0){
            intent.putExtra("shareurl", shareUrl);
        }
        if(!TextUtils.isEmpty(feedUrl) && feedUrl.trim().length()>0){
            intent.putExtra("feedurl", feedUrl);
        }
        return PendingIntent.getBroadcast(this, nextRequestCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Builds a broadcast to SaveBroadcasterReceiver that carries the downloaded detail body, item
     * id, item type, headline, image URL, any non-blank share and feed URLs, and the publication
     * details merged in through BundleArgs.
     */
    private PendingIntent createSaveIntent(PushPayload pushPayload, String response, PushNotificationBuilder pushBuilder) {
        Intent savedIntent = new Intent(this, SaveBroadcasterReceiver.class);
        savedIntent.putExtra("detail", response);
        savedIntent.putExtra("id", pushPayload.getItemId());
        savedIntent.putExtra("type", pushPayload.getItemType());
        savedIntent.putExtra("headline", pushPayload.getHeadline());
        savedIntent.putExtra("imageurl", pushPayload.getImageUrl());
        String shareUrl = pushBuilder.getShareUrl();
        String feedUrl = pushPayload.getFeedUrl();
        if(!TextUtils.isEmpty(shareUrl) && shareUrl.trim().length()>0){
            savedIntent.putExtra("shareurl", shareUrl);
        }
        if(!TextUtils.isEmpty(feedUrl) && feedUrl.trim().length()>0){
            savedIntent.putExtra("feedurl", feedUrl);
        }
        savedIntent.putExtras(BundleArgs
                .withPubLang(savedIntent.getExtras(), pushPayload.getPublicationInfo()));
        return PendingIntent.getBroadcast(this, nextRequestCode(), savedIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * @return the Sadabahar flag of the push's deep link,
     * or null in case of an exception
     */
    private Boolean checkDeliveryStatus(Context context, PushPayload pushPayload) {
        try {
            DeeplinkData info = FeedLoader.parseFeedSource(context, pushPayload.getDeepLink());
            // A null parse result throws here and is caught, so it also yields null.
            return info.isStore();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
