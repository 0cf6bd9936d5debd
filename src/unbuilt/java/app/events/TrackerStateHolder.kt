package app.events

import rx.serialized.a_2
import com.seldelix.entity.keys.TrackerState

class TrackerStateHolder() {
    val trackerStates = a_2.S<TrackerState>()
}
