/*
 * Stops itself once three kinds of progress agree. sectionRequests grows in enqueueRequest,
 * sectionResponses and sectionErrors grow in the Volley callbacks, and the status that
 * AppSingletonManager keeps under the prefetch-OfflineDownloadService tag tracks article
 * prefetches. Requests can start only through onCreate on Wi-Fi, then loadUserConfig,
 * onPublicationReady, requestSectionTags and the onSectionLoaded callback, which enqueues section
 * requests directly or through loadTopNewsSections and buildSectionRequest. Section responses feed
 * prefetchTags, which hands work to a static single-thread executor, and prefetch progress comes
 * back through onStatusChanged. Every failure or opt-out branch ends in stopAndCleanUp, and
 * onDestroy removes the status listener.
 */
package com.ixvevel.np.shared.push.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.android.volley.VolleyError;
import network.json.RawJsonPostRequest;
import com.ixvevel.np.core.application.ComponentHolder;
import data.list.ListSource;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.news.NEWS;
import com.ixvevel.np.data.model.news.HomeNews;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.data.model.sections.ALLSECTION;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.master.MASTERFEED;
import app.volley.VolleyRequestHelper;
import logging.Logger;
import com.ixvevel.np.shared.R;
import com.ixvevel.np.shared.manager.ManagerApplication;
import app.analytics3.TranslationsCache;
import app.analytics3.MasterFeedCacheEntry;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.SectionsManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import app.analytics3.MediaSettings;
import com.ixvevel.np.shared.prefs.PreferenceStore;
import network.HomeNewsRequest;
import network.NewsRequest;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.feed.PrefetchStatus;
import app.feed.PrefetchListener;
import app.feed.AppSingletonManager;
import app.notification.NotificationChannelHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the user's chosen sections for offline reading. Flow: onCreate checks the preference
 * and the connection, loadUserConfig leads to onConfigLoaded, section tags are fetched, each
 * chosen section is requested, the items in the responses are prefetched, and onPrefetchStatus
 * posts a notification and stops once every section has answered and every prefetch task has
 * succeeded or failed.
 */
public class OfflineDownloadService extends Service implements PublicationsManager.PublicationListener, VolleyResponse.ResponseListener, VolleyResponse.ErrorListener, PrefetchListener {
    /**
     * Static, so it is shared by every instance of the service: prefetch tasks from all runs
     * execute one at a time, in the order they were submitted.
     */
    private static ExecutorService executor;

    static {
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Uids of the sections the user chose, read in onPublicationReady. requestSectionTags matches
     * each loaded section's uid against this set.
     */
    private Set<String> prefetchSections;
    private VolleyRequestHelper requestQueue;
    /**
     * Set only after onSectionLoaded has enqueued every request, so the counters cannot be judged
     * complete while requests are still being added.
     */
    private boolean tasksFinished;
    /**
     * Counts each non-null request passed to enqueueRequest. Responses plus errors must reach this
     * number before the service may stop, for example 4 requests answered by 3 responses and 1
     * error.
     */
    private int sectionRequests;
    private int sectionResponses;
    private int sectionErrors;
    /**
     * Filled from the publication's translations after enqueueing. The title may contain a %1$s
     * slot, which is replaced by the number of prefetched articles.
     */
    private String notificationTitle;
    private String notificationText;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * A failed section request counts as an error. When enqueueing is over and every counted
     * request has failed, no response will ever start a prefetch, so the service stops at once.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Logger.info("OfflineDownloadService", "Inside onErrorResponse ");
        sectionErrors++;
        if (tasksFinished && sectionErrors == sectionRequests) {
            stopAndCleanUp();
        } else {
            // The other sections' prefetch may already be complete.
            onStatusChanged(new PrefetchStatus());
        }

    }

    @Override
    public void onFeedAvailable(String channelName, MasterFeedCacheEntry newsSource) {
    }

    /**
     * Empty: the download goes on only from onPublicationReady.
     */
    @Override
    public void onConfigLoaded(String channelName, TranslationsCache result) {
    }

    /**
     * Loading the publication failed, so there is no feed to download from.
     */
    @Override
    public void onPublicationError(String channelName, VolleyError volleyError) {
        stopAndCleanUp();
    }

    /**
     * Stops unless the publication's config enables offline download and the user chose at least
     * one section. Any exception while reading the config or starting the section load also stops
     * the service.
     */
    @Override
    public void onPublicationReady(PublicationsManager.PubLang publication, MasterFeedCacheEntry newsSource,
                               TranslationsCache fetchResult) {
        try {
            if (!ManagersHub.getInstance(getApplicationContext()).getPubConfig(publication).isLanguageOfflineDownloadEnabled()) {
                stopAndCleanUp();
                return;
            }
            if (newsSource != null) {
                // The set is null when the key was never written, and both null and empty mean no
                // section was chosen.
                Set<String> prefs = PreferenceStore.getPreferences(getApplicationContext()).getStringSet("prefetchSections", null);
                prefetchSections = prefs;
                if (prefetchSections == null || prefetchSections.isEmpty()) {
                    Logger.info("OfflineDownloadService", "offline download disabled  " + "us " + prefetchSections + " " + "odb ");
                    stopAndCleanUp();
                    return;
                }
                requestSectionTags(publication, newsSource);
            }
        } catch (Exception e) {
            stopAndCleanUp();
        }
    }

    /**
     * The response is counted before any type check, so responses of other types still count
     * toward completion.
     */
    @Override
    public void onResponse(VolleyResponse networkResponse, Object result) {
        Logger.info("OfflineDownloadService", "Inside onResponse ");
        sectionResponses++;
        if (result instanceof NEWS || result instanceof HomeNews) {
            Logger.info("OfflineDownloadService", "response type news ");
            // NewsRequest and HomeNewsRequest are checked before RawJsonPostRequest because
            // buildSectionRequest stores both in a RawJsonPostRequest variable. They are therefore
            // subtypes, and testing RawJsonPostRequest first would send them into the paginated
            // branch.
            Request<?> rq = networkResponse.networkResponse.request;
            if (rq instanceof NewsRequest || rq instanceof HomeNewsRequest) {
                Logger.info("OfflineDownloadService", "top news item response");
                NEWS news;
                // A HomeNews wraps its NEWS payload, while a plain NEWS is used as it is.
                if (result instanceof HomeNews) {
                    HomeNews resp = (HomeNews) result;
                    news = resp.getNews();
                } else {
                    news = (NEWS) result;
                }
                List<GenericListItem> items = (List) news.getItems();
                prefetchTags(items);
            } else if (rq instanceof RawJsonPostRequest) {
                Logger.info("OfflineDownloadService", "Paginated item response");
                // Paginated responses come from createNewsRequest, and their items are read
                // through ListSource.
                ListSource res = (ListSource) result;
                List<GenericListItem> items = (List) res.getItems();
                if (items != null) {
                    List<GenericListItem> nlist = new ArrayList<GenericListItem>();
                    nlist.clear();
                    for (GenericListItem i : items) {
                        // Drops null items and items whose type is one of the ten listed values,
                        // and passes the rest to prefetch; a list holding types 2 and 25 keeps
                        // only the type-2 item.
                        if (i != null && !(i.getType() == 1 || i.getType() == 4 || i.getType() == 8 || i.getType() == 25 || i.getType() == 37 ||
                                i.getType() == 77 || i.getType() == 27 || i.getType() == 28 || i.getType() == 40 || i.getType() == 41)) {
                            nlist.add(i);
                        }
                    }
                    prefetchTags(nlist);
                }
            }
        }
    }

    /**
     * Posts with the fixed id 123, so a later completion replaces the earlier notification instead
     * of adding another. Auto-cancel removes it when it is tapped.
     */
    private void showCompletionNotification(String title, String text) {
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, NotificationChannelHelper.channelId)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon))
                        .setSmallIcon(R.drawable.icon_statusbar)
                        .setContentTitle(title)
                        .setAutoCancel(true)
                        .setContentText(text);
        // A tap reopens the app's launcher activity, with the notification_source extra marking
        // where the launch came from. FLAG_UPDATE_CURRENT with request code 123 makes a repeat
        // post reuse the same PendingIntent with the new extras.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        launchIntent.putExtra("notification_source", "offline_download_service");
        launchIntent.setAction(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 123, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        manager.notify(123, builder.build());
    }

    /**
     * Every prefetch uses the same tag, because its only caller passes
     * prefetch-OfflineDownloadService. That tag is the key under which AppSingletonManager keeps
     * the counts that onStatusChanged reads. The item's description is what gets prefetched.
     */
    private void requestTagPrefetch(GenericListItem item, String channel) {
        String tag = channel;
        Logger.debug("OfflineDownloadService", "tag is " + "prefetch-" + channel);
        AppSingletonManager.getInstance(this).prefetch(item.getDescription(), tag, false, true);
    }

    /**
     * Each chosen non-top-news section that has a URL becomes one paginated request, which
     * enqueueRequest counts.
     */
    private void fetchPaginatedSection(String baseUrl, MasterFeedCacheEntry newsSource) {
        Request<?> req = createNewsRequest(Uri.parse(baseUrl), newsSource);
        enqueueRequest(req);
    }

    /**
     * Walks the pipe-separated section order from the feed's publication config, so Home-01|A|B
     * gives three ids. It builds a request for each id that is found in the loaded section map
     * with a non-zero type. The runnable runs at once on this thread, and buildSectionRequest
     * enqueues the request itself, so its return value is not needed here.
     */
    private void loadTopNewsSections(MASTERFEED topNewsItem, ALLSECTION sm) {
        if (sm == null || topNewsItem == null) {
            return;
        }
        final LinkedHashMap<String, SECTION> map = sm.getSections();

        String pagId = topNewsItem.getPubConfig().getSectionNames();
        final String[] secIds = pagId.split("\\|");
        final URLS config = topNewsItem.getUrls();
        boolean flag = Arrays.asList(secIds).contains("Home-01");
        final boolean useIdle = flag;
        int j = 0;
        while (j < secIds.length) {
            final SECTION section = map.get(secIds[j]);
            int ssize = 1;
            if (section != null && section.getType() != 0) {
                final int position = j;
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        buildSectionRequest(config, section, position);
                    }
                };
                final int type = section.getType();
                int usesLatest = 0;
                // with Home-01 in the order, sections of type 9, 10 and 14 are not requested
                if (useIdle && (type == 14 || type == 10 || type == 9)) {
                    usesLatest = 1;
                }
                if (usesLatest == 0) {
                    runnable.run();
                }
            }
            // ssize stays 1, so each id in the order is visited exactly once.
            j += ssize;
        }
    }

    /**
     * Loads the section list for the feed, and the callback enqueues requests for each chosen
     * section. A type-13 section starts the walk of the top-news order, and any other type sends
     * one request to the section URL when it has one.
     */
    private void requestSectionTags(final PublicationsManager.PubLang publication, final MasterFeedCacheEntry newsSource) {
        MASTERFEED topNews = newsSource.getFeed();
        ManagersHub.getInstance(this).loadMasterFeed(topNews, new SectionsManager.SectionsListener() {
            @Override
            public void onSectionLoaded(final ALLSECTION sm) {
                Logger.info("OfflineDownloadService", "Sending tag req ");
                Set<String> entrySet = sm.getSections().keySet();

                if (entrySet != null) {
                    Iterator<String> iterator = entrySet.iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        final SECTION section = sm.getSections().get(key);
                        Logger.info("OfflineDownloadService", "section uid " + section.getUid());
                        // prefetchSections was set to a non-empty set in onPublicationReady before
                        // this load started, so it is non-null here.
                        if (prefetchSections.contains(section.getUid())) {
                            final String urlStr = section.getSectionUrl();
                            Logger.info("OfflineDownloadService", "sending req  for section with uid " + section.getUid());
                            if (section.getType() != 13) {
                                if (urlStr != null) {
                                    Logger.info("OfflineDownloadService", urlStr);
                                    fetchPaginatedSection(urlStr, newsSource);
                                }
                                Logger.info("OfflineDownloadService", "paginated flow");

                            } else {
                                // Runs once for each chosen type-13 section and walks the whole
                                // top-news order, not only this section.
                                loadTopNewsSections(newsSource.getFeed(), sm);
                                Logger.info("OfflineDownloadService", "top news flow + url = " + urlStr);
                            }
                            Logger.info("OfflineDownloadService", key);
                        }

                    }
                    // From this point onStatusChanged and onErrorResponse may stop the service as
                    // soon as the counters agree.
                    tasksFinished = true; // all requests are loaded up

                    // Both texts come from the translations for the publication's language id, and
                    // they are used only when the completion notification is posted.
                    notificationTitle = ManagersHub.getInstance(getApplicationContext())
                            .getTranslationsById(publication.languageId).getLanguageOfflineDownloadToastMessage();
                    notificationText = ManagersHub.getInstance(getApplicationContext())
                            .getTranslationsById(publication.languageId).getReadSavedArticlesNow();
                    Logger.info("OfflineDownloadService", "all req sendSpeedEvents ");
                }
            }

            @Override
            public void onSectionError(VolleyError volleyError) {
                // Without a section list there is nothing to download.
                stopAndCleanUp();
            }
        });
    }


    /**
     * Uses the publication currently stored in preferences.
     */
    private void loadUserConfig() {
        PublicationsManager.PubLang publication = PublicationsManager.PubLang.fromPreferences(this);
        // The result arrives in onPublicationReady, because this service is passed as the
        // PublicationCallback.
        ManagersHub.getInstance(this).loadPublication(publication, this);

    }

    /**
     * Registers this service under the shared prefetch tag. prefetchTags calls this before every
     * batch.
     */
    private void registerStatusListener() {
        Logger.debug("OfflineDownloadService", "registering status listener " + "for tag prefetch-OfflineDownloadService");
        AppSingletonManager.getInstance(this).addListener("prefetch-OfflineDownloadService", this);
    }

    /**
     * Picks the request class for the section. Types 9, 10 and 14 get a NewsRequest, and so does
     * any section when homePageUrl is empty or the uid is Home-01. Every other section gets a
     * HomeNewsRequest on homePageUrl with <sections> replaced by the uid, so uid A turns
     * list/<sections> into list/A.
     */
    private Request<?> buildSectionRequest(URLS config, SECTION section, int position) {
        RawJsonPostRequest<?> req;
        NewsRequest sectionRequest;
        final int type = section.getType();
        if (type == 9 || type == 10 || type == 14) {
            sectionRequest = new NewsRequest(config, section, this, this);
            req = sectionRequest;
            sectionRequest.setShowLive(AppUtils.isNonEuUser(this));
            sectionRequest.setSectionKey(getResources().getString(R.string.scheme));
        } else if (TextUtils.isEmpty(config.homePageUrl())
                || "Home-01".equalsIgnoreCase(section.getUid())) {
            sectionRequest = new NewsRequest(config, section, this, this);
            req = sectionRequest;
            sectionRequest.setShowLive(AppUtils.isNonEuUser(this));
            sectionRequest.setSectionKey(getResources().getString(R.string.scheme));
        } else {
            boolean showPhotogalleryWidget;
            boolean bannerAlreadyPresent;
            String url = config.homePageUrl().replace("<sections>", section.getUid());
            // The settings keys and the two photo-gallery preferences are passed to the request as
            // tags and flags.
            Set<String> selectedPublicationIds = ((ManagerApplication) ComponentHolder.fromContext(this)).getSettingsManager().getKeys();
            SharedPreferences prefs = PreferenceStore.getPreferences(this);
            showPhotogalleryWidget = prefs.getBoolean("never_show_photo_gallery_widgets", false);
            bannerAlreadyPresent = "like".equalsIgnoreCase(prefs.getString("key_photogallery_optout_saved_value", ""));
            HomeNewsRequest sectionRequest1 = new HomeNewsRequest(url, config, section, this, this);
            req = sectionRequest1;
            sectionRequest1.setShowLive(AppUtils.isNonEuUser(this));
            sectionRequest1.setShowFlags(showPhotogalleryWidget, bannerAlreadyPresent);
            sectionRequest1.setTags(selectedPublicationIds);
            sectionRequest1.setSectionKey(getResources().getString(R.string.scheme));
        }
        // The section's position in the order becomes the request id, and the section at position
        // 0 gets high priority.
        req.setReqId(position);
        if (position == 0) {
            req.setPriority(Request.Priority.HIGH);
        }
        req.setCacheType(1);
        final int type1 = section.getType();
        // Types 5, 6 and 7 are built but not enqueued, so they never count in sectionRequests and
        // cannot hold up completion.
        if (type1 != 5 && type1 != 6 && type1 != 7) {
            enqueueRequest(req);
        }
        return req;
    }

    /**
     * This only stops the service. The status listener is removed later, in onDestroy.
     */
    private void stopAndCleanUp() {
        stopSelf();
        Logger.info("OfflineDownloadService", "stopServiceAndCleanUpResources");

    }

    /**
     * Runs the download only when the offlineDownloadOnWifi flag is on and the device is on Wi-Fi.
     * In every other case no request is made and the service stops.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info("OfflineDownloadService", "Enter onCreate");
        boolean flag = PreferenceStore.getBooleanFlag(getApplicationContext(), "offlineDownloadOnWifi", false);

        if (flag) {
                        SharedPreferences prefs = PreferenceStore.getPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            // 1 is the Wi-Fi network type
            if (1 == app.util.AppUtils.getNetworkType(this)) {
                // The queue exists only on this path. Requests are enqueued only after
                // onPublicationReady, which loadUserConfig reaches only from here, so enqueueRequest
                // can rely on it.
                requestQueue = ComponentHolder.fromContext(getApplicationContext()).getAnalyticsTracker().createMainLoader("OfflineDownloadService");
                loadUserConfig();
                // A run on Wi-Fi clears any pending retry marker.
                editor.remove("should_retry_on_wifi");
                editor.remove("should_retry_on_wifi_date");
                editor.apply();
            } else {
                // Off Wi-Fi, it records that a retry is wanted and the time the retry was
                // requested, then stops.
                editor.putBoolean("should_retry_on_wifi", true);
                editor.putLong("should_retry_on_wifi_date", System.currentTimeMillis());
                editor.apply();
                stopAndCleanUp();
            }
        } else {
            stopAndCleanUp();
        }
        Logger.info("OfflineDownloadService", "exit onCreate");
    }

    @Override
    public void onDestroy() {
        Logger.info("OfflineDownloadService", "Service onDestroy");
        // Removing the listener keeps prefetch callbacks from reaching a destroyed service.
        AppSingletonManager.getInstance(this).removeListener("prefetch-OfflineDownloadService");
        super.onDestroy();
    }

    /**
     * Called by AppSingletonManager for the shared tag, and directly from onErrorResponse. The
     * status passed in is only logged; the live counts come from getStatus.
     */
    @Override
    public void onStatusChanged(PrefetchStatus status) {
        Logger.info("OfflineDownloadService", "onPrefetch " + status.requestId);
        PrefetchStatus st = AppSingletonManager.getInstance(this).getStatus("prefetch-OfflineDownloadService");
        if (st != null) {
            Logger.info("OfflineDownloadService", "t = " + st.requests + " sc = " + st.hits + " fc = " + st.errors);
        }
        // Done when every section request has answered and succeeded plus failed reaches the
        // total, for example a total of 12 with 9 succeeded and 3 failed.
        if (tasksFinished && sectionResponses + sectionErrors == sectionRequests
                && st != null && st.requests == st.hits + st.errors) {
            Logger.info("OfflineDownloadService", "onPrefetch All task finish post");
            // The notification needs both texts and at least one successful prefetch. The hit
            // count fills %1$s in the title, so with 9 hits a title of %1$s saved becomes 9 saved.
            if (!TextUtils.isEmpty(notificationTitle) && !TextUtils.isEmpty(notificationText) && st.hits > 0) {
                showCompletionNotification(notificationTitle.replace("%1$s", "" + st.hits), notificationText);
            }
            stopAndCleanUp();
        }
    }

    /**
     * Returns without prefetching when the media settings turn story prefetch off. Otherwise, on
     * the executor thread, it walks the list from last to first and prefetches only items whose
     * type has a standard layout.
     */
    public void prefetchTags(List<GenericListItem> items) {
        if (!MediaSettings.from(this).isPrefetchStories()) {
            return;
        } else {
            submitTask(new Runnable() {
                public void run() {
                    OfflineDownloadService.this.registerStatusListener();
                    Logger.debug("OfflineDownloadService", "sending request for " + "tag" + " " + "begins" + " " + "prefetch-OfflineDownloadService");
                    for (int i = items.size() - 1; i >= 0; i--) {
                        GenericListItem item = items.get(i);
                        if (DeeplinkLauncher.hasStandardLayout(item.getType())) {
                            OfflineDownloadService.this.requestTagPrefetch(item, "prefetch-OfflineDownloadService");
                        }
                    }
                    Logger.debug("OfflineDownloadService", "sending request for " + "tag" + " " + "ends" + " " + "prefetch-OfflineDownloadService");
                }
            });
        }
    }

    protected void submitTask(Runnable runnable) {
        executor.submit(runnable);
    }

    /**
     * Counting happens here, when the request is enqueued, so the completion check in
     * onStatusChanged needs one response or error callback for every counted request.
     */
    protected void enqueueRequest(Request<?> req) {
        if (req != null) {
            sectionRequests++;
            requestQueue.submit(req);
        }
    }

    /**
     * Builds a paginated section request that parses into NEWS. Its createModel sets up each new
     * model with the feed's URLs, the settings keys as excluded ids, the video and photo-gallery
     * flags, and the scheme string as the section id.
     */
    protected Request<?> createNewsRequest(Uri uri, final MasterFeedCacheEntry newsSource) {
        Class<NEWS> type = NEWS.class;
        String url = String.valueOf(uri.buildUpon().build().toString());
        return new RawJsonPostRequest<NEWS>(type, url, OfflineDownloadService.this, OfflineDownloadService.this) {
            @Override
            protected NEWS createModel() throws IllegalAccessException, InstantiationException {
                Set<String> configUp = ((ManagerApplication) ComponentHolder.fromContext(OfflineDownloadService.this)).getSettingsManager().getKeys();

                SharedPreferences prefs = PreferenceStore.getPreferences(OfflineDownloadService.this);
                boolean showPhotogalleryWidget = prefs.getBoolean("never_show_photo_gallery_widgets", false);
                boolean bannerAlreadyPresent = "like".equalsIgnoreCase(prefs.getString("key_photogallery_optout_saved_value", ""));
                NEWS r = super.createModel();
                r.setUrls(newsSource.getFeed().getUrls());
                r.setExcludedIds(configUp);
                r.setVideoEnabled(AppUtils.isNonEuUser(OfflineDownloadService.this));
                r.setFlags(showPhotogalleryWidget, bannerAlreadyPresent);
                r.setSectionId(OfflineDownloadService.this.getResources().getString(R.string.scheme));
                return r;
            }
        };
    }
}
