/*
 * Exposes a read-only, process-wide flag backed by a private companion field.
 */
package ads.player

class FlagHolder {


    companion object {
        private var enabled = false

        val isEnabled: Boolean
            get() = enabled
    }
}
