package app.network2

import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.model.WorkSpec

/**
 * Interface to listen to constraint changes.
 */
fun interface ConstraintsListener {
    /**
     * Callback called when constraint information changes.
     */
    fun onConstraintsChanged(
            workSpec: WorkSpec,
            state: NetworkState
    )
}
