/*
 * Runs an SDK singleton that builds its dependency component once, on a single background thread,
 * and then sends public calls for push handling, trackers, notification permission and preferences
 * to the objects that component provides. Calls that arrive before setup finishes are held as
 * subscriptions on a BehaviorSubject and run when it emits true. Calls that arrive afterwards run
 * at once on the caller's thread. The sdkStatus field guards against starting setup twice and
 * gates checkInitialized, while the sdkInitialized flag chooses between running an action now and
 * waiting. The methods that call checkInitialized throw unless initializeAsync has been called
 * first; the others only wait.
 */
package com.seldelix.library

import gateway.CampaignAttributionGateway
import gateway.CrashlyticsListener
import observer.EventObserver
import app.components.AppComponent
import app.components.SeldeLixComponentFactory
import app.factory.SeldeLixTracker
import app.factory.RequestFactory
import callbacks.InitCallback
import app.injection2.TrackerListener
import app.push.notify.PushManager
import preferences.PreferenceToggle
import com.google.firebase.messaging.RemoteMessage
import com.seldelix.entity.GrxCampaignAttributes
import com.seldelix.interactor.AppLifecycleInteractor
import com.seldelix.interactor.SessionIdInteractor
import com.seldelix.interactor.UserIdInteractor
import push.options.PushConfigOptions
import permission.PermissionListener
import util.logging.Logger
import android.app.Application
import android.content.Context
import java.util.concurrent.Executors

object SeldeLix {
    /**
     * Status moves from 1 to 2 when initializeAsync starts and from 2 to 3 on success. It goes
     * back to 1 if setup throws, which allows another attempt.
     */
    private const val SDK_STATUS_NOT_INITIALISED = 1
    private const val SDK_STATUS_INITIALISING = 2
    private const val SDK_STATUS_INITIALISED = 3

    /**
     * A single thread runs setup, campaign attribute saves and tracker creation in the order they
     * are submitted, so a task submitted after initializeAsync runs after the setup task.
     */
    private var executor = Executors.newSingleThreadExecutor()
    @Volatile
    private var sdkStatus = SDK_STATUS_NOT_INITIALISED
    @Volatile
    private var component: AppComponent? = null
    /**
     * Set only after every provider field has been assigned; runWhenInitialized reads it to choose
     * between running an action now and waiting.
     */
    @Volatile
    private var sdkInitialized = false
    /**
     * Created without a default, so a subscriber that arrives before setup gets nothing until
     * onNext(true); one that arrives later gets true replayed at once.
     */
    private val sdkInitializedSubject: io.reactivex.subjects.BehaviorSubject<Boolean> = io.reactivex.subjects.BehaviorSubject.create()

    private lateinit var euPreferenceInteractor: PreferenceToggle

    lateinit var grxPushProcessor: PushManager

    private var campaignAttributesInteractor: CampaignAttributionGateway? = null

    private var sdkInteractor: AppLifecycleInteractor? = null

    lateinit var sessionIdInteractor: SessionIdInteractor

    private lateinit var trackerProvider: javax.inject.Provider<RequestFactory>

    private lateinit var userInteractor: UserIdInteractor

    /**
     * Throws only in the NOT_INITIALISED state. While setup is in progress the call passes, and
     * its action is queued.
     */
    private fun checkInitialized() {
        if (sdkStatus == SDK_STATUS_NOT_INITIALISED) {
            throw IllegalStateException("SeldeLix sdk not initialised")
        }
    }

    /**
     * The tracker is built on the executor thread and handed to the callback on the main thread.
     */
    @Synchronized
    fun getTracker(
        projectId: String,
        callback: TrackerListener
    ) {
        checkInitialized()
        runWhenInitialized(
            createTrackerCallable(projectId, null,
                callback
            )
        )
    }

    @Synchronized
    fun processFirebasePush(remoteMessage: RemoteMessage) {
        checkInitialized()
        runWhenInitialized({
            grxPushProcessor.onMessageReceived(remoteMessage)
        })
    }

    /**
     * Has no checkInitialized, so a call made before initializeAsync waits for a later successful
     * setup instead of throwing.
     */
    @Synchronized
    fun sendPermissionDeniedEvent() {
        runWhenInitialized({ component!!.provideNotifications().blockNativeNotifications() })
    }

    @Synchronized
    fun sendPermissionGrantedEvent() {
        runWhenInitialized({ component!!.provideNotifications().allowNativeNotifications() })
    }

    @Synchronized
    fun setGdprCompliant(value: Boolean) {
        runWhenInitialized({ euPreferenceInteractor.setEnabled(value) })
    }

    /**
     * Sends the token together with one tracker for each registered push component.
     */
    @Synchronized
    fun handleFirebaseToken(token: String) {
        checkInitialized()
        runWhenInitialized({ grxPushProcessor.sendTrackers(token, getTrackers()) })
    }

    /**
     * The save is queued until setup succeeds and then goes to the executor, so it runs after the
     * setup task has finished.
     */
    fun setCampaignAttributes(campaignAttributes: GrxCampaignAttributes) {
        runWhenInitialized({
            executor.submit(Runnable {
                refreshCampaignInteractor()
                campaignAttributesInteractor?.saveAttributes(campaignAttributes)
            })
        })
    }

    @Synchronized
    private fun refreshCampaignInteractor() {
        // The gateway is fetched from the component once and reused on later calls.
        if (campaignAttributesInteractor != null) return
        campaignAttributesInteractor = component?.provideLogger()
    }

    @Synchronized
    fun requestOSNotificationPermission(
        listener: PermissionListener,
        forceRedirectToSettingsScreen: Boolean
    ) {
        // true makes a queued request observe through io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), as tracker results do.
        runWhenInitialized(
            { component!!.provideNotifications().requestPermission(listener, forceRedirectToSettingsScreen) },
            true
        )
    }


    @Synchronized
    fun initializeAsync(
        context: Context,
        callback: InitCallback? = null,
        crashlyticsCallback: CrashlyticsListener? = null
    ) {
        // A second call made during setup or after success is ignored, and so is its callback.
        if (sdkStatus == SDK_STATUS_NOT_INITIALISED) {
            if(Logger.isEnabled())
                Logger.debug(
                    "GrxInitSdkOptimization",
                    "Before initSdk  ${Thread.currentThread().name}"
                )
            sdkStatus = SDK_STATUS_INITIALISING
            executor.submit(Runnable {
                try {
                    if (Logger.isEnabled()) {
                        Logger.debug(
                            "GrxInitSdkOptimization",
                            "Inside initSkd Scheduler ${Thread.currentThread().name}"
                        )
                    }
                    // component is built, and lifecycle callbacks registered, at most once per
                    // process, even if init is retried.
                    if (component == null) {
                        // The builder is given the application context rather than the context
                        // that was passed in.
                        component = SeldeLixComponentFactory.builder()
                            .setContext(context.applicationContext)
                            .setCrashlyticsListener(crashlyticsCallback)
                            .build()
                        // A context that is not an Application casts to null here. Because
                        // sdkInitialized is still false at this point, the registration is queued
                        // and runs when this task emits true at its end.
                        registerActivityLifecycleCallbacks(context.applicationContext as? Application)
                    }
                        grxPushProcessor = component!!.provideNetwork()
                        trackerProvider = component!!.provideEvents()
                        userInteractor = component!!.provideTracker()
                        euPreferenceInteractor = component!!.provideCache()
                        sessionIdInteractor = component!!.provideInteractor()
                        sdkInteractor = component!!.provideRepository()
                        // Setting the flag only after all fields are assigned means a caller that
                        // sees true and runs its action at once finds the lateinit fields ready.
                        sdkInitialized = true
                        sdkStatus = SDK_STATUS_INITIALISED
                        callback?.onInitialized()
                        Logger.debug(
                            "GrxInitSdkOptimization",
                            "initSdk: sdk status set to initialized"
                        )
                        // This emission runs the queued actions synchronously on this executor
                        // thread, except those subscribed with observeOnMain, which are posted to
                        // the main thread.
                        sdkInitializedSubject.onNext(true)

                } catch (e: java.lang.Exception) {
                    Logger.debug(
                        "GrxInitSdkOptimization",
                        "exception occured while initializing sdk"
                    )
                    // The subject has emitted nothing, so queued actions keep waiting for a later
                    // successful setup.
                    sdkStatus = SDK_STATUS_NOT_INITIALISED
                    // A new Exception with the same message and cause is passed on, not e itself.
                    crashlyticsCallback?.onException(Exception(e.message, e.cause), null)
                    e.printStackTrace()
                }
            })
        }
    }

    @Synchronized
    private fun runWhenInitialized(
        action: () -> Unit,
        observeOnMain: Boolean = false
    ) {
        // When this is true, the action runs on the caller's thread; otherwise it is wrapped in a
        // one-shot observer.
        if (sdkInitialized) {
            action.invoke()
        } else {
            val observer: EventObserver<Boolean> = object : EventObserver<Boolean>() {
                override fun onNext(sdkInitialized: Boolean) {
                    if (sdkInitialized) {
                        action.invoke()
                    }
                    // Disposing after the first value makes the action run at most once, even if
                    // the subject emits again.
                    dispose()
                }

            }

            // The observer is attached through io.reactivex.android.schedulers.AndroidSchedulers.mainThread() only while queued. If the SDK is already
            // up, the action runs on the caller's thread.
            if (observeOnMain) {
                sdkInitializedSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(observer)
            } else {
                sdkInitializedSubject.subscribe(observer)
            }
        }
    }


    /**
     * Returns a deferred lambda, so nothing is created until runWhenInitialized invokes it.
     */
    private fun createTrackerCallable(
        projectId: String,
        subDomainId: String?,
        callback: TrackerListener
    ): () -> Unit =
        {
            io.reactivex.Observable.fromCallable {
                // The request is created on the executor thread; getTracker passes a null
                // subDomainId.
                trackerProvider.get().createRequest(
                    projectId,subDomainId
                )
            }.subscribeOn(io.reactivex.schedulers.Schedulers.from(executor))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object : EventObserver<SeldeLixTracker>() {
                    // Disposes after the first tracker, so the callback fires once.
                    override fun onNext(t: SeldeLixTracker) {
                        callback.onTrackerReady(t)
                        dispose()
                    }

                })
        }

    private fun getTrackers(): List<SeldeLixTracker> {
        // Builds one tracker per key in pushComponents, all sharing subProject; for example, two
        // registered keys give a list of two trackers.
        return grxPushProcessor.pushComponents
            .keys.toList().map { trackerProvider.get().createRequest(it, grxPushProcessor.subProject) }
    }

    @Synchronized
    fun registerPushConfiguration(
        projectId: String,
        subDomainId: String?,
        grxPushConfigOptions: PushConfigOptions
    ) {

        // Throws if initializeAsync has not been called; during setup the registration is queued.
        checkInitialized()
        runWhenInitialized({
            grxPushProcessor.registerProject(
                projectId,
                subDomainId,
                grxPushConfigOptions
            )
        })
    }


    @Synchronized
    private fun registerActivityLifecycleCallbacks(application: Application?) {
        // Runs only once sdkInitialized is true, either at once or when the subject emits.
        runWhenInitialized({ component!!.provideStore().registerCallbacks(application) })
    }

    /**
     * Reads the volatile flag without taking the lock.
     */
    fun isSdkInitialized(): Boolean {
        return sdkInitialized
    }

}
