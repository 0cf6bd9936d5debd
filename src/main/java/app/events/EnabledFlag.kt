/*
 * Holds an enabled flag, starting false, readable through the property or isEnabled().
 */
package app.events

class EnabledFlag() {
    var enabled: Boolean = false
        private set

    fun isEnabled(): Boolean = enabled
}
