/*
 * Passes each triggered event name to a publish subject, which delivers it only to subscribers
 * already attached. The class also holds a map of string lists and a list of sub-campaigns.
 */
package com.seldelix.gatewayimpl

import android.content.Context
import com.seldelix.entity.campaign.response.SubCampaign
import io.reactivex.subjects.PublishSubject
import gateway.InappCampaignHelperGateway
import java.util.Collections

internal class InappCampaignHelperGatewayImpl(
	private val context: Context
) : InappCampaignHelperGateway {
	private val logTag = "GrxInappCampaignHelperGatewayImpl"
	private val eventNameSubject = PublishSubject.create<String>()
	private val campaignEventsMap: MutableMap<String, List<String>> = mutableMapOf()
	/**
	 * The wrapper makes each single call on the list hold a lock. A multi-step walk over the list
	 * is not covered.
	 */
	private val subCampaignList: List<SubCampaign> =
		Collections.synchronizedList(mutableListOf<SubCampaign>())

	override fun onEventTriggered(eventName: String) {
		eventNameSubject.onNext(eventName)
	}
}
