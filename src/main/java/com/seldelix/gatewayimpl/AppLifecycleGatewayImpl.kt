/*
 * Turns the app process's move between foreground and background into a stream of app states.
 * observeLifecycle must be called first: it switches to the Android main thread, registers this
 * object with the process lifecycle, and ends its one-shot subscription. After that, ON_START and
 * ON_STOP push FOREGROUND and BACKGROUND into a behavior subject, so a late subscriber gets the
 * latest state at once. emitResume feeds a separate publish subject with true.
 */
package com.seldelix.gatewayimpl

import observer.EventObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import gateway.ApplicationLifecycleGateway
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import io.reactivex.subjects.BehaviorSubject
import com.seldelix.entity.keys.GrxAppState
import io.reactivex.subjects.PublishSubject
import util.logging.Logger

internal class AppLifecycleGatewayImpl constructor() : ApplicationLifecycleGateway,
	LifecycleObserver {
	private val appStateTag = "GrxApplicationLifecycleGatewayImpl"
	/**
	 * New subscribers receive the last state first. Before the first lifecycle event there is no
	 * value, so they get nothing until ON_START or ON_STOP.
	 */
	private val appStateSubject = BehaviorSubject.create<GrxAppState>()
	private val foregroundSubject = PublishSubject.create<Boolean>()

	override fun observeLifecycle() {
		// Registers this observer on the main thread, then stops listening
		Observable.just(Unit)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(object : EventObserver<Unit>() {
				override fun onNext(t: Unit) {
					// The lifecycle registry replays events up to its current state when an
					// observer is added, so an app that has already started gets onAppForeground
					// here at once.
					ProcessLifecycleOwner.get().lifecycle.addObserver(this@AppLifecycleGatewayImpl)
					dispose()
				}
			})
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	fun onAppBackground() {
		// ProcessLifecycleOwner sends ON_STOP only after every activity has stopped, not for each
		// activity.
		getAppStateStream().onNext(GrxAppState.BACKGROUND)
		Logger.debug(appStateTag, "App in background: ")
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	fun onAppForeground() {
		Logger.debug(appStateTag, "App in foreground")
		getAppStateStream().onNext(GrxAppState.FOREGROUND)
	}

	override fun getAppStateStream(): BehaviorSubject<GrxAppState> {
		return appStateSubject
	}

	override fun emitResume() {
		foregroundSubject.onNext(true)
	}
}
