/*
 * Holds the file locations and in-memory state for in-app notification data: a parser,
 * preferences, a scheduler and a crash listener. The crash listener is created only on its first
 * get(). It also keeps a campaign list, a readiness subject and a value cache.
 */
package com.seldelix.gatewayimpl

import dagger.Lazy
import android.content.Context
import com.seldelix.entity.campaign.response.CampaignDetails
import gateway.CrashlyticsListener
import gateway.InAppNotificationDataGateway
import gateway.PreferenceGateway
import app.remote.JsonParser
import io.reactivex.Scheduler
import java.io.File

internal class InappNotificationDataGatewayImpl constructor(
	context: Context,
	private val parsingProcessor: JsonParser,
	private val preferenceGateway: PreferenceGateway,
	private val inappScheduler: Scheduler,
	private val grxCrashlyticsListener: Lazy<CrashlyticsListener>
) : InAppNotificationDataGateway {

	private val logTag: String = "GrxInappNotificationDataGatewayImpl"
	/**
	 * Both paths are fixed at construction. apiResponse sits under SeldeLix/Inapp, while
	 * campaignStatus sits directly in filesDir.
	 */
	private val apiResponseFile: File = File(context.filesDir, getApiResponsePath())
	private val campaignStatusFile: File = File(context.filesDir, "campaignStatus")
	private var campaignDetailsList: List<CampaignDetails> = emptyList()
	/**
	 * Replays the last readiness flag to each new subscriber.
	 */
	private val campaignReadySubject = io.reactivex.subjects.BehaviorSubject.create<Boolean>()

	/**
	 * Volatile makes a new map reference visible to all threads. It does not guard changes made
	 * inside the map.
	 */
	@Volatile
	private var cachedValues: MutableMap<String, Any?> = mutableMapOf()

	/**
	 * This path is relative to filesDir.
	 */
	private fun getApiResponsePath(): String = "SeldeLix/Inapp/apiResponse"
}
