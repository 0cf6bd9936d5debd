package com.seldelix.gatewayimpl

import io.reactivex.subjects.PublishSubject
import model.GrowthRxEvent
import model.GrowthRxEventDetailModel
import gateway.EventBusGateway
import io.reactivex.subjects.BehaviorSubject

internal class EventBusGatewayImpl : EventBusGateway {

	private val inAppEventSubject = PublishSubject.create<GrowthRxEvent>()
	private val eventDetailSubject = PublishSubject.create<GrowthRxEventDetailModel>()
	private val latestEventDetailSubject = BehaviorSubject.create<GrowthRxEventDetailModel>()

	/**
	 * Events published while nothing is subscribed are dropped.
	 */
	override fun publishEvent(seldeLixEvent: GrowthRxEvent) {
		inAppEventSubject.onNext(seldeLixEvent)
	}

	override fun publishEventDetail(seldeLixEventDetailModel: GrowthRxEventDetailModel) {
		eventDetailSubject.onNext(seldeLixEventDetailModel)
	}

	/**
	 * Returns the subject itself rather than an Observable view, so holders can also call onNext
	 * on it.
	 */
	override fun getEventStream(): PublishSubject<GrowthRxEvent> = inAppEventSubject

	override fun publishLatestEventDetail(seldeLixEventDetailModel: GrowthRxEventDetailModel) {
		latestEventDetailSubject.onNext(seldeLixEventDetailModel)
	}

}
