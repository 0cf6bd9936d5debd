/*
 * Holds process-wide app state as reactive streams. updateAppState pushes into a BehaviorSubject,
 * so a new observer of observeAppState first receives the latest state. signal emits on a
 * PublishSubject, which reaches only current subscribers.
 */
package com.ixvevel.np.core.application

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

object NPApplicationLifecycle {

    val signalSubject: PublishSubject<Unit> = PublishSubject.create()
    private val appStateSubject: BehaviorSubject<AppState> = BehaviorSubject.create()
    /**
     * Becomes true on the first FOREGROUND update and is never reset here.
     */
    private var hasForegrounded: Boolean = false

    enum class AppState {
        FOREGROUND,
        BACKGROUND;
    }

    fun observeAppState(): Observable<AppState> = appStateSubject

    fun signal() {
        signalSubject.onNext(Unit)
    }

    fun updateAppState(appState: AppState) {
        appStateSubject.onNext(appState)
        if (appState == AppState.FOREGROUND) {
            hasForegrounded = true
        }
    }

}
