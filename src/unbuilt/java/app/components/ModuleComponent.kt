package app.components

import push.options.PushResult

interface ModuleComponent {

    fun getCoreModule(): PushResult

    /**
     * Builder declares no methods, not even build().
     */
    interface Builder
}
