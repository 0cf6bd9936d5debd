package app.seldelix.messaging

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The activity in front while the push SDK's lifecycle callbacks run: set when one is created or
 * resumed, cleared when that one pauses or goes. Held weakly, so no screen is kept alive.
 */
object ActivityLifecycleManager {

    private var current: WeakReference<Activity>? = null

    fun onActivityCreated(activity: Activity) {
        current = WeakReference(activity)
    }

    fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    fun onActivityPaused(activity: Activity) {
        clearIf(activity)
    }

    fun onActivityDestroyed(activity: Activity) {
        clearIf(activity)
    }

    private fun clearIf(activity: Activity) {
        if (current?.get() === activity) {
            current = null
        }
    }
}
