/*
 * A lifecycle component that initializes a preference store when prepared, plus a static helper
 * that gets a tracker store for a given context.
 */
package app.lifecycle

import android.content.Context
import app.prefs.PreferenceStore2
import app.store.PreferenceStoreProvider
import com.ixvevel.np.core.application.AppComponentManager
import com.ixvevel.np.core.application.BaseApplication

open class ServiceTracker(pContext: Context) : BaseComponent<Any>(pContext) {

    companion object {
        /**
         * A null context falls back to the application context, so callers may pass null.
         */
        @JvmStatic
        fun createTracker(context: Context?): PreferenceStore2 =
            (context ?: BaseApplication.getAppContext())
                .let { AppComponentManager.getInstance(it).createStoreComponent().tracker }
    }

    override fun getOrder(): Int = 0
    override fun getLevel(): Int = 0
    override fun isEnabled() = true
    override fun isAutoStart() = false

    /**
     * Created on first access, which onPrepare triggers after the base preparation.
     */
    protected val tracker: PreferenceStore2 by lazy {
        PreferenceStoreProvider.getInstance(context)
    }

    override fun onPrepare() {
        super.onPrepare()
        tracker.initialize()
    }

}
