/*
 * Holds a lower and an upper value of the same type.
 */
package app.math.bounds

public data class ApproximationBounds<T>(val lower: T, val upper: T)
