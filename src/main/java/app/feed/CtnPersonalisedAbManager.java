/*
 * Decides which feed personalisation A/B variant the user is in and keeps it in preferences. On
 * start it asks AbTestManager for the A/B response unless one was stored earlier, saves the
 * response flags and marks itself ready. A failed request is retried after a delay, after a
 * cache-manager change, or once the app launches. Later, updateSlot combines the stored variant,
 * EU status and the slot model's movement fields into currentAbValue and an initial-current label
 * saved under ctn_personalized_ga_cd_index. The private helpers share currentAbValue and expect it
 * to be set before they compare it.
 */
package app.feed;

import app.lifecycle.AppComponent;
import app.lifecycle.BaseComponent;
import app.logging2.RemoteLogger;
import app.prefs.PreferenceStore2;
import app.resources2.BoolRes;
import news.app.SharedCacheHolder;
import app.volley.VolleyCacheManager;

import android.content.Context;
import android.text.TextUtils;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.ActivityTracker;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.AbResponse;
import com.ixvevel.np.data.model.AbTestLocation;
import com.ixvevel.np.data.model.master.CTNSlotModel;
import com.ixvevel.np.shared.manager.AbTestManager;
import com.ixvevel.np.shared.manager.SharedApplication;
import com.ixvevel.np.shared.utils.NPPersonalisedBucketEnum;

/**
 * Resolves the CTN feed personalisation A/B value and the related A/B flags, keeping them in preferences.
 */
public class CtnPersonalisedAbManager extends BaseComponent implements AbTestManager.AbTestListener {


    /**
     * Created on first use by getFirebaseManager; read it through that method rather than
     * directly.
     */
    private AbTestManager firebaseManager;
    /**
     * These fields hold values from the last A/B response, or from preferences when
     * loadValuesFromPref runs instead.
     */
    private String dfpOrCtnSetting;
    private boolean onlyWhatsappShare;
    private String ctnPersonalizedValue;
    private boolean outsideAdsAb;
    private boolean tokenToCash;
    /**
     * The variant in effect, such as normal, normalAB, normalABColdStart, normalEU, nacs or naps.
     * It stays null until updateSlot, restoreFromPrefs or resetToNormal sets it.
     */
    private String currentAbValue;
    /**
     * Never reassigned here, so isReady3 always reports true.
     */
    private boolean ready3=true;

    /**
     * Stored variant keys and the labels reported for them: nacs maps to NACS and naps maps to
     * NACS_NAPS.
     */
    private final String nacsKey="nacs";
    private final String nacsLabel="NACS";
    private final String napsKey="naps";
    private final String nacsNapsLabel="NACS_NAPS";

    /**
     * Reset to OTHER_BUCKET on each default resolution, and set to NACS_BUCKET or NAPS_BUCKET only
     * for the nacs and naps variants.
     */
    private NPPersonalisedBucketEnum bucket=NPPersonalisedBucketEnum.OTHER_BUCKET;

    /**
     * Non-null only while a connectivity retry is pending, which keeps registerFirebaseListener
     * from adding a second listener.
     */
    private VolleyCacheManager.CacheListener fetchListener = null;

    /**
     * Returns the object the application hands out from getUserManager; no new instance is made
     * here.
     */
    public static CtnPersonalisedAbManager getInstance(Context context) {
        SharedApplication app = (SharedApplication) AppComponentManager.getInstance(context);
        return app.getUserManager();
    }

    public CtnPersonalisedAbManager(Context context) {
        super(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onLocation writes the token-to-cash key first. Its presence therefore means a response
        // was already stored, and the cached values can be used at once.
        if (!getPrefs().contains("key_ab_token_to_cash")) {
            RemoteLogger.debug("FBM", "startOnMainThread: token to cash ab not done observeResponse");
            getFirebaseManager().observeResponse(this);
        } else {
            RemoteLogger.debug("FBM", "startOnMainThread: else case");
            loadValuesFromPref();
            markAsReady();
        }
    }

    /**
     * Resolves the label for a user who started on nacs. A non-empty NACS movement of normalAB or
     * normalABColdStart moves currentAbValue there, and any other text moves it to normal,
     * replacing even normalEU. With no movement, only an EU user gets a label; null sends the
     * caller on to resolvePersonalisedValue.
     */
    private String resolveNacsSlot(CTNSlotModel adModel) {
        String nacsFeedMovement = adModel.getNacsFeedMovement();
        if (!TextUtils.isEmpty(nacsFeedMovement)) {
            if (nacsFeedMovement.equalsIgnoreCase("normalAB")) {
                currentAbValue = "normalAB";
                return "NACS-NonPersonalisedfeedAB";
            } else if (nacsFeedMovement.equalsIgnoreCase("normalABColdStart")) {
                currentAbValue = "normalABColdStart";
                return "NACS-NonPersonalisedfeedABColdStart";
            } else {
                currentAbValue = "normal";
                return "NACS-NonPersonalisedfeed";
            }
        } else if (currentAbValue.equalsIgnoreCase("normalEU"))
            return "NACS" + "-NonPersonalisedfeedEU";
        return null;
    }

    /**
     * Label for a user who started on ctn, with the EU suffix when currentAbValue is normalEU.
     */
    private String getNonPersonalisedFeedLabel() {
        if(currentAbValue.equalsIgnoreCase("normalEU")){
            return "Personalisedfeed-NonPersonalisedfeedEU";
        }else {
            return "Personalisedfeed-NonPersonalisedfeed";
        }
    }

    /**
     * Same as resolveNacsSlot, but for naps users: it reads the NAPS movement and uses the
     * NACS_NAPS prefix.
     */
    private String resolveNacsNapsSlot(CTNSlotModel adModel) {
        String napsFeedMovement = adModel.getNapsFeedMovement();
        if (!TextUtils.isEmpty(napsFeedMovement)) {
            if (napsFeedMovement.equalsIgnoreCase("normalAB")) {
                currentAbValue = "normalAB";
                return "NACS_NAPS-NonPersonalisedfeedAB";
            } else if (napsFeedMovement.equalsIgnoreCase("normalABColdStart")) {
                currentAbValue = "normalABColdStart";
                return "NACS_NAPS-NonPersonalisedfeedABColdStart";
            } else {
                currentAbValue = "normal";
                return "NACS_NAPS-NonPersonalisedfeed";
            }
        } else if (currentAbValue.equalsIgnoreCase("normalEU"))
            return "NACS_NAPS" + "-NonPersonalisedfeedEU";
        return null;
    }

    private String getNacsFeed() {
        if (currentAbValue.equalsIgnoreCase("normalEU")) {
            return "NACS-NonPersonalisedfeedEU";
        } else {
            return "NACS-NonPersonalisedfeed";
        }
    }

    private String getNacsNapsFeed() {
        if (currentAbValue.equalsIgnoreCase("normalEU")) {
            return "NACS_NAPS-NonPersonalisedfeedEU";
        } else {
            return "NACS_NAPS-NonPersonalisedfeed";
        }
    }

    /**
     * Only whether the normal cold-start movement is present matters, not its text. When it is
     * present, normalAB stays normalAB and anything else, normalEU included, becomes normal, so
     * getAbColdStartFeed returns the non-EU label. Example: current normalEU with a movement gives
     * NonPersonalisedfeedABColdStart-NonPersonalisedfeed.
     */
    private String resolveAbColdStartSlot(CTNSlotModel adModel) {
        String normalColdStartMovement = adModel.getNormalColdStartMovement();
        if (!TextUtils.isEmpty(normalColdStartMovement)) {
            if (currentAbValue.equalsIgnoreCase("normalAB")) {
                currentAbValue = "normalAB";
                return "NonPersonalisedfeedABColdStart-NonPersonalisedfeedAB";
            } else {
                currentAbValue = "normal";
                return getAbColdStartFeed();
            }
        } else if (currentAbValue.equalsIgnoreCase("normalEU"))
            return getAbColdStartFeed();
        return null;
    }

    private String getAbColdStartFeed() {
        if (currentAbValue.equalsIgnoreCase("normalEU")) {
            return "NonPersonalisedfeedABColdStart-NonPersonalisedfeedEU";
        } else {
            return "NonPersonalisedfeedABColdStart-NonPersonalisedfeed";
        }
    }

    /**
     * The listener waits for one change reported by VolleyCacheManager and then removes itself. It
     * asks for the A/B response again only if the new state is enabled, so a change to disabled
     * ends the retries.
     */
    private void registerFirebaseListener() {
        if (fetchListener == null) {
            fetchListener = new VolleyCacheManager.CacheListener() {
                @Override
                public void onConnectivityChanged(boolean isEnabled) {
                    VolleyCacheManager.getInstance().removeListener(fetchListener);
                    fetchListener = null;
                    if (isEnabled) {
                        getFirebaseManager().observeResponse(CtnPersonalisedAbManager.this);
                    }
                }
            };
            VolleyCacheManager.getInstance().addListener(fetchListener);
        }
    }

    /**
     * Chooses how to retry after a failed A/B request. Once the app has launched, it retries in
     * three seconds if the cache manager is enabled, or otherwise waits for the manager to change.
     * Before launch, it waits for the launch.
     */
    private void initFirebaseOrFallback() {
        if (ActivityTracker.getInstance(getContext()).isLaunched()) {
            if (VolleyCacheManager.getInstance().isEnabled()) {
                scheduleFirebaseRetry();
            } else {
                registerFirebaseListener();
            }
        } else {
            fetchAbTestLocation();
        }
    }

    /**
     * Writes the label only when it is non-null and differs, ignoring case, from the stored one.
     */
    private void saveGaCdIndex(String index) {
        if (index != null) {
            PreferenceStore2 prefs = getPrefs();
            if (!index.equalsIgnoreCase(prefs.getString("ctn_personalized_ga_cd_index", null))) {
                prefs.putString("ctn_personalized_ga_cd_index", index);
            }
        }
    }

    /**
     * Maps currentAbValue to a single label, used when the variant matches the first recorded one.
     * With save true, it also records currentAbValue as the initial value, so later calls with the
     * same value take this path again. Example: nacs gives NACS and NACS_BUCKET; normal or an
     * unknown value gives NonPersonalisedfeed.
     */
    private String resolveDefaultValue(boolean save) {
        if (save) {
            getPrefs().putString("ctn_personalized_initial_value", currentAbValue);
        }

        bucket=NPPersonalisedBucketEnum.OTHER_BUCKET;
        if ("normalAB".equalsIgnoreCase(currentAbValue)) {
            return "NonPersonalisedfeedAB";
        } else if ("normalABColdStart".equalsIgnoreCase(currentAbValue)) {
            return "NonPersonalisedfeedABColdStart";
        }else if(nacsKey.equalsIgnoreCase(currentAbValue)){
            bucket= NPPersonalisedBucketEnum.NACS_BUCKET;
            return nacsLabel;
        } else if(napsKey.equalsIgnoreCase(currentAbValue)){
            bucket=NPPersonalisedBucketEnum.NAPS_BUCKET;
            return nacsNapsLabel;
        } else if ("normalEU".equalsIgnoreCase(currentAbValue)) {
            return "NonPersonalisedfeedEU";
        } else {
            return "NonPersonalisedfeed";
        }
    }

    /**
     * Builds an initial-current label for a user whose variant moved away from the first recorded
     * one. The second half is NonPersonalisedfeedEU when currentAbValue is normalEU and
     * NonPersonalisedfeed otherwise, even for normalAB. Example: initial normalAB with current
     * normalEU gives NonPersonalisedfeedAB-NonPersonalisedfeedEU.
     */
    private String resolveSlotValue(String initialAbValue) {
        String gaCdIndex = null;
        if ("ctn".equalsIgnoreCase(initialAbValue)) {
            gaCdIndex = getNonPersonalisedFeedLabel();
        } else if ("normalAB".equalsIgnoreCase(initialAbValue)) {
            gaCdIndex = getAbFeed();
        } else if ("normalABColdStart".equalsIgnoreCase(initialAbValue)) {
            gaCdIndex = getAbColdStartFeed();
        } else if ("ctnColdStart".equalsIgnoreCase(initialAbValue)) {
            gaCdIndex = getCtnColdStartFeed();
        } else if ("nacs".equalsIgnoreCase(initialAbValue)) {
            gaCdIndex = getNacsFeed();
        }else if ("naps".equalsIgnoreCase(initialAbValue)) {
            gaCdIndex = getNacsNapsFeed();
        } else if ("normal".equalsIgnoreCase(initialAbValue) && currentAbValue.equalsIgnoreCase("normalEU")) {
            gaCdIndex = "NonPersonalisedfeed-NonPersonalisedfeedEU";
        } else {
            gaCdIndex = "NonPersonalisedfeed" + "-" + "NonPersonalisedfeed";
        }

        return gaCdIndex;
    }

    private String getAbFeed() {
        if (currentAbValue.equalsIgnoreCase("normalEU")) {
            return "NonPersonalisedfeedAB-NonPersonalisedfeedEU";
        } else {
            return "NonPersonalisedfeedAB-NonPersonalisedfeed";
        }
    }

    /**
     * Stores an A/B value only if none is stored yet, and EU users or an empty value get normal.
     * An existing value is never replaced here.
     */
    private void saveAbIfAbsent(String abValue) {
        PreferenceStore2 prefs = getPrefs();
        String initialValue = prefs.readString("ctn_personalized_ab");
        if (TextUtils.isEmpty(initialValue)) {
            if (AppUtils.isInEu(context) || TextUtils.isEmpty(abValue)) {
                prefs.putString("ctn_personalized_ab", "normal");
            } else {
                prefs.putString("ctn_personalized_ab", abValue);
            }
        }
    }

    private String getCtnColdStartFeed() {
        if (currentAbValue.equalsIgnoreCase("normalEU")) {
            return "PersonalisedfeedColdStart-NonPersonalisedfeedEU";
        } else {
            return "PersonalisedfeedColdStart-NonPersonalisedfeed";
        }
    }

    public boolean isOutsideAdsAb() {
        return outsideAdsAb;
    }

    @Override
    public int getOrder() {
        return 2;
    }

    /**
     * Recomputes the variant from a slot model, and does nothing when the model is null or has no
     * personalisation A/B value for this build type. Order matters: the initial value is fixed and
     * a stored variant is ensured before currentAbValue is read. The EU override is applied before
     * the slot resolvers, and the current value is saved only after they may have changed it.
     */
    public void updateSlot(Context context, CTNSlotModel adModel) {
        if (adModel != null) {
            String dynAd = adModel.getPersonalizationAbTest(AppUtils.getBuildType(context));
            if (!TextUtils.isEmpty(dynAd)) {
                markInitialValueOnce();
                saveAbIfAbsent(ctnPersonalizedValue);
                PreferenceStore2 prefs = getPrefs();
                // A forced normal feed (both resource flags true), or a ctn or normal A/B value,
                // pins the user to normal and overwrites the stored variant.
                if ((context != null && context.getResources().getBoolean(BoolRes.forceNormalFeed)
                        && context.getResources().getBoolean(BoolRes.normalFeedEnabled))
                        || "ctn".equalsIgnoreCase(dynAd)
                        || "normal".equalsIgnoreCase(dynAd)) {
                    currentAbValue = "normal";
                    prefs.putString("ctn_personalized_ab", "normal");
                } else {
                    currentAbValue = prefs.getString("ctn_personalized_ab", null);
                }

                // EU users always enter resolution as normalEU, whatever was read above; a slot
                // movement may still replace that value.
                if(AppUtils.isInEu(context)){
                    currentAbValue="normalEU";
                }

                resolveFromInitialValue(adModel);
                if (!currentAbValue.equalsIgnoreCase(prefs.getString("ctn_personalized_current_value", null))) {
                    prefs.putString("ctn_personalized_current_value", currentAbValue);
                }
                AppUtils.syncPushTags(context);
            }
        }
    }

    /**
     * Cold-start, nacs and naps users first try the movement-based resolvers. When those return
     * null, or for any other initial value, the label comes from resolvePersonalisedValue.
     * Example: initial ctnColdStart with no cold-start movement, for a non-EU user, gives null and
     * then the personalised path.
     */
    private void resolveFromInitialValue(CTNSlotModel adModel) {
        String initialValue = getPrefs().readString("ctn_personalized_initial_value");
        String finalValue = null;
        if (!TextUtils.isEmpty(initialValue) &&
                (initialValue.equalsIgnoreCase("ctnColdStart")
                        || initialValue.equalsIgnoreCase("normalABColdStart")
                            || initialValue.equalsIgnoreCase(nacsKey)
                            || initialValue.equalsIgnoreCase(napsKey)

                )) {
            finalValue = resolveColdStartSlot(adModel, initialValue);
        }
        if (finalValue == null) {
            finalValue = resolvePersonalisedValue(initialValue);
        }
        // When the label came from resolvePersonalisedValue it is already stored, so this write is
        // skipped as unchanged.
        saveGaCdIndex(finalValue);
    }

    /**
     * An empty initial value, or one equal to currentAbValue, uses the single default label; a
     * changed variant gets the initial-current pair. Both branches return a non-null string, so it
     * can be compared and stored directly.
     */
    private String resolvePersonalisedValue(String initialValue) {
        String finalValue;
        if (TextUtils.isEmpty(initialValue) || initialValue.equalsIgnoreCase(currentAbValue)) {
            finalValue = resolveDefaultValue(true);
        } else {
            finalValue = resolveSlotValue(initialValue);
        }
        PreferenceStore2 prefs = getPrefs();
        String gaCdIndexValue = prefs.getString("ctn_personalized_ga_cd_index", null);
        if (!finalValue.equalsIgnoreCase(gaCdIndexValue)) {
            prefs.putString("ctn_personalized_ga_cd_index", finalValue);
        }
        return finalValue;
    }

    /**
     * Dispatches on the initial value; any other value returns null.
     */
    private String resolveColdStartSlot(CTNSlotModel adModel, String initialAbValue) {
        String finalValue = null;
        if ("ctnColdStart".equalsIgnoreCase(initialAbValue)) {
            finalValue = resolveCtnSlot(adModel);
        } else if ("normalABColdStart".equalsIgnoreCase(initialAbValue)) {
            finalValue = resolveAbColdStartSlot(adModel);
        } else if(nacsKey.equalsIgnoreCase(initialAbValue)){
            finalValue = resolveNacsSlot(adModel);
        }
        else if(napsKey.equalsIgnoreCase(initialAbValue)){
            finalValue = resolveNacsNapsSlot(adModel);
        }
        return finalValue;
    }

    /**
     * For ctnColdStart users, a non-empty cold-start movement of normalAB moves currentAbValue to
     * normalAB, and any other text moves it to normal, replacing normalEU too. With no movement,
     * an EU user gets the EU cold-start label and others get null.
     */
    private String resolveCtnSlot(CTNSlotModel adModel) {
        String coldStartMovement = adModel.getColdStartMovement();
        if (!TextUtils.isEmpty(coldStartMovement)) {
            if (coldStartMovement.equalsIgnoreCase("normalAB")) {
                currentAbValue = "normalAB";
                return "PersonalisedfeedColdStart-NonPersonalisedfeedAB";
            } else {
                currentAbValue = "normal";
                return "PersonalisedfeedColdStart-NonPersonalisedfeed";
            }
        } else if (currentAbValue.equalsIgnoreCase("normalEU"))
            return getCtnColdStartFeed();
        return null;
    }

    /**
     * The first call stores the in-memory setting, and onLocation also stores it only when it is
     * absent. After that the stored value is returned, so the choice stays fixed even if later
     * responses differ.
     */
    public String getDfpOrCtn() {
        PreferenceStore2 prefs = getPrefs();
        if (prefs.contains("key_ab_set_dfp_or_ctn")) {
            return prefs.readString("key_ab_set_dfp_or_ctn");
        } else {
            prefs.putString("key_ab_set_dfp_or_ctn", dfpOrCtnSetting);
            return dfpOrCtnSetting;
        }
    }

    private void loadValuesFromPref() {
        RemoteLogger.debug("FBM", "updateValuesFromPref");
        PreferenceStore2 prefs = getPrefs();
        // Defaults when nothing was stored: dfp, WhatsApp-only sharing on, normal feed, and both
        // flags off.
        dfpOrCtnSetting = prefs.getString("key_ab_set_dfp_or_ctn", "dfp");
        onlyWhatsappShare = prefs.getBoolean("key_only_whatsapp_share", true);
        ctnPersonalizedValue = prefs.getString("ctn_personalized_ab", "normal");
        outsideAdsAb = prefs.getBoolean("key_ab_value_for_outside_ads", false);
        tokenToCash = prefs.getBoolean("key_ab_token_to_cash",false);
    }

    /**
     * Fetches the preference store from SharedCacheHolder on every call instead of keeping one.
     */
    private PreferenceStore2 getPrefs() {
        return SharedCacheHolder.createTracker(getContext());
    }

    /**
     * The feed label last reported for the A/B test, as saveGaCdIndex stored it; null before any.
     */
    public String getAbLabel() {
        return getPrefs().getString("ctn_personalized_ga_cd_index", null);
    }

    public boolean isReady3() {
        return ready3;
    }

    public boolean isOnlyWhatsappShare() {
        return onlyWhatsappShare;
    }

    /**
     * A failed request only schedules another attempt; on this path cached values are not loaded
     * and ready is not marked.
     */
    @Override
    public void onLocationError(VolleyError e) {
        RemoteLogger.debug("FBM", "error: " + e.getMessage());
        e.printStackTrace();
        initFirebaseOrFallback();
    }

    @Override
    public void onLocation(AbTestLocation response) {
        RemoteLogger.debug("FBM", "success : abTestLocation");
        if (response != null && response.getAbResponse() != null) {
            RemoteLogger.debug("FBM", "success : abTestLocation response not null");
            AbResponse abTestResponse = response.getAbResponse();
            dfpOrCtnSetting = abTestResponse.getDefaultAdValue();
            // String flags count as true only when they equal "true", ignoring case; anything
            // else, null included, is false.
            onlyWhatsappShare = "true".equalsIgnoreCase(abTestResponse.getShowOnlyWhatsappShare());
            outsideAdsAb = "true".equalsIgnoreCase(abTestResponse.getOutSideAppAdValue());
            ctnPersonalizedValue = abTestResponse.getFeedFirstPart();
            tokenToCash = "true".equalsIgnoreCase(abTestResponse.getTokenToCashEnabled());
            PreferenceStore2 prefs = getPrefs();
            // Written first because its presence tells onStart that a response was
            // stored.
            prefs.putBoolean("key_ab_token_to_cash", tokenToCash);
            prefs.putBoolean("key_ab_value_for_outside_ads", outsideAdsAb);
            // The ad default is stored only once, matching getDfpOrCtn.
            if (!prefs.contains("key_ab_set_dfp_or_ctn"))
                prefs.putString("key_ab_set_dfp_or_ctn", dfpOrCtnSetting);

            // Computed before ctn_personalized_ab is overwritten below. For nacs or naps, it
            // therefore sees the value stored before this response rather than the one just
            // received.
            boolean canInitializeFirebaseManager = canInitializeFirebaseManager();

            // An empty feed value leaves the stored variant as it was.
            if (!TextUtils.isEmpty(ctnPersonalizedValue))
                prefs.putString("ctn_personalized_ab", ctnPersonalizedValue);

            if (canInitializeFirebaseManager) {
                RemoteLogger.debug("FBM", "success : abTestLocation response canInitializeFirebaseManager true");
                markAsReady();
            } else {
                RemoteLogger.debug("FBM", "success : abTestLocation response canInitializeFirebaseManager false");
            }
        } else {
            RemoteLogger.debug("FBM", "success : abTestLocation response null");
            // An empty response falls back to the last stored values and still marks ready.
            loadValuesFromPref();
            markAsReady();
        }
    }

    private boolean canInitializeFirebaseManager() {
        RemoteLogger.debug("FBM", "success : canInitializeFirebaseManager: ctnPersonalizedValueFromFireBase: " + ctnPersonalizedValue);
        // For "nacs" or "naps", markAsReady runs only if an A/B value was already stored. On the very
        // first response the value is saved but markAsReady is not called.
        if (!TextUtils.isEmpty(ctnPersonalizedValue) && (ctnPersonalizedValue.equalsIgnoreCase(nacsKey) || ctnPersonalizedValue.equalsIgnoreCase(napsKey))) {
            PreferenceStore2 prefs = getPrefs();
            String currentStoredValue = prefs.getString("ctn_personalized_ab", null);
            RemoteLogger.debug("FBM", "success check"+currentStoredValue);
            return currentStoredValue != null;
        }
        return true;
    }

    /**
     * On the first call only, copies the last saved current value into the initial value. It sets
     * the done flag even when there was nothing to copy, so this path never supplies the initial
     * value again.
     */
    private void markInitialValueOnce() {
        PreferenceStore2 prefs = getPrefs();
        boolean initialValueAlreadyDone = prefs.getBoolean("ctn_personalized_ga_cd_index_nodified_once", false);
        if (!initialValueAlreadyDone) {
            String gaCdIndex = prefs.getString("ctn_personalized_current_value", null);
            if (!TextUtils.isEmpty(gaCdIndex))
                prefs.putString("ctn_personalized_initial_value", gaCdIndex);
            prefs.putBoolean("ctn_personalized_ga_cd_index_nodified_once", true);
        }
    }

    /**
     * Defers the request until the app reports launch. The listener detaches itself through a
     * posted main-thread task, and the flag passed to the callback is not used.
     */
    private void fetchAbTestLocation() {
        ActivityTracker.getInstance(getContext()).addListener(new ActivityTracker.AppStateListener() {
            @Override
            public void onAppStateChanged(boolean b) {

            }

            @Override
            public void onAppLaunched(boolean b) {
                final ActivityTracker.AppStateListener listener = this;
                AppComponent.from(getContext()).runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ActivityTracker.getInstance(getContext()).removeListener(listener);
                    }
                });
                getFirebaseManager().observeResponse(CtnPersonalisedAbManager.this);
            }
        });
    }

    private void scheduleFirebaseRetry() {
        AppComponent.from(getContext()).postToMainDelayed(new Runnable() {
            @Override
            public void run() {
                // delay 3 sec
                getFirebaseManager().observeResponse(CtnPersonalisedAbManager.this);
            }
        }, 3000L);
    }

    private AbTestManager getFirebaseManager() {
        if (firebaseManager == null) {
            firebaseManager = AbTestManager.getInstance(context);
        }
        return firebaseManager;
    }

    /**
     * Rebuilds the variant from preferences without a slot model. Only nacs and naps are kept; any
     * other stored value, normal included, or a missing one becomes normalABColdStart, which is
     * written back. The label always goes to key_nacs_custom_dimension. Example: stored normal
     * becomes normalABColdStart with the label NonPersonalisedfeedABColdStart.
     */
    public void restoreFromPrefs() {
        PreferenceStore2 prefs = getPrefs();
        String abValue = prefs.getString("ctn_personalized_ab", "normalABColdStart");

        String gaCdIndex;
        if(abValue.equalsIgnoreCase(nacsKey)){
            currentAbValue = nacsKey;
            bucket=NPPersonalisedBucketEnum.NACS_BUCKET;
            gaCdIndex=nacsLabel;
        }else if(abValue.equalsIgnoreCase(napsKey)){
            currentAbValue = napsKey;
            bucket=NPPersonalisedBucketEnum.NAPS_BUCKET;
            gaCdIndex=nacsNapsLabel;
        }
        else {
            currentAbValue = "normalABColdStart";
            gaCdIndex = "NonPersonalisedfeedABColdStart";
            bucket=NPPersonalisedBucketEnum.OTHER_BUCKET;
        }
        prefs.putString("ctn_personalized_ab", currentAbValue);
        prefs.putString("key_nacs_custom_dimension",gaCdIndex);
        String gaCdIndexValue = prefs.getString("ctn_personalized_ga_cd_index", null);
        if (!gaCdIndex.equalsIgnoreCase(gaCdIndexValue))
            prefs.putString("ctn_personalized_ga_cd_index", gaCdIndex);
        markAsReady();
    }

    /**
     * Forces the normal variant and the NonPersonalisedfeed label, then marks ready, whatever any
     * response said.
     */
    public void resetToNormal() {
        currentAbValue = "normal";
        PreferenceStore2 prefs = getPrefs();

        prefs.putString("ctn_personalized_ab", currentAbValue);
        String gaCdIndex = "NonPersonalisedfeed";
        bucket=NPPersonalisedBucketEnum.OTHER_BUCKET;
        String gaCdIndexValue = prefs.getString("ctn_personalized_ga_cd_index", null);
        if (!gaCdIndex.equalsIgnoreCase(gaCdIndexValue))
            prefs.putString("ctn_personalized_ga_cd_index", gaCdIndex);
        markAsReady();
    }

    /**
     * Runs updateSlot first only when no variant is known and the caller allows it. Returns true
     * for normalABColdStart, nacs and normalEU; naps is not included.
     */
    public boolean isAbColdStartOrNacs(boolean updateIfNeeded, CTNSlotModel adModel) {
        if (TextUtils.isEmpty(currentAbValue) && updateIfNeeded) {
            updateSlot(context, adModel);
        }
        return !TextUtils.isEmpty(currentAbValue) && (currentAbValue != null) && (("normalABColdStart".equalsIgnoreCase(currentAbValue)|| currentAbValue.equalsIgnoreCase(nacsKey) || currentAbValue.equalsIgnoreCase("normalEU")));
    }

    /**
     * Same lazy update as above, then returns true for nacs or naps only.
     */
    public boolean isNacsPersonalised(boolean updateIfNeeded, CTNSlotModel adModel) {
        if (TextUtils.isEmpty(currentAbValue) && updateIfNeeded) {
            updateSlot(context, adModel);
        }
        return !TextUtils.isEmpty(currentAbValue) && (currentAbValue != null) && (nacsKey.equalsIgnoreCase(currentAbValue) || napsKey.equalsIgnoreCase(currentAbValue));
    }
}
