/*
 * Holds an event bus gateway and a log tag, and has no methods.
 */
package com.seldelix.interactor

import gateway.EventBusGateway

class InappEventsInteractor(
	private val grxInternalEventTrackingGateway: EventBusGateway
) {
	private val tag = "GrxInappEventsInteractor"
}
