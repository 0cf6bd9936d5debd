package com.ixvevel.np.core.application

import Lc.e_2
import rx.serialized.a_2
import io.reactivex.subjects.PublishSubject

object NPApplicationLifecycle {

    /**
     * PublishSubject replays nothing, so subscribers receive only the signals sent after they
     * subscribe.
     */
    val signalSubject: PublishSubject<Unit> = PublishSubject.create()
    private val appStateSubject: a_2<AppState> = a_2.S()
    private var hasForegrounded: Boolean = false

    enum class AppState {
        FOREGROUND,
        BACKGROUND;
    }

    fun observeAppState(): e_2<AppState> = appStateSubject

    fun signal() {
        signalSubject.onNext(Unit)
    }

    /**
     * Observers receive the new state before hasForegrounded changes.
     */
    fun updateAppState(appState: AppState) {
        appStateSubject.onNext(appState)
        if (appState == AppState.FOREGROUND) {
            // Never reset here, so it stays true after the first foreground.
            hasForegrounded = true
        }
    }

}
