/*
 * Extends SsoManager to pass every user change to AnalyticsManager as login state. At session
 * start, after SharedBeltaTia is ready, it disables the DMP persona on a pool thread, but only
 * when the device is in the EU.
 */
package app.analytics3

import app.feed.AppUtils
import app.lifecycle.Task
import app.logging2.RemoteLogger
import app.sms.SsoManager
import app.user.UserProfile
import android.content.Context
import com.ixvevel.colombia.dmp.android.DmpManager
import com.ixvevel.np.core.application.AppComponentManager
import com.ixvevel.np.shared.manager.SharedApplication
import com.ixvevel.np.shared.manager.SharedBeltaTia

class PersonaSsoManager(pContext: Context) : SsoManager(pContext) {

    init {
        val application = (AppComponentManager.getInstance(context) as SharedApplication)
        // Registers this manager with the application's fileUploader once, when it is constructed.
        application.fileUploader.register(this)
    }

    override fun onUserChanged(user: UserProfile?) {
        super.onUserChanged(user)
        AnalyticsManager.getInstance(context).applyUserLogin(user)
    }

    override fun onSessionStart() {
        SharedBeltaTia.getInstance(context).runWhenReady(object : Task {
            override fun execute() {
                disablePersonaIfNeeded(this@PersonaSsoManager)
            }
        })
    }

    private fun schedulePersonaDisable() {
        appComponent.executeOnPool(object : Runnable {
            override fun run() {
                disablePersonaNow(this@PersonaSsoManager)
            }
        })
    }

    companion object {
        /**
         * Outside the EU this does nothing, and nothing is logged or scheduled.
         */
        private fun disablePersonaIfNeeded(manager: PersonaSsoManager) {
            if (AppUtils.isInEu(manager.applicationContext)) {
                RemoteLogger.debug("NEW__SSO", "disable Persona")
                manager.schedulePersonaDisable()
            }
        }

        /**
         * Runs on the pool thread; any exception from DmpManager is logged and not rethrown.
         */
        private fun disablePersonaNow(manager: PersonaSsoManager) {
            try {
                DmpManager.disablePersona(manager.applicationContext)
            } catch (e: Exception) {
                RemoteLogger.printException(e)
            }
        }
    }
}
