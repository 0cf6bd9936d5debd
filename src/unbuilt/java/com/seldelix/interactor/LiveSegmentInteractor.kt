package com.seldelix.interactor

import gateway.InAppNotificationDataGateway
import gateway.PreferenceGateway

/**
 * The data gateway and events interactor arrive wrapped in ac.a_2, while the criteria utilities
 * are passed directly.
 */
class LiveSegmentInteractor(
    private val inappNotificationDataGateway: ac.a_2<InAppNotificationDataGateway>,
    private val preferenceGateway: PreferenceGateway,
    private val grxinappMatchCriteriaUtils: MatchCriteriaUtils,
	private val grxInappEventsInteractor: ac.a_2<InappEventsInteractor>,
    private val grxInappCountCriteriaUtils: CountCriteriaUtils,
    private val grxInappCappingCriteriaUtils: CappingCriteriaUtils
) {

    private val tag = "GrxInappLiveSegmentInteractor"

}
