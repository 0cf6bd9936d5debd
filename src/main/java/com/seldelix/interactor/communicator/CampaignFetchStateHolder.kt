/*
 * Keeps a campaign fetch state in a BehaviorSubject, starting at NOT_FETCHED, which replays the
 * latest state to new subscribers.
 */
package com.seldelix.interactor.communicator

import io.reactivex.subjects.BehaviorSubject

class CampaignFetchStateHolder {

    private val stateSubject: BehaviorSubject<State> = BehaviorSubject.createDefault(State.NOT_FETCHED)

    enum class State { NOT_FETCHED, EMPTY, NON_EMPTY, SDK_NOT_INITIALIZED }
}
