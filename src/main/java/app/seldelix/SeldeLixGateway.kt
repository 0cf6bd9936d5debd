/*
 * Adapts the SeldeLix SDK to the app's messaging repository. Construction initializes the SDK with
 * a crash-reporting listener, registers the push configuration, sets logging from a boolean
 * resource and requests a tracker asynchronously. Until onTrackerReady stores that tracker, event,
 * profile, dedupe and device-id calls do nothing or return empty. Once it is ready, a pool task
 * subscribes to EU status and publishes the tracker's user id to Crashlytics and to
 * observeMessageText subscribers. Profiles are assembled from tag lists, caller properties, the
 * SSO id and device info.
 */
package app.seldelix

import io.reactivex.Observable
import android.content.Context
import app.attribution.CrashReporter
import app.factory.SeldeLixTracker
import app.feed.AppUtils
import gateway.CrashlyticsListener
import com.seldelix.entity.tracker.SeldeLixDedupe
import com.seldelix.entity.tracker.SeldeLixEvent
import com.seldelix.entity.tracker.SeldeLixUserProfile
import permission.PermissionListener
import app.injection2.TrackerListener
import app.lifecycle.AppComponent
import app.logging2.RemoteLogger
import app.messaging.MessagingRepository
import app.notify2.UaTagFilter
import app.push.payload.FcmTokenProvider
import app.push.payload.PushPayloadBuilder
import push.options.PushConfigOptions
import app.resources2.BoolRes
import app.resources2.DrawableIds
import app.resources2.StringIds
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver
import app.sms.SsoManager
import app.user.UserProfile
import io.reactivex.subjects.BehaviorSubject
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.RemoteMessage
import com.seldelix.library.SeldeLix
import com.ixvevel.np.core.application.BaseApplication
import com.ixvevel.np.shared.manager.SharedBeltaTia
import news.app.SharedCacheHolder
import util.logging.Logger

/**
 * Gateway layer used to communicate with SeldeLix SDK
 */
class SeldeLixGateway(private val context: Context) :
        MessagingRepository {

    /**
     * Null until the SDK's tracker callback fires; every use goes through ?. so calls made before
     * then are skipped.
     */
    private var tracker: SeldeLixTracker? = null
    private var tokenSubscription: DisposableOnNextObserver<String>? = null
    /**
     * Set to true on the first subscribeToken call and never reset, so the token stream is
     * subscribed at most once per gateway.
     */
    private var tokenSubscribed = false

    /**
     * Lazy, so the string resource is read the first time trackerId is used, which already happens
     * during init.
     */
    private val appName: String by lazy {
        loadAppName()
    }

    /**
     * Replays the latest user id to late subscribers and emits nothing until setCrashlyticsUserId
     * runs after the tracker is ready.
     */
    private val userIdSubject = BehaviorSubject.create<String>()

    init {

        /**
         * Initialize SeldeLix SDK with crashlytics provider for logging
         */
        SeldeLix.initializeAsync(context, null, object : CrashlyticsListener

        {
            // Sends SDK-reported exceptions to remote logging and the crash reporter; the info
            // text is added as a separate message only when it is not blank.
            override fun onException(
                    exception: java.lang.Exception,
                    info: String?,
            ) {

                logMessage("logHandledException $info")

                RemoteLogger.printException(exception)

                if (!info.isNullOrBlank()) {
                    CrashReporter.logMessage(context, "Grx Exception Info : $info")
                }
                CrashReporter.logException(context, exception)
            }
        })

        // Push configuration is registered before the tracker is requested, and both calls use the
        // same project-id string from trackerId.
        val config = createPushConfig()

        /**
         * For registering push notification, generate config object and call configurePush
         */
        configurePush(config)

        /**
         * Enable/Disable Detail logs
         */
        setDebuggable(context.resources.getBoolean(BoolRes.seldeLixDebugLogs))

        /**
         *  Tracker used for registering event/Profile/dedupe and other function.
         */
        SeldeLix.getTracker(trackerId, object : TrackerListener {
            // The tracker is stored before onTrackerCreated so the background user-tracking work
            // sees it as non-null.
            override fun onTrackerReady(tracker: SeldeLixTracker) {

                this@SeldeLixGateway.tracker = tracker;

                onTrackerCreated();
            }
        })

        logMessage("Init Done")
    }

    /**
     * Does nothing while the app is in the background. With no stored value from
     * AppUtils.getStoredValue it starts the one-time token subscription and sends a profile
     * without an FCM id; otherwise that stored value becomes the FCM id. Synchronized on the
     * gateway so concurrent profile sends do not overlap.
     */
    @Synchronized
    override fun sendUserProperties(properties: HashMap<String, Any?>) {

        if (BaseApplication.getInstance().isForeground) {
            val phNumber = AppUtils.getStoredValue(context)
            if (phNumber.isNullOrEmpty()) {
                //dispatch profile without fcm
                subscribeToken()
                dispatchProfileWithoutFcm(properties)
            } else {
                //dispatch profile with fcm
                dispatchUserProfileWithFcm(properties)
            }
        }
    }

    override fun clearSessionData() {
        SeldeLix.sendPermissionGrantedEvent()
    }

    /**
     * Marks the event as a background event when the app is not in the foreground, copies and
     * types the properties, and drops the event if the tracker is not ready.
     */
    override fun logAnalyticsEvent(
            eventName: String?,
            analyticsMap: HashMap<String?, Any?>?
    ) {
        val eventBuilder = SeldeLixEvent.builder()
        eventBuilder.setBackgroundEvent(!BaseApplication.getInstance().isForeground)
        addEventProperties(eventBuilder, analyticsMap)

        val event = eventBuilder.setEventName(eventName).build()
        RemoteLogger.debug("GA_DEBUG", "trackSeldeLix: $eventName \nMap:" + event.properties)

        tracker?.trackEvent(event)
    }

    /**
     * Sends a dedupe record only when the tracker exists; a null token is passed to the builder
     * unchanged.
     */
    override fun onTokenRefreshed(fcmToken: String?) {
        tracker?.let {
            val dedupe: SeldeLixDedupe = SeldeLixDedupe.builder()
                .setFcmId(fcmToken)
                .build()

            it.trackDedupe(dedupe)
        }
    }

    /**
     * A null token returns early without calling the SDK.
     */
    override fun saveToken(token: String?) {
        SeldeLix.handleFirebaseToken(token ?: return)
    }


    override fun requestNotificationPermission() {
        SeldeLix.sendPermissionDeniedEvent()
    }

    override fun getFcmToken(): String {
        return AppUtils.getStoredValue(context) ?: ""
    }

    override fun getDeviceId(): String {
        return tracker?.getUserId() ?: ""
    }

    override fun checkNotificationPermission(listener: PermissionListener, redirectToSetting: Boolean) {
        SeldeLix.requestOSNotificationPermission(listener, redirectToSetting)
    }

    /**
     * Emits the tracker user id published by setCrashlyticsUserId, and a new subscriber receives
     * the latest one at once.
     */
    override fun observeMessageText(): Observable<String> {
        return userIdSubject
    }


    override fun handleRemoteMessage(remoteMessage: RemoteMessage) {
        SeldeLix.processFirebasePush(remoteMessage)
    }

    /**
     * Build profile object
     */
    private fun buildProfileBuilder(properties: HashMap<String, Any?>): SeldeLixUserProfile.Builder {
        val profileBuilder = SeldeLixUserProfile.builder()
        addCategoryTags(profileBuilder)
        addProfileProperties(profileBuilder, properties)
        addUserSsoId(profileBuilder)
        addDeviceInfo(profileBuilder)

        profileBuilder.setProfileFlag(false)

        return profileBuilder
    }

    /**
     * Generate object and fire tracker trackProfile
     */
    private fun dispatchProfileWithoutFcm(properties: HashMap<String, Any?>) {
        val profileBuilder = buildProfileBuilder(properties)
        tracker?.trackProfile(profileBuilder.build())
        val profile = profileBuilder.build()
        logMessage("dispatchProfileWithoutFcmToken " + profile)
        RemoteLogger.debug("Firebase", "Notification Tags without FCM - " + profile + " fired")
    }

    /**
     * Builds the same profile as the no-FCM path, plus the stored value as FCM id, which
     * addPhoneTag skips when that value is empty.
     */
    private fun dispatchUserProfileWithFcm(properties: HashMap<String, Any?>) {
        val profileBuilder = buildProfileBuilder(properties)
        addPhoneTag(profileBuilder)
        val profile = profileBuilder.build()
        tracker?.trackProfile(profile)
        logMessage("dispatchUserProfileWithFcmToken " + profile)
        RemoteLogger.debug("Firebase", "Notification Tags - " + profile + " fired")
    }

    private fun disposeTokenSubscription() {
        tokenSubscription?.let {
            it.dispose()
            tokenSubscription = null
        }
    }

    /**
     * Each emitted token is forwarded to PushPayloadBuilder.onTokenRefreshed. The flag is set
     * before subscribing, so a subscription that throws is logged and not tried again.
     */
    private fun subscribeToken() {
        if (!tokenSubscribed) {
            tokenSubscribed = true
            disposeTokenSubscription()
            if (tokenSubscription == null) {
                tokenSubscription = object : DisposableOnNextObserver<String>() {
                    override fun onNext(token: String) {
                        PushPayloadBuilder.onTokenRefreshed(context, token)
                    }
                }
                try {
                    val fcmToken = FcmTokenProvider.getTokenStream();
                    fcmToken.subscribe(tokenSubscription!!)
                } catch (e: Exception) {
                    RemoteLogger.printException(e)
                }
            }
        }
    }

    /**
     * Event and Profile properties
     */
    private fun <K> copyProperties(properties: HashMap<K, Any?>?): HashMap<K, Any?> {
        // Always returns a new map, empty for null or empty input, so callers can remove keys
        // without changing the caller's map.
        val updatedProps = HashMap<K, Any?>()
        if (properties?.isEmpty() == false) {
            updatedProps.putAll(properties)
        }
        return updatedProps
    }

    private fun createPushConfig(): PushConfigOptions {
        return PushConfigOptions(
            DrawableIds.notificationSmallIcon,
            DrawableIds.notificationAccentColor,
            DrawableIds.notificationLargeIcon,
            SeldeLixPushHandler(context),
            PushEventListener(context),
            false
        )
    }

    /**
     * Re-wraps the options through toGrowthConfig and then registers them with the SDK under
     * trackerId.
     */
    fun configurePush(pushConfigOptions: PushConfigOptions) {
        val pushConfig = toGrowthConfig(pushConfigOptions)
        SeldeLix.registerPushConfiguration(trackerId, null, pushConfig);
    }

    /**
     * Copies the first five values but fixes the last two flags to false and true, so the input's
     * sixth value is not carried over.
     */
    private fun toGrowthConfig(pushConfigOptions: PushConfigOptions): PushConfigOptions =
            PushConfigOptions(
                    pushConfigOptions.smallIcon,
                    pushConfigOptions.smallIconAccentColor,
                    pushConfigOptions.largeIcon,
                    pushConfigOptions.customNotificationProvider,
                    pushConfigOptions.pushMessageHandler,
                    false,
                    true
            );

    /**
     * The tracker id is the project-id string resource, loaded once through appName.
     */
    private val trackerId: String
        get() = appName


    private fun loadAppName(): String {
        return context.resources.getString(StringIds.seldeLixProjectId)
    }

    /**
     * Writes Logger.enabled, not an SDK setting.
     */
    fun setDebuggable(value: Boolean) {
        Logger.enabled = value
    }


    fun setEnabled(value: Boolean) {
        SeldeLix.setGdprCompliant(value)
    }

    /**
     * Runs user tracking on the app component's executor pool instead of inside the tracker
     * callback.
     */
    private fun onTrackerCreated() {
        logMessage("onTrackerCreated")
        AppComponent.from(context)
                .executeOnPool(Runnable { this.initUserTracking() })
    }

    private fun initUserTracking() {
        subscribeEuStatus()
        setCrashlyticsUserId()
    }

    /**
     * Sets the tracker's user id, possibly empty, as the Crashlytics user id and custom key, then
     * emits it to userIdSubject. An exception is logged and skips the emission.
     */
    private fun setCrashlyticsUserId() {
        try {
            logMessage("Setting UserId on Crashlytics")
            val userId = getDeviceId()
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setUserId(userId)
            crashlytics.setCustomKey("SeldeLix_UserId", userId)
            userIdSubject.onNext(userId)
            logMessageForDebug("Setting UserId on Crashlytics Success")
            logMessage("GrxID $userId")
        } catch (error: java.lang.Exception) {
            logMessageForDebug(" Setting UserId on Crashlytics Failed")
            error.printStackTrace()
        }
    }

    private fun logMessage(message: String) {

        RemoteLogger.debug("SeldeLixGateway", message)
    }

    private fun logMessageForDebug(message: String) {

        RemoteLogger.debug("SeldeLix", message)
    }


    /**
     * Reads the tag set once and writes six filtered lists under fixed keys; the keys differ from
     * the filter names, for example deviceTags holds the filterOptOut result.
     */
    private fun addCategoryTags(profileBuilder: SeldeLixUserProfile.Builder) {
        val tags = UaTagFilter.getUaTags(context)
        profileBuilder.putStringList("locationTags", UaTagFilter.filterThirdPartyTags(tags))
        profileBuilder.putStringList("interestTags", UaTagFilter.filterSecondaryTags(tags))
        profileBuilder.putStringList("languageTags", UaTagFilter.filterLanguageTags(tags))
        profileBuilder.putStringList("deviceTags", UaTagFilter.filterOptOut(tags))
        profileBuilder.putStringList("featureTags", UaTagFilter.filterFeatureTags(tags))
        profileBuilder.putStringList("otherTags", UaTagFilter.filterSharedTags(tags))
    }

    /**
     * Leaves the FCM id unset when the stored value is null or empty.
     */
    private fun addPhoneTag(profileBuilder: SeldeLixUserProfile.Builder) {
        val storedValue = AppUtils.getStoredValue(context)
        val phoneTag = if (storedValue.isNullOrEmpty()) return else storedValue
        profileBuilder.setFcmId(phoneTag)
    }

    /**
     * A missing user and a blank SSO id both write an empty userSSOID, so the key is always
     * present in the profile.
     */
    private fun addUserSsoId(profileBuilder: SeldeLixUserProfile.Builder) {
        val userDetail = SsoManager.getInstance(context).loadUser()
        if (userDetail != null) {
            addUserDetails(userDetail, profileBuilder)
        } else {
            profileBuilder.putString("userSSOID", "")
        }
    }

    private fun addUserDetails(
            userDetail: UserProfile,
            profileBuilder: SeldeLixUserProfile.Builder
    ) {
        val userSSOID = userDetail.ssoId
        if (userSSOID.isNullOrEmpty()) {
            profileBuilder.putString("userSSOID", "")
        } else {
            profileBuilder.putString("userSSOID", userDetail.ssoId)
        }
    }

    private fun addDeviceInfo(profileBuilder: SeldeLixUserProfile.Builder) {
        val sharedCacheHolder = SharedCacheHolder.createTracker(context)
        profileBuilder.setDeviceInfo(sharedCacheHolder.deviceInfo)
    }

    /**
     * Drops sessionSource and maps Boolean, Int and String values to typed puts. Any other value,
     * including null, Long or Double, is written as a null string; for example {"age": 30,
     * "score": 1.5} gives putInt("age", 30) and putString("score", null).
     */
    private fun addProfileProperties(
            profileBuilder: SeldeLixUserProfile.Builder,
            properties: HashMap<String, Any?>?
    ) {
        val profilesProps = copyProperties(properties)
        profilesProps.remove("sessionSource")
        for ((key, value) in profilesProps) {
            when (value) {
                is Boolean -> {
                    profileBuilder.putBoolean(key, value)
                }

                is Int -> {
                    profileBuilder.putInt(key, value)
                }

                is String -> {
                    profileBuilder.putString(key, value)
                }

                else -> {
                    profileBuilder.putString(key, null)
                }
            }
        }
    }

    /**
     * Uses the same typing as the profile properties but removes no key; a null key is passed to
     * the builder as it is.
     */
    private fun addEventProperties(
            seldeLixEventBuilder: SeldeLixEvent.Builder,
            properties: HashMap<String?, Any?>?
    ) {
        val eventProps = copyProperties(properties)
        for ((key, value) in eventProps) {
            when (value) {
                is Boolean -> {
                    seldeLixEventBuilder.putBoolean(key, value)
                }

                is Int -> {
                    seldeLixEventBuilder.putInt(key, value)
                }

                is String -> {
                    seldeLixEventBuilder.putString(key, value)
                }

                else -> {
                    seldeLixEventBuilder.putString(key, null)
                }
            }
        }
    }

    /**
     * On success, the EU result sets GDPR compliance, and the tracker is started only when the
     * user is outside the EU. On failure, both are left unchanged.
     */
    fun subscribeEuStatus() {
        SharedBeltaTia.getInstance(context).addListener(object :
                SharedBeltaTia.EuStatusListener {
            override fun onSuccess() {
                val isFinalEu = AppUtils.isInEu(context)
                setEnabled(isFinalEu!!)
                if (!isFinalEu) {
                    tracker?.startTracker()
                }
            }

            override fun onFailure() { // No-OP
            }
        })
    }
}
