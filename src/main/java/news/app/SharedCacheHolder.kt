/*
 * Clears a selection store whenever the tracker is prepared. Static helpers fetch a tracker store
 * or ads cache from the shared application's store component.
 */
package news.app

import android.content.Context
import app.analytics.SelectionStore
import app.analytics2.SeenPreferenceStore
import app.lifecycle.ServiceTracker
import app.prefs.PreferenceStore2
import com.ixvevel.np.core.application.AppComponentManager
import com.ixvevel.np.core.application.BaseApplication
import com.ixvevel.np.shared.manager.SharedApplication

class SharedCacheHolder(context: Context) : ServiceTracker(context) {

    /**
     * Lazy, so the store is only looked up on first use in onPrepare, not at construction.
     */
    private val adsCache: SelectionStore by lazy {
        SeenPreferenceStore.getInstance(context)
    }

    override fun onPrepare() {
        super.onPrepare()
        adsCache.clear()
    }

    companion object {

        @JvmStatic
        fun createTracker(context: Context?): PreferenceStore2 {
            // A null context falls back to the application context. The cast throws
            // ClassCastException unless the manager instance is a SharedApplication.
            return (AppComponentManager.getInstance(context ?: BaseApplication.getAppContext()) as SharedApplication)
                .createStoreComponent().tracker
        }

        @JvmStatic
        fun adsCacheFor(context: Context?): SelectionStore {
            return (AppComponentManager.getInstance(context ?: BaseApplication.getAppContext()) as SharedApplication)
                .createStoreComponent().adsCache
        }
    }
}
