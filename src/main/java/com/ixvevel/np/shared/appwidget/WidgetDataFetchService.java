/*
 * Fetches the item list for a home-screen widget in the background and hands the result to
 * NPWidgetProvider by broadcast. On Android O and later, each creation and start puts the service
 * in the foreground; each start then resolves the current publication. Once the publication is
 * ready, it reads the section URL and type that the settings screen saved. If both are set, it
 * posts a request for that section; onResponse gathers the returned list items into the items
 * field. A response, an error or a missing section each end in sendWidgetBroadcast, which fills
 * WidgetDataStore on success, sends the DATA_FETCHED intent and stops the service.
 */
package com.ixvevel.np.shared.appwidget;

import app.prefs.PreferenceStore2;

import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.StringIds;

import widget2.PubLangResolver;
import widget2.WidgetDataStore;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.android.volley.VolleyError;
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

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;

import network.json.RawJsonPostRequest;

import java.util.ArrayList;
import java.util.List;

import app.volley.VolleyRequestHelper;

import app.feed.AppUtils;

import news.app.SharedCacheHolder;

public class WidgetDataFetchService extends Service implements VolleyResponse.ResponseListener, VolleyResponse.ErrorListener {

	/**
	 * Created in onPublicationReady before fetchWidgetData is called, which submits through it.
	 */
	private VolleyRequestHelper requestQueue;
	/**
	 * Stays 0 unless the start intent carries EXTRA_APPWIDGET_ID; it is echoed back in every
	 * result broadcast.
	 */
	private int appWidgetId = 0;
	/**
	 * Replaced by a new empty list on each onStartCommand and filled by onResponse, so a success
	 * broadcast without a response publishes an empty list.
	 */
	private ArrayList<GenericListItem> items;
	/**
	 * Base URLs from the master feed, attached to every model that fetchWidgetData's request
	 * creates.
	 */
	private URLS baseUrls;
	private ManagersHub manager;
	private String sectionUrl;

	/**
	 * Copied from the start intent and passed back unchanged in the result broadcast.
	 */
	private boolean firstTime;

	/**
	 * Set in startForegroundNotification before the channel and the notification are built, since
	 * both read it.
	 */
	private String channelId;


	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs before any check so the service is in the foreground as soon as it exists, even
		// when it stops itself right after.
		startForegroundNotification();
		try {
			if (AppComponentManager.getInstance(getApplicationContext()) != null) {
				// Only assigned when the component manager exists; onStartCommand repeats that
				// check before it uses manager.
				manager = ManagersHub.getInstance(getApplicationContext());
			} else {
				stopSelf();
			}
		} catch (Exception e) {
			stopSelf();
		}
	}
	private Notification buildForegroundNotification() {

		// Relies on channelId having been set by startForegroundNotification.
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
		notificationBuilder.setSmallIcon(DrawableIds.notification_icon);
		notificationBuilder.setContentTitle("DorlaVia Widget");
		notificationBuilder.setContentText("Please wait while the content is fetched.");
		notificationBuilder.setColor(AppUtils.getColorCompat(this, ColorIds.splash_bg));
		notificationBuilder.setWhen(System.currentTimeMillis());
		// The large icon is added only below Android 12.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
			notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), DrawableIds.app_icon));
		}
		return (notificationBuilder.build());
	}

	private void createNotificationChannel() {
		// Channels exist only from Android O; re-creating a channel with the same id on a later
		// start does not add a second one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String name = "Widget";
			int importance = NotificationManager.IMPORTANCE_LOW;
			NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
			mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
			NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
			if (notificationManager != null) {
				notificationManager.createNotificationChannel(mChannel);
			}
		}
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		startForegroundNotification();
		if (AppComponentManager.getInstance(getApplicationContext()) != null) {

			// Fresh list per start, so items from an earlier start are not appended to again.
			items = new ArrayList<>();
			try {
				PublicationsManager.PubLang publang = PubLangResolver.getCurrentPubLang(this);

				// With no current publication there is nothing to fetch, so the service stops.
				if (publang != null) {

					// Asynchronous: the fetch or the broadcast happens later in onPublicationReady
					// or onPublicationError, after onStartCommand has returned.
					manager.loadPublication(publang, new PublicationsManager.PublicationListener() {
						@Override
						public void onFeedAvailable(String selectedPub, MasterFeedCacheEntry feedEntry) {

						}

						@Override
						public void onPublicationReady(PublicationsManager.PubLang selectedPub, MasterFeedCacheEntry feedEntry, TranslationsCache config) {

							baseUrls = feedEntry.getFeed().getUrls();
							requestQueue = ComponentHolder.fromContext(getApplicationContext()).getAnalyticsTracker().createMainLoader("WidgetDataRequest");

							if (intent != null) {
								if (intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
									// Falls back to INVALID_APPWIDGET_ID only if the extra holds
									// no int; without the extra the field keeps 0.
									appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
								}
								firstTime = intent.getBooleanExtra("isFirstTime", false);
								PreferenceStore2 prefs = getPreferences();
								sectionUrl = prefs.getString("WIDGET_SELECT_SECTION_URL");
								int sectionType = prefs.getInt("SELECT_SECTION_TYPE");
								// Both values come from the section chosen in the settings screen;
								// for example, a saved URL with type 0 skips the request and sends
								// an empty success broadcast.
								if (!TextUtils.isEmpty(sectionUrl) && sectionType != 0) {
									fetchWidgetData();
									return;
								} else {
									sendWidgetBroadcast(false);
								}

							} else {
								// A null intent carries no widget id or flag, so nothing is
								// fetched.
								stopSelf();
							}

						}

						@Override
						public void onConfigLoaded(String selectedPub, TranslationsCache config) {

						}
						@Override
						public void onPublicationError(final String pubLang, VolleyError error) {
							// Error broadcast leaves WidgetDataStore unchanged.
							sendWidgetBroadcast(true);
						}
					});
				} else {
					stopSelf();
				}
			} catch (Exception e) {
				e.printStackTrace();
				PackageManager pm = getPackageManager();
				Intent launchIntent = pm.getLaunchIntentForPackage(getPackageName());
				if (launchIntent != null) {
					launchIntent.setAction(Intent.ACTION_MAIN);
					launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
					launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(launchIntent);
				}
			}
		} else {
			stopSelf();
		}

		return super.onStartCommand(intent, flags, startId);
	}


	@Override
	public void onErrorResponse(VolleyError error) {
		sendWidgetBroadcast(true);
	}


	@Override
	public void onResponse(VolleyResponse response, Object data) {

		if (data instanceof NEWS) {
			@SuppressWarnings("unchecked")
			List<? extends GenericListItem> inner = ((NEWS) data).getNewsItems();
			if (inner != null) {
				// Copied one by one because the list is typed with a wildcard.
				for (int k = 0; k < inner.size(); k++) {
					items.add(inner.get(k));
				}
			}
		} else if (data instanceof PhotoGallery) {
			List<PhotoGalleryListItem> inner = ((PhotoGallery) data).getListItems();
			if (inner != null) {
				items.addAll(inner);
			}
		} else if (data instanceof VideoGallery) {
			List<VideoListItem> inner = ((VideoGallery) data).getVideoListItems();
			if (inner != null) {
				items.addAll(inner);
			}
		} else if (data instanceof Movie) {
			List<MovieListItem> inner = ((Movie) data).getMovieItems();
			if (inner != null) {
				items.addAll(inner);
			}
		}

		sendWidgetBroadcast(false);

	}

	private PreferenceStore2 getPreferences() {
		return SharedCacheHolder.createTracker(getApplicationContext());
	}

	private void fetchWidgetData() {
		getPreferences().getInt("WIDGET_REFRESH_TIME", 2);
		// This service is both the success and the error listener, so the result comes back
		// through onResponse or onErrorResponse.
		RawJsonPostRequest<NEWS> card = new RawJsonPostRequest<NEWS>(NEWS.class, sectionUrl, this, this) {
			@Override
			protected NEWS createModel() throws IllegalAccessException, InstantiationException {
				// Before returning the model instance for the response, it is given the base URLs,
				// the section id from string resources and the video flag from
				// AppUtils.isNonEuUser.
				NEWS model = super.createModel();
				model.setUrls(baseUrls);
				final String sectionId = WidgetDataFetchService.this.getResources().getString(StringIds.widget_section_id);
				model.setSectionId(sectionId);
				model.setVideoEnabled(AppUtils.isNonEuUser(WidgetDataFetchService.this));
				return model;
			}
		};
		requestQueue.submit(card);
	}

	private void sendWidgetBroadcast(boolean isError) {
		Intent intent = new Intent(this, NPWidgetProvider.class);
		intent.setAction(getPackageName() + ".widget.DATA_FETCHED");
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		intent.putExtra("isFirstTime", firstTime);
		if (!isError) {
			// The raw list is stored first, so an empty list is still published.
			WidgetDataStore.getInstance().setItems(items);
			if (items != null && items.size() > 0) {
				// A non-empty list is replaced by a copy without null items or items with an empty
				// UID; for example, 5 items where one has an empty UID leave 4.
				ArrayList<GenericListItem> cleanItems = new ArrayList<>();
				for (GenericListItem item : items) {
					if (item != null && !TextUtils.isEmpty(item.getUID())) {
						cleanItems.add(item);
					}
				}
				WidgetDataStore.getInstance().setItems(cleanItems);
			}
		}
		sendBroadcast(intent);
		// Stopping after each broadcast means every start yields exactly one fetch attempt.
		stopSelf();
	}

	private void startForegroundNotification() {
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			channelId = getPackageName() + "_Widget";
			createNotificationChannel();
			// 1008 is the notification id this service passes to startForeground.
			startForeground(1008, buildForegroundNotification());
		}
	}



}
