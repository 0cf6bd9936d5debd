/*
 * Holds a process-wide Slike readiness flag, mirrored into a BehaviorSubject that starts at false
 * and hands each new subscriber the latest value. publishInitialised updates both the flag and the
 * subject, while the playing URL and ID have separately synchronized accessors.
 */
package com.fentatro.dorlavia.viewcontroller.player.video.slike

import io.reactivex.Observable

import io.reactivex.subjects.BehaviorSubject

// Publishes the Slike SDK initialisation state and tracks the currently playing media
object SlikeSdkInitStatusCommunicator {

    private var isInitialised: Boolean = false
    private val isInitialisedPublisher: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Typed as Observable so callers see only the read side.
     */
    val observeStatus = isInitialisedPublisher as Observable<Boolean>

    fun isSlikeInitialised(): Boolean {
        return isInitialised
    }

    @get:Synchronized
    @set:Synchronized
    var currentPlayingUrl: String? = null

    @get:Synchronized
    @set:Synchronized
    var currentPlayingSlikeID: String? = null

    fun publishInitialised(isInitialised: Boolean) {
        this.isInitialised = isInitialised
        isInitialisedPublisher.onNext(isInitialised)
    }

}
