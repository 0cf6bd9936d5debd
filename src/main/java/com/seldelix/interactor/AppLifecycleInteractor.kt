/*
 * Tracks whether the app is in the foreground and when it first got there, by subscribing at
 * construction to the lifecycle gateway's app state stream on a background scheduler. Each
 * FOREGROUND state sets the flag and offers the current time, of which only the first one sticks;
 * any other state clears the flag. The base event interactor reads both values to decide whether
 * an event falls inside the launch window.
 */
package com.seldelix.interactor

import com.seldelix.entity.keys.GrxAppState
import gateway.ApplicationLifecycleGateway
import util.logging.Logger
import observer.EventObserver

class AppLifecycleInteractor(
    private val grxApplicationLifecycleGateway: ApplicationLifecycleGateway,
    private val backgroundThreadScheduler: io.reactivex.Scheduler
) {

    /**
     * Volatile because the stream writes these fields on the background scheduler while the
     * getters are called from other threads.
     */
    @Volatile
    private var foreground: Boolean = false
    @Volatile
    private var foregroundStartTime: Long = 0

    init {
        initLifecycle()
        observeLifecycle()
    }

    private fun initLifecycle() {
        grxApplicationLifecycleGateway.observeLifecycle()
    }

    private fun observeLifecycle() {
        grxApplicationLifecycleGateway.getAppStateStream().subscribeOn(backgroundThreadScheduler)
            .subscribe(object : EventObserver<GrxAppState>() {
                override fun onNext(t: GrxAppState) {
                    if (t == GrxAppState.FOREGROUND) {
                        setForeground(true)
                        setForegroundStartTime(System.currentTimeMillis())
                    } else
                        setForeground(false)
                }
            })
    }

    fun isForeground(): Boolean {
        return foreground
    }

    fun getForegroundStartTime(): Long {
        return foregroundStartTime
    }

    fun setForeground(inForeground: Boolean) {
        foreground = inForeground
    }

    // only the first foreground time is kept
    fun setForegroundStartTime(time: Long) {
        if (foregroundStartTime == 0L) {
            Logger.debug("SeldeLix", "setting initial app foreground time $time")
            foregroundStartTime = time
        }
    }

}
