/*
 * Sets up the in-app messaging interactor by storing its scheduler, gateways, tracker state and
 * fetch state holder. Construction only assigns fields, so no collaborator is called while the
 * object is built.
 */
package com.seldelix.interactor

import dagger.Lazy
import app.events.TrackerStateHolder
import gateway.ApplicationLifecycleGateway
import gateway.CampaignNetworkGateway
import gateway.InAppNotificationDataGateway
import gateway.PreferenceGateway
import io.reactivex.Scheduler
import com.seldelix.interactor.communicator.CampaignFetchStateHolder
import io.reactivex.subjects.PublishSubject

/**
 * Only stores its collaborators. The user id and notification data dependencies are held as
 * dagger.Lazy, so no instance of them is obtained during construction.
 */
class InAppMessageInteractor(
    inappThreadScheduler: Scheduler,
    networkGateway: CampaignNetworkGateway,
    configuration: TrackerStateHolder,
    grxApplicationLifecycleGateway: ApplicationLifecycleGateway,
    seldeLixUserIdInteractor: Lazy<UserIdInteractor>,
    preferenceGateway: PreferenceGateway,
    inappNotificationDataGateway: Lazy<InAppNotificationDataGateway>,
    campaignFetchStateHolder: CampaignFetchStateHolder
) {
    /**
     * The scheduler parameter is reachable after construction only through this field.
     */
    private val inappScheduler: Scheduler
    private val networkGateway: CampaignNetworkGateway

    private val configuration: TrackerStateHolder
    private val lifecycleGateway: ApplicationLifecycleGateway

    private val userIdInteractor: Lazy<UserIdInteractor>
    private val preferenceGateway: PreferenceGateway

    private val notificationDataGateway: Lazy<InAppNotificationDataGateway>

    private val campaignFetchState: CampaignFetchStateHolder
    /**
     * Each new instance starts with lastMessageId empty and isFirstFetch true.
     */
    private var lastMessageId = ""
    private var isFirstFetch = true

    /**
     * A PublishSubject hands each subscriber only the values emitted after it subscribed; earlier
     * emissions are not replayed.
     */
    private val refreshSubject = PublishSubject.create<Boolean>()

    /**
     * These are plain assignments, and their order has no effect because no field here reads
     * another.
     */
    init {
        this.inappScheduler = inappThreadScheduler
        this.networkGateway = networkGateway
        this.configuration = configuration
        this.notificationDataGateway = inappNotificationDataGateway
        this.campaignFetchState = campaignFetchStateHolder
        this.lifecycleGateway = grxApplicationLifecycleGateway
        this.userIdInteractor = seldeLixUserIdInteractor
        this.preferenceGateway = preferenceGateway
    }
}
