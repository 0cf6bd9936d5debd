/*
 * Base for list screens that prefetch the stories behind their items. Items passed to addItems go
 * to a background job when there is an activity and the story prefetch setting is on. Otherwise
 * they wait in pendingItems, a parent that implements PrefetchListener is told that items were
 * added, and flushPending later sends the buffer through the same path. Prefetch progress for this
 * fragment's cache key comes back through onStatusChanged and is forwarded to that parent at a
 * limited rate. onDestroy cancels the prefetch for the cache key and drops the buffer.
 */
package app.home2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.UserLocationManager;

import app.feed.AppSingletonManager;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.feed.PrefetchStatus;
import app.feed.PrefetchListener;
import app.recycler.BaseRecyclerFragment;
import app.image.StringRequest;
import logging.Logger;
import app.prefs.PreferenceStore2;
import app.resources2.BoolRes;
import app.resources2.ViewIds;
import news.app.SharedCacheHolder;
import app.analytics3.MediaSettings;

import java.util.ArrayList;
import java.util.List;

public abstract class PrefetchFragment<T> extends BaseRecyclerFragment implements PrefetchListener {
   /**
    * Items waiting while story prefetch is off; null when nothing is buffered.
    */
   private List<GenericListItem> pendingItems;
   protected PublicationsManager.PubLang lang;
   protected UserLocationManager adManager;
   /**
    * Time of the last status forwarded to the parent, used to throttle onStatusChanged.
    */
   private long lastUpdateTime;

   private void queueItems(final List<GenericListItem> items, final boolean prefetchImages) {
      if (this.getActivity() != null && MediaSettings.from(this.getActivity()).isPrefetchStories()) {
         // Buffered items go to the background job together with the new ones, and the buffer is
         // emptied here on the calling thread.
         final List<GenericListItem> toPrefetch = new ArrayList<>();
         // The identity check matters because flushPending passes pendingItems itself. Example:
         // with [a, b] buffered, flushPending yields [a, b] here, not [a, b, a, b].
         if (this.pendingItems != null && this.pendingItems != items) {
            toPrefetch.addAll(this.pendingItems);
         }

         // items is copied before clearPending runs, since it may be the very buffer that
         // clearPending empties.
         toPrefetch.addAll(items);
         this.clearPending();
         this.runInBackground(new Runnable() {
            @Override
            public void run() {
               // Registers this fragment as listener for its cache key before any prefetch starts.
               PrefetchFragment.this.startPrefetch();

               // Goes from last to first, so [a, b, c] is prefetched in the order c, b, a; items
               // whose type lacks a standard layout are skipped.
               for(int index = toPrefetch.size() - 1; index >= 0; --index) {
                  GenericListItem item = toPrefetch.get(index);
                  if (DeeplinkLauncher.hasStandardLayout(item.getType())) {
                     PrefetchFragment.this.prefetchItem(item, prefetchImages);
                  }
               }
            }
         });
      } else {
         if (this.pendingItems == null) {
            this.pendingItems = new ArrayList<>();
         }

         // Skipping a self-add keeps a flushed buffer from doubling while prefetch is still off.
         if (items != this.pendingItems) {
            this.pendingItems.addAll(items);
         }
         if (this.getParentFragment() instanceof PrefetchFragment.PrefetchListener) {
            this.getActivity().runOnUiThread(new Runnable() {
               @Override
               public void run() {
                  // The parent is notified only while this fragment is visible to the user.
                  if (PrefetchFragment.this.getUserVisibleHint()) {
                     ((PrefetchFragment.PrefetchListener) PrefetchFragment.this.getParentFragment()).onItemsAdded();
                  }

               }
            });
         }
      }

   }

   private void prefetchItem(GenericListItem item, boolean prefetchImages) {
      // The story URL is the item's description with the last known location's country code
      // appended.
      String url = AppUtils.appendCountryCode(item.getDescription(), this.adManager.getLastLocation());
      AppSingletonManager.getInstance(this.getActivity()).prefetch(url, this.getCacheKey(), false, prefetchImages);
   }

   private void startPrefetch() {
      AppSingletonManager.getInstance(this.getActivity()).addListener(this.getCacheKey(), this);
   }

   private void clearPending() {
      if (this.pendingItems != null) {
         this.pendingItems.clear();
         this.pendingItems = null;
      }

   }

   private void fetchUrl(String url) {
      if (!TextUtils.isEmpty(url)) {
         StringRequest request = new StringRequest(url, null, null);
         this.sendRequest(request);
      }

   }

   /**
    * Shows the loading text in the language of lang on the root view; lang must be set before this
    * runs.
    */
   @Override
   protected void showLoadingView() {
      if (this.getHolder() != null) {
         if (this.getActivity() != null) {
            View rootView = this.getHolder().getRootView();
            if (rootView != null) {
               String text = ManagersHub.getInstance(this.getActivity()).getTranslationsById(this.lang.languageId).getLoadingText();
               LanguageFontTextView messageView = (LanguageFontTextView) rootView.findViewById(ViewIds.messageText);
               messageView.setLanguage(this.lang.languageId);
               messageView.setText(text);
               rootView.setVisibility(View.VISIBLE);
            }
         }
      }
   }

   @Override
   public void onConnectivityChanged(boolean connected) {
      super.onConnectivityChanged(connected);
      if (this.getRecyclerAdapter() != null) {
         this.getRecyclerAdapter().notifyDataSetChanged();
      }

   }

   public void addItems(List<GenericListItem> items, boolean prefetchImages) {
      // The images flag passed on is true only when both the prefetchAllowed resource and the
      // argument are true.
      this.queueItems(items, this.getActivity().getResources().getBoolean(BoolRes.prefetchAllowed) && prefetchImages);
   }

   public void flushPending() {
      // A missing or empty buffer is not sent again.
      if (this.pendingItems != null) {
         if (this.pendingItems.size() > 0) {
            this.addItems(this.pendingItems, true);
         }
      }
   }

   public void cancelPrefetch() {
      AppSingletonManager.getInstance(this.getActivity()).remove(this.getCacheKey());
   }

   protected PreferenceStore2 getPreferences() {
      return SharedCacheHolder.createTracker(this.getActivity());
   }

   /**
    * Returns null when there is no activity or application context to reach the prefetch manager.
    */
   public PrefetchStatus getImageLoader() {
      PrefetchStatus status;
      if (this.getActivity() != null && this.getActivity().getApplicationContext() != null) {
         status = AppSingletonManager.getInstance(this.getActivity()).getStatus(this.getCacheKey());
      } else {
         status = null;
      }

      return status;
   }

   public abstract String getCacheKey();

   public boolean isPrefetchEnabled() {
      return false;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.adManager = UserLocationManager.getInstance(this.getActivity());
   }

   @Override
   public void onDestroy() {
      Logger.error("PrefetchBase", "onDestroy");
      // Cancels the cache key's prefetch and drops buffered items before the parent tears down.
      this.cancelPrefetch();
      this.clearPending();
      super.onDestroy();
   }

   protected void prefetchNews(DorlaViaNewsListItem item) {
      // Items without section data are skipped.
      if (item != null && item.getSectionData() != null) {
         this.fetchUrl(item.getSectionData().getSectionUrl());
      }

   }

   /**
    * Works like showLoadingView but with the empty text, and hides the action button when the
    * layout has one.
    */
   protected void showEmptyState() {
      if (this.getHolder() != null) {
         if (this.getActivity() != null) {
            View rootView = this.getHolder().getRootView();
            if (rootView != null) {
               String text = ManagersHub.getInstance(this.getActivity()).getTranslationsById(this.lang.languageId).getEmptyText();
               LanguageFontTextView messageView = (LanguageFontTextView) rootView.findViewById(ViewIds.messageText);
               messageView.setLanguage(this.lang.languageId);
               messageView.setText(text);
               rootView.setVisibility(View.VISIBLE);
               Button actionButton = (Button) rootView.findViewById(ViewIds.actionButton);
               if (actionButton != null) {
                  actionButton.setVisibility(View.GONE);
               }
            }
         }
      }
   }

   @Override
   public void onStatusChanged(final PrefetchStatus status) {
      if (this.isVisible()) {
         if (this.getParentFragment() instanceof PrefetchFragment.PrefetchListener) {
            // Forwards a status when it is complete, or when at least 300 ms have passed since the
            // last forward. Example: since lastUpdateTime starts at 0, updates at 0, 100 and 350
            // ms forward the first and third; a 100 percent update always passes.
            if (status.getPercent() >= 100 || System.currentTimeMillis() - this.lastUpdateTime >= 300L) {
               // The time is taken before the UI-thread visibility check, so a status dropped
               // there still resets the 300 ms window.
               this.lastUpdateTime = System.currentTimeMillis();
               this.getActivity().runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                     if (PrefetchFragment.this.getUserVisibleHint()) {
                        ((PrefetchFragment.PrefetchListener) PrefetchFragment.this.getParentFragment()).onPrefetchStatusChanged(status, true);
                     }

                  }
               });
            }
         }
      }
   }

   public interface PrefetchListener {
      void onPrefetchStatusChanged(PrefetchStatus status, boolean animate);

      void onItemsAdded();
   }
}
