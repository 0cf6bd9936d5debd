/*
 * Keeps one process-wide ad state that starts as Idle and is read and written through the property
 * or through updateState and currentState.
 */
package ads3

object AdStateHolder {
    var state: AdState = AdState.AdStateIdle()

    @JvmName("updateState")
    fun setState(newState: AdState) {
        state = newState
    }

    @JvmName("currentState")
    fun getState(): AdState = state

    /**
     * None of the states defines equality, so check them with is-checks rather than equals.
     */
    sealed class AdState {
        class AdStateIdle : AdState()
        class AdStateLoading : AdState()
        class AdStateReady : AdState()
        class AdStatePlaying : AdState()
        class AdStatePaused : AdState()
        class AdStateEnded : AdState()
        class AdStateError : AdState()
    }
}
