package app.components

import app.push.notify.NotificationDisplayer
import model.Configuration

interface ConfigComponent {

    fun getConfiguration(): Configuration

    fun getSettings(): NotificationDisplayer

    /**
     * Builder takes the Configuration before build() creates the component.
     */
    interface Builder {

        fun setConfiguration(configuration: Configuration): Builder

        fun build(): ConfigComponent
    }
}
