/*
 * Carries the shared request parameters, a journey code and optional extra key-value pairs for one
 * request.
 */
package app.journey

data class JourneyData(
    var initialData: HashMap<String, String>,
    var jCode: Int,
    var hashMap: HashMap<String, String>? = null
)
