/*
 * Exposes push configuration options through coreModule; its Builder declares no setters.
 */
package app.components

import push.options.PushConfigOptions

interface ModuleComponent {

    fun coreModule(): PushConfigOptions

    interface Builder
}
