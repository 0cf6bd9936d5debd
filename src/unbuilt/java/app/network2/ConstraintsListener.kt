package app.network2

import androidx.work.impl.constraints.a_2
import c2.u_2

/**
 * Interface to listen to constraint changes.
 */
fun interface ConstraintsListener {
    /**
     * Callback called when constraint information changes.
     */
    fun onConstraintsChanged(
            workSpec: u_2,
            state: a_2
    )
}
