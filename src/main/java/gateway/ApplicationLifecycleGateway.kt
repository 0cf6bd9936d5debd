/*
 * Starts lifecycle observation, exposes app states as a Subject, and emits resume.
 */
package gateway

import com.seldelix.entity.keys.GrxAppState
import io.reactivex.subjects.Subject

interface ApplicationLifecycleGateway {
    fun observeLifecycle()
    fun getAppStateStream(): Subject<GrxAppState>
    fun emitResume()
}
