/*
 * Exposes push configuration options and a notification displayer; its Builder takes the options
 * before build.
 */
package app.components

import app.push.notify.NotificationDisplayer
import push.options.PushConfigOptions

interface ConfigComponent {

    val configuration: PushConfigOptions

    val settings: NotificationDisplayer

    interface Builder {

        fun setConfiguration(configuration: PushConfigOptions): Builder

        fun build(): ConfigComponent
    }
}
