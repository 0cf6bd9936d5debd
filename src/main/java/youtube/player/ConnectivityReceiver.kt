/*
 * A broadcast receiver whose onReceive does nothing with any broadcast it is given.
 */
package youtube.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class ConnectivityReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }
}
