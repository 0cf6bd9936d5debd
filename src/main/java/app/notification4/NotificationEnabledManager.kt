/*
 * A component that triggers a notification dialog worker once when it is prepared and again on
 * every application lifecycle signal. The worker is built lazily on first use, with the
 * computation scheduler. onPreStart sets up the lifecycle subscription and onPrepare runs the
 * worker directly. The component does not start itself, and getInstance returns the shared
 * instance held by the application's component manager.
 */
package app.notification4

import android.content.Context
import app.analytics.NotificationDialogController
import app.analytics2.NotificationStatusProvider
import app.lifecycle.BaseComponent
import com.ixvevel.np.core.application.AppComponentManager
import com.ixvevel.np.core.application.NPApplicationLifecycle
import com.ixvevel.np.shared.manager.SharedApplication
import io.reactivex.disposables.Disposable

class NotificationEnabledManager(pContext: Context) : BaseComponent<Any>(pContext) {
    /**
     * This is deferred until worker is first read, so appComponent is not touched during
     * construction. Kotlin's default lazy is synchronized, so lifecycle callbacks and direct calls
     * share one instance.
     */
    private val workerLazy = lazy { createWorker() }
    /**
     * Stays null until onPreStart runs; it holds the only live lifecycle subscription.
     */
    private var lifecycleSubscription: Disposable? =null
    override fun getOrder(): Int {
        return 1
    }
    override fun isAutoStart(): Boolean {
        return false
    }

    private fun createWorker(): NotificationDialogController {
        return NotificationStatusProvider(appComponent.computationScheduler)
    }

    override fun onPreStart() {
        super.onPreStart()
        subscribeToLifecycle();
    }

    override fun onPrepare() {
        super.onPrepare()
        refreshWorker()
    }

    // Re-runs the worker on every application lifecycle signal
    private fun subscribeToLifecycle() {
        // Dropping the old subscription first means that calling onPreStart again does not make
        // the worker run twice per signal.
        lifecycleSubscription?.dispose();
        lifecycleSubscription =
         NPApplicationLifecycle.signalSubject.subscribeOn(appComponent.computationScheduler)
            .subscribe { refreshWorker() }

    }

    private fun refreshWorker() {
                 // The context is passed on each call, so the worker itself does not need to keep
                 // one.
                 worker.showDialog(context)
    }

    val worker: NotificationDialogController
        get() {
            return workerLazy.value
        }

    companion object {
        /**
         * The cast throws ClassCastException if the application's component manager is not a
         * SharedApplication.
         */
        fun getInstance(context: Context): NotificationEnabledManager {
            var componentManager =
                AppComponentManager.getInstance(context) as SharedApplication;
            return componentManager.notificationEnabledManager
        }
    }
}
