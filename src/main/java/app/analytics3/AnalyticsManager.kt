/*
 * Keeps one shared snapshot of analytics system parameters (device, install, login, notification
 * and UTM values) and sends every tracked event with it to Firebase, to SeldeLix, or to both. The
 * snapshot is built lazily on first use, which also subscribes to the token, notification-status
 * and UTM streams that rebuild it later. Each change replaces the whole snapshot through its
 * builder and emits it on a BehaviorSubject; every emission tracks a profile event, and matching
 * user properties are set on the tracker. trackEvent moves routing onto the computation scheduler,
 * and the built Firebase and GRX events are passed to dispatchItem; onItemReady forwards those two
 * types to the tracker.
 */
package app.analytics3

import app.analytics.AnalyticsTracker
import app.analytics.addProperty
import app.analytics.growthProperties
import app.analytics.installProperties
import app.analytics2.AnalyticsEventTracker
import app.attribution.AnalyticsBridge
import app.feed.AppUtils
import app.install.InstallInfo
import app.lifecycle.TypedComponent
import app.notification4.NotificationEnabledManager
import app.push.notifications.SeldeLixManager
import app.resources2.StringIds
import app.user.UserProfile
import analytics.UtmCampaignStore
import analytics.firebase.FirebaseAnalyticsManager
import com.fentatro.dorlavia.components.rx.DisposeOnNextObserver
import com.ixvevel.np.core.application.AppComponentManager
import com.ixvevel.np.core.application.BaseApplication
import com.ixvevel.np.data.model.analytics.Analytics
import com.ixvevel.np.data.model.analytics.AnalyticsEvent
import com.ixvevel.np.data.model.analytics.AnalyticsPlatform
import com.ixvevel.np.data.model.analytics.AnalyticsSystemParams
import com.ixvevel.np.data.model.analytics.FirebaseGAEvent
import com.ixvevel.np.data.model.analytics.GRXEvent
import com.ixvevel.np.shared.manager.SharedApplication
import news.app.SharedCacheHolder
import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat

class AnalyticsManager(context: Context) : TypedComponent<Any>(context) {

    /**
     * Used when the device model, notification status or session id is unavailable.
     */
    private val fallbackValue = "NA"

    private val appInfoProvider by lazy { SeldeLixManager.getInstance(context) }
    private val observeScheduler by lazy { appComponent.computationScheduler }

    private val trackerHelper: AnalyticsTracker by lazy { AnalyticsEventTracker(context) }
    private val sessionTracker by lazy {
        NotificationEnabledManager.getInstance(context).worker
    }
    private val preferenceStore by lazy { SharedCacheHolder.createTracker(context) }

    /**
     * Null until the first currentSystemParams call builds it; after that it is only replaced
     * through updateSystemParams.
     */
    private var systemParams: AnalyticsSystemParams? = null

    private val systemParamsSubject = io.reactivex.subjects.BehaviorSubject.create<AnalyticsSystemParams>()
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun getLevel(): Int {
        return 0
    }

    override fun getOrder(): Int {
        return 0
    }

    /**
     * Defers publishing until the Firebase manager reports ready; the publish call also builds the
     * snapshot lazily if none exists yet.
     */
    override fun onPrepare() {
        super.onPrepare()
        FirebaseAnalyticsManager.getInstance(context).runWhenReady {
            publishSystemParams()
        }
    }

    override fun onStart() {
        super.onStart()
        markAsReady()
    }

    /**
     * Reads the snapshot through currentSystemParams, so calling this first can trigger the whole
     * build and subscription setup.
     */
    private fun publishSystemParams() {
        val params = currentSystemParams()
        putProperty("grxid", params.seldeLixUserId)
        putProperty("install_source", params.installSource)
        putProperty("acquisitionSource", params.acquisitionSource)
        putProperty("install_status", params.appInstallStatus)
        putProperty("app_version", params.appVersionCode)
        putProperty("notification_opted_in", params.isNotificationDnd.toString())
        putProperty("oem_partner", params.oemPartner)
    }

    /**
     * Subscribing to the BehaviorSubject after a value is stored replays that value, so a profile
     * event is tracked right away.
     */
    private fun onPrepareSystemEvents() {
        observeGrxId()
        observeNotificationOptIn()
        observeUtmCampaign()
        // Every params object pushed through updateSystemParams leads to a profile dispatch event.
        disposables.add(
            systemParamsSubject.subscribe(
                { trackEvent(AnalyticsEvent.create()) },
                { throwable -> throwable.printStackTrace() }
            )
        )
    }

    /**
     * For each value from observeFcmToken, stores it as the SeldeLix user id, sets the "grxid"
     * property and passes it to AnalyticsBridge as the customer id. If no snapshot exists yet,
     * null is passed and nothing is emitted.
     */
    private fun observeGrxId() {
        disposables.add(
            appInfoProvider.observeFcmToken().subscribe(
                { grxId ->
                    updateSystemParams(systemParams?.toBuilder()?.setSeldeLixUserId(grxId)?.build())
                    putProperty("grxid", grxId)
                    saveUserId(grxId)
                },
                { throwable ->
                    throwable.printStackTrace()
                }
            )
        )
    }

    /**
     * Each status emission copies both the status text and the opted-in flag into the snapshot and
     * mirrors the flag as a string property.
     */
    private fun observeNotificationOptIn() {
        disposables.add(
            sessionTracker.statusFlow.subscribe(
                { data ->
                    updateSystemParams(
                        systemParams?.toBuilder()
                            ?.setNotification(data.status)
                            ?.setNotificationDnd(data.optInState.isOptedIn)
                            ?.build()
                    )
                    putProperty(
                        "notification_opted_in", data.optInState.isOptedIn.toString()
                    )
                },
                { throwable ->
                    throwable.printStackTrace()
                }
            )
        )
    }

    /**
     * Acts only on a present, non-null campaign while a snapshot exists; null UTM fields become
     * "". One emission tracks two events: the profile event from the subject and a Firebase-only
     * UTM_CAMPAIGN event.
     */
    private fun observeUtmCampaign() {
        disposables.add(
            UtmCampaignStore.observeCampaign().subscribe(
                { campaign ->
                    if (campaign != null && campaign.isPresent()) {
                        systemParams?.toBuilder()
                            ?.setUtmSource(campaign.utmSource ?: "")
                            ?.setUtmMedium(campaign.utmMedium ?: "")
                            ?.setUtmCampaign(campaign.utmCampaign ?: "")
                            ?.build()
                            ?.let {
                                updateSystemParams(it)
                                trackEvent(
                                    AnalyticsEvent(
                                        Analytics.Type.UTM_CAMPAIGN,
                                        emptyList(),
                                        emptyList(),
                                        false,
                                        false,
                                        AnalyticsPlatform.FIREBASE
                                    )
                                )
                            }
                    }
                },
                { throwable ->
                    throwable.printStackTrace()
                }
            )
        )
    }

    /**
     * Wraps the single event in an Observable so that function runs on the computation scheduler
     * instead of the caller's thread.
     */
    private fun postEvent(event: AnalyticsEvent, function: (AnalyticsEvent) -> Unit) {
        io.reactivex.Observable.just(event).observeOn(observeScheduler).subscribe(DisposeOnNextObserver<AnalyticsEvent> { evt ->
            function(evt)
        })
    }

    /**
     * The snapshot is read on the scheduler thread when the event is routed, not when trackEvent
     * is called.
     */
    fun trackEvent(ev: AnalyticsEvent) {
        postEvent(ev) { event -> routeEvent(currentSystemParams(), event) }
    }

    /**
     * All sends to both destinations, GROWTH_RX to SeldeLix only and FIREBASE to Firebase only.
     */
    private fun routeEvent(systemParams: AnalyticsSystemParams, event: AnalyticsEvent) {
        val platform = event.analyticsPlatform
        when (platform) {
            AnalyticsPlatform.All -> {
                sendFirebaseEvent(systemParams, event)
                sendSeldeLixEvent(systemParams, event)
            }
            AnalyticsPlatform.GROWTH_RX -> {
                sendSeldeLixEvent(systemParams, event)
            }
            AnalyticsPlatform.FIREBASE -> {
                sendFirebaseEvent(systemParams, event)
            }
        }
    }

    private fun saveUserId(userId: String) {
        AnalyticsBridge.getInstance(context)?.setCustomerId(userId)
    }

    /**
     * Property order is growth properties, then session source, then the event's own GA
     * properties.
     */
    private fun sendFirebaseEvent(systemParams: AnalyticsSystemParams, event: AnalyticsEvent) {
        val properties = growthProperties(systemParams).toMutableList()
        addSessionSource(properties)
        properties.addAll(event.gaProps)
        val fcmEvent = FirebaseGAEvent(event.eventType, properties)
        dispatchItem(fcmEvent)
    }

    private fun sendSeldeLixEvent(systemParams: AnalyticsSystemParams, event: AnalyticsEvent) {
        // SeldeLix takes installProperties rather than growthProperties, with the event's SeldeLix
        // properties appended last.
        val properties = installProperties(systemParams).toMutableList()
        addSessionSource(properties)
        properties.addAll(event.seldeLixProps)
        val grxEvent = GRXEvent(event.eventType, properties, event.isBackgroundEvent, event.isAutoCollectedEvent)
        dispatchItem(grxEvent)
    }

    /**
     * Uses the application's session id, or "NA" when it is null.
     */
    private fun addSessionSource(properties: MutableList<Analytics.Property>) {
        properties.addProperty(
            Analytics.Property.Key.SESSION_SOURCE,
            BaseApplication.getInstance().getSessionId() ?: fallbackValue
        )
    }

    /**
     * Firebase events go to trackScreen and GRX events to trackEvent; any other item is ignored.
     */
    override fun onItemReady(item: Any?) {
        if (item is FirebaseGAEvent) {
            trackerHelper.trackScreen(item)
        } else if (item is GRXEvent) {
            trackerHelper.trackEvent(item)
        }
    }

    /**
     * Logged in only when user is a UserProfile. For example, null gives loggedIn false, an empty
     * SSO id and an empty login method; a profile gives its ssoId and the stored
     * "key_sso_login_type".
     */
    fun applyUserLogin(user: Any?) {
        val loginStatus = user is UserProfile
        val sso = (user as? UserProfile)?.ssoId ?: ""
        val loginMethod = if (loginStatus) {
            preferenceStore.readString("key_sso_login_type")
        } else {
            ""
        }
        updateSystemParams(
            systemParams?.toBuilder()
                ?.setLoggedIn(loginStatus)
                ?.setUserID(sso)
                ?.setLoginMethod(loginMethod)
                ?.build()
        )
        putProperty("sso_id", sso)
        putProperty("login_method", loginMethod)
        putProperty("logged_in", loginStatus.toString())
    }

    /**
     * Each applied source emits its own snapshot, so two sources lead to two profile events.
     */
    fun updateInstallSources() {
        applyInstallSource()
        applyAcquisitionSource()
    }

    private fun applyAcquisitionSource() {
        val acquisitionSource = AppUtils.getAcquisitionSource(context) ?: ""
        // A null or empty source returns early, leaving the earlier value in place.
        if (TextUtils.isEmpty(acquisitionSource)) return
        updateSystemParams(
            systemParams?.toBuilder()
                ?.setAcquisitionSource(acquisitionSource)
                ?.build()
        )
        putProperty("acquisitionSource", acquisitionSource)
    }

    private fun applyInstallSource() {
        val adSource = AppUtils.getAsource(context) ?: ""
        // A null or empty source returns early, as for the acquisition source.
        if (TextUtils.isEmpty(adSource)) return
        updateSystemParams(
            systemParams?.toBuilder()
                ?.setInstallSource(adSource)
                ?.build()
        )
        putProperty("install_source", adSource)
    }

    /**
     * Estimates the screen diagonal in inches from pixels divided by dpi. For example, 1080x1920
     * at 420 dpi gives sqrt(2.571² + 4.571²) ≈ 5.24, so "Mobile"; above 6 counts as "Tablet". Any
     * exception also gives "Mobile".
     */
    private fun getDeviceType(context: Context): String {
        return try {
            val dm = context.resources.displayMetrics
            val x = Math.pow(dm.widthPixels / dm.xdpi.toDouble(), 2.0)
            val y = Math.pow(dm.heightPixels / dm.ydpi.toDouble(), 2.0)
            val screenDiagonal = Math.sqrt(x + y)
            if (screenDiagonal > 6) "Tablet" else "Mobile"
        } catch (e: Exception) {
            "Mobile"
        }
    }

    /**
     * Reentrant: buildSystemParams ends in publishSystemParams, which calls this again on the same
     * thread and by then finds the stored snapshot.
     */
    @Synchronized
    private fun currentSystemParams(): AnalyticsSystemParams {
        return systemParams ?: buildSystemParams(context)
    }

    // Builds the initial parameters, then (re)subscribes to the sources that keep them up to date
    private fun buildSystemParams(context: Context): AnalyticsSystemParams {
        val params = AnalyticsSystemParams.builder()
            .setDeviceName(Build.MODEL ?: fallbackValue)
            .setPlatform("Android")
            .setAppVersionCode("605")
            .setDeviceCategoryType(getDeviceType(context))
            .setSeldeLixUserId(appInfoProvider.getUserId())
            .setInstallSource(AppUtils.getAsource(context) ?: "")
            .setAcquisitionSource(AppUtils.getAcquisitionSource(context))
            .setAppInstallStatus(preferenceStore.readString("app_install_status"))
            .setNotification(fallbackValue)
            .setNotificationDnd(isNotificationEnabled())
            .setUtmSource(UtmCampaignStore.currentCampaign?.utmSource ?: "")
            .setUtmMedium(UtmCampaignStore.currentCampaign?.utmMedium ?: "")
            .setUtmCampaign(UtmCampaignStore.currentCampaign?.utmCampaign ?: "")
            .setOemPartner(this.context.getString(StringIds.oem_partner))
            .setLoggedIn(false)
            .setUserID("")
            .setLoginMethod("")
            .build()
        // Must run before publishSystemParams, so that its nested currentSystemParams call sees a
        // stored value instead of building again without end.
        updateSystemParams(params)
        // Drops earlier stream subscriptions, so rebuilding never leaves duplicate observers.
        disposables.clear()
        onPrepareSystemEvents()
        publishSystemParams()
        return params
    }

    /**
     * True only if the system allows notifications and the "notificationEnabled" preference,
     * default true, is set.
     */
    private fun isNotificationEnabled(): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() &&
            preferenceStore.getBoolean("notificationEnabled", true)
    }

    fun updateInstallStatus(status: String) {
        val prevInstallStatus = preferenceStore.getString("app_install_status", null)
        // First record: "update" (any case) becomes "update-OldUser", and any other status gets
        // "-" plus InstallInfo's suffix. The result is stored and applied.
        if (prevInstallStatus.isNullOrBlank()) {
            val installType = if (status.equals(
                    "update", ignoreCase = true)
            ) {
                status + "-OldUser"
            } else {
                status + "-" + InstallInfo.getStatusSuffix()
            }
            updateSystemParams(
                systemParams?.toBuilder()
                    ?.setAppInstallStatus(installType)
                    ?.build()
            )
            putProperty("install_status", installType)
            preferenceStore.putString("app_install_status", installType)
        } else {
            // Updating new value
            val installType = if (prevInstallStatus?.contains("freshInstall") == true && "update".equals(status, ignoreCase = true)) {
                prevInstallStatus?.replace("freshInstall", "update")
            } else {
                null
            }
            installType?.let {
                updateSystemParams(
                    systemParams?.toBuilder()
                        ?.setAppInstallStatus(it)
                        ?.build()
                )
                putProperty("install_status", it)
                preferenceStore.putString("app_install_status", it)
            }
        }
    }

    /**
     * Stores even null, but emits only a non-null snapshot, so a null update triggers no profile
     * event.
     */
    private fun updateSystemParams(systemParams: AnalyticsSystemParams?) {
        this.systemParams = systemParams
        systemParams?.let {
            systemParamsSubject.onNext(it)
        }
    }

    private fun putProperty(key: String, value: String) {
        trackerHelper.setProperty(key, value)
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): AnalyticsManager {
            // Returns the instance held by the application's SharedApplication component manager
            // rather than creating one.
            return (AppComponentManager.getInstance(context) as SharedApplication).crashReporter
        }
    }

}
