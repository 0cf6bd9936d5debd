/*
 * Single-method callback that receives one boolean result.
 */
package app.youtube3

interface BooleanCallback {
    fun onResult(value: Boolean)
}
