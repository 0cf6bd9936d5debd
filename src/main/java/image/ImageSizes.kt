/*
 * Scales a dimension by a ratio, truncating; scaleDimension(320, 0.5625f) gives 180.
 */
package image

fun scaleDimension(value: Int, ratio: Float): Int = value.applyRatio(ratio)
private fun Int.applyRatio(ratio: Float): Int = (this * ratio).toInt()
