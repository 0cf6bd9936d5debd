/*
 * Keeps a single in-memory copy of the publications model and fills it from the disk cache first,
 * then from the network. Callers go through loadPublications, which hops to the main thread. If a
 * copy is already held, the listener gets it at once. Otherwise the listener joins a shared set
 * and a background disk load starts. A failed or empty disk read falls through to
 * sendAllPubRequest, whose onResponse and onErrorResponse callbacks release the pending listeners
 * on the main thread. The requestInFlight, loading and expiryTime flags keep duplicate disk loads
 * and network requests from starting and decide when a refresh is due.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.os.Looper;
import android.text.format.DateUtils;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.ActivityTracker;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.publication.NEWSPOINTPUBLICATIONS;

import app.volley.VolleyQueueProvider;
import app.analytics3.PublicCache;
import app.feed.UrlPlaceholders;
import app.lifecycle.AppComponent;
import app.lifecycle.NetworkComponent;
import app.lifecycle.Task;
import tracing.Log2;
import app.volley.VolleyRequestHelper;
import network.json.RawJsonPostRequest;
import app.resources2.StringIds;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class AllPublicationsManager implements VolleyResponse.ErrorListener, VolleyResponse.ResponseListener
		 {
	private NEWSPOINTPUBLICATIONS publications;
	private Context context;
	private VolleyRequestHelper requestQueue;

	private final String publicationsUrl;
	private final ActivityTracker appSettings;

	private PublicCache cache;
	private AppComponent executor;
	/**
	 * A LinkedHashSet, so pending listeners are notified in the order they registered and a
	 * listener added twice is notified once.
	 */
	private Set<PublicationsListener> listeners = new LinkedHashSet<PublicationsListener>();

	/**
	 * Soft time-to-live of the held copy in epoch milliseconds, taken from the disk cache entry or
	 * computed in onResponse, and read by isRefreshDue.
	 */
	private long expiryTime;
	private boolean requestInFlight = false;
	private boolean loading;

	protected AllPublicationsManager(Context context) {
		this.context = context.getApplicationContext();
		this.publicationsUrl = UrlPlaceholders.replaceFeedVersion(this.context.getString(StringIds.publicationsUrl));
		this.executor = AppComponent.from(this.context);
		this.cache = PublicCache.getInstance(this.context);
		this.appSettings = AppComponentManager.getInstance(this.context).getActivityTracker();
		// Starts a disk load with no listener and no refresh, so the copy is usually warm before
		// the first caller asks.
		loadPublications(null, false);
	}

	/**
	 * Callbacks of this interface are delivered on the main thread.
	 *
	 */
	public interface PublicationsListener {
		void onPublicationsLoaded(NEWSPOINTPUBLICATIONS publications);
		void onPublicationsError(VolleyError error);
	}

	private synchronized void addListener(PublicationsListener listener){
		 if(listener == null)
			 return;
		 if(!listeners.contains(listener)){
			 listeners.add(listener);
		 }
	 }

	 private Request createRequest(){
		return new RawJsonPostRequest<NEWSPOINTPUBLICATIONS>(NEWSPOINTPUBLICATIONS.class, publicationsUrl, this,this){

			@Override
			protected NEWSPOINTPUBLICATIONS createModel()
					throws IllegalAccessException, InstantiationException {
				return super.createModel();
			}

		};
	}

	private boolean isSoftCacheExpired() {
		boolean isanswer = expiryTime < System.currentTimeMillis();

		Log2.recordSessionEvent("isSoftCacheExpired " + isanswer + " expiry time " + expiryTime);
		return isanswer;
	}

	private void loadFromDisk(final boolean refresh) {
		loading = true;
		Log2.finishSession();
		// Disk reads run on the background executor, and listeners are still released on the main
		// thread through notifyAllLoaded.
		executor.executeInBackground(new Runnable() {
			@Override
			public void run() {
				if (publications == null) {
					Log2.recordSessionEvent("load from disk");
					Request request = createRequest();
					VolleyResponse response = cache.getCachedResponse(request);
					if (response != null) {
						Log2.recordSessionEvent("load from disk success");
						try {
							publications = (NEWSPOINTPUBLICATIONS) response.result;
							expiryTime = response.cacheEntry.softTtl;
							// The held copy is published first, and a network refresh is started
							// only when isRefreshDue says so, so listeners never wait on the
							// network when disk data exists.
							if (refresh && isRefreshDue()) {
								fetchFromNetwork(refresh);
							}
							notifyAllLoaded();
						}
						catch (Exception e) {
							e.printStackTrace();
							// An exception here means the cached result could not be used as the
							// model, so the file is dropped and a full network fetch replaces it.
							try {
								cache.removeCachedFile(publicationsUrl);
							}
							catch (Exception inne) {
								inne.printStackTrace();
							}
							fetchFromNetwork(true);
						}
					} else {
						Log2.recordSessionEvent("load from disk failed");
						fetchFromNetwork(true);
					}
					loading = false;
				} else {
					notifyAllLoaded();
				}
			}
		});

	}

	private void fetchFromNetwork(boolean refresh) {
		sendAllPubRequest(refresh);
	}

	private void requestPublications(PublicationsListener listener, boolean refresh){
		Log2.finishSession();
		// A held copy is handed straight to this listener without joining the shared set, so a
		// later notifyAllLoaded does not reach it again.
		if(publications != null){

			if(listener != null)
				notifyListener(publications, listener);
			if(refresh && isRefreshDue()){
				sendAllPubRequest(refresh);
			}
		} else {
			addListener(listener);
			// The loading flag stops a second disk read from starting while one is running; the
			// new listener just waits in the set.
			if (!loading)
				loadFromDisk(refresh);
		}
	}
	
	private synchronized void notifyError(final VolleyError error){
		// The set is copied and cleared under the lock, so a listener that registers after this
		// point waits for the next load instead of getting this error.
		final List<PublicationsListener> pending = new LinkedList<PublicationsListener>(listeners);
		listeners.clear();
		executor.runOnMain(new Runnable() {
			
			@Override
			public void run() {
				for(PublicationsListener listener : pending){
					listener.onPublicationsError(error);
				}
				
			}
		});
	}
	
	private synchronized void notifyAllLoaded(){
		final List<PublicationsListener> pending = new LinkedList<PublicationsListener>(listeners);
		if(listeners.size()>0)
			listeners.clear();
		executor.runOnMain(new Runnable() {
			@Override
			public void run() {
				for(PublicationsListener listener : pending){
					// Reads publications when the main-thread task runs, so a listener is skipped
					// if no copy is held by then.
					if(publications != null && listener !=null)
						listener.onPublicationsLoaded(publications);
				}
				Log2.recordSessionEvent(" loadingAllPubsNotify ");

			}
		});
	}
	
	private void notifyListener(final NEWSPOINTPUBLICATIONS data, final PublicationsListener listener){
		if(listener == null)
			return;
		executor.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				listener.onPublicationsLoaded(data);
				
			}
		});
	}

	private void sendAllPubRequest(final boolean refresh) {
		// Only one network request runs at a time; the flag is cleared again in onResponse and
		// onErrorResponse.
		if (requestInFlight)
			return;
		Log2.recordSessionEvent("sendAllPubRequest");
		requestInFlight = true;

		// The request is built only once settings are ready, and the queue is created lazily on
		// the first send and then reused.
		AppComponentManager.getInstance(context).getSettings().runWhenReady(new Task() {
			@Override
			public void execute() {

				Request request = createRequest();
				request.setPriority(Request.Priority.HIGH);

				request.setCacheType(refresh ? 0 : 4);
				if (requestQueue == null) {
					AppComponentManager.getInstance(context).getSettings();
					VolleyQueueProvider networkComponent = NetworkComponent.networkFactoryFor(context);
					requestQueue = networkComponent.createMainLoader(AllPublicationsManager.this.toString());
				}
				requestQueue.submit(request);
				Log2.recordSessionEvent("sendAllPubRequest sent ");

			}
		});

	}

	/**
	 * A launched tracker makes the copy due as soon as its soft expiry passes; otherwise it gets a
	 * day's grace. For example, with expiry at T and the time now T+5 minutes, a launched app
	 * refreshes, while a non-launched one waits until T+24 hours.
	 */
	private boolean isRefreshDue(){
		boolean refresh = false;
		if(appSettings.isLaunched()){
			refresh = isSoftCacheExpired();
		}else{
			refresh = expiryTime + DateUtils.DAY_IN_MILLIS < System.currentTimeMillis();
		}
		return refresh;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		Log2.recordSessionEvent("AllPubs load Error");
		requestInFlight = false;
		// Once a copy is held, a failed refresh is silent and the old data stays in use; only
		// callers still waiting with nothing get the error.
		if(publications == null){
			notifyError(volleyError);
		}
	}

	@Override
	public void onResponse(VolleyResponse response, Object data) {

		Log2.recordSessionEvent("AllPubs OnResponse Start");

		requestInFlight = false;
		// A result that is not the publications model leaves the held copy untouched, but the
		// in-flight flag is still cleared so a later request can go out.
		if(data instanceof  NEWSPOINTPUBLICATIONS) {
			publications = (NEWSPOINTPUBLICATIONS) data;
			notifyAllLoaded();
			// Without a cache lifetime the copy counts as fresh for three minutes, as the sections
			// feed does, so each later fetchPublications does not ask again.
			expiryTime = response.computeExpiry(180 * 1000L);

			// The response is written to disk only when it carries a cache entry, which the next
			// cold start's loadFromDisk reads.
			if (response.cacheEntry != null) {
				cache.storeResponse(response);
			}
		}
		Log2.recordSessionEvent("AllPubs OnResponse end");
	}

	/**
	 * A synchronous peek that never reads disk: it returns null until some load has filled the
	 * copy, and it may start a background refresh while returning the current one.
	 */
	public NEWSPOINTPUBLICATIONS fetchPublications(){
		if(publications != null) {
			if (isRefreshDue()) {
				fetchFromNetwork(true);
			}
			return publications;
		}
		return null;
	}

	/**
	 * 
	 * @param listener listener will be notified about loading status on main thread
	 * @param refresh if true, checks whether a refresh is due and requests the network
	 */
	 public void loadPublications(final PublicationsListener listener, final boolean refresh){
		 // Re-posts itself to the main looper, so requestPublications and the listener bookkeeping
		 // it starts always begin on the main thread.
		 if(Looper.getMainLooper() != Looper.myLooper()){
			 executor.runOnMain(new Runnable() {
				
				@Override
				public void run() {
					loadPublications(listener, refresh);
					
				}
			});
			 return;
		 }
		 requestPublications(listener, refresh);
	 }
}
