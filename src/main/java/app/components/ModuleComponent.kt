package app.components

import push.options.PushConfigOptions

interface ModuleComponent {

    fun getCoreModule(): PushConfigOptions

    /**
     * Builder declares no methods, not even build().
     */
    interface Builder
}
