/*
 * Decides whether a top and a bottom splash banner may be shown, and keeps their files cached in a
 * private ads directory. Each activity pause counts one session in preferences, clears the
 * eligibility flags and any expired daily counts, asks for ad preferences when a display language
 * is stored, and posts an eligibility check to the main thread. When preferences arrive,
 * onAdsPrefsLoaded stores the splash data, posts a check and starts downloadAds on a background
 * thread, which starts one download thread per missing file and deletes other files in the
 * directory. checkEligibility parks its checker in pendingChecker while eligibilityPending is
 * false, and the next posted check answers it through isEligible's gap, cap and time-slot rules.
 */
package com.ixvevel.np.shared.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.data.model.ads.ADSPREFS;
import com.ixvevel.np.data.model.ads.AdsSplash;
import com.ixvevel.np.data.model.ads.AdsSplashBannerAds;
import com.ixvevel.np.data.model.master.TimeInterval;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import app.prefs.PreferenceStore2;
import app.feed.AppUtils;
import app.lifecycle2.ActivityCallback;
import logging.Logger;
import app.volley.VolleyCacheManager;
import news.app.SharedCacheHolder;

public class AdsSplashManager extends ActivityCallback implements AdPreferencesLoader.AdPreferencesListener {

    /**
     * Latest splash data from ad preferences; null until the first load that carries splash data,
     * and kept when a later load has none.
     */
    private AdsSplash adsSplash;
    
    /* ===================== DAILY MODE ===================== */
    private final long DAILY_MODE_WINDOW_MS = 24 * 60 * 60 * 1000;   // 24 hours
    

    /* ===================== KEYS ===================== */
    private final String topKey = "top";
    /**
     * Slot prefix put before each per-slot preference name, so "bottom" +
     * "key_splash_ad_daily_count" gives "bottomkey_splash_ad_daily_count"; the session count has
     * no prefix and is shared by both slots.
     */
    private final String bottomKey = "bottom";
    


    /* ===================== STATE FLAGS ===================== */
    private boolean topAdEligible;
    /**
     * Results of the last evaluation for each slot, written by checkEligibility and cleared on
     * every pause.
     */
    private boolean bottomAdEligible;
    /**
     * While false, checkEligibility parks its checker instead of answering; a pause sets it false,
     * and a loaded or failed preference request or any posted check sets it true.
     */
    private boolean eligibilityPending;
    /**
     * Keeps downloadAds from starting twice; it stays set after downloadAds returns, even on the
     * early return, until onAdsPrefsLoaded or a pause after the first clears it.
     */
    private boolean adProcessing;
    /**
     * Lets the first pause skip clearing adProcessing.
     */
    private boolean firstSession;
    private boolean ignoreAds;

    /**
     * Holds at most one checker; a newer parked checker replaces an older one, which then gets no
     * answer.
     */
    private EligibilityChecker pendingChecker;
    private Context appContext;

    /* ===================== CONSTRUCTOR ===================== */
    protected AdsSplashManager(Context context) {
        // Only the application context is stored, so no activity passed in is held by this object.
        appContext = context.getApplicationContext();
        firstSession = true;
    }

    /* ===================== INIT / DATA LOAD ===================== */
    private void initLanguageAndAds() {
        // Preferences are requested only when a display language code is stored (-1 is the default
        // for none); otherwise the state is released at once so a parked checker is answered from
        // whatever splash data is already held.
        if (appContext != null) {
            int displayLanguageCode = getPrefs(appContext).getInt("displayLanguageCode", -1);
            if (displayLanguageCode != -1) {
                PublicationsManager.PubLang pubLang = PublicationsManager.PubLang.fromPreferences(appContext);
                // The hub answers through onAdsPrefsLoaded or onAdsError on this object.
                ManagersHub.getInstance(appContext).loadAdsPreferences(pubLang, this);
            } else {
                eligibilityPending = true;
                scheduleEligibilityCheck(0);
            }
        } else {
            eligibilityPending = true;
            scheduleEligibilityCheck(0);
        }
    }

    /* ===================== PREF HELPERS ===================== */
    private void resetDailyCountIfExpired(String key) {
        // A missing start time reads as 0, so the count is cleared. The start time is written by
        // isEligible on a slot's first showing, and here whenever the count is cleared.
        PreferenceStore2 prefs = getPrefs(appContext);
        long dailyStartTime = prefs.getLong(key + "key_splash_ad_daily_start_time", 0);
        // Example: with the window started at T and now at T + 25 h, 90,000,000 ms exceeds
        // 86,400,000, so the count goes to 0 and the window restarts now; at exactly 24 h the
        // count is kept.
        if ((System.currentTimeMillis() - dailyStartTime) > DAILY_MODE_WINDOW_MS) {
            prefs.putInt(key + "key_splash_ad_daily_count", 0);
            prefs.putLong(key + "key_splash_ad_daily_start_time", System.currentTimeMillis());
        }
    }

    /**
     * Removed entries read back as 0, so a newly downloaded ad starts with no gap, daily or
     * campaign history; the daily start time is not removed.
     */
    private void clearSessionKeys(String key) {
        PreferenceStore2 prefs = getPrefs(appContext);
        prefs.remove(key + "key_splash_ad_last_session");
        prefs.remove(key + "key_splash_ad_daily_count");
        prefs.remove(key + "key_splash_ad_campaign_count");
    }

    /* ===================== ELIGIBILITY DELAY ===================== */
    private void scheduleEligibilityCheck(int delayMs) {
        // Runs on the main thread after delayMs; eligibilityPending is set first so the parked
        // checker is answered instead of parked again, then the slot is emptied. With nothing
        // parked, checkEligibility gets null and evaluates nothing.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                eligibilityPending = true;
                checkEligibility(pendingChecker);
                pendingChecker = null;
            }
        }, delayMs);
    }

    /* ===================== CACHE HELPERS ===================== */
    private boolean isAdCached(AdsSplashBannerAds ad) {
        // The cached file name is id + "." + type inside the ads directory, for example id "42"
        // and type "png" give "42.png".
        if (ad != null && !TextUtils.isEmpty(ad.getId()) && !TextUtils.isEmpty(ad.getType())) {
            return isCachedFile(ad.getId() + "." + ad.getType());
        }
        return true; // A missing ad or missing file info counts as cached so no download happens
    }

    /**
     * Deletes, recursively, every entry in the ads directory whose name matches neither name,
     * ignoring case; an empty name matches nothing, so with both empty the directory is emptied.
     */
    private void deleteStaleFiles(String topFileName, String bottomFileName) {
        Logger.debug("AdsSplashManger", " topAd:"+topFileName+",bottomAd:"+bottomFileName);
        File adDir = new File(getAdsDirectory());
        if (adDir.exists()) {
            String[] cachedFiles = adDir.list();
            if (cachedFiles != null && cachedFiles.length > 0) {
                for (String cachedFile : cachedFiles) {
                    Logger.debug("AdsSplashManger", "deleting topAd:"+topFileName);
                    if ((TextUtils.isEmpty(topFileName) || !topFileName.equalsIgnoreCase(cachedFile))
                            && (TextUtils.isEmpty(bottomFileName) || !bottomFileName.equalsIgnoreCase(cachedFile))) {
                        Logger.debug("AdsSplashManger", "deleting file:"+cachedFile);
                        // Plain concatenation works because getAdsDirectory ends with a separator.
                        File f = new File(getAdsDirectory() + cachedFile);
                        AppUtils.deleteRecursively(f);
                    }
                }
            }
        }
    }

    /**
     * Only the file's existence is checked, not its size or content.
     */
    private boolean isCachedFile(String fileId) {
        String filePath = getAdsDirectory() + fileId;
        File file = new File(filePath);
        return file.exists();
    }

    /* ===================== DOWNLOAD ADS ===================== */
    private synchronized void downloadAds() {
        // The method is synchronized and checks the flag, so two threads cannot both pass this
        // guard before adProcessing is set.
        if (adsSplash != null && !adProcessing) {
            adProcessing = true;
            AdsSplashBannerAds topAd = adsSplash.getTop();
            AdsSplashBannerAds bottomAd = adsSplash.getBottom();
            // Names are built before the cache checks so both current names reach deleteStaleFiles
            // even when only one slot needs a download; an absent slot gives an empty name.
            String topFileName = topAd != null ? topAd.getId()+"."+topAd.getType() : "";
            String bottomFileName = bottomAd != null ? bottomAd.getId()+"."+bottomAd.getType() : "";
            boolean isTopAdCached = isAdCached(topAd);
            boolean isBottomAdCached = isAdCached(bottomAd);
            if(isTopAdCached && isBottomAdCached){
                return;
            }
            // When neither slot has its file, the shared session count is removed, so counting
            // restarts from 0 for both slots.
            if(!isTopAdCached && !isBottomAdCached){
                PreferenceStore2 prefs = getPrefs(appContext);
                prefs.remove("key_splash_ad_session_count");
            }
            if(topAd != null && !isTopAdCached){
                topFileName = topAd.getId()+"."+topAd.getType();
                AdsDownloadTask adsDownloadTaskTop = new AdsDownloadTask(topAd.getDownloadUrl(),topFileName);
                // The download runs on its own thread and this method does not wait for it.
                new Thread(adsDownloadTaskTop).start();
                clearSessionKeys(topKey); // to reevaluate ads eligibility if new ads found
            }
            if(bottomAd != null && !isBottomAdCached){
                bottomFileName = bottomAd.getId()+"."+bottomAd.getType();
                AdsDownloadTask adsDownloadTaskBottom = new AdsDownloadTask(bottomAd.getDownloadUrl(),bottomFileName);
                new Thread(adsDownloadTaskBottom).start();
                clearSessionKeys(bottomKey); // to reevaluate ads eligibility if new ads found
            }
            // The names of both current ads are kept, so new and still-cached files are not
            // removed as stale.
            deleteStaleFiles(topFileName,bottomFileName);
        }
    }

    /* ===================== SINGLETON ===================== */
    private PreferenceStore2 getPrefs(Context context) {
        return SharedCacheHolder.createTracker(context);
    }

    /**
     * The instance is the session manager held by the application component, so callers share one
     * object rather than building one with the protected constructor.
     */
    public static AdsSplashManager getInstance(Context context) {
        return ((ManagerApplication) ComponentHolder.fromContext(context)).getSessionManager();
    }

    /* ===================== PUBLIC APIs ===================== */
    public void setIgnoreAds(boolean ignoreAds) {
        this.ignoreAds = ignoreAds;
    }

    @Override
    public void onAdsPrefsLoaded(String id, ADSPREFS data) {
        // Set before the posts below so the check they run answers the parked checker instead of
        // parking it again.
        eligibilityPending = true;
        if (data != null && data.getSplashData() != null) {
            adsSplash = data.getSplashData();
            // Without this reset, downloadAds would return at once if an earlier run had left the
            // flag set.
            adProcessing = false; // reset so that newly available ads can be downloaded
            scheduleEligibilityCheck(0);
            // The check is posted to the main thread while downloading runs on a separate thread,
            // so the check does not wait for the files.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    downloadAds();
                }
            }).start();
        } else {
            scheduleEligibilityCheck(0);
        }
    }

    @Override
    public int getKey() {
        return 5;
    }

    /* ===================== LIFECYCLE ===================== */
    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);

        PreferenceStore2 prefs = getPrefs(appContext);
        // Every pause counts as a new session: a stored count n becomes n + 1, which isEligible
        // compares with each slot's last shown session.
        int sessionCount = prefs.getInt("key_splash_ad_session_count", 0);
        prefs.putInt("key_splash_ad_session_count", sessionCount + 1);

        // From here until preferences load or fail, or the check posted below runs a second later,
        // callers of checkEligibility are parked.
        eligibilityPending = false;
        if (!firstSession) {
            adProcessing = false;
        } else {
            firstSession = false;
        }
        topAdEligible = false;
        bottomAdEligible = false;
        resetDailyCountIfExpired(topKey);
        resetDailyCountIfExpired(bottomKey);

        initLanguageAndAds();
        // This delayed check answers a parked checker even when preferences have not come back
        // within one second, using the splash data already held.
        scheduleEligibilityCheck(1000);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
    }

    /* ===================== ELIGIBILITY LOGIC ===================== */
    public interface EligibilityChecker {
        void onEligibilityResult(boolean eligible);
    }

    /**
     * Answers false when AppUtils.isNonEuUser returns false or when no splash data is held;
     * otherwise it evaluates both slots, or parks the checker while eligibilityPending is false.
     */
    public void checkEligibility(EligibilityChecker eligibilityChecker) {
        if (AppUtils.isNonEuUser(appContext)) {
            if (eligibilityPending) {
                if (adsSplash == null) {
                    if (eligibilityChecker != null) {
                        Logger.debug("AdsSplashManger", "eligibilityChecker setting false:");
                        eligibilityChecker.onEligibilityResult(false);
                    }
                    return;
                }
                // isEligible records a showing when it passes, so slots are evaluated only when a
                // checker will get the result; the answer is true if either slot passes.
                if (eligibilityChecker != null) {
                    topAdEligible = isEligible(adsSplash.getTop(), topKey);
                    bottomAdEligible = isEligible(adsSplash.getBottom(), bottomKey);
                    Logger.debug("AdsSplashManger", "isTopAdEligible:"+topAdEligible);
                    Logger.debug("AdsSplashManger", "isBottomAdEligible:"+bottomAdEligible);
                    eligibilityChecker.onEligibilityResult(topAdEligible || bottomAdEligible);
                }
            } else {
                pendingChecker = eligibilityChecker;
            }
        } else {
            Logger.debug("AdsSplashManger", "eligibilityChecker setting false:");
            if (eligibilityChecker != null) {
                eligibilityChecker.onEligibilityResult(false);
            }
        }
    }

    /**
     * Example: with gap 2 and last shown at session 3, session 5 gives 5 − 3 = 2, not above 2, so
     * false, and session 6 passes; with daily cap 3 and a count of 3 it stays false until
     * resetDailyCountIfExpired clears the count. A pass writes the new last session and both
     * counts.
     */
    public boolean isEligible(AdsSplashBannerAds ad, String key) {
        if (ad == null) return false;
        if (!isAdCached(ad)) return false;

        int gapSessions = ad.getGap();
        int campaignCap = ad.getOverallCap();
        int dailyCap = ad.getFrequencyCap();

        PreferenceStore2 prefs = getPrefs(appContext);
        int currentSession = prefs.getInt("key_splash_ad_session_count", 0);
        int lastSessionShown = prefs.getInt(key + "key_splash_ad_last_session", 0);
        int dailyCount = prefs.getInt(key + "key_splash_ad_daily_count", 0);
        int campaignCount = prefs.getInt(key + "key_splash_ad_campaign_count", 0);

        List<TimeInterval> timeIntervals = ad.getTimeIntervals();
        // An ad with no interval list counts as always in its time slot.
        boolean inTimeSlot = (timeIntervals == null || AppUtils.isInTimeSlot(timeIntervals));

        if (inTimeSlot &&
                (currentSession - lastSessionShown) > gapSessions &&
                dailyCount < dailyCap &&
                campaignCount < campaignCap) {

            prefs.putInt(key + "key_splash_ad_last_session", currentSession);
            prefs.putInt(key + "key_splash_ad_daily_count", dailyCount + 1);
            prefs.putInt(key + "key_splash_ad_campaign_count", campaignCount + 1);

            // A stored last session of 0, which is also the default after clearSessionKeys, is
            // read as no earlier showing.
            if (lastSessionShown == 0) {
                prefs.putLong(
                        key + "key_splash_ad_daily_start_time",
                        System.currentTimeMillis()
                );
            }
            return true;
        }
        return false;
    }

    public AdsSplash getAdsSplash() {
        return adsSplash;
    }

    public String getSplashId() {
        return adsSplash != null ? adsSplash.getCampaignName() : null;
    }

    public int getSplashType() {
        // -1 means no splash data is held.
        return adsSplash != null ? adsSplash.getDisplayType() : -1;
    }

    public String getAdsDirectory(){
        // The returned path ends with a separator, which callers rely on when appending file
        // names.
        return appContext.getFilesDir().getAbsolutePath()+ File.separator+"AdsSplash"+File.separator;
    }

    public boolean isBottomAdEligible(){
        return bottomAdEligible;
    }

    @Override
    public void onAdsError(String id, VolleyError error) {
        // A failed request still releases the parked checker, answered from any splash data
        // already held.
        eligibilityPending = true;
        scheduleEligibilityCheck(0);
    }

    public boolean isTopAdEligible() {
        return topAdEligible;
    }

    /* ===================== DOWNLOAD TASK ===================== */
    private class AdsDownloadTask implements Runnable {

        private String url;
        private String fileName;
        /**
         * Set by registerNetworkListener and removed again in closeResources.
         */
        private VolleyCacheManager.CacheListener networkListener = null;

        AdsDownloadTask(String url, String fileName) {
            this.url = url;
            this.fileName = fileName;
        }

        /**
         * Disconnecting has its own try, so a failure there does not skip removing the listener or
         * closing the streams; output is flushed before it is closed.
         */
        private void closeResources(FileOutputStream fileOutput, InputStream inputStream, HttpURLConnection urlConnection) {
            try {
                if (urlConnection != null) urlConnection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (networkListener != null) {
                    Logger.debug("AdsSplashManger", "unregistering onNetworkChangeListener");
                    VolleyCacheManager.getInstance().removeListener(networkListener);
                }
                if (fileOutput != null) {
                    fileOutput.flush();
                    fileOutput.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e2) {
                Logger.debug("AdsSplashManger", "exception occured while releasing resources");
                e2.printStackTrace();
            }
        }

        /**
         * On every connectivity change, whatever the flag's value, the connection is disconnected
         * on a new thread.
         */
        private void registerNetworkListener(final HttpURLConnection urlConnection) {
            networkListener = new VolleyCacheManager.CacheListener() {
                @Override
                public void onConnectivityChanged(boolean updated) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                urlConnection.disconnect();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            };
            Logger.debug("AdsSplashManger", "registering onNetworkChangeListener");
            VolleyCacheManager.getInstance().addListener(networkListener);
        }

        /**
         * Canonical paths resolve ".." and links, and the appended separator keeps
         * ".../AdsSplash2/x" from matching ".../AdsSplash/"; if a path cannot be resolved, the
         * file is treated as outside.
         */
        private boolean isInsideDirectory(File dir, File file) {
            try {
                String dirPath = dir.getCanonicalPath() + File.separator;
                return file.getCanonicalPath().startsWith(dirPath);
            } catch (IOException e) {
                return false;
            }
        }

        private void downloadFile() {
            if(TextUtils.isEmpty(url)){
                return;
            }
            // A name that resolves outside the ads directory, for example one starting with "../",
            // is skipped before any connection is opened.
            if (TextUtils.isEmpty(fileName)
                    || !isInsideDirectory(new File(getAdsDirectory()), new File(getAdsDirectory(), fileName))) {
                Logger.debug("AdsSplashManger", "skipping file outside ads directory:"+fileName);
                return;
            }
            HttpURLConnection urlConnection = null;
            FileOutputStream fileOutput = null;
            InputStream inputStream = null;
            try {
                Logger.debug("AdsSplashManger", "downloading url:"+url);
                URL urlFile = new URL(url);
                urlConnection = (HttpURLConnection) urlFile.openConnection();
                urlConnection.setDoInput(true);
                // 20 seconds to connect and 60 seconds for each read.
                urlConnection.setConnectTimeout(20000);
                urlConnection.setReadTimeout(60000);
                // The listener is registered before connect, so a connectivity change during
                // connect also disconnects.
                registerNetworkListener(urlConnection);
                urlConnection.connect();
                File dir = new File(getAdsDirectory());
                // The directory may not exist before the first download, so it is created here.
                dir.mkdirs();
                File file = new File(getAdsDirectory(), fileName);
                // Any earlier copy is removed so the new download replaces it.
                if (file.exists()) {
                    file.delete();
                }
                inputStream = urlConnection.getInputStream();
                fileOutput = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int bufferLength;
                while ((bufferLength = inputStream.read(buffer)) != -1) {
                    fileOutput.write(buffer, 0, bufferLength);
                }
            } catch (Exception e) {
                Logger.debug("AdsSplashManger", "exception occured while downloading url:"+url);
                e.printStackTrace();
                // A non-null stream means the file was opened, so the partial file is deleted; a
                // failure before that point leaves no new file to delete.
                if (fileOutput != null) {
                    new File(getAdsDirectory(), fileName).delete();
                }
            } finally {
                // Runs on success and on failure, so the listener is removed and the connection
                // released either way.
                closeResources(fileOutput, inputStream, urlConnection);
            }
        }

        @Override
        public void run() {
            downloadFile();
        }
    }

}
