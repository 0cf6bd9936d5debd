/*
 * Gathers personalised-feed settings into a ShareConfig, writes them to preferences and signals
 * readiness to other components through markAsReady(). On launch it registers a preference
 * listener and picks a path. On a first run, with no refresh stamp and no bucket, it fetches the
 * feed response directly; otherwise it waits for CtnPersonalisedAbManager, loads the publication
 * and decides in onFeedAvailable. onStart separately waits for the same manager and then zips six
 * config streams into a ShareConfig. All subscriptions share one CompositeDisposable that is
 * cleared on app state changes, and the preference keys written here are the state these paths
 * share.
 */
package app.garvomex;

import app.attribution.PushNotificationSetup;

import app.lifecycle.Task;
import app.lifecycle.BaseComponent;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function6;

import app.prefs.PreferenceStore2;

import android.content.Context;
import android.content.SharedPreferences;

import app.core2.MainApplication;

import com.fentatro.dorlavia.entity.network.Response;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.ActivityTracker;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.master.CTNSlotModel;
import com.ixvevel.np.shared.manager.SharedApplication;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.nppersonalisedfeed.interactor.FeedEndPointInteractor;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;

import app.logging2.RemoteLogger;

import app.feedconfig.NpFeedConfigInteractor;
import app.feedconfig.NpBucketAllocator;

import app.share.config.ShareConfig;

import news.app.SharedCacheHolder;

import app.feed.CtnPersonalisedAbManager;

import java.util.Set;

/**
 * Loads feed parameters into a ShareConfig, stores them in preferences and calls markAsReady(). It
 * reacts to app launch, language-selection changes and publication loads.
 */
public class NacsFeedManager extends BaseComponent implements
        SharedPreferences.OnSharedPreferenceChangeListener,
        ActivityTracker.AppStateListener,
        PublicationsManager.PublicationListener {

    /**
     * Created on first use and then reused, so the zip streams, the feed request, the endpoint
     * stream and the bucket allocator all share one config interactor.
     */
    private NpFeedConfigInteractor feedConfigInteractor;
    private FeedEndPointInteractor feedEndPointInteractor;
    /**
     * Holds every subscription this manager starts. clear() disposes them but leaves the container
     * open, so later add() calls still register.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    //constructor
    public NacsFeedManager(Context context) {

        super(context);
        // Registered at construction, so launch and background callbacks reach this object from
        // then on.
        AppComponentManager.getInstance(getContext()).getActivityTracker().addListener(this);
    }

    //get instance
    public static NacsFeedManager getInstance(Context context){

        // Casts the application context to MainApplication and its component manager to
        // SharedApplication; either cast throws ClassCastException in any other setup.
        return ((SharedApplication)((MainApplication)context.getApplicationContext()).getComponentManager()).getNacsFeedManager();
    }
    //getter
    private PreferenceStore2 getPreferences(){
        // Each call fetches the store again from SharedCacheHolder; no reference is kept in a
        // field.
        return SharedCacheHolder.createTracker(getContext());
    }
    //create lazily
    private FeedEndPointInteractor getFeedEndPointInteractor(){
        if(feedEndPointInteractor == null){
            feedEndPointInteractor = new FeedEndPointInteractor();
        }
        return feedEndPointInteractor;
    }
    //create lazily
    private NpFeedConfigInteractor getFeedConfigInteractor(){
        if (feedConfigInteractor == null){
            feedConfigInteractor = new NpFeedConfigInteractor();
        }
        return feedConfigInteractor;
    }

    //initiate instance variables
    private void initVariables(ShareConfig shareConfig){
        // Maps the config into preferences: enabled to multi-language support, selectedIds to
        // enabled languages, title to user city, id to user state and subtitle to the default
        // feed.
        RemoteLogger.debug("NACS","initVariables :");
        PreferenceStore2 preferenceStore2 = getPreferences();
        if(shareConfig != null){
            RemoteLogger.debug("NACS","initVariables :npFeedParamEntity not null");
            preferenceStore2.putBoolean("key_multiple_languages_supported",shareConfig.isEnabled());
            preferenceStore2.putStringSet("key_nacs_naps_enabled_languages",shareConfig.getSelectedIds());
            preferenceStore2.putString("key_nacs_user_city",shareConfig.getTitle());
            preferenceStore2.putString("key_nacs_user_state",shareConfig.getId());
            preferenceStore2.putString("np_personalized_default_feed",shareConfig.getSubtitle());
        }

        // Readiness here depends only on the bucket key. On a first run with no bucket, the values
        // are stored but markAsReady() is not called until a later pass finds the key.
        if(preferenceStore2.contains("key_nacs_bucket_allocated")){
            RemoteLogger.debug("NACS","initVariables intialized");
            markAsReady();
        }

    }

    //check if valid response
    private void checkIfValidResponse(Response<ShareConfig> npFeedParamEntityResponse) {
        // A failed response still calls markAsReady(), so waiting components are not held up. Only a
        // success stamps the refresh time.
        boolean isResponseValid = npFeedParamEntityResponse.isSuccess();
        RemoteLogger.debug("NACS","checkIfValidResponse isSuccess: "+isResponseValid);
        if(isResponseValid){
            getPreferences().putLong("key_nacs_feed_refresh_time",System.currentTimeMillis());
            // Success marks ready only through initVariables, and therefore only when the bucket
            // key already exists.
            initVariables(npFeedParamEntityResponse.getData());
        }else{
            markAsReady();
        }

    }

    //make feed request if feed was never refreshed and no bucket is allocated
    private void checkForLocationRequest() {

        RemoteLogger.debug("NACS","checkForLocationRequest: ");

        // 0 is the default when no refresh time has ever been stored.
        long refreshTime = getPreferences().getLong("key_nacs_feed_refresh_time",0);
        boolean userBucketAllocated = getPreferences().contains("key_nacs_bucket_allocated");

        // Example: on a fresh install the refresh time is 0 and there is no bucket, so this is
        // true; once either one is set, the existing-user path runs.
        boolean firstCondition = refreshTime == 0 && !userBucketAllocated;

        if(firstCondition){
            RemoteLogger.debug("NACS","checkForLocationRequest: firstCondition");
            makeLocationFeedRequest();
            // The stamp is written as soon as the request is subscribed, before any response
            // arrives, so later launches take the existing-user branch even if this request fails.
            getPreferences().putLong("key_nacs_feed_refresh_time",System.currentTimeMillis());
        }else{
            RemoteLogger.debug("NACS","checkForLocationRequest: secondCondition");
            makeLocationRequestForExistingUser();
        }
    }

    //check if user bucket can be allocated
    private boolean canSetUserBucket(){
        // Returns false whenever the push setup reports an update, before preferences are read.
        if(PushNotificationSetup.getInstance(context).isUpdated()){
            return false;
        }
        String userGroup = getPreferences().getString("ctn_personalized_ab","normalAbColdStart");
        boolean useHasBucket = getPreferences().contains("key_nacs_bucket_allocated");

        // Needs no bucket key and a group of "nacs" or "naps", ignoring case. For example, "NAPS"
        // with no bucket gives true, while the default "normalAbColdStart" gives false.
        return !useHasBucket && (userGroup.equalsIgnoreCase("nacs") || userGroup.equalsIgnoreCase("naps"));

    }
    //allocate user bucket
    private void setUserBucket(){
        NpBucketAllocator npBucketAllocator = new NpBucketAllocator();
        // The allocator's subscription is added to the shared container, so it is disposed
        // together with the others.
        disposables.add(npBucketAllocator.getCustomDimension(context,getFeedConfigInteractor()));
    }
    //initiates data required for request
    private void checkForInitConditions(){

        RemoteLogger.debug("NACS","checkForInitConditions");

        // zip emits only after all six streams have produced a value, and pairs their nth values,
        // so a stream that never emits blocks the ShareConfig.
        Observable<Set<String>> languagesSetObservable = getFeedConfigInteractor().getEnabledLanguages(context);
        Observable<Boolean> enableMultiLangSupportObservable = getFeedConfigInteractor().observeMultipleLanguages(context);
        Observable<String> feedUrlObservable = getFeedConfigInteractor().getUserState(context);
        Observable<String> groupSecondObservable = getFeedConfigInteractor().getUserCity(context);
        Observable<String> groupThirdObservable = getFeedConfigInteractor().getDefaultFeed(context);
        Observable<FeedEndPointInteractor.FeedEndPoint> feedEndPointObservable = getFeedEndPointInteractor().observeFeedEndPoint(context,getFeedConfigInteractor());


        // Six values are combined into one ShareConfig: languages to selectedIds, multi-language
        // to enabled, user state to id, user city to title and default feed to subtitle, the
        // fields initVariables stores back.
        disposables.add(Observable.zip(languagesSetObservable, enableMultiLangSupportObservable, feedUrlObservable,
                groupSecondObservable, groupThirdObservable,feedEndPointObservable, new Function6<Set<String>, Boolean, String, String, String,FeedEndPointInteractor.FeedEndPoint, ShareConfig>() {
            @Override
            public ShareConfig apply(Set<String> languagesList, Boolean multiLanguageAllowed, final String feedUrl,
                                     String secondGroup, String thirdGroup,FeedEndPointInteractor.FeedEndPoint npFeedEndPoint) throws Exception {

                RemoteLogger.debug("NACS","checkForInitConditions : apply");


                ShareConfig.ShareConfigBuilder builder = new ShareConfig.ShareConfigBuilder();
                builder.setSelectedIds(languagesList);
                builder.setEnabled(multiLanguageAllowed);
                builder.setId(feedUrl);
                builder.setTitle(secondGroup);
                builder.setSubtitle(thirdGroup);
                return builder.build();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<ShareConfig>() {
                    @Override
                    public void accept(ShareConfig npFeedParamEntity) throws Exception {
                        RemoteLogger.debug("NACS","checkForInitConditions : accept");
                        onFeedParamsLoaded(NacsFeedManager.this,npFeedParamEntity);
                    }
                }));
    }

    //location request for existing users
    private void makeLocationRequestForExistingUser(){
        RemoteLogger.debug("NACS","makeLocationRequestForExistingUser:");
        // Defers until CtnPersonalisedAbManager is ready, then loads the publication; the result
        // comes back through this object's PublicationListener callbacks.
        CtnPersonalisedAbManager.getInstance(context).runWhenReady(new Task() {
            @Override
            public void execute() {
                RemoteLogger.debug("NACS","makeLocationRequestForExistingUser: onSdkInitialized");
                onLocationSdkInitialized(NacsFeedManager.this);
            }
        });
    }
    //make location request for new user's
    private void makeLocationFeedRequest(){
        RemoteLogger.debug("NACS","makeLocationFeedRequest");
        if(getFeedConfigInteractor()!=null){
            RemoteLogger.debug("NACS","makeLocationFeedRequest : npFeedConfigInteractor not null");
            // Each response goes to checkIfValidResponse, which either stamps the time and stores
            // the config or marks ready on failure.
            disposables.add(getFeedConfigInteractor().observeFeedResponse(context)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new Consumer<Response<ShareConfig>>() {
                        @Override
                        public void accept(Response<ShareConfig> response) throws Exception {
                            RemoteLogger.debug("NACS","makeLocationFeedRequest : npFeedConfigInteractor not null accept");
                            onFeedResponse(NacsFeedManager.this,response);
                        }
                    }));
        }else {
            RemoteLogger.debug("NACS","makeLocationFeedRequest : npFeedConfigInteractor null");
        }


    }
    //observe firebase initialization
    private void observeFirebaseInitialization(){

        RemoteLogger.debug("NACS","observeFireBaseInitialization");
        // Uses the same readiness gate as the existing-user path; once it opens, the six config
        // streams are combined.
        CtnPersonalisedAbManager.getInstance(context).runWhenReady(new Task() {
            @Override
            public void execute() {
                RemoteLogger.debug("NACS","FireBase Initialized");
                onFirebaseInitialized(NacsFeedManager.this);
            }
        });
    }
    //load publication
    private void loadPublication(){
        RemoteLogger.debug("NACS","loadPublication");
        // The publication language is read from preferences, and this manager is passed as the
        // listener that receives onFeedAvailable or onPublicationError.
        ManagersHub.getInstance(context).loadPublication(PublicationsManager.PubLang.fromPreferences(context), this);
    }

    /**
     * Each static hook forwards one async result to its private step: readiness to
     * checkForInitConditions, a feed response to checkIfValidResponse, combined params to
     * initVariables and location readiness to loadPublication.
     */
    static void onFirebaseInitialized(NacsFeedManager manager){
        manager.checkForInitConditions();
    }

    static void onFeedResponse(NacsFeedManager manager, Response<ShareConfig> response){
        manager.checkIfValidResponse(response);
    }

    static void onFeedParamsLoaded(NacsFeedManager manager, ShareConfig shareConfig){
        manager.initVariables(shareConfig);
    }

    static void onLocationSdkInitialized(NacsFeedManager manager){
        manager.loadPublication();
    }

    /* LIFE CYCLE */

    @Override
    public int getOrder() {
        return 2;
    }


    @Override
    public void onStart() {
        super.onStart();

        RemoteLogger.debug("NACS","startOnMainThread");
        // Config combining starts after the base start logic and waits for the A/B manager before
        // it reads any stream.
        observeFirebaseInitialization();
    }


    /*SHARED PREFERENCES */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the selected-language key is handled, compared without regard to case; every other
        // preference change is ignored.
        if ("pref_selected_language_names".equalsIgnoreCase(key)) {

            RemoteLogger.debug("NACS","onSharedPreferenceChanged KEY_SELECTED_LANGUAGES_NAMES_MAP");

            if(canSetUserBucket()){
                RemoteLogger.debug("NACS","onSharedPreferenceChanged KEY_SELECTED_LANGUAGES_NAMES_MAP : canSetUserBucket");
                setUserBucket();
            }else {
                RemoteLogger.debug("NACS","onSharedPreferenceChanged KEY_SELECTED_LANGUAGES_NAMES_MAP : cannotSetUserBucket");
                // Pending subscriptions, including any in-flight feed request or allocation, are
                // dropped. The bucket key is then written so that the rerun of
                // checkForInitConditions reaches markAsReady() through initVariables.
                disposables.clear();
                getPreferences().putBoolean("key_nacs_bucket_allocated",true);
                checkForInitConditions();
            }
        }
    }

    /* APPS STATE LISTENER */
    @Override
    public void onAppStateChanged(boolean gotoBackground) {

        RemoteLogger.debug("NACS","onAppExit ");
        // This runs for both values of gotoBackground; it undoes the registration made in
        // onAppLaunched and disposes all running work.
        getPreferences().unregisterChangeListener(this);
        disposables.clear();
    }

    @Override
    public void onAppLaunched(boolean calledFirstTime) {

        RemoteLogger.debug("NACS","onAppLaunched");

        // Registered again on each launch, paired with the unregister in onAppStateChanged.
        getPreferences().registerChangeListener(this);
        checkForLocationRequest();

    }

    @Override
    public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry feed, TranslationsCache translation) {

    }

    @Override
    public void onFeedAvailable(String publicationName, MasterFeedCacheEntry entry) {

        RemoteLogger.debug("NACS","onPublicationLoaded ");
        // If the entry, feed or master config is null, nothing happens and markAsReady() is not
        // called.
        if(entry != null && entry.getFeed()!=null && entry.getFeed().getPubConfig()!=null){

            CTNSlotModel ctnSlotModel = entry.getFeed().getPubConfig().getCtnSlotIds();
            RemoteLogger.debug("NACS","onPublicationLoaded first condition passed");
            // A NACS feed may first allocate a bucket, then always fetches the feed response, so
            // readiness comes from checkIfValidResponse; any other feed marks ready at once.
            boolean isNacs = CtnPersonalisedAbManager.getInstance(context).isNacsPersonalised(true,ctnSlotModel);
            if(isNacs){
                RemoteLogger.debug("NACS","onPublicationLoaded second condition passed");
                if(canSetUserBucket()){
                    setUserBucket();
                }
                makeLocationFeedRequest();
            }else {
                markAsReady();
            }
        }
    }

    @Override
    public void onPublicationError(String publicationName, VolleyError error) {

        // An error is only logged. markAsReady() is not called on this path.
        RemoteLogger.debug("NACS","onPublicationLoadFailed");
    }

    @Override
    public void onConfigLoaded(String publicationName, TranslationsCache configs) {

    }

 }
