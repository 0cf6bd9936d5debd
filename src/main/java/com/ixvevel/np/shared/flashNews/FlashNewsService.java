/*
 * Runs a flash-news card in a sticky notification that rotates through a downloaded news list and
 * refreshes on a five-minute alarm. A start intent is handed to a single-thread executor, which
 * restores the display index and runs a command: 1 advances or shows the next item, 2 closes the
 * session, 3 refreshes. Data loads in a chain: publication callbacks store the master feed and
 * translations, an optional once-a-day preferences request sets the section, then the news request
 * fills newsItems and shows the current card. The fields newsItems, currentDisplayIndex and
 * isServiceRunning are shared by the executor, the main thread and network callbacks, and every
 * async step re-checks isServiceRunning so nothing runs after onDestroy. On Oreo and above,
 * startCommandCount lets only the first start be processed until a stop call brings it back to
 * zero.
 */
package com.ixvevel.np.shared.flashNews;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.ixvevel.np.android.volley.Cache;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import app.network4.JsonModelRequest;
import app.feed.AppUtils;
import app.sms.SsoManager;
import app.lifecycle.NetworkComponent;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.data.model.news.NEWS;
import com.ixvevel.np.data.model.news.PrefCategories;
import com.ixvevel.np.data.model.master.MASTERFEED;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import app.volley.VolleyRequestHelper;
import logging.Logger;
import com.ixvevel.np.shared.R;
import com.ixvevel.np.shared.prefs.PreferenceStore;
import app.analytics3.TranslationsCache;
import app.analytics3.MasterFeedCacheEntry;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import app.attribution.CrashReporter;
import com.ixvevel.np.shared.utils.CommonUtils;
import connectivity.ConnectionUtils;
import com.timesnews.tracking.ga.AnalyticsTracker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FlashNewsService extends Service implements
		SharedPreferences.OnSharedPreferenceChangeListener, VolleyResponse.ResponseListener,
		VolleyResponse.ErrorListener, PublicationsManager.PublicationListener {
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Position in newsItems of the card on screen; volatile because the executor thread and the
	 * main thread both write it.
	 */
	private volatile int currentDisplayIndex;
	/**
	 * Zero means no content response has arrived yet; refreshOrReload stops the service in that
	 * case, and isContentStale treats zero as stale.
	 */
	private long lastContentFetchTime = 0L;
	/**
	 * Zero forces isLanguageStale to report stale, so resetTimestamps makes the next check reload
	 * the publication.
	 */
	private long lastLanguageLoadTime = 0L;
	private volatile List<GenericListItem> newsItems;
	private String baseDeepLink;
	/**
	 * Master feed from the last publication load; while null, content cannot be fetched and the
	 * service stops instead.
	 */
	private MASTERFEED configModel;
	private String sectionName;
	/**
	 * Section returned by the preferences request; it replaces the section placeholder in the
	 * content URL.
	 */
	private String sectionLabel;
	/**
	 * Day of the last preferences response in dd-MMM-yyyy form; isSameDay compares it with today
	 * to skip a second request that day.
	 */
	private String dateKey;
	private final IBinder binder = new LocalBinder();
	private VolleyRequestHelper requestManager;
	private volatile boolean isServiceRunning;
	private ExecutorService executor;
	/**
	 * Set by advanceIndex; when true, showNewsItem sends a Refresh analytics event for each card
	 * it shows.
	 */
	private boolean sendRefreshEvent;
	private StickyNotifier stickyNewsView;
	private String gaLabel;
	/**
	 * Lets the repeating alarm be set at most once per service instance.
	 */
	private boolean isAlarmScheduled;
	/**
	 * Only changed on Oreo and above; on older versions it stays 0, so onStartCommand handles
	 * every start and each stop call ends the service.
	 */
	private int startCommandCount = 0;
	/**
	 * Set by dismissForOreo so onDestroy leaves the sticky view unreleased.
	 */
	private boolean isDestroyedForOreo;

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.log("Flash", "OnCreate : totalStartCommand: " + startCommandCount);
		// Setup runs before the checks so the sticky view, request helper and executor exist even
		// when the service stops straight away.
		initializeService();
		// The listener is only registered when the card may be shown and a user exists; otherwise
		// the start count is decremented and the service stops.
		if (shouldShowFlashCard() && hasUserId()) {
			registerPrefsListener();
		} else {
			stopServiceIfIdle();
		}
	}

	private void initializeService() {
		Logger.log("Flash", "setUp : totalStartCommand: " + startCommandCount);
		isServiceRunning = true;
		stickyNewsView = getStickyView();
		clearStickyView();
		requestManager = NetworkComponent.networkFactoryFor(getApplicationContext()).createFlashLoader(
				this.toString());
		// One thread, so intent commands and list consumption run one at a time in submission
		// order.
		executor = Executors.newSingleThreadExecutor();
	}

	private ExecutorService getExecutor() {
		if (executor == null)
			executor = Executors.newSingleThreadExecutor();
		return executor;
	}

	private void registerPrefsListener() {
		// Resets the close-session counter to -1, which shouldShowFlashCard treats as never
		// closed.
		PreferenceStore.getPreferences(this)
				.edit().putInt("flashCardCLoseSessionnew", -1)
				.apply();
		PreferenceStore
				.getPreferences(this)
				.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.log("Flash", "onStartCommand : totalStartCommand: "
				+ startCommandCount);
		clearStickyView();
		// On Oreo and above the first start raises the count to 1, so later starts are skipped
		// until stopServiceIfIdle lowers it back to 0; on older versions the count stays 0 and
		// every start is processed.
		if (startCommandCount == 0) {
			incrementStartCount();
			if (hasUserId()) {
				if (hasIntentExtras(intent)) {
					processIntent(intent);
				} else {
					// An intent with no extras only triggers a publication reload, and only when
					// the last one is over ten minutes old.
					refreshPublicationIfStale();
				}
			} else {
				stopServiceIfIdle();
			}
		}
		// START_STICKY asks the system to recreate the service if it is killed.
		return START_STICKY;
	}

	private void clearStickyView() {
		if (isOreoOrAbove()) {
			// Needed to clear previous notification Text.
			getStickyView().clear();
		}
	}

	private StickyNotifier getStickyView() {
		// The layout is chosen once per instance from the new-UI preference; a later change to
		// that preference has no effect until the service is recreated.
		if (stickyNewsView == null) {
			if (PreferenceStore.getBoolean(getApplicationContext(),
					"key_new_ui_sticky_news_enabled", false)) {
				stickyNewsView = new NewStickyNotifier(this);
			} else {
				stickyNewsView = new LegacyStickyNotifier(this);
			}
		}
		return stickyNewsView;
	}

	@Override
	public void onDestroy() {
		Logger.log("Flash", "onDestroy : totalStartCommand: "
				+ startCommandCount + " isDestroyedForOreo: "
				+ isDestroyedForOreo);
		// Cleared first so queued executor tasks and late network callbacks see the flag and do
		// nothing.
		isServiceRunning = false;
		// shutdown lets already queued tasks run, and each of them checks isServiceRunning before
		// acting.
		if (executor != null)
			executor.shutdown();
		// After dismissForOreo the sticky view is not released here.
		if (!isDestroyedForOreo)
			flushStickyView();
		releaseRequest();
		PreferenceStore
				.getPreferences(this)
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		// Releases the sticky view when the app's task is removed.
		Logger.log("Flash", "onTaskRemoved : totalStartCommand: "
				+ startCommandCount);
		flushStickyView();
		super.onTaskRemoved(rootIntent);
	}

	@Override
	public void onPublicationReady(PublicationsManager.PubLang p, MasterFeedCacheEntry response, TranslationsCache status) {
		Logger.log(
				"Flash",
				"onPublicationLanguageLoaded totalStartCommand: "
						+ startCommandCount + " :isServiceRunning: "
						+ isServiceRunning);
		// Stores the feed and translations, then fetches content only if the last content fetch is
		// over 60 minutes old; with no earlier fetch the timestamp is 0, so the first load always
		// fetches.
		if (isServiceRunning) {
			handlePublicationLoaded(response, status);
			refreshIfStale();
		}
	}

	@Override
	public void onFeedAvailable(String langCode, MasterFeedCacheEntry response) {

	}

	@Override
	public void onConfigLoaded(String langCode, TranslationsCache status) {

	}

	@Override
	public void onPublicationError(String langCode, VolleyError e) {
		Logger.log("Flash", "onPublicationLoadFailed totalStartCommand: "
				+ startCommandCount + " :isServiceRunning: " + isServiceRunning);
		if (isServiceRunning) {
			// Without a publication there is no content URL, so the service stops.
			stopSafely();
		}
	}

	@Override
	public void onResponse(VolleyResponse request, Object result) {
		// Request ids are set when requests are built: 2 marks the preferences request and 1 the
		// news content request.
		if (request != null && request.networkResponse != null && isServiceRunning) {
			int type = request.networkResponse.request.getReqId();
			switch (type) {
			case 2:
				Logger.log("Flash", "response totalStartCommand: "
						+ startCommandCount + " :REQUEST_COKE: ");
				// Stores today's key and the section, then loads content.
				handleCokeResponse((PrefCategories) result);
				break;
			case 1:
				Logger.log("Flash", "response totalStartCommand: "
						+ startCommandCount + " :REQUEST_CONTENT: ");
				// The request URL is passed along and becomes the defaultUrl part of the
				// notification deep link.
				handleContentResponse((NEWS) result,
						request.networkResponse.request.getUrl());
				break;
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		// Errors without a network response, or that arrive after onDestroy, are ignored.
		if (volleyError != null && volleyError.getNetworkResponse() != null && isServiceRunning) {
			int type = volleyError.getNetworkResponse().request.getReqId();
			switch (type) {
			case 2:
				Logger.log("Flash", "error totalStartCommand: "
						+ startCommandCount + " :REQUEST_COKE: ");
				// A failed preferences request still loads content, just without a section.
				handleCokeError();
				break;
			case 1:
				Logger.log("Flash", "error totalStartCommand: "
						+ startCommandCount + " :REQUEST_CONTENT: ");
				// A failed content request falls back to the first item of the list already held,
				// or stops if there is none.
				handleContentError();
				break;
			}
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// A language change clears both timestamps so the publication and then the content are
		// fetched again.
		if (key.equalsIgnoreCase("displayLanguageCode")) {
			resetTimestamps();
			refreshPublicationIfStale();
		} else if (key.equalsIgnoreCase("selectedLangs")) {
			// Selected languages only trigger a reload once a master feed exists, since the
			// content URL depends on it.
			if (configModel != null) {
				refreshForNewDay();
			}
		}
	}

	private void handleCommandStart(boolean isForceRefresh, boolean sendGAEvent) {
		// On Oreo and above this only moves the index and may reload the publication; display
		// waits for fresh data. Older versions show the next held item directly.
		if (isOreoOrAbove())
			advanceIndex(sendGAEvent);
		else
			handleCommandPreOreo(isForceRefresh, sendGAEvent);
	}

	private void handleCommandPreOreo(boolean isForceRefresh, boolean sendGAEvent) {
		if (hasMasterConfig())
			showNextItem(isForceRefresh, sendGAEvent);
		else
			stopSafely();
	}

	private void showNextItem(boolean isForceRefresh, boolean sendGAEvent) {
		// Returns null at the end of the list or when there is no list; the sticky view then shows
		// its current state.
		DorlaViaNewsListItem item = getNextNewsItem(isForceRefresh);
		if (hasNewsItem(item)) {
			showNewsItem(item);
			if (sendGAEvent)
				trackStickyEvent("Refresh", buildNewsTrackingLabel(item));
		} else {
			getStickyView().showCurrent(this);
		}
	}

	private boolean hasNewsItem(DorlaViaNewsListItem item) {
		return item != null;
	}

	private boolean hasNextItem() {
		// Needs a non-null list; for example with 5 items, index 4 gives true and index 5 gives
		// false.
		return newsItems.size() > currentDisplayIndex;
	}

	String buildNewsTrackingLabel(DorlaViaNewsListItem item) {
		// Builds type-id-link-title, for example a type 4 item with id 123 and title T gives
		// "Video-123-<short name>-T"; when the link is empty that part and its dash are left out.
		String deepLink = getNewsDeepLink(item);
		if (!TextUtils.isEmpty(deepLink)) {
			deepLink = deepLink + "-";
		}
		return getNewsTypeLabel(item) + "-" + getNewsId(item) + "-" + deepLink
				+ item.getTitle();
	}

	private String getNewsTypeLabel(DorlaViaNewsListItem item) {
		// Types 4 and 23 count as video, everything else as article.
		if (item.getType() == 4 || item.getType() == 23) {
			return "Video";
		} else {
			return "Article";
		}
	}

	String getNewsId(DorlaViaNewsListItem item) {
		try {
			// The item's UID wins; only when it is empty does a type 23 item use the code of its
			// first video entry.
			String id = item.getUID();
			if (TextUtils.isEmpty(id)) {
				switch (item.getType()) {
				case 23:
					// Parsing to int and back normalizes the code, for example "0042" becomes
					// "42"; missing video data or a non-numeric code throws and the method returns
					// null.
					int videoId = Integer
							.parseInt(item
									.getVideoData().getItems().get(0).getCode());
					id = String.valueOf(videoId);
					break;
				}
			}

			return id;
		} catch (Exception e) {
		}
		return null;
	}

	private String getNewsDeepLink(DorlaViaNewsListItem item) {
		// Maps the item's publication code to that publication's short name; an empty value or ":"
		// is returned unchanged.
		String deepLink = CommonUtils.getPublicationCode(this, item.getDeepLink());
		if (!TextUtils.isEmpty(deepLink) && !deepLink.equalsIgnoreCase(":")) {
			deepLink = PublicationsManager.PubLang.fromKey(deepLink).shortName;
		}
		return deepLink;
	}

	private boolean isOreoOrAbove() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
	}

	private void refreshOrReload() {
		// Command 3 only refreshes after at least one content fetch and while a request helper
		// exists; otherwise the start is released.
		if (lastContentFetchTime != 0 && requestManager != null) {
			refreshIfStale();
		} else {
			stopSafely();
		}
	}

	private void dispatchCommand(int command, boolean sendGAEvent,
			boolean isForceRefresh) {
		Logger.log("Flash", "processCommand totalStartCommand: "
				+ startCommandCount + " :commandReceived: " + command);
		// Command values come from the intent extra; -1 (extra missing) and any unknown value
		// release the start.
		switch (command) {
		case 1:
			handleCommandStart(isForceRefresh, sendGAEvent);
			break;
		case 2:
			onCloseSession(sendGAEvent);
			break;
		case 3:
			refreshOrReload();
			break;
		default:
			stopServiceIfIdle();
			break;
		}
	}

	private void readIntentExtras(Intent intent) {
		// Index and label are only restored on Oreo and above, where each alarm start may come
		// with a fresh intent; the alarm intent carries the index it was scheduled with.
		if (!isOreoOrAbove())
			return;
		if (intent.hasExtra("flash_news_current_display_index"))
			currentDisplayIndex = intent.getIntExtra("flash_news_current_display_index",
					0);
		
		if (intent.hasExtra("flash_news_ga_label"))
			gaLabel = intent.getStringExtra("flash_news_ga_label");
		handleStickyIntent(intent);
	}

	private void handleStickyIntent(Intent intent) {
		// All three extras are needed before an explicit message is shown.
		if (intent.hasExtra("deepLink") && intent.hasExtra("message")
				&& intent.hasExtra("flash_news_type")) {
			String deepLink = intent.getStringExtra("deepLink");
			String title = intent.getStringExtra("message");
			boolean isDeeplinkType = intent.getBooleanExtra("flash_news_type", false);
			getStickyView().showMessage(title, deepLink,
					currentDisplayIndex, isDeeplinkType, gaLabel);
		}
	}

	private void processIntent(Intent intent) {
		// Extras are read on the calling thread and the work runs on the executor, so commands
		// from successive starts are handled in order.
		final int command = intent.getIntExtra("flash_news_command_key", -1);
		// The extra is inverted: analytics are sent unless the intent says not to, and alarm
		// intents always say not to.
		final boolean sendGAEvent = !intent.getBooleanExtra("do_not_send_ga",
				false);
		final boolean isForceRefresh = intent.getBooleanExtra("isForceRefresh",
				false);
		Logger.log("Flash", "processIntent : totalStartCommand: "
				+ startCommandCount + " :isServiceRunning: " + isServiceRunning);
		getExecutor().submit(new Runnable() {
			@Override
			public void run() {
				Logger.log("Flash", "processIntent run: totalStartCommand: "
						+ startCommandCount + " :isServiceRunning: "
						+ isServiceRunning);
				if (isServiceRunning) {
					readIntentExtras(intent);
					dispatchCommand(command, sendGAEvent, isForceRefresh);
				}
			}
		});
	}

	private boolean hasIntentExtras(Intent intent) {
		return (null != intent) && (null != intent.getExtras());
	}

	private void refreshPublicationIfStale() {
		if (isLanguageStale()) {
			// Registering makes the manager report back through onPublicationReady or
			// onPublicationError.
			ManagersHub.getInstance(this).registerPublicationsListener(
					this);
		}
	}

	private boolean isLanguageStale() {
		// True when the last publication load is over ten minutes old, and always true after
		// resetTimestamps sets the time to 0.
		return (System.currentTimeMillis() - lastLanguageLoadTime) > (10 * DateUtils.MINUTE_IN_MILLIS);
	}

	private void dismissForOreo() {
		if (isOreoOrAbove()) {
			// Set before stopping so onDestroy skips releasing the sticky view.
			isDestroyedForOreo = true;
			Logger.log("Flash",
					"dismissServiceForOreoAndAbove totalStartCommand: "
							+ startCommandCount);
			// stopForeground(true) drops foreground state and removes its notification before the
			// start count is lowered.
			stopForeground(true);
			stopServiceIfIdle();
		}
	}

	private void onCloseSession(boolean sendGAEvent) {
		// Writing 0 makes shouldShowFlashCard return false on the next create while the threshold
		// is above 0; nothing in this class raises the counter again.
		PreferenceStore.getPreferences(this).edit().putInt("flashCardCLoseSessionnew", 0)
				.apply();
		if (sendGAEvent) {
			trackDismissEvent();
		}
		stopSafely();
		// Cancelling also stops future alarm restarts, because the pending intent is rebuilt with
		// the same request code and target.
		cancelRefreshAlarm();
	}

	private void cancelRefreshAlarm() {
		try {
			((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(createRefreshPendingIntent());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void trackDismissEvent() {
		// Prefers the item on screen; without a valid list position it falls back to the label
		// passed in by the intent.
		if (hasNewsItems() && hasNextItem()) {
			trackStickyEvent("Dismiss",
					buildNewsTrackingLabel((DorlaViaNewsListItem) newsItems.get(currentDisplayIndex)));
		} else if (!TextUtils.isEmpty(gaLabel)) {
			trackStickyEvent("Dismiss", gaLabel);
		}
	}

	private void advanceIndex(boolean sendGAEvent) {
		this.sendRefreshEvent = sendGAEvent;
		// The new index may run past the list end; clampDisplayIndex wraps it to 0 when the data
		// is next consumed.
		currentDisplayIndex = currentDisplayIndex + 1;
		refreshPublicationIfStale();
	}

	private String applySectionTemplate(String urlVal) {
		// For example a URL holding "<section>" with label "sports" has that placeholder replaced
		// by "sports"; with no label the URL is unchanged.
		return !TextUtils.isEmpty(sectionLabel) ? urlVal.replace("<section>",
				sectionLabel) : urlVal;
	}

	private boolean isContentStale() {
		// Content counts as stale after 60 minutes, or at once when no fetch has happened
		// (timestamp 0).
		return (System.currentTimeMillis() - lastContentFetchTime > (60 * DateUtils.MINUTE_IN_MILLIS));
	}

	private void handleCokeResponse(PrefCategories result) {
		// Recorded even when the result is null, so the preferences request is not repeated later
		// the same day.
		dateKey = getTodayKey();
		if (null != result) {
			sectionLabel = result.getSection();
		}
		loadFlashContent();
	}

	private void handleContentResponse(NEWS response, String deepLink) {
		// Stamped before the list is checked, so an empty response still counts as a fresh fetch
		// for the next 60 minutes.
		lastContentFetchTime = System.currentTimeMillis();
		List<DorlaViaNewsListItem> newsList = response
				.getNewsItems();
		if (newsList != null && newsList.size() > 0) {
			submitNewsForConsumption(deepLink, newsList);
		} else {
			showFirstNewsItem();
		}
	}

	private void handlePublicationLoaded(MasterFeedCacheEntry response, TranslationsCache status) {
		lastLanguageLoadTime = System.currentTimeMillis();
		// Both fields feed later steps: the feed supplies the content URL and the title becomes
		// the section name in deep links.
		configModel = response.getFeed();
		sectionName = status.getTranslations().getFlashTitleShowPage();
		applyPublicationData(status.getTranslations());
	}

	private void handleContentError() {
		showFirstNewsItem();
	}

	private void handleCokeError() {
		loadFlashContent();
	}

	private void resetTimestamps() {
		lastLanguageLoadTime = 0L;
		lastContentFetchTime = 0L;
	}

	private boolean isDeepLinkType(DorlaViaNewsListItem currNewsItem) {
		// Type 34 items carry their own deep link; all others get the position-based link.
		return currNewsItem.getType() == 34;
	}

	private void flushStickyView() {
		// Checks the field directly so no sticky view is created just to be released.
		if (stickyNewsView != null)
			getStickyView().release();
	}

	private void refreshForNewDay() {
		// The preferences request runs at most once per calendar day; later refreshes that day go
		// straight to content.
		if (!isSameDay()) {
			requestUserCategories();
		} else {
			loadFlashContent();
		}
	}

	private void scheduleRefreshAlarm() {
		if (!isAlarmScheduled) {
			// Inexact repeating RTC alarm, first firing five minutes from now and then about every
			// five minutes; RTC does not wake a sleeping device.
			try {
				((AlarmManager) getSystemService(ALARM_SERVICE))
						.setInexactRepeating(
								AlarmManager.RTC,
								(System.currentTimeMillis() + (5 * DateUtils.MINUTE_IN_MILLIS)),
								(5 * DateUtils.MINUTE_IN_MILLIS),
								createRefreshPendingIntent());
				isAlarmScheduled = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void applyPublicationData(TRANSLATIONS publication) {
		// When the list is empty the page title is set as placeholder content before the
		// translations are applied.
		if (stickyNewsView != null) {
			if (!hasNewsItems()) {
				getStickyView().setItems(publication.getFlashTitleShowPage());
			}
			getStickyView().updateItems(publication, true);
		}
	}

	private void consumeValidData() {
		Logger.log("Flash", "consumeDataIfValid totalStartCommand: "
				+ startCommandCount + " isGlobalNewsListValid: "
				+ hasNewsItems());
		if (hasNewsItems()) {
			// Guards the cast below, for example a stored index of 7 with a 5-item list restarts
			// at 0.
			clampDisplayIndex();
			Logger.log("Flash", "consumeDataIfValid totalStartCommand: "
					+ startCommandCount + " currentItemDisplayedIndex: "
					+ currentDisplayIndex);
			DorlaViaNewsListItem item = (DorlaViaNewsListItem) newsItems.get(currentDisplayIndex);
			Logger.log("Flash", "consumeDataIfValid title: " + item.getTitle());
			showNewsItem(item);
			// Scheduled after the first successful display so later cards come from alarm
			// restarts.
			scheduleRefreshAlarm();
			// The two-second delay leaves the card time to post before dismissForOreo leaves
			// foreground state.
			mainHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					dismissForOreo();
				}
			}, 2 * DateUtils.SECOND_IN_MILLIS);
		} else {
			stopSafely();
		}
	}

	private void submitNewsForConsumption(final String deepLinkUrl,
			final List<DorlaViaNewsListItem> source) {
		Logger.log("Flash", "submitDataForConsumption totalStartCommand: "
				+ startCommandCount);
		getExecutor().submit(new Runnable() {
			@Override
			public void run() {
				Logger.log("Flash",
						"submitDataForConsumption run totalStartCommand: "
								+ startCommandCount + " isServiceRunning: "
								+ isServiceRunning);
				if (isServiceRunning) {
					// The base link embeds the content URL, so it is rebuilt with each new list.
					baseDeepLink = buildDeepLink(deepLinkUrl);
					// Only items kept by the displayability filter are stored, so indexes refer to
					// the filtered list.
					newsItems = AppUtils.filterDisplayableItems(source);
					consumeValidData();
				}
			}
		});
	}

	private void showFirstNewsItem() {
		// Fallback when the latest response had no items: the previous list is shown from its
		// start.
		if (newsItems != null && newsItems.size() > 0) {
			DorlaViaNewsListItem item = (DorlaViaNewsListItem) newsItems.get(0);
			currentDisplayIndex = 0;
			showNewsItem(item);
		} else {
			stopSafely();
		}
	}

	private DorlaViaNewsListItem getNextNewsItem(boolean isForceRefresh) {
		if (hasNewsItems()) {
			// For example with 5 items and index 2, a forced refresh moves to 3 and may refetch
			// stale content, while a normal call restarts at 0; at index 4, the last item, null is
			// returned.
			if (currentDisplayIndex < newsItems.size() - 1) {
				if (isForceRefresh) {
					currentDisplayIndex = (currentDisplayIndex + 1);
					refreshIfStale();
				} else {
					currentDisplayIndex = 0;
				}
				return (DorlaViaNewsListItem) newsItems.get(currentDisplayIndex);
			} else {
				showEndOfList();
			}
		}
		return null;
	}

	private void showEndOfList() {
		currentDisplayIndex = 0;
		// Posted to the main thread and re-checked there, since this may run on the executor after
		// the service stopped.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (isServiceRunning)
					getStickyView().showCurrent(FlashNewsService.this);
			}
		});
		// Reaching the end of the list also triggers a reload of fresh content.
		refreshForNewDay();
	}

	private void refreshIfStale() {
		if (isContentStale()) {
			refreshForNewDay();
		}
	}

	private void showNewsItem(DorlaViaNewsListItem item) {
		// The full list and position go to the sticky view before the card itself is shown.
		getStickyView().showItems(newsItems, currentDisplayIndex);
		logNotification(item.getTitle().toString());
		// Clears any previous text before the new card is drawn.
		getStickyView().clear();
		if (isDeepLinkType(item))
			getStickyView().showCard(item, item.getDeepLink(), currentDisplayIndex);
		else
			getStickyView().showCard(item, buildPositionDeepLink(),
					currentDisplayIndex);

		if (sendRefreshEvent)
			trackStickyEvent("Refresh", buildNewsTrackingLabel(item));
	}

	private void logNotification(String title) {
		CrashReporter.logMessage(
				this,
				"NotificationType: non-stack , Title:" + title + ", Deeplink:"
						+ baseDeepLink + ", Module: FlashNews "
						+ ",Languages:" + AppUtils.getSelectedLangsString(this)
						+ ", Category: App generated");
	}

	private String getTodayKey() {
		return formatDate(Calendar.getInstance().getTime());
	}

	private String buildPositionDeepLink() {
		// Appends the position as another field, for example index 3 adds "-$|$-currentPosition=3"
		// to the base link.
		return baseDeepLink + "-$|$-currentPosition="
				+ currentDisplayIndex;
	}

	private void requestUserCategories() {
		String uid = SsoManager.getUserFrom(this).getSsoId();
		// Without an SSO id the preferences step is skipped and content loads directly.
		if (!TextUtils.isEmpty(uid)) {
			requestPreferences(uid);
		} else {
			loadFlashContent();
		}
	}

	private void requestPreferences(String uid) {
		Request<PrefCategories> request = new JsonModelRequest<PrefCategories>(
				PrefCategories.class, buildPrefCatsUrl(uid),
				this, this);
		// Id 2 routes the response to handleCokeResponse in onResponse.
		request.setReqId(2);
		request.setCacheType(cacheStatusByDate(getCacheEntry(request)));
		getRequestManager().submit(request);
	}

	private int cacheStatusByDate(Cache.Entry entry) {
		if (entry != null) {
			// Treats the entry's ttl minus five minutes as its reference time and returns 4 only
			// when that falls on today's date, else 1; for example a ttl of 00:03 today gives
			// 23:58 yesterday and so 1.
			String itemDate = formatDateMillis(entry.ttl - (5 * DateUtils.MINUTE_IN_MILLIS));
			if (itemDate.equalsIgnoreCase(getTodayKey())) {
				return 4;
			}
		}

		return 1;
	}

	private int cacheStatusByAge(Cache.Entry entry) {
		if (entry != null) {
			long etag = entry.ttl - (5 * DateUtils.MINUTE_IN_MILLIS);
			// For example with a ttl of 10:30 the reference time is 10:25; at 11:00 the age is 35
			// minutes, giving 4, and after 11:25 it gives 1; no entry also gives 1.
			if ((System.currentTimeMillis() - etag) > (60 * DateUtils.MINUTE_IN_MILLIS)) {
				return 1;
			}

			return 4;
		}

		return 1;
	}

	private String formatDate(Date date) {
		// A new formatter per call, since SimpleDateFormat is not thread-safe and this runs on
		// both the executor and the main thread; the result uses the default locale and time zone.
		SimpleDateFormat form = new SimpleDateFormat("dd-MMM-yyyy");
		return form.format(date);
	}

	private String formatDateMillis(long millis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		return formatDate(calendar.getTime());
	}

	private void clampDisplayIndex() {
		// -1 and any index at or past the list size both restart at 0; for example size 3 with
		// index 3 becomes 0.
		if (currentDisplayIndex == -1) {
			currentDisplayIndex = 0;
		}

		if (!hasNextItem()) {
			currentDisplayIndex = 0;
		}
	}

	private void releaseRequest() {
		if (requestManager != null) {
			requestManager.loadDefault();

		}
	}

	private String getContentApiUrl() {
		// Needs a loaded master feed; callers check hasMasterConfig first. An empty URL is
		// returned as is so fetchContent stops the service.
		String rawUrl = configModel.getUrls().flashNewsUrl();
		return !TextUtils.isEmpty(rawUrl) ? applySectionTemplate(AppUtils
				.replaceUrlPlaceholders(this, rawUrl)) : rawUrl;
	}

	private String buildDeepLink(String deepLinkUrl) {
		// Fields are joined with the "-$|$-" separator; the content URL and the section name from
		// translations vary with each call.
		return getResources().getString(R.string.scheme)
				+ "://open-$|$-pub="
				+ getResources().getString(R.string.default_publication_id)
				+ "-$|$-type=detail-$|$-defaultUrl="
				+ deepLinkUrl
				+ "-$|$-sectionName="
				+ sectionName
				+ "-$|$-sectionID=Home-01-$|$-sectionType=news";
	}

	private String buildPrefCatsUrl(String uid) {
		return "http://personalization.example/user/prefCats?uid=" + uid;
	}

	private VolleyRequestHelper getRequestManager() {
		// Recreated on demand, since this may be reached before setup or after the helper was
		// released.
		if (requestManager == null)
			requestManager = NetworkComponent.networkFactoryFor(
					getApplicationContext()).createFlashLoader(this.toString());
		return requestManager;
	}

	private void fetchContent(final String contentApiUrl) {
		Logger.log("Flash", "fetchContent totalStartCommand: "
				+ startCommandCount + " :contentApi: " + contentApiUrl);
		if (!TextUtils.isEmpty(contentApiUrl)) {
			// Each content fetch also reloads the publication if it is over ten minutes old.
			refreshPublicationIfStale();
			Request<NEWS> req = new JsonModelRequest<NEWS>(NEWS.class,
					contentApiUrl,
					FlashNewsService.this,
					FlashNewsService.this) {
				@Override
				protected NEWS createModel()
						throws IllegalAccessException, InstantiationException {
					// Every parsed response gets the feed URLs and the gallery flags before it
					// reaches onResponse.
					return applyRequestParams(super.createModel());
				}
			};
			// Id 1 routes the response to handleContentResponse in onResponse.
			req.setReqId(1);
			req.setCacheType(cacheStatusByAge(getCacheEntry(req)));
			getRequestManager().submit(req);
		} else {
			stopSafely();
		}
	}

	private NEWS applyRequestParams(NEWS request) {
		SharedPreferences localPreferences = PreferenceStore.getPreferences(this);
		boolean isToShowGallery = localPreferences
				.getBoolean("never_show_photo_gallery_widgets", false);
		// Photo-gallery opt-in counts only when the saved value equals "like", ignoring case.
		boolean isImgOpted = localPreferences
				.getString(
						"key_photogallery_optout_saved_value",
						"").equalsIgnoreCase("like");
		request.setUrls(configModel.getUrls());
		request.setFlags(isToShowGallery, isImgOpted);
		return request;
	}

	private Cache.Entry getCacheEntry(Request request) {
		String key = request.getCacheKey();
		return getRequestManager().getCacheEntry(key);
	}

	private void loadFlashContent() {
		Logger.log("Flash", "loadFlashContent totalStartCommand: "
				+ startCommandCount + " :isServiceRunning: " + isServiceRunning
				+ " :isMasterUrlLoaded(): " + hasMasterConfig());
		// Content needs a master feed and a live service; otherwise the start is released.
		if (hasMasterConfig() && isServiceRunning)
			fetchContent(getContentApiUrl());
		else
			stopSafely();
	}

	private boolean hasNewsItems() {
		return newsItems != null && newsItems.size() > 0;
	}

	private boolean hasMasterConfig() {
		return configModel != null;
	}

	/**
	 * Returned from onBind but declares no methods, so bound clients get no calls on the service.
	 */
	private class LocalBinder extends Binder {
	}

	private boolean shouldShowFlashCard() {
		boolean ret = false;
		SharedPreferences preferences = PreferenceStore.getPreferences(this);
		boolean flashCardFeature = preferences.getBoolean(
				"flashCardFeaturenew", false);
		int afterCLoseSession = preferences.getInt(
				"flashCardAfterCLoseSessionnew",
				getResources().getInteger(
						R.integer.language_feature_flash_card_after_cross_counts));

		if (flashCardFeature) {
			int crossCount = preferences.getInt(
					"flashCardCLoseSessionnew", -1);
			// Needs the feature flag, a connection and a close-session counter of -1 or at least
			// the threshold; for example counter 0 with threshold 2 gives false.
			ret = ConnectionUtils.isConnected(this)
					&& (crossCount == -1 || crossCount >= afterCLoseSession);
		}

		return ret;
	}

	private void stopSafely() {
		try {
			// Wraps the stop so a failure is printed instead of thrown into callbacks.
			stopServiceIfIdle();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void stopServiceIfIdle() {
		try {
			// The count drops before the check; on Oreo and above, a single outstanding start
			// reaches 0 and stops, while before Oreo the count stays 0 and every call stops the
			// service.
			decrementStartCount();
			Logger.log("Flash", "stopTheService: totalStartCommand: "
					+ startCommandCount);
			if (startCommandCount <= 0)
				stopSelf();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void trackStickyEvent(String action, String label) {
		// Builds a single analytics event in the SolroNexCard category from the given action and
		// label.
		HitBuilders.EventBuilder tracker = new HitBuilders.EventBuilder();
		tracker.setCategory("SolroNexCard");
		tracker.setAction(action);
		tracker.setLabel(label);
		Map<String, String> hotMap = tracker.build();
		AnalyticsTracker.getInstance(this)
				.send(hotMap);
		Logger.log("SpeedHit_Url", "category: SolroNexCard action: "
				+ action + " label: " + label);
	}

	private PendingIntent createRefreshPendingIntent() {
		Intent intent = new Intent(this, FlashNewsService.class);
		// Alarm starts use command 1, suppress analytics and carry the index current when the
		// alarm was set.
		intent.putExtra("flash_news_command_key", 1);
		intent.putExtra("do_not_send_ga", true);
		intent.putExtra("flash_news_current_display_index", currentDisplayIndex);
		// From Oreo on a foreground-service start is used, since background service starts are
		// restricted there; request code 5 is shared with cancelRefreshAlarm so it can find this
		// intent.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
			return PendingIntent.getService(this, 5, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
		else
			return PendingIntent.getForegroundService(this, 5, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
	}

	// The start count is only tracked on Oreo and above.
	private void decrementStartCount() {
		if (isOreoOrAbove()) {
			startCommandCount -= 1;
		}
	}

	private void incrementStartCount() {
		// Paired with decrementStartCount; raised only on the first handled start of an instance.
		if (isOreoOrAbove()) {
			startCommandCount += 1;
		}
	}

	private boolean isSameDay() {
		// A null dateKey never matches, so the first refresh of an instance always requests
		// preferences when an SSO id exists.
		return getTodayKey().equalsIgnoreCase(dateKey);
	}

	private boolean hasUserId() {
		// Only checks that a user object exists; the SSO id itself may still be empty.
		return SsoManager.getUserFrom(this) != null;
	}
}
