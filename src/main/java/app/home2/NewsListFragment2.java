/*
 * Extends a news list screen with refresh blocks that are fetched and kept in their own adapter,
 * which is added before the parent's adapters. Three request ids mark the refresh paths. -1001 is
 * pull-to-refresh. -1002 loads the section URL saved from an earlier refresh, once, when a
 * publication first becomes ready. -1003 is a refresh posted 200 ms after a publication is ready,
 * when the refresh manager reports one is due. Successful responses with these ids are filtered,
 * wrapped in a new adapter and inserted at the front of sectionCache and sections, and the list
 * then scrolls; other responses go to the parent class. refreshInFlight keeps a second -1003 load
 * from being queued until the running one finishes, fails or the fragment stops.
 */
package app.home2;

import analytics.AnalyticsEvents;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.news.NEWS;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.data.model.news.detail.PinnedItem;
import com.ixvevel.np.shared.manager.ManagerApplication;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.PullToRefreshManager;
import com.ixvevel.np.shared.manager.SectionsManager;

import app.feed.AppUtils;
import logging.Logger;
import network.json.RawJsonPostRequest;
import app.prefs.PreferenceStore2;
import app.recycler2.CompositeAdapter;
import app.recycler2.ItemListAdapter;
import app.resources2.StringIds;
import news.app.SharedCacheHolder;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.PhotoCache;
import app.analytics3.TranslationsCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class NewsListFragment2 extends NewsListFragment implements PublicationsManager.PublicationListener, SwipeRefreshLayout.OnRefreshListener, SharedPreferences.OnSharedPreferenceChangeListener, SectionsManager.SectionsListener {
   /**
    * Refresh blocks, newest at index 0, in the same order as the adapters in sectionCache.
    */
   private List<List<GenericListItem>> sections;
   private boolean hasLoadedOnce;
   /**
    * Pinned items from the response with request id 0; attachPinnedItems adds them to later
    * refresh requests.
    */
   private HashMap<Integer, PinnedItem> pinnedItems;
   /**
    * Copied, emptied and run after each successful NEWS response that is not a refresh.
    */
   private ArrayList<Runnable> pendingTasks = new ArrayList<>();
   private PhotoCache feedManager;
   private CompositeAdapter sectionCache = new CompositeAdapter();
   private PullToRefreshManager prefs;
   /**
    * Set when a -1003 refresh is queued; cleared on its success, on an empty result or an error,
    * and in onStop.
    */
   private boolean refreshInFlight;

   /**
    * Does nothing when filtering leaves no items, so sections grows only when a visible block is
    * added; onNewsSuccess relies on this size change.
    */
   private void prependItems(List<GenericListItem> items) {
      List<GenericListItem> visibleItems = this.filterItems(items);
      if (visibleItems != null && visibleItems.size() > 0) {
         ItemListAdapter adapter = this.createAdapter();
         adapter.replaceItems(visibleItems);
         // Runs before the new adapter is inserted, so it prunes the block that was at index 0
         // until now, not visibleItems.
         this.removeSeenItems();
         this.sectionCache.insertAdapter(0, adapter);
         this.sections.add(0, visibleItems);
      }

   }

   /**
    * Without a saved URL nothing is loaded.
    */
   private void loadFromSavedUrl() {
      String url = this.prefs.getSelectedSection();
      if (!TextUtils.isEmpty(url)) {
         this.loadPage(-1002, url);
      }

   }

   private void registerPublicationsListener() {
      ManagersHub.getInstance(this.getActivity()).registerPublicationsListener(new PublicationsManager.PublicationListener() {
         @Override
         public void onConfigLoaded(String key, TranslationsCache translations) {
         }

         @Override
         public void onFeedAvailable(String key, MasterFeedCacheEntry masterFeed) {
         }

         @Override
         public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry masterFeed, TranslationsCache translations) {
            // Ready events are ignored once the fragment has no activity.
            if (NewsListFragment2.this.getActivity() != null) {
               // The saved section is loaded at most once per fragment instance, on the first
               // ready publication.
               if (!NewsListFragment2.this.hasLoadedOnce) {
                  NewsListFragment2.this.hasLoadedOnce = true;
                  NewsListFragment2.this.loadFromSavedUrl();
               }

               // Example: with a refresh due and none in flight, the flag is set at once and the
               // load starts 200 ms later; further ready events in between queue nothing.
               if (!NewsListFragment2.this.refreshInFlight && NewsListFragment2.this.prefs.isRefreshDue()) {
                  NewsListFragment2.this.refreshInFlight = true;
                  NewsListFragment2.this.getMainHandler().postDelayed(new Runnable() {
                     @Override
                     public void run() {
                        // If the view holder is gone when the delay ends, no load is made and
                        // refreshInFlight stays set until onStop.
                        if (NewsListFragment2.this.getHolder() != null) {
                           NewsListFragment2.this.loadPage(-1003, NewsListFragment2.this.prefs.buildSectionUrl());
                        }

                     }
                  }, 200L);
               }
            }

         }

         @Override
         public void onPublicationError(String key, VolleyError error) {
         }
      });
   }

   /**
    * An empty URL ends any refresh spinner without sending a request. Otherwise the request
    * carries reqId, which the success and error handlers read back from the response to choose
    * their path.
    */
   private void loadPage(final int reqId, String url) {
      if (TextUtils.isEmpty(url)) {
         Logger.debug("PULLTOREFRESH", "URL " + url);
         this.stopRefreshing();
      } else {
         Class newsClass = NEWS.class;
         final String sectionId = this.getResources().getString(StringIds.refreshSectionId);
         Request<NEWS> request = new RawJsonPostRequest<NEWS>(newsClass, url, this, this) {
            @Override
            protected NEWS createModel() throws IllegalAccessException, java.lang.InstantiationException {
               // Builds the NEWS model with the current excluded ids, the gallery preferences, the
               // refresh section id, the video switch for non-EU users and, for refresh ids, the
               // pinned items.
               Set<String> excludedIds = NewsListFragment2.this.feedManager.getKeys();
               PreferenceStore2 store = SharedCacheHolder.createTracker(NewsListFragment2.this.getActivity());
               boolean hideGalleryWidgets = store.getBoolean("never_show_photo_gallery_widgets", false);
               // True only when the saved value equals like, ignoring case; the empty default
               // gives false.
               boolean galleryOptOutLiked = store.getString("key_photogallery_optout_saved_value", "").equalsIgnoreCase("like");
               NEWS news = super.createModel();
               news.setUrls(NewsListFragment2.this.getUrls());
               news.setExcludedIds(excludedIds);
               news.setFlags(hideGalleryWidgets, galleryOptOutLiked);
               news.setMuted(false);
               news.setSectionId(sectionId);
               news.setVideoEnabled(AppUtils.isNonEuUser(NewsListFragment2.this.getActivity()));
               NewsListFragment2.this.attachPinnedItems(news, reqId);
               return news;
            }
         };
         request.setReqId(reqId);
         // Cache type 1 for -1001 and -1003, type 2 for -1002; other ids leave the request's cache
         // type unchanged.
         if (reqId != -1001 && reqId != -1003) {
            if (reqId == -1002) {
               request.setCacheType(2);
            }
         } else {
            request.setCacheType(1);
         }

         this.sendRequest(request);
         Logger.debug("PULLTOREFRESH", "Request Sent " + url);
      }
   }

   // Keeps only the item types shown in the refreshed block; type 22 items are prefetched instead of shown.
   private List<GenericListItem> filterItems(List<GenericListItem> items) {
      ArrayList<GenericListItem> result = new ArrayList<>();

      for (GenericListItem item : items) {
         if (item == null) {
            continue;
         }

         int type = item.getType();
         // Null items are skipped, and types 1, 4, 17, 18, 21, 29, 37 and 77 are dropped outright.
         if (type != 1 && type != 4 && type != 29 && type != 37 && type != 77 && type != 17 && type != 18 && type != 21) {
            if (type == 22) {
               this.prefetchNews((DorlaViaNewsListItem) item);
               continue;
            }

            // Types 40, 41 and 25 to 27 are dropped as well.
            if (type != 40 && type != 41) {
               switch(type) {
               case 25:
               case 26:
               case 27:
                  break;
               default:
                  // Any other type is kept unless marked overridden, and type 31 is kept either
                  // way. Example: an overridden type 5 item is dropped, while an overridden type
                  // 31 item is kept.
                  if (!item.isOverridden() || item.getType() == 31) {
                     result.add(item);
                  }
                  break;
               }
            }
         }
      }

      return result;
   }

   private void onNewsSuccess(VolleyResponse response, NEWS news, int reqId) {
      // Only pull-to-refresh stops the spinner here.
      if (reqId == -1001) {
         this.stopRefreshing();
      }

      List items = news.getItems();
      if (items != null && items.size() > 0) {
         // The size before prepending shows whether a block was added. Example: with 2 blocks
         // before and 3 after, sections.get(0) is the new block. If filtering removed everything,
         // the size stays 2 and an empty list is passed, so a -1003 load scrolls to 0.
         int blockCount = this.sections.size();
         this.prependItems(items);
         if (reqId == -1001 || reqId == -1003) {
            // Saves the URL that answered a -1001 or -1003 request through setSelectedSection;
            // loadFromSavedUrl reads it back with getSelectedSection.
            PullToRefreshManager.getInstance(this.getActivity()).setSelectedSection(response.networkResponse.request.getUrl());
         }

         this.scrollAfterLoad(reqId, this.sections.size() > blockCount ? this.sections.get(0) : new ArrayList<GenericListItem>());
      } else if (reqId == -1003) {
         this.refreshInFlight = false;
      }

   }

   private void onOtherSuccess(VolleyResponse response, Object result, int reqId) {
      super.onRequestSuccess(response, result);
      if (result instanceof NEWS) {
         // Only the response with request id 0 replaces the pinned items.
         if (reqId == 0) {
            this.pinnedItems = ((NEWS) result).getPinnedItems();
         }

         // Tasks are copied and the list is cleared before any of them runs. A task that queues
         // another task therefore leaves it for the next response instead of changing the list
         // being iterated.
         ArrayList<Runnable> tasks = new ArrayList<>(this.pendingTasks);
         this.pendingTasks.clear();
         if (tasks.size() > 0) {
            Iterator<Runnable> iterator = tasks.iterator();

            while(iterator.hasNext()) {
               Runnable task = iterator.next();
               task.run();
            }
         }
      }

   }

   /**
    * True for -1001 and -1002 whatever the result, and for -1003 only when the result is a NEWS.
    */
   private boolean isNewsRefresh(Object result, int reqId) {
      boolean isRefresh;
      if (reqId != -1001 && reqId != -1002 && (reqId != -1003 || !(result instanceof NEWS))) {
         isRefresh = false;
      } else {
         isRefresh = true;
      }

      return isRefresh;
   }

   /**
    * Drops pinned items from the newest refresh block. If every item is pinned, the block is left
    * unchanged. The casts require an ArrayList of DorlaViaNewsListItem.
    */
   private void removeSeenItems() {
      if (this.sectionCache.getAdapters() != null && this.sectionCache.getAdapters().size() > 0) {
         ItemListAdapter adapter = (ItemListAdapter) this.sectionCache.getAdapters().get(0);
         ArrayList items = (ArrayList) adapter.getItems();
         ArrayList remaining = new ArrayList();
         if (items != null && items.size() > 0) {
            Iterator iterator = items.iterator();

            while(iterator.hasNext()) {
               DorlaViaNewsListItem item = (DorlaViaNewsListItem) iterator.next();
               if (!item.isPinned()) {
                  remaining.add(item);
               }
            }

            if (remaining.size() > 0) {
               adapter.setItems(this.getActivity(), remaining);
            }
         }
      }

   }

   private void scrollAfterLoad(int reqId, List<GenericListItem> items) {
      // A delayed refresh scrolls by the number of items shown in the new block (for example, 5
      // items goes to position 5) and re-arms refreshInFlight. Other ids scroll to the top.
      if (reqId == -1003) {
         int count = items.size();
         this.scrollToPosition(count);
         this.refreshInFlight = false;
      } else {
         this.scrollToPosition(0);
      }

   }

   /**
    * Pinned items go only on refresh requests, and only after a non-empty map has been stored.
    */
   private void attachPinnedItems(NEWS news, int reqId) {
      if (this.pinnedItems != null && !this.pinnedItems.isEmpty() && (reqId == -1001 || reqId == -1002 || reqId == -1003)) {
         news.setPinnedItems(this.pinnedItems);
      }

   }

   /**
    * The publication listener is registered only when the refresh manager reports its sections
    * ready; otherwise no refresh path starts from here.
    */
   @Override
   protected void onReadyToFetch() {
      super.onReadyToFetch();
      if (this.prefs.isSectionsReady()) {
         this.registerPublicationsListener();
      }

   }

   /**
    * Turns off item animation before scrolling. If the list is in the middle of layout, the call
    * is retried after 1000 ms and the default animator is put back afterwards; the direct path
    * leaves the animator off.
    */
   @Override
   protected void scrollToPosition(final int position) {
      if (this.getHolder() != null && this.getHolder().getRecyclerView() != null) {
         this.getHolder().getRecyclerView().setItemAnimator(null);
         if (!this.getHolder().getRecyclerView().isComputingLayout()) {
            this.getHolder().getRecyclerView().getLayoutManager().scrollToPosition(position);
         } else {
            this.getMainHandler().postDelayed(new Runnable() {
               @Override
               public void run() {
                  NewsListFragment2.this.scrollToPosition(position);
                  if (NewsListFragment2.this.getHolder() != null && NewsListFragment2.this.getHolder().getRecyclerView() != null) {
                     NewsListFragment2.this.getHolder().getRecyclerView().setItemAnimator(new DefaultItemAnimator());
                  }

               }
            }, 1000L);
         }

      }
   }

   @Override
   protected void sendRequest(Request request) {
      super.sendRequest(request);
   }

   @Override
   protected boolean shouldRetry(VolleyResponse response) {
      return true;
   }

   /**
    * Refresh blocks come first, newest first, followed by the parent's section groups.
    */
   @Override
   protected List<List<GenericListItem>> getSectionItems() {
      List<List<GenericListItem>> result = new ArrayList<>();
      result.addAll(this.sections);
      result.addAll(this.getSectionGroups());
      return result;
   }

   /**
    * Loads the current section URL with id -1001 and logs a pull-to-refresh analytics event.
    */
   @Override
   public void onRefresh() {
      this.loadPage(-1001, PullToRefreshManager.getInstance(this.getActivity()).buildSectionUrl());
      AnalyticsEvents.trackNonPersonalisedFeed(this.getActivity(), this.lang, "Pulltorefresh", "");
   }

   /**
    * Skipped once the fragment is no longer added. Every error stops the spinner; errors for
    * non-refresh ids go to the parent, a -1003 error clears refreshInFlight, and -1001 and -1002
    * errors end here.
    */
   @Override
   protected void onRequestError(VolleyError error) {
      if (this.isAdded()) {
         this.stopRefreshing();
         int reqId = error.getNetworkResponse().request.getReqId();
         if (reqId != -1001 && reqId != -1002 && reqId != -1003) {
            super.onRequestError(error);
         } else if (reqId == -1003) {
            this.refreshInFlight = false;
         }
      }

   }

   /**
    * Needs an activity and a network response to read the request id; without either, the result
    * is dropped.
    */
   @Override
   protected void onRequestSuccess(VolleyResponse response, Object result) {
      if (this.getActivity() != null) {
         if (response != null && response.networkResponse != null) {
            int reqId = response.networkResponse.request.getReqId();
            if (this.isNewsRefresh(result, reqId)) {
               this.onNewsSuccess(response, (NEWS) result, reqId);
            } else {
               this.onOtherSuccess(response, result, reqId);
            }
         }
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.feedManager = ((ManagerApplication) ComponentHolder.fromContext(this.getActivity())).getSettingsManager();
      this.prefs = PullToRefreshManager.getInstance(this.getActivity());
      // Ten is an initial capacity, not a limit on the number of blocks.
      this.sections = new ArrayList<>(10);
   }

   @Override
   public void onDestroy() {
      this.pendingTasks.clear();
      super.onDestroy();
   }

   /**
    * Records the stop time with the refresh manager and clears refreshInFlight, so a refresh can
    * be queued again on return.
    */
   @Override
   public void onStop() {
      this.prefs.setLastUpdateTime(System.currentTimeMillis());
      this.refreshInFlight = false;
      super.onStop();
   }

   @Override
   protected void setupAdapters(CompositeAdapter adapter) {
      // sectionCache is added to the composite adapter before the parent adds its own adapters.
      adapter.appendAdapter(this.sectionCache);
      super.setupAdapters(adapter);
   }

}
