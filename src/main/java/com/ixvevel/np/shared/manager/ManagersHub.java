/*
 * Gives the rest of the app one access point to the section, publication, translation, bottom-bar,
 * app-item, update and ad managers. Each manager is built by its private getter on first use and
 * reused after that, so one hub holds at most one instance of each. isAutoStart reports false.
 * When the hub is started, onStart builds every manager up front and registers an empty update
 * callback, while onPrepare readies only the translations loader. Each public method passes
 * straight through to one manager, and the shorter overloads supply defaults such as a null id or
 * false for the cache flags.
 */
package com.ixvevel.np.shared.manager;

import android.app.Activity;
import android.content.Context;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import tracing.Log2;
import app.lifecycle.BaseComponent;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.master.MASTERFEED;
import com.ixvevel.np.data.model.master.PUBCONFIG;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.data.model.publication.APPITEM;
import com.ixvevel.np.data.model.publication.NEWSPOINTPUBLICATIONS;
import com.ixvevel.np.shared.manager.AllPublicationsManager.PublicationsListener;
import com.ixvevel.np.shared.manager.BottomBarManager.BottomBarListener;
import com.ixvevel.np.shared.manager.LanguageManager.LanguageCallback;
import com.ixvevel.np.shared.manager.PubListManager.PubListCallback;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.manager.PublicationsManager.PublicationListener;
import com.ixvevel.np.shared.manager.SectionsManager.SectionsListener;

import java.util.ArrayList;
import java.util.Map;

public class ManagersHub extends BaseComponent {
    
    private SectionsManager masterFeedRequester;
    private PubListManager appItemLoader;
    private LanguageManager translationsLoader;
    private BottomBarManager pubConfigLoader;
    private AllPublicationsManager allPublicationsLoader;
    private AdPreferencesLoader adsManager;
    private PublicationsManager publicationsManager;
    private  PubUpdateManager pubUpdateManager;


    private void registerEmptyUpdateListener(){
        registerPubUpdate(new PubUpdateManager.UpdateCallback() {
            @Override
            public void onUpdated() {

            }
        });
    }

    /**
     * The hub lives on the SharedApplication and this only looks it up. The context must resolve
     * to that application type, or the cast fails.
     */
    public static ManagersHub getInstance(Context context) {
        SharedApplication app = (SharedApplication) AppComponentManager.getInstance(context);
        return app.getManagersHub();
    }
    public ManagersHub(Context context) {
        super(context);
    }
    /**
     * Created on the first call with the hub's context and kept for later calls. Every getter
     * below follows the same pattern.
     */
    private AdPreferencesLoader getAdsManager() {
        if(adsManager == null){
            adsManager = new AdPreferencesLoader(getContext());
        }
        return adsManager;
    }

    private AllPublicationsManager getAllPublicationsLoader() {
        if(allPublicationsLoader == null){
            allPublicationsLoader = new AllPublicationsManager(getContext());
        }
        return allPublicationsLoader;
    }

    private SectionsManager getMasterFeedRequester() {
        if(masterFeedRequester == null){
            masterFeedRequester = new SectionsManager(getContext());
        }
        return masterFeedRequester;
    }
    private BottomBarManager getPubConfigLoader() {
        if(pubConfigLoader == null){
            pubConfigLoader = new BottomBarManager(getContext());
        }
        return pubConfigLoader;
    }

    private LanguageManager getTranslationsLoader() {
        if(translationsLoader == null){
            translationsLoader = new LanguageManager(getContext());
        }
        return translationsLoader;
    }

    private PubListManager getAppItemLoader() {
        if(appItemLoader == null){
            appItemLoader = new PubListManager(getContext());
        }
        return appItemLoader;
    }

    private PubUpdateManager getPubUpdateManager() {
        if(pubUpdateManager == null){
            pubUpdateManager = new PubUpdateManager(getContext());
        }
        return pubUpdateManager;
    }

    private PublicationsManager getPublicationsManager() {
        if(publicationsManager == null){
            publicationsManager = new PublicationsManager(getContext());
        }
        return publicationsManager;
    }

    /**
     * Calls each getter to force every manager into existence before any request arrives, then
     * registers the no-op update callback. It is reached from onStart.
     */
    private void initManagers(){
        getAllPublicationsLoader();
        getTranslationsLoader();
        getPublicationsManager();
        getPubConfigLoader();
        getMasterFeedRequester();
        getAdsManager();
        getAppItemLoader();
        getPubUpdateManager();
        registerEmptyUpdateListener();
    }
    /**
     * Chain: loadMasterFeed passes a null id to loadMasterFeedNamed, which passes ignorePrev false
     * to loadMasterFeedFull. Every variant ends in the sections manager's getSection.
     */
    public void loadMasterFeed(MASTERFEED masterFeed, SectionsListener listener) {
        loadMasterFeedNamed(null,masterFeed,listener);
    }
    public void loadMasterFeedOnce(MASTERFEED masterFeed, SectionsListener listener, boolean ignorePrev) {
        loadMasterFeedFull(null,masterFeed,listener,ignorePrev);
    }
    public void loadMasterFeedNamed(String id, MASTERFEED masterFeed, SectionsListener listener) {
        loadMasterFeedFull(id,masterFeed,listener,false);
    }
    
    /**
     * The id, feed, listener and flag go to the sections manager unchanged; a null id is what the
     * shorter overloads pass.
     */
    public void loadMasterFeedFull(String id, MASTERFEED feed, SectionsListener tl, boolean ignorePrev) {
        getMasterFeedRequester().getSection(id,feed,tl,ignorePrev);
    }
    @Override
    public boolean isAutoStart() {
        return false;
    }

    public void loadPubConfig(MASTERFEED masterFeed, BottomBarListener listener, boolean append) {
        getPubConfigLoader().loadBottomBarOnMain(masterFeed,listener,append);
    }

    /**
     * The default here is ignoreCache false, so a cached publication may be used.
     */
    public void registerPublicationsListener(PublicationListener listener) {
        registerPublicationsListenerFlag(listener,false);
    }
    public void registerPublicationsListenerFlag(PublicationListener listener, boolean ignoreCache) {
        getPublicationsManager().loadCurrentPublication(listener, ignoreCache);
    }

    public void loadAppItems(int langId, PubListCallback callback){
        getAppItemLoader().getPubList(langId,callback);
    }

    public void loadTranslations(int langId, LanguageCallback callback){
        getTranslationsLoader().requestLanguage(langId,callback);
    }

    public void loadPublication(PubLang lang, PublicationListener cb) {
        loadPublicationFull(lang,cb,false);
    }
    /**
     * The log line is written as soon as the request is handed over, whatever its outcome.
     */
    public void loadPublicationFull(PubLang lang, PublicationListener cb, boolean ignoreCache) {
        getPublicationsManager().loadPublication(lang, cb, ignoreCache);
        Log2.log(" loadPublication ");
    }


    public void registerPubUpdate(PubUpdateManager.UpdateCallback callBack){
        getPubUpdateManager().registerCallback(callBack);
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // Only the translations loader is prepared here, and it is created if needed. The other
        // managers wait for onStart or their first use.
        getTranslationsLoader().prepare();
    }

    @Override
    public void onStart() {
        initManagers();
    }

    public void reset() {
    }

    /** Counts a session toward the consent dialog's offer. */
    public void updateSession(Activity activity) {
        EulaConsentManager.getInstance(activity).incrementConsentSessionCount(activity);
    }

    public ArrayList<APPITEM> getAppItems() {
        return getAppItemLoader().getAllAppItems();
    }

    public NEWSPOINTPUBLICATIONS getAllPublications() {
        return getAllPublicationsLoader().fetchPublications();
    }


    /**
     * Returns the translations loader's cached data for langId. It uses the same loader as
     * getTranslationsById.
     */
    public TranslationsCache getSectionById(int langId){
        return  getTranslationsLoader().getLanguageData(langId);
    }

    public Map<Integer, TranslationsCache> getAllTranslations() {
        return getTranslationsLoader().getAllLanguages();
    }

    public PUBCONFIG getPubConfig(PubLang tag) {
        return getPublicationsManager().getPubConfig(tag);
    }

    public MasterFeedCacheEntry getPublicationById(String tag) {
        return getPublicationsManager().getFeed(tag);
    }

    public TRANSLATIONS getTranslationsById(int langId) {
        return getTranslationsLoader().getTranslations(langId);
    }

    /**
     * Plain alias of getTranslationsById.
     */
    public TRANSLATIONS getTranslations(int langId) {
        return getTranslationsById(langId);
    }

    /**
     * Asks whether langId is already loaded, without requesting it.
     */
    public boolean hasTranslations(int langId) {
        return getTranslationsLoader().isLoaded(langId);
    }
    /**
     * All languages share one AdPreferencesLoader, which drops its cached result when the language
     * id changes.
     */
    public void loadAdsPreferences(PubLang lang, AdPreferencesLoader.AdPreferencesListener listener) {
        getAdsManager().loadAdsForLanguage(lang, listener);
    }

    public void loadAllPublications(PublicationsListener listener){
        loadAllPublicationsFlag(listener,false);
    }

    /**
     * ignorePrev goes to the all-publications loader unchanged; loadAllPublications passes false.
     */
    public void loadAllPublicationsFlag(PublicationsListener listener, boolean ignorePrev){
        getAllPublicationsLoader().loadPublications(listener,ignorePrev);
        Log2.log(" loadAllPublications ");
    }

    public void loadAppItemsCallback(PublicationUpdater.UpdateListener callback) {
        getAppItemLoader().addLanguageListener(callback);
    }

}
