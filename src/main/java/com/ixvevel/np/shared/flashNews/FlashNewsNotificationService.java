/*
 * Keeps a sticky flash-news notification up to date: on start it checks a feature flag, the user
 * session and connectivity, loads the publication feed through a listener, fetches a news list
 * from the feed's flash URL and shows one item at a time through a StickyNotifier. Intent commands
 * (1 refresh or next, 2 close, 3 resume) are applied on a single-thread executor, which also
 * handles most changes to the list and the current index. A serviceRunning flag, cleared in
 * onDestroy, makes late network, publication and executor callbacks do nothing. On Oreo and above
 * the service runs in the foreground, and a start counter decides when stopService really stops
 * it; below Oreo that counter stays at zero.
 */
package com.ixvevel.np.shared.flashNews;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import resources.DrawableIds;
import resources.IconIds;
import resources.IntegerIds;
import resources.StringIds;

import com.ixvevel.np.android.volley.Cache;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import android.graphics.BitmapFactory;
import app.sms.SsoManager;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.lifecycle.NetworkComponent;

import com.ixvevel.np.data.model.master.MASTERFEED;
import com.ixvevel.np.data.model.master.TRANSLATIONS;

import app.attribution.CrashReporter;
import app.network4.JsonModelRequest;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.data.model.news.NEWS;
import app.feed.AppUtils;
import com.ixvevel.np.shared.utils.CommonUtils;
import connectivity.ConnectionUtils;
import notification.NotificationGroups;
import app.volley.VolleyRequestHelper;
import com.timesnews.tracking.ga.AnalyticsTracker;
import logging.Logger;
import prefs.PreferenceUtils;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.google.android.gms.analytics.HitBuilders;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as the success and error listener for its own content request, as a publication listener
 * registered through ManagersHub, and as a preference listener registered in onCreate.
 */
public class FlashNewsNotificationService extends Service implements SharedPreferences.OnSharedPreferenceChangeListener, VolleyResponse.ErrorListener, VolleyResponse.ResponseListener, PublicationsManager.PublicationListener {
   // Request type used to tag and recognise the flash content request
   private static final int REQUEST_CONTENT = 1;

   /**
    * Taken from the translations' flash title when the publication loads and put into the deep
    * link that buildOpenUrl builds; it is null until then.
    */
   private String sectionName;
   private VolleyRequestHelper requestQueue;
   /**
    * Holds the displayable items from the last non-empty response. An empty response leaves it
    * unchanged, so showFirstItem can fall back to the previous list.
    */
   private List<GenericListItem> newsList;
   /**
    * Index into newsList of the item on screen. Intent extras can set it, refresh commands advance
    * it, and a wrap past the last item resets it to 0.
    */
   private int currentItemIndex;
   /**
    * Returned from every onStartCommand, so the system may restart the service after killing it.
    */
   private final int stickyMode = START_STICKY;
   /**
    * Null until onPublicationReady. Content loading, the pre-Oreo refresh path and the
    * selectedLangs reload all require it.
    */
   private MASTERFEED publication;
   /**
    * Rebuilt from the request URL on each non-empty response; getDeepLinkWithPosition and
    * logNotification read it.
    */
   private String deepLink;
   /**
    * Time of the last content response. A value of 0 means none yet: resumeOrFetch then stops the
    * service, and isFetchStale reports true.
    */
   private long lastFetchTime = 0l;
   private Handler mainHandler = new Handler(Looper.getMainLooper());
   /**
    * Set in setUp and cleared in onDestroy. Queued executor tasks, main-thread posts and network
    * or publication callbacks check it before touching state.
    */
   private boolean serviceRunning;
   /**
    * A value of 0 makes the first isPublicationStale check pass, so the publication listener gets
    * registered.
    */
   private long lastPublicationLoadTime = 0l;
   private final IBinder binder = new LocalBinder();
   /**
    * Has no members, so a bound client gets nothing to call.
    */
   private class LocalBinder extends Binder {
   }
   /**
    * Fallback analytics label from the intent, used by trackDismiss when there is no current item.
    */
   private String gaLabel;
   /**
    * Only changes on Oreo and above: +1 on the first handled start command, -1 in each
    * stopService. onStartCommand acts only while it is 0.
    */
   private int totalStartCommand = 0;
   /**
    * Set when the delayed Oreo dismissal runs, so onDestroy does not release the sticky
    * notification that was just shown.
    */
   private boolean dismissedForOreo;
   /**
    * Set from sendGa in advanceAndFetch. While it is true, every displayItem sends a "Refresh"
    * analytics event.
    */
   private boolean isRefresh;
   private StickyNotifier stickyNotifier;
   /**
    * Built once and reused for every startForeground call.
    */
   private Notification foregroundNotification = null;
   /**
    * A single thread, so tasks that change newsList and currentItemIndex run one at a time and in
    * submission order.
    */
   private ExecutorService executor;

   @Override
   public void onCreate() {
      super.onCreate();
      // Runs before any other work, so the foreground notification is posted even if onCreate then
      // stops the service.
      startForegroundIfNeeded();
      Logger.log("Flash","OnCreate : totalStartCommand: " + totalStartCommand);
      setUp();
      boolean showCard = shouldShowCard();
      // If the card should not show or there is no user, stopService runs before any start
      // command. On Oreo this drops the counter to -1, so the following onStartCommand skips its
      // work.
      if (!showCard || !hasUserSession()) {
         stopService();
      } else {
         registerPreferenceListener();
      }
   }

   private boolean isOreoOrAbove() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
   }

   private void setUp() {

      Logger.log("Flash","setUp : totalStartCommand: " + totalStartCommand);

      serviceRunning = true;
      stickyNotifier = getStickyNotifier();
      requestQueue = NetworkComponent.networkFactoryFor(getApplicationContext()).createFlashLoader(toString());
      executor = Executors.newSingleThreadExecutor();
   }

   private void registerPreferenceListener() {
      // Writing -1 marks "no close recorded"; shouldShowCard treats -1 as allowed.
      PreferenceUtils.getPreferences(this).edit().putInt("flashCardCLoseSessionnew", -1).apply();
      PreferenceUtils.getPreferences(this).registerOnSharedPreferenceChangeListener(this);
   }

   @Override
   public IBinder onBind(Intent intent) {
      return binder;
   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      startForegroundIfNeeded();
      Logger.log("Flash","onStartCommand : totalStartCommand: " + totalStartCommand);
      // Below Oreo the counter never leaves 0, so every start command is handled. On Oreo only the
      // first one is handled until stopService brings the counter back to 0.
      if(totalStartCommand == 0){
         incrementStartCount();
         if(hasUserSession()) {
            // A restart under START_STICKY delivers a null intent. That case, like an intent
            // without extras, only refreshes the publication if it is stale.
            if(hasExtras(intent)){
               processIntent(intent);
            }else{
               fetchPublicationIfStale();
            }
         }else{
            stopService();
         }
      }
      return stickyMode;
   }

   private void incrementStartCount(){
      if(isOreoOrAbove()){
         totalStartCommand++;
      }
   }

   private boolean hasUserSession() {
      // Having no signed-in user is enough to stop the service, both in onCreate and in
      // onStartCommand.
      return SsoManager.getUserFrom(this) != null;
   }

   private void fetchPublicationIfStale() {
      // Registering the listener is what starts a publication load; onPublicationReady or
      // onPublicationError follows. Stale means older than 600,000 ms (10 minutes).
      if(isPublicationStale()) {
         ManagersHub.getInstance(this).registerPublicationsListener(this);
      }
   }

   private boolean isPublicationStale() {
      return System.currentTimeMillis() - lastPublicationLoadTime > 1000 * 60 * 10;
   }

   private void processIntent(Intent intent) {
      // Extras are read on the calling thread. The intent itself is read again on the executor by
      // applyIntentExtras, and -1 falls to the default case, which stops the service.
      int command = intent.getIntExtra("flash_news_command_key", -1);
      boolean sendGa = !intent.getBooleanExtra("do_not_send_ga", false);
      boolean forceRefresh = intent.getBooleanExtra("isForceRefresh", false);

      Logger.log("Flash", "processIntent : totalStartCommand: " + totalStartCommand + " :isServiceRunning: " + serviceRunning);

      getExecutor().submit(new Runnable() {
         @Override
         public void run() {

            Logger.log("Flash", "processIntent run: totalStartCommand: " + totalStartCommand + " :isServiceRunning: " + serviceRunning);

            // Skips the work if onDestroy ran while the task waited in the queue.
            if(serviceRunning) {
               applyIntentExtras(intent);
               processCommand(command, sendGa, forceRefresh);
            }
         }
      });
   }

    private void processCommand(int command, boolean sendGa, boolean forceRefresh) {
       Logger.log("Flash", "processCommand totalStartCommand: " + totalStartCommand + " :commandReceived: " + command);
       // Commands: 1 shows the next item, 2 closes the card, 3 reloads only if the last fetch is
       // old, and any other value stops the service.
       switch (command) {
          case 1:
             handleRefreshCommand(forceRefresh, sendGa);
             break;
          case 2:
             handleCloseCommand(sendGa);
             break;
          case 3:
             resumeOrFetch();
             break;
          default:
             stopService();
             break;
       }
    }

    private void handleCloseCommand(boolean sendGa) {
       // Storing 0 makes shouldShowCard fail on later creations until the stored count reaches the
       // configured limit. Analytics is sent before stopping so the current item is still
       // available.
       PreferenceUtils.getPreferences(this).edit().putInt("flashCardCLoseSessionnew", 0).apply();
       if (sendGa) {
          trackDismiss();
       }
       stopServiceSafely();
       closeSticky();
    }

   private void handleRefreshCommand(boolean forceRefresh, boolean sendGa) {
       // On Oreo the index is only advanced here. The item is shown when a later content response
       // reaches consumeDataIfValid, which clamps the index. Below Oreo the next cached item is
       // shown at once.
       if(isOreoOrAbove()) {
          advanceAndFetch(sendGa);
       } else {
          handleNoPublication(forceRefresh, sendGa);
       }
   }

    private void advanceAndFetch(boolean sendGa) {
       // Keeps the analytics flag for the later displayItem calls, because the display happens
       // asynchronously.
       isRefresh = sendGa;
       currentItemIndex++;
       fetchPublicationIfStale();
    }

    private void handleNoPublication(boolean forceRefresh, boolean fromButtonClick) {
      // Below Oreo, a missing publication means nothing can be shown, so the service stops.
      if (hasPublication()) {
         showNextItem(forceRefresh, fromButtonClick);
      } else {
         stopServiceSafely();
      }
   }

    private void showNextItem(boolean forceRefresh, boolean sendGa) {
       // forceRefresh is passed as the button flag, so a forced refresh may also start a reload
       // when the last fetch is more than an hour old.
       DorlaViaNewsListItem newsItem = advanceToNextItem(forceRefresh);
       if (isValidItem(newsItem)) {
          displayItem(newsItem);
          // A forced refresh leaves any earlier auto-dismiss schedule as it was.
          if (!forceRefresh) {
             scheduleAutoDismiss();
          }
          if (sendGa) {
             trackStickyEvent("Refresh", buildStickyKey(newsItem));
          }
       } else {
          // A null item means the list was empty or wrapped past its end; the notifier redraws
          // what it already has.
          getStickyNotifier().showCurrent(this);
       }
    }

    private boolean isValidItem(DorlaViaNewsListItem newsItem) {
       return newsItem != null;
    }

   private void applyIntentExtras(Intent intent) {
      // Below Oreo, intent extras other than the command and flags are ignored.
      if(isOreoOrAbove()) {
         if (intent.hasExtra("flash_news_current_display_index")) {
            currentItemIndex = intent.getIntExtra("flash_news_current_display_index", 0);
         }
         if (intent.hasExtra("flash_news_ga_label")) {
            gaLabel = intent.getStringExtra("flash_news_ga_label");
         }
         handleStickyExtras(intent);
      }
   }

    private void handleStickyExtras(Intent intent) {
       // All three extras must be present. The local deepLink and isRefresh hide the fields of the
       // same name, so neither field changes here.
       if (intent.hasExtra("deepLink") && intent.hasExtra("message") && intent.hasExtra("flash_news_type")) {
          String deepLink = intent.getStringExtra("deepLink");
          String message = intent.getStringExtra("message");
          boolean isRefresh = intent.getBooleanExtra("flash_news_type", false);
          getStickyNotifier().showMessage(message, deepLink, currentItemIndex, isRefresh, gaLabel);
       }
    }

   private void resumeOrFetch() {
      // With no earlier response there is nothing to resume, so the service stops instead of
      // fetching.
      if(lastFetchTime == 0 || requestQueue == null){
         stopServiceSafely();
      } else {
         refreshIfExpired();
      }
   }

    private void refreshIfExpired() {
       if(isFetchStale()) {
          reloadContent();
       }
    }

    private boolean isFetchStale() {
      // 1000 * 60 * 60 = 3,600,000 ms, so content is refetched only after an hour.
      return System.currentTimeMillis() - lastFetchTime > 1000 * 60 * 60;
    }

    @Override
    public void onDestroy() {
       Logger.log("Flash","onDestroy : totalStartCommand: " + totalStartCommand + " isDestroyedForOreo: " + dismissedForOreo);
       // Cleared first, so executor tasks and callbacks that are still pending return without
       // doing work.
       serviceRunning = false;
       if(!dismissedForOreo) {
          dismissSticky();
       }
       cancelRequests();
       if (executor != null) {
          executor.shutdown();
       }
       PreferenceUtils.getPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
       super.onDestroy();
    }

   private void cancelRequests() {
      // Uses the helper only if setUp or getRequestQueue created it.
      if(requestQueue != null) requestQueue.loadDefault();
   }

   private void dismissSticky() {
      // Checks the field instead of calling the getter, so teardown never creates a new notifier
      // just to release it.
      if(stickyNotifier != null) {
         getStickyNotifier().release();
      }
   }

   @Override
   public void onTaskRemoved(Intent rootIntent) {
      Logger.log("Flash","onTaskRemoved : totalStartCommand: " + totalStartCommand);
      // Removes the sticky notification when the app's task is swiped away; the service itself is
      // not stopped here.
      dismissSticky();
      super.onTaskRemoved(rootIntent);
   }

   @Override
   public void onResponse(VolleyResponse respData, Object response) {
      if ((respData != null) && (respData.networkResponse != null)) {

         // Requests are tagged with setReqId(REQUEST_CONTENT). Other responses, and any
         // arriving after onDestroy, are ignored.
         if(serviceRunning && respData.networkResponse.request.getReqId() == REQUEST_CONTENT) {

            Logger.log("Flash", "response totalStartCommand: " + totalStartCommand+ " :REQUEST_CONTENT: ");
            NEWS newsResponse = (NEWS) response;
            handleNewsResponse(newsResponse, respData.networkResponse.request.getUrl());
         }
      }
   }

   private void handleNewsResponse(NEWS response, String url) {
      // Recorded even for an empty response, so the one-hour freshness window restarts either way.
      lastFetchTime = System.currentTimeMillis();
      List<DorlaViaNewsListItem> items = response.getNewsItems();
      if ((items != null) && (items.size() > 0)) {
         submitDataForConsumption(url, items);
      } else {
         // An empty response keeps the earlier list and shows its first item, or stops if there is
         // none.
         showFirstItem();
      }
   }

   private void submitDataForConsumption(final String url, final List<DorlaViaNewsListItem> items) {
      Logger.log("Flash", "submitDataForConsumption totalStartCommand: " + totalStartCommand);
      getExecutor().submit(new Runnable() {
         @Override
         public void run() {

            Logger.log("Flash", "submitDataForConsumption run totalStartCommand: " + totalStartCommand +
                    " isServiceRunning: " + serviceRunning);

            if (serviceRunning) {
               // The request URL becomes the defaultUrl segment of the deep link for every item in
               // this list.
               deepLink = buildOpenUrl(url);
               newsList = AppUtils.filterDisplayableItems(items);
               consumeDataIfValid();
            }
         }
      });
   }

   private String buildOpenUrl(String defaultUrl) {
      return getResources().getString(StringIds.appScheme) + "://open-"
              + "$" + "|" + "$"
              + "-pub=" + getResources().getString(StringIds.publicationName)
              + "-" + "$" + "|" + "$"
              + "-type=detail-"
              + "$" + "|" + "$"
              + "-defaultUrl=" + defaultUrl
              + "-" + "$" + "|" + "$"
              + "-sectionName=" + sectionName
              + "-"+ "$" + "|" + "$"
              + "-sectionID=Home-01"
              + "-$|$-"
              + "sectionType=news";
   }

   private void consumeDataIfValid() {

      Logger.log("Flash", "consumeDataIfValid totalStartCommand: "
              + totalStartCommand + " isGlobalNewsListValid: " + hasNewsList());

      if(hasNewsList()) {

         // The index may have been advanced or set from an intent before this list arrived, so it
         // is brought back into range before get().
         clampItemIndex();

         Logger.log("Flash", "consumeDataIfValid totalStartCommand: "
                 + totalStartCommand + " currentItemDisplayedIndex: " + currentItemIndex);

         DorlaViaNewsListItem newsItem = (DorlaViaNewsListItem) newsList.get(currentItemIndex);

         Logger.log("Flash", "consumeDataIfValid title: " + newsItem.getTitle());

         displayItem(newsItem);
         // The card auto-dismisses after five minutes. The post below ends the Oreo foreground run
         // 2000 ms after the item is drawn.
         scheduleAutoDismiss();
         mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
               dismissForOreo();
            }
         }, 2000);

      }else{
         stopServiceSafely();
      }
   }

   private void dismissForOreo() {
      if(isOreoOrAbove()) {
         // Set before stopping, so onDestroy keeps the sticky notification. stopForeground(true)
         // removes only the "please wait" foreground notification.
         dismissedForOreo = true;
         Logger.log("Flash", "dismissServiceForOreoAndAbove totalStartCommand: " + totalStartCommand);
         stopForeground(true);
         stopService();
      }
   }

   private void scheduleAutoDismiss() {
      try {
         // 1000 * 60 * 5 = 300,000 ms. Any exception from the notifier is printed and ignored.
         getStickyNotifier().scheduleDismiss(1000 * 60 * 5, currentItemIndex);
      }catch (Exception e){
         e.printStackTrace();
      }
   }

   private void clampItemIndex() {
      // Examples: -1 becomes 0; with 5 items an index of 5 or more also becomes 0, so an advance
      // past the end wraps to the first item.
      if(currentItemIndex == -1) {
         currentItemIndex = 0;
      }
      if(!hasMoreItems()) {
         currentItemIndex = 0;
      }
   }

   private boolean hasNewsList() {
      // Both conditions are needed, because newsList is null until the first non-empty response.
      return (newsList != null) && (newsList.size() > 0);
   }

    private void showFirstItem() {
      // Runs on the executor so the list and index are only touched by one thread.
      getExecutor().submit(new Runnable() {
         @Override
         public void run() {
            if (!serviceRunning) {
               return;
            }
            if (newsList != null && newsList.size() > 0) {
               DorlaViaNewsListItem item = (DorlaViaNewsListItem) newsList.get(0);
               currentItemIndex = 0;
               displayItem(item);
            } else {
               stopServiceSafely();
            }
         }
      });
    }

    private void restoreFirstItem() {
      // Used after a content request fails, so the user keeps the previously loaded first item.
      showFirstItem();
    }

    private void resetAndRefresh() {
      // Called from advanceToNextItem on the executor. Only the notifier redraw is posted to the
      // main thread, while the reload starts immediately.
      currentItemIndex = 0;
      mainHandler.post(new Runnable() {
         @Override
         public void run() {
            if (!serviceRunning) {
               return;
            }
            getStickyNotifier().showCurrent(FlashNewsNotificationService.this);
         }
      });
      reloadContent();
    }

    private void reloadContent() {
      loadFlashContent();
    }

    private void loadFlashContent() {

      Logger.log("Flash", "loadFlashContent totalStartCommand: "
              + totalStartCommand
              + " :isServiceRunning: "
              + serviceRunning
              + " :isMasterUrlLoaded(): "
              + hasPublication());

      // Needs the publication for the flash URL; otherwise the service stops instead of waiting.
      if (hasPublication() && serviceRunning) {
         String url = getContentApiUrl();
         fetchContent(url);

      } else {
         stopServiceSafely();
      }
   }

    private DorlaViaNewsListItem advanceToNextItem(boolean isButton) {
       // Example with 3 items: index 1 moves to 2 and returns item 2; index 2 wraps to 0, starts a
       // reload and returns null.
       if (hasNewsList()) {
          if (currentItemIndex < newsList.size() - 1) {
             currentItemIndex++;
             // Only the button path may start a reload, and only when the last fetch is more than
             // an hour old.
             if(isButton) {
                refreshIfExpired();
             }
             return (DorlaViaNewsListItem) newsList.get(currentItemIndex);
          } else {
             resetAndRefresh();
          }
       }
       return null;
    }

   private boolean hasPublication() {
      return publication != null;
   }

    private boolean hasMoreItems() {
      // Requires a non-null newsList. Every caller checks hasNewsList first; true means the index
      // is below the list size.
      return newsList.size() > currentItemIndex;
    }

    private void displayItem(DorlaViaNewsListItem newsItem) {

       // The full list and index go to the notifier, the notifier is cleared, and then the single
       // card is drawn.
       getStickyNotifier().showItems(newsList, currentItemIndex);
       logNotification(newsItem.getTitle().toString());
       getStickyNotifier().clear();
       // Type 34 items open their own deep link; all other items get the list deep link with their
       // position added.
       if (isPhotoStory(newsItem)) {
          getStickyNotifier().showCard(newsItem, newsItem.getDeepLink(), currentItemIndex);
       } else {
          getStickyNotifier().showCard(newsItem, getDeepLinkWithPosition(), currentItemIndex);
       }

       if (isRefresh) {
          trackStickyEvent("Refresh", buildStickyKey(newsItem));
       }
    }

   private String getDeepLinkWithPosition() {
      // For example, index 2 gives deepLink + "-$|$-currentPosition=2".
      return deepLink + "-$|$-" + "currentPosition="+currentItemIndex;
   }

    private boolean isPhotoStory(DorlaViaNewsListItem newsItem) {
      return newsItem.getType() == 34;
    }

   @Override
   public void onPublicationReady(PublicationsManager.PubLang req, MasterFeedCacheEntry response, TranslationsCache langResp) {

      Logger.log("Flash", "onPublicationLanguageLoaded totalStartCommand: "
              + totalStartCommand + " :isServiceRunning: " + serviceRunning);

      // On the first load lastFetchTime is 0, so refreshIfExpired sees a gap of more than an hour
      // and starts the first content fetch.
      if (serviceRunning) {

         applyPublicationResponse(response, langResp);
         refreshIfExpired();
      }
   }

   private void applyPublicationResponse(MasterFeedCacheEntry response, TranslationsCache langResp) {
      lastPublicationLoadTime = System.currentTimeMillis();
      // The publication timestamp is set first, so listener callbacks arriving within 10 minutes
      // skip registering again.
      publication = response.getFeed();
      sectionName = langResp.getTranslations().getFlashTitleShowPage();
      updateStickyNotifier(langResp.getTranslations());
   }

   /**
    * Empty: only the combined onPublicationReady callback is used.
    */
   @Override
   public void onFeedAvailable(String asString, MasterFeedCacheEntry publicationResponse) {
   }
   @Override
   public void onConfigLoaded(String asString, TranslationsCache langResp) {
   }

   @Override
   public void onPublicationError(String req, VolleyError error) {

      Logger.log("Flash", "onPublicationLoadFailed totalStartCommand: " + totalStartCommand
              + " :isServiceRunning: " + serviceRunning);

      // A failed publication load leaves nothing to fetch, so the service stops.
      if (serviceRunning) {
         stopServiceSafely();
      }
   }

   @Override
   public void onErrorResponse(VolleyError volleyError) {
      if (volleyError != null && volleyError.getNetworkResponse() != null) {
         // Only errors for the tagged content request count, and only while the service runs.
         if (serviceRunning && volleyError.getNetworkResponse().request.getReqId() == REQUEST_CONTENT) {
            Logger.log("Flash", "error totalStartCommand: " + totalStartCommand+ " :REQUEST_CONTENT: ");
           restoreFirstItem();
         }
      }
   }

   private void updateStickyNotifier(TRANSLATIONS info) {
      // setUp always creates the notifier, so this is normally true. Placeholder titles are set
      // only until a news list exists.
      if (stickyNotifier != null) {
         if (!hasNewsList()) {
            getStickyNotifier().setItems(info.getFlashTitleShowPage());
         }
         getStickyNotifier().updateItems(info, true);
      }
   }

   private String getContentApiUrl() {
      String apiUrl = publication.getUrls().flashNewsUrl();
      // An empty or null URL is returned unchanged, and fetchContent then stops the service.
      return TextUtils.isEmpty(apiUrl) ? apiUrl : AppUtils.replaceUrlPlaceholders(this, apiUrl);
   }

   private void logNotification(String title) {
      // Sends a breadcrumb to the crash reporter for each item shown, with the list deep link and
      // selected languages.
      CrashReporter.logMessage(this, "NotificationType: non-stack , "
              + "Title:" + title
              + ", Deeplink:" + deepLink
              + ", Module: FlashNews "
              + ",Languages:" + AppUtils.getSelectedLangsString(this)
              + ", Category: App generated");
   }

   private ExecutorService getExecutor() {
      // Lazily recreated, so a task submitted without setUp still has a thread. The executor from
      // setUp is shut down in onDestroy.
      if(executor == null) {
         executor = Executors.newSingleThreadExecutor();
      }
      return executor;
   }

   private void decrementStartCount() {
      if (isOreoOrAbove()) {
         totalStartCommand--;
      }
   }

   private void stopService() {
      try {
         // On Oreo: first command 0→1, then stopService 1→0 calls stopSelf. Below Oreo the count
         // stays 0, so stopSelf is called on every call.
         decrementStartCount();
         Logger.log("Flash","stopTheService: totalStartCommand: " + totalStartCommand);
         if(totalStartCommand <= 0){
            stopSelf();
         }
      }catch (Exception e){
         e.printStackTrace();
      }
   }

   private void stopServiceSafely() {
      try {
         // Delegates to stopService, which already catches its own exceptions.
         stopService();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   private void closeSticky() {
      try {
         // Any exception while stopping the notifier is printed and ignored, so the close command
         // still completes.
         getStickyNotifier().stop();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   private boolean hasExtras(Intent intent) {
      // A null intent or one without extras takes the publication-refresh path in onStartCommand.
      return intent != null && intent.getExtras() != null;
   }

    private StickyNotifier getStickyNotifier() {

      if (stickyNotifier == null) {
         // The preference is read only once. The first call fixes which notifier implementation
         // the service uses for its whole life.
         if (PreferenceUtils.getBoolean(getApplicationContext(), "key_new_ui_sticky_news_enabled", false)) {
            stickyNotifier = new NewStickyNotifier(this);
         } else {
            stickyNotifier = new LegacyStickyNotifier(this);
         }
      }

      return stickyNotifier;
    }

   @Override
   public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
      // A language change clears both timestamps, so the publication reloads and the following
      // refreshIfExpired refetches content.
      if (key.equalsIgnoreCase("displayLanguageCode")) {
        resetTimestamps();
        fetchPublicationIfStale();
      } else if (key.equalsIgnoreCase("selectedLangs")) {
         // A change of selected languages refetches content right away, ignoring the one-hour
         // window, but only once a publication is loaded.
         if(publication != null) {
            reloadContent();
         }
      }
   }

   private void resetTimestamps() {
      lastPublicationLoadTime = 0l;
      lastFetchTime = 0l;
   }

   private boolean shouldShowCard() {
      boolean vl;
      SharedPreferences prefs = PreferenceUtils.getPreferences(this);
      boolean featureEnabled = prefs.getBoolean("flashCardFeaturenew", false);
      int sessionLimit = prefs.getInt("flashCardAfterCLoseSessionnew",getResources().getInteger(IntegerIds.defaultCloseSessionCount));
      if (featureEnabled) {
         int sessionCount = prefs.getInt("flashCardCLoseSessionnew", -1);
         // The card shows only when connected and either no close is recorded (-1) or the stored
         // count has reached the limit. For example, with a limit of 3, a count of 0 fails and 3
         // passes.
         if(ConnectionUtils.isConnected(this) && (sessionCount == -1 || sessionCount >= sessionLimit)){
            vl = true;
         } else {
            vl = false;
         }
      } else {
         vl = false;
      }
      return vl;
   }

   private void fetchContent(String url) {

      Logger.log("Flash", "fetchContent totalStartCommand: " + totalStartCommand + " :contentApi: " + url);

      if (!TextUtils.isEmpty(url)) {
         // Also refreshes the publication if it is more than 10 minutes old, in parallel with this
         // request.
         fetchPublicationIfStale();
         Request<NEWS> request = new JsonModelRequest<NEWS>(NEWS.class, url, this, this) {
            @Override
            protected NEWS createModel() throws IllegalAccessException, InstantiationException {
               // Each parsed NEWS gets the publication URLs and the photo-gallery preference flags
               // before it is delivered; publication is non-null here because loadFlashContent
               // checked it.
               return configureResponse(super.createModel());
            }
         };
         request.setReqId(REQUEST_CONTENT);
         Cache.Entry cacheEntry = getCacheEntry(request);
         request.setCacheType(getRetryPolicy(cacheEntry));
         getRequestQueue().submit(request);
      } else {
         stopServiceSafely();
      }
   }

   // Cache mode 4 serves the cached entry while it is fresh, 1 forces a network refresh
   private int getRetryPolicy(Cache.Entry cacheEntry) {
      // With softTtl T, mode 1 is chosen once now exceeds T - 300,000 + 3,600,000, that is 55
      // minutes after T; a missing entry also gives 1.
      if (cacheEntry != null) {
         long expiryTime = cacheEntry.softTtl - (1000 * 60 * 5);
         return System.currentTimeMillis() - expiryTime > (1000 * 60 * 60) ? 1 : 4;
      }
      return 1;
   }

   private Cache.Entry getCacheEntry(Request request) {
      // Looks up the cache with the request's own cache key, so the lookup matches what the queue
      // stores for this URL.
      String url = request.getCacheKey();
      return getRequestQueue().getCacheEntry(url);
   }

   private NEWS configureResponse(NEWS response) {
      SharedPreferences pref = PreferenceUtils.getPreferences(this);
      boolean hidePhotoGallery = pref.getBoolean("never_show_photo_gallery_widgets", false);
      // The stored opt-out value is compared with "like" without regard to case; a missing value
      // gives false.
      boolean isPgLike = pref.getString("key_photogallery_optout_saved_value","").equalsIgnoreCase("like");
      response.setUrls(publication.getUrls());
      response.setFlags(hidePhotoGallery, isPgLike);
      return response;
   }

   private VolleyRequestHelper getRequestQueue() {
    // Recreated lazily if setUp has not run. It is tagged with this service's toString.
    if(requestQueue == null){
       requestQueue = NetworkComponent.networkFactoryFor(getApplicationContext()).createFlashLoader(toString());
    }
      return requestQueue;
   }

   private void startForegroundIfNeeded() {
      if (isOreoOrAbove()) {
         if (foregroundNotification == null) {
            NotificationCompat.Builder builder = buildForegroundBuilder();
            foregroundNotification = builder.build();
         }
         // Called from both onCreate and onStartCommand, so each start puts the service in the
         // foreground under id 1010.
         startForeground(1010, foregroundNotification);
      }
   }

   private NotificationCompat.Builder buildForegroundBuilder() {
      NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), createNotificationChannel())
              .setAutoCancel(false)
              .setSilent(true)
              .setContentText("Please wait while the content is fetched")
              .setVibrate(null)
              .setSound(null)
              .setOnlyAlertOnce(true)
              .setOngoing(true)
              .setLargeIcon(BitmapFactory.decodeResource(getResources(), IconIds.largeIconRes))
              .setSmallIcon(DrawableIds.solroNexIcon);
      // Below Oreo the priority is set on the notification; from Oreo on, the LOW importance of
      // the channel applies.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
         builder.setPriority(NotificationCompat.PRIORITY_LOW);
      }

      // The title is set only below Android 12 (S).
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
         builder.setContentTitle("DorlaVia");
      }
      return builder;
   }

   private String createNotificationChannel() {
      String channelId = "";
      // Below Oreo no channel is created. From Oreo on, the same id is created again on each
      // build, which keeps a single channel.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
         channelId = getPackageName() + "_Sticky";
         NotificationChannel serviceChannel = new NotificationChannel(channelId, "Sticky News", NotificationManager.IMPORTANCE_LOW);
         serviceChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
         serviceChannel.setGroup(NotificationGroups.newsGroup);
         notificationManager.createNotificationChannel(serviceChannel);
      }
      return channelId;
   }

   private void trackStickyEvent(String action, String label) {
      // Every event uses the category "SolroNexCard"; the action is "Refresh" or "Dismiss".
      Map<String, String> eventMap = new HitBuilders.EventBuilder()
              .setCategory("SolroNexCard")
              .setAction(action)
              .setLabel(label)
              .build();
      AnalyticsTracker.getInstance(this).send(eventMap);
      Logger.log("SpeedHit_Url", "category: " + "SolroNexCard" + " action: " + action + " label: " + label);
   }

   private void trackDismiss() {
      // Prefers the current item's key. When the list is missing or the index is out of range, it
      // uses the intent's label, and sends nothing if that is empty.
      if(hasNewsList() && hasMoreItems()){
         DorlaViaNewsListItem newsItem = (DorlaViaNewsListItem) newsList.get(currentItemIndex);
         trackStickyEvent("Dismiss", buildStickyKey(newsItem));
      }else{
         if(!TextUtils.isEmpty(gaLabel)) {
            trackStickyEvent("Dismiss", gaLabel);
         }
      }
   }

   String buildStickyKey(DorlaViaNewsListItem item) {
      String deepLinkUrl = resolveDeepLinkUrl(item);
      if(!TextUtils.isEmpty(deepLinkUrl)) {
         deepLinkUrl = deepLinkUrl + "-";
      }
      // For example, a type 4 item with slug "s", publication short name "X" and title "T" gives
      // "Video-s-X-T". With no publication code the deep-link part is left out, and a null
      // category becomes the text "null".
      return getContentType(item) + "-" + getCategoryLabel(item) + "-" + deepLinkUrl + item.getTitle();
   }

   String getCategoryLabel(DorlaViaNewsListItem newsItem) {
      try {
         String gaLabel = newsItem.getSlug();
         // Only type 23 items with no slug fall back to the first video item's code, parsed as an
         // int, so "007" becomes "7". Any exception gives null.
         if (TextUtils.isEmpty(gaLabel) && newsItem.getType() == 23) {
            int sectionId = Integer.parseInt(newsItem.getVideoData().getItems().get(0).getCode());
            gaLabel = String.valueOf(sectionId);
         }
         return gaLabel;
      } catch (Exception e) {
      }
      return null;
   }

   private String resolveDeepLinkUrl(DorlaViaNewsListItem newsItem) {
      String url = CommonUtils.getPublicationCode(this, newsItem.getDeepLink());
      // A code of ":" is kept as it is; any other non-empty code is mapped to its PubLang short
      // name.
      if (!TextUtils.isEmpty(url) && !url.equalsIgnoreCase(":")) {
         url = PublicationsManager.PubLang.fromKey(url).shortName;
      }
      return url;
   }

   private String getContentType(DorlaViaNewsListItem newsItem) {
      // Types 4 and 23 are labelled Video, and every other type is labelled Article.
      if (newsItem.getType() == 4 || newsItem.getType() == 23) {
         return "Video";
      }
      return "Article";
   }
}
