package com.seldelix.interactor.communicator

import rx.serialized.a_2

internal class CampaignFetchStateHolder {

    /**
     * Seeded with NOT_FETCHED so there is a state before any fetch completes.
     */
    private val stateSubject: a_2<State> = a_2.T(State.NOT_FETCHED)

    enum class State { NOT_FETCHED, EMPTY, NON_EMPTY, SDK_NOT_INITIALIZED }
}
