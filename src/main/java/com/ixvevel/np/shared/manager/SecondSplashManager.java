/*
 * Decides whether a second splash screen may be shown and prepares its assets. Each activity pause
 * or display-language change loads ad preferences for the current publication language. If the
 * splash folder and config file are not cached, the zip archive is downloaded and unzipped under
 * the files directory in the background. A JSON config is then fetched and checked against its
 * date window and time intervals. Every branch ends in dispatchResult, which sets ready on the
 * main thread and answers any callback requestShow parked earlier. The splash and splashConfig
 * fields hold the state that the getters read.
 */
package com.ixvevel.np.shared.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.data.model.ads.ADSPREFS;
import com.ixvevel.np.data.model.ads.SecondSplash;
import com.ixvevel.np.data.model.ads.SecondSplashConfigData;
import com.ixvevel.np.data.model.master.TimeInterval;
import com.ixvevel.np.data.model.navigation.SecondSplashLifecycleEvent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import news.app.SharedCacheHolder;
import app.lifecycle2.ActivityCallback;
import io.reactivex.Observable;
import app.prefs.PreferenceStore2;
import network.json.RawJsonPostRequest;
import io.reactivex.subjects.BehaviorSubject;
import app.feed.AppUtils;
import app.volley.VolleyCacheManager;

@SuppressWarnings({"unchecked", "TryFinallyCanBeTryWithResources"})
public class SecondSplashManager extends ActivityCallback implements AdPreferencesLoader.AdPreferencesListener, SharedPreferences.OnSharedPreferenceChangeListener {

    // Application context, resolved once, so the manager holds no activity; preferences, the files
    // directory and request loaders all come from it.
    private Context appContext;
    // Current splash descriptor, set when its files are already cached or after a successful
    // download; every getter needs this and splashConfig to be non-null.
    private SecondSplash splash;
    // Holds a config only while it is inside its date window and time intervals, otherwise null.
    private SecondSplashConfigData splashConfig;
    // Set to true by the first dispatchResult; nothing in this class resets it.
    private boolean ready;
    // Only one callback is held, so a second requestShow before ready replaces the first;
    // dispatchResult answers it and clears it.
    private SecondSplashCallback pendingCallback;
    private boolean showing;
    // Guards downloadInBackground so at most one download thread runs at a time.
    private final AtomicBoolean downloading = new AtomicBoolean(false);
    // A BehaviorSubject replays the latest SHOW or PAUSE event to each new subscriber.
    private BehaviorSubject<SecondSplashLifecycleEvent> lifecycleEvents = BehaviorSubject.create();

    // Registering here makes onSharedPreferenceChanged reload ad preferences whenever the display
    // language code changes.
    SecondSplashManager(Context context) {
        appContext = context.getApplicationContext();
        getPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    private SecondSplashLifecycleEvent createShowEvent() {
        return SecondSplashLifecycleEvent.builder().setState(SecondSplashLifecycleEvent.State.SHOW).build();
    }

    private SecondSplashLifecycleEvent createPauseEvent() {
        return SecondSplashLifecycleEvent.builder().setState(SecondSplashLifecycleEvent.State.PAUSE).build();
    }

    private PreferenceStore2 getPreferences() {
        return SharedCacheHolder.createTracker(appContext);
    }

    // The trailing separator lets callers append an id or "config" directly, for example
    // <filesDir>/SecondSplash/42.
    private String getSplashDirectory() {
        return appContext.getFilesDir().getAbsolutePath() + File.separator + "SecondSplash" + File.separator;
    }

    // The instance is taken from the application component rather than built here.
    public static SecondSplashManager getInstance(Context context) {
        return ((ManagerApplication) ComponentHolder.fromContext(context)).getAdCacheManager();
    }

    // A missing language code (-1) or a null context skips the load and just dispatches, so a
    // waiting caller is still answered; otherwise the result arrives through onAdsPrefsLoaded or
    // onAdsError.
    private void fetchForLanguage() {
        if (appContext != null) {
            int langCode = getPreferences().getInt("displayLanguageCode", -1);
            if (langCode != -1) {
                ManagersHub.getInstance(appContext).loadAdsPreferences(PublicationsManager.PubLang.fromPreferences(appContext), this);
            } else {
                dispatchResult();
            }
        } else {
            dispatchResult();
        }
    }

    // Every path ends in dispatchResult, whether the config request succeeds, fails or has no URL,
    // so a parked callback is always answered. On success the config is saved to disk
    // asynchronously and applied before dispatching.
    private void fetchConfig() {
        if (splash != null && appContext != null) {
            String configUrl = splash.getConfigUrl();
            if (!TextUtils.isEmpty(configUrl)) {
                RawJsonPostRequest<SecondSplashConfigData> request = new RawJsonPostRequest<>(SecondSplashConfigData.class, configUrl,
                        new VolleyResponse.ResponseListener<SecondSplashConfigData>() {
                            @Override
                            public void onResponse(VolleyResponse<SecondSplashConfigData> response,
                                                   SecondSplashConfigData data) {
                                saveConfig(data);
                                applyConfig(data);
                                dispatchResult();
                            }
                        },
                        new VolleyResponse.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                dispatchResult();
                            }
                        });
                // The request is submitted through a loader keyed by this manager's toString.
                ComponentHolder.fromContext(appContext).getAnalyticsTracker().createMainLoader(toString()).submit(request);
            } else {
                dispatchResult();
            }
        } else {
            dispatchResult();
        }
    }

    // Runs on the thread started by downloadInBackground. It streams the archive at
    // splash.getFolder() into TempSecond.zip, then extracts it, and returns true only when
    // unzipSplash succeeds. Any exception is logged and leaves the result false.
    private boolean downloadSplash(SecondSplash splash) {
        String splashUrl = splash.getFolder();

        if (TextUtils.isEmpty(splashUrl)) {
            return false;
        }

        HttpURLConnection httpURLConnection = null;
        InputStream input = null;
        FileOutputStream output = null;
        VolleyCacheManager.CacheListener cacheListener = null;
        boolean downloadResult = false;

        try {
            URL url = new URL(splashUrl);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setDoInput(true);
            // Waits 20 seconds for the connection and 60 seconds on each read.
            httpURLConnection.setConnectTimeout(20000);
            httpURLConnection.setReadTimeout(60000);
            final HttpURLConnection activeConnection = httpURLConnection;
            // When the cache manager reports a connectivity change, this disconnects the
            // connection on a separate thread so the download in progress can be cut short and end
            // in the catch block.
            cacheListener = new VolleyCacheManager.CacheListener() {
                @Override
                public void onConnectivityChanged(boolean hasItems) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                activeConnection.disconnect();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }

            };

            VolleyCacheManager.getInstance().addListener(cacheListener);

            httpURLConnection.connect();
            // Deleting any earlier temp archive first means the stream writes into a fresh file.
            File tempFile = new File(appContext.getFilesDir(), "TempSecond.zip");

            if (tempFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                tempFile.delete();
            }

            output = new FileOutputStream(tempFile);
            input = httpURLConnection.getInputStream();
            byte[] bytes = new byte[1024];
            int count;
            while ((count = input.read(bytes)) != -1) {
                output.write(bytes, 0, count);
            }

            httpURLConnection.disconnect();
            // unzipSplash reopens the archive by the same fixed path under the files directory.
            downloadResult = unzipSplash(tempFile, splash.getId());

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleanup errors are only logged; the result already set in the try block stands.
            try {
                if (cacheListener != null) {
                    VolleyCacheManager.getInstance().removeListener(cacheListener);
                }

                if (httpURLConnection != null) {
                    try {
                        httpURLConnection.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (output != null) {
                    output.flush();
                    output.close();
                }
                if (input != null) {
                    input.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return downloadResult;
    }

    // Posts to the main looper, so ready, pendingCallback and the callback are touched on the main
    // thread even when this is called from network or download threads. With no parked callback,
    // requestShow receives null and emits nothing.
    private void dispatchResult() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                requestShow(pendingCallback);
                pendingCallback = null;
            }
        });
    }

    // Compares canonical paths so that entries such as "../x" are rejected. Example: dir
    // /f/SecondSplash/42 and entry "../config" resolve to /f/SecondSplash/config, which lacks the
    // prefix "/f/SecondSplash/42/" and throws. The appended separator keeps a sibling such as
    // "/f/SecondSplash/42abc" from matching.
    private void ensureInsideDirectory(File targetDir, File targetFile) throws IOException {
        String canonicalTargetDirPath = targetDir.getCanonicalPath();
        String canonicalTargetFilePath = targetFile.getCanonicalPath();
        if (!canonicalTargetFilePath.equals(canonicalTargetDirPath)
                && !canonicalTargetFilePath.startsWith(canonicalTargetDirPath + File.separator)) {
            throw new RuntimeException(String.format("Found Zip Path Traversal Vulnerability with %s", canonicalTargetFilePath));
        }
    }

    // Extracts every entry into SecondSplash/<id>/, keeping one output stream open at a time. The
    // temp archive is deleted only after all entries succeed. Any exception, including a rejected
    // path, returns false and leaves already extracted files in place.
    private boolean unzipSplash(File tempZipFile, String splashId) {
        InputStream sourceStream = null;
        OutputStream extractedFileStream = null;
        ZipInputStream zipInputStream = null;
        boolean result = false;
        try {
            sourceStream = new FileInputStream(appContext.getFilesDir() + File.separator + "TempSecond.zip");
            zipInputStream = new ZipInputStream(new BufferedInputStream(sourceStream));
            ZipEntry zipEntry = null;
            int read = 0;
            byte[] buffer = new byte[1024];

            File zipExtractDirectory = new File(getSplashDirectory() + splashId + File.separator);
            zipExtractDirectory.mkdirs();

            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                String entryFileName = zipEntry.getName();
                File entryFile = new File (getSplashDirectory() + splashId + File.separator, entryFileName);
                // The check runs before any directory is created or file is written for the entry.
                ensureInsideDirectory(zipExtractDirectory, entryFile);

                if (zipEntry.isDirectory()) {
                    entryFile.mkdirs();
                    continue;
                }

                // The stream of the previous entry is closed before the next file is opened.
                if (extractedFileStream != null) {
                    extractedFileStream.close();
                }
                extractedFileStream = new FileOutputStream(entryFile);
                // read returns -1 at the end of the current entry, not of the whole archive.
                while ((read = zipInputStream.read(buffer)) != -1) {
                    extractedFileStream.write(buffer, 0, read);
                }
                zipInputStream.closeEntry();
            }
            if (tempZipFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                tempZipFile.delete();
            }
            result = true;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (sourceStream != null) {
                    sourceStream.close();
                }
                if(null != extractedFileStream) {
                    extractedFileStream.flush();
                    extractedFileStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (zipInputStream != null) {
                try {
                    zipInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    // Writes config.toString() to SecondSplash/config on a new thread and overwrites any earlier
    // content. This file is one of the two things isSplashCached checks.
    private void saveConfig(final SecondSplashConfigData config) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = getSplashDirectory() + "config";
                File file = new File(path);
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    parent.mkdirs();
                }
                FileWriter writer = null;

                try {
                    writer = new FileWriter(path, false);
                    String json = config.toString();
                    writer.write(json);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (writer != null) {
                        try {
                            writer.flush();
                            writer.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    // Deletes every child of the splash directory whose name differs from the current splash id,
    // including the shared "config" file. This is why downloadInBackground calls it before
    // fetchConfig writes a new one. splash must already be set.
    private void removeStaleFiles() {
        File dir = new File(getSplashDirectory());
        if (dir.exists()) {
            String[] children = dir.list();
            if (children != null && children.length > 0) {
                for (String file : children) {
                    if (!splash.getId().equals(file)) { //deleting all stale files
                        AppUtils.deleteRecursively(new File(getSplashDirectory() + file));
                    }
                }
            }
        }
    }

    // Dates are parsed as epoch milliseconds with strict bounds. Example: start 1000, end 5000 and
    // now 3000 is eligible, while now 5000 is not. A non-numeric date throws out of this method.
    // Null time intervals mean no daily restriction. A null config leaves splashConfig unchanged.
    private void applyConfig(SecondSplashConfigData config) {
        if (config != null) {
            long endDate = Long.parseLong(config.getEndDate());
            long startDate = Long.parseLong(config.getStartDate());
            long currentTime = System.currentTimeMillis();
            boolean isSlotEligible = startDate < currentTime && endDate > currentTime;

            boolean isTimeIntervalEligible = true;
            List<TimeInterval> timeIntervals = config.getTimeIntervals();
            if (timeIntervals != null) {
                isTimeIntervalEligible = AppUtils.isInTimeSlot(timeIntervals);
            }

            if (isSlotEligible && isTimeIntervalEligible) {
                splashConfig = config;
            } else {
                splashConfig = null;
            }

            // After the end date the splash folder is deleted in the background, while splash
            // itself stays set and splashConfig is null, so the getters return their defaults.
            if (currentTime > endDate) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.deleteRecursively(new File(getSplashDirectory() + splash.getId()));
                    }
                }).start();
            }
        }
    }

    // The config file is shared and not tied to an id, so a folder for the id plus any saved
    // config counts as cached.
    private boolean isSplashCached (String latestSplashId) {
        String splashPath = getSplashDirectory() + latestSplashId;
        File splashFolder = new File(splashPath);
        File config = new File(getSplashDirectory() + "config");

        return splashFolder.exists() && config.exists();
    }

    // True only when the user has selected languages and the splash either lists no languages or
    // shares at least one with that selection.
    private boolean matchesTargeting() {
        boolean result = false;
        if (splash != null) {
            Set<String> interestedLanguages = AppUtils.getSelectedLangs(appContext, null);

            if (interestedLanguages != null) {
                if (splash.getLanguages() == null) {
                    result = true;
                } else {
                    for (String languageCode : splash.getLanguages()) {
                        if (interestedLanguages.contains(languageCode)) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        }

        return result;
    }

    // A call made while a download is running returns at once without downloading. The splash
    // field changes only after a successful download, followed by stale-file removal and a config
    // fetch that dispatches again. The flag is cleared in finally even if an exception escapes.
    private void downloadInBackground(final SecondSplash splash) {
        if (!downloading.compareAndSet(false, true)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (downloadSplash(splash)) {
                        SecondSplashManager.this.splash = splash;
                        removeStaleFiles();
                        fetchConfig();
                    }
                } finally {
                    downloading.set(false);
                }
            }
        }).start();
    }

    // Like the other getters below, this returns a value only when both splash and splashConfig
    // are set, and otherwise a default (null, 0 or -1).
    public String getConfigLink() {
        if (splash != null && splashConfig != null) {
            return splashConfig.getBg();
        }
        return null;
    }

    public String getSplashLink() {
        if (splash != null && splashConfig != null) {
            return splash.getCampaign();
        }
        return null;
    }

    // A non-numeric display time throws NumberFormatException.
    public int getDisplaySeconds() {
        if (splash != null && splashConfig != null) {
            return Integer.parseInt(splashConfig.getCrossDisplayTime());
        }
        return 0;
    }

    public int getMaxDuration() {
        if (splash != null && splashConfig != null) {
            return Integer.parseInt(splashConfig.getDisplayTime());
        }
        return -1;
    }

    // Example: id 42 and image type png give <filesDir>/SecondSplash/42/Image.png.
    public String getImagePath() {
        if (splash != null && splashConfig != null) {
            return getSplashDirectory() + splash.getId() + File.separator + "Image." + getImageExtension();
        }
        return null;
    }

    public String getImageExtension() {
        if (splash != null && splashConfig != null) {
            return splashConfig.getImageType();
        }
        return null;
    }

    public String getTargetUrl() {
        if (splash != null && splashConfig != null) {
            return splashConfig.getTapUrl();
        }
        return null;
    }

    public boolean isShowing() {
        return showing;
    }

    public Observable<SecondSplashLifecycleEvent> getLifecycleObservable() {
        return lifecycleEvents;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void emitLifecycleEvent(SecondSplashLifecycleEvent lifecycleEvent) {
        lifecycleEvents.onNext(lifecycleEvent);
    }

    @Override
    public int getKey() {
        return 0;
    }

    // Each pause reloads ad preferences and adds one to the stored session count, starting from 0;
    // requestShow compares that count against sessionDiff.
    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        fetchForLanguage();
        PreferenceStore2 preferenceStore2 = getPreferences();
        int sessionNumber = preferenceStore2.getInt("key_secondSplash_Sessions", 0);
        sessionNumber++;
        preferenceStore2.putInt("key_secondSplash_Sessions", sessionNumber);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("displayLanguageCode".equals(key)) {
            fetchForLanguage();
        }
    }

    // Users with no selected languages, or not counted as non-EU, get false at once. Before ready,
    // the callback is parked for dispatchResult. Once ready, the answer is true only with a
    // splash, an accepted config, a language match and a session count strictly above sessionDiff.
    // Example: with sessionDiff 3, counts 0 to 3 give false and 4 gives true. Events are emitted
    // only when a callback is given.
    public void requestShow(SecondSplashCallback callback) {
        Set<String> interestedLanguages = AppUtils.getSelectedLangs(appContext, null);
        if (interestedLanguages == null || !AppUtils.isNonEuUser(appContext)) {
            if (callback != null) {
                callback.onResult(false);
                emitLifecycleEvent(createShowEvent());
            }
            return;
        }

        if (ready) {
            if (splash == null || splashConfig == null || !matchesTargeting()) {
                if (callback != null) {
                    callback.onResult(false);
                    emitLifecycleEvent(createShowEvent());
                }
            } else {
                int sessionDiff = Integer.parseInt(splashConfig.getSessionDiff());
                int sessionNumber = getPreferences().getInt("key_secondSplash_Sessions", 0);

                boolean isSessionDiffEligible = false;
                if (sessionNumber > sessionDiff) {
                    isSessionDiffEligible = true;
                }
                isSessionDiffEligible = isSessionDiffEligible && getImagePath() != null;
                if (callback != null) {
                    callback.onResult(isSessionDiffEligible);
                    // PAUSE goes out when the splash will be shown, and SHOW otherwise.
                    emitLifecycleEvent(isSessionDiffEligible ? createPauseEvent() : createShowEvent());
                }
            }
        } else {
            pendingCallback = callback;
        }

    }

    // A cached splash is adopted and its config refetched, which dispatches later. An uncached one
    // starts a background download and dispatches immediately, so the current request is answered
    // with the existing state. A missing splash or empty id just dispatches.
    @Override
    public void onAdsPrefsLoaded(String publocation, ADSPREFS adsprefs) {
        SecondSplash adSecondSplash = adsprefs.getSecondSplash();
        if (adSecondSplash != null && !TextUtils.isEmpty(adSecondSplash.getId())) {
            if (isSplashCached(adSecondSplash.getId())) {
                splash = adSecondSplash;
                fetchConfig();
            } else {
                downloadInBackground(adSecondSplash);
                dispatchResult();
            }
        } else {
            dispatchResult();
        }
    }

    // A failed preference load still dispatches, so a parked callback is answered.
    @Override
    public void onAdsError(String publocation, VolleyError error) {
        dispatchResult();
    }

    // shouldShow is true only when requestShow found every condition met.
    public interface SecondSplashCallback {
        void onResult(boolean shouldShow);
    }
}
