/*
 * Registers an Application's activity lifecycle callbacks once and forwards activity events to
 * ActivityLifecycleManager, while counting live activities. When an activity is created while the
 * count is zero and the SDK is initialized, the session is reset through sessionIdInteractor. Each
 * resume also calls emitResume on the injected gateway. No events are tracked until
 * registerCallbacks succeeds, and later calls are ignored.
 */
package app.injection2

import gateway.ApplicationLifecycleGateway
import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.seldelix.messaging.ActivityLifecycleManager
import com.seldelix.library.SeldeLix
import util.logging.Logger

class AppLifecycleTracker(private val grxApplicationLifecycleGateway: ApplicationLifecycleGateway) {

    /**
     * Checked and set under the monitor, so a second registerCallbacks call returns without adding
     * another listener.
     */
    private var registered = false
    /**
     * Created minus destroyed activities; zero means none exist, so the next creation starts a new
     * session.
     */
    private var activityCount = 0

    @Synchronized
    fun registerCallbacks(application: Application?) {
        if (application == null) {
            Logger.debug(TAG, "Application instance is null/system API is too old")
            return
        }
        if (registered) {
            Logger.debug(TAG, "Lifecycle callbacks have already been registered")
            return
        }
        // Set before registering, so any later call takes the early return above.
        registered = true
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                ActivityLifecycleManager.onActivityCreated(activity)
                // The first created activity starts a new session
                if(activityCount==0){
                    val seldeLix = SeldeLix
                    // If the SDK is not initialized the reset is skipped, but the count still
                    // rises, so this activity will not trigger a reset later.
                    if(seldeLix.isSdkInitialized()){
                        seldeLix.sessionIdInteractor.resetSession()
                    }
                }
                activityCount++
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                (if (Logger.isEnabled()) Logger.debug(
                    TAG, "setting app foreground true, " +
                            "thread : ${Thread.currentThread().name} , $grxApplicationLifecycleGateway"
                )
                else null)
                // Only resume is reported to the gateway; pause just logs and forwards to the
                // manager.
                grxApplicationLifecycleGateway.emitResume()
                ActivityLifecycleManager.onActivityResumed(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                (if (Logger.isEnabled()) Logger.debug(
                    TAG, "setting app foreground false, " +
                            "thread : ${Thread.currentThread().name} , $grxApplicationLifecycleGateway"
                )
                else null)
                ActivityLifecycleManager.onActivityPaused(activity)
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                ActivityLifecycleManager.onActivityDestroyed(activity)
                // Example: creating two activities gives 2; destroying both returns it to 0, so
                // the next creation resets the session again.
                activityCount--
            }
        })
        Logger.debug(TAG, "Activity Lifecycle Callback successfully registered")
    }

    companion object {
        private const val TAG = "SeldeLixEvent"
    }
}
