/*
 * Keeps process-wide in-app state behind a facade over a private StateStore. Every property
 * forwards its reads and writes to the store, so all handlers share one campaign and one showing
 * flag.
 */
package inapp

import notification.InAppNotificationListener
import com.seldelix.entity.campaign.response.SubCampaign
import events.UiEventListener

object InAppStateManager {

    var campaign: SubCampaign?
        get() {
            return StateStore.campaign
        }
        set(value) {
            StateStore.campaign = value
        }

    var notificationListener: InAppNotificationListener?
        get() {
            return StateStore.notificationListener
        }
        set(value) {
            StateStore.notificationListener = value
        }

    var uiEventListener: UiEventListener?
        get() {
            return StateStore.uiEventListener
        }
        set(value) {
            StateStore.uiEventListener = value
        }

    var type: String
        get() {
            return StateStore.type
        }
        set(value) {
            StateStore.type = value
        }

    /**
     * Set to false by InAppImageHandler.dismissInApp when a message is closed.
     */
    var showing: Boolean
        get() {
            return StateStore.showing
        }
        set(value) {
            StateStore.showing = value
        }

    /**
     * Read-only from outside; the store starts it at false and nothing in this file changes it,
     * which lets openUrl launch links.
     */
    val enabled: Boolean
        get() {
            return StateStore.enabled
        }


    private object StateStore {
        var enabled: Boolean = false
        /**
         * Starts null; handlers read it afresh on each call, so replacing it changes what the next
         * bind or show displays.
         */
        var campaign: SubCampaign? = null

        // Listeners are not kept: reads always return null and writes are ignored.
        var notificationListener: InAppNotificationListener?
            get() {
                return null
            }
            set(value) {}
        var uiEventListener: UiEventListener?
            get() {
                return null
            }
            set(value) {}
        var type: String = ""
        var showing: Boolean = false
    }
}
