/*
 * Holds TrackerState in a BehaviorSubject, so each new subscriber first receives the latest state.
 */
package app.events

import io.reactivex.subjects.BehaviorSubject
import com.seldelix.entity.keys.TrackerState

class TrackerStateHolder() {
    val trackerStates = BehaviorSubject.create<TrackerState>()
}
