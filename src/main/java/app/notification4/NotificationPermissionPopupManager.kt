/*
 * A component that owns a single notification permission controller and exposes it through
 * getHelper. The controller is created on the first getHelper call, from the context and the
 * computation scheduler, and is reused after that. The component does not start itself, and
 * getInstance returns the instance held by the shared application component manager.
 */
package app.notification4

import android.content.Context
import app.analytics.PermissionController
import app.analytics2.NotificationPermissionPresenter
import app.lifecycle.BaseComponent
import com.ixvevel.np.core.application.AppComponentManager
import com.ixvevel.np.shared.manager.SharedApplication

class NotificationPermissionPopupManager(context:Context) : BaseComponent<Any>(context) {
    /**
     * This is built on first access, not in the constructor, and the synchronized default of
     * Kotlin's lazy gives every caller the same controller.
     */
    private val helperLazy=lazy { createHelper();  }
    override fun isAutoStart(): Boolean {
        return false
    }
    override fun getOrder(): Int {
        return 1
    }

    private fun createHelper(): PermissionController {
        return NotificationPermissionPresenter(context, appComponent.computationScheduler)
    }


    fun getHelper(): PermissionController {
        return helperLazy.value
    }

    companion object {
        /**
         * This fails with ClassCastException when the component manager is not a
         * SharedApplication.
         */
        fun getInstance(context: Context): NotificationPermissionPopupManager {
            val componentManager =
                AppComponentManager.getInstance(context) as SharedApplication
            return componentManager.notificationPermissionPopupManager
        }
    }
}
