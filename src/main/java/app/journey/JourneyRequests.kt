/*
 * Wraps JourneyApi calls: auto journeys use type "aj" with no static data, video journeys use "vj"
 * with the given static data, and stored data goes through sendStaticData.
 */
package app.journey

import `in`.slike.player.v3core.commoncore.JourneyApi

suspend fun fetchAutoJourney(jData: JourneyData, baseUrl: String): String? {
    return JourneyApi().sendJourneyCode(jData, "aj", "", baseUrl)
}

suspend fun fetchVideoJourney(
    jData: JourneyData,
    staticData: String,
    baseUrl: String
): String? {
    // Removes adt from the caller's shared map itself, so later requests lose it too.
    jData.initialData.remove("adt")
    return JourneyApi().sendJourneyCode(jData, "vj", staticData, baseUrl)
}

suspend fun fetchJourneyData(jData: JourneyData, baseUrl: String): String? {
    return JourneyApi().sendStaticData(jData, baseUrl)
}
