/*
 * Routes tracker events through in-memory subjects. publishEvent feeds the subject returned by
 * getEventStream, so a subscriber sees only events published after it subscribes. Event details go
 * to one publish subject, and latest details go to a behavior subject.
 */
package com.seldelix.gatewayimpl

import io.reactivex.subjects.PublishSubject
import com.seldelix.entity.tracker.SeldeLixEvent
import com.seldelix.entity.tracker.SeldeLixEventDetailModel
import gateway.EventBusGateway
import io.reactivex.subjects.BehaviorSubject

internal class EventBusGatewayImpl : EventBusGateway {

	private val inAppEventSubject = PublishSubject.create<SeldeLixEvent>()
	private val eventDetailSubject = PublishSubject.create<SeldeLixEventDetailModel>()
	/**
	 * Keeps the most recent detail and replays it to each new subscriber.
	 */
	private val latestEventDetailSubject = BehaviorSubject.create<SeldeLixEventDetailModel>()

	override fun publishEvent(seldeLixEvent: SeldeLixEvent) {
		inAppEventSubject.onNext(seldeLixEvent)
	}

	override fun publishEventDetail(seldeLixEventDetailModel: SeldeLixEventDetailModel) {
		eventDetailSubject.onNext(seldeLixEventDetailModel)
	}

	/**
	 * Returns the subject itself, so anyone holding it can also push events into it.
	 */
	override fun getEventStream(): PublishSubject<SeldeLixEvent> = inAppEventSubject

	override fun publishLatestEventDetail(seldeLixEventDetailModel: SeldeLixEventDetailModel) {
		latestEventDetailSubject.onNext(seldeLixEventDetailModel)
	}

}
