package tracking

import android.content.Context
import android.util.Log
import com.ixvevel.np.shared.manager.PublicationsManager

/**
 * Stand-in for the Google Analytics screen tracker (its SDK is not served here): nothing is sent;
 * a screen view is written to the debug log with the publication language it was seen in.
 */
class GoogleAnalyticsManager private constructor() {

    fun trackScreen(context: Context, pubLang: PublicationsManager.PubLang?) {
        Log.d(TAG, "screen view in " + context.javaClass.simpleName + " for " + pubLang)
    }

    companion object {
        private const val TAG = "GoogleAnalyticsManager"
        private val instance = GoogleAnalyticsManager()

        @JvmStatic
        fun getInstance(context: Context): GoogleAnalyticsManager = instance
    }
}
