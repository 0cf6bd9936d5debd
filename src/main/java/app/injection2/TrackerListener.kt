/*
 * Callback interface that receives a SeldeLixTracker through onTrackerReady.
 */
package app.injection2

import app.factory.SeldeLixTracker

interface TrackerListener {
    fun onTrackerReady(tracker: SeldeLixTracker)
}
