/*
 * Loads the widget's section feed in the background, either as a scheduled job through onStartJob
 * or as a started service through onStartCommand, and both follow the same steps. The publication
 * for the current language loads first. Its ready callback fills urls, requestQueue, appWidgetId,
 * isFirstTime and selectSectionUrl before fetchWidgetData sends the request, and that order must
 * hold. Response items are gathered in items, then filtered into WidgetDataStore before the
 * provider is notified. publicationsManager is set in onCreate and used by both entry points.
 */
package com.ixvevel.np.shared.appwidget;

import app.prefs.PreferenceStore2;

import app.resources2.StringIds;

import widget2.WidgetDataStore;
import widget2.PubLangResolver;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.movie.Movie;
import com.ixvevel.np.data.model.movie.MovieListItem;
import com.ixvevel.np.data.model.news.NEWS;
import com.ixvevel.np.data.model.photo.PhotoGallery;
import com.ixvevel.np.data.model.photo.PhotoGalleryListItem;
import com.ixvevel.np.data.model.video.VideoGallery;
import com.ixvevel.np.data.model.video.VideoListItem;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.ManagersHub;

import app.analytics3.TranslationsCache;
import app.analytics3.MasterFeedCacheEntry;

import network.json.RawJsonPostRequest;

import java.util.ArrayList;
import java.util.List;

import app.volley.VolleyRequestHelper;

import app.feed.AppUtils;

import app.logging2.RemoteLogger;

import news.app.SharedCacheHolder;

/**
 * Fetches the selected section's feed for the widget. The result goes into WidgetDataStore, and
 * DATA_FETCHED is broadcast to NPWidgetProvider, which draws it.
 */
public class WidgetDataFetchJobService extends JobService implements VolleyResponse.ResponseListener, VolleyResponse.ErrorListener {


    /**
     * A fresh empty list is made for each start, so a run that skips the request still stores an
     * empty list rather than null.
     */
    private ArrayList<GenericListItem> items;

    /**
     * Held so sendUpdateBroadcast can release the job; it stays null when only onStartCommand has
     * run, and then jobFinished is skipped.
     */
    private JobParameters jobParameters;
    private boolean fetchPending;

    /**
     * Keeps its previous value, starting at 0, when no id is supplied.
     */
    private int appWidgetId = 0;
    private boolean isFirstTime;

    private String selectSectionUrl;
    /**
     * Set in onCreate only when AppComponentManager has an instance; both start methods check the
     * same condition before using it.
     */
    private ManagersHub publicationsManager;
    private VolleyRequestHelper requestQueue;
    private URLS urls;


    @Override
    public boolean onStartJob(JobParameters params) {
        if (params != null) {
            jobParameters = params;
            if (AppComponentManager.getInstance(getApplicationContext()) != null) {
                items = new ArrayList<>();
                try {
                    // With no current language no load is started.
                    PublicationsManager.PubLang widgetLang = PubLangResolver.getCurrentPubLang(this);
                    if (null != widgetLang) {
                        publicationsManager.loadPublication(widgetLang, new PublicationsManager.PublicationListener() {

                            public void onPublicationError(String publicationId, VolleyError error) {
                                jobFinished(params, false);
                            }

                            public void onConfigLoaded(String publicationId, TranslationsCache config) {
                            }

                            public void onPublicationReady(PublicationsManager.PubLang publicationLang, MasterFeedCacheEntry config, TranslationsCache translations) {
                                // These feed URLs are later put into each parsed NEWS model by
                                // createModel.
                                urls = config.getFeed().getUrls();
                                requestQueue = ComponentHolder.fromContext(getApplicationContext())
                                        .getAnalyticsTracker().createMainLoader("WidgetDataRequest");
                                if (params != null) {
                                    // PersistableBundle extends BaseBundle; the getters fall back
                                    // to 0 and false when a key is missing.
                                    appWidgetId = ((BaseBundle) params.getExtras()).getInt("appWidgetId", 0);
                                    isFirstTime = ((BaseBundle) params.getExtras()).getBoolean("isFirstTime", false);
                                    PreferenceStore2 prefs = getPreferences();
                                    selectSectionUrl = prefs.getString("WIDGET_SELECT_SECTION_URL");
                                    int sectionId = prefs.getInt("SELECT_SECTION_TYPE");

                                    // With no section URL or a section type of 0, the broadcast
                                    // goes out with the still-empty items list. The store then
                                    // holds an empty list, so the provider draws empty data views
                                    // rather than its error view.
                                    if (TextUtils.isEmpty(selectSectionUrl)||(sectionId==0)) {
                                        sendUpdateBroadcast(false);
                                        return;
                                    }
                                    fetchWidgetData();
                                }
                            }

                            public void onFeedAvailable(String publicationId, MasterFeedCacheEntry cacheEntry) {
                            }


                        });

                    }

                } catch (Exception e) {
                    // An exception while starting the load opens the app's launch activity.
                    e.printStackTrace();
                    Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    startActivity(intent);
                }
            }
        }
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before onStartJob or onStartCommand, so publicationsManager is ready when they need
        // it.
        initPublicationsManager();

    }

    private void initPublicationsManager(){
        try {
            if (AppComponentManager.getInstance(getApplicationContext()) != null) {
                publicationsManager = ManagersHub.getInstance(getApplicationContext());
            }
        }catch (Exception e){
            RemoteLogger.printException(e);
        }
    }

    /**
     * With isToBeRefreshed true, as on a network error, WidgetDataStore is left unchanged and the
     * provider draws whatever it held before.
     */
    private void sendUpdateBroadcast(boolean isToBeRefreshed) {
        Intent broadCastIntent = new Intent(this, NPWidgetProvider.class);
        broadCastIntent.setAction(getPackageName() + ".widget.DATA_FETCHED");
        broadCastIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        broadCastIntent.putExtra("isFirstTime", isFirstTime);
        // On success the store first gets the raw list, then, if it is non-empty, a copy without
        // null items or items lacking a UID. For example, 5 items with 2 missing a UID leave 3; an
        // empty list is stored as is.
        if (!isToBeRefreshed) {
            WidgetDataStore.getInstance().setItems(items);
            if (items != null && items.size() > 0) {
                // Keep only the items that have a UID
                ArrayList<GenericListItem> itemList = new ArrayList<>();

                for (GenericListItem genericlistItem:items) {
                    if (genericlistItem != null && !TextUtils.isEmpty(genericlistItem.getUID()) ){
                        itemList.add(genericlistItem);
                    }

                }
                WidgetDataStore.getInstance().setItems(itemList);
            }
        }
        // The store is written before this broadcast, so the provider sees the new items when
        // DATA_FETCHED arrives.
        sendBroadcast(broadCastIntent);
        stopSelf();
        // stopSelf does not end a job; only jobFinished releases it.
        if (jobParameters != null) {
            jobFinished(jobParameters, false);
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false tells the scheduler not to retry a job that was stopped early.
        fetchPending = false;
        return false;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // If nothing was stored before, the stored list is still null and the provider draws its
        // network-error view.
        sendUpdateBroadcast(true);
    }

    @Override
    public void onResponse(VolleyResponse volleyResponse, Object response) {
        // Appends to the list made at start. The request is typed NEWS; the other branches cover
        // photo, video and movie models, and any other type adds nothing but is still stored and
        // broadcast.
        if (response instanceof NEWS) {
            List newsItemList = ((NEWS) response).getNewsItems();
            if (newsItemList != null) {

                for (int i = 0; i < newsItemList.size(); i++) {
                    // Elements of the raw list are cast one by one to GenericListItem.
                    items.add((GenericListItem) newsItemList.get(i));
                }
            }

        } else if (response instanceof PhotoGallery) {
            List<PhotoGalleryListItem> photoGalleryListItems = ((PhotoGallery) response).getListItems();
            if (photoGalleryListItems != null)
                items.addAll(photoGalleryListItems);
        } else if (response instanceof VideoGallery) {
            List<VideoListItem> videoGalleryItems = ((VideoGallery) response).getVideoListItems();
            if (videoGalleryItems != null)
                items.addAll(videoGalleryItems);
        } else if (response instanceof Movie) {
            List<MovieListItem> movieItems = ((Movie) response).getMovieItems();
            if (movieItems != null)
                items.addAll(movieItems);
        }
        sendUpdateBroadcast(false);

    }

    /**
     * Needs urls, requestQueue and selectSectionUrl from onPublicationReady. Posts to the section
     * URL with this service as both listeners, and createModel adds the feed URLs, a section id
     * from a string resource and the AppUtils.isNonEuUser video flag to each parsed NEWS.
     */
    private void fetchWidgetData() {

        PreferenceStore2 prefs = getPreferences();
        prefs.getInt("WIDGET_REFRESH_TIME", 2);

        RawJsonPostRequest<NEWS> request = new RawJsonPostRequest<NEWS>(NEWS.class, selectSectionUrl, this, this) {

            @Override
            protected NEWS createModel() throws IllegalAccessException, InstantiationException {
                NEWS news = super.createModel();
                news.setUrls(urls);
                news.setSectionId(WidgetDataFetchJobService.this.getResources().getString(StringIds.widget_section_id));
                news.setVideoEnabled(AppUtils.isNonEuUser(WidgetDataFetchJobService.this));
                return news;
            }
        };

        requestQueue.submit(request);

    }

    private PreferenceStore2 getPreferences() {
        return SharedCacheHolder.createTracker(getApplicationContext());

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Started-service form of onStartJob. The id is read only when the extra is present, a
        // publication error stops the service, and with no AppComponentManager instance the
        // service stops at once.
        if (AppComponentManager.getInstance(getApplicationContext()) != null) {
            items = new ArrayList<>();
            try {
                PublicationsManager.PubLang widgetLang = PubLangResolver.getCurrentPubLang(this);
                if (null != widgetLang) {
                    publicationsManager.loadPublication(widgetLang, new PublicationsManager.PublicationListener() {

                        public void onPublicationError(String publicationId, VolleyError error) {
                            stopSelf();
                        }

                        public void onConfigLoaded(String publicationId, TranslationsCache config) {
                        }

                        public void onPublicationReady(PublicationsManager.PubLang publicationLang, MasterFeedCacheEntry config, TranslationsCache translations) {
                            urls = config.getFeed().getUrls();
                            requestQueue = ComponentHolder.fromContext(getApplicationContext())
                                    .getAnalyticsTracker().createMainLoader("WidgetDataRequest");

                            // A null intent, as when a sticky service is restarted, skips both the
                            // fetch and the broadcast.
                            if (intent != null) {
                                if (intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
                                    appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
                                }
                                isFirstTime = intent.getBooleanExtra("isFirstTime", false);

                                PreferenceStore2 prefs = getPreferences();
                                selectSectionUrl = prefs.getString("WIDGET_SELECT_SECTION_URL");
                                int sectionId = prefs.getInt("SELECT_SECTION_TYPE");
                                if (TextUtils.isEmpty(selectSectionUrl)||(sectionId==0)) {
                                    sendUpdateBroadcast(false);
                                    return;
                                }
                                fetchWidgetData();
                            }
                        }

                        public void onFeedAvailable(String publicationId, MasterFeedCacheEntry cacheEntry) {
                        }


                    });

                }

            } catch (Exception e) {
                e.printStackTrace();
                Intent home = getPackageManager().getLaunchIntentForPackage(getPackageName());
                home.setAction(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_LAUNCHER);
                startActivity(home);
            }
        } else {
            stopSelf();
        }
        // Returns Service's default start mode.
        return super.onStartCommand(intent, flags, startId);

    }
}
