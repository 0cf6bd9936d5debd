/*
 * Decides whether the quiz deeplink uses its alternative form and stores the answer as a boolean
 * preference. The rules come from the publication feed's QuizDeeplinkChangeData. Until that data
 * is known, the manager registers for publications and evaluates once the feed arrives; it
 * evaluates again on every onAppLaunched call with false. Depending on the data, the flag is
 * forced off, flipped after a set number of days, or flipped on a periodic session schedule.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;

import app.feed.AppUtils;
import app.prefs.PreferenceStore2;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.ActivityTracker;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.others.QuizDeeplinkChangeData;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import news.app.SharedCacheHolder;

public class QuizDeeplinkManager implements PublicationsManager.PublicationListener,ActivityTracker.AppStateListener {
    private final Context context;
    private QuizDeeplinkChangeData deeplinkData;
    private void applyDayThreshold(){
        // The very first call stores now as the start date and returns 0, so with a positive
        // dayGap the first evaluation never flips.
        int days = getDaysSinceSkip(deeplinkData.getDayGap());

        if(days >= deeplinkData.getDayGap()){
            setAlternativeEnabled(!isAlternativeEnabled());
        }
    }

    private void applyPeriodicSession(){
        int sess = getSessionCount();
        // Example with start session 3 and gap 2: sessions 3, 5 and 7 flip the flag and session 4
        // does not. A session already stored as flipped is skipped on re-evaluation.
        if(( sess - deeplinkData.getStartSession()) % deeplinkData.getSessionGap() ==0 &&
                sess >= deeplinkData.getStartSession() &&
                getPrefs().getLong("key_quiz_alternative_deeplink_flip_session", -1L) != sess){
            getPrefs().putLong("key_quiz_alternative_deeplink_flip_session", sess);
            setAlternativeEnabled(!isAlternativeEnabled());
        }
    }

    private int getDaysSinceSkip(int startUntil) {
        PreferenceStore2 pref = getPrefs();
        long currentTime = System.currentTimeMillis();
        long time = pref.getLong("key_skip_quiz_alternative_deeplink_date", -1L);
        if (time == -1L) {
            pref.putLong("key_skip_quiz_alternative_deeplink_date", System.currentTimeMillis());
            return 0;
        } else {
            int diff = AppUtils.getDaysBetween(currentTime, time);
            // The start date moves to now whenever the gap is reached, so the next flip needs
            // another full dayGap.
            if (diff >= startUntil) {
                pref.putLong("key_skip_quiz_alternative_deeplink_date", System.currentTimeMillis());
            }
            return diff;
        }

    }


    private PreferenceStore2 getPrefs() {
        return SharedCacheHolder.createTracker(context);
    }


    private int getSessionCount(){
        return getPrefs().getInt("key_app_session_count",0);
    }

    /**
     * Registers for app-state callbacks as soon as it is built; onAppLaunched is the only one of
     * them that acts.
     */
    public QuizDeeplinkManager(Context context){
        this.context = context.getApplicationContext();
        ((SharedApplication) AppComponentManager.getInstance(context)).getActivityTracker().addListener(this);
    }

    private boolean isAlternativeEnabled(){
        PreferenceStore2 pref = getPrefs();
        boolean result = pref.getBoolean("key_use_alternative_quiz_deeplink",false);
        // A missing key reads as true, so the alternative stays on until some rule writes the
        // flag.
        if(!pref.contains("key_use_alternative_quiz_deeplink")){
            return true;
        }
        return result;
    }

    private void registerPublicationListener(){
        ManagersHub.getInstance(context).registerPublicationsListener(this);
    }
    private void evaluateDeeplink(){
        if(deeplinkData != null){
            if (deeplinkData.isEnabled()) {
                // -1 marks an unset field. A set day gap takes precedence over the session rules.
                if (deeplinkData.getDayGap() != -1) {//Day
                    applyDayThreshold();
                } else if (deeplinkData.getStartSession() == -1 || deeplinkData.getSessionGap() == -1) {
                    setAlternativeEnabled(false);
                } else {//Periodic session wise
                    applyPeriodicSession();
                }

            } else{
                setAlternativeEnabled(false);
            }
        }else{
            registerPublicationListener();
        }
    }

    private void setAlternativeEnabled(boolean needed){
        getPrefs().putBoolean("key_use_alternative_quiz_deeplink",needed);
    }
    @Override
    public void onPublicationReady(PubLang lang, MasterFeedCacheEntry entry, TranslationsCache cache) {

    }

    @Override
    public void onConfigLoaded(String code, TranslationsCache cache) {

    }

    @Override
    public void onFeedAvailable(String code, MasterFeedCacheEntry entry) {
        // Expects a non-null entry with a feed and a pub config. Each new feed replaces
        // deeplinkData, so later evaluations use the newest rules.
        deeplinkData = entry.getFeed().getPubConfig().getQuizDeeplinkChangeData();
        evaluateDeeplink();
    }

    @Override
    public void onPublicationError(String publicationCode, VolleyError error) {
    }
    @Override
    public void onAppStateChanged(boolean movedToBackground) {
    }

    @Override
    public void onAppLaunched(boolean weJustLaunched) {
        if(!weJustLaunched){
            evaluateDeeplink();
        }
    }
}
