/*
 * Holds one recommended video's fields as a mutable record, starting with empty strings and zeros.
 */
package video.recommend

/**
 * Every property has a default, so it can be built with no arguments; the generated equals and
 * hashCode cover every property, so changing a var changes its hash.
 */
data class RecommendVidData(
    var channel: String = "",
    var description: String = "",
    var duration: String = "",
    var image: String = "",
    var input_word_count: Int = 0,
    var k: String = "",
    var msid: Int = 0,
    var product: Int = 0,
    var ralgo: String = "",
    var recency: Int = 0,
    var rm: String = "",
    var rmn: String = "",
    var rtype: Int = 0,
    var score: Double = 0.0,
    var thumb: String = "",
    var seopath: String = "",
    var title: String = "",
    var url: String = "",
    var vidAgency: String = "",
    var vidDate: String = "",
    var word_count: Int = 0
)
