/*
 * Loads section lists for a master feed keyed by their resolved URL, looking in a synchronized
 * in-memory map first, then the disk cache, then the network. getSection moves every call onto the
 * main thread. There, requestSection either answers from memory and may schedule a refetch, or
 * parks the listener in pendingListeners and starts a background load. Network results come back
 * through onResponse or onErrorResponse, which fill the map and release the waiting listeners for
 * that URL on the main thread. The shared expiryTime field must be set just before cacheSection,
 * because cacheSection stamps new entries with it.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.ActivityTracker;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.master.MASTERFEED;
import com.ixvevel.np.data.model.sections.ALLSECTION;

import app.volley.VolleyQueueProvider;
import app.analytics3.PublicCache;
import app.analytics3.SectionsCacheEntry;
import app.feed.UrlPlaceholders;
import app.lifecycle.AppComponent;
import app.lifecycle.NetworkComponent;
import app.lifecycle.Task;
import app.volley.VolleyCacheManager;
import app.volley.VolleyRequestHelper;
import app.prefs.PreferenceStore2;
import network.json.RawJsonPostRequest;
import app.resources2.BoolRes;
import app.resources2.StringIds;
import news.app.SharedCacheHolder;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SectionsManager implements VolleyResponse.ResponseListener<ALLSECTION>, VolleyResponse.ErrorListener {
	private final Context context;
	private final PublicCache cache;
	/**
	 * Synchronized because background loads in loadSectionData and network callbacks write it
	 * while the main thread reads it.
	 */
	private Map<String, SectionsCacheEntry> sectionCache;
	private final AppComponent executor;
	/**
	 * A plain HashMap; it is only touched from requestSection and from the runOnMain tasks in
	 * notifyError and notifySuccess, all on the main thread.
	 */
	private Map<String, Set<SectionsListener>> pendingListeners;
	private VolleyRequestHelper	requestQueue;
	private ActivityTracker appSettings;
	private long expiryTime;

	public interface SectionsListener {
		void onSectionLoaded(final ALLSECTION allsection);
		void onSectionError(VolleyError error);
	}

	public SectionsManager(Context context) {
		this.context = context;
		this.cache = PublicCache.getInstance(context);
		sectionCache = Collections.synchronizedMap(new HashMap<String, SectionsCacheEntry>());
		pendingListeners = new HashMap<String, Set<SectionsListener>>();
		this.executor = AppComponentManager.getInstance(context).getAnalyticsComponent();
		this.appSettings =AppComponentManager.getInstance(context).getActivityTracker();
	}

	/**
	 * Only lists with at least one section are cached. A null model, null list or empty list
	 * returns false, so callers fall back to the network or report an error.
	 */
	private boolean cacheSection(String url, ALLSECTION allsection) {
		if (allsection != null && allsection.getSections() != null && allsection.getSections().size() > 0) {
			SectionsCacheEntry sce = new SectionsCacheEntry().setData(allsection, expiryTime);
			sectionCache.put(url, sce);
			return true;
		}
		return false;
	}

	private Request createRequest(final MASTERFEED masterfeed, final String section){
		final String sU = UrlPlaceholders.replacePlaceholders(context, section);
		String feedUrl = UrlPlaceholders.replaceFeedVersion(context.getResources().getString(StringIds.publicationsUrl));
		// The version query parameter of the publications URL is attached to each parsed model,
		// and nothing is attached when that URL is empty or has no such parameter.
		final String pubVersion = !TextUtils.isEmpty(feedUrl) ? Uri.parse(feedUrl).getQueryParameter("version") : null;
		final String cityCode = getCityCode();
		return new RawJsonPostRequest<ALLSECTION>(ALLSECTION.class, sU, this, new VolleyResponse.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Errors without a network response are reported under the placeholder-resolved
				// URL. Errors with one go to onErrorResponse, which keys by the request's own URL.
				if (error.getNetworkResponse() == null) {
					notifyError(sU, error);
				} else {
					SectionsManager.this.onErrorResponse(error);
				}
			}
		}){
			@Override
			protected ALLSECTION createModel() throws IllegalAccessException, InstantiationException {
				ALLSECTION allSection = super.createModel();
				final boolean verifyByDefault = context.getResources().getBoolean(BoolRes.verifyByDefault);
				allSection.setConfig(masterfeed.getUrls(), masterfeed.getPubConfig(), verifyByDefault);
				if(!TextUtils.isEmpty(pubVersion)){
					allSection.setPublication(pubVersion);
				}
				allSection.setLanguage(cityCode);
				return allSection;
			}
		};
	}
	
	private PreferenceStore2 getPreferences(){
		return SharedCacheHolder.createTracker(context);
	}

	private String getCityCode(){

		String selection = getPreferences().getString("pref_city_code", null);
		// An empty stored code is treated the same as a missing one and returned as null.
		if(!TextUtils.isEmpty(selection)){
			return selection;
		}else{
			return null;
		}
	}

	private boolean hasCachedSection(String s) {
		return sectionCache.get(s) != null;
	}

	/**
	 * Runs off the main thread; any miss, null model, empty list or read failure ends in a network
	 * fetch without refresh.
	 */
	private void loadSectionData(final MASTERFEED masterfeed, final String url) {
		executor.executeInBackground(new Runnable() {
			@Override
			public void run() {
				if (hasCachedSection(url)) {
					notifySuccess(url);
				} else {
					Request request = createRequest(masterfeed, url);
					VolleyResponse response = cache.getCachedResponse(request);
					if (response != null) {
						try {
							ALLSECTION allsection = (ALLSECTION) response.result;
							if (allsection != null) {
								// expiryTime is set before cacheSection because the new entry is
								// stamped with it.
								expiryTime = response.cacheEntry.softTtl;
								if (cacheSection(url, allsection)) {
									notifySuccess(url);
								} else {
									fetchSection(masterfeed, url, false);
								}
							} else {
								fetchSection(masterfeed, url, false);
							}
						} catch (Exception e) {
							e.printStackTrace();
							try {
								cache.removeCachedFile(url);
							} catch (Exception e1) {
								e.printStackTrace();
							}
							fetchSection(masterfeed, url, false);
						}
					} else {
						fetchSection(masterfeed, url, false);
					}

				}
			}
		});
	}

	private void fetchSection(MASTERFEED masterfeed, String url, boolean cacheEnabled) {
		enqueueRequest(url, masterfeed, cacheEnabled);
	}

	private void requestSection(String url, MASTERFEED masterfeed, SectionsListener listener, boolean refresh) {
		// The URL is resolved once here so the memory map, pending listeners and response
		// callbacks all use the same key; <channel> is replaced only when the master feed carries
		// publication info.
		url = UrlPlaceholders.replacePlaceholders(context, url);
		if(!TextUtils.isEmpty(url) && masterfeed != null && masterfeed.getPubInfo() != null){
			url = url.replaceAll("<channel>", masterfeed.getPubInfo().getChannelKey());
		}
		boolean refetch = false;

		if (hasCachedSection(url)) {
			SectionsCacheEntry sce = sectionCache.get(url);
			// A cached entry is delivered at once even when stale, and the refetch below only
			// refreshes the map and notifies listeners still pending for this URL.
			notifyListener(sce.getSections(), listener);

			// The launched rule mirrors the publications manager: a launched app refetches after
			// soft expiry, while a non-launched one waits for hard expiry.
			if (sce.isSoftExpired()) {
				if (appSettings.isLaunched()) {
					refetch = true;
				} else if (sce.isHardExpired()) {
					refetch = true;
				}
			}

		} else {
			addListener(url, listener);
			loadSectionData(masterfeed, url);
		}
		if (refetch)
			fetchSection(masterfeed, url, refetch);


	}

	private void notifyError(final String url, final VolleyError error) {
		executor.runOnMain(new Runnable() {

			@Override
			public void run() {
				Set<SectionsListener> listeners = pendingListeners.get(url);
				if (listeners != null) {
					for (SectionsListener listener : listeners) {
						listener.onSectionError(error);
					}

					// Listeners are dropped after an error, so each caller hears about a failure
					// once and must ask again.
					pendingListeners.remove(url);

				}

			}
		});
	}

	private void notifySuccess(final String url) {
		executor.runOnMain(new Runnable() {
			@Override
			public void run() {
				Set<SectionsListener> listeners = pendingListeners.get(url);
				if (listeners != null && listeners.size() > 0) {
					ALLSECTION allsection = null;
					if (sectionCache != null && sectionCache.containsKey(url) && sectionCache.get(url) != null) {
						allsection = sectionCache.get(url).getSections();
					}
					// With no cached entry the listeners stay pending, so a later success for the
					// same URL can still reach them.
					if (allsection != null) {
						for (SectionsListener listener : listeners) {
							listener.onSectionLoaded(sectionCache.get(url).getSections());
						}

						pendingListeners.remove(url);
					}
				}
			}
		});
	}

	private void notifyListener(final ALLSECTION section, final SectionsListener listner) {
		if (listner == null)
			return;
		executor.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				listner.onSectionLoaded(section);

			}
		});
	}

	private void addListener(String url,SectionsListener listener) {
		if (listener != null) {
			Set<SectionsListener> listeners = pendingListeners.get(url);
			if (listeners == null) {
				// A listener already waiting on this URL is not added a second time.
				listeners = new HashSet<SectionsListener>();
			}
			listeners.add(listener);
			pendingListeners.put(url, listeners);
		}
	}

	private void enqueueRequest(final String section, final MASTERFEED masterfeed, final boolean refresh) {

		AppComponentManager.getInstance(context).getSettings().runWhenReady(new Task() {
			@Override
			public void execute() {

				Request request = createRequest(masterfeed, section);
				request.setPriority(Request.Priority.HIGH);
				request.setReqId(1);
				request.setTag(refresh);
				request.setCacheType(refresh ? 0 : 4);

				if (requestQueue == null) {
					VolleyQueueProvider networkComponent = NetworkComponent.networkFactoryFor(context);
					// One queue is created lazily and shared by every section URL.
					requestQueue = networkComponent.createMainLoader("all section loader");
				}
				requestQueue.submit(request);

			}
		});

	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		// A cached 2xx response that still produced an error has its request removed from the
		// queue before the listeners are told.
		if (volleyError.getNetworkResponse().isCached() && VolleyCacheManager.getInstance().isEnabled()
				&& (volleyError.getNetworkResponse().statusCode >= 200 && volleyError.getNetworkResponse().statusCode < 300)) {
			requestQueue.removeRequest(volleyError.getNetworkResponse().request);
		}
		notifyError(volleyError.getNetworkResponse().request.getUrl(), volleyError);
	}

	protected void getSection(final String s, final MASTERFEED masterfeed, final SectionsListener listener, final boolean refresh) {
		 if(Looper.getMainLooper() != Looper.myLooper()){
			 executor.runOnMain(new Runnable() {
				
				@Override
				public void run() {
					getSection(s, masterfeed, listener, refresh);
					
				}
			});
			 return;
		 }
		 
		// An empty or null section URL falls back to the master feed's all-sections URL.
		requestSection(TextUtils.isEmpty(s) ? masterfeed.getUrls().sectionAll() : s, masterfeed, listener, refresh);


	}

	@Override
	public void onResponse(VolleyResponse<ALLSECTION> response, ALLSECTION allsection) {
		if (allsection != null) {
			expiryTime = response.computeExpiry(180 * 1000L);
			// Results are keyed by the request URL, which matches the resolved key used in
			// requestSection.
			if (cacheSection(response.networkResponse.request.getUrl(), allsection)) {
				// Disk writes skip responses that were served from the cache, so a cached copy is
				// not rewritten with itself.
				if (response.cacheEntry != null && !response.isFromCache())
					cache.storeResponse(response);
				notifySuccess(response.networkResponse.request.getUrl());
			}else {
				// An empty section list becomes an error, so pending listeners get onSectionError
				// instead of waiting forever.
				onErrorResponse(
						new VolleyError(response.networkResponse));
			}

		}

	}
}
