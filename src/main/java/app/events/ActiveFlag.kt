/*
 * Holds an isActive flag that starts false and is read-only outside.
 */
package app.events

class ActiveFlag() {

    var isActive: Boolean = false
        private set
}
