package app.components

import app.push.notify.NotificationDisplayer
import push.options.PushConfigOptions

interface ConfigComponent {

    fun getConfiguration(): PushConfigOptions

    fun getSettings(): NotificationDisplayer

    /**
     * Builder takes the Configuration before build() creates the component.
     */
    interface Builder {

        fun setConfiguration(configuration: PushConfigOptions): Builder

        fun build(): ConfigComponent
    }
}
