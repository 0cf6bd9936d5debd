package com.seldelix.interactor

import gateway.InAppNotificationDataGateway
import gateway.PreferenceGateway

/**
 * The data gateway and events interactor arrive wrapped in dagger.Lazy, while the criteria utilities
 * are passed directly.
 */
class LiveSegmentInteractor(
    private val inappNotificationDataGateway: dagger.Lazy<InAppNotificationDataGateway>,
    private val preferenceGateway: PreferenceGateway,
    private val grxinappMatchCriteriaUtils: MatchCriteriaUtils,
	private val grxInappEventsInteractor: dagger.Lazy<InappEventsInteractor>,
    private val grxInappCountCriteriaUtils: CountCriteriaUtils,
    private val grxInappCappingCriteriaUtils: CappingCriteriaUtils
) {

    private val tag = "GrxInappLiveSegmentInteractor"

}
