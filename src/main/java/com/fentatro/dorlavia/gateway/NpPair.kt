/*
 * Immutable, covariant pair whose toString prints as (first, second).
 */
package com.fentatro.dorlavia.gateway

data class NpPair<out A, out B>(val first: A, val second: B) {
    override fun toString(): String = "($first, $second)"
}
