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
import com.ixvevel.np.api.request.ItemRequest;
import com.ixvevel.np.core.app.ActivityRouter;
import com.ixvevel.np.core.network.RequestQueues;
import com.ixvevel.np.data.model.PaginatedResponse;
import com.ixvevel.np.data.model.item.Item;
import com.ixvevel.np.data.model.news.NewsResponse;
import com.ixvevel.np.data.model.news.WrappedNewsResponse;
import com.ixvevel.np.data.model.section.Section;
import com.ixvevel.np.data.model.section.SectionMap;
import com.ixvevel.np.data.model.topnews.SectionConfig;
import com.ixvevel.np.data.model.topnews.TopNews;
import com.ixvevel.np.networking.NetworkManager;
import com.ixvevel.np.networking.RequestQueue;
import logging.Logger;
import com.ixvevel.np.shared.R;
import com.ixvevel.np.shared.managers.AppComponent;
import com.ixvevel.np.shared.managers.FetchResult;
import com.ixvevel.np.shared.managers.NewsSource;
import com.ixvevel.np.shared.managers.Publications;
import com.ixvevel.np.shared.managers.SectionTags;
import com.ixvevel.np.shared.managers.Sections;
import com.ixvevel.np.shared.managers.UserPreferenceForDataSaving;
import com.ixvevel.np.shared.prefs.PreferenceStore;
import com.ixvevel.np.shared.requests.PhotoGallerySectionRequest;
import com.ixvevel.np.shared.requests.SectionRequest;
import com.ixvevel.np.shared.utils.CommonUtils;
import com.ixvevel.np.shared.utils.ItemTypes;
import com.ixvevel.np.shared.utils.PrefetchStatus;
import com.ixvevel.np.shared.utils.StatusListener;
import com.ixvevel.np.shared.utils.TaskTracker;
import com.ixvevel.pushnotification.PushChannels;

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
 * posts a notification and stops once every prefetch task has succeeded or failed.
 */
public class OfflineDownloadService extends Service implements Publications.PublicationCallback, VolleyResponse.ResponseListener, VolleyResponse.ErrorListener, StatusListener {
    private static ExecutorService executor;

    static {
        // One static worker thread shared by all instances, so prefetch batches run one at a time
        // in the order they are submitted.
        executor = Executors.newSingleThreadExecutor();
    }

    private Set<String> prefetchSections;
    private RequestQueue requestQueue;
    private boolean tasksFinished;
    private String notificationTitle;
    private String notificationText;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Logger.info("OfflineDownloadService", "Inside onErrorResponse ");

    }

    @Override
    public void onTagRegistered(String channelName, NewsSource newsSource) {
    }

    @Override
    public void onTagUnregistered(String channelName, FetchResult result) {
    }

    @Override
    public void onTagError(String channelName, VolleyError volleyError) {
        // Without section tags there is nothing to request, so the service stops.
        stopAndCleanUp();
    }

    @Override
    public void onConfigLoaded(Publications.Publication publication, NewsSource newsSource,
                               FetchResult fetchResult) {
        try {
            // The service stops when the publication's config is disabled, when no prefetch
            // sections are stored, or on any exception. With a null newsSource nothing is
            // requested.
            if (!Sections.getInstance(getApplicationContext()).getPublicationConfig(publication).isEnabled()) {
                stopAndCleanUp();
                return;
            }
            if (newsSource != null) {
                Set<String> prefs = PreferenceStore.getPreferences(getApplicationContext()).getStringSet("prefetchSections", null);
                // Must be set before requestSectionTags, whose callback filters sections by this
                // set.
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

    @Override
    public void onResponse(VolleyResponse networkResponse, Object obj) {
        Logger.info("OfflineDownloadService", "Inside onResponse ");
        if (obj instanceof NewsResponse) {
            Logger.info("OfflineDownloadService", "response type news ");
            Request<?> rq = networkResponse.networkResponse.request;
            // Section responses may arrive wrapped and are unwrapped first; responses to
            // ItemRequest are filtered before prefetching.
            if (rq instanceof SectionRequest) {
                Logger.info("OfflineDownloadService", "top news item response");
                NewsResponse news;
                if (obj instanceof WrappedNewsResponse) {
                    WrappedNewsResponse resp = (WrappedNewsResponse) obj;
                    news = resp.getNewsResponse();
                } else {
                    news = (NewsResponse) obj;
                }
                List<Item> items = (List) news.getItems();
                prefetchTags(items);
            } else if (rq instanceof ItemRequest) {
                Logger.info("OfflineDownloadService", "Paginated item response");
                PaginatedResponse res = (PaginatedResponse) obj;
                List<Item> items = (List) res.getItems();
                if (items != null) {
                    List<Item> nlist = new ArrayList<Item>();
                    nlist.clear();
                    for (Item i : items) {
                        // Null items and items of the listed types are dropped.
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

    private void showCompletionNotification(String title, String text) {
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, PushChannels.DEFAULT)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon))
                        .setSmallIcon(R.drawable.icon_statusbar)
                        .setContentTitle(title)
                        .setAutoCancel(true)
                        .setContentText(text);
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        launchIntent.putExtra("notification_source", "offline_download_service");
        launchIntent.setAction(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Request code and notification id are both 123, so a later completion notification
        // replaces the earlier one and FLAG_UPDATE_CURRENT refreshes the extras of the existing
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 123, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        manager.notify(123, builder.build());
    }

    private void requestTagPrefetch(Item item, String channel) {
        String tag = channel;
        Logger.debug("OfflineDownloadService", "tag is " + "prefetch-" + channel);
        // Every item registered under this tag counts toward the totals that onPrefetchStatus
        // compares.
        TaskTracker.getInstance(this).addTag(item.getId(), tag, false, true);
    }

    private void fetchPaginatedSection(String baseUrl, NewsSource newsSource) {
        Request<?> req = createNewsRequest(Uri.parse(baseUrl), newsSource);
        enqueueRequest(req);
    }

    /**
     * Walks the page's section order and requests each section found in the map with a type other
     * than 0.
     */
    private void loadTopNewsSections(TopNews topNewsItem, SectionMap sm) {
        if (sm == null || topNewsItem == null) {
            return;
        }
        final LinkedHashMap<String, Section> map = sm.getSections();

        String pagId = topNewsItem.getPage().getSectionOrder();
        // split takes a regex, so the pipe is escaped; "Home-01|City|Sports" gives three ids.
        final String[] secIds = pagId.split("\\|");
        final SectionConfig config = topNewsItem.getConfig();
        boolean flag = Arrays.asList(secIds).contains("Home-01");
        final boolean useIdle = flag;
        int j = 0;
        while (j < secIds.length) {
            final Section section = map.get(secIds[j]);
            int ssize = 1;
            if (section != null && section.getType() != 0) {
                // The index in the section order becomes the request position; position 0 is sent
                // at high priority.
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
            j += ssize;
        }
    }

    private void requestSectionTags(final Publications.Publication publication, final NewsSource newsSource) {
        TopNews topNews = newsSource.getTopNews();
        // The callback requests every section whose uid is in prefetchSections. Type 13 goes
        // through the top-news flow, which follows the page order; any other type requests its URL
        // as a paginated list, and a null URL is skipped.
        Sections.getInstance(this).fetchTags(topNews, new SectionTags.Callback() {
            @Override
            public void onTagsLoaded(final SectionMap sm) {
                Logger.info("OfflineDownloadService", "Sending tag req ");
                Set<String> entrySet = sm.getSections().keySet();

                if (entrySet != null) {
                    Iterator<String> iterator = entrySet.iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        final Section section = sm.getSections().get(key);
                        Logger.info("OfflineDownloadService", "section uid " + section.getUid());
                        if (prefetchSections.contains(section.getUid())) {
                            final String urlStr = section.getUrl();
                            Logger.info("OfflineDownloadService", "sending req  for section with uid " + section.getUid());
                            if (section.getType() != 13) {
                                if (urlStr != null) {
                                    Logger.info("OfflineDownloadService", urlStr);
                                    fetchPaginatedSection(urlStr, newsSource);
                                }
                                Logger.info("OfflineDownloadService", "paginated flow");

                            } else {
                                loadTopNewsSections(newsSource.getTopNews(), sm);
                                Logger.info("OfflineDownloadService", "top news flow + url = " + urlStr);
                            }
                            Logger.info("OfflineDownloadService", key);
                        }

                    }
                    tasksFinished = true; // all requests are loaded up

                    // Read here for onPrefetchStatus, which posts nothing if the title or the text
                    // is empty.
                    notificationTitle = Sections.getInstance(getApplicationContext())
                            .forPublication(publication.id).getNotificationTitle();
                    notificationText = Sections.getInstance(getApplicationContext())
                            .forPublication(publication.id).getNotificationText();
                    Logger.info("OfflineDownloadService", "all req sendSpeedEvents ");
                }
            }

            @Override
            public void onTagsError(VolleyError volleyError) {
                stopAndCleanUp();
            }
        });
    }


    private void loadUserConfig() {
        Publications.Publication publication = Publications.Publication.getFrom(this);
        // The result arrives in onConfigLoaded, because this service is passed as the
        // PublicationCallback.
        Sections.getInstance(this).loadPublicationConfig(publication, this);

    }

    private void registerStatusListener() {
        Logger.debug("OfflineDownloadService", "registering status listener " + "for tag prefetch-OfflineDownloadService");
        // Added before the first tag is registered, so status updates for that tag reach this
        // service.
        TaskTracker.getInstance(this).addStatusListener("prefetch-OfflineDownloadService", this);
    }

    /**
     * Types 9, 10 and 14, and sections with no URL template or with uid Home-01, get a
     * SectionRequest. Other sections get a PhotoGallerySectionRequest whose URL is the template
     * with <sections> replaced by the uid; for example, ".../feed?s=<sections>" with uid "City"
     * gives ".../feed?s=City".
     */
    private Request<?> buildSectionRequest(SectionConfig config, Section section, int position) {
        ItemRequest<?> req;
        SectionRequest sectionRequest;
        final int type = section.getType();
        if (type == 9 || type == 10 || type == 14) {
            sectionRequest = new SectionRequest(config, section, this, this);
            req = sectionRequest;
            sectionRequest.setDeviceInfo(CommonUtils.getDeviceInfo(this));
            sectionRequest.setScheme(getResources().getString(R.string.scheme));
        } else if (TextUtils.isEmpty(config.getSectionUrlTemplate())
                || "Home-01".equalsIgnoreCase(section.getUid())) {
            sectionRequest = new SectionRequest(config, section, this, this);
            req = sectionRequest;
            sectionRequest.setDeviceInfo(CommonUtils.getDeviceInfo(this));
            sectionRequest.setScheme(getResources().getString(R.string.scheme));
        } else {
            boolean showPhotogalleryWidget;
            boolean bannerAlreadyPresent;
            String url = config.getSectionUrlTemplate().replace("<sections>", section.getUid());
            Set<String> selectedPublicationIds = ((AppComponent) ActivityRouter.getInstance(this)).getSettings().getSelectedSections();
            SharedPreferences prefs = PreferenceStore.getPreferences(this);
            showPhotogalleryWidget = prefs.getBoolean("never_show_photo_gallery_widgets", false);
            bannerAlreadyPresent = "like".equalsIgnoreCase(prefs.getString("key_photogallery_optout_saved_value", ""));
            PhotoGallerySectionRequest sectionRequest1 = new PhotoGallerySectionRequest(url, config, section, this, this);
            req = sectionRequest1;
            sectionRequest1.setDeviceInfo(CommonUtils.getDeviceInfo(this));
            sectionRequest1.setPhotoGalleryFlags(showPhotogalleryWidget, bannerAlreadyPresent);
            sectionRequest1.setPublicationIds(selectedPublicationIds);
            sectionRequest1.setScheme(getResources().getString(R.string.scheme));
        }
        req.setPosition(position);
        if (position == 0) {
            req.setPriority(Request.Priority.HIGH);
        }
        // Every section request gets retry count 1; requests for types 5, 6 and 7 are built but
        // never enqueued.
        req.setRetryCount(1);
        final int type1 = section.getType();
        if (type1 != 5 && type1 != 6 && type1 != 7) {
            enqueueRequest(req);
        }
        return req;
    }

    private void stopAndCleanUp() {
        // Every stop path goes through here; the status listener is removed in onDestroy.
        stopSelf();
        Logger.info("OfflineDownloadService", "stopServiceAndCleanUpResources");

    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info("OfflineDownloadService", "Enter onCreate");
        // Without the offlineDownloadOnWifi preference the service stops at once.
        boolean flag = PreferenceStore.getBooleanFlag(getApplicationContext(), "offlineDownloadOnWifi", false);

        if (flag) {
            NetworkManager networkManager = NetworkManager.getInstance();
            SharedPreferences prefs = PreferenceStore.getPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            // 4 is the Wi-Fi connection type
            if (4 == networkManager.getConnectionType()) {
                // The queue exists only on this path. Requests are enqueued only after
                // onConfigLoaded, which loadUserConfig reaches only from here, so enqueueRequest
                // can rely on it.
                requestQueue = RequestQueues.getInstance(getApplicationContext()).createQueue("OfflineDownloadService");
                loadUserConfig();
                editor.remove("should_retry_on_wifi");
                editor.remove("should_retry_on_wifi_date");
                editor.apply();
            } else {
                // Off Wi-Fi, the retry flag and the time of the attempt are recorded; a run on
                // Wi-Fi clears both.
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
        // Removes the listener added in registerStatusListener; this runs on every stop path.
        TaskTracker.getInstance(this).removeStatusListener("prefetch-OfflineDownloadService");
        super.onDestroy();
    }

    @Override
    public void onPrefetchStatus(PrefetchStatus status) {
        Logger.info("OfflineDownloadService", "onPrefetch " + status.getMessage());
        PrefetchStatus st = TaskTracker.getInstance(this).getStatus("prefetch-OfflineDownloadService");
        if (st != null) {
            Logger.info("OfflineDownloadService", "t = " + st.getTotal() + " sc = " + st.getSucceeded() + " fc = " + st.getFailed());
        }
        // Done when succeeded plus failed reaches the total, for example a total of 12 with 9
        // succeeded and 3 failed.
        if (st != null && st.getTotal() == st.getSucceeded() + st.getFailed()) {
            Logger.info("OfflineDownloadService", "onPrefetch All task finish post");
            if (!TextUtils.isEmpty(notificationTitle) && !TextUtils.isEmpty(notificationText) && st.getSucceeded() > 0) {
                // The title's %1$s becomes the success count, so "%1$s stories saved" gives "9
                // stories saved". Nothing is posted when no task succeeded.
                showCompletionNotification(notificationTitle.replace("%1$s", "" + st.getSucceeded()), notificationText);
            }
            stopAndCleanUp();
        }
    }

    public void prefetchTags(List<Item> items) {
        // When this setting is disabled, no prefetch tasks are registered for the items.
        if (!UserPreferenceForDataSaving.getInstance(this).isEnabled()) {
            return;
        } else {
            // Runs on the shared worker thread. The listener is registered before any tag is
            // added.
            submitTask(new Runnable() {
                public void run() {
                    OfflineDownloadService.this.registerStatusListener();
                    Logger.debug("OfflineDownloadService", "sending request for " + "tag" + " " + "begins" + " " + "prefetch-OfflineDownloadService");
                    for (int i = items.size() - 1; i >= 0; i--) {
                        Item item = (Item) items.get(i);
                        int t = item.getType();
                        if (ItemTypes.isPrefetchable(t)) {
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

    protected void enqueueRequest(Request<?> req) {
        if (req != null) {
            requestQueue.add(req);
        }
    }

    protected Request<?> createNewsRequest(Uri uri, final NewsSource newsSource) {
        Class<NewsResponse> type = NewsResponse.class;
        String url = String.valueOf(uri.buildUpon().build().toString());
        return new ItemRequest<NewsResponse>(type, url, OfflineDownloadService.this, OfflineDownloadService.this) {
            // Runs while the response is parsed. It attaches the top-news section config, selected
            // sections, device info, gallery flags and scheme, which section requests set before
            // they are sent.
            @Override
            protected NewsResponse parseResponse() throws IllegalAccessException, InstantiationException {
                Set<String> configUp = ((AppComponent) ActivityRouter.getInstance(OfflineDownloadService.this)).getSettings().getSelectedSections();

                SharedPreferences prefs = PreferenceStore.getPreferences(OfflineDownloadService.this);
                boolean showPhotogalleryWidget = prefs.getBoolean("never_show_photo_gallery_widgets", false);
                boolean bannerAlreadyPresent = "like".equalsIgnoreCase(prefs.getString("key_photogallery_optout_saved_value", ""));
                NewsResponse r = super.parseResponse();
                r.setSectionConfig(newsSource.getTopNews().getConfig());
                r.setPublicationIds(configUp);
                r.setDeviceInfo(CommonUtils.getDeviceInfo(OfflineDownloadService.this));
                r.setPhotoGalleryFlags(showPhotogalleryWidget, bannerAlreadyPresent);
                r.setScheme(OfflineDownloadService.this.getResources().getString(R.string.scheme));
                return r;
            }
        };
    }
}
